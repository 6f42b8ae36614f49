package javax.microedition.lcdui;

import java.io.IOException;

import org.briviro.core123.DeviceManager;

/**
 * A MIDP image; the device makes them. Mutable images give a Graphics, immutable ones don't.
 */
public abstract class Image {

	public static Image createImage(String name) throws IOException {
		return DeviceManager.device.createImage(name);
	}

	/** A mutable image, white. */
	public static Image createImage(int width, int height) {
		return DeviceManager.device.createImage(width, height, false, 0xFFFFFFFF);
	}

	public static Image createRGBImage(int[] rgb, int width, int height,
			boolean processAlpha) {
		return DeviceManager.device.createRGBImage(rgb, width, height, processAlpha);
	}

	public abstract Graphics getGraphics();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract boolean isMutable();

	public abstract void getRGB(int[] rgbData, int offset, int scanlength,
			int x, int y, int width, int height);
}
