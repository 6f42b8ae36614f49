package org.briviro.zdj;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Nearly all state is static, so it is shared by every instance and carries over from one level to
 * the next unless something resets it.
 */
public class GM_Canvas extends Canvas implements Runnable
{
	public static long Aotu_timer;
	public static int DifficultCount;
	public static long Game_timer;
	public static int IN_MAP;
	public static Image[] Img_Bird;
	public static Image Img_Buffer;
	public static Image Img_By;
	public static Image Img_Colon;
	public static Image Img_Difficult;
	public static Image Img_Dust;
	public static Image Img_Heart;
	public static Image Img_House;
	public static Image Img_Integral;
	public static Image Img_LevelsDigital;
	public static Image Img_LevelsStart;
	public static Image Img_Life;
	public static Image Img_LifeNum;
	public static Image Img_LoadChicken;
	public static Image Img_NewBest;
	public static Image Img_Pause;
	public static Image Img_Power;
	public static Image Img_Progress;
	public static Image Img_Prop;
	public static Image Img_Prop11;
	public static Image Img_Role;
	public static Image Img_RoleStart;
	public static Image Img_Role_Dead;
	public static Image Img_Roost;
	public static Image Img_Scene;
	public static Image[] Img_Shadow;
	public static Image Img_Shop_Icon;
	public static Image Img_Statistics;
	public static Image Img_Timer;
	public static Image Img_Up;
	public static Image Img_Up_E;
	public static int LevelsDiff;
	public static int LifeCount;
	public static short Map_ID;
	public static int Map_S_Y;
	public static boolean New_Best;
	public static int PowerCount;
	public static int Randomtask;
	public static int Randomtask1;
	public static int RandomtaskY;
	public static int RandomtaskY1;
	public static long Role_Auto_num;
	public static long Role_Life_timer;
	public static int Role_State_boolean1;
	public static long Role_timer_num;
	public static int SCREEN_H;
	public static int SCREEN_W;
	public static int Success_count;
	public static int Transparent;
	public static int Up_Effect;
	public static int amplification;
	public static int backImg_X;
	public static int change_BF;
	public static int change_BF_A;
	public static int copy_Last1;
	public static int copy_Map_S_X;
	public static int end_Num;
	public static Graphics gb;
	public static Image[] guang;
	public static boolean is_Difficult;
	public static boolean is_Role_Up;
	public static boolean is_Step_RUN;
	public static boolean is_Success;
	public static boolean is_drawLife;
	public static boolean is_drawPower;
	public static int options;
	public static int record_start;
	public static int record_start2;
	public static int shadow_Y;
	public static int[] tile_H;
	public static int[] scene_bg;
	public static int temp;
	public static long Game_E_M_timer;
	public static long Game_E_S_timer;
	public static short Map_ID1;
	public static int LevelsDigitalNum;
	public static int LevelsStartNum;
	public static int StartFram;
	public static byte Sprite_dir;
	public static boolean is_Cycle_Fram;
	public static boolean is_Flip_XFram;
	public static boolean is_Flip_YFram;
	public static boolean is_Back_Fram;
	public static final Font font;
	public static int[][][] copy_end_Num;
	GM_Map Map;
	GM_Role Role;
	Sprite Spr;
	Sprite[] Spr_Bird;
	Sprite[] Spr_Dust;
	Sprite Spr_Heart;
	Sprite[] Spr_Start;
	Sprite Spr_Up;
	GM_Start[] Start;
	GM_Start[] Start2;
	GM_Start[] Start3;
	GM_Start StartCopy;
	Map e_Map;
	Random task = new Random();

