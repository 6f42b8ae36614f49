/*
 * Runs the login that PointsDialogManager.login schedules, using the username and password it
 * stored. When the first entry of the result is "1", it closes the login dialog, refreshes the
 * calling screen and toasts the server message. Otherwise it reopens the login dialog with that
 * message in its error line. An exception shows the same dialog with a fixed failure text, and the
 * finally block dismisses the progress dialog.
 */
package com.qy.rank;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qy.rank.api.RankingApi;

final class LoginResultHandler extends Handler {
	  private PointsDialogManager manager;
	  LoginResultHandler(PointsDialogManager manager)
	  {
	    this.manager = manager;
	  }
	  
	  @Override
	  public final void handleMessage(Message msg)
	  {
		if(!AppState.checkNetwork(this.manager.context))
		{
			this.manager.progressDialog.dismiss();
			return;
		}
	    try
	    {
	      String[] result = RankingApi.login(this.manager.context, this.manager.username, this.manager.password);
	      // result[0] is the status and result[1] is the message shown to the user in both
	      // branches.
	      if (result[0].equals("1"))
	      {
	        if (this.manager.loginDialog != null)
	          this.manager.loginDialog.dismiss();
	        // The manager's context must be a HomeActivity or a UserInfoActivity; any other type
	        // fails the cast and ends up in the catch block.
	        if(this.manager.context instanceof HomeActivity){
		        ((HomeActivity)this.manager.context).refreshAfterLogin();
	        }else {
	        	((UserInfoActivity)this.manager.context).refreshFields();
	        }
	        Toast.makeText(this.manager.context, result[1], Toast.LENGTH_LONG).show();
	        return;
	      }
	      else{
	    	  // The click already closed the login dialog, so it is shown again with the server
	    	  // message. If none exists, it is built after HomeActivity.instance logs the
	    	  // user out.
	    	  if(this.manager.loginDialog == null){
	    		HomeActivity.instance.logout();  
	    		this.manager.showLoginDialog();
	    	  }
	    	  this.manager.loginDialog.show();
	    	  TextView t = (TextView)this.manager.loginDialog.findViewById(R.id.errorMsg);
	    	  t.setText(result[1]);
	    	  t.setVisibility(View.VISIBLE);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      Toast.makeText(this.manager.context, "登录失败", Toast.LENGTH_SHORT).show();
	      // Same rebuild as in the failure branch, so the error text always has a dialog to go
	      // into.
	      if(this.manager.loginDialog == null){
	    		HomeActivity.instance.logout();  
	    		this.manager.showLoginDialog(); 
	      }
	    	  this.manager.loginDialog.show();
	    	  TextView t = (TextView)this.manager.loginDialog.findViewById(R.id.errorMsg);
	    	  t.setText("登录失败!");
	    	  t.setVisibility(View.VISIBLE);
	      return;
	    } 
	    finally
	    {
	      this.manager.progressDialog.dismiss();
	    }
	
	  }

}
