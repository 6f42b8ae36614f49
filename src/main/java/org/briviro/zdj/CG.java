/*
 * Runs a startup logo sequence on a MIDP canvas and offers text and packed-resource helpers. The
 * constructor loads LOGO_NUM images into logo and sets scene to LOGO, or skips straight to
 * SETTING. paint_CG draws the current logo and records time. tick then calls controlLogo, which
 * compares that time with logoTime to advance a logo every 2000 ms, and after the last one
 * switches to SETTING, marks the sequence done and drops the images. parseTxt wraps text by width
 * and break character, drawString draws the wrapped lines, and getResource_ex reads a resource
 * stored under an index-based name.
 */
package org.briviro.zdj;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CG {
	public int tickY;
	public int textPage;
	public static int vHeight, vWidth;
	public static int maxTime = 0, alpha = 0;
	public static int MENU_1 = 0, MENU_2 = 1;
	public static int menu_selButton = 0;
	public Image[] cgBg;
	public int px, py;// px,py为用于描绘的偏移量
	Random generator;
	public static String[] fileList; // FileList
	public static int[] fileLength; // FileLength
	public static int[] fileOffset; // FileOffset
	public int x1, y1;
	public int x2, y2;
	public Image[] img;
	public byte imgByte[][] = { { 1, 5 }, { 8, 9, 10, 3, 4, 6, 7 },
			{ 11, 12, 13, 14, 15, 16, 2 }, { 17, 18 } };
	public long time;
	public long startTime;
	public int CgAction = 1;
	private boolean isDrawOver = false;// 全局标示是否播放完毕
	private final int SETTING = -1;
	private final int LOGO = -2;
	private int scene = LOGO;// -1-->设置菜单； -2-->logo

	/**
	 * With LOGO_NUM at 0 or below, no logo images are loaded, the scene starts at SETTING and the
	 * sequence is already over.
	 */
	public CG() {
		logoTime = 0;
		generator = new Random();
		tick = 0;
		tickY = 0;
		textPage = -1;
		LOGO_NUM = SendMessage.LOGO_NUM;
		System.out.println("CG>>LOGO_NUM//////////////" + LOGO_NUM);
		if (LOGO_NUM > 0) {
			initLogo();
		} else {
			scene = SETTING;
			isDrawOver = true;
		}

		vHeight = GM_Canvas.SCREEN_H;
		vWidth = GM_Canvas.SCREEN_W;
		font = Font.getFont(32, 1, Font.SIZE_SMALL);
		fontw = font.stringWidth("啊");
		fonth = font.getHeight();
		// Characters per row and rows in a 155 by 85 area; e.g. fontw 12 and fonth 14 give 12, 6
		// and 72.
		wNum = 155 / fontw;
		hNum = 85 / fonth;
		num = wNum * hNum;
	}

	public static void drawString(Graphics g, String str, int x, int y, int w) {
		// Breaks on '\n' and on width w measured with titleFont, moving y down one font height per
		// line.
		String[] s = parseTxt(str, w, GM_Canvas.titleFont, '\n');
		for (int j = 0; j < s.length; j++) {
			g.drawString(s[j], x, y, 0);
			y += GM_Canvas.titleFont.getHeight();
		}
	}

	public static byte[] getResource_ex(String name) throws IOException {
		// fileList and fileLength must be filled before any call; a name that is not listed
		// returns null.
		for (int i = 0; i < fileList.length; i++) {
			if (name.equals(fileList[i])) {
				DataInputStream dis = new DataInputStream(name.getClass()
						.getResourceAsStream("/_" + i));
				byte[] data = new byte[fileLength[i]];
				dis.readFully(data);
				dis.close();
				// 首字节存储时加了8，此处还原
				data[0] -= 8;
				return data;
			}
		}
		return null;
	}

	private int LOGO_NUM;

	/**
	 * One background color per logo index; setColor keeps only the low 24 bits, so -1 paints
	 * white.
	 */
	private static int[] logoColor = { -1, -1 };
	private int curLogo;
	public long logoTime;
	private Image[] logo;

	private void controlLogo() {
		// logoTime is set on the first paint and time at the end of every paint, e.g. logoTime
		// 1000 and time 3001 advance to the next logo.
		if (time - logoTime > 2000) {
			logoTime = time;
			curLogo++;
			// After this scene is SETTING, so tick stops calling controlLogo and paint_CG stops
			// indexing logo with curLogo.
			if (curLogo == LOGO_NUM) {
				scene = SETTING; // 更改状态
				isDrawOver = true;// 标示logo绘制完毕
				try {
					relaseLogo();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void control_setting() {

	}

	private void control_cg() {
	}

	public void tick() {

		// Only LOGO has per-tick work; other scenes do nothing.
		switch (scene) {
		case LOGO:
			controlLogo();
			break;
		}
	}

	private void initLogo() {
		logo = new Image[LOGO_NUM];
		for (int i = 0; i < LOGO_NUM; i++) {
			try {
				// A failed load only prints the trace and leaves that entry null.
				logo[i] = Image.createImage("logo" + i + ".png");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		curLogo = 0;
	}

	static int lineNum;

	// 按宽度和换行符将文本拆分为多行
	public static String[] parseTxt(String text, int txtWidth, Font font,
			char charactor) {
		// Every loop pass adds exactly one line, so lineNum ends equal to the returned array
		// length.
		lineNum = 0;
		Vector vParseTxt = new Vector();
		int length = text.length();
		for (int i = 0; i < length;) {
			lineNum++;
			boolean found = false;
			if (text.charAt(i) == charactor) {
				vParseTxt.addElement("");
				i++;
				continue;
			}
			// Grows the line until the next character is the break character, which is dropped, or
			// until one more character would exceed txtWidth. E.g. if three characters fit,
			// "abcdef" gives "abc" then "def". The first character of a line is always taken.
			for (int k = 1; i + k < length; k++) {
				if (text.charAt(i + k) == charactor) {
					vParseTxt.addElement(text.substring(i, i + k));
					i = i + k + 1;
					found = true;
					break;
				} else if (font.charsWidth(text.toCharArray(), i, k + 1) > txtWidth) {
					vParseTxt.addElement(text.substring(i, i + k));
					i = i + k;
					found = true;
					break;
				}
			}
			// No break found before the end, so the rest, even a single character, becomes the
			// last line.
			if ((!found)) {
				vParseTxt.addElement(text.substring(i));
				break;
			}
		}

		String[] lines = new String[vParseTxt.size()];

		for (int k = 0; k < lines.length; k++) {
			lines[k] = (String) vParseTxt.elementAt(k);
		}
		return lines;
	}

	int random;

	/**
	 * Clears each entry so the images can be collected; the array itself is kept.
	 */
	private void relaseLogo() {
		for (int i = 0; i < LOGO_NUM; i++) {
			if (logo[i] != null) {
				logo[i] = null;
			}
		}
	}

	Image createCGImage(int index) {
		Image img = null;
		try {
			// Returns null if the image cannot be created.
			img = Image.createImage("/cg/" + index + ".png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return img;
	}

	void freeCgAction() {
		img = null;
	}

	/**
	 * Returns true once the logos are finished or were skipped; px and py are stored, but the logo
	 * drawing does not use them.
	 */
	public boolean paint_CG(Graphics g, int x, int y) {
		px = x;
		py = y;
		switch (scene) {
		case SETTING:
			break;
		case LOGO:
			g.setColor(logoColor[curLogo]);
			g.fillRect(0, 0, vWidth, vHeight);
			// Centers with a halving shift, e.g. screen width 240 and image width 100 give x 70.
			g.drawImage(logo[curLogo], (vWidth - logo[curLogo].getWidth()) >> 1,
					(vHeight - logo[curLogo].getHeight()) >> 1, 0);
			// The first painted frame starts the 2000 ms clock that controlLogo checks.
			if (logoTime == 0) {
				logoTime = System.currentTimeMillis();
			}
			break;
		}
		time = System.currentTimeMillis();
		return isDrawOver;
	}

	private Font font;
	int fontw;
	int fonth;
	int wNum;
	int hNum;
	int num;
	public int tick;
}
