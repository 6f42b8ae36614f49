/*
 * Turns Android touch events into MIDP pointer calls on the current Display, mapping display
 * coordinates back into virtual-screen coordinates by undoing the offset and scale set in
 * DefaultVirtualDevice.
 */
package org.briviro.plugin.vd;

import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.lcdui.Display;

import org.briviro.plugin.VirtualDevice.MotionEventListener;

class MotionEventHandler implements MotionEventListener {

	@Override
	public boolean onTouch(final MotionEvent event) {
		boolean eventHandled = true;
		final int eventType = event.getAction();
		final int vX = (int) event.getX();
		final int vY = (int) event.getY();

		// Touches outside the drawn screen area return false, so they are left for other
		// listeners.
		if (DefaultVirtualDevice.deviceRect.contains(vX, vY)) {
			// With screenX 0 and widthS 2.0, a touch at x=300 maps to virtual x=150.
			final int xx = (int) ((vX - DefaultVirtualDevice.screenX) / DefaultVirtualDevice.widthS);
			final int yy = (int) ((vY - DefaultVirtualDevice.screenY) / DefaultVirtualDevice.heightS);

			switch (eventType) {
			case MotionEvent.ACTION_DOWN:
				Display.getCurrentDisplayAccess().pointerPressed(xx, yy);
				break;
			case MotionEvent.ACTION_UP:

				Display.getCurrentDisplayAccess().pointerReleased(xx, yy);
				break;
			case MotionEvent.ACTION_MOVE:

				Display.getCurrentDisplayAccess().pointerDragged(xx, yy);
				break;
			// Other actions, such as extra-pointer events, are only logged, yet the method still
			// reports them handled.
			default:
				Log.w(DefaultVirtualDevice.LOG_TAG, "Unkown pointer event type:" + eventType + "["
						+ xx + "][" + yy + "]");
				break;
			}
		} else {
			eventHandled = false;
		}

		return eventHandled;
	}

}
