/*
 * Background thread that collapses the list's header and then asks the list's handler either to
 * start loading or to reset, depending on the list state.
 */
package com.qy.rank;

import android.os.Message;
import android.util.Log;

final class LoadDataThread extends Thread {
	private RefreshListView listView;

	LoadDataThread(RefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void run() {
		Log.i("List","loadData");
		// 如果距离顶部还有，就减小headview的内/外边距
		while (listView.headerView.getPaddingTop() > 1) {
			// 发送消息——最小外边距为1
			Message message = listView.handler.obtainMessage();
			message.what = 0;
			listView.handler.sendMessage(message);
		}

		Message message = listView.handler.obtainMessage();
		Log.i("状态", listView.state+"");
		// State 2 requests loading (what=1); any other state requests a plain reset (what=2).
		if (listView.state == 2)
			// 加载并下载数据
			message.what = 1;
		else
			message.what = 2;
		// 再次发送消息
		listView.handler.sendMessage(message);
	}
}
