/*
 * Checks the prompt that appears when a new game would overwrite a save. Activation and auto-save
 * are bought with the paid flag set, and entering a level writes a save. The test then backs out
 * through the pause menu, level select and map select to the title. Pressing START again shows the
 * prompt: No keeps the save and returns to the title, while Yes drops it, clears
 * SendMessage.is_Data and shows the worlds.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.game189.sms.SMS;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Its own class: the purchases it makes stay in the game's static counters. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewGameOverwriteTest {
	private Game game;

	@After
	public void tearDown() {
		SMS.setPaidForTest(false);
		game.stop();
	}

	@Test
	public void aNewGameOverASaveAsksFirstNoKeepsItYesStartsOver() {
		game = Game.start();
		// Activation and auto-save, bought through the billing flow.
		SMS.setPaidForTest(true);
		// goToBuy is called with 0 for activation and 5 for auto-save, and the paid flag lets both
		// go through.
		game.canvas.goToBuy(0);
		game.canvas.goToBuy(5);
		game.toLevelSelect(); // no save yet: no prompt
		game.play(); // the loading saves the activated game
		game.tap(460, 300); // pause
		game.awaitState(15);
		game.tap(330, 170); // levels
		game.awaitState(9);
		// Back from level select leads to map select, and the second Back leads to the title.
		game.tap(40, 290); // back
		game.awaitState(8);
		game.tap(40, 290); // back
		game.awaitState(1);

		game.tap(330, 215); // START
		game.awaitState(8);
		// The prompt on black, no worlds.
		assertTrue(game.onFrame(() -> game.shows(10, 100, 0x000000)));
		game.tap(440, 290); // no
		game.awaitState(1);
		assertTrue(GM_Canvas.is_Continue);
		game.tap(330, 215);
		game.awaitState(8);
		game.tap(40, 290); // yes
		// The save is dropped on the game thread, so the test polls instead of asserting at once.
		game.await(() -> !GM_Canvas.is_Continue, "the save dropped");
		assertTrue(game.onFrame(() -> game.shows(10, 100, 0x212F3D))); // the worlds
		assertEquals(8, GM_Canvas.STATE);
		assertFalse(SendMessage.is_Data);
	}
}
