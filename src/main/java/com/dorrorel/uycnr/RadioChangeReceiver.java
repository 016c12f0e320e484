package com.dorrorel.uycnr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorel.tool.LogUtils;

/**
 * On the refresh broadcast it returns the main screen to menu item 0 and commits.
 */
class RadioChangeReceiver extends BroadcastReceiver {
		
		final MainActivity activity;

		RadioChangeReceiver(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.debug("接收替换radio广播");
			LogUtils.debug("ids:" + activity.menuDrawer.getContentContainer().getId());
			// 获取mDrawer中的内容controller，然后为其绑定分页Fragment
		            // the shown section is detached first, as a menu pick does
		            activity.switchFragment(0, activity.menuItems.get(0));
		            
		            // Selection is reset to item 0 so the menu matches the new fragment.
		            activity.selectedPosition =0;
		            activity.menuAdapter.setSelectedPosition(activity.selectedPosition);
		      
		            activity.menuAdapter.notifyDataSetChanged();
		            // Commits here without waiting for the drawer to close.
		            activity.commitTransaction();
			
		}

	}
