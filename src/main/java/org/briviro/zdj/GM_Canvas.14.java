package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas whose shared state sits in static fields; the arrays among them are only built by
 * createObject, so it must run before any drawing or map code reads them.
 */
public class GM_Canvas extends Canvas implements Runnable {

	public static int copy_map_Y = 0;

	public static Image Img_Back;

	public static Image Img_BackGround;

	public static int SCREEN_W;

	public static int SCREEN_H;

	public static int options;

	public static short Map_ID = 0, Map_ID1;

	public static String[] helpString;

	public static final Font font;

	public static final int FONT_H;

	// /////////////////////////////////////////////////

	Animation AI, AI_Start, AI_Dust;

	Sprite Spr;

	Sprite[] Spr_Dust, Spr_Start, Spr_Fire;

	// /////////////////////////////////////////////////

	public static int[] start_Y, start_X;

	GM_Start[] Start, Start1, Start2;

	// /////////////////////////////////////////////////

	public static boolean[] is_Step;

	// ///////////////////////////////////////////////

	public static int[] tile_H, Map_H, Map_W;

	public static short[] tile_ID;

	short[] mapID;

	public static short[][] get_tile_ID;

	//	////////////////////////////////////////////////

	public static int Role_S_Y, sent_next_now_W, copy_next_map_Y;

	// //////////////////////////////////////////////////


	public static Image[] Img_Tip, Img_Tips;

	// ///////////////////////////////////////////////////

	public static Image Img_Statistics, Img_Title;

	// ///////////////////////////////////////////////////


	Map e_Map;

	GM_Role Role;

	GM_Map Map;

	public void createObject() {

		AI = new Animation();

		Spr = new Sprite(AI);

		AI_Start = new Animation();

		AI_Dust = new Animation();

		Spr_Dust = new Sprite[3];

		Spr_Start = new Sprite[5];

		start_Y = new int[10];

		start_X = new int[10];

		Start = new GM_Start[40];

		Start1 = new GM_Start[12];

		Start2 = new GM_Start[6];

		// e_Map has to exist before the lines below, because their array sizes come from its tile
		// counts.
		e_Map = new Map();

		is_Step = new boolean[e_Map.tileHSize];

		Map_W = new int[e_Map.tileWSize];

		Map_H = new int[e_Map.tileWSize];

		tile_ID = new short[e_Map.tileWSize];

		// Indexed column first, then row: [tileWSize][tileHSize].
		get_tile_ID = new short[e_Map.tileWSize][e_Map.tileHSize];

		tile_H = new int[e_Map.tileWSize];

		mapID = new short[6];

		Role = new GM_Role(7, 0);

		Map = new GM_Map(0,0);

	}

	public static boolean is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, is_Back_Fram;

	public static int StartFram;

	public static byte Sprite_dir;

	public static Image Img_Fire;

	public static int[] Fire_Count;

