/*
 * Runs the ranking side of the app against the server that RankTestSupport provides. It covers
 * AppState.init logging a saved user in again, the home screen before and after login,
 * pull-to-refresh on the ranking list, the offline case and MainActivity's delayed start. Players
 * are put on the server with addPlayer, and waitFor polls until background work has changed the
 * state being checked.
 */
package com.qy.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.qy.rank.api.RankingApi;
import com.qy.rank.api.UserInfo;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** AppState.init and the ranking home. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends RankTestSupport {
	/**
	 * Shown only after a saved login succeeds; the first two tests check this both ways.
	 */
	static final String WELCOME = "登录成功,欢迎归来!";

	@Test
	public void initLogsTheSavedUserInAgainAndUploadsTheDeviceInfo() throws Exception {
		DemoActivity game = initWithSavedUser("secret");

		assertEquals("阿鸡", AppState.currentUser.getNickName());
		assertEquals(1, AppState.currentUser.getRanking());
		// The saved score was 300, so 500 proves the local copy was replaced by the server's.
		assertEquals("the score the server has now is saved", 500, RankingApi.loadUserInfo(game).getScores());
		assertTrue(ShadowToast.showedToast(WELCOME));
		assertEquals(1, server.devices.size());
	}

	@Test
	public void initWithAWrongSavedPasswordDoesNotWelcome() throws Exception {
		DemoActivity game = initWithSavedUser("wrong!");
		assertEquals(300, RankingApi.loadUserInfo(game).getScores());
		assertFalse(ShadowToast.showedToast(WELCOME));
	}

	@Test
	public void aDeviceUploadAnsweredWithoutAStateFails() throws Exception {
		answerEveryCallWith("{}");
		// An empty JSON object as the reply makes uploadDeviceInfo return false rather than throw.
		assertFalse(RankingApi.uploadDeviceInfo("02:00:00:00:00:00", 0, 0));
	}

	/** The user an earlier run saved, with 300 points, which reached 500 on the server since. */
	private DemoActivity initWithSavedUser(String password) throws Exception {
		DemoActivity game = Robolectric.buildActivity(DemoActivity.class).setup().get();
		addPlayer("13800000001", "secret", "阿鸡", 500);
		game.getSharedPreferences("qyRankInfo", 0).edit().putString("ID", "1").putString("USERID", "13800000001")
				.putString("password", password).putString("NiceName", "阿鸡").putString("Scores", "300").commit();

		// The stored password decides the outcome: "secret" matches the player added on the
		// server, and anything else fails the re-login.
		AppState.init(GAME, game);
		// The re-login and the device upload run one after the other.
		waitFor(() -> AppState.initialized);
		idle();
		return game;
	}

	@Test
	public void homeShowsLoginAndTheRankingListRefreshedByPulling() throws Exception {
		addPlayer("13800000001", "pw0001", "甲", 300);
		addPlayer("13800000002", "pw0002", "乙", 500);

		HomeActivity home = openHome();
		// Nobody is logged in, so the login dialog opens at once and the header shows the guest
		// name and a rank of -.
		assertTrue(home.accountManager.loginDialog.isShowing());
		assertEquals("游侠", text(home, R.id.tvName));
		assertEquals("排名-", text(home, R.id.tvRank));
		RefreshListView list = home.refreshList;
		// The list is filled to 20 rows. With two players, rows 0 and 1 hold them by score with
		// 500 first, and rows from 2 on are placeholders named -.
		waitFor(() -> list.state == 0 && list.rankingAdapter.getCount() == 20);
		assertEquals("乙", row(list, 0).get("nickName"));
		// scores has to be an Integer: assertEquals(300, ...) compares boxed values, so a Long or
		// a String would fail.
		assertEquals(300, row(list, 1).get("scores"));
		assertEquals("-", row(list, 2).get("nickName"));

		addPlayer("13800000003", "pw0003", "丙", 900);
		// Dragging from 100 to 900 reaches header state 2, and the release refreshes, which brings
		// the new 900-point player to the top.
		pull(list, 900, 2);
		waitFor(() -> list.state == 0 && "丙".equals(row(list, 0).get("nickName")));
		assertTrue(list.lastUpdatedTextView.getText().toString().startsWith("最后更新"));
	}

	@Test
	public void aShortPullOnlyClosesTheHeader() throws Exception {
		RefreshListView list = openHome().refreshList;
		waitFor(() -> list.state == 0 && list.rankingAdapter.getCount() == 20);
		addPlayer("13800000003", "pw0003", "丙", 900);
		// A drag to 300 only reaches state 1. After the release row 0 is still a placeholder, so
		// no reload happened.
		pull(list, 300, 1);
		waitFor(() -> list.state == 0);
		assertEquals("-", row(list, 0).get("nickName"));
	}

	@Test
	public void aRankingRowWithAnEmptyScoreIsListedWithZero() throws Exception {
		RefreshListView list = openHome().refreshList;
		waitFor(() -> list.state == 0 && list.rankingAdapter.getCount() == 20);
		AppState.currentUser = user("13800000001", "pw0001");
		AppState.loggedIn = true;
		// Every reply becomes this JSON, whose Iintegral fields are empty strings, so row 0 has to
		// show 0 points.
		answerEveryCallWith("{\"me_ranking\":{\"ranking\":1,\"Iintegral\":\"\"},"
				+ "\"other_ranking\":[{\"ranking\":1,\"name\":\"甲\",\"Iintegral\":\"\"}]}");
		list.refresh();
		waitFor(() -> list.state == 0 && "甲".equals(row(list, 0).get("nickName")));
		assertEquals(0, row(list, 0).get("scores"));
	}

	@Test
	public void homeLogsTheSavedUserInOrAsksAgainWithTheServersMessage() throws Exception {
		addPlayer("13800000002", "pw0002", "乙", 500);
		AppState.currentUser = user("13800000002", "pw0002");
		HomeActivity home = openHome();
		// A current user with the right password is logged in as the home opens. That fills in the
		// name, score 500 and rank 1, and turns the first menu entry into the profile entry.
		waitFor(() -> AppState.loggedIn);
		assertEquals("乙", text(home, R.id.tvName));
		assertEquals("积分:500", text(home, R.id.tvPrestige));
		assertEquals("排名1", text(home, R.id.tvRank));
		assertEquals("个人资料", menuName(home));

		logOut();
		AppState.currentUser = user("13800000002", "wrong!");
		home = openHome();
		idle();
		// With a wrong password the user is cleared and the login dialog shows the server's error
		// text instead.
		assertNull(AppState.currentUser);
		assertTrue(home.accountManager.loginDialog.isShowing());
		assertEquals("账号或密码错误", text(home.accountManager.loginDialog, R.id.errorMsg));
		assertEquals("用户登录", menuName(home));
	}

	@Test
	public void offlineTheHomeDoesNotOpen() {
		DemoActivity game = Robolectric.buildActivity(DemoActivity.class).setup().get();
		// A null active network makes openHome start nothing and show a toast.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AppState.openHome(game);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("连接失败！请检查网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mainActivityOpensTheHomeAfterTwoSeconds() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Nothing starts at once; waitFor then sees HomeActivity started after the delay.
		assertNull(shadowOf(main).peekNextStartedActivity());
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	static Map row(RefreshListView list, int index) {
		// Adapter items are Maps keyed by nickName and scores.
		return (Map) list.rankingAdapter.getItem(index);
	}

	static String menuName(HomeActivity home) {
		// The name of the side menu's first entry tells whether the login entry or the profile
		// entry is shown.
		return (String) ((Map) ((ListView) home.findViewById(R.id.lvMenu)).getAdapter().getItem(0)).get("name");
	}

	static UserInfo user(String username, String password) {
		UserInfo user = new UserInfo();
		user.setUsername(username);
		user.setPassword(password);
		return user;
	}

	/** Pulls the list down from y 100 to toY, checks the header's state before letting go. */
	private static void pull(RefreshListView list, int toY, int stateBeforeRelease) {
		// Event times are t plus the y value, so they increase with each move.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		// Moves every 50 pixels from 150 to toY inclusive: toY 900 gives 16 moves and 300 gives 4.
		for (int y = 150; y <= toY; y += 50) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		assertEquals(stateBeforeRelease, list.state);
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + toY, MotionEvent.ACTION_UP, 10, toY, 0));
	}
}
