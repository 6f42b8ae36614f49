/*
 * Hands every image request to DeviceManager.device, so images can be made only after
 * DeviceManager.loadDevice has run. Size and pixel reads go to the backing Bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;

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
		// 0xFFFFFFFF is opaque white.
		return DeviceManager.device.createImage(width, height, false, 0xFFFFFFFF);
	}

	public static Image createRGBImage(int[] rgb, int width, int height,
			boolean processAlpha) {
		return DeviceManager.device.createRGBImage(rgb, width, height, processAlpha);
	}

	/** The Android bitmap that holds the pixels. */
	public abstract Bitmap getBitmap();

	public abstract Graphics getGraphics();

	public abstract boolean isMutable();

	public int getWidth() {
		return getBitmap().getWidth();
	}

	public int getHeight() {
		return getBitmap().getHeight();
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y,
			int width, int height) {
		// Pixels come out as ARGB ints, scanlength apart per row, just as Bitmap.getPixels gives
		// them.
		getBitmap().getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
