/*
 * Handles home list taps: only row 0 reacts, opening user info or the login dialog.
 */
package com.qy.rank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 监听首页点击事件
 * 
 */
final class HomeItemClickListener implements AdapterView.OnItemClickListener {
	private HomeActivity activity;

	HomeItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		if (position == 0) { // 查看个人用户信息
			// Both the user object and the login flag must be set; either one alone falls back to
			// the login dialog.
			if (AppState.currentUser != null && AppState.loggedIn) {
				//  进入用户信息界面
				Intent mIntent = new Intent();
				mIntent.setClass(activity, UserInfoActivity.class);
				activity.startActivity(mIntent);
			} else {
				activity.accountManager.showLoginDialog();
			}
		}
	}
}
