/*
 * Walks from the title to play one state at a time: START gives 8, world 1 gives 9, the preview
 * gives 19 (loading), then 10 (tip), 11 (ready) and 12 (play). Colours sampled with onFrame
 * confirm what each screen shows. Role_State stays 0 until play begins and then becomes 1. The
 * second test checks that taps on locked worlds and levels change nothing. It also checks how the
 * level arrows wrap, how the difficulty button resets the level, and how the unlocks set in
 * GM_Canvas.boolean_lock change the tip.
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
public class NewGameTest {
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	@Test
	public void startGoesThroughMapAndLevelSelectLoadingTipAndReadyIntoPlay() {
		game = Game.start();
		game.tap(330, 215); // START
		game.awaitState(8);
		// The worlds' backdrop; world 1 open, a lock over world 2.
		assertTrue(game.onFrame(() -> game.shows(10, 100, 0x212F3D) && game.shows(138, 12, 0x86CDEA)
				&& game.shows(345, 10, 0x3A3D3A)));
		game.tap(100, 60); // world 1
		game.awaitState(9);
		// IN_MAP is 0 for the first world.
		assertEquals(0, GM_Canvas.IN_MAP);
		// Level 1's preview and EASY.
		assertTrue(game.onFrame(() -> game.shows(165, 100, 0x86CDEA) && game.shows(380, 285, 0x27AE60)));
		game.tap(240, 130); // the preview enters the level
		// The state and the bar colour are awaited together, so the check falls on a frame of the
		// loading screen.
		game.await(() -> GM_Canvas.STATE == 19 && game.shows(100, 155, 0x2ECC71), "the loading bar");
		game.awaitState(10);
		// The first tip: TAP RIGHT (to jump).
		assertTrue(game.onFrame(() -> game.shows(150, 130, 0xFF9600) && game.shows(205, 170, 0x2982B5)));
		assertEquals(0, game.canvas.Role.Role_State);
		game.tap(240, 160);
		game.awaitState(11);
		assertTrue(game.onFrame(() -> game.shows(170, 165, 0xD65500))); // TAP TO RUN
		assertEquals(0, game.canvas.Role.Role_State);
		game.tap(240, 160);
		game.awaitState(12);
		int column = game.column();
		game.frames(10);
		assertEquals(1, game.canvas.Role.Role_State);
		// In 10 frames, about 500 ms, the chicken must move more than 5 columns, which is over 80
		// px.
		assertTrue(game.column() > column + 5);
	}

	@Test
	public void lockedWorldsAndLevelsStayLocked() {
		game = Game.start();
		game.tap(330, 215);
		game.awaitState(8);
		game.tap(300, 60); // world 2
		game.frames(5);
		// After five frames the state is still 8, so the locked world was not entered.
		assertEquals(8, GM_Canvas.STATE);
		game.tap(100, 60);
		game.awaitState(9);

		game.tap(460, 140); // right arrow
		// The right arrow moves to level 2 even though it is locked; the refusal only comes when
		// the level is entered.
		assertEquals(2, GM_Canvas.LevelsDigitalNum);
		game.tap(240, 130);
		game.frames(5);
		assertEquals(9, GM_Canvas.STATE);
		assertTrue(game.onFrame(() -> game.shows(165, 100, 0x2B3D4F))); // no preview
		// From 2 the left arrow goes to 1, and from 1 it wraps to 4.
		game.tap(20, 140); // left arrow: 2, 1, then round to 4
		game.tap(20, 140);
		assertEquals(4, GM_Canvas.LevelsDigitalNum);

		game.tap(430, 290); // EASY becomes NORMAL, from level 1
		// Options 1 is normal, and changing the difficulty resets the selection to level 1.
		assertEquals(1, GM_Canvas.options);
		assertEquals(1, GM_Canvas.LevelsDigitalNum);
		assertTrue(game.onFrame(() -> game.shows(380, 285, 0xEF9A10)));
		game.tap(240, 130);
		game.frames(5);
		assertEquals(9, GM_Canvas.STATE);
		// Winning EASY's four levels opens them all and NORMAL level 1 (minutes of play): the
		// progress [world][difficulty][level - 1] is set here.
		for (int level = 1; level < 4; level++) {
			// Indexes 1 to 3 open easy levels 2 to 4, while index 0 is open from the start.
			GM_Canvas.boolean_lock[0][0][level] = true;
		}
		GM_Canvas.boolean_lock[0][1][0] = true;
		game.tap(240, 130);
		game.awaitState(19);
		game.awaitState(10);
		// With level 4 open in this world, the tip is the double jump: TAP TWICE, JUMP.
		assertTrue(game.onFrame(() -> game.shows(185, 125, 0xFF9600) && game.shows(305, 135, 0x27AE60)));
	}
}
