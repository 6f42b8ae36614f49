/*
 * Performs the upload that PointsDialogManager.uploadPoints schedules, after a network check on
 * context2. With no current user, it parks the manager in AppState.pointsManager and opens
 * HomeActivity instead. Otherwise it writes the manager's points into the current user and uploads
 * them. Success shows the success dialog, or a toast on the home screen, and refreshes the home
 * list; failure or an exception reopens the points dialog with a retry.
 */
package com.qy.rank;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;

final class UploadHandler extends Handler {
	  private PointsDialogManager manager;
		  
	  UploadHandler(PointsDialogManager manager)
	  {
	    this.manager = manager;
	  }
	  
	  @Override
	  public final void handleMessage(Message msg)
	  {
		if(!AppState.checkNetwork(manager.context2))
		{
		   this.manager.progressDialog.dismiss();
		   return;
		}
		if(AppState.currentUser == null)
		{
		   // not logged in: remember this manager and open the home screen
		   AppState.pointsManager = this.manager;
		   Intent i = new Intent(); 
		   i.setClass(manager.context2, HomeActivity.class);
		   manager.context2.startActivity(i);
		   Log.i("上传","未登录");
		   this.manager.progressDialog.dismiss();
		   return;
		}
		try
		{
		    // The score is set on the shared current user object, so that object keeps this value
		    // after the call.
		    AppState.currentUser.setScores(this.manager.points);
		    Boolean success = Boolean.valueOf(RankingApi.uploadScores(manager.context2, AppState.currentUser));
		    if (success.booleanValue())
		    {
			      // Outside HomeActivity, the progress dialog is dismissed before the success
			      // dialog opens; the finally block dismisses it again.
			      if (!(this.manager.context2 instanceof HomeActivity))
			      {
			        manager.progressDialog.dismiss();
			        this.manager.showPointsDialog(this.manager.context2, this.manager.points, 2);
			      }
			      else
			      {
			        Toast.makeText(this.manager.context2, "积分上传成功！", Toast.LENGTH_SHORT).show();
			      }
			      if (HomeActivity.instance != null)
			        HomeActivity.instance.refresh();
		    }
		    else
		    {
		        this.manager.showPointsDialog(this.manager.context2, this.manager.points, 1);
		    }
		}
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    	this.manager.showPointsDialog(this.manager.context2, this.manager.points, 1);
	    }
	    finally
	    {
	    	manager.progressDialog.dismiss();
	    }
	 }
	
}
