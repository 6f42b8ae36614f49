/*
 * Caches fonts by face, style and size, so getFont returns one shared object, and its Paint, for
 * equal arguments. Every measurement rounds the Paint's float widths and heights up to whole
 * pixels.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * A MIDP font over an Android Paint. SIZE_SMALL, SIZE_MEDIUM and SIZE_LARGE are 16, 20 and 24
 * pixels.
 */
public class Font {

	public static final int FACE_SYSTEM = 0;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	/**
	 * Keyed by face, style and size packed into one Integer; getFont is synchronized because
	 * HashMap isn't.
	 */
	private static final HashMap FONTS = new HashMap();

	private final Paint paint = new Paint();

	private Font(int face, int style, int size) {
		// Face 32 is monospace. Style bits 1 and 2 (bold, italic) are Typeface's own, 4 underlines.
		Typeface base = face == 32 ? Typeface.MONOSPACE
				: face == FACE_PROPORTIONAL ? Typeface.SANS_SERIF : Typeface.DEFAULT;
		paint.setTypeface(Typeface.create(base, style & 3));
		paint.setUnderlineText((style & 4) != 0);
		// Any size other than small or large, not only SIZE_MEDIUM, gets 20 pixels.
		paint.setTextSize(size == SIZE_SMALL ? 16 : size == SIZE_LARGE ? 24 : 20);
		paint.setAntiAlias(true);
	}

	public static synchronized Font getFont(int face, int style, int size) {
		// Face sits in bits 16 and up, style in bits 8 to 15, size below them; e.g.
		// FACE_PROPORTIONAL, STYLE_PLAIN and SIZE_LARGE give 64 << 16 | 16 = 4194320.
		Integer key = face << 16 | style << 8 | size;
		Font font = (Font) FONTS.get(key);
		if (font == null) {
			font = new Font(face, style, size);
			FONTS.put(key, font);
		}
		return font;
	}

	/** Typeface and text size for drawing; callers do not change it. */
	public Paint getPaint() {
		return paint;
	}

	public int getHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Ascent is negative, so descent minus ascent is the full height, rounded up; leading is
		// not added.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	public int charWidth(char ch) {
		return charsWidth(new char[] { ch }, 0, 1);
	}

	public int charsWidth(char[] ch, int offset, int length) {
		// Rounded up, so a width never falls short of the drawn text.
		return (int) Math.ceil(paint.measureText(ch, offset, length));
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
