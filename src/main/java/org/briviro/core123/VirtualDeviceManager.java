/*
 * Keeps one process-wide virtual device and four registration lists in static fields, so every
 * caller shares them. Listeners and layers are added once each. The dispatch methods walk a list
 * in registration order and stop at the first listener that returns true. drawLayers paints every
 * layer in order, so later layers cover earlier ones. recycle empties all four lists but leaves
 * virtualDevice as it is.
 */
package org.briviro.core123;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.briviro.plugin.VirtualDevice;
import org.briviro.plugin.VirtualDevice.KeyEventListener;
import org.briviro.plugin.VirtualDevice.Layer;
import org.briviro.plugin.VirtualDevice.MotionEventListener;
import org.briviro.plugin.VirtualDevice.TrackballEventListener;
import org.briviro.plugin.vd.DefaultVirtualDevice;

/**
 * Holds the virtual device and the listeners and layers it registers. BriviroView hands each
 * event to the listeners in order until one takes it, and draws the layers in order.
 */
public class VirtualDeviceManager {

	/**
	 * Null until loadVirtualDevice runs, and assigned only after onCreate returns, so readers
	 * never see a device that isn't set up yet.
	 */
	public static VirtualDevice virtualDevice;

	private static final ArrayList KEY_LISTENERS = new ArrayList();
	private static final ArrayList MOTION_LISTENERS = new ArrayList();
	private static final ArrayList TRACKBALL_LISTENERS = new ArrayList();
	private static final ArrayList LAYERS = new ArrayList();

	public static void loadVirtualDevice(Activity activity) {
		VirtualDevice vd = new DefaultVirtualDevice();
		vd.onCreate(DeviceManager.profile);
		virtualDevice = vd;
	}

	/**
	 * contains uses equals, so registering the same listener twice keeps one entry, and that
	 * listener still gets each event once.
	 */
	private static void add(ArrayList list, Object o) {
		if (!list.contains(o)) {
			list.add(o);
		}
	}

	public static void addKeyEventListener(KeyEventListener l) {
		add(KEY_LISTENERS, l);
	}

	public static void addMotionEventListener(MotionEventListener l) {
		add(MOTION_LISTENERS, l);
	}

	public static void addTrackballEventListener(TrackballEventListener l) {
		add(TRACKBALL_LISTENERS, l);
	}

	public static void addLayer(Layer layer) {
		add(LAYERS, layer);
	}

	public static void recycle() {
		KEY_LISTENERS.clear();
		MOTION_LISTENERS.clear();
		TRACKBALL_LISTENERS.clear();
		LAYERS.clear();
	}

	static boolean dispatchKey(KeyEvent e) {
		// Earlier registrations win: if the first listener returns true for a key, the second
		// never sees it.
		for (int i = 0; i < KEY_LISTENERS.size(); i++) {
			if (((KeyEventListener) KEY_LISTENERS.get(i)).onKey(e)) {
				return true;
			}
		}
		return false;
	}

	static boolean dispatchTouch(MotionEvent e) {
		for (int i = 0; i < MOTION_LISTENERS.size(); i++) {
			if (((MotionEventListener) MOTION_LISTENERS.get(i)).onTouch(e)) {
				return true;
			}
		}
		return false;
	}

	static boolean dispatchTrackball(MotionEvent e) {
		for (int i = 0; i < TRACKBALL_LISTENERS.size(); i++) {
			if (((TrackballEventListener) TRACKBALL_LISTENERS.get(i)).onTrackballEvent(e)) {
				return true;
			}
		}
		return false;
	}

	/** dirty is in virtual-screen pixels, null for the whole screen. */
	static void drawLayers(Canvas canvas, Rect dirty) {
		for (int i = 0; i < LAYERS.size(); i++) {
			((Layer) LAYERS.get(i)).onDraw(canvas, dirty);
		}
	}
}
