package org.briviro.plugin.device.util;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AndroidMutableImage extends Image {

	private final Bitmap bitmap;

	/** Filled with fillColor, made opaque unless hasAlpha. */
	public AndroidMutableImage(int width, int height, boolean hasAlpha,
			int fillColor) {
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(hasAlpha ? fillColor : 0xFF000000 | fillColor);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public Graphics getGraphics() {
		return new AndroidDisplayGraphics(bitmap);
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public boolean isMutable() {
		return true;
	}

	@Override
	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y,
			int width, int height) {
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}
}
