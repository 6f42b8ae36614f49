/*
 * Drives a level through the pause screen and checks the countdown clock. Pausing is reached three
 * ways: the on-screen button, Back and the controller's pause. The map's scroll position Map_S_X
 * and the clock read through left() show whether play is moving. tearDown stops the game after
 * every test, so each test must set game before anything in it can fail.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	/** The clock's seconds left, as the HUD shows them (m:ss). */
	private static long left() {
		// Minutes times 60 plus seconds, so a clock showing 1:45 reads 1 * 60 + 45 = 105.
		return GM_Canvas.Game_E_M_timer * 60 + GM_Canvas.Game_E_S_timer;
	}

	@Test
	public void pauseResumesRestartsOrGoesBackToTheLevels() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		game.tap(460, 300); // the pause button
		game.awaitState(15);
		// The scroll position at the moment of pausing. It must stay fixed while paused and get
		// smaller once play resumes.
		int x = game.canvas.Map.Map_S_X;
		assertTrue(game.onFrame(() -> game.shows(300, 170, 0x2982B5))); // RESUME RETRY LEVELS
		// Ten frames give a running map time to move, so an unchanged position shows the pause
		// holds.
		game.frames(10);
		assertEquals(x, game.canvas.Map.Map_S_X);
		game.tap(150, 170); // resume
		game.awaitState(12);
		game.await(() -> game.canvas.Map.Map_S_X < x, "the run going on");

		game.back(); // Back pauses too
		game.awaitState(15);
		game.tap(240, 170); // restart
		game.awaitState(11);
		// A restart puts the map back at 0 and the clock back at the full 1:45, that is 105 s.
		assertEquals(0, game.canvas.Map.Map_S_X);
		assertEquals(105, left());
		// A tap in state 11 starts the run, the same state 12 that resume reached.
		game.tap(240, 160);
		game.awaitState(12);

		// controller.pause() takes the path the app takes when it is left. After resume() the
		// pause screen is still up for the levels tap.
		game.controller.pause(); // leaving the app pauses as well
		game.awaitState(15);
		game.controller.resume();
		game.tap(330, 170); // levels
		game.awaitState(9);
		// Going back to the levels keeps the level just played, level 1, as the one selected.
		assertEquals(1, GM_Canvas.LevelsDigitalNum);
		game.play(); // the level starts again from there
	}

	@Test
	public void theClockCountsDownWhilePlayingOnly() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		// A level starts at 105 s; checking for at least 104 leaves room for one second passing
		// before the check.
		assertTrue(left() >= 104); // from 1:45
		game.frames(40);
		long played = left();
		// Forty frames must take the clock down by two to five seconds from 105, a window wide
		// enough for frame timing.
		assertTrue(played <= 103 && played >= 100);
		game.tap(460, 300);
		game.awaitState(15);
		long paused = left();
		game.frames(50);
		assertEquals(paused, left());
		game.tap(150, 170);
		game.awaitState(12);
		game.frames(10);
		// After resuming it may have dropped by one second at most, so the fifty paused frames
		// were not counted.
		assertTrue(left() >= paused - 1);
	}

	@Test
	public void theClockTurnsTheMinuteAndStopsAtZero() {
		// The clock at 1:45 as a level's loading sets it (and no test here plays 45 s).
		game = Game.start();
		long start = System.currentTimeMillis();
		// Paired by index with shown: at 46 s the clock reads 105 - 46 = 59, and from 105 s on it
		// holds at 0 instead of going negative.
		int[] at = {0, 45, 46, 105, 106, 120};
		long[] shown = {105, 60, 59, 0, 0, 0};
		for (int i = 0; i < at.length; i++) {
			// The level's start is moved back by at[i] seconds, so the clock reads as if that much
			// time had passed.
			game.canvas.setTimer(start - at[i] * 1000L);
			assertEquals("after " + at[i] + " s", shown[i], left());
		}
	}
}
