/*
 * Applies pull-to-refresh header changes for its list on the handler's thread. Message 0 shrinks
 * the header's top padding. Message 1 shows the loading look and starts a LoadThread. Message 2
 * resets without refreshing. Message 3 resets and stamps the update time. State becomes 3 while
 * loading and returns to 0 after a reset.
 */
package com.qy.rank;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.Date;

final class RefreshHandler extends Handler {
	final RefreshListView listView;

	RefreshHandler(RefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// 逐步收起头部视图
		case 0:
			// Integer truncation makes the collapse finite: a top padding of 10 becomes 7, then 5,
			// 3, 2 and 1.
			listView.headerView.setPadding(listView.headerView.getPaddingLeft(), (int) (0.75F * listView.headerView
					.getPaddingTop()), listView.headerView.getPaddingRight(),
					listView.headerView.getPaddingBottom());
			break;
		case 1:
			listView.tipsTextView.setText("正在加载...");
			listView.progressBar.setVisibility(View.VISIBLE);
			listView.arrowImageView.setVisibility(View.GONE);
			listView.statusIconView.setVisibility(View.GONE);
			listView.state = 3;
			// 更新数据
			new LoadThread(this).start();
			break;
		case 2:
			listView.tipsTextView.setText("下拉刷新");
			listView.progressBar.setVisibility(View.INVISIBLE);
			listView.arrowImageView.setVisibility(View.VISIBLE);
			listView.statusIconView.setVisibility(View.GONE);
			listView.headerView.setPadding(listView.headerView.getPaddingLeft(), 0, listView.headerView.getPaddingRight(),
					listView.headerView.getPaddingBottom());
			listView.state = 0;
			// Both resets put the top padding back to 0 and select position 1, so the row after
			// the header is shown first.
			listView.setSelection(1);
			break;
		case 3:
			listView.tipsTextView.setText("下拉刷新");
			listView.progressBar.setVisibility(View.INVISIBLE);
			listView.arrowImageView.setVisibility(View.VISIBLE);
			listView.statusIconView.setVisibility(View.GONE);
			listView.lastUpdatedTextView.setText(listView.context.getString(R.string.pull_to_refresh_update_label,
					listView.dateFormat.format(new Date())));
			listView.headerView.setPadding(listView.headerView.getPaddingLeft(), 0, listView.headerView.getPaddingRight(),
					listView.headerView.getPaddingBottom());
			listView.state = 0;
			listView.setSelection(1);
			Log.i("list", "加载完毕");
			break;
		}
	}
}
