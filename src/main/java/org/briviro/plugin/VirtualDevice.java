/*
 * Declares the Android-side face of the emulator: full and scaled screen size, creation from the
 * profile, numbered features that can be switched on and off, and the orientation. It also
 * declares the listener and layer types that VirtualDeviceManager keeps.
 */
package org.briviro.plugin;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Properties;

/**
 * Shows the device's screen on the Android display and turns Android input into device input.
 */
public interface VirtualDevice {

	int getFullHeight();

	int getFullWidth();

	void scaleScreen(int width, int height);

	void onCreate(Properties props);

	void onDestroy();

	void turnOnFeature(int ID);

	void turnOffFeature(int ID);

	boolean isFeatureOn(int ID);

	int getDeviceOrientation();

	/**
	 * Returning true consumes the event, and VirtualDeviceManager then offers it to no later
	 * listener.
	 */
	public interface KeyEventListener {
		boolean onKey(KeyEvent event);
	}

	public interface MotionEventListener {
		boolean onTouch(MotionEvent event);
	}

	public interface TrackballEventListener {
		boolean onTrackballEvent(MotionEvent event);
	}

	/** Draws on the surface; dirty is in virtual-screen pixels, null for the whole screen. */
	public interface Layer {
		void onDraw(Canvas canvas, Rect dirty);
	}
}
