/*
 * Tests the MIDP Graphics drawing onto mutable images against MIDP's rules, with a fresh
 * MIDPDevice installed before each test. One test draws a region under all eight transforms and
 * compares every pixel with a grid turned by the helper expected. The others check anchors, clip
 * replacement, the alpha of setColor and drawRGB, and where text falls relative to its anchor.
 * Pixels are read back with getRGB through pixels.
 */
package org.briviro.plugin.device.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.DeviceManager;
import org.briviro.plugin.device.MIDPDevice;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidDisplayGraphicsTest {

	/**
	 * New mutable images start out white, so any pixel nothing was drawn on reads back as this
	 * value.
	 */
	private static final int WHITE = 0xFFFFFFFF;

	@Before
	public void device() {
		// Images and fonts go through DeviceManager.device, so one has to be set before any
		// drawing.
		DeviceManager.device = new MIDPDevice();
	}

	private static int[] pixels(Image img) {
		int[] p = new int[img.getWidth() * img.getHeight()];
		// The scan length equals the width, so pixel (x,y) lands at index y*width+x.
		img.getRGB(p, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
		return p;
	}

	/** MIDP's definition: mirror about the vertical centre if asked, then turn clockwise. */
	private static int[][] expected(int[][] g, boolean mirror, int quarters) {
		// Mirroring reverses each row.
		if (mirror) {
			int[][] m = new int[g.length][g[0].length];
			for (int y = 0; y < g.length; y++)
				for (int x = 0; x < g[0].length; x++)
					m[y][x] = g[y][g[0].length - 1 - x];
			g = m;
		}
		for (int q = 0; q < quarters; q++) {
			// A quarter turn swaps width and height, and r[y][x] takes g[h-1-x][y]. For a 2-row by
			// 3-column grid, r[0][0] is g[1][0], so the bottom-left corner moves to the top-left,
			// which is a clockwise turn.
			int[][] r = new int[g[0].length][g.length];
			for (int y = 0; y < r.length; y++)
				for (int x = 0; x < r[0].length; x++)
					r[y][x] = g[g.length - 1 - x][y];
			g = r;
		}
		return g;
	}

	@Test
	public void drawRegionAppliesEachTransformAndAnchorsTheTurnedSize() {
		// A 5x4 source whose 3x2 region at (1,1) has six distinct colours.
		int[] src = new int[20];
		// The region is stored as 2 rows of 3 columns.
		int[][] region = new int[2][3];
		for (int i = 0; i < 20; i++) {
			// i times 0x0A0B0C never carries between channels; at i = 19 it is 0xBED1E4. All 20
			// colours are distinct and opaque.
			src[i] = 0xFF000000 | i * 0x0A0B0C;
		}
		for (int y = 0; y < 2; y++)
			for (int x = 0; x < 3; x++)
				region[y][x] = src[(y + 1) * 5 + x + 1];
		Image source = Image.createRGBImage(src, 5, 4, false);
		// Each case gives the transform, whether to mirror, and how many clockwise quarter turns
		// follow.
		int[][] cases = { { Sprite.TRANS_NONE, 0, 0 }, { Sprite.TRANS_ROT90, 0, 1 },
				{ Sprite.TRANS_ROT180, 0, 2 }, { Sprite.TRANS_ROT270, 0, 3 },
				{ Sprite.TRANS_MIRROR, 1, 0 }, { Sprite.TRANS_MIRROR_ROT90, 1, 1 },
				{ Sprite.TRANS_MIRROR_ROT180, 1, 2 }, { Sprite.TRANS_MIRROR_ROT270, 1, 3 } };
		for (int[] c : cases) {
			Image dest = Image.createImage(8, 8);
			// The BOTTOM|RIGHT anchor at (6,6) puts the transformed region's last row and column
			// at 5, whatever its turned size.
			dest.getGraphics().drawRegion(source, 1, 1, 3, 2, c[0], 6, 6,
					Graphics.BOTTOM | Graphics.RIGHT);
			int[][] want = expected(region, c[1] == 1, c[2]);
			// For TRANS_ROT90 the region becomes 2 wide and 3 tall, so it covers columns 4 to 5
			// and rows 3 to 5.
			int left = 6 - want[0].length, top = 6 - want.length;
			int[] got = pixels(dest);
			for (int y = 0; y < 8; y++)
				for (int x = 0; x < 8; x++) {
					// Every pixel outside the expected rectangle has to stay white.
					boolean in = x >= left && x < 6 && y >= top && y < 6;
					assertEquals("transform " + c[0] + " at " + x + "," + y,
							in ? want[y - top][x - left] : WHITE, got[y * 8 + x]);
				}
		}
	}

	@Test
	public void anchorsClipColourAndAlphaFollowMidp() {
		Image img = Image.createImage(10, 10);
		Graphics g = img.getGraphics();
		// The alpha byte here is zero; MIDP ignores it, so the fill comes out opaque red.
		g.setColor(0x00FF0000);
		g.setClip(0, 0, 2, 2);
		// The second setClip replaces the first instead of intersecting it, so only the 3 by 3
		// square at (5,5) is filled.
		g.setClip(5, 5, 3, 3);
		g.fillRect(0, 0, 10, 10);
		g.setClip(0, 0, 10, 10);
		Image blue = Image.createRGBImage(new int[] { 0xFF0000FF, 0xFF0000FF,
				0xFF0000FF, 0xFF0000FF }, 2, 2, false);
		// BOTTOM|RIGHT at (10,10) puts the 2 by 2 image at (8,8) to (9,9).
		g.drawImage(blue, 10, 10, Graphics.BOTTOM | Graphics.RIGHT);
		// HCENTER at x 3 puts the 2-wide image at x 2, covering columns 2 and 3, so columns 1 and
		// 4 stay white.
		g.drawImage(blue, 3, 0, Graphics.HCENTER | Graphics.TOP);
		// Anchor 0 acts as TOP|LEFT.
		g.drawImage(blue, 0, 3, 0);
		// With processAlpha true, the 50% black column at x 9, rows 0 and 1, blends with white to
		// about 0x7F or 0x80.
		g.drawRGB(new int[] { 0x80000000, 0x80000000 }, 0, 1, 9, 0, 1, 2, true);
		// With processAlpha false the alpha is ignored, so the pixel at (9,3) becomes opaque
		// black.
		g.drawRGB(new int[] { 0x80000000 }, 0, 1, 9, 3, 1, 1, false);
		int[] p = pixels(img);
		assertEquals("the first clip was replaced", WHITE, p[1 * 10 + 1]);
		assertEquals("alpha of setColor ignored", 0xFFFF0000, p[6 * 10 + 6]);
		assertEquals("outside the clip", WHITE, p[6 * 10 + 8]);
		assertEquals(0xFF0000FF, p[9 * 10 + 9]);
		assertEquals(0xFF0000FF, p[8 * 10 + 8]);
		assertEquals("centred on x 3", WHITE, p[1]);
		assertEquals(0xFF0000FF, p[2]);
		assertEquals(WHITE, p[4]);
		assertEquals(0xFF0000FF, p[3 * 10]);
		// p[9] is (9,0); its blue channel stands for the blended grey.
		int blended = p[9] & 0xFF;
		assertTrue("half black over white: " + blended, blended > 0x70 && blended < 0x90);
		assertEquals(0xFF000000, p[3 * 10 + 9]);
	}

	@Test
	public void textHangsBelowATopAnchorAndAboveABottomOne() {
		Font small = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// Font 0, 0 is the default face and style, in large size.
		assertTrue(Font.getFont(0, 0, Font.SIZE_LARGE).getHeight() > small.getHeight());
		// String width is the sum of the character widths: two characters give twice one.
		assertEquals(2 * small.charWidth('宽'), small.stringWidth("宽宽"));
		// Anchor 0 counts as TOP|LEFT, so the glyph hangs below y 30; with BOTTOM|LEFT it sits
		// above it.
		for (int anchor : new int[] { 0, Graphics.BOTTOM | Graphics.LEFT }) {
			Image img = Image.createImage(40, 60);
			Graphics g = img.getGraphics();
			g.setFont(small);
			g.drawString("宽", 0, 30, anchor);
			int[] p = pixels(img);
			boolean above = false, below = false;
			for (int i = 0; i < p.length; i++) {
				if (p[i] != WHITE) {
					// Index 30*40 is the first pixel of row 30 in the 40-wide image, so this
					// splits the ink into rows above and rows below y 30.
					above |= i < 30 * 40;
					below |= i >= 30 * 40;
				}
			}
			assertTrue("anchor " + anchor, anchor == 0 ? below && !above : above && !below);
		}
	}
}
