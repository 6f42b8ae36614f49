/*
 * Handles the login dialog's login button. It reads the account and password and validates them
 * while the dialog is flagged as not showing, so a rejected input keeps the dialog open with an
 * error on the field. On success it restores the flag, which lets the click close the dialog, and
 * calls login on the manager.
 */
package com.qy.rank;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

final class LoginClickListener implements DialogInterface.OnClickListener {
	  private PointsDialogManager manager;
	  
	  LoginClickListener(PointsDialogManager manager)
	  {
	    this.manager = manager;
	  }
	  
	  @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	    EditText passwordText = (EditText)(manager.loginDialog.findViewById(R.id.input1));
	    EditText accountText = (EditText)manager.loginDialog.findViewById(R.id.input0);
	    String password = passwordText.getText().toString().trim();
	    String account = accountText.getText().toString().trim();
	    Log.w("我", "这里是登录界面>>登录按钮");
	    // keep the dialog open while the input is checked
	    PointsDialogManager.hideDialog(manager.loginDialog);
	    if("".equals(account))
	    {
	      accountText.setError("账号不能为空");
	      return;
	    }

	    if("".equals(password))
	    {
	      passwordText.setError("密码不能为空");
	      return;
	    }

	    // Only a minimum length is checked: '12345' is rejected, while '123456' or anything longer
	    // passes.
	    if(account.length() < 6)
	    {
	      accountText.setError("帐号由6-11位数字组成，例如手机号、QQ号");		 
	      return;
	    }
	    PointsDialogManager.showDialog(manager.loginDialog);
	    this.manager.login(account, password);
	  }
}
