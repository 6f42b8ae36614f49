/*
 * Wraps a Bitmap as a MIDP image that refuses drawing: getGraphics always throws and isMutable is
 * false.
 */
package org.briviro.plugin.device.util;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AndroidImmutableImage extends Image {

	private final Bitmap bitmap;

	public AndroidImmutableImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** A snapshot of the mutable image; later drawing on it doesn't show here. */
	public AndroidImmutableImage(AndroidMutableImage image) {
		// copy(..., false) makes a separate, unmodifiable bitmap with the same pixel format.
		this(image.getBitmap().copy(image.getBitmap().getConfig(), false));
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public Graphics getGraphics() {
		throw new IllegalStateException("Image is immutable");
	}

	@Override
	public boolean isMutable() {
		return false;
	}
}
