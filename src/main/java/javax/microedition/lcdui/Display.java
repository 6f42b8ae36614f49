/*
 * Keeps one static current Displayable that every caller shares, whichever MIDlet asks. setCurrent
 * swaps it, tells the old one it is hidden and the new one it is shown, then lets the device
 * switch views. Input reaches only a Canvas; for anything else it is dropped.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

import org.briviro.core123.DeviceManager;

/**
 * The one display of the running MIDlet. It also passes the runtime's input and visibility events to
 * the current Canvas, whose handlers are protected.
 */
public class Display {

	/** Set once when the picture quality changes; VirtualLayer reads and clears it. */
	public static boolean is_chage = false;
	/** High picture quality: while false, a quality change turns smooth scaling off. */
	public static boolean is_gaohuazhi = true;

	private static final Display DISPLAY = new Display();

	/**
	 * Package-visible so Canvas.repaint can check whether it is on screen; null before the first
	 * setCurrent.
	 */
	static Displayable current;

	/**
	 * The MIDlet argument is ignored.
	 */
	public static Display getDisplay(MIDlet m) {
		return DISPLAY;
	}

	/** Never null, so input that comes before any MIDlet is simply dropped. */
	public static Display getCurrentDisplayAccess() {
		return DISPLAY;
	}

	public void setCurrent(Displayable d) {
		Displayable old = current;
		// current is set before the notifications, so a showNotify that repaints already passes
		// Canvas.repaint's check.
		current = d;
		// Setting the same Displayable again sends no hideNotify, only another showNotify.
		if (old != null && old != d) {
			old.hideNotify();
		}
		if (d != null) {
			d.showNotify();
		}
		// The device is told even when d is null.
		DeviceManager.device.updateDisplayable(d);
	}

	public void showNotify() {
		if (current != null) {
			current.showNotify();
		}
	}

	public void hideNotify() {
		if (current != null) {
			current.hideNotify();
		}
	}

	public void keyPressed(int keyCode) {
		// Screens and null get no key or pointer events.
		if (current instanceof Canvas) {
			((Canvas) current).keyPressed(keyCode);
		}
	}

	public void keyReleased(int keyCode) {
		if (current instanceof Canvas) {
			((Canvas) current).keyReleased(keyCode);
		}
	}

	public void keyRepeated(int keyCode) {
		if (current instanceof Canvas) {
			((Canvas) current).keyRepeated(keyCode);
		}
	}

	public void pointerPressed(int x, int y) {
		if (current instanceof Canvas) {
			((Canvas) current).pointerPressed(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		if (current instanceof Canvas) {
			((Canvas) current).pointerReleased(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		if (current instanceof Canvas) {
			((Canvas) current).pointerDragged(x, y);
		}
	}
}
