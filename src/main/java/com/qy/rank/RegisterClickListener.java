/*
 * Register button of the register dialog. It reads the account, password, confirmation and email
 * and validates them while the dialog is flagged as not showing, so a rejected click keeps the
 * dialog open with an error on the first failing field. On success it restores the flag and calls
 * register.
 */
package com.qy.rank;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

final class RegisterClickListener implements DialogInterface.OnClickListener {
	  private PointsDialogManager manager;
	  
	  RegisterClickListener(PointsDialogManager manager)
	  {
	    this.manager = manager;
	  }
	  
	  @Override
	  public final void onClick(DialogInterface dialog, int which)
	  {
	    EditText passwordText = (EditText)manager.registerDialog.findViewById(R.id.input1);
	    EditText confirmText = (EditText)manager.registerDialog.findViewById(R.id.input2);
	    EditText accountText = (EditText)manager.registerDialog.findViewById(R.id.input0);
	    EditText emailText = (EditText)manager.registerDialog.findViewById(R.id.input3);
	    // The values are stored in the manager before validation, so they are overwritten even
	    // when the click is rejected.
	    this.manager.password = passwordText.getText().toString().trim();
	    this.manager.username = accountText.getText().toString().trim();
	    this.manager.email = emailText.getText().toString().trim();
	    String confirm = confirmText.getText().toString().trim();
	    Log.w("我", "这里是注册界面>>登录按钮");
	    manager.hideDialog(manager.registerDialog);
	    if("".equals(this.manager.username))
	    {
	      accountText.setError("帐号不能为空");
	      return;
	    }

	    if("".equals(this.manager.password))
	    {
	      passwordText.setError("密码不能为空");
	      return;
	    }
	    if("".equals(confirm))
	    {
	      confirmText.setError("二次确认密码不能为空");
	      return;
	    }
	    // Checked after the empty checks: with both passwords filled, account 'abc' fails here,
	    // while '123456' moves on to the confirmation match.
	    if(manager.username.length() < 6)
	    {
	      accountText.setError("帐号由6-11位数字组成，例如手机号、QQ号");
	      return;
	    }
	    if(!confirm.equals(manager.password))
	    {
	      confirmText.setError("二次确认密码不同");
	      return;
	    }

	    // A blank email falls back to the account name.
	    if("".equals(this.manager.email))
	    {
	      this.manager.email = this.manager.username;
	    }

	    manager.showDialog(manager.registerDialog);
	    manager.register(this.manager.username, this.manager.password, this.manager.email);
	  }
	

}
