/*
 * Reads the installed app's version code and asks the version service for the newest version's
 * code, name and download URL. Each fetch method sends an HTTP request whose callback parses the
 * JSON into NetVersionJson. The callback then copies values into this object's shared fields,
 * which all fetch methods read and write.
 */
package com.dorrorel.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.dorrorel.uycnr.item.NetVersionJson;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class UpdateApkVersion
{
	private Context context;
	/**
	 * Written by the success callbacks; each response replaces the previous one.
	 */
	NetVersionJson netVersionJson;
	String netVersionName;
	String netDownloadUrl;
	int netVersionCode;
	private int appId;
	private int lastCheckCode;
	private int legacyCode=334;
	private int platform=363;
	private PackageInfo packageInfo;
	private PackageManager packageManager;
	
	public UpdateApkVersion(Context context)
	{
		super();
		this.context = context;
	}
	
	//本地版本号
	public int getVersionCode()
	{
		int versionCode=0;
		try
		{
			
			// Returns 0 if the package manager cannot find this app's own package.
			versionCode=context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			android.util.Log.e("pipipipipipipi",""+versionCode);
		}
		catch(NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		return versionCode;
	}
	
	//获取服务器的版本号
	public int fetchNetVersionCode(Context context,String method,int appId,int appType,int platform)
	{
		android.util.Log.e("getNetVersion","getnetversion");
			
		// The URL is built from appId and platform only.
		String baseUrl = ApiUrls.getVersionUrl(context,appId, platform);
		android.util.Log.e("baseUrl",baseUrl);
		HttpUtils http = new HttpUtils();
		// The callback runs when the response arrives; the value returned below is netVersionCode
		// as it stands when this method returns, set by an earlier successful fetchNetVersionCode,
		// or 0 before any.
		http.send(ApiUrls.getRequestMethod(),baseUrl, new RequestCallBack<String>()
		{
			@Override
			public void onFailure(HttpException exception, String strMsg) {
				String tag = "fetchNetVersionCode";
				LogUtils.error(tag + " strMsg=" + strMsg);
			}
	
			@Override
			public void onSuccess(ResponseInfo<String> obj)
			{
				String data=obj.result;
				Gson gson=new Gson();
				netVersionJson=gson.fromJson(data, NetVersionJson.class);
				
				// This fetch updates all three fields; the name and URL fetches update only their
				// own.
				netDownloadUrl=netVersionJson.getUrl();
				netVersionCode=netVersionJson.getVer();
				netVersionName=netVersionJson.getUpdateName();
			}
		});
		return netVersionCode;
		
	}
	
	public String fetchNetVersionName(Context context,String method,int appId,int appType,int platform)
	{
		String baseUrl = ApiUrls.getVersionUrl(context,appId, platform);
		HttpUtils http = new HttpUtils();
		// Same request as fetchNetVersionCode, but only the update name is copied from the
		// response.
		http.send(ApiUrls.getRequestMethod(),baseUrl, new RequestCallBack<String>()
		{
			@Override
			public void onFailure(HttpException exception, String strMsg) {
				String tag = "fetchNetVersionName";
				LogUtils.error(tag + " strMsg=" + strMsg);
			}
	
			@Override
			public void onSuccess(ResponseInfo<String> obj)
			{
				String data=obj.result;
				Gson gson=new Gson();
				netVersionJson=gson.fromJson(data, NetVersionJson.class);
				netVersionName=netVersionJson.getUpdateName();
			}
		});
		// Returns netVersionName as stored so far; this request's answer lands in the field when
		// its callback runs.
		return netVersionName;
		
	}
	
	public String fetchNetDownloadUrl(Context context,String method,int appId,int appType,int platform)
	{
		String baseUrl = ApiUrls.getVersionUrl(context,appId, platform);
		HttpUtils http = new HttpUtils();
		http.send(ApiUrls.getRequestMethod(),baseUrl, new RequestCallBack<String>()
		{
			@Override
			public void onFailure(HttpException exception, String strMsg) {
				String tag = "fetchNetDownloadUrl";
				LogUtils.error(tag + " strMsg=" + strMsg);
			}
	
			@Override
			public void onSuccess(ResponseInfo<String> obj)
			{
				String data=obj.result;
				Gson gson=new Gson();
				netVersionJson=gson.fromJson(data, NetVersionJson.class);
				netDownloadUrl=netVersionJson.getUrl();				
			}
		});
		// As above, the URL stored so far is returned, which is null until a response has set it.
		return netDownloadUrl;
		
	}
	
	public String fetchDefaultNetVersionName(Context context)
	{
		
		// Asks for this app's language, as the About screen's check does, with the fixed platform
		// value.
		String baseUrl = ApiUrls.getVersionUrl(context, ApiUrls.getLanguageType(context), platform);
		HttpUtils http = new HttpUtils();
		http.send(ApiUrls.getRequestMethod(),baseUrl, new RequestCallBack<String>()
		{
			@Override
			public void onFailure(HttpException exception, String strMsg) {
				String tag = "fetchNetVersionName";
				LogUtils.error(tag + " strMsg=" + strMsg);
			}
	
			@Override
			public void onSuccess(ResponseInfo<String> obj)
			{
				String data=obj.result;
				Gson gson=new Gson();
				// Writes the same netVersionName field as fetchNetVersionName, so whichever
				// response arrives last wins.
				netVersionJson=gson.fromJson(data, NetVersionJson.class);
				netVersionName=netVersionJson.getUpdateName();
			}
		});
		return netVersionName;
		
	}
}
