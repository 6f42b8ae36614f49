/*
 * Plays the free levels and checks that leaving level 2's result asks for activation. With SMS's
 * pay switch off, that charge is refused and the trial ends. Charges are counted from the log tag
 * 计费SMS, so each check of charges() shows whether one more was asked. awaitResult waits for the
 * result panel and taps once to end the score count, so the next tap reaches the panel's buttons.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The trial: levels 1 and 2 play free, then the result asks for activation, which the stand-in refuses. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrialTest {
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	/** How many times checkFee has asked for a charge. */
	private static int charges() {
		return ShadowLog.getLogsForTag("计费SMS").size();
	}

	private void awaitResult() {
		game.playToRoost();
		game.await(() -> GM_Canvas.Success_count > 80, "the result panel");
		game.tap(240, 220); // the first tap only ends the score count
	}

	@Test
	public void resultOfLevelTwoAsksForActivationAndUnpaidEndsTheTrial() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		awaitResult();
		game.tap(285, 220); // next level: level 1 needs no activation
		// Going on to level 2 costs nothing.
		assertEquals(0, charges());
		assertEquals(2, GM_Canvas.LevelsDigitalNum);
		game.enterPlay();
		awaitResult();

		// The press is held so the charge's answer can be seen arriving before the release.
		game.press(150, 220); // the levels button
		// The stand-in's unpaid answer reaches the host while the game thread draws a frame.
		game.whilePainting(() -> BriviroActivity.in, () -> shadowOf(Looper.getMainLooper()).idle());
		assertEquals(1, charges());
		// The refused charge leaves curSMSID at 0.
		assertEquals(0, BriviroActivity.curSMSID);
		game.release(150, 220);
		game.awaitState(1);
		// The trial is over, and no activation was granted.
		assertFalse(SendMessage.is_Try);
		assertEquals(0, SendMessage.RMS_0);

		game.tap(330, 215); // start: the trial is over, so activation is asked again
		game.frames(5);
		// Start on the title asks for activation again, the second charge logged.
		assertEquals(2, charges());
		assertEquals(1, GM_Canvas.STATE);
		// After the refusal the game keeps running on the title.
		assertTrue(game.canvas.is_run);
	}

	@Test
	public void okKeyOnLevelTwosResultAsksForActivationToo() {
		game = Game.start();
		game.toLevelSelect();
		// Opening level 2 by hand skips playing level 1.
		GM_Canvas.boolean_lock[0][0][1] = true; // level 2 open without playing level 1
		game.tap(445, 140); // level 1 -> 2
		game.play();
		game.playToRoost();
		game.await(() -> GM_Canvas.Success_count > 80 && GM_Canvas.end_Num == 0, "the result panel");
		// OK on level 2's result asks for activation, as the levels button did.
		game.key(KeyEvent.KEYCODE_DPAD_CENTER); // OK on next
		game.awaitState(1);
		assertEquals(1, charges());
		assertFalse(SendMessage.is_Try);
		assertEquals(2, GM_Canvas.LevelsDigitalNum);
	}
}
