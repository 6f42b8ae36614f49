/*
 * Builds BriviroActivity under Robolectric, keeps the GM_MIDlet canvas and its game thread, and
 * turns coordinates on the game screen into touch events on the surface view. The game loop runs
 * on its own thread in real time, so every wait polls a condition while idling the main looper and
 * sleeping, and gives up after 20 s. Checks that need a complete frame either hold the view's
 * monitor or inspect the game thread's stack, so they catch the loop between frames. A test must
 * call stop at its end, which ends the loop and destroys the activity.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.microedition.media.MySoundPool;


import org.briviro.core123.BriviroView;
import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.plugin.vd.DefaultVirtualDevice;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Test helper: starts the app as a user does (BriviroActivity, which launches GM_MIDlet) and plays
 * it through BriviroView: touches in the game's 480x320 coordinates, and the Back key. The game
 * runs on its own thread in real time, so every wait idles the main looper until a condition holds.
 */
public final class Game {
	/**
	 * Kept so that stop can pause, stop and destroy the activity.
	 */
	public final ActivityController<BriviroActivity> controller;
	public final BriviroActivity activity;
	/**
	 * Read from the static GM_MIDlet.canvas after setup(), once onCreate has started the MIDlet.
	 */
	public final GM_Canvas canvas;
	/** Every MediaPlayer the app has created (the tracks Player plays), oldest first. */
	public final List<MediaPlayer> players = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Used by onFrame and painting to inspect the game thread's state and stack.
	 */
	private final Thread gameThread;

	private Game() {
		// The host's media players accept every stream (Robolectric's MediaPlayer needs this).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// The listener is registered before setup(), so players created during the launch are
		// recorded too.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(BriviroActivity.class).setup();
		activity = controller.get();
		canvas = GM_MIDlet.canvas;
		gameThread = GM_MIDlet.midlet.thread;
	}

	/** Starts the app as the launcher does. */
	public static Game launch() {
		return new Game();
	}

	/** Starts the app and waits until the logos are over and the title shows. */
	public static Game start() {
		Game game = new Game();
		// CGvisible false together with STATE 1 means the opening sequence has ended and the title
		// is showing.
		game.await(() -> !game.canvas.CGvisible && GM_Canvas.STATE == 1, "the title screen");
		return game;
	}

