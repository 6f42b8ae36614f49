/*
 * Draws frames by calling VirtualDeviceManager.drawLayers on the SurfaceHolder's canvas, limited
 * to a dirty rectangle when one is given. finishRepaint tells callers when a draw is over.
 * Creating or resizing the surface redraws everything. Input goes first to VirtualDeviceManager
 * and falls back to the SurfaceView's own handling only when that returns false.
 */
package org.briviro.core123;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.briviro.util.Rect;
import org.briviro.util.SurfaceUpdater;

/**
 * The view that shows the device screen. Drawing runs on the caller's thread through the virtual
 * device's layers; key, touch and trackball events go to its listeners.
 */
public class BriviroView extends SurfaceView implements SurfaceUpdater,
		SurfaceHolder.Callback {

	/** The device's screen buffer. */
	public static Bitmap virtualScreen;

	/**
	 * One Rect reused by every update; updateSurface is synchronized, so two draws never fill it
	 * at once.
	 */
	private final android.graphics.Rect dirtyRect = new android.graphics.Rect();
	/**
	 * volatile so other threads see the value the drawing thread sets; true while no draw is
	 * running.
	 */
	private volatile boolean finishRepaint = true;

	public BriviroView(Context context) {
		super(context);
		getHolder().addCallback(this);
		// Focus lets the device see that this view is already shown, and brings it the keys.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** Reports the repaint finished also when there is no surface to draw on. */
	@Override
	public synchronized void updateSurface(Rect dirty) {
		finishRepaint = false;
		SurfaceHolder holder = getHolder();
		// lockCanvas returns null when there is no surface, e.g. before surfaceCreated or after
		// surfaceDestroyed.
		Canvas canvas = holder.lockCanvas();
		try {
			if (canvas != null) {
				if (dirty != null) {
					// The util Rect is copied field by field into the Android Rect that drawLayers
					// takes.
					dirtyRect.set(dirty.left, dirty.top, dirty.right, dirty.bottom);
				}
				VirtualDeviceManager.drawLayers(canvas, dirty == null ? null : dirtyRect);
			}
		} finally {
			// Only a locked canvas is posted; finishRepaint turns true again even if drawLayers
			// throws.
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
			finishRepaint = true;
		}
	}

	@Override
	public boolean isFinishRepaint() {
		return finishRepaint;
	}

	@Override
	public SurfaceView getSurfaceView() {
		return this;
	}

	@Override
	public Bitmap getVirtualScreen() {
		return virtualScreen;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// null means the whole screen.
		updateSurface(null);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		updateSurface(null);
	}

	/**
	 * Nothing to release; later updates find no canvas and draw nothing.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A true result from the device ends the event here; otherwise the SurfaceView's default
		// handling runs.
		return VirtualDeviceManager.dispatchKey(event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return VirtualDeviceManager.dispatchKey(event) || super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return VirtualDeviceManager.dispatchTouch(event) || super.onTouchEvent(event);
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		return VirtualDeviceManager.dispatchTrackball(event)
				|| super.onTrackballEvent(event);
	}
}
