/*
 * Owns one ARGB_8888 bitmap that MIDP code draws into through Graphics objects made on demand.
 */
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
		// Without alpha the fill is forced opaque: 0x123456 becomes 0xFF123456.
		bitmap.eraseColor(hasAlpha ? fillColor : 0xFF000000 | fillColor);
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public Graphics getGraphics() {
		// Each call gives a new Graphics with colour, font and clip reset, and all of them draw on
		// the same bitmap.
		return new AndroidDisplayGraphics(bitmap);
	}

	@Override
	public boolean isMutable() {
		return true;
	}
}