	/** Idles the main looper until the condition holds; fails after 20 s. */
	public void await(BooleanSupplier condition, String what) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			// The deadline is checked only while the condition is false, so a condition that
			// already holds returns at once.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Each turn gives the game thread 20 ms of real time.
			idle(20);
		}
	}

	/** Lets the game run for about n frames (50 ms each). */
	public void frames(int n) {
		// For example, frames(3) sleeps about 150 ms.
		idle(n * 50);
	}

	private void idle(long ms) {
		// The main looper is idled both before and after the sleep, so messages posted by the game
		// thread during the sleep run before the caller checks again.
		shadowOf(Looper.getMainLooper()).idle();
		SystemClock.sleep(0);
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// The interrupt is rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View view() {
		return DeviceManager.device.getSurfaceUpdater().getSurfaceView();
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// The game coordinate is scaled by the device's scale and offset to the screen position.
		// The extra 0.5 aims at the pixel centre, so the reverse mapping lands back on x. For
		// example, with a scale of 2 and offset 0, x 360 becomes 720.5.
		float wx = x * DefaultVirtualDevice.widthS + DefaultVirtualDevice.screenX + 0.5f;
		float wy = y * DefaultVirtualDevice.heightS + DefaultVirtualDevice.screenY + 0.5f;
		view().dispatchTouchEvent(MotionEvent.obtain(t, t, action, wx, wy, 0));
	}

	public void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void drag(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap: press, three frames for the game to read it, release, three frames. */
	public void tap(int x, int y) {
		// The three-frame pauses matter because the game polls its input once per frame, so a
		// press and release with no frame between them could be missed.
		press(x, y);
		frames(3);
		release(x, y);
		frames(3);
	}

	/** The Android Back key, as the activity receives it. */
	public void back() {
		// The down and up events both go through the activity, as a hardware key would.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(3);
	}

	/** A key of the device, such as the D-pad, as the activity receives it. */
	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(3);
	}

	/** Waits for the game state. */
	public void awaitState(int state) {
		await(() -> GM_Canvas.STATE == state, "state " + state + " (now " + GM_Canvas.STATE + ")");
	}

	/** The MIDP screen buffer (read it under NATIVE graphics). */
	public Bitmap screen() {
		return BriviroView.virtualScreen;
	}

	/** Whether the screen shows about this colour at (x, y); the buffer is RGB_565. */
	public boolean shows(int x, int y, int rgb) {
		int p = screen().getPixel(x, y);
		// Shifts 0, 8 and 16 compare the blue, green and red bytes in turn. Each channel may
		// differ by up to 8, because RGB_565 drops the low bits: a difference of 8 passes and 9
		// fails.
		for (int shift = 0; shift <= 16; shift += 8) {
			if (Math.abs((p >> shift & 0xFF) - (rgb >> shift & 0xFF)) > 8) {
				return false;
			}
		}
		return true;
	}

	/** The media players now playing. */
	public List<MediaPlayer> playing() {
		// The list's own lock must be held while streaming, because the create listener can add
		// players at the same time.
		synchronized (players) {
			return players.stream().filter(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.STARTED)
					.collect(Collectors.toList());
		}
	}

	/** The sound pool of effect id (0 touch, 1 failure, 2 winning). */
	public ShadowSoundPool effect(int id) throws ReflectiveOperationException {
		// The private field pool is read by reflection from the MySoundPool that
		// GM_Canvas.mysounds holds for this id.
		Field pool = MySoundPool.class.getDeclaredField("pool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(GM_Canvas.mysounds[id]));
	}

	/**
	 * Checks a whole frame of the screen now shown: after two frames' time, the game thread is held
	 * where it hands its next painted frame to the view (BriviroView.updateSurface is synchronized),
	 * so no paint is half done while the check reads.
	 */
	public boolean onFrame(BooleanSupplier check) {
		// Two frames first ensure that the frame the check expects has been painted at least once.
		frames(2);
		synchronized (view()) {
			// With the view's monitor held here, BLOCKED means the game thread is waiting to enter
			// updateSurface. The monitor is released when the check returns, and the game thread
			// then continues.
			await(() -> gameThread.getState() == Thread.State.BLOCKED, "a painted frame");
			return check.getAsBoolean();
		}
	}

	/** Taps the right half until the chicken jumps. */
	public void jump() {
		// The tap runs inside the condition, so every poll taps again, six frames each, until
		// Role_UP_Count is positive.
		await(() -> {
			tap(400, 200);
			return canvas.Role.Role_UP_Count > 0;
		}, "a jump");
	}

	/** Taps through the tip and ready screens until play begins. */
	public void enterPlay() {
		await(() -> GM_Canvas.STATE == 10 || GM_Canvas.STATE == 11, "the tip or ready screen");
		// There are at most two taps, one for the tip and one for the ready screen. The loop stops
		// early once play has begun.
		for (int i = 0; i < 2 && GM_Canvas.STATE != 12; i++) {
			tap(240, 160);
		}
		awaitState(12);
	}

	/** Plays the level: one jump just before the gap (columns 60-65), then on to the roost. */
	public void playToRoost() {
		// Column 57 leaves three columns of run-up before the gap.
		jumpAt(57);
		await(() -> GM_Canvas.is_Success, "the roost");
	}

	/**
	 * Waits, without idling the main looper, until the condition holds and the game thread is
	 * inside GM_Canvas.paint, then runs the action on this thread.
	 */
	public void whilePainting(BooleanSupplier condition, Runnable action) {
		// The main looper is not idled here, so only the game thread moves on while the loop
		// spins.
		long end = System.currentTimeMillis() + 20000;
		// painting() first: its call into the VM makes each turn read the condition afresh.
		while (!painting() || !condition.getAsBoolean()) {
			assertTrue("timed out waiting for a frame", System.currentTimeMillis() <= end);
		}
		action.run();
	}

	private boolean painting() {
		// The check is true when any frame on the game thread's stack is GM_Canvas.paint, not just
		// the top frame.
		for (StackTraceElement e : gameThread.getStackTrace()) {
			if (e.getClassName().equals(GM_Canvas.class.getName()) && e.getMethodName().equals("paint")) {
				return true;
			}
		}
		return false;
	}

	/** Ends the game loop and closes the activity, so no game thread outlives the test. */
	public void stop() {
		// Clearing is_run asks the loop to finish. The wait then lasts until the application
		// manager no longer has a current MIDlet, and only after that is the activity's lifecycle
		// wound down.
		canvas.is_run = false;
		await(() -> JavaApplicationManager.getInstance().getCurrentMIDlet() == null, "the game loop to end");
		controller.pause().stop().destroy();
	}

	/** The map column the chicken is in (the maps have 16 px tiles). */
	public int column() {
		// The integer division truncates to whole tiles. For example, Role_S_X 980 with Map_S_X 20
		// gives 960 / 16 = 60, the first gap column.
		return (canvas.Role.Role_S_X - canvas.Map.Map_S_X) / 16;
	}

	/** From the title: start, then the first map; waits for level select. */
	public void toLevelSelect() {
		// START is at 325,215 on the title and world 1 is at 100,60 on map select; states 8 and 9
		// confirm that each tap took effect.
		tap(325, 215);
		awaitState(8);
		tap(100, 60);
		awaitState(9);
	}

	/** From level select: enters the level shown, through the tip and ready screens into play. */
	public void play() {
		// The tap hits the level preview, which enters the level.
		tap(240, 150);
		enterPlay();
	}

	/** Jumps (a tap on the right) once the chicken has reached the column. */
	public void jumpAt(int column) {
		await(() -> column() >= column, "column " + column);
		tap(400, 200);
	}
}
