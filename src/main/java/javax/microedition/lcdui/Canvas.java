/*
 * Base for screens that the MIDlet paints itself. Display sends input to the protected handlers,
 * which do nothing until a subclass overrides them. repaint paints straight into the device's
 * screen buffer.
 */
package javax.microedition.lcdui;

import org.briviro.core123.DeviceManager;

public abstract class Canvas extends Displayable {

	/**
	 * Game action numbers as MIDP defines them.
	 */
	public static final int UP = 1;
	public static final int DOWN = 6;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int FIRE = 8;
	public static final int GAME_A = 9;
	public static final int GAME_B = 10;
	public static final int GAME_C = 11;
	public static final int GAME_D = 12;

	/**
	 * Key codes are the digits' character codes, so KEY_NUM5 is 53.
	 */
	public static final int KEY_NUM1 = '1';
	public static final int KEY_NUM2 = '2';
	public static final int KEY_NUM4 = '4';
	public static final int KEY_NUM5 = '5';
	public static final int KEY_NUM6 = '6';
	public static final int KEY_NUM8 = '8';

	@Override
	public int getDisplayableType() {
		// Type 0 tells the device this is a plain Canvas.
		return 0;
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	/**
	 * Paints at once into the device's screen buffer and pushes it to the surface; a Canvas that is
	 * not shown is not painted.
	 */
	public final void repaint() {
		if (Display.current != this) {
			return;
		}
		Graphics g = DeviceManager.device.getGraphics();
		DeviceManager.device.refreshscreenBuffer();
		paint(g);
		DeviceManager.device.repaint();
	}

	public final void serviceRepaints() {
		// Waiting for pending paints is left wholly to the device.
		DeviceManager.device.serviceRepaints();
	}

	/**
	 * Does nothing: the size stays the device's either way.
	 */
	public void setFullScreenMode(boolean mode) {
	}
}
