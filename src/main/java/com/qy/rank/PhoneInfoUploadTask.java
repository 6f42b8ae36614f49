/*
 * Logs in again on a background thread with the credentials held in AppState.loggedInUser. On the
 * UI thread it shows a welcome toast only if the server answered "1".
 */
package com.qy.rank;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;

/*
 * 用已保存的用户信息在后台重新登录
 */
final class PhoneInfoUploadTask extends AsyncTask {
	private boolean loggedIn;

	private Void uploadPhoneInfo() {
		try {
			Log.i("上传", "手机信息");
			
			// A null saved user, a failed call or any exception leaves loggedIn false, so no toast
			// appears.
			this.loggedIn = "1".equals(RankingApi.login(AppState.appContext, AppState.loggedInUser
					.getUsername(), AppState.loggedInUser.getPassword())[0]);
		} catch (Exception e) {
			this.loggedIn = false;
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object ... args) {
		return this.uploadPhoneInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (loggedIn) {
			Toast.makeText(AppState.appContext, "登录成功,欢迎归来!", Toast.LENGTH_SHORT).show();
		}
	}
}
