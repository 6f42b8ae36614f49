/*
 * Once the network check passes, this handler asks RankingApi for the current user's ranking in
 * the current game and toasts success or failure on context2. The network check uses context while
 * the toasts use context2, so both must be set. Any exception, including a missing current user,
 * becomes the failure toast.
 */
package com.qy.rank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;

final class LoginHandler extends Handler {
	  private PointsDialogManager manager;
	  LoginHandler(PointsDialogManager manager)
	  {
	    this.manager = manager;
	  }
	  @Override
	  public final void handleMessage(Message msg)
	  {
		// This return happens before the try whose finally would dismiss the progress dialog, so
		// it is dismissed here.
		if(!AppState.checkNetwork(manager.context))
		{
			manager.progressDialog.dismiss();
			return;
		}
	    try
	    {
	      Boolean success = Boolean.valueOf(RankingApi.queryMyRanking(AppState.currentUser.getId(), AppState.gameName));
	      if (success.booleanValue())
	      {
	        Toast.makeText(manager.context2, "更新成功！", Toast.LENGTH_SHORT).show();
	        return;
	      }

	      Toast.makeText(manager.context2, "更新失败", Toast.LENGTH_SHORT).show();
	      return;
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      Toast.makeText(manager.context2, "更新失败", Toast.LENGTH_SHORT).show();
	      return;
	    }
	    finally
	    {
	      manager.progressDialog.dismiss();
	    }

	  }
}
