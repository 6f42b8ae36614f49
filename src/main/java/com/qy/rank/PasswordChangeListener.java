/*
 * Validates the account-edit form of UserInfoActivity and submits it through its
 * PointsDialogManager. The password must be non-empty and equal the text of phoneField, which
 * serves as the confirmation, and the text of emailField is taken as the nickname.
 */
package com.qy.rank;

import android.view.View;

final class PasswordChangeListener implements View.OnClickListener {
	private UserInfoActivity activity;
	
	PasswordChangeListener(UserInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
	    String password = this.activity.passwordField.getText().toString().trim();
	    String confirm = this.activity.phoneField.getText().toString().trim();
	    String nickName = this.activity.emailField.getText().toString().trim();
	    if ("".equals(password))
	    {
	      this.activity.passwordField.setError("密码不能为空");
	      return;
	    }
	    if ("".equals(confirm))
	    {
	      this.activity.phoneField.setError("二次确认密码不能为空");
	      return;
	    }
	    if (!confirm.equals(password))
	    {
	      this.activity.phoneField.setError("二次确认密码不同");
	      return;
	    }
	    // A blank nickname falls back to the untrimmed username text, which is also written back
	    // into emailField so the form shows what is sent.
	    if ("".equals(nickName))
	    {
	      nickName = this.activity.usernameField.getText().toString();
	      this.activity.emailField.setText(nickName);
	    }
	    // updateInfo stores these in manager.password and manager.email respectively.
	    this.activity.accountManager.updateInfo(password, nickName);
	}


}
