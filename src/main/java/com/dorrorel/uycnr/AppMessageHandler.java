/*
 * Handles the application's loading messages: what 1 builds the ad popup from fetched popup news,
 * what 2 compares word-list versions to decide on a download, and what 3 writes the downloaded
 * word list to the database. Each case reads shared fields on the application object (infoPopNews,
 * netWord, firstRun, dbUtils). The sender must fill those fields before sending, as
 * UrlFetchCallback and NetWordCallback do.
 */
package com.dorrorel.uycnr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.dorrorel.tool.LogUtils;
import com.dorrorel.uycnr.ad.AdHelper;
import com.dorrorel.uycnr.item.NetWord;
import com.lidroid.xutils.exception.DbException;

class AppMessageHandler extends Handler{
		
		final UyCNRApplication app;

		AppMessageHandler(UyCNRApplication uyCNRApplication) {
			this.app = uyCNRApplication;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				// 创建广告弹窗
				case 1:
					LogUtils.debug("msg.what");

					// With no content the popup is not built, and app.adHelper keeps whatever it
					// held before.
					if (app.infoPopNews.getContent() != null) {
						app.adHelper = new AdHelper(app.getApplicationContext(),
								app.infoPopNews.getImg(), app.infoPopNews
										.getContent(), app.infoPopNews.getText());
						app.adHelper.setOutsideTouchable(false);
					}

					break;
					
				case 2:
					// 处理更新本地词库 
					
					LogUtils.info("keys========");
						
					// On a first run the network version is stored before the download starts, so
					// later runs compare against it.
					if (app.firstRun) {
						// 初始化本地词库
						SharedPreferences sp_word = app.getSharedPreferences("LocalWord",
								Activity.MODE_PRIVATE);
						SharedPreferences.Editor editor = sp_word.edit();
						editor.putInt("ver", app.netWord.getVer());
						editor.commit();
		
							
							LogUtils.info("hello-----------------first");
							// 初始化下载网络词库
							app.fetchNetWordInBackground();
						
					} else {
						// 更新本地词库
						SharedPreferences sp_word = app.getSharedPreferences("LocalWord",
								Activity.MODE_PRIVATE);
						// A missing "ver" key reads as 0. For example, a stored 3 against a
						// network 4 starts a fetch, while equal versions skip it.
						int localVer = sp_word.getInt("ver", 0);
						
							
							if (localVer != app.netWord.getVer()) {
								LogUtils.info("hello----------------not-first");
								app.fetchNetWordInBackground();
							}
						
					}
		
					break;
				case 3:

					// first=true 初始化,直接保存入库即可
					// first=false, 先删除 再插入
					if (app.firstRun) {
						try {
							app.dbUtils.save(app.netWord);
						} catch (DbException e1) {
							e1.printStackTrace();
						}
					} else {
						try {
							// the stored list, not the new one, which has no row yet
							app.dbUtils.deleteAll(app.dbUtils.findAll(NetWord.class));
							LogUtils.debug("dbdelete ok");
						} catch (DbException e) {
							e.printStackTrace();
						}
						// A failed delete is only printed, so this save still runs.
						try {
							app.dbUtils.save(app.netWord);
							LogUtils.debug("dbsave ok");
						} catch (DbException e1) {
							e1.printStackTrace();
							LogUtils.debug("dbsave error" + e1.toString());
						}
					}
					break;
				default:
					break;
			}
		}
	}
