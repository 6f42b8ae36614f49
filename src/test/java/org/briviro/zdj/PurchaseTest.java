/*
 * Buys the shop's sixth item with SMS's test pay switch on and checks three things. The counter
 * and the jump value change at once, and the purchase record in XJKPPAY holds them. A second buy
 * of the same item is refused without a new charge. Charges are counted as log lines under the tag
 * 计费SMS. tearDown turns the switch off again, since it is a static field and would let later
 * tests' charges go through.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.game189.sms.SMS;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** A paid purchase, through the stand-in's test pay switch: granted, stored, then sold out. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest {
	private Game game;

	@After
	public void tearDown() {
		SMS.setPaidForTest(false);
		game.stop();
	}

	@Test
	public void paidArmedBirdIsGrantedStoredAndSoldOut() throws Exception {
		game = Game.start();
		game.toLevelSelect();
		game.play();
		game.tap(440, 40); // the shop icon
		game.awaitState(22);
		game.tap(441, 115); // the sixth item, the armed bird
		// The grey pixel in the cell is the sold-out mark; it must be absent before buying.
		assertFalse(game.shows(439, 121, 0x949694)); // not sold out yet
		SMS.setPaidForTest(true);
		game.tap(45, 275); // buy
		// The grant is already visible when tap returns: RMS_6 has gone from 0 to 1.
		assertEquals(1, SendMessage.RMS_6);
		assertEquals(21, GM_Data.V1_X); // the bird's longer jump

		// XJKPPAY record 1: RMS_0..RMS_6 as shorts, then MessageNumNow 0, 3, 4, 5, 6, 7, 8 as ints.
		RecordStore store = RecordStore.openRecordStore("XJKPPAY", false);
		byte[] record = store.getRecord(1);
		store.closeRecordStore();
		// Seven shorts of 2 bytes and seven ints of 4 bytes make 14 + 28 = 42 bytes.
		assertEquals(42, record.length);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(record));
		short[] counters = new short[7];
		for (int i = 0; i < 7; i++) {
			// DataInputStream reads big-endian, in the order the comment above gives.
			counters[i] = in.readShort();
		}
		int[] bought = new int[7];
		for (int i = 0; i < 7; i++) {
			bought[i] = in.readInt();
		}
		assertArrayEquals(new short[] { 0, 0, 0, 0, 0, 0, 1 }, counters);
		// In the order 0, 3, 4, 5, 6, 7, 8, the fifth int is MessageNumNow[6], the only one set.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 0, 0 }, bought);

		// Sold out: the mark shows on its cell, and buying it again asks for no charge.
		game.frames(2);
		// The two frames let the shop redraw before the mark is looked for.
		assertTrue(game.shows(439, 121, 0x949694));
		// The charge count before the second buy; it must not grow.
		int charges = ShadowLog.getLogsForTag("计费SMS").size();
		game.tap(45, 275);
		assertEquals(charges, ShadowLog.getLogsForTag("计费SMS").size());
		assertEquals(1, SendMessage.RMS_6);
	}
}
