/*
 * Tests the user info screen, which the home opens when its account row is tapped while someone is
 * logged in. Setup registers two players, logs in the first and follows the home's intent into
 * UserInfoActivity. The tests change the password and nickname and check that they reach the
 * server, check the field validation, and walk the avatar menu through switching user, uploading
 * points and logging out.
 */
package com.qy.rank;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qy.rank.api.RankingApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** User info, opened from the home's account row when logged in. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends RankTestSupport {
	UserInfoActivity info;

	@Before
	public void openUserInfo() {
		addPlayer("13800000001", "pw0001", "甲", 300);
		addPlayer("13800000002", "pw0002", "乙", 500);
		RankingApi.login(RuntimeEnvironment.getApplication(), "13800000001", "pw0001");
		HomeActivity home = openHome();
		((ListView) home.findViewById(R.id.lvMenu)).performItemClick(null, 0, 0);
		// The screen is built from the intent the home started, so it gets the home's extras.
		info = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void userInfoShowsTheUserAndSavesANewPasswordAndNickname() throws Exception {
		assertEquals("13800000001", text(info, R.id.cl_usr));
		// The views with ids cl_usr, cl_autograph and cl_email show the account, the password and
		// the nickname, in that order.
		assertEquals("pw0001", text(info, R.id.cl_autograph));
		assertEquals("甲", text(info, R.id.cl_email));
		assertEquals("300", text(info, R.id.tv_userSunScroes));

		info.passwordField.setText("newpw1");
		// passwordField takes the new password and phoneField its confirmation, so both get the
		// same text.
		info.phoneField.setText("newpw1");
		info.emailField.setText("大甲");
		info.findViewById(R.id.btn_changePassword).performClick();
		// The update runs asynchronously, so the looper is idled before its toast is read.
		idle();

		assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("大甲", AppState.currentUser.getNickName());
		// Dropping the cached user means the next login has to load the nickname from the server,
		// which proves the change was saved there.
		AppState.currentUser = null;
		// On success the login result's first element is "1".
		assertEquals("1", RankingApi.login(info, "13800000001", "newpw1")[0]);
		assertEquals("大甲", AppState.currentUser.getNickName());
	}

	@Test
	public void passwordChangeChecksItsFieldsAndReportsAFailure() throws Exception {
		EditText password = info.passwordField;
		EditText confirm = info.phoneField;
		password.setText("");
		// Checks run in order and stop at the first failure: an empty password, then an empty
		// confirmation, then a mismatch. Each click therefore shows only one error.
		info.findViewById(R.id.btn_changePassword).performClick();
		assertEquals("密码不能为空", password.getError().toString());
		password.setText("newpw1");
		info.findViewById(R.id.btn_changePassword).performClick();
		assertEquals("二次确认密码不能为空", confirm.getError().toString());
		confirm.setText("newpw2");
		info.findViewById(R.id.btn_changePassword).performClick();
		assertEquals("二次确认密码不同", confirm.getError().toString());

		// an empty nickname becomes the account
		confirm.setText("newpw1");
		info.emailField.setText("");
		// With the server stopped the update fails, which shows what happens on failure.
		server.stop();
		info.findViewById(R.id.btn_changePassword).performClick();
		idle();
		// The nickname field is filled with the account before the request, so it keeps that value
		// even though the update failed.
		assertEquals("13800000001", info.emailField.getText().toString());
		assertEquals("更新失败!", ShadowToast.getTextOfLatestToast());
		// A failed update leaves the cached user's nickname as it was.
		assertEquals("甲", AppState.currentUser.getNickName());
	}

	@Test
	public void avatarMenuSwitchesUserUploadsPointsAndLogsOut() throws Exception {
		ListView items = openMenu();
		// The menu holds two items while the account manager's hasPoints is false.
		assertEquals(2, items.getAdapter().getCount());
		items.performItemClick(null, 0, 0);
		AlertDialog login = info.accountManager.loginDialog;
		type(login, R.id.input0, "13800000002");
		type(login, R.id.input1, "pw0002");
		// Logging in from the menu switches the screen over to the second player's data without
		// reopening it.
		press(login, BUTTON_POSITIVE);
		assertEquals("13800000002", text(info, R.id.cl_usr));
		assertEquals("乙", text(info, R.id.cl_email));
		assertEquals("500", text(info, R.id.tv_userSunScroes));

		// With hasPoints set, the menu gains a third item, at index 2, that uploads points.
		info.accountManager.hasPoints = true;
		items = openMenu();
		items.performItemClick(null, 2, 2);
		AlertDialog upload = info.accountManager.pointsDialog;
		info.accountManager.pointsInput.setText("650");
		press(upload, BUTTON_POSITIVE);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != upload);
		// 650 beats the first player's 300, so the second player ranks first.
		assertEquals("乙,积分上传成功!\n您的积分为650,游戏排名1位",
				text(ShadowAlertDialog.getLatestAlertDialog(), R.id.msg));

		// Item 1 logs out, clears the module's user state and finishes the screen.
		openMenu().performItemClick(null, 1, 1);
		assertNull(AppState.currentUser);
		assertFalse(AppState.loggedIn);
		assertTrue(info.isFinishing());
	}

	/**
	 * Tapping the avatar shows the account manager's popup; the returned list is what each menu
	 * test clicks on.
	 */
	private ListView openMenu() {
		info.findViewById(R.id.ivIcon).performClick();
		PopupWindow menu = info.accountManager.menuPopup;
		assertTrue(menu.isShowing());
		return (ListView) menu.getContentView().findViewById(R.id.menu_list);
	}
}
