/*
 * Tests the upload offered on the game's result screen in both login states. Logged out,
 * confirming the upload opens the home with a login dialog, and the points are sent once the login
 * succeeds. Logged in, a failed upload offers a retry dialog, and a successful one shows the
 * player's rank with a button that leads to the home.
 */
package com.qy.rank;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.qy.rank.api.RankingApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rankingserver.RankingServer;

/** The result screen's upload button, AppState.showUploadPoints. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest extends RankTestSupport {

	@Test
	public void loggedOutTheHomeAsksForLoginAndThenUploads() throws Exception {
		// Two earlier players with 300 and 500 points, so a later score's rank can be checked
		// against both.
		addPlayer("13800000001", "pw0001", "甲", 300);
		addPlayer("13800000002", "pw0002", "乙", 500);
		DemoActivity game = Robolectric.buildActivity(DemoActivity.class).setup().get();
		// No one is logged in here, so confirming the upload has to go through a login first.
		AppState.showUploadPoints(game, 700);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的积分为700,是否上传到服务器?", text(ask, R.id.msg));
		press(ask, BUTTON_POSITIVE);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(game).getNextStartedActivity())
				.setup().get();
		// The home opened by the upload shows its login dialog straight away because no one is
		// logged in.
		AlertDialog login = home.accountManager.loginDialog;
		type(login, R.id.input0, "13800000001");
		type(login, R.id.input1, "pw0001");
		press(login, BUTTON_POSITIVE);
		// Login and upload run in the background; the toast is the sign that both have finished.
		waitFor(() -> "积分上传成功！".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("积分:700", text(home, R.id.tvPrestige));
		// 700 beats 500 and 300, so the player ranks first.
		assertEquals("排名1", text(home, R.id.tvRank));
		// The list refreshes after the upload, so the test waits for the top row to show the
		// uploading player.
		waitFor(() -> "甲".equals(HomeActivityTest.row(home.refreshList, 0).get("nickName")));
	}

	@Test
	public void loggedInSuccessShowsTheRankAndFailureOffersARetry() throws Exception {
		addPlayer("13800000001", "pw0001", "甲", 300);
		addPlayer("13800000002", "pw0002", "乙", 500);
		RankingApi.login(RuntimeEnvironment.getApplication(), "13800000001", "pw0001");
		DemoActivity game = Robolectric.buildActivity(DemoActivity.class).setup().get();
		// Starting and then stopping a server yields an address where nothing listens, so the
		// first upload fails.
		RankingServer down = RankingServer.start(0);
		down.stop();
		System.setProperty(RankingApi.SERVICE_URL_PROPERTY, down.url());

		AppState.showUploadPoints(game, 400);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		press(ask, BUTTON_POSITIVE);
		// The retry dialog is a new dialog, so the wait ends once the latest dialog is no longer
		// the question.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的积分为400\n上传失败，是否重试?", text(retry, R.id.msg));
		assertEquals("重试", retry.getButton(BUTTON_POSITIVE).getText().toString());

		// The retry has to reach the live server, which still holds both players.
		System.setProperty(RankingApi.SERVICE_URL_PROPERTY, server.url());
		press(retry, BUTTON_POSITIVE);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != retry);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// The new 400 replaces this player's 300 and ranks second behind the other player's 500.
		assertEquals("甲,积分上传成功!\n您的积分为400,游戏排名2位", text(done, R.id.msg));
		press(done, BUTTON_POSITIVE);
		// Confirming the success dialog opens the home from the game.
		assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