	void disPossState_Test() {

		getMap_ID();

		int m_test_A_X = Role.Role_A_X;

		// only non-positive horizontal acceleration is used here; restored at the end
		if (Role.Role_A_X > 0) {

			Role.Role_A_X = 0;

		}

		switch (Map_ID) {

		case -1:

			if (Role.Role_State == 1) {

				Role.Role_A_Y = 4;

				Map.Map_A_Y = -4;

				Role.Role_State = 2;

			} else if (Role.Role_State == 3) {

				// A zero width would divide by zero, so that case falls back to a fixed 16-pixel
				// drop.
				if (sent_next_now_W != 0) {

					// Vertical step equals rise over run times horizontal speed. With a 1-tile
					// rise, tileH 16, speed 4, sent_next_now_W 2 and tileW 32: 1*16*4/(2*32) = 1
					// pixel.
					Map.Map_S_Y -= (copy_next_map_Y - copy_map_Y)

						* e_Map.tileH

						* (Role.Role_V0_X + Role.Role_A_X)

						/ (sent_next_now_W * e_Map.tileW);

					Role.Role_fact_Y += (copy_next_map_Y - copy_map_Y)

						* e_Map.tileH * (Role.Role_V0_X + Role.Role_A_X)

						/ (sent_next_now_W * e_Map.tileW);

				} else {

					Map.Map_S_Y += 16;

					Role.Role_fact_Y -= 16;

				}

			}

			break;

		case 0:

			if (Role.Role_State == 1) {

				getRoleSide();

			} else if (Role.Role_State == 3) {

				getRoleSide();

				Map.Map_S_Y += 16;

				Role.Role_fact_Y -= 16;

			}

			break;

		case 1:

			// Every branch moves Map_S_Y and Role_fact_Y by equal and opposite amounts, so their
			// sum never changes. The step is about a third of tileH per tileW of speed. With tileH
			// 16, speed 6, tileW 32 and a remainder of 0: 16*20000*6/(32*60000) = 1. The
			// remainder, under tileW, barely moves the divisor. The product tileH*20000*speed must
			// stay below 2^31.
			Map.Map_S_Y += e_Map.tileH * 20000 * (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - (Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW);

			Role.Role_fact_Y -= e_Map.tileH * 20000

				* (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - (Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW);

			break;

		case 2:

			Map.Map_S_Y -= e_Map.tileH * 20000 * (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - ((Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW));

			Role.Role_fact_Y += (e_Map.tileH * 20000)

				* (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - ((Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW));

			break;

		case 3:

			Map.Map_S_Y += e_Map.tileH * 20000 * (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - (Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW);

			Role.Role_fact_Y -= e_Map.tileH * 20000

				* (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - (Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW);

			break;

		case 4:

			Map.Map_S_Y -= e_Map.tileH * 20000 * (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - (Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW);

			Role.Role_fact_Y += e_Map.tileH * 20000

				* (Role.Role_V0_X + Role.Role_A_X)

				/ (e_Map.tileW * 60000 - (Role.Role_S_X - Map.Map_S_X)

				% e_Map.tileW);

			break;

		}

		// Vertical snapping is skipped in state 3, which the slope code above already moves by its
		// own steps.
		if (Role.Role_State != 3) {

			// Snapping moves at most a quarter tile per call, for example 4 pixels when tileH is
			// 16.
			int diff = e_Map.tileH >> 2;

			// The column index must lie within tile_H, which holds tileWSize entries.
			getMap_ID1((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW);

			// nudge the map vertically until the role rests within the tile's band
			switch (Map_ID1) {

			case 0:

				// Each tile type keeps Map_S_Y inside a 20-pixel band relative to the tile height.
				// Types 0/3, 1/4 and 2/5 share the same bands.
				if (Map.Map_S_Y <= Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW])

					* e_Map.tileH - 8) {

					Map.Map_S_Y += diff;

					Role.Role_fact_Y -= diff;

				} else if (Map.Map_S_Y 

					>= (Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X)

					/ e_Map.tileW]) * e_Map.tileH)

					+ 12 + 0) {

					Map.Map_S_Y -= diff;

					Role.Role_fact_Y += diff;

				}

				break;

			case 1:

				if (Map.Map_S_Y <= Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW])

					* e_Map.tileH + 0) {

					Map.Map_S_Y += diff;

					Role.Role_fact_Y -= diff;

				} else if (Map.Map_S_Y >= (Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X)

					/ e_Map.tileW]) * e_Map.tileH)

					+ 20 + 0) {

					Map.Map_S_Y -= diff;

					Role.Role_fact_Y += diff;

				}

				break;

			case 2:

				if (Map.Map_S_Y <= Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW])

