/*
 * Checks saving and loading in two ways. The first test buys the activation and auto-save with the
 * pay switch on, wins level 1 through jumpAt(57) and notes the score. It then stops the game and
 * resets GM_Canvas's static fields before starting again, so any progress seen afterwards came
 * from the record store. The second test sets chosen values and writes them with DataSave. It
 * checks their byte offsets in the record, then clears the fields and reads them back with
 * DataLoad.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.game189.sms.SMS;

import java.nio.ByteBuffer;

import javax.microedition.rms.RecordStore;

import org.briviro.MIDPTestRunner;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Save and continue: with auto-save bought, the progress is written to the record store "" and
 * read back when the app starts again; the title's continue item then goes back into the level.
 */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveContinueTest {
	private Game game;

	@After
	public void tearDown() {
		SMS.setPaidForTest(false);
		game.stop();
	}

	@Test
	public void autoSavedProgressIsReadBackAfterARestartAndContinueGoesBackIntoIt() {
		SMS.setPaidForTest(true);
		game = Game.start();
		game.canvas.goToBuy(0); // the activation, without which there is no continue
		// await polls until the counter turns 1, so the grant is waited for rather than assumed
		// when goToBuy returns.
		game.await(() -> SendMessage.RMS_0 == 1, "the activation");
		game.canvas.goToBuy(5); // auto-save
		game.await(() -> SendMessage.RMS_5 == 1, "auto-save");
		game.toLevelSelect();
		game.play();
		game.jumpAt(57);
		game.await(() -> GM_Canvas.is_Success, "the roost");
		// This score must come back as the best for map 0, difficulty 0, first level, index
		// [0][0][0].
		int score = GM_Canvas.copy_End_Num;

		// A restart: the new process holds no progress until it reads the record store.
		game.stop();
		// Static fields outlive stop() in the same JVM, so they are reset here; only the record
		// store can then supply progress.
		GM_Canvas.initData();
		GM_Canvas.is_Continue = false;
		GM_Canvas.LevelsDigitalNum = 1;
		game = Game.start();
		game.frames(2);
		// is_Continue was cleared above, so the continue item here comes from the saved record.
		assertTrue("the continue item", game.shows(311, 276, 0x2980B9));
		assertEquals(score, GM_Canvas.copy_end_Num[0][0][0]);
		// Winning the first level opened the second, index 1.
		assertTrue(GM_Canvas.boolean_lock[0][0][1]);
		game.tap(390, 292);
		game.awaitState(11);
		assertEquals("back into the level after the one won", 2, GM_Canvas.LevelsDigitalNum);
		assertEquals(0, GM_Canvas.options);
	}

	@Test
	public void theSaveRecordHoldsTheProgressInItsFixedLayout() throws Exception {
		game = Game.launch();
		GM_Canvas.initData();
		GM_Canvas.copyOptions = 2;
		GM_Canvas.copyLevelsDigitalNum = 3;
		GM_Canvas.copy_end_Num[1][2][3] = 12345;
		GM_Canvas.boolean_maplock[1] = true;
		GM_Canvas.boolean_lock[1][2][3] = true;
		GM_Canvas.is_Continue = true;
		game.canvas.DataSave();

		byte[] record = RecordStore.openRecordStore("", false).getRecord(1);
		ByteBuffer b = ByteBuffer.wrap(record);
		// Four ints (16 bytes), 48 int scores (192), 4 + 48 one-byte booleans (52) and the flag
		// (1): 16 + 192 + 52 + 1 = 261.
		assertEquals(261, record.length);
		assertEquals(2, b.getInt(0));
		assertEquals(3, b.getInt(4));
		// Four ints, then 48 best scores by map, difficulty and level, 4 + 48 booleans for the
		// maps and levels open, and the continue flag.
		assertEquals(12345, b.getInt(16 + 4 * (12 + 8 + 3)));
		// Scores start at byte 16, 4 bytes each, at index map * 12 + difficulty * 4 + level. So
		// [1][2][3] is index 23, at byte 108. Map flags start at 208, so map 1 is byte 209.
		assertEquals(1, record[208 + 1]);
		// Level flags start at 212 and use the same index, so [1][2][3] is byte 212 + 23 = 235.
		assertEquals(1, record[212 + 12 + 8 + 3]);
		// The continue flag is the last byte, 260.
		assertEquals(1, record[260]);

		// Clearing first makes each assertion below show that DataLoad restored the value.
		GM_Canvas.initData();
		GM_Canvas.is_Continue = false;
		game.canvas.DataLoad();
		assertEquals(2, GM_Canvas.copyOptions);
		assertEquals(3, GM_Canvas.copyLevelsDigitalNum);
		assertEquals(12345, GM_Canvas.copy_end_Num[1][2][3]);
		assertTrue(GM_Canvas.boolean_maplock[1]);
		assertTrue(GM_Canvas.boolean_lock[1][2][3]);
		assertTrue(GM_Canvas.is_Continue);
	}
}
