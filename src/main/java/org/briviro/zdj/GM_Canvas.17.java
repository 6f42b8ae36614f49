package org.briviro.zdj;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for the game screens: title menu, help text, tips, score and timer digits, the
 * level-clear bounce, wind streaks and tile lookups under the role. Much of its state is static
 * and shared.
 */
public class GM_Canvas extends Canvas implements Runnable {
	public static Image Img_Role;
	public static Image Img_RoleStart;
	public static Image[] Img_Tip;
	public static Image[] Img_Tips;
	public static Image Img_Title;
	public static Image Img_con;
	public static short Map_ID;
	public static int Role_S_Y;
	public static int SCREEN_H;
	public static int SCREEN_W;
	public static int Success_Y;
	public static int Success_Y_A;
	public static int Success_Y_V0;
	public static MenuItem continueItem;
	public static Image[] guang;
	public static MenuItem helpItem;
	public static boolean is_Continue;
	public static MenuItem moreItem;
	public static MenuItem rankItem;
	public static MenuItem soundItem;
	public static MenuItem startItem;
	public static int[] tile_H;
	public static short[] tile_ID;
	public static int temp;
	public static short Map_ID1;
	public static int StartFram;
	public static byte Sprite_dir;
	public static boolean is_Cycle_Fram;
	public static boolean is_Flip_XFram;
	public static boolean is_Flip_YFram;
	public static boolean is_Back_Fram;
	public static final Font smallFont;
	public static final int FONT_H;
	public static int Success_Count;
	public int Line0;
	public int Line1;
	public int Line2;
	public int Line3;
	public int Line4;
	public int Line5;
	GM_Map Map;
	GM_Role Role;
	Sprite Spr;
	GM_Start[] Start4;
	String buff;
	int ch;
	Map e_Map;
	int fw;
	short[] mapID;
	Random task = new Random();
	public int moveLine = 0;

	/** 加背景色,刷新边框部分 */
	public void drawPM(Graphics grahics, Image[] pmImage, Image img1, Image imgMenu, int sW, int sH, int fontW, Font font) {
		// Nothing is drawn unless every image is present. An empty pmImage passes this check but
		// then fails at pmImage[0].
		if (pmImage != null && img1 != null && imgMenu != null) {
			for (int i = 0; i < pmImage.length; i++) {
				if (pmImage[i] == null)
					return;
			}
			grahics.setClip(0, 0, sW, sH);
			grahics.setColor(0x0000);// 用黑色填充画布,是刷新边框
			grahics.fillRect(0, 0, sW, sH);
			grahics.drawImage(img1, 0, 0, Graphics.LEFT | Graphics.TOP);
			grahics.drawImage(pmImage[2], sW / 2 - pmImage[0].getWidth() / 2 - 15, sH / 2 - pmImage[0].getHeight() / 2 - 20, Graphics.TOP | Graphics.HCENTER);
			grahics.drawImage(pmImage[0], sW / 2 - pmImage[0].getWidth() / 2 + 15, sH / 2 - pmImage[0].getHeight() / 2 - 20,
					0);
			// Limits pmImage[1] to a box 11 * fontW wide and 45 high at the same origin.
			grahics.setClip(sW / 2 - pmImage[0].getWidth() / 2 + 15, sH / 2 - pmImage[1].getHeight() / 2 - 20, 11 * fontW, 45);
			grahics.drawImage(pmImage[1], sW / 2 - pmImage[0].getWidth() / 2 + 15, sH / 2 - pmImage[1].getHeight() / 2 - 20, 0);
			grahics.setClip(0, 0, sW, sH);
			grahics.setFont(font);
			// The black copy one pixel higher acts as a shadow for the green text drawn next.
			grahics.setColor(0x0000);
			grahics.drawString("设置音乐大小", sW / 2, sH - 150 - 1, Graphics.TOP | Graphics.HCENTER);
			grahics.setColor(0x54FF00);
			grahics.drawString("设置音乐大小", sW / 2, sH - 150, Graphics.TOP | Graphics.HCENTER);
			grahics.setClip(0, 0, sW, sH);
			grahics.setColor(0x0000);

			grahics.drawImage(imgMenu, 0, sH - imgMenu.getHeight(), Graphics.LEFT | Graphics.TOP);

		}
	}

