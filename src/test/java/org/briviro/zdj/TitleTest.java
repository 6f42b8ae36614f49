/*
 * Drives the title screen's items by tapping fixed points and reading single pixels against the
 * colour constants. Sound is checked on the menu MediaPlayer and the effect pool, and help through
 * its tab and thumb colours under a drag. The more-games and ranking items are checked through the
 * activities started, and the exit dialog through ShadowAlertDialog. One test calls goToRanking
 * from a thread of its own. The exit test installs a SecurityManager that turns System.exit into
 * an exception it can catch.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;

import java.security.Permission;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.JavaApplicationManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.qy.rank.HomeActivity;

/** Job 1, the title: sound, help, more games, ranking and the exit dialog. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleTest {
	/**
	 * Each test compares one pixel at a fixed point with these colours, never a whole icon.
	 */
	private static final int SOUND_ON = 0x27AE60, SOUND_OFF = 0xC0392B, TAB = 0x2980B9,
			TAB_SELECTED = 0xD35400, THUMB = 0xF1C40F, MORE = 0x8E44AD;
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	@Test
	public void soundItemSwitchesMusicAndEffectsTogether() throws Exception {
		game = Game.start();
		MediaPlayer menuTrack = game.playing().get(0);
		game.tap(20, 300);
		// Off pauses the menu track rather than releasing it, and the next tap has it playing
		// again.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(menuTrack).getState());
		game.await(() -> game.shows(40, 298, SOUND_OFF), "the sound-off icon");
		game.tap(20, 300);
		assertEquals(1, game.playing().size());
		game.await(() -> game.shows(40, 298, SOUND_ON), "the sound-on icon");
		// A third tap leaves sound off for the rest of the test.
		game.tap(20, 300);
		// Off: no level track starts, and a jump makes no sound.
		game.toLevelSelect();
		game.play();
		game.jump();
		assertTrue(game.playing().isEmpty());
		// A jump with sound on plays winning through effect 2, as SoundTest shows; with sound off
		// it must not.
		assertFalse(game.effect(2).wasResourcePlayed(R.raw.winning));
	}

	@Test
	public void helpTabsSwitchTheTextScrollsByDraggingAndTheBackAreaReturns() {
		game = Game.start();
		game.tap(100, 300);
		game.awaitState(5);
		// Each tab's colour is read at its left edge; the chosen tab takes the selected colour.
		game.await(() -> game.shows(20, 70, TAB_SELECTED) && game.shows(20, 118, TAB), "the first tab");
		game.tap(60, 130); // the second tab: the shop items' text
		game.await(() -> game.shows(20, 70, TAB) && game.shows(20, 118, TAB_SELECTED), "the second tab");
		game.await(() -> game.shows(462, 75, THUMB), "the scroll thumb at the top");
		// Pressing at y 250 and dragging up 100 pixels scrolls the text, with frames between so
		// each move is handled.
		game.press(300, 250);
		game.frames(2);
		game.drag(300, 150);
		game.frames(2);
		game.release(300, 150);
		game.await(() -> game.shows(462, 245, THUMB) && !game.shows(462, 75, THUMB), "the thumb at the bottom");
		// The back area at the top left returns to the title, state 1.
		game.tap(20, 20);
		game.awaitState(1);
	}

	@Test
	public void moreGamesShowsWithTheConfigurationAndOpensTheBrowser() {
		game = Game.start();
		assertTrue(SendMessage.is_more);
		game.await(() -> game.shows(345, 160, MORE), "the more-games item");
		game.tap(400, 175);
		// Robolectric records the started activity instead of opening a browser, so only the
		// action and the scheme are checked.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http", intent.getData().getScheme());
		// The title stays the current state while the browser is asked for.
		assertEquals(1, GM_Canvas.STATE);
	}

	@Test
	public void rankingItemOpensTheRankingModule() {
		game = Game.start();
		// On the title, this top-left point starts the ranking activity.
		game.tap(20, 20);
		assertEquals(HomeActivity.class.getName(),
				shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rankingCalledOnTheGameThreadRunsOnTheUiThread() throws Exception {
		// The result screen's rank key reaches goToRanking on the game thread; offline, the
		// ranking module shows a Toast, which needs the UI thread.
		game = Game.start();
		ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the ranking module takes its offline path and shows a Toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		// A lambda cannot assign a local, so this one-element array carries the thread's throwable
		// out.
		Throwable[] thrown = new Throwable[1];
		Thread thread = new Thread(() -> {
			try {
				game.canvas.goToRanking();
			} catch (Throwable e) {
				thrown[0] = e;
			}
		});
		thread.start();
		// join waits for the call to end; frames(1) then gives the UI thread a turn before the
		// Toast is checked.
		thread.join();
		game.frames(1);
		// Any exception from calling goToRanking off the UI thread would have been caught into
		// thrown.
		assertNull(thrown[0]);
		assertEquals("连接失败！请检查网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOpensTheExitDialogCancelResumesTheGame() {
		game = Game.start();
		game.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The open dialog pauses the menu track.
		assertTrue(game.playing().isEmpty());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		game.frames(2);
		assertFalse(dialog.isShowing());
		assertEquals(1, game.playing().size());
		assertEquals(1, GM_Canvas.STATE);
		game.back();
		// A second Back builds a new dialog instead of showing the cancelled one again.
		assertFalse(dialog == ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitDialogOkEndsTheGame() {
		game = Game.start();
		game.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SecurityManager before = System.getSecurityManager();
		// checkPermission is left empty so that everything else the test does stays allowed; only
		// exit is stopped.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message so the catch can check that it was exit(0).
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			game.frames(1);
			// Reached only if neither the click nor the next frame called System.exit.
			fail("System.exit was not reached");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored in finally, so a failure here does not leave exit blocked for later tests.
			System.setSecurityManager(before);
		}
		// Before reaching exit, the app cleared the current MIDlet and finished the activity.
		assertNull(JavaApplicationManager.getInstance().getCurrentMIDlet());
		assertTrue(game.activity.isFinishing());
	}
}
