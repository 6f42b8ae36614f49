/*
 * Draws the virtual screen bitmap onto the Android canvas at the screenX/screenY offset. It draws
 * 1:1 when both scale factors are 1, and otherwise stretches the bitmap into targetRect,
 * optionally with filtering.
 */
package org.briviro.plugin.vd;

import android.graphics.Canvas;
import android.graphics.Rect;

import javax.microedition.lcdui.Display;

import org.briviro.plugin.VirtualDevice.Layer;

class VirtualLayer implements Layer {

	private final Rect clip = new Rect();

	@Override
	public void onDraw(final Canvas canvas, final Rect dirty) {

		// Nothing is drawn until setupScreen has captured the bitmap.
		if (DefaultVirtualDevice.screenBuffer != null) {
			// The matching restore undoes both the translate and any clip, so they do not leak
			// into later layers.
			canvas.save();
			// Translate to set up a offset while drawing.
			canvas.translate(DefaultVirtualDevice.screenX, DefaultVirtualDevice.screenY);

			// rect is not null if the current virtual screen should be dirtied
			// region .
			if (dirty != null) {
				// dirty is in virtual coordinates and is scaled into display space; a dirty right
				// edge of 100 with widthS 2.0 clips at 200.
				clip.left = (int) (dirty.left * DefaultVirtualDevice.widthS);
				clip.top = (int) (dirty.top * DefaultVirtualDevice.heightS);
				clip.right = (int) (dirty.right * DefaultVirtualDevice.widthS);
				clip.bottom = (int) (dirty.bottom * DefaultVirtualDevice.heightS);
				canvas.clipRect(clip);
			}

			if (DefaultVirtualDevice.widthS == 1f && DefaultVirtualDevice.heightS == 1f) {
				canvas.drawBitmap(DefaultVirtualDevice.screenBuffer, 0, 0, null);
			} else {
				// A null source rectangle draws the whole bitmap. A null paint means no filtering.
				canvas.drawBitmap(/* Bitmap */DefaultVirtualDevice.screenBuffer, /* src */
				null, DefaultVirtualDevice.targetRect, DefaultVirtualDevice.smoothScale ? DefaultVirtualDevice.scalePaint
						: null);
			}
			// When Display.is_chage is set it is cleared, and smoothScale is forced off unless
			// Display.is_gaohuazhi is true.
			if (Display.is_chage) {
				Display.is_chage = false;
				if (!Display.is_gaohuazhi) {
					DefaultVirtualDevice.smoothScale = false;
				}
			}
			canvas.restore();
		}
	}
}
