/*
 * Plays levels to their end through Game. The fall test skips the jump, so the chicken falls at
 * the gap and gets the revive prompt (state 27). It then buys revive items in the shop, revives,
 * and falls again into game over (state 18). The roost tests jump over the gap, wait for the
 * result panel, and check the best score kept per [world][difficulty][level] and what clearing
 * opens next. Earlier progress is set in GM_Canvas.boolean_lock to skip levels that would take
 * minutes, and tearDown clears the paid flag used for purchases.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import cn.game189.sms.SMS;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The outcomes of a level, played through the touch screen: a fall, the revive prompt and game
 * over; the roost, the result panel and what it unlocks. Every map has its one gap at columns
 * 60-65 and the roost at column 194; a level run takes about 9 s, the result panel 4 s more.
 */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutcomeTest {
	private Game game;

	@After
	public void tearDown() {
		SMS.setPaidForTest(false);
		game.stop();
	}

	/** Waits for the result panel with its tally counted up. */
	private void awaitResult() {
		// The panel counts while end_Num falls to 0. Success_count above 80 plus two more frames
		// give a fully painted panel.
		game.await(() -> GM_Canvas.Success_count > 80 && GM_Canvas.end_Num == 0, "the result panel");
		game.frames(2);
	}

	@Test
	public void aFallOffersTheReviveAndTheLastLifeEndsInGameOver() {
		SMS.setPaidForTest(true); // for the revive items bought in the shop
		game = Game.start();
		game.toLevelSelect();
		game.play();
		// Without a jump the chicken runs into columns 60-65, which leads to state 27.
		game.awaitState(27); // no jump: the chicken falls into the gap
		assertEquals(1, game.canvas.Role.Role_Life);
		// IF_STATE chooses the prompt's offer: 1 for the shop and 0 for a revive.
		assertEquals("without revive items the prompt offers the shop", 1, GM_Canvas.IF_STATE);
		game.tap(170, 200); // yes: the shop, on the revive item
		game.awaitState(22);
		// prop 3 shows that the shop opened on the revive item.
		assertEquals(3, SendMessage.prop);
		game.tap(40, 290); // buy
		// The purchase gives 6 revive items, and a revive spends one, which leaves 5.
		game.await(() -> SendMessage.RMS_4 == 6, "six revive items");
		game.back();
		game.awaitState(27);
		assertEquals("now it offers to revive", 0, GM_Canvas.IF_STATE);
		game.tap(170, 200);
		game.awaitState(12);
		assertEquals(5, SendMessage.RMS_4);
		game.await(() -> game.canvas.Role.Role_State == 0, "the chicken back on the map");
		// The first fall took Role_Life from 1 to 0.
		assertEquals("the fall cost a life", 0, game.canvas.Role.Role_Life);

		// The chicken is left to run again without a jump, so it falls at the same gap.
		game.await(() -> GM_Canvas.STATE != 12, "the next fall");
		assertEquals("out of lives: game over, with no prompt", 18, GM_Canvas.STATE);
		game.frames(2);
		assertTrue(game.shows(110, 160, 0x772727));
		game.tap(236, 180); // levels
		game.awaitState(9);
	}

	@Test
	public void theRoostShowsTheResultKeepsTheBestScoreAndLeadsToTheNextLevel() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		// Two jumps score higher than the single jump of the retry below.
		game.jumpAt(20); // each jump raises the score
		game.jumpAt(57);
		awaitResult();
		int best = GM_Canvas.copy_End_Num;
		assertTrue(GM_Canvas.New_Best);
		assertEquals(best, GM_Canvas.copy_end_Num[0][0][0]);
		// LevelsStartNum stays 0 because the score is below 20000.
		assertEquals("no star below 20000", 0, GM_Canvas.LevelsStartNum);
		assertTrue("the new-best badge", game.shows(117, 60, 0xC0392B));
		assertTrue("level 2 is open", GM_Canvas.boolean_lock[0][0][1]);

		// A retry skips the tip and goes straight to the ready screen, state 11.
		game.tap(215, 220); // retry, with one jump only: a lower score
		game.awaitState(11);
		game.tap(240, 160);
		game.awaitState(12);
		game.jumpAt(57);
		awaitResult();
		assertTrue(GM_Canvas.copy_End_Num < best);
		assertFalse(GM_Canvas.New_Best);
		assertEquals("the best score is kept", best, GM_Canvas.copy_end_Num[0][0][0]);
		assertFalse(game.shows(117, 60, 0xC0392B));

		// DPAD_CENTER presses the button chosen first, which is next, so the tip for level 2
		// appears.
		game.key(KeyEvent.KEYCODE_DPAD_CENTER); // OK: next, the button chosen at first
		game.awaitState(10);
		assertEquals(2, GM_Canvas.LevelsDigitalNum);
	}

	@Test
	public void theLastLevelOfADifficultyClearsItAndOpensTheNextDifficulty() {
		SMS.setPaidForTest(true); // for the activation the trial asks for from level 2
		game = Game.start();
		game.toLevelSelect();
		// Progress set up through the fields: easy levels 1-3 would take a minute to play.
		GM_Canvas.boolean_lock[0][0][3] = true;
		// With easy level 4 open, the left arrow wraps from 1 to 4.
		game.tap(35, 140); // level 1 -> 4
		assertEquals(4, GM_Canvas.LevelsDigitalNum);
		game.play();
		game.jumpAt(57);
		awaitResult();
		assertTrue("normal level 1 is open", GM_Canvas.boolean_lock[0][1][0]);
		// The first tap on next brings the activation purchase, which sets RMS_0 to 1; the second
		// tap moves on to state 16.
		game.tap(285, 220); // next: the trial asks for the activation first
		game.await(() -> SendMessage.RMS_0 == 1, "the activation");
		game.tap(285, 220);
		game.awaitState(16);
		// Options has already moved to 1 when the cleared text shows; the text chosen is the one
		// for easy.
		assertEquals("the text for easy cleared", 1, GM_Canvas.options);
		game.tap(40, 290); // OK
		game.awaitState(9);
		assertEquals(1, GM_Canvas.options);
		assertEquals(1, GM_Canvas.LevelsDigitalNum);
	}

	@Test
	public void theLastLevelOfTheHardestDifficultyUnlocksTheNextMap() {
		SMS.setPaidForTest(true); // for the activation the trial asks for from level 2
		game = Game.start();
		game.toLevelSelect();
		// Progress set up through the fields: the eleven levels before it would take minutes.
		GM_Canvas.boolean_lock[0][2][3] = true;
		// Each tap advances the difficulty by one, which gives options 2.
		game.tap(435, 275); // difficulty: easy -> normal
		game.tap(435, 275); // -> hard
		game.tap(35, 140); // level 1 -> 4
		assertEquals(2, GM_Canvas.options);
		assertEquals(4, GM_Canvas.LevelsDigitalNum);
		game.play();
		game.jumpAt(57);
		awaitResult();
		// Clearing hard level 4 opens map 2 and its first easy level.
		assertTrue(GM_Canvas.boolean_maplock[1]);
		assertTrue(GM_Canvas.boolean_lock[1][0][0]);
		// The score is stored only under [0][2][3]; the same slot of map 2 stays 0.
		assertEquals(GM_Canvas.copy_End_Num, GM_Canvas.copy_end_Num[0][2][3]);
		assertEquals("no score for the next map", 0, GM_Canvas.copy_end_Num[1][2][3]);
		game.tap(285, 220); // next: the trial asks for the activation first
		game.await(() -> SendMessage.RMS_0 == 1, "the activation");
		game.tap(285, 220);
		game.awaitState(16);
		// Options wraps back to 0 after hard is cleared.
		assertEquals("the text for hard cleared", 0, GM_Canvas.options);
		game.tap(40, 290); // OK: map select
		game.awaitState(8);
		game.frames(2);
		// The lock colour is sampled at map 2's position; its absence shows the map is open.
		assertFalse("no lock on map 2", game.shows(358, 23, 0x252525));
		game.tap(350, 60);
		game.awaitState(9);
		assertEquals(1, GM_Canvas.IN_MAP);

		// A later easy clear goes on to the normal levels, not back to map select.
		GM_Canvas.boolean_lock[1][0][3] = true;
		game.tap(35, 140); // level 1 -> 4
		game.play();
		game.jumpAt(57);
		awaitResult();
		game.tap(285, 220); // next
		game.awaitState(16);
		game.tap(40, 290); // OK
		game.awaitState(9);
		// The easy clear on map 2 returns to level select (state 9) with normal selected, not to
		// map select.
		assertEquals(1, GM_Canvas.options);
	}
}
