/*
 * Looks up Android resource ids by field name through reflection on the generated R.drawable and
 * R.raw classes. It decodes drawables into Bitmaps using the Resources of the activity reached
 * through JavaApplicationManager. loadMultiBitmaps splits a comma list and hands each trimmed name
 * to loadSingleBitmap, which resolves the id through getImageId. tranStringToRect parses "x,y,w,h"
 * text into a Rect.
 */
package org.briviro.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;

import org.briviro.core123.JavaApplicationManager;
import org.briviro.zdj.R;

public final class ResourceUtils {
	private static int getImageId(String name) throws IOException {
		try {
			// Any lookup failure, such as a missing field, becomes an IOException that carries the
			// name.
			return R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			throw new IOException("Fail to get resource id:" + name);
		}
	}
	
	public static int getRawId(String name) throws IOException {
		try {
			return R.raw.class.getField(name).getInt(null);
		} catch (Exception e) {
			throw new IOException("Fail to get raw id:" + name);
		}
	}

	public static Bitmap[] loadMultiBitmaps(String names) throws IOException {
		if (names == null) {
			throw new IOException("Bitmap string couldn't be null.");
		}
		String[] pics = names.split(",");
		// split drops trailing empty strings, so only a string made solely of commas, such as ",",
		// gives length 0 and a null result; "" gives one empty name, which then fails to resolve.
		if (pics.length > 0) {
			Bitmap[] bmps = new Bitmap[pics.length];
			for (int i = 0; i < pics.length; i++) {
				bmps[i] = loadSingleBitmap(pics[i].trim());
			}
			return bmps;
		}
		return null;
	}

	public static Bitmap loadSingleBitmap(String name) throws IOException {
		if (name == null) {
			throw new IOException("Bitmap string couldn't be null.");
		}
		Resources res = JavaApplicationManager.getInstance()
		    .getAndroidActivityProxy().getActivity().getResources();
		try {
			return BitmapFactory.decodeResource(res, getImageId(name.trim()));
		} catch (Exception e) {
			throw new IOException("Fail to load bitmap " + name + ":" + e.toString());
		}
	}

	public static Rect tranStringToRect(String s) {
		if (s == null) {
			throw new IllegalArgumentException("Rect string couldn't be null.");
		}
		String[] encodedRect = s.split(",");
		if (encodedRect.length != 4) {
			throw new IllegalArgumentException("Invalid rect string:" + s);
		}
		int x = Integer.parseInt(encodedRect[0].trim());
		int y = Integer.parseInt(encodedRect[1].trim());
		int w = Integer.parseInt(encodedRect[2].trim());
		int h = Integer.parseInt(encodedRect[3].trim());
		// Width and height are turned into right and bottom edges, e.g. "10, 20, 30, 40" gives
		// Rect(10, 20, 40, 60); a non-integer part throws NumberFormatException.
		return new Rect(x, y, w + x, h + y);
	}

}
