/*
 * Opens the shop from play and from the revive prompt with SMS's pay switch off. It checks that
 * each item can be chosen and asked for, while nothing is granted. counters() gathers the seven
 * static purchase counters, so one assertArrayEquals shows that none moved. MessageNumNow and the
 * role's lives are checked the same way.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The shop, from play and from the revive prompt: every item can be chosen; unpaid, nothing is granted. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	private static short[] counters() {
		return new short[] { SendMessage.RMS_0, SendMessage.RMS_1, SendMessage.RMS_2, SendMessage.RMS_3,
				SendMessage.RMS_4, SendMessage.RMS_5, SendMessage.RMS_6 };
	}

	@Test
	public void shopIconOffersSixItemsAndUnpaidPurchasesGrantNothing() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		int lives = game.canvas.Role.Role_Life;
		game.tap(440, 40); // the shop icon, top right
		game.awaitState(22);
		for (int i = 0; i < 6; i++) {
			// Cells are 79 pixels apart from x = 46, so item 5 is tapped at 46 + 5 * 79 = 441.
			game.tap(46 + 79 * i, 115); // the middle of item i's cell
			assertEquals(i, SendMessage.prop);
			game.tap(45, 275); // buy
			// curSMSID is one more than the item index: item 0 asks for charge 1.
			assertEquals(i + 1, BriviroActivity.curSMSID);
			// The unpaid answer leaves the shop open in state 22.
			assertEquals(22, GM_Canvas.STATE);
		}
		// One charge is logged per item, six in all.
		assertEquals(6, ShadowLog.getLogsForTag("计费SMS").size());
		assertArrayEquals(new short[7], counters());
		// new int[9] is nine zeros, so the array's length is checked as well.
		assertArrayEquals(new int[9], SendMessage.MessageNumNow);
		assertEquals(lives, game.canvas.Role.Role_Life);
		game.back(); // back to play
		game.awaitState(12);
	}

	@Test
	public void revivePromptWithoutRevivesOpensTheShopAtThem() {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		// With no tap the role falls, and the game reaches the revive prompt, state 27.
		game.awaitState(27); // no jump: the role falls into the gap
		game.tap(170, 200); // yes: with no revive items it offers the shop
		game.awaitState(22);
		// The shop opens with the revive item, index 3, chosen, so its buy asks for charge 4.
		assertEquals(3, SendMessage.prop);
		game.tap(45, 275); // buy revives
		assertEquals(4, BriviroActivity.curSMSID);
		assertEquals(0, SendMessage.RMS_4);
		// The D-pad chooses too, up to the sixth item.
		game.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		game.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// Two presses right from item 3 reach item 5, the last.
		assertEquals(5, SendMessage.prop);
		game.back();
		game.awaitState(27);
		assertEquals(1, GM_Canvas.IF_STATE);
	}
}
