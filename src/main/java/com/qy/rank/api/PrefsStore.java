/*
 * Wraps one private SharedPreferences file for string reads and writes; putValue only stages
 * changes on the shared editor, so callers must call editor.commit themselves.
 */
package com.qy.rank.api;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 保存应用信息
 */
public final class PrefsStore {
	private Context context;
	private SharedPreferences prefs;
	SharedPreferences.Editor editor;

	public PrefsStore(Context context, String fileName) {
		this.context = context;
		//	读取应用配置文件
		prefs = this.context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);

		this.editor = this.prefs.edit();
	}

	public final String getValue(String key) {
		// A missing key yields null.
		return this.prefs.getString(key, null);
	}
	public final void putValue(String key, String value) {
		this.editor.putString(key, value);
	}
}
