/*
 * Exercises game classes directly, without the game loop. Hand-built Map objects are passed
 * through getOneTile and getRandomMap, and the test checks that the rearranged ground keeps its
 * number of gap columns. The file also checks that CG.paint_CG reports the opening finished when
 * there are no logos, that Sprite.setNexus links both sprites, and that Animation.getIdinArray
 * finds a name by its content.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.DeviceManager;
import org.briviro.core123.Host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The game's parts on their own: a level map's segments, the logo sequence, sprite links, lookups. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePartsTest {

	/** A 120-column map, 10 rows high, with ground in its last 3 rows and the given gap columns. */
	private static Map map(int... gaps) {
		// Tile value 4 fills rows 7 to 9 as ground and -1 marks empty cells. Each gap column is
		// then emptied in those three rows.
		Map map = new Map();
		map.tileW = map.tileH = 16;
		map.tileWSize = 120;
		map.Fact_tileHSize = 10;
		// tileHSize is larger than Fact_tileHSize by 80 rows; the array is sized to match.
		map.tileHSize = 90; // LoadMap adds 80 empty rows
		map.tileGroup = new short[1][90][120];
		for (int row = 0; row < 90; row++) {
			for (int col = 0; col < 120; col++) {
				map.tileGroup[0][row][col] = (short) (row >= 7 && row < 10 ? 4 : -1);
			}
		}
		for (int col : gaps) {
			for (int row = 7; row < 10; row++) {
				map.tileGroup[0][row][col] = -1;
			}
		}
		return map;
	}

	/**
	 * The count covers columns whose row-9 tile is not passable. For example, map(0, 60) gives 120
	 * - 2 = 118.
	 */
	private static int groundColumns(Map map) {
		int count = 0;
		for (int col = 0; col < map.tileWSize; col++) {
			count += map.getTilePassage(0, 9, col) ? 0 : 1;
		}
		return count;
	}

	@Test
	public void levelMapsWithAGapAtTheStartOrOnlyAFewGapsAreCutAndLaidOut() {
		// Options 0 selects the easy difficulty before the maps are laid out.
		GM_Canvas.options = 0;
		// A gap in the first column: the segment search must not look left of it.
		Map first = map(0, 60);
		first.getOneTile();
		first.getRandomMap();
		// The 118 solid columns show that both gap columns survive the rearrangement.
		assertEquals(118, groundColumns(first));

		// Five gaps are too few for one shuffle group: the segments are laid out all the same.
		Map few = map(20, 40, 60, 80, 100);
		few.getOneTile();
		few.getRandomMap();
		// The count is 120 minus the 5 gap columns.
		assertEquals(115, groundColumns(few));
	}

	@Test
	public void withoutLogosTheOpeningSequenceIsOver() {
		// A device is loaded from a started host activity before CG is created. paint_CG is then
		// called with a null Graphics and returns true when LOGO_NUM is 0.
		DeviceManager.loadDevice(Host.start(null).activity);
		SendMessage.LOGO_NUM = 0;
		assertTrue(new CG().paint_CG(null, 0, 0));
	}

	@Test
	public void spritesLinkBothWays() {
		Sprite a = new Sprite(), b = new Sprite();
		a.setNexus(b);
		assertSame(a, b.nexus);
	}

	@Test
	public void animationNamesAreFoundByContent() {
		// new String makes a separate object with the same content, so finding index 1 requires a
		// comparison by equals, not by identity.
		assertEquals(1, Animation.getIdinArray(new String[] { "run", "jump" }, new String("jump")));
	}
}