					* e_Map.tileH + 8) {

					Map.Map_S_Y += diff;

					Role.Role_fact_Y -= diff;

				} else if (Map.Map_S_Y >= (Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X)

					/ e_Map.tileW]) * e_Map.tileH)

					+ 28 + 0) {

					Map.Map_S_Y -= diff;

					Role.Role_fact_Y += diff;

				}

				break;

			case 3:

				if (Map.Map_S_Y <= Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW])

					* e_Map.tileH - 8) {

					Map.Map_S_Y += diff;

					Role.Role_fact_Y -= diff;

				} else if (Map.Map_S_Y >= (Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X)

					/ e_Map.tileW]) * e_Map.tileH)

					+ 12 + 0) {

					Map.Map_S_Y -= diff;

					Role.Role_fact_Y += diff;

				}

				break;

			case 4:

				if (Map.Map_S_Y <= Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW])

					* e_Map.tileH + 0) {

					Map.Map_S_Y += diff;

					Role.Role_fact_Y -= diff;

				} else if (Map.Map_S_Y >= (Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X)

					/ e_Map.tileW]) * e_Map.tileH)

					+ 20 + 0) {

					Map.Map_S_Y -= diff;

					Role.Role_fact_Y += diff;

				}

				break;

			case 5:

				if (Map.Map_S_Y <= Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW])

					* e_Map.tileH + 8) {

					Map.Map_S_Y += diff;

					Role.Role_fact_Y -= diff;

				} else if (Map.Map_S_Y >= (Role_S_Y

					- (tile_H[(Role.Role_S_X - Map.Map_S_X)

					/ e_Map.tileW]) * e_Map.tileH)

					+ 28 + 0) {

					Map.Map_S_Y -= diff;

					Role.Role_fact_Y += diff;

				}

				break;

			}

		}

		// Cleared every call, so a slope only applies while getMap_ID keeps setting it.
		Map_ID = 0;

		// Puts back the acceleration saved before the clamp.
		Role.Role_A_X = m_test_A_X;

	}

	void drawABOUT(Graphics g) {

		FullScreen(g, -1);

		if(Img_Title!=null){

			// The title image is released on this screen.
			Img_Title = null;

		}

		if (Img_BackGround == null) {

			Img_BackGround = loadImage("/background.png");

		}

		if (Img_Back == null) {

			Img_Back = loadImage("/back.png");

		}

		g.drawImage(Img_BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);

		g.setColor(0x000000);

		g.setFont(font);

		// text is drawn twice, shifted by one pixel, for a shadow
		g.drawString(helpString[options==5?2:options-2], (SCREEN_W) / 2

			- 1, (SCREEN_H) / 2 - 80 - 1, Graphics.TOP

			| Graphics.HCENTER);

		g.setColor(0xffff);

		g.drawString(helpString[options==5?2:options-2], (SCREEN_W) / 2, (SCREEN_H)

			/ 2 - 80, Graphics.TOP | Graphics.HCENTER);

		g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10, Graphics.TOP

			| Graphics.LEFT);

	}

	void drawClip(Graphics g, Image img, int x, int y, int w, int h, int num,

			int x_offset, int y_offset) {

		// Draws only when w or h is zero. The nonzero one is the frame count along that axis, and
		// w and h must not both be zero. Example with h 0: a 120-pixel image with w 4 gives
		// 30-pixel frames, and num 2 shifts the image left by 60.
		if (w == 0 || h == 0) {

			if (h == 0) {

				g.setClip(x, y, img.getWidth() / w, img.getHeight());

				g.drawImage(img, x - (img.getWidth() / w * num) + (x_offset),

					y, Graphics.TOP | Graphics.LEFT);

			} else if (w == 0) {

				g.setClip(x, y, img.getWidth(), img.getHeight() / h);

				g.drawImage(img, x, y - (img.getHeight() / h * num)

					+ (y_offset), Graphics.TOP | Graphics.LEFT);

			}

			setClip(g);

		}

	}

	void drawFire(Graphics g) {

		// The counters are never reset here. From 0, the flames begin on the first, third and
		// fifth call.
		Fire_Count[0]++;

		Fire_Count[1]++;

		Fire_Count[2]++;

		if (Fire_Count[1] > 0) {

			Spr_Fire[0].sprite_setAction(0, StartFram, Sprite_dir,

				is_Cycle_Fram, is_Back_Fram);

			Spr_Fire[0].setDir(Sprite_dir);

			Spr_Fire[0].drawSprite(g, ((SCREEN_W - Img_Statistics.getWidth()) >> 1)

				+ 40 + 20, ((SCREEN_H - Img_Statistics.getHeight()) >> 1)

				+ 40 + 25, is_Cycle_Fram, is_Flip_XFram,

				is_Flip_YFram, Img_Fire);

		}

		if (Fire_Count[0] >= 3) {

			Spr_Fire[1].sprite_setAction(0, StartFram, Sprite_dir,

				is_Cycle_Fram, is_Back_Fram);

			Spr_Fire[1].setDir(Sprite_dir);

			Spr_Fire[1].drawSprite(g, ((SCREEN_W - Img_Statistics.getWidth()) >> 1)

				+ Img_Statistics.getWidth()

				- 30

				- 25,

			((SCREEN_H - Img_Statistics.getHeight()) >> 1)

				+ (Img_Statistics.getHeight() >> 1) - 20,

				is_Cycle_Fram, is_Flip_XFram,

				is_Flip_YFram, Img_Fire);

		}

		if (Fire_Count[2] >= 5) {

			Spr_Fire[2].sprite_setAction(0, StartFram, Sprite_dir,

				is_Cycle_Fram, is_Back_Fram);

			Spr_Fire[2].setDir(Sprite_dir);

			Spr_Fire[2].drawSprite(g, ((SCREEN_W - Img_Statistics.getWidth()) >> 1)

				+ 80

				+ 25,

			((SCREEN_H - Img_Statistics.getHeight()) >> 1)

				+ Img_Statistics.getHeight()

				- 40,

				is_Cycle_Fram, is_Flip_XFram,

				is_Flip_YFram, Img_Fire);

		}

	}

	public void drawHelpTip(Graphics g) {

		g.drawImage(Img_Tip[0x0005], (SCREEN_W) / 2 - Img_Tip[0x0005].getWidth()

			+ 40, (SCREEN_H) / 2 - Img_Tip[0x0005].getHeight(),

			Graphics.TOP | Graphics.LEFT);

		// Subtraction binds tighter than >>, so this is (SCREEN_W - width) / 2, which centres the
		// image.
		g.drawImage(Img_Tip[0x0002], SCREEN_W - Img_Tip[0x0002].getWidth()

			>> 1, (SCREEN_H - Img_Tip[0x0002].getHeight() >> 1)

			+ 20, Graphics.TOP | Graphics.LEFT);

		g.drawImage(Img_Tip[0x0001], (SCREEN_W) / 2 + Img_Tip[0x0001].getWidth()

			, (SCREEN_H) / 2 - Img_Tip[0x0005].getHeight()

			+ (Img_Tip[0x0005].getHeight() - Img_Tip[0x0001]

			.getHeight()), Graphics.TOP | Graphics.LEFT);

		g.drawImage(Img_Tips[2], (SCREEN_W - Img_Tips[2].getWidth()) >> 1,

			SCREEN_H - Img_Tips[2].getHeight() - 10,

			Graphics.TOP | Graphics.LEFT);

	}

	void drawLevelsStart(Graphics g, Image img_Star, int i, int Stat_x,

			int Stat_y, int Stat_w) {

		// Draws i copies Stat_w apart. When i is 0 or negative, nothing is drawn.
		for (int j = 0; j < i; j++) {

			g.drawImage(img_Star, Stat_w * j + Stat_x, Stat_y,

				Graphics.TOP | Graphics.LEFT);

		}

	}

	void drawLineString(Graphics g, String m_Text, int x, int y, int width,

			int height, int indent, int line_s, Font font, char t) {

			// lines are always split on '\n'; the separator parameter is not used
			String[] last_line = parseTxt(m_Text, line_s, font, '\n');

			for (int i = 0; i < last_line.length; i++)

			drawString(g, last_line[i], x, y + FONT_H * i, width, height, indent);

	}

}
