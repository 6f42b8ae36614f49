/*
 * Translates Android key events into MIDP key calls on the current Display. Held keys are tracked
 * in DefaultVirtualDevice.PHYSICAL_KEY_STATES, so a DOWN for a key already held becomes a repeat
 * rather than a second press.
 */
package org.briviro.plugin.vd;

import android.util.Log;
import android.view.KeyEvent;

import javax.microedition.lcdui.Display;

import org.briviro.core123.DeviceManager;
import org.briviro.plugin.VirtualDevice.KeyEventListener;

class PhysicalKeyListener implements KeyEventListener {

	public static final int LONGPRESS_INTERVAL = 120;

	int lastReleaseKeycode = 0;
	long lastReleaseTime = 0;

	/**
	 * The thread's body is empty; onKey starts it once.
	 */
	private final Thread keyStateDaemon = new Thread(new Runnable() {
		public void run() {
		}
	});

	@Override
	public boolean onKey(final KeyEvent event) {
		boolean eventHandled = true;

		// Checking for the NEW state keeps start from being called twice, which would throw
		// IllegalThreadStateException.
		if (keyStateDaemon.getState() == Thread.State.NEW) {
			keyStateDaemon.start();
			Log.d(DefaultVirtualDevice.LOG_TAG, "Dispatch physical key state daemon thread start.");
		}

		final int eventType = event.getAction();

		final int keyCode = DeviceManager.device.transNativeKeyCode(event
				.getKeyCode());

		final long eTime = event.getEventTime();

		// Negative translated codes share a slot with their positive value, so -5 and 5 both use
		// index 5.
		final int abs = Math.abs(keyCode);
		// Code 0 and codes of 64 or more cannot be tracked and are returned unhandled.
		if (keyCode == 0 || abs >= DefaultVirtualDevice.PHYSICAL_KEY_STATES.length) {
			return false;
		}

		switch (eventType) {
		case KeyEvent.ACTION_DOWN:
			// A DOWN for a held key is a repeat. If the device has no repeat events, it is dropped
			// but still reported as handled.
			if (DefaultVirtualDevice.PHYSICAL_KEY_STATES[abs]) {
				if (DeviceManager.device.hasRepeatEvents()) {
					Display.getCurrentDisplayAccess().keyRepeated(keyCode);
					Log.d(DefaultVirtualDevice.LOG_TAG,
							"Dispatch physical key event type: REPEAT ["
									+ keyCode + "]");
				}
			} else {
				DefaultVirtualDevice.PHYSICAL_KEY_STATES[abs] = true;
				Display.getCurrentDisplayAccess().keyPressed(keyCode);
				Log.d(DefaultVirtualDevice.LOG_TAG, "Dispatch physical key event type: DOWN ["
						+ keyCode + "]");
			}
			break;

		case KeyEvent.ACTION_UP:
			// Clearing the slot makes the next DOWN of this key a fresh press.
			DefaultVirtualDevice.PHYSICAL_KEY_STATES[abs] = false;
			Display.getCurrentDisplayAccess().keyReleased(keyCode);
			lastReleaseTime = eTime;
			lastReleaseKeycode = keyCode;
			break;

		default:
			Log.d(DefaultVirtualDevice.LOG_TAG, "Unkown key event type:" + eventType + "[" + keyCode
					+ "]");
			eventHandled = false;
		}

		return eventHandled;
	}

}
