/*
 * Holds, in static fields, the geometry that maps the emulated screen bitmap onto the Android
 * display, and registers the input listeners and drawing layer that read it. onCreate first calls
 * setupScreen to take the virtual screen bitmap and record its size. It then rescales to the full
 * display size, so widthS and heightS become display-to-virtual ratios. targetRect is the drawn
 * destination size, and deviceRect is the same area offset by screenX/screenY. MotionEventHandler
 * uses these to map touches back, and VirtualLayer uses them to draw. Feature -13 toggles
 * smoothScale, which selects the filtering scalePaint and is also exposed as a menu item.
 */
package org.briviro.plugin.vd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.util.Log;

import java.util.Properties;

import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.OptionMenuManager;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.VirtualDevice;
import org.briviro.plugin.VirtualDevice.KeyEventListener;
import org.briviro.plugin.VirtualDevice.Layer;
import org.briviro.plugin.VirtualDevice.MotionEventListener;
import org.briviro.plugin.VirtualDevice.TrackballEventListener;
import org.briviro.util.OptionMenuItem;

public class DefaultVirtualDevice implements VirtualDevice {

	public static final String LOG_TAG = "VirtualDevice";

	static Bitmap screenBuffer;

	public static int screenX;
	public static int screenY;

	public static float widthS;
	public static float heightS;

	public static int max = 2;

	public static int screenWidth;
	public static int screenHeight;
	public static int x1;
	public static int x2;
	public static int y1;
	public static int y2;
	public static int num;
	public static int pointID;

	/**
	 * Reads the current volume of the music stream from the activity's AudioManager.
	 */
	public int deviceVolume() {
		AudioManager audioManager = (AudioManager) JavaApplicationManager
				.getInstance().getAndroidActivityProxy().getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

	}

	@Override
	public int getFullHeight() {
		return JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
	}

	@Override
	public int getFullWidth() {
		return JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
	}

	/**
	 * Only right and bottom are ever set here, so the drawn destination always starts at 0,0
	 * before the layer's translate.
	 */
	public static final Rect targetRect = new Rect();
	public static final Rect deviceRect = new Rect();

	static final Paint scalePaint = new Paint();

	/**
	 * Indexed by the absolute translated key code; the length of 64 also bounds which codes
	 * PhysicalKeyListener accepts.
	 */
	static final boolean[] PHYSICAL_KEY_STATES = new boolean[64];

	public static final KeyEventListener PHYSICAL_KEY_EVENT_LISTENER = new PhysicalKeyListener();
	public static final MotionEventListener MOTION_EVENT_LISTENER = new MotionEventHandler();
	public static final TrackballEventListener TRACKBALL_EVENT_LISTENER = new TrackballEventHandler();
	public static final Layer V_SCREEN = new VirtualLayer();

	public static final String[] realKeyState = { "DOWN", "UP" };

	public static final int ACTION_POINTER_2_MOVE = 263;// 触屏第二点移动
	public static int act1, act2;

	/** Update Scale Size while update device properties. */
	@Override
	public void scaleScreen(final int width, final int height) {
		// Example with a 240x320 virtual screen on a 480x800 display: targetRect becomes
		// 0,0,480,800, deviceRect becomes 0,0,480,800 with a zero offset, widthS is 2.0 and
		// heightS is 2.5.
		if (targetRect.right != width)
			targetRect.right = width;
		if (targetRect.bottom != height)
			targetRect.bottom = height;

		if (deviceRect.left != screenX)
			deviceRect.left = screenX;
		if (deviceRect.top != screenY)
			deviceRect.top = screenY;

		if (deviceRect.right != screenX + width)
			deviceRect.right = screenX + width;
		if (deviceRect.bottom != screenY + height)
			deviceRect.bottom = screenY + height;

		// screenWidth and screenHeight must already be set by setupScreen. Float division by zero
		// would give Infinity rather than throw.
		widthS = width / (float) screenWidth;
		heightS = height / (float) screenHeight;

		// Check is it scale.
		if (widthS != 1f || heightS != 1f) {
			smoothScale = true;
		}

		Log.d(LOG_TAG, "Scale Screen width is " + widthS + " and height is "
				+ heightS + ", smooth scale is " + smoothScale);
	}

	public void setupScreen() {

		screenBuffer = DeviceManager.device.getSurfaceUpdater()
				.getVirtualScreen();
		screenWidth = screenBuffer.getWidth();
		screenHeight = screenBuffer.getHeight();
		// The first scaling uses the bitmap's own size, giving factors of exactly 1.
		scaleScreen(screenWidth, screenHeight);

		// Setup the strategy while scaling .
		scalePaint.setFilterBitmap(true);
	}

	public static boolean smoothScale = false;

	/**
	 * Carries a reference to this device so the menu can query and toggle feature -13.
	 */
	public final OptionMenuItem SMOOTH_SCALE_OPTIONMENU_ITEM = new SmoothScaleMenuItem(
			this);

	@Override
	public void onCreate(final Properties props) {

		// A zero origin puts deviceRect at the display's top-left corner.
		screenX = 0;
		screenY = 0;

		setupScreen();
		Log.i("屏幕", getFullWidth() + "///");
		// Replaces the 1:1 scaling with a stretch to the whole display; width and height are
		// scaled independently, so the aspect ratio is not kept.
		scaleScreen(getFullWidth(), getFullHeight());

		VirtualDeviceManager.addKeyEventListener(PHYSICAL_KEY_EVENT_LISTENER);
		// Touch input is routed only when the emulated device reports pointer support.
		if (DeviceManager.device.hasPointerEvents())
			VirtualDeviceManager.addMotionEventListener(MOTION_EVENT_LISTENER);
		VirtualDeviceManager.addTrackballEventListener(TRACKBALL_EVENT_LISTENER);
		VirtualDeviceManager.addLayer(V_SCREEN);
		OptionMenuManager.addOptionMenuItem(SMOOTH_SCALE_OPTIONMENU_ITEM);

		Log.i(LOG_TAG,
				"Device properties loading complete . Screen width is "
						+ targetRect.width() + " and height is "
						+ targetRect.height());

	}

	@Override
	public void onDestroy() {

		VirtualDeviceManager.recycle();
	}

	@Override
	public void turnOnFeature(final int ID) {

		switch (ID) {
		// -13 matches the id returned by SmoothScaleMenuItem.getId.
		case -13:
			smoothScale = true;
			break;
		default:
			Log.d(LOG_TAG, "Turn on Virtual Device Feature:" + ID);
			break;
		}

	}

	@Override
	public void turnOffFeature(final int ID) {
		switch (ID) {
		case -13:
			smoothScale = false;
			break;
		default:
			Log.d(LOG_TAG, "Turn off Virtual Device Feature:" + ID);
			break;
		}

	}

	@Override
	public boolean isFeatureOn(final int ID) {
		// Every id except -13 reports false.
		switch (ID) {
		case -13:
			return smoothScale;
		}
		return false;
	}

	@Override
	public int getDeviceOrientation() {
		return 4;
	}
}