	/**
	 * Draws one play frame. The world goes into the buffer through gb, the amplification switch
	 * copies the buffer to g, and the HUD is drawn on g afterwards so the zoom never scales it.
	 */
	public void drawPLAYER_START_GAME1(Graphics g)
	{
		if(Img_Scene == null)
			Img_Scene = loadImage("/scene" + scene_bg[IN_MAP] + ".png");
		FullScreen(g, 0);
		g.setColor(0xFFFFFFFF);
		g.setFont(font);
		setClip(gb);
		// Keeps backImg_X within one screen width either way, so the three copies at -W, 0 and +W
		// always cover the screen.
		if(backImg_X < -SCREEN_W)
			backImg_X = 0;
		else if(backImg_X > SCREEN_W)
			backImg_X = 0;

		gb.drawImage(Img_Scene, - SCREEN_W + backImg_X, 0, 20);  
		gb.drawImage(Img_Scene, backImg_X, 0, 20);               
		gb.drawImage(Img_Scene, SCREEN_W + backImg_X, 0, 20);     

		setClip(gb);
		e_Map.drawMap(gb, Map.Map_S_X, Map.Map_S_Y, 20);

		gb.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y - Img_House.getHeight() + 22, 20);     

		// Once the role passes a point three tiles left of centre, the background drifts 3 px per
		// frame. While Role_State_boolean1 is at least 40 it moves 6 px the other way.
		if(Role.Role_S_X > (SCREEN_W >> 1) - e_Map.tileW * 3 && !is_Success)
			backImg_X -= 3;
		if(Role_State_boolean1 >= 40)
			backImg_X += 6;

