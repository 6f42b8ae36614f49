/*
 * Drives the home's login and register dialogs as a user would: text is typed into the input
 * fields, then the positive button is pressed. Each test walks the checks in the order the dialog
 * makes them, so fixing one field's error reveals the next. Each ends with the server's answer:
 * success closes the dialog and updates the home, while a refusal keeps the dialog open with the
 * error view shown.
 */
package com.qy.rank;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login and register, from the home's login dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends RankTestSupport {

	@Test
	public void loginClosesTheDialogAndRefreshesTheHome() throws Exception {
		addPlayer("13800000001", "pw0001", "甲", 300);
		HomeActivity home = openHome();
		AlertDialog login = home.accountManager.loginDialog;
		// Types the account and password of the player added above, which the server accepts.
		type(login, R.id.input0, "13800000001");
		type(login, R.id.input1, "pw0001");
		press(login, BUTTON_POSITIVE);

		assertFalse(login.isShowing());
		assertTrue(AppState.loggedIn);
		assertEquals("甲", text(home, R.id.tvName));
		assertEquals("积分:300", text(home, R.id.tvPrestige));
		// The first menu entry switching to the profile entry shows that the home was refreshed
		// after login.
		assertEquals("个人资料", HomeActivityTest.menuName(home));
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginRefusesEmptyAndShortAccountsAndShowsWhyTheServerRefused() throws Exception {
		addPlayer("13800000001", "pw0001", "甲", 300);
		AlertDialog login = openHome().accountManager.loginDialog;
		// type returns the field, so the later steps change its text directly and read its error.
		EditText account = type(login, R.id.input0, "");
		EditText password = type(login, R.id.input1, "pw0001");
		press(login, BUTTON_POSITIVE);
		assertEquals("账号不能为空", account.getError().toString());

		type(login, R.id.input0, "13800000001");
		password.setText("");
		press(login, BUTTON_POSITIVE);
		assertEquals("密码不能为空", password.getError().toString());

		// Five digits fails the 6-to-11-digit rule, and the dialog stays open.
		account.setText("12345");
		password.setText("pw0001");
		press(login, BUTTON_POSITIVE);
		assertEquals("帐号由6-11位数字组成，例如手机号、QQ号", account.getError().toString());
		assertTrue(login.isShowing());

		account.setText("13800000001");
		// A well-formed request that the server refuses leaves the dialog up and shows the reason
		// in errorMsg.
		password.setText("wrong!");
		press(login, BUTTON_POSITIVE);
		assertTrue(login.isShowing());
		assertEquals(View.VISIBLE, login.findViewById(R.id.errorMsg).getVisibility());
		assertEquals("账号或密码错误", text(login, R.id.errorMsg));

		// With the server stopped, the same press gets the connection error and no user is set.
		server.stop();
		press(login, BUTTON_POSITIVE);
		assertEquals("连接出错！", text(login, R.id.errorMsg));
		assertNull(AppState.currentUser);
	}

	@Test
	public void registerFromTheLoginLinkLogsTheNewUserIn() throws Exception {
		HomeActivity home = openHome();
		PointsDialogManager manager = home.accountManager;
		// The link closes the login dialog and opens the register dialog.
		manager.loginDialog.findViewById(R.id.link).performClick();
		idle();
		assertFalse(manager.loginDialog.isShowing());
		AlertDialog register = manager.registerDialog;
		// The fields are account, password, confirmation and nickname; an unused account registers
		// and is logged in.
		type(register, R.id.input0, "13900000009");
		type(register, R.id.input1, "newpw1");
		type(register, R.id.input2, "newpw1");
		type(register, R.id.input3, "小鸡");
		press(register, BUTTON_POSITIVE);

		assertFalse(register.isShowing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000009", AppState.currentUser.getUsername());
		assertEquals("小鸡", text(home, R.id.tvName));
		assertEquals("个人资料", HomeActivityTest.menuName(home));
	}

	@Test
	public void registerChecksItsFieldsAndShowsWhenTheServerRefuses() throws Exception {
		addPlayer("13800000001", "pw0001", "甲", 300);
		PointsDialogManager manager = openHome().accountManager;
		// Opened directly rather than through the link; the static method takes the manager.
		PointsDialogManager.showRegisterDialog(manager);
		AlertDialog register = manager.registerDialog;
		EditText account = type(register, R.id.input0, "");
		EditText password = type(register, R.id.input1, "pw0002");
		EditText confirm = type(register, R.id.input2, "pw0002");
		press(register, BUTTON_POSITIVE);
		assertEquals("帐号不能为空", account.getError().toString());

		account.setText("13800000001");
		password.setText("");
		press(register, BUTTON_POSITIVE);
		assertEquals("密码不能为空", password.getError().toString());

		password.setText("pw0002");
		confirm.setText("");
		press(register, BUTTON_POSITIVE);
		assertEquals("二次确认密码不能为空", confirm.getError().toString());

		// Four digits fails the 6-to-11-digit rule once all three fields are filled.
		account.setText("1380");
		confirm.setText("pw0002");
		press(register, BUTTON_POSITIVE);
		assertEquals("帐号由6-11位数字组成，例如手机号、QQ号", account.getError().toString());

		account.setText("13800000001");
		confirm.setText("pw9999");
		press(register, BUTTON_POSITIVE);
		assertEquals("二次确认密码不同", confirm.getError().toString());
		assertTrue(register.isShowing());

		// the account is taken
		confirm.setText("pw0002");
		// Passing every check sends the request; the refusal shows cl_err and sets no user.
		press(register, BUTTON_POSITIVE);
		assertTrue(register.isShowing());
		assertEquals(View.VISIBLE, register.findViewById(R.id.cl_err).getVisibility());
		assertNull(AppState.currentUser);
	}
}
