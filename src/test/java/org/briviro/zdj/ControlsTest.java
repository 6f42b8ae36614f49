/*
 * Drives the player character through touches on world 1, easy, level 1, and reads GM_Role and
 * GM_Canvas fields to check jumping, the double jump, running and the rocket. Each test starts the
 * app through Game, goes through level select into play, and then either presses the right side to
 * jump or the left side to move. Double jump and running depend on entries in
 * GM_Canvas.boolean_lock, which the tests set directly instead of playing the earlier levels. The
 * rocket depends on a shop purchase made with the paid flag set. tearDown clears that flag and
 * stops the game loop, so no game thread outlives the test.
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

/** Play on world 1, easy, level 1: the ground is flat but for a gap at columns 60-65. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {
	private Game game;

	@After
	public void tearDown() {
		SMS.setPaidForTest(false);
		game.stop();
	}

	private GM_Role role() {
		return game.canvas.Role;
	}

	/** A jump from the column on, released at once or held till it lands: its rise in px. */
	private int jump(int from, boolean hold) {
		game.await(() -> game.column() >= from, "column " + from);
		game.press(360, 200);
		game.await(() -> role().Role_State == 2, "the jump");
		if (!hold) {
			game.release(360, 200);
		}
		int ground = role().Role_fact_Y;
		// A one-element array lets the lambda update the running minimum.
		int[] top = {ground};
		game.await(() -> {
			top[0] = Math.min(top[0], role().Role_fact_Y);
			return role().Role_State != 2;
		}, "the landing");
		// This release ends a held jump; after a tap jump it is a second ACTION_UP.
		game.release(360, 200);
		return ground - top[0];
	}

	@Test
	public void aHeldJumpRisesHigherThanATapAndCarriesOverTheGap() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		int tap = jump(20, false);
		int held = jump(52, true); // from just before the gap
		// A held jump from column 52 must rise more than 20 px above a tap jump for the chicken to
		// clear columns 60-65.
		assertTrue(held > tap + 20);
		game.await(() -> game.column() > 70, "the ground past the gap");
		// The game is still in state 12 (play) and the role is back in state 1 after the landing,
		// so it did not fall into the gap.
		assertEquals(12, GM_Canvas.STATE);
		assertEquals(1, role().Role_State);
	}

	/** A tap jump from the column on, and a second tap while in the air. */
	private void jumpTwice(int from) {
		game.await(() -> game.column() >= from, "column " + from);
		game.press(360, 200);
		game.await(() -> role().Role_State == 2, "the jump");
		game.release(360, 200);
		// The second press lands while the role is still in the air, and two frames give the game
		// time to read it.
		game.press(360, 200);
		game.frames(2);
		game.release(360, 200);
	}

	@Test
	public void aSecondJumpInTheAirNeedsLevelFourUnlocked() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		jumpTwice(15);
		// With level 4 locked, only the first jump counts. The counter is not reset between jumps,
		// so after the unlock two more jumps take it from 1 to 3.
		assertEquals(1, role().Role_UP_Count);
		game.await(() -> role().Role_State == 1, "the landing");
		// Level 4 of this world unlocks it (minutes of play): the progress is set here.
		GM_Canvas.boolean_lock[0][0][3] = true;
		jumpTwice(25);
		assertEquals(3, role().Role_UP_Count);
	}

	@Test
	public void holdingTheLeftRunsOnceLevelThreeIsUnlocked() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		game.press(100, 200);
		game.frames(4);
		// Role_V0_X stays at 18 with running locked; once running is unlocked, holding the left
		// side raises it to 22, and releasing brings it back to 18.
		assertFalse(GM_Canvas.is_Step_RUN);
		assertEquals(18, role().Role_V0_X);
		game.release(100, 200);
		// Level 3 of this world unlocks running (minutes of play): the progress is set here.
		GM_Canvas.boolean_lock[0][0][2] = true;
		game.press(100, 200);
		game.await(() -> role().Role_V0_X == 22, "the run");
		game.release(100, 200);
		game.await(() -> role().Role_V0_X == 18, "the usual speed");
	}

	@Test
	public void theRocketButtonFliesOnARocketFromTheShop() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		// With no rockets, the button leaves the role in state 1.
		game.tap(20, 300); // the rocket button, no rockets yet
		assertEquals(1, role().Role_State);
		game.tap(440, 40); // the shop
		game.awaitState(22);
		SMS.setPaidForTest(true);
		game.tap(120, 100); // rockets
		game.tap(40, 290); // buy
		// The purchase completes on the game side, so the test polls until RMS_2 reaches 5.
		game.await(() -> SendMessage.RMS_2 == 5, "five rockets");
		game.tap(440, 290); // back
		game.awaitState(12);
		game.tap(20, 300);
		game.await(() -> role().Role_State == 3, "the flight");
		// Each flight spends one rocket, so 5 becomes 4, and the horizontal speed rises to 20
		// during the flight.
		assertEquals(4, SendMessage.RMS_2);
		assertEquals(20, role().Role_V0_X);
	}
}
