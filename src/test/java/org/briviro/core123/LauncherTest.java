/*
 * Tests the MIDlet launcher end to end through a Host. launch runs host start, device load,
 * virtual device load and the launch request in that order. SmallMIDlet makes its SmallCanvas
 * current in its constructor and counts startApp and pauseApp calls; the canvas records key and
 * pointer input as text and counts hideNotify calls. The tests check the missing-MIDlet toasts,
 * painting into the screen buffer, touch scaling, key codes, pause and resume, platform requests,
 * destroying the MIDlet, and the options menu.
 */
package org.briviro.core123;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.briviro.MIDPTestRunner;
import org.briviro.plugin.device.MIDPDevice;
import org.briviro.zdj.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	/**
	 * Loaded by name through the host's manifest value; it has to be public with a public
	 * no-argument constructor.
	 */
	public static class SmallMIDlet extends MIDlet {
		/**
		 * Static, so tests can reach the canvas without going through the MIDlet.
		 */
		public static SmallCanvas canvas;
		/**
		 * Counters the lifecycle assertions read.
		 */
		int started, paused;

		public SmallMIDlet() {
			canvas = new SmallCanvas();
			Display.getDisplay(this).setCurrent(canvas);
		}

		public void startApp() {
			started++;
		}

		public void pauseApp() {
			paused++;
		}

		public void destroyApp(boolean unconditional) {
		}
	}

	/**
	 * Every input callback appends to input, so a single string shows the order of events.
	 */
	public static class SmallCanvas extends Canvas {
		public String input = "";
		int hidden;

		protected void paint(Graphics g) {
			// 0xFF0000 is red; the buffer pixel is then read back as 0xFFFF0000 with full alpha.
			g.setColor(0xFF0000);
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		protected void keyPressed(int keyCode) {
			input += " key " + keyCode;
		}

		protected void keyReleased(int keyCode) {
			input += " release " + keyCode;
		}

		protected void pointerPressed(int x, int y) {
			input += " press " + x + "," + y;
		}

		protected void hideNotify() {
			hidden++;
		}
	}

	/**
	 * The devices must be loaded before requestMIDletLauncher, which looks up the MIDlet name
	 * through the host.
	 */
	private static Host launch(String midlet) {
		Host host = Host.start(midlet);
		DeviceManager.loadDevice(host.activity);
		VirtualDeviceManager.loadVirtualDevice(host.activity);
		JavaApplicationManager.getInstance().requestMIDletLauncher();
		return host;
	}

	@Test
	public void launcherSaysWhenNoMIDletIsNamedOrFound() {
		// With no name the launcher shows one toast; with a name that is not a class it shows a
		// different one.
		Host host = launch(null);
		assertEquals(host.activity.getString(R.string.no_midlet_found),
				ShadowToast.getTextOfLatestToast());
		host = launch("org.briviro.zdj.NoSuchMIDlet");
		assertEquals(host.activity.getString(R.string.midlet_not_found),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(qualifiers = "w960dp-h640dp")
	public void launchedMIDletShowsItsCanvasAndGetsInputAndLifecycle() throws Exception {
		Host host = launch(SmallMIDlet.class.getName());
		JavaApplicationManager jam = JavaApplicationManager.getInstance();
		SmallMIDlet midlet = (SmallMIDlet) jam.getCurrentMIDlet();
		// Launching constructs the MIDlet and calls startApp once.
		assertEquals(1, midlet.started);
		BriviroView view = (BriviroView) DeviceManager.device.getSurfaceUpdater();
		// The runtime's view is placed as the first child of the activity's content frame.
		assertSame(view, ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0));

		SmallMIDlet.canvas.repaint();
		SmallMIDlet.canvas.serviceRepaints();
		// serviceRepaints has painted by the time it returns, so the last pixel of the 480 by 320
		// buffer, at (479,319), is already red.
		assertEquals(0xFFFF0000, MIDPDevice.screenBuffer.getPixel(479, 319));

		// The screen is stretched over the 960x640 display; touches come back in screen pixels.
		long t = SystemClock.uptimeMillis();
		// The view is 960 by 640 for a 480 by 320 screen, so a touch at (480,160) arrives as
		// (240,80).
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 480, 160, 0));
		for (int i = 0; i < 2; i++) {
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		}
		// Each left press and release reaches the canvas as -3, in event order.
		assertEquals(" press 240,80 key -3 release -3 key -3 release -3", SmallMIDlet.canvas.input);

		jam.notifyPaused();
		jam.notifyResumed();
		// Pausing calls pauseApp and hideNotify once each; resuming calls startApp again, so it
		// has run twice in all.
		assertEquals(1, midlet.paused);
		assertEquals(1, SmallMIDlet.canvas.hidden);
		assertEquals(2, midlet.started);

		// The listener accepts only tel: URLs, and platformRequest returns its answer.
		jam.setPlatformRequestListener(url -> url.startsWith("tel:"));
		assertTrue(midlet.platformRequest("tel:123"));
		// Destroying the MIDlet clears the current MIDlet and finishes the host activity.
		midlet.notifyDestroyed();
		assertNull(jam.getCurrentMIDlet());
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void optionsMenuTogglesSmoothScaleAndOffersAboutAndExit() {
		// The options menu works even when no MIDlet was launched.
		Host host = launch(null);
		Menu menu = new RoboMenu(host.activity);
		OptionMenuManager.onPrepareOptionsMenu(menu);
		// The items are the smooth-scale toggle, About and Exit, in that order.
		assertEquals(3, menu.size());
		String before = menu.getItem(0).getTitle().toString();
		OptionMenuManager.onOptionsItemSelected(menu.getItem(0));
		OptionMenuManager.onPrepareOptionsMenu(menu);
		String after = menu.getItem(0).getTitle().toString();
		// Smooth scaling starts on, so the toggle's title changes from the disable text to the
		// enable text after one selection.
		assertTrue(before + " / " + after, before.equals(host.activity.getString(R.string.disable_smooth_scale))
				&& after.equals(host.activity.getString(R.string.enable_smooth_scale)));
		OptionMenuManager.onOptionsItemSelected(menu.getItem(1));
		OptionMenuManager.onOptionsItemSelected(menu.getItem(2));
		// About and Exit go through the host, so they show up only in its call list.
		assertTrue(host.calls.contains("showAbout") && host.calls.contains("showExit"));
	}
}
