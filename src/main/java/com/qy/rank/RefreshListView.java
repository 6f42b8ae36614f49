/*
 * Shows ranking rows under a header that a downward pull from the top of the list reveals.
 * onTouchEvent turns finger distance into header padding and a state number, and hands all loading
 * and header closing to RefreshHandler and LoadDataThread. Its package-visible fields are shared
 * with those helpers. The adapter keeps a filled list apart from the shown one, so the rows change
 * only when notifyDataSetChanged copies one into the other.
 */
package com.qy.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The pull-to-refresh ranking list. Its header rests at padding 0, scrolled out of sight by
 * setSelection(1). Pulling down from the top widens the header's top padding; on release
 * LoadDataThread shrinks it again through RefreshHandler and, when pulled far enough (state 2),
 * loads: LoadThread asks the data source, and the data source calls onRefreshComplete.
 * States: 0 idle, 1 pulling, 2 release to refresh, 3 loading.
 */
public class RefreshListView extends ListView {
	Context context;
	View headerView;
	TextView tipsTextView;
	TextView lastUpdatedTextView;
	ProgressBar progressBar;
	ImageView arrowImageView;
	ImageView statusIconView;
	int state = 0;
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	RefreshHandler handler = new RefreshHandler(this);
	DataSource dataSource;
	Object data;
	public RankingAdapter rankingAdapter;
	/**
	 * -1 means no pull has started; it is set by the first down or move that finds row 0 visible,
	 * and reset on up or cancel.
	 */
	private float startY = -1;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		headerView = View.inflate(context, R.layout.refresh_list_header, null);
		tipsTextView = (TextView) headerView.findViewById(R.id.refresh_list_header_text);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.refresh_list_header_last_update);
		progressBar = (ProgressBar) headerView.findViewById(R.id.refresh_list_header_progressbar);
		arrowImageView = (ImageView) headerView.findViewById(R.id.refresh_list_header_pull_down);
		statusIconView = (ImageView) headerView.findViewById(R.id.refresh_list_header_release_up);
		// Added with isSelectable false, so the header row can't be clicked or selected; it is
		// added before setAdapter, which older Android versions need for a header view.
		addHeaderView(headerView, null, false);
		rankingAdapter = new RankingAdapter(context);
		setAdapter(rankingAdapter);
	}

	/** Sets the source of the list and loads it a first time. */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		refresh();
	}

	/** Loads the list as a pull does. */
	public void refresh() {
		// Only posts message 1 to the handler, so it returns at once and can be called from any
		// thread.
		handler.sendEmptyMessage(1);
	}

	/** Called by the data source when its rows are in: shows them and closes the header. */
	public void onRefreshComplete() {
		// The rows are copied into the shown list before message 3 lets the handler close the
		// header.
		rankingAdapter.notifyDataSetChanged();
		handler.sendEmptyMessage(3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While loading (state 3) the pull logic is skipped, but the event still reaches the
		// list's own scrolling below.
		if (state != 3) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// A pull can start only at the top: startY is taken from the first event that sees
				// row 0, the header, and later events measure from it.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = event.getY();
				}
				// Half the finger distance becomes the top padding, e.g. a drag from y 100 to
				// 401.5 gives (int) 301.5 = 301, then 301 / 2 = 150; with no start, or with an
				// upward move, the value is 0 or less and the header is left as it is.
				int pull = startY < 0 ? 0 : (int) (event.getY() - startY) / 2;
				if (pull > 0) {
					headerView.setPadding(headerView.getPaddingLeft(), pull, headerView.getPaddingRight(),
							headerView.getPaddingBottom());
					state = pull > headerView.getHeight() ? 2 : 1;
					// The tip text and the two icons follow the state: the down arrow while
					// pulling, the other icon once a release would refresh.
					tipsTextView.setText(state == 2 ? "松开刷新" : "下拉刷新");
					arrowImageView.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
					statusIconView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// In state 0 nothing was pulled, so no thread starts.
				if (state == 1 || state == 2) {
					new LoadDataThread(this).start();
				}
				// Reset so the next gesture measures from its own start.
				startY = -1;
				break;
			}
		}
		// Always passed on, so the list scrolls and clicks as usual whatever the pull did.
		return super.onTouchEvent(event);
	}

	/**
	 * The ranking rows. RankingApi fills getRankingData() (maps with rankId, nickName and scores)
	 * off the UI thread; the list shows them from notifyDataSetChanged on.
	 */
	public static final class RankingAdapter extends SimpleAdapter {
		/**
		 * The same list object that SimpleAdapter was built on, so it is what the rows display;
		 * only notifyDataSetChanged changes it.
		 */
		private final ArrayList shownData;
		/**
		 * Filled by the data source; the rows don't see it until notifyDataSetChanged.
		 */
		private final ArrayList rankingData = new ArrayList();

		RankingAdapter(Context context) {
			this(context, new ArrayList());
		}

		/**
		 * Keeps a reference to the list it passes to SimpleAdapter, which the public constructor
		 * couldn't do, since nothing can be stored before super.
		 */
		private RankingAdapter(Context context, ArrayList shownData) {
			// Each map's rankId, nickName and scores values go to the three TextViews of
			// ranklist_item, in that order.
			super(context, shownData, R.layout.ranklist_item, new String[] { "rankId", "nickName", "scores" },
					new int[] { R.id.tv_rankId, R.id.tv_rankName, R.id.tv_rankScores });
			this.shownData = shownData;
		}

		public ArrayList getRankingData() {
			return rankingData;
		}

		@Override
		public void notifyDataSetChanged() {
			// Cleared and refilled in place rather than replaced, because SimpleAdapter holds this
			// exact list; rows in rankingData appear in their order, duplicates too.
			shownData.clear();
			shownData.addAll(rankingData);
			super.notifyDataSetChanged();
		}
	}
}
