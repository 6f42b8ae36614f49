/*
 * Base of everything Display can show: it carries its Android view and reports its type, and it
 * takes its size from the device, so all displayables share one screen size.
 */
package javax.microedition.lcdui;

import android.view.View;

import org.briviro.core123.DeviceManager;

public abstract class Displayable {

	/** The Android view that shows this displayable. */
	View view;

	/** 0 Canvas, 1 GameCanvas, 2 to 4 the Screen types that show their own view. */
	public abstract int getDisplayableType();

	public void setView(View v) {
		view = v;
	}

	public int getWidth() {
		return DeviceManager.device.getWidth();
	}

	public int getHeight() {
		return DeviceManager.device.getHeight();
	}

	/**
	 * Display calls these when this becomes current or stops being current; they do nothing unless
	 * overridden.
	 */
	protected void showNotify() {
	}

	protected void hideNotify() {
	}
}
