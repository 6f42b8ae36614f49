/*
 * An abstract drawing surface that each device implements; only setColor(r, g, b) has code here,
 * and it packs the three parts into one value.
 */
package javax.microedition.lcdui;

/**
 * MIDP drawing. An anchor of 0 means TOP | LEFT; colours are 0xRRGGBB and any alpha byte is
 * ignored.
 */
public abstract class Graphics {

	/**
	 * Anchor bits are combined with |; e.g. TOP | HCENTER is 17 and centres the text horizontally
	 * on x.
	 */
	public static final int HCENTER = 1;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	/** Whole-screen clip, black, default font: the state a Canvas paint starts from. */
	public abstract void resetGraphics();

	public abstract void setColor(int rgb);

	public void setColor(int red, int green, int blue) {
		// Each part must be 0 to 255, or it spills into the next byte; e.g. red 256 becomes
		// 0x1000000, which is the ignored alpha byte.
		setColor(red << 16 | green << 8 | blue);
	}

	public abstract void setFont(Font font);

	/** Replaces the clip. */
	public abstract void setClip(int x, int y, int width, int height);

	public abstract void fillRect(int x, int y, int width, int height);

	public abstract void drawRect(int x, int y, int width, int height);

	public abstract void drawLine(int x1, int y1, int x2, int y2);

	/** Angles in degrees, counter-clockwise from three o'clock. */
	public abstract void fillArc(int x, int y, int width, int height,
			int startAngle, int arcAngle);

	public abstract void drawImage(Image img, int x, int y, int anchor);

	/**
	 * transform is one of the Sprite TRANS_ values.
	 */
	public abstract void drawRegion(Image src, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor);

	/**
	 * scanlength is the step in rgbData from one row to the next; processAlpha decides whether
	 * each pixel's alpha byte is used.
	 */
	public abstract void drawRGB(int[] rgbData, int offset, int scanlength,
			int x, int y, int width, int height, boolean processAlpha);

	public abstract void drawString(String str, int x, int y, int anchor);
}