		// -100 is the marker for no heart. The bird below uses the same marker.
		if(RandomtaskY != -100)
		{

			setClip(gb);

			Spr_Heart.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Heart.setDir((byte) 0);
			Spr_Heart.drawSprite(gb, Randomtask * e_Map.tileW + Map.Map_S_X, RandomtaskY * e_Map.tileH + Map.Map_S_Y - 60, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);
			setClip(gb);
		}
		if(RandomtaskY1 != -100)
		{
			setClip(gb);
			Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Bird[0].setDir((byte) 0);

			Spr_Bird[0].drawSprite(gb, Randomtask1 * e_Map.tileW + Map.Map_S_X, RandomtaskY1 * e_Map.tileH + Map.Map_S_Y - 40, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
			setClip(gb);
		}

		setClip(gb);
		if(Role.Role_State == 2)
		{
			// Start is a ring buffer, so when it is full the oldest trail entry is overwritten. Y
			// is stored relative to Map_S_Y and added back when drawing.
			Start[record_start] = new GM_Start(Role.Role_S_X, Role.Role_S_Y - Map.Map_S_Y);
			Start[record_start].i = 0;
			record_start++;
			if(record_start >= Start.length)
				record_start = 0;
		}

		for(int i = 0; i < Start.length; i++)
		{
			if(Start[i] != null)
			{
				Start[i].j++;
				// Entries stay put until the role is half a screen into the map. After that they
				// follow the map velocity less 2.
				Start[i].Start_S_X += (Role.Role_S_X - Map.Map_S_X < SCREEN_W  >> 1 ? 0 : Map.Map_V0_X - 2);				
				Start[i].drawStart(gb, Img_RoleStart, true, Map.Map_S_Y);
				// An entry is dropped once its negated X exceeds the role X plus 40.
				if(-Start[i].Start_S_X > Role.Role_S_X + 40)
				{
					Start[i] = null;

				}
			}
		}


		// Start2 gains an entry every frame, whatever the state. The dust sprites below read their
		// positions from it.
		Start2[record_start2] = new GM_Start(Role.Role_S_X, Role.Role_S_Y - Map.Map_S_Y);
		Start2[record_start2].i = 0;
		record_start2++;
		if(record_start2 >= Start2.length)
			record_start2 = 0;
		for(int i = 0; i < Start2.length; i++)
		{
			if(Start2[i] != null)
			{
				Start2[i].j++;
				Start2[i].Start_S_X += (Role.Role_S_X - Map.Map_S_X < SCREEN_W  >> 1 ? 0 : Map.Map_V0_X);
				if(-Start2[i].Start_S_X > Role.Role_S_X)
					Start2[i] = null;
			}
		}
		if(Role.Role_State == 1)
		{

			// The bound is Spr_Dust.length, so Start2 and Spr_Start must be at least that long.
			for(int i = 0; i < Spr_Dust.length; i++)
			{
				if(Start2[i] != null)
				{
					Spr_Start[i].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[i].setDir((byte) 0);

					Spr_Dust[i].drawSprite(gb, Start2[i].Start_S_X - 10, Start2[i].Start_S_Y + Map.Map_S_Y + 4, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Dust);
				}
			}
		}

		// The roost sits on column tileWSize - 6. tile_H holds each column's ground height in
		// tiles.
		gb.drawImage(Img_Roost, (e_Map.tileWSize - 6) * e_Map.tileW + Map.Map_S_X - (Img_Roost.getWidth() >> 1) - 7, Map.Map_S_Y + (tile_H[e_Map.tileWSize - 6] - 1) * e_Map.tileH - 5, 20);
		if(Role.Role_State == 1 || (Role.Role_State == 0 && !is_Success))
		{
			gb.setColor(113, 113, 110);
			gb.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y + Role.Role_S_H - 8, 18, 8, 0, 360);
		}
		else if(Role.Role_State == 2 || (Role.Role_State == 3 && !is_Success))
		{
			// The column index (Role_S_X - Map_S_X) / tileW must fall inside tile_H. The shadow is
			// drawn only while the feet are above the ground top plus 16.
			if((Role.Role_S_Y + Role.Role_S_H  < tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH + Map.Map_S_Y + 16))
			{
				getMap_ID();
				getMap_ID1((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW);
				// Y position of the shadow below the role
				int i = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW;
				int Map_Hand = 2;
				if(e_Map.MapImg == 1 || e_Map.MapImg == 2)
				{
					Map_Hand = 4;
				}
				// The offset depends on the tile type. For case 0 it is 13 - 5 - 3 = +5. An ID
				// outside -1..5 leaves shadow_Y at its last value.
				switch(Map_ID1)
				{
				case -1:
					shadow_Y = tile_H[i] * e_Map.tileH + Map.Map_S_Y - 3 - 5;
					break;
				case 0:
					shadow_Y = tile_H[i] * e_Map.tileH + Map.Map_S_Y + 13 - 5 - 3;
					break;
				case 1: 
					shadow_Y = tile_H[i] * e_Map.tileH + Map.Map_S_Y + 7 - 5 - 3;
					break;
				case 2:
					shadow_Y = tile_H[i] * e_Map.tileH + Map.Map_S_Y + Map_Hand - 5 - 3;
					break;
				case 3:
					shadow_Y = tile_H[i] * e_Map.tileH + Map.Map_S_Y + 12 - 5 - 3;
					break;
				case 4:
					shadow_Y = tile_H[i] * e_Map.tileH + Map.Map_S_Y + 7 - 5 - 3;
					break;	
				case 5:
					shadow_Y = tile_H[i] * e_Map.tileH + Map.Map_S_Y + Map_Hand - 5 - 3;
					break;
				}
				// With Map_ID -1 no shadow is drawn.
				if(Map_ID == 1 || Map_ID == 3)
				{

					gb.drawImage(Img_Shadow[1], Role.Role_S_X - Role.Role_S_W - 4, shadow_Y, 20);	
				}
				else if(Map_ID == 2 || Map_ID == 4)
				{
					gb.drawImage(Img_Shadow[0], Role.Role_S_X - Role.Role_S_W - 4, shadow_Y, 20); 
				}
				else if(Map_ID != -1)
				{
					gb.setColor(226, 225, 219);
					gb.fillArc(Role.Role_S_X - Role.Role_S_W - 4, shadow_Y, 30, 4, 0, 360);
				}



			}
		}


		if(is_Role_Up)
		{
			Up_Effect++;
			setClip(gb);
			Spr_Up.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if(StartCopy != null)
			{
				Spr_Up.drawSprite(gb, StartCopy.Start_S_X, StartCopy.Start_S_Y + Map.Map_S_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Up_E);
				StartCopy.Start_S_X += Map.Map_V0_X;	
			}
			setClip(gb);
			// The rise effect lasts 6 frames, then the effect and its anchor are cleared.
			if(Up_Effect >= 6)
			{
				StartCopy = null;
				Up_Effect = 0;
				is_Role_Up = false;
			}
		}
		if(!is_Success)
		{
			// State 3 reuses the animation of action 1.
			if(Role.Role_State == 3)
				Spr.sprite_setAction(1, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			else
				Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			if(is_Step_RUN && Role.Role_State != 0)
			{
				drawWind(gb, Role.Role_S_X - 2, Role.Role_S_Y);
			}

			Spr.setDir(Sprite_dir);

			// The role is drawn 12 px lower unless RMS_6 > 0 and is_BBX is false.
			if(SendMessage.RMS_6 > 0 && !SendMessage.is_BBX)
			{
				Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
			}
			else
				Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y + 12, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);

			if(is_Step_RUN && Role.Role_State != 0)
			{
				drawWind(gb, Role.Role_S_X - 2, Role.Role_S_Y - 4);
			}
		}
		else
			drawSuccess(gb, (e_Map.tileWSize - 6) * e_Map.tileW + Map.Map_S_X - (Img_Roost.getWidth() >> 1) + 22, Role.Role_S_Y);

		if(Role.Role_State == 3)
		{
			Role_Auto_num = System.currentTimeMillis() - Aotu_timer;
			setClip(gb);
			Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Bird[1].setDir((byte) 0);
			Spr_Bird[1].drawSprite(gb, Role.Role_S_X, Role.Role_S_Y - 30, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
			setClip(gb);
		}


		setClip(g);

		// zoom the buffered frame in or out around the role
		switch(amplification)
		{
		default:
			break;
		case 0:
		case 1:
			// Zooms from 3/2 down to full size. The step grows 2, 4, 6..., so after n frames
			// change_BF = n(n+1). With SCREEN_H 320 it passes 160 after 13 frames.
			if(change_BF < SCREEN_H >> 1)
			{
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 3 / 2 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 3 / 2 - change_BF), 0, Role.Role_S_Y - (Role.Role_S_Y * 3 / 2) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 3 / 2) / (SCREEN_H >> 1), 20);
				change_BF_A += 2;
				change_BF += change_BF_A;
			}
			else
			{
				amplification = 5;
				change_BF_A = 0;
				change_BF = 0;
				g.drawImage(Img_Buffer, 0, 0, 20);
			}
			break;
		case 2:
			// change_BF shrinks by a growing step, enlarging the image toward 6/5. Once below zero
			// the last size is held until amplification changes.
			if(change_BF >= 0)
			{
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 6 / 5 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 6 / 5 - change_BF), Role.Role_S_X - (Role.Role_S_X * 6 / 5) - change_BF * (Role.Role_S_X - Role.Role_S_X * 6 / 5) / (SCREEN_H / 5), Role.Role_S_Y - (Role.Role_S_Y * 6 / 5) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 6 / 5) / (SCREEN_H / 5), 20);
				change_BF_A += 2;
				change_BF -= change_BF_A;
			}
			else
			{
				change_BF_A = 0;
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 6 / 5 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 6 / 5 - change_BF), Role.Role_S_X - (Role.Role_S_X * 6 / 5) - change_BF * (Role.Role_S_X - Role.Role_S_X * 6 / 5) / (SCREEN_H / 5), Role.Role_S_Y - (Role.Role_S_Y * 6 / 5) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 6 / 5) / (SCREEN_H / 5), 20);
			}
			break;
		case 3:
			if(change_BF >= 0)
			{
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 6 / 5 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 6 / 5 - change_BF), Role.Role_S_X - (Role.Role_S_X * 6 / 5) - change_BF * (Role.Role_S_X - Role.Role_S_X * 6 / 5) / (SCREEN_H / 5), Role.Role_S_Y - (Role.Role_S_Y * 6 / 5) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 6 / 5) / (SCREEN_H / 5), 20);
				change_BF_A += 2;
				change_BF -= change_BF_A;
			}
			else
			{
				change_BF_A = 0;
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 6 / 5 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 6 / 5 - change_BF), Role.Role_S_X - (Role.Role_S_X * 6 / 5) - change_BF * (Role.Role_S_X - Role.Role_S_X * 6 / 5) / (SCREEN_H / 5), Role.Role_S_Y - (Role.Role_S_Y * 6 / 5) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 6 / 5) / (SCREEN_H / 5), 20);
			}
			break;
		case 4:
			if(change_BF >= 0)
			{
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 5 / 4 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 5 / 4 - change_BF), Role.Role_S_X - (Role.Role_S_X * 5 / 4) - change_BF * (Role.Role_S_X - Role.Role_S_X * 5 / 4) / (SCREEN_H / 4), Role.Role_S_Y - (Role.Role_S_Y * 5 / 4) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 5 / 4) / (SCREEN_H / 4), 20);
				change_BF_A += 2;
				change_BF -= change_BF_A;
			}
			else
			{
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 5 / 4 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 5 / 4 - change_BF), Role.Role_S_X - (Role.Role_S_X * 5 / 4) - change_BF * (Role.Role_S_X - Role.Role_S_X * 5 / 4) / (SCREEN_H / 4), Role.Role_S_Y - (Role.Role_S_Y * 5 / 4) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 5 / 4) / (SCREEN_H / 4), 20);
			}
			break;
		case 6:
			// Zooms from 6/5 down to full size as change_BF climbs to SCREEN_H / 5, then switches
			// to 5.
			if(change_BF < (SCREEN_H / 5))
			{
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 6 / 5 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 6 / 5 - change_BF), Role.Role_S_X - (Role.Role_S_X * 6 / 5) - change_BF * (Role.Role_S_X - Role.Role_S_X * 6 / 5) / (SCREEN_H / 5), Role.Role_S_Y - (Role.Role_S_Y * 6 / 5) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 6 / 5) / (SCREEN_H / 5), 20);
				change_BF_A += 2;
				change_BF += change_BF_A;
			}
			else
			{
				amplification = 5;
				change_BF_A = 0;
				change_BF = 0;
				g.drawImage(Img_Buffer, 0, 0, 20);
			}
			break;
		case 7:
			// Same as case 6 but from 5/4, ending at SCREEN_H / 4.
			if(change_BF < (SCREEN_H / 4))
			{
				g.drawImage(resizeImage(Img_Buffer, SCREEN_W * 5 / 4 - change_BF * SCREEN_W / SCREEN_H, SCREEN_H * 5 / 4 - change_BF), Role.Role_S_X - (Role.Role_S_X * 5 / 4) - change_BF * (Role.Role_S_X - Role.Role_S_X * 5 / 4) / (SCREEN_H / 4), Role.Role_S_Y - (Role.Role_S_Y * 5 / 4) - change_BF * (Role.Role_S_Y - Role.Role_S_Y * 5 / 4) / (SCREEN_H / 4), 20);
				change_BF_A += 2;
				change_BF += change_BF_A;
			}
			else
			{
				amplification = 5;
				change_BF_A = 0;
				change_BF = 0;
				g.drawImage(Img_Buffer, 0, 0, 20);
			}
			break;
		}
		setClip(g);
		// Maps a map column onto the progress bar as width + 70 + (barWidth - 20) * column /
		// tileWSize. With a 220 px bar, tileWSize 100 and column 50, that is 100 px in.
		if(copy_Last1 != 0 && Role.Role_State != 4)
			g.drawImage(Img_Role_Dead, Img_Life.getWidth() + 70 + (Img_Progress.getWidth() - 20) * (copy_Last1 - 10) / e_Map.tileWSize + 15, 0, 20);

		if(Role.Role_State == 4 && Role_State_boolean1 >= 40)
			g.drawImage(Img_LoadChicken, Img_Life.getWidth() + 70 + (Img_Progress.getWidth() - 20) * (((SCREEN_W >> 1) - e_Map.tileW * 2 - copy_Map_S_X) / e_Map.tileW) / e_Map.tileWSize, 10, 20);
		else
			g.drawImage(Img_LoadChicken, Img_Life.getWidth() + 70 + (Img_Progress.getWidth() - 20) * ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize, 10, 20);

		g.drawImage(Img_Progress, Img_Life.getWidth() + 70, 6, 20);
		setClip(g);
		if(Role.Role_State == 3)
		{
			setClip(g);
			g.drawImage(Img_Bird[2], (SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 50, 20);
			// The bird bar's clip shrinks linearly over 10000 ms. With a 100 px image and 5000 ms
			// elapsed it is 50 px wide.
			g.setClip((SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 58, (int)(Img_Bird[1].getWidth() - Role_Auto_num * Img_Bird[1].getWidth() / 10000), Img_Bird[1].getHeight());
			g.drawImage(Img_Bird[1], (SCREEN_W - Img_Bird[1].getWidth() >> 1) + 15, 58, 20);
			setClip(g);

		}
		if(!is_Success)
		{
			for(int i = 0; i < Start3.length; i++)
			{
				if(Start3[i] == null)
				{
					// >>> 1 makes nextInt non-negative, so X runs from centre - 70 to centre + 89
					// and Y from centre - 60 to centre - 21.
					Start3[i] = new GM_Start((task.nextInt() >>> 1) % 160 + (SCREEN_W >> 1) - 70, (task.nextInt() >>> 1) % 40 + (SCREEN_H >> 1) - 60);
					Start3[i].i = 0;
				}
			}

			setTimer(Game_timer);
			if(SendMessage.is_BBX)
			{
				g.drawImage(Img_Pause, (SCREEN_W - 10 - Img_Pause.getWidth()),6, 20);
			}
			else
			{
				g.drawImage(Img_Prop, 2, SCREEN_H - Img_Prop.getHeight() - 2, 20);
				g.drawImage(Img_By, Img_Prop.getWidth() ,  SCREEN_H - Img_By.getHeight() - 2, 20);
				drawNumber(g, Img_Timer, SendMessage.RMS_2, (Img_Prop.getWidth() + Img_By.getWidth()) + 2, (SCREEN_H - Img_Timer.getHeight() - 2));

				g.drawImage(Img_Shop_Icon, SCREEN_W - Img_Shop_Icon.getWidth() - 2, 2, 20);

				// temp cycles 0..8, so guang shows frames 0, 1, 2 for 3 frames each. guang needs
				// at least 3 images.
				temp ++;
				if(temp >= 9)
					temp = 0;
				g.drawImage(guang[temp/3], 440,  - 30, 17);

				g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 2, SCREEN_H - Img_Pause.getHeight() - 2, 20);

				int i = Img_By.getWidth();
				g.drawImage(Img_Prop11, 2, 70, 0);
				g.drawImage(Img_By, Img_Prop11.getWidth() + 2, 97, 0);
				drawNumber(g, Img_Timer, SendMessage.RMS_4, (Img_Prop11.getWidth() + 2) + i + 2, 92);
			}
		}
		else 
		{
			Success_count ++;
			// The score is computed once, on success frame 40. Levels up to 4 count as difficulty
			// 1, 5..11 as 2, the rest as 3. LevelsDigitalNum must be at least 1 to index
			// copy_end_Num.
			if(Success_count == 40)
			{
				if(LevelsDigitalNum <= 4)
					LevelsDiff = 1;
				else if(LevelsDigitalNum < 12)
					LevelsDiff = 2;
				else
					LevelsDiff = 3;
				// A best score is stored only when strictly greater, so a tie does not set
				// New_Best.
				if((end_Num = calculation(Role.Role_UP_Count, (int)(Game_E_M_timer * 60 + Game_E_S_timer), Role.Role_Life, Role.Role_PROP0, Role.Role_PROP1, LevelsDiff)) > copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1])
				{
					copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
					New_Best = true;
				}
				// Star bands: 20000..29999 gives 1 star, 30000..49999 gives 2, 50000 and up gives
				// 3, anything lower gives 0.
				if(end_Num >= 20000 && end_Num < 30000) 
					LevelsStartNum = 1;
				else if(end_Num >= 30000 && end_Num < 50000)
					LevelsStartNum = 2;
				else if(end_Num >= 50000) 
					LevelsStartNum = 3;
				else
					LevelsStartNum = 0;
			}
			else if(Success_count > 80)
			{
				// From frame 81, end_Num falls 870 per frame down to 0. The value drawn is
				// calculation minus end_Num, so it rises; 8700 drains in 10 frames. Frames 41..80
				// draw nothing here.
				if(end_Num != 0)
					end_Num -= 870;
				if(end_Num <= 0)
					end_Num = 0;
				g.drawImage(Img_Statistics, SCREEN_W - Img_Statistics.getWidth() >> 1, SCREEN_H - Img_Statistics.getHeight() >> 1, 20);
				drawNumber(g, Img_LevelsDigital, LevelsDigitalNum, (SCREEN_W - Img_Statistics.getWidth() >> 1) + (Img_Statistics.getWidth() >> 1) + 30, (SCREEN_H - Img_Statistics.getHeight() >> 1) + 10);
				drawScoreNumber(g, Img_Integral, calculation(Role.Role_UP_Count, (int)(Game_E_M_timer * 60 + Game_E_S_timer), Role.Role_Life, Role.Role_PROP0, Role.Role_PROP1, LevelsStartNum) - end_Num, (SCREEN_W - Img_Statistics.getWidth() >> 1) + (Img_Statistics.getWidth() >> 1) + 20, (SCREEN_H - Img_Statistics.getHeight() >> 1) + (Img_Statistics.getHeight() >> 1));

				// Stars and New Best appear only after the count has finished.
				if(end_Num == 0)
					drawLevelsStart(g, Img_LevelsStart, LevelsStartNum, (SCREEN_W - Img_Statistics.getWidth() >> 1) + 36, (SCREEN_H - Img_Statistics.getHeight() >> 1) + (Img_Statistics.getHeight() >> 1) - 11, 42);

				if(New_Best && end_Num == 0)
					g.drawImage(Img_NewBest, (SCREEN_W - Img_Statistics.getWidth() >> 1) - 8, (SCREEN_H - Img_Statistics.getHeight() >> 1) + 6, 20);
				drawFire(g);
				drawNewBestStart(g);
			}
		}

		g.drawImage(Img_Life, 10, 6, 20);
		drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13);
		drawTimerNumber(g, Img_Timer, (int)Game_E_M_timer, 10, Img_Life.getHeight() + 10);
		g.drawImage(Img_Colon, Img_Timer.getWidth() * 2 / 10 + 14, Img_Life.getHeight() + 14, 20);
		drawTimerNumber(g, Img_Timer, (int)Game_E_S_timer, Img_Timer.getWidth() * 3 / 10 + 10, Img_Life.getHeight() + 10);
		if(Role.Role_State == 0 && !is_Success)
		{
			Role_timer_num = System.currentTimeMillis() - Role_Life_timer;
			// Shows 3, 2, 1 during the first 3000 ms of state 0. In each second, Img_Timer digits
			// show at 0..79 and 600..679 ms, Img_LifeNum digits at 80..599 ms, and nothing from
			// 680 ms.
			if((3 - (Role_timer_num / 1000)) <= 3 && (3 - (Role_timer_num / 1000)) >= 1)
			{
				if(Role_timer_num %1000 < 80)
				{
					drawNumber(g, Img_Timer, (int)(3 - (Role_timer_num / 1000)), (SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);	
				}
				else if(Role_timer_num %1000 >= 80 && Role_timer_num %1000 < 600)
				{
					drawNumber(g, Img_LifeNum, (int)(3 - (Role_timer_num / 1000)), SCREEN_W >> 1, (SCREEN_H >> 1) - 75);
				}
				else if(Role_timer_num %1000 >= 600 && Role_timer_num %1000 < 680)
				{
					drawNumber(g, Img_Timer, (int)(3 - (Role_timer_num / 1000)), (SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);	
				}
			}
		}	
		if(is_Difficult && Role.Role_State != 0 && Role.Role_State != 4)
		{
			DifficultCount ++;
			// The banner shows for the first 39 frames; the counter keeps running after that.
			if(DifficultCount < 40)
			{
				g.drawImage(Img_Difficult, SCREEN_W - Img_Difficult.getWidth() >> 1, 20, 20);
			}
		}

		// Whichever counter is larger runs first. Each banner shows for 30 frames, then its flag
		// keeps it from showing again.
		if(LifeCount > PowerCount)
		{
			if(Role.Role_PROP0 == 1 && !is_drawLife)
			{
				LifeCount ++;
				if(LifeCount <= 30)
				{
					g.drawImage(Img_Up, (SCREEN_W - Img_Up.getWidth() >> 1) + 10, 65, 20);
				}
				else
				{
					LifeCount = 0;
					is_drawLife = true;
				}


			}
			if(Role.Role_PROP1 == 1 && !is_drawPower)
			{
				PowerCount ++;
				if(PowerCount <= 30)
				{
					g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10, 75, 20);
				}
				else
				{
					PowerCount = 0;
					is_drawPower = true;
				}
			}
		}
		else
		{
			if(Role.Role_PROP1 == 1 && !is_drawPower)
			{
				PowerCount ++;
				if(PowerCount <= 30)
				{
					g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10, 75, 20);
				}
				else
				{
					PowerCount = 0;
					is_drawPower = true;
				}
			}
			if(Role.Role_PROP0 == 1 && !is_drawLife)
			{
				LifeCount ++;
				if(LifeCount <= 30)
				{
					g.drawImage(Img_Up, (SCREEN_W - Img_Up.getWidth() >> 1) + 10, 65, 20);
				}
				else
				{
					LifeCount = 0;
					is_drawLife = true;
				}


			}

		}
		// fading dark overlay, more opaque while Transparent is high
		if(Transparent > 0)
		{
			Transparent -= 10;
			if(Transparent > 0 && Transparent <= 10)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x0F000000);
			}
			else if(Transparent > 10 && Transparent <= 20)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x1F000000);
			}
			else if(Transparent > 20 && Transparent <= 30)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x2F000000);
			}
			else if(Transparent > 30 && Transparent <= 40)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x3F000000);
			}
			else if(Transparent > 40 && Transparent <= 50)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x4F000000);
			}
			else if(Transparent > 50 && Transparent <= 60)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x5F000000);
			}
			else if(Transparent > 60 && Transparent <= 80)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x6F000000);
			}

			else if(Transparent > 80 && Transparent <= 100)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x7F000000);
			}

			else if(Transparent > 100 && Transparent <= 120)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x8F000000);
			}

			else if(Transparent > 120 && Transparent <= 140)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x9F000000);
			}

			else if(Transparent > 140 && Transparent <= 160)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xAF000000);
			}
			else if(Transparent > 160 && Transparent <= 180)
			{
				fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xBF000000);
			}
		}
		setClip(g);
		// Collision runs after drawing, so this frame shows positions from before the check.
		collideRoleMap();
	}

}
