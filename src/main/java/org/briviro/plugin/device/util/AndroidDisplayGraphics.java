/*
 * Draws MIDP graphics calls onto one Android bitmap through a Canvas. resetGraphics, which the
 * constructor runs, leaves one save level above the base. setClip rebuilds that level for each
 * clip, and drawRegion opens and closes a level of its own for each draw. Shapes use paint, while
 * text uses a separate textPaint refilled from the font on each call.
 */
package org.briviro.plugin.device.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * MIDP Graphics over a bitmap. The clip lives in a save level of its own, so setClip replaces it by
 * restoring that level (Region.Op.REPLACE is refused from targetSdk 28 on).
 */
public class AndroidDisplayGraphics extends Graphics {

	/** Per MIDP transform 0 to 7 (Sprite.TRANS_*): whether it mirrors, then its clockwise turn. */
	private static final boolean[] MIRROR = { false, true, true, false, true, false, false, true };
	private static final int[] TURN = { 0, 180, 0, 180, 270, 90, 270, 90 };

	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Paint textPaint = new Paint();
	private Font font;

	public AndroidDisplayGraphics(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
		resetGraphics();
	}

	/**
	 * Example with x 100 and width 31: HCENTER gives 85, RIGHT gives 69, and any other anchor
	 * keeps 100.
	 */
	private static int anchorX(int x, int width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		return (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int anchorY(int y, int height, int anchor) {
		return (anchor & BOTTOM) != 0 ? y - height : y;
	}

	@Override
	public void resetGraphics() {
		canvas.restoreToCount(1);
		canvas.save();
		setColor(0);
		setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
	}

	@Override
	public void setColor(int rgb) {
		// MIDP colours are 24-bit, so the alpha byte is forced to 0xFF: 0x00FF00 becomes opaque
		// 0xFF00FF00.
		paint.setColor(0xFF000000 | rgb);
	}

	@Override
	public void setFont(Font font) {
		this.font = font;
	}

	@Override
	public void setClip(int x, int y, int width, int height) {
		// clipRect only narrows. Without this drop to the base level, setClip(0, 0, 10, 10)
		// followed by setClip(5, 5, 10, 10) would clip to 5..10, not 5..15.
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	@Override
	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/** Outlines width + 1 by height + 1 pixels, as MIDP does. */
	@Override
	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		// Half-pixel offsets put the hairline on pixel centres.
		canvas.drawRect(x + .5f, y + .5f, x + width + .5f, y + height + .5f, paint);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1 + .5f, y1 + .5f, x2 + .5f, y2 + .5f, paint);
		// The extra point paints (x2, y2) itself, so both end pixels are set.
		canvas.drawPoint(x2 + .5f, y2 + .5f, paint);
	}

	@Override
	public void fillArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
		paint.setStyle(Paint.Style.FILL);
		// MIDP angles run counterclockwise and Android's run clockwise, so both angles are
		// negated: start 90 with arc 180 draws the left half of the oval.
		canvas.drawArc(new RectF(x, y, x + width, y + height), -startAngle,
				-arcAngle, true, paint);
	}

	@Override
	public void drawImage(Image img, int x, int y, int anchor) {
		Bitmap b = img.getBitmap();
		canvas.drawBitmap(b, anchorX(x, b.getWidth(), anchor),
				anchorY(y, b.getHeight(), anchor), null);
	}

	/** The anchor places the region as it looks after the transform. */
	@Override
	public void drawRegion(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {
		// Turns of 90 or 270 swap the box: a 40 by 20 region with transform 5 (TURN 90) lands as w
		// 20, h 40, and the anchor is applied to that box.
		boolean quarter = TURN[transform] % 180 != 0;
		int w = quarter ? height : width;
		int h = quarter ? width : height;
		int x = anchorX(x_dest, w, anchor);
		int y = anchorY(y_dest, h, anchor);
		Matrix m = new Matrix();
		// Moves the region's centre to the origin, mirrors and turns it there, then moves it to
		// the centre of the destination box. For x_src 10, width 40, height 20, transform 5 and a
		// top-left anchor at 0, 0, centre (30, 10) ends at (10, 20).
		m.setTranslate(-x_src - width / 2f, -y_src - height / 2f);
		if (MIRROR[transform]) {
			m.postScale(-1, 1);
		}
		m.postRotate(TURN[transform]);
		m.postTranslate(x + w / 2f, y + h / 2f);
		canvas.save();
		// The clip hides the rest of the source bitmap, and restore removes it while keeping
		// setClip's clip.
		canvas.clipRect(x, y, x + w, y + h);
		canvas.drawBitmap(src.getBitmap(), m, null);
		canvas.restore();
	}

	@Override
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x,
			int y, int width, int height, boolean processAlpha) {
		canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height,
				processAlpha, null);
	}

	@Override
	public void drawString(String str, int x, int y, int anchor) {
		textPaint.set(font.getPaint());
		textPaint.setColor(paint.getColor());
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// drawText wants a baseline, but MIDP gives the top or bottom. Ascent is negative, so an
		// ascent of -12 at y 20 puts the baseline at 32.
		float baseline = (anchor & BOTTOM) != 0 ? y - fm.descent : y - fm.ascent;
		canvas.drawText(str, anchorX(x, font.stringWidth(str), anchor), baseline,
				textPaint);
	}
}
