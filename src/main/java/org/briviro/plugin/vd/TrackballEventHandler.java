/*
 * Logs each trackball event with its raw screen coordinates and returns false, so the event is
 * never consumed here.
 */
package org.briviro.plugin.vd;

import android.util.Log;
import android.view.MotionEvent;

import org.briviro.plugin.VirtualDevice.TrackballEventListener;

class TrackballEventHandler implements TrackballEventListener {

	@Override
	public boolean onTrackballEvent(final MotionEvent event) {

		final int eventType = event.getAction();
		final int vX = (int) event.getRawX();
		final int vY = (int) event.getRawY();

		Log.d(DefaultVirtualDevice.LOG_TAG, "Trackball event type:" + eventType + "[" + vX + "][" + vY + "]");

		return false;
	}

}