	/** 绘制说明 */
	public void drawPresentation(Graphics g, int W, int H, String[] strings, int x, int y, int presentationX) {
		g.setColor(0xFFFFFF);
		for (int i = 0; i < strings.length; i++) {
			if (i == 0)
				g.setColor(0x0cff01);// 设置文字的颜色
			else
				g.setColor(0xFFFFFF);
			drawString(g, strings[i], x, (smallFont.getHeight() + 5) * i + y + moveLine, Graphics.TOP | Graphics.HCENTER, 0x896229, 0xFDE801);
		}
		presentationMove(strings, presentationX - 1);
		setClip(g);// 恢复裁剪区
	}

	/** 区裁剪的方式绘图 */
	public void drawRegion(Graphics g, Image spliteimg, int offsetx, int offsety, int W, int H, int transform, int nx, int ny, int rEX) {
		g.drawRegion(spliteimg, offsetx, offsety, W, H, transform, nx, ny, rEX);
		setClip(g);
	}

	/** 绘制分数,不足五位的前面补0 */
	void drawScoreNumber(Graphics g, Image img, int num, int dx, int dy) {
		// The digit strip holds ten equal cells, so each glyph is width/10 wide. A glyph is drawn
		// by shifting the strip left by ch cells and clipping to one cell.
		fw = img.getWidth() / 10;
		// Pads to five digits with leading zeros. For example, 42 draws three zeros, then 4 and 2.
		// Values of 10000 or more and negative values get no padding.
		if (num < 10000 && num >= 1000) {
			drawNumber(g, img, 0, dx, dy);
			dx += fw;

		} else if (num < 10000 && num >= 100) {
			drawNumber(g, img, 0, dx, dy);
			dx += fw;
			drawNumber(g, img, 0, dx, dy);
			dx += fw;

		} else if (num < 100 && num >= 10) {
			drawNumber(g, img, 0, dx, dy);
			dx += fw;
			drawNumber(g, img, 0, dx, dy);
			dx += fw;
			drawNumber(g, img, 0, dx, dy);
			dx += fw;

		} else if (num < 10 && num >= 0) {
			drawNumber(g, img, 0, dx, dy);
			dx += fw;
			drawNumber(g, img, 0, dx, dy);
			dx += fw;
			drawNumber(g, img, 0, dx, dy);
			dx += fw;
			drawNumber(g, img, 0, dx, dy);
			dx += fw;

		}

		// Each character gets its own one-cell clip, so the rest of the strip stays hidden.
		buff = Integer.toString(num);
		for (int i = 0; i < buff.length(); i++) {
			g.setClip(dx, dy, fw, img.getHeight());
			if (buff.charAt(i) == '-') {
				g.drawImage(img, dx - fw * 10, dy, 0);
				dx += fw;
			} else {
				ch = buff.charAt(i) - '0';
				g.drawImage(img, dx - ch * fw, dy, 0);
				dx += fw;
			}
		}
		// Restores the full clip that the per-digit clipping narrowed.
		setClip(g);
	}

	/** 绘制字符串, */
	void drawString(Graphics g, String s, int x, int y, int anchor, int bordercolor, int fontcolor) {
		g.setFont(smallFont);// 设置字体为小字体
		// Outline first: four copies offset by one pixel in the border colour. The fill colour
		// then goes on top, so this order must stay.
		g.setColor(bordercolor);
		g.drawString(s, x - 1, y, anchor);
		g.drawString(s, x + 1, y, anchor);
		g.drawString(s, x, y - 1, anchor);
		g.drawString(s, x, y + 1, anchor);

		g.setColor(fontcolor);
		g.drawString(s, x, y, anchor);
	}

