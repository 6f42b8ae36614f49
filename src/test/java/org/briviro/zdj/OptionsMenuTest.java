/*
 * Checks the activity's options menu. Item 0 toggles smooth scaling; its effect is measured as the
 * number of distinct colours in one display row across the START item's edge, since smoothing
 * blends pixels into more shades than sharp scaling does. Item 1 opens the About dialog and item 2
 * opens the exit dialog. The RoboMenu is refilled by onPrepareOptionsMenu before each title is
 * read.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Menu;

import java.util.HashSet;
import java.util.Set;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.DeviceManager;
import org.briviro.plugin.vd.DefaultVirtualDevice;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: the activity's options menu switches smooth scaling, shows About and the exit dialog. */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsMenuTest {
	private Game game;

	@After
	public void tearDown() {
		game.stop();
	}

	/** The colours the display shows along the title's row 215 across the START item's left edge. */
	private Set<Integer> displayRow() {
		// targetRect is the area of the display that the 480x320 screen is stretched over, so the
		// bitmap is sized to it.
		Rect target = DefaultVirtualDevice.targetRect;
		Bitmap display = Bitmap.createBitmap(target.width(), target.height(), Bitmap.Config.ARGB_8888);
		Thread loop = GM_MIDlet.midlet.thread;
		// Holding the view stops the game at its next surface update, with that frame painted whole.
		synchronized (DeviceManager.device.getSurfaceUpdater()) {
			game.await(() -> loop.getState() == Thread.State.BLOCKED
					&& loop.getStackTrace()[0].getMethodName().equals("updateSurface"), "a whole frame");
			DefaultVirtualDevice.V_SCREEN.onDraw(new Canvas(display), null);
		}
		Set<Integer> colours = new HashSet<>();
		// The game row and columns are scaled into display pixels. For example, with widthS 2,
		// game x from 300 to 349 covers display x 600 to 699.
		int y = (int) (215 * DefaultVirtualDevice.heightS);
		for (int x = (int) (300 * DefaultVirtualDevice.widthS); x < 350 * DefaultVirtualDevice.widthS; x++) {
			colours.add(display.getPixel(x, y));
		}
		return colours;
	}

	private String title(Menu menu, int item) {
		// The menu is prepared before each read, so the title reflects the current setting.
		game.activity.onPrepareOptionsMenu(menu);
		return menu.getItem(item).getTitle().toString();
	}

	@Test
	public void menuSwitchesSmoothScalingAndShowsAboutAndExit() {
		game = Game.start();
		// The test waits for the START item, so the sampled row lies on the painted title.
		game.await(() -> game.shows(330, 215, 0xD25300), "the START item");
		Menu menu = new RoboMenu(game.activity);
		// The 480x320 screen is stretched over the display, smoothed at first.
		assertEquals(game.activity.getString(R.string.disable_smooth_scale), title(menu, 0));
		Set<Integer> smoothed = displayRow();
		game.activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals(game.activity.getString(R.string.enable_smooth_scale), title(menu, 0));
		Set<Integer> sharp = displayRow();
		// Sharp scaling must give fewer distinct colours than smoothing, and the message shows
		// both sets if it does not.
		assertTrue(sharp + " / " + smoothed, sharp.size() < smoothed.size());
		game.activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals(game.activity.getString(R.string.disable_smooth_scale), title(menu, 0));
		// Switching smoothing back must give exactly the same colour set as at first.
		assertEquals(smoothed, displayRow());

		assertEquals(game.activity.getString(R.string.about), title(menu, 1));
		game.activity.onOptionsItemSelected(menu.getItem(1));
		// Each menu action shows a new dialog, and the latest one shown is the one this action
		// opened.
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals(game.activity.getString(R.string.aboutdetail), shadowOf(about).getMessage().toString());
		about.dismiss();

		assertEquals(game.activity.getString(R.string.exit_briviro), title(menu, 2));
		game.activity.onOptionsItemSelected(menu.getItem(2));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals(game.activity.getString(R.string.sure_exit), shadowOf(exit).getMessage().toString());
	}
}
