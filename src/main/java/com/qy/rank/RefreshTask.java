/*
 * AsyncTask that queries the rankings for the current game in the background. Back on the UI
 * thread, it ends the refresh of the home list, toasts on failure and clears the activity's
 * fetching flag.
 */
package com.qy.rank;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;

final class RefreshTask extends AsyncTask {
	private HomeActivity activity;
	private boolean refreshSucceeded = false;
	  RefreshTask(HomeActivity activity)
	  {
	    this.activity = activity;
	  }
	  private Void refreshData()
	  {
	    try
	    {
	        Log.i("刷新","home refreshing");
	    	// Any exception counts as a failed refresh; onPostExecute reads this flag.
	    	refreshSucceeded = RankingApi.queryRankings(AppState.gameName);
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    	refreshSucceeded = false;
	    }
	   	return null;
	  }
	  
	  @Override
	  protected final Object doInBackground(Object[] params)
	  {
	      return refreshData();
	  }
	  
	  @Override
	  protected final void onPostExecute(Object result)
	  {
		activity.refreshList.onRefreshComplete();
		if(this.refreshSucceeded){
		}else{
			Toast.makeText(HomeActivity.instance, "加载失败！", Toast.LENGTH_SHORT).show();
		}
	    activity.fetching = false;
	  }
}