	/** 通关蹦跳效果 */
	void drawSuccess(Graphics g, int sprite_spXS, int Y) {
		// Each time the role reaches ground line Y, it snaps to Y and counts a landing. Every
		// third landing starts a jump with V0 = -10 and respawns the stars. Other landings set V0
		// to 0, so the role sits for two frames.
		if (Success_Y >= Y) {
			Success_Count++;
			Success_Y = Y;
			if (Success_Count >= 3) {
				for (int i = 0; i < Start4.length; i++) {

					// >>> 1 makes the random value non-negative, so x lands in sprite ±10
					// (-10..+9) and y lands in the 40 rows just above mid-screen.
					Start4[i] = new GM_Start((task.nextInt() >>> 1) % 20 + sprite_spXS - 10, (task.nextInt() >>> 1) % 40 + (SCREEN_H >> 1) - 40);

					Start4[i].i = 0;
				}
				Spr.sprite_setAction(2, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
				Success_Count = 0;
				Success_Y_V0 = -10;
			} else {
				Success_Y_V0 = 0;
				Spr.sprite_setAction(1, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			}
		}
		// Gravity of 1 is added before moving. From V0 = -10 the steps are -9, -8 … -1, a rise of
		// 45 pixels, before falling back.
		Success_Y_A = 1;
		Success_Y_V0 += Success_Y_A;
		Success_Y += Success_Y_V0;

		// Stars in the first half of Start4 are drawn before the role so they appear behind it.
		// The second half is drawn after, in front. Entries stay null until the first third
		// landing.
		for (int i = 0; i < Start4.length >> 1; i++) {
			if (Start4[i] != null) {
				Start4[i].j++;

				Start4[i].Start_S_X += (Start4[i].Copy_Start_S_X - sprite_spXS) >> 1;
				Start4[i].Start_S_Y -= (((SCREEN_H >> 1) - Start4[i].Copy_Start_S_Y) >> 2) + 2;

				Start4[i].drawStart1(g, Img_RoleStart, true);
				if (Start4[i].i > 4) {
					Start4[i].i = 0;
				}
			}

		}
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g, sprite_spXS, Success_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);

		for (int i = Start4.length >> 1; i < Start4.length; i++) {
			if (Start4[i] != null) {
				Start4[i].j++;

				Start4[i].Start_S_X += (Start4[i].Copy_Start_S_X - sprite_spXS) >> 1;
				Start4[i].Start_S_Y -= (((SCREEN_H >> 1) - Start4[i].Copy_Start_S_Y) >> 2) + 2;
				Start4[i].drawStart1(g, Img_RoleStart, true);

				if (Start4[i].i > 4) {
					Start4[i].i = 0;
				}
			}

		}

	}

	public void drawTIP(Graphics g) {

		// SCREEN_H is used as the width and SCREEN_W as the height here, matching the message
		// asking the player to turn the device.
		g.setClip(0, 0, SCREEN_H, SCREEN_W);
		g.setColor(0);
		g.fillRect(0, 0, SCREEN_H, SCREEN_W);

		this.drawString(g, "此游戏需要横屏操作，", SCREEN_H >> 1, (SCREEN_W >> 1) - FONT_H * 2, Graphics.TOP | Graphics.HCENTER, 0, 0xFFFFFF);
		this.drawString(g, "请将手机旋转90度！", SCREEN_H >> 1, (SCREEN_W >> 1) - FONT_H, Graphics.TOP | Graphics.HCENTER, 0, 0xFFFFFF);
		this.drawString(g, "按任意键继续", SCREEN_H >> 1, (SCREEN_W >> 1) + FONT_H, Graphics.TOP | Graphics.HCENTER, 0, 0xFFFFFF);

	}

	/** 画标题界面的菜单 */
	public void drawTITLE_MENU(Graphics g) {
		if (Img_Title == null) {
			Img_Title = loadImage("/cover.png");
		}
		g.drawImage(Img_Title, 0, 0, Graphics.LEFT | Graphics.TOP);
		// temp cycles 0..8, so each of guang[0..2] is shown for three paints.
		if (++temp >= 9)
			temp = 0;
		rankItem.paint(g);
		g.drawImage(guang[temp / 3], rankItem.x - 30, rankItem.y - 28, 0);
		soundItem.paint(g);
		helpItem.paint(g);
		startItem.paint(g);
		if (SendMessage.is_more)
			moreItem.paint(g);
		if (is_Continue)
			continueItem.paint(g);
		else
			g.drawImage(Img_con, continueItem.x, continueItem.y, 0);
	}

	void drawTimerNumber(Graphics g, Image img, int num, int dx, int dy) {
		fw = img.getWidth() / 10;
		// Pads to two digits, so 7 shows as "07".
		if (num < 10) {
			drawNumber(g, img, 0, dx, dy);
			dx += fw;
		}

		buff = Integer.toString(num);
		for (int i = 0; i < buff.length(); i++) {
			g.setClip(dx, dy, fw, img.getHeight());
			if (buff.charAt(i) == '-') {
				g.drawImage(img, dx - fw * 10, dy, 0);
				dx += fw;
			} else {
				ch = buff.charAt(i) - '0';
				g.drawImage(img, dx - ch * fw, dy, 0);
				dx += fw;
			}
		}
		setClip(g);

	}

	/** 画提示图片 */
	public void drawTip(int num, Graphics g) {
		if (num == 0) {
			g.drawImage(Img_Tip[5], (SCREEN_W >> 1) - Img_Tip[5].getWidth() + 40, (SCREEN_H >> 1) - Img_Tip[5].getHeight(), 20);
			g.drawImage(Img_Tip[2], SCREEN_W - Img_Tip[2].getWidth() >> 1, (SCREEN_H - Img_Tip[2].getHeight() >> 1) + 20, 20);
			g.drawImage(Img_Tip[1], (SCREEN_W >> 1) + Img_Tip[1].getWidth(), (SCREEN_H >> 1) - Img_Tip[5].getHeight()
					+ Img_Tip[5].getHeight() - Img_Tip[1].getHeight(), 20);
			g.drawImage(Img_Tips[2], SCREEN_W - Img_Tips[2].getWidth() >> 1, SCREEN_H - Img_Tips[2].getHeight() - 10, 20);

		} else if (num == 1) {
			// Anchor 20 is TOP | LEFT. Because shift binds looser than minus, `SCREEN_W - w >> 1`
			// is (SCREEN_W - w) / 2, which centres the image.
			g.drawImage(Img_Tip[4], SCREEN_W - Img_Tip[4].getWidth() >> 1, 40, 20);
			g.drawImage(Img_Tip[3], (SCREEN_W >> 1) - Img_Tip[3].getWidth() - 60, (SCREEN_H >> 1) + 20, 20);
			g.drawImage(Img_Tip[0], (SCREEN_W >> 1) - 10, SCREEN_H >> 1, 20);
			g.drawImage(Img_Tip[1], (SCREEN_W >> 1) + Img_Tip[0].getWidth() + 10, (SCREEN_H >> 1) + 45, 20);
			g.drawImage(Img_Tips[1], SCREEN_W - Img_Tips[1].getWidth() >> 1, SCREEN_H - Img_Tips[1].getHeight() - 10, 20);
		} else {
			g.drawImage(Img_Tip[0], (SCREEN_W >> 1) - Img_Tip[0].getWidth() - 20, (SCREEN_H >> 1) - Img_Tip[0].getHeight(), 20);
			g.drawImage(Img_Tip[1], (SCREEN_W >> 1) + 40, (SCREEN_H >> 1) - Img_Tip[0].getHeight() + 45, 20);
			g.drawImage(Img_Tip[2], SCREEN_W - Img_Tip[2].getWidth() >> 1, (SCREEN_H - Img_Tip[2].getHeight() >> 1) + 20, 20);
			g.drawImage(Img_Tips[0], SCREEN_W - Img_Tips[0].getWidth() >> 1, SCREEN_H - Img_Tips[0].getHeight() - 10, 20);
		}

	}

	/** 画风吹的效果 */
	void drawWind(Graphics g, int x, int y) {
		int a, b, c;
		// >>> 1 keeps each value non-negative, giving Line0 0..29, Line1 0..49, Line2 0..39 and
		// Line3 0..2. Each streak extends left from x.
		Line0 = (task.nextInt() >>> 1) % 30;
		Line1 = (task.nextInt() >>> 1) % 50;
		Line2 = (task.nextInt() >>> 1) % 40;
		Line3 = (task.nextInt() >>> 1) % 3;
		Line4 = (task.nextInt() >>> 1) % 12;
		Line5 = (task.nextInt() >>> 1) % 10;

		if (Line3 == 0) {
			a = 175;
			b = 242;
			c = 233;
		} else if (Line3 == 1) {
			a = 203;
			b = 242;
			c = 175;
		} else if (Line3 == 2) {
			a = 198;
			b = 221;
			c = 181;
		} else {
			a = 200;
			b = 243;
			c = 227;
		}

		setClip(g);
		g.setColor(242, a, c);
		g.drawLine(x - 8 - Line5, y - 4 - Line4, x - 8 - Line0 - Line5, y - 4 - Line4);
		g.setColor(a, 242, c);
		g.drawLine(x - 12 - Line5, y + 6 - Line4, x - 12 - Line1 - Line5, y + 6 - Line4);
		g.setColor(a, b, c);
		g.drawLine(x - 12 - Line5, y + 14 - Line4, x - 12 - Line2 - Line5, y + 14 - Line4);
	}

	/** 背景的ID判断 */
	void getBackMap_ID(int sprite_spXS, int Map_X) {
		// The column under the sprite is not bounds-checked, so the caller must keep it inside
		// tile_ID.
		int i = (sprite_spXS - Map_X) / e_Map.tileW;

		// The first matching mapID entry wins. The result is 0..5, or -1 when the tile matches
		// none.
		if (tile_ID[i] == mapID[0])
			Map_ID1 = 0;
		else if (tile_ID[i] == mapID[1])
			Map_ID1 = 1;
		else if (tile_ID[i] == mapID[2])
			Map_ID1 = 2;
		else if (tile_ID[i] == mapID[3])
			Map_ID1 = 3;
		else if (tile_ID[i] == mapID[4])
			Map_ID1 = 4;
		else if (tile_ID[i] == mapID[5])
			Map_ID1 = 5;
		else
			Map_ID1 = (-1);
	}

	/** 背景判断人物的高度 */
	int getBackRoleSide(int mapX, int x, int Y) {
		getBackMap_ID(mapX, x);
		// Height is Role_S_Y minus (column height × tileH − Role_S_H), then a per-tile offset. For
		// example, tile_H = 2, tileH = 16 and Role_S_H = 30 give Role_S_Y − 2 before the offset.
		int i = (mapX - x) / e_Map.tileW;
		// Tiles 2 and 5 move the role down 2 pixels, except on MapImg 1 or 2.
		int X = -2;
		if (e_Map.MapImg == 1 || e_Map.MapImg == 2)
			X = 0;

		switch (Map_ID1) {
		case -1:
			Y = Role_S_Y
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H);
			break;
		case 0:
			Y = Role_S_Y
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H)-11;
			break;
		case 1:
			Y = Role_S_Y
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H)-5;
			break;
		case 2:
			Y = Role_S_Y
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H)-X;
			break;
		case 3:
			Y = Role_S_Y - (((tile_H[i])* e_Map.tileH) - Role.Role_S_H)-10;
			break;
		case 4:
			Y = Role_S_Y
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H)-5;
			break;
		case 5:
			Y = Role_S_Y
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H)-X;
			break;
		default:
			break;
		}

		// A second adjustment by tile: mapID[0] and [3] raise the role 2 pixels, [1] and [4] raise
		// it 1.
		if (tile_ID[i] == mapID[0])
			Y -= 2;
		else if (tile_ID[i] == mapID[1])
			Y -= 1;
		else if (tile_ID[i] == mapID[2])
			Y -= 0;
		else if (tile_ID[i] == mapID[3])
			Y -= 2;
		else if (tile_ID[i] == mapID[4])
			Y -= 1;
		else if (tile_ID[i] == mapID[5])
			Y -= 0;

		return Y;
	}

	/** 获取所站的砖的ID */
	void getMap_ID() {
		// ii is the column under the role. iii is the column it reaches after one more step of
		// acceleration and velocity.
		int ii = ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW);
		int iii = ((Role.Role_S_X + Role.Role_A_X + Role.Role_V0_X - Map.Map_S_X) / e_Map.tileW);
		/** 读取前面一块砖的 */
		if ((tile_ID[ii] == mapID[0] && tile_ID[ii + 1] == mapID[1] && tile_ID[ii + 2] == mapID[2])
				|| (tile_ID[ii] == mapID[1] && tile_ID[ii + 1] == mapID[2] && tile_ID[ii + 1] != mapID[1])
				|| (tile_ID[ii] == mapID[2] && tile_ID[ii + 1] != mapID[1]
						&& tile_ID[ii + 2] != mapID[0] && (tile_ID[iii] == mapID[2]
						|| tile_ID[ii + 1] == mapID[3]
						|| tile_ID[ii + 1] == mapID[4]
						|| tile_ID[ii + 1] == mapID[5] || tile_ID[ii + 1] == mapID[0]))) {

			Map_ID = 1;
		} else if ((tile_ID[ii] == mapID[2] && tile_ID[ii + 1] == mapID[1] && tile_ID[ii + 2] == mapID[0])
				|| (tile_ID[ii] == mapID[1] && tile_ID[ii + 1] == mapID[0] && tile_ID[ii + 1] != mapID[1])
				|| (tile_ID[ii] == mapID[0] && tile_ID[ii + 1] != mapID[1]
						&& tile_ID[ii + 2] != mapID[2] && (tile_ID[iii] == mapID[0]
						|| tile_ID[ii + 1] == mapID[3]
						|| tile_ID[ii + 1] == mapID[4]
						|| tile_ID[ii + 1] == mapID[5] || tile_ID[ii + 1] == mapID[2]))) {
			Map_ID = 2;
		}

		else if ((tile_ID[ii] == mapID[3] && tile_ID[ii + 1] == mapID[4] && tile_ID[ii + 2] == mapID[5])
				|| (tile_ID[ii] == mapID[4] && tile_ID[ii + 1] == mapID[5] && tile_ID[ii + 1] != mapID[4])
				|| (tile_ID[ii] == mapID[5] && tile_ID[ii + 1] != mapID[4]
						&& tile_ID[ii + 2] != mapID[3] && (tile_ID[iii] == mapID[5]
						|| tile_ID[ii + 1] == mapID[0]
						|| tile_ID[ii + 1] == mapID[1]
						|| tile_ID[ii + 1] == mapID[2] || tile_ID[ii + 1] == mapID[3]))) {

			Map_ID = 3;
		}

		else if ((tile_ID[ii] == mapID[5] && tile_ID[ii + 1] == mapID[4] && tile_ID[ii + 2] == mapID[3])
				|| (tile_ID[ii] == mapID[4] && tile_ID[ii + 1] == mapID[3] && tile_ID[ii + 1] != mapID[4])
				|| (tile_ID[ii] == mapID[3] && tile_ID[ii + 1] != mapID[4]
						&& tile_ID[ii + 2] != mapID[5] && (tile_ID[iii] == mapID[3]
						|| tile_ID[ii + 1] == mapID[0]
						|| tile_ID[ii + 1] == mapID[1]
						|| tile_ID[ii + 1] == mapID[2] || tile_ID[ii + 1] == mapID[5]))) {
			Map_ID = 4;
		} else {
			// An empty tile (-1) gives -1; any other tile gives 0.
			if (tile_ID[ii] == (-1))
				Map_ID = (-1);
			else
				Map_ID = 0;

		}

	}

	void getMap_ID1(int ii) {

		if (tile_ID[ii] == mapID[0])
			Map_ID1 = 0;
		else if (tile_ID[ii] == mapID[1])
			Map_ID1 = 1;
		else if (tile_ID[ii] == mapID[2])
			Map_ID1 = 2;
		else if (tile_ID[ii] == mapID[3])
			Map_ID1 = 3;
		else if (tile_ID[ii] == mapID[4])
			Map_ID1 = 4;
		else if (tile_ID[ii] == mapID[5])
			Map_ID1 = 5;
		else if (tile_ID[ii] == (-1))
			Map_ID1 = (-2);
		else
			Map_ID1 = (-1);
	}

}
