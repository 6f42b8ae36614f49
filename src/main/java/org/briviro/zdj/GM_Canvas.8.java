package org.briviro.zdj;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
	static public boolean is_Role_Up;
	public static int Up_Effect, shadow_Y;
	public static long Role_timer_num;
	GM_Start[] Start;
	GM_Start[] Start2;
	public static int record_start,record_start2;
	GM_Start[] Start3;
	GM_Start StartCopy;
	GM_Map Map;
	GM_Role Role;
	Sprite Spr,Spr_Heart,Spr_Up;
	Sprite[] Spr_Bird,Spr_Dust,Spr_Start;
	public static int Map_S_Y,backImg_X,temp;
	public static short Map_ID;
	public static short Map_ID1;
	public static
	int scene_bg[];
	public static  boolean IS_PAUSE;
	public static int[] tile_H;
	public static int RandomtaskY,RandomtaskY1,Randomtask,Randomtask1;
	public static int SCREEN_W,SCREEN_H;
	public static int IN_MAP;
	public static int Role_State_boolean1;
	public static int copy_Map_S_X;
	public static boolean is_Success,is_Step_RUN,is_Difficult,is_drawLife,is_drawPower;
	public static int DifficultCount,LifeCount,PowerCount,Success_count;
	public static int end_Num,copy_End_Num;
	public static int[][][] copy_end_Num;
	public static int LevelsDigitalNum,LevelsStartNum,StartFram,ClipMenu;
	public static long Game_timer,Game_E_M_timer,Game_E_S_timer,Role_Life_timer;
	public static MenuItem upLoadItem;
	public static Image[] uploading;
	public static Image[] guang;
	public static Image[] Img_Bird;
	public static Image[] Img_Shadow;
	public static Image Img_By,Img_ClipMenu,Img_Colon,Img_Difficult,Img_Dust,Img_Heart,Img_House,
			Img_Integral,Img_LevelsDigital,Img_LevelsStart,Img_Life,Img_LifeNum,Img_LoadChicken,
			Img_NewBest,Img_Pause,Img_Power,Img_Progress,Img_Prop,Img_Prop11,Img_Role,Img_RoleStart,
			Img_Role_Dead,Img_Roost,Img_Scene,Img_Shop_Icon,Img_Statistics,Img_Timer,Img_Up,Img_Up_E,
			Img_domeover;
	/**
	 * Draws one frame of play and also advances state (scrolling, trails, counters, collision).
	 * Calling it twice per tick advances the game twice.
	 */
	private void drawPLAYER_START_GAME(Graphics g){   
			
		// Loaded once; Img_Scene must be set to null for a new scene image to load.
		if (Img_Scene==null) {
			Img_Scene=loadImage("/scene"+scene_bg[IN_MAP]+".png");
		}

		FullScreen(g,0);

		g.setColor(0xffffff);
		g.setFont(font);
		setClip(g);
		// Only three copies are drawn at -W, 0 and +W, so the offset must stay within one screen
		// width for them to cover the screen.
		if (backImg_X< -SCREEN_W) {
			backImg_X=0;
		}else if(backImg_X>SCREEN_W){
			backImg_X=0;
		}
		g.drawImage(Img_Scene, backImg_X-SCREEN_W,0,Graphics.TOP|Graphics.LEFT);
		g.drawImage(Img_Scene, backImg_X,0,Graphics.TOP|Graphics.LEFT);
		g.drawImage(Img_Scene, backImg_X+SCREEN_W,0,Graphics.TOP|Graphics.LEFT);
		setClip(g);
		e_Map.drawMap(g,Map.Map_S_X,Map.Map_S_Y,Graphics.TOP|Graphics.LEFT);
		g.drawImage(Img_House, Map.Map_S_X, Map_S_Y+Map.Map_S_Y-Img_House.getHeight()+22,Graphics.TOP|Graphics.LEFT);
		if (Role.Role_S_X>SCREEN_W/2-e_Map.tileW*3&&!is_Success&&!IS_PAUSE) {
			backImg_X-=3;
		}
		if (GM_Canvas.Role_State_boolean1>=40&&!IS_PAUSE) {
			backImg_X+=6;
		}
		if (copy_Last1!=0&&Role.Role_State!=4) {
			// Progress marker x is the bar start plus (bar width - 20) scaled by column over
			// tileWSize; e.g. a 220 px bar at column 50 of 100 gives 200*50/100 = 100 px.
			g.drawImage(Img_Role_Dead,Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*(copy_Last1-10)
					/e_Map.tileWSize+15,0,Graphics.TOP|Graphics.LEFT);
		}
		if (Role.Role_State==4&&GM_Canvas.Role_State_boolean1>=40) {
			g.drawImage(Img_LoadChicken,Img_Life.getWidth()+70+(Img_Progress.getWidth()-20)*
					(((SCREEN_W/2-e_Map.tileW*2-copy_Map_S_X)/e_Map.tileW))
					/e_Map.tileWSize,10,Graphics.TOP|Graphics.LEFT);
		}else {
			g.drawImage(Img_LoadChicken, Img_Life.getWidth()+70+(
					Img_Progress.getWidth()-20)*((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW)/e_Map.tileWSize,
					10,Graphics.TOP|Graphics.LEFT);
		}
		
		g.drawImage(Img_Progress, Img_Life.getWidth()+70, 6,Graphics.TOP|Graphics.LEFT);
		if (RandomtaskY!=-100) {
			setClip(g);
			Spr_Heart.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Heart.setDir((byte) 0);
			Spr_Heart.drawSprite(g, Map.Map_S_X+Randomtask*e_Map.tileW, 
					Map.Map_S_Y+RandomtaskY*e_Map.tileH-60,
			is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,Img_Heart);
			setClip(g);
		}
		if (RandomtaskY1!=-100) {
			setClip(g);
			Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Bird[0].setDir((byte) 0);
			Spr_Bird[0].drawSprite(g, Map.Map_S_X+Randomtask1*e_Map.tileW, 
					Map.Map_S_Y+RandomtaskY1*e_Map.tileH-40,
			is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,Img_Bird[0]);
			setClip(g);
		}
		setClip(g);
		if (!IS_PAUSE) {
			if (Role.Role_State==2) {
				// Start is a ring buffer: when record_start wraps, the oldest trail piece is
				// overwritten.
				Start[record_start]=new GM_Start(Role.Role_S_X,Role.Role_S_Y-Map.Map_S_Y);
				Start[record_start].i=0;
				if(++record_start>=Start.length){record_start=0;}
			}
		}
		for (int k = 0; k < Start.length; k++) {
			if (Start[k]!=null) {
				if (!IS_PAUSE) {
					Start[k].j++;
					// Shift binds tighter than comparison, so this tests against half the screen
					// width; trails only drift with the map once the role is past mid-screen.
					Start[k].Start_S_X+=(Role.Role_S_X-Map.Map_S_X)<SCREEN_W>>1?0:Map.Map_V0_X-2;
				}
				Start[k].drawStart(g, Img_RoleStart, !IS_PAUSE, Map.Map_S_Y);
				if (!IS_PAUSE&&-Start[k].Start_S_X>Role.Role_S_X+40) {
					Start[k]=null;
				} 
			}
		}
		// Start2 gets a new entry every frame, even while paused, so the dust trail buffer keeps
		// cycling.
		Start2[record_start2]=new GM_Start(Role.Role_S_X,Role.Role_S_Y-Map.Map_S_Y);
		Start2[record_start2].i=0;
		if(++record_start2>=Start2.length){record_start2=0;}
		for (int k2 = 0; k2 < Start2.length; k2++) {
			if (Start2[k2]!=null&&!IS_PAUSE) {
				Start2[k2].j++;
				Start2[k2].Start_S_X+=(Role.Role_S_X-Map.Map_S_X)<SCREEN_W>>1?0:Map.Map_V0_X;
				if (-Start2[k2].Start_S_X>Role.Role_S_X ) {
					Start2[k2]=null;
				}
			}
		}
		if (Role.Role_State==1) {
			for (int k2 = 0; k2 < Spr_Dust.length; k2++) {
				// Start2 is indexed by Spr_Dust's length, so Start2 must be at least as long as
				// Spr_Dust.
				if (Start2[k2]!=null) {
					Spr_Start[k2].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[k2].setDir((byte) 0);
					Spr_Dust[k2].drawSprite(g, Start2[k2].Start_S_X-10,
							Start2[k2].Start_S_Y+Map.Map_S_Y+4,
							is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,Img_Dust);
				}
			}
		}
		g.drawImage(Img_Roost, (e_Map.tileWSize-6) * e_Map.tileW
				+Map.Map_S_X-(Img_Roost.getWidth() >> 1)-7,
				Map.Map_S_Y + (tile_H[e_Map.tileWSize-6]-1)*e_Map.tileH-5, Graphics.TOP | Graphics.LEFT);
		if (Role.Role_State!=1&&(Role.Role_State!=0||
				is_Success)) {
			if ((Role.Role_State==2)||(Role.Role_State==3&&!is_Success))  {
				// The shadow is drawn only while the role's feet are above the ground of its
				// current column plus 16 px.
				if (Role.Role_S_Y+Role.Role_S_H<tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y+16) {
					int map_change=2;
					getMap_ID();
					getMap_ID1((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW);
					if (e_Map.MapImg==1||e_Map.MapImg==2) {
						map_change=4;
					}
					// Each tile kind adds its own offset before the common -8. Cases 2 and 5 add
					// 2, or 4 on map images 1 and 2. Any other value keeps last frame's shadow_Y.
					switch (Map_ID1) {
					case -1:
						shadow_Y=tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y-8;
						break;
					case 0:
						shadow_Y=tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y+13-8;
						break;
					case 1:
						shadow_Y=tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y+7-8;
						break;
					case 2:
						shadow_Y=tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y+map_change-8;
						break;
					case 3:
						shadow_Y=tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y+12-8;
						break;
						
					case 4:
						shadow_Y=tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y+7-8;
						break;
					case 5:
						shadow_Y=tile_H[(Role.Role_S_X-Map.Map_S_X)/e_Map.tileW]*e_Map.tileH+Map.Map_S_Y+map_change-8;
						break;
					default:
						break;
					}
					// Map_ID picks the shadow image; -1 draws no shadow, and other values fall
					// back to a flat ellipse.
					if (Map_ID==1||Map_ID==3) {
						g.drawImage(Img_Shadow[1], Role.Role_S_X-Role.Role_S_W-4,
								shadow_Y, Graphics.TOP | Graphics.LEFT);
					}else if(Map_ID==2||Map_ID==4){
						g.drawImage(Img_Shadow[0], Role.Role_S_X-Role.Role_S_W-4,
								shadow_Y, Graphics.TOP | Graphics.LEFT);
					}else if(Map_ID!=-1) {
						g.setColor(226,225,219);
						g.fillArc(Role.Role_S_X-Role.Role_S_W-4,
								shadow_Y, 30, 4,
								0, 360);
					}
				}
					
			}
		} else {
			g.setColor(113,113,110);
			g.fillArc(Role.Role_S_X-Role.Role_S_W, Role.Role_S_Y+Role.Role_S_H-8,
					18, 8, 0, 360);
		}
		if (is_Role_Up) {
			Up_Effect++;
			
			setClip(g);
			Spr_Up.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
			Spr_Up.setDir((byte) 0);
			if (StartCopy!=null) {
				Spr_Up.drawSprite(g, StartCopy.Start_S_X,
						Map.Map_S_Y+StartCopy.Start_S_Y,
				is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,Img_Up_E);
				StartCopy.Start_S_X+=Map.Map_V0_X;
			}
			
			setClip(g);
			// The up effect lasts six frames, then clears the copied position and the flag.
			if (Up_Effect>=6) {
				StartCopy=null;
				Up_Effect=0;
				is_Role_Up=false;
			}
		}
			
			if (!is_Success) {
				if (Role.Role_State==3) {
					Spr.sprite_setAction(1, StartFram, Sprite_dir,
							is_Cycle_Fram, is_Back_Fram);
				}else {
					Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir,
							is_Cycle_Fram, is_Back_Fram);
				}
				if (is_Step_RUN&&Role.Role_State!=0){
					drawWind(g,Role.Role_S_X-2,Role.Role_S_Y);
				}
				Spr.setDir(Sprite_dir);
				if (SendMessage.RMS_6>0&&!SendMessage.is_BBX) {
					Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y, is_Cycle_Fram,
							is_Flip_XFram, is_Flip_YFram,Img_Role);
				}else {
					Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y+12, is_Cycle_Fram,
							is_Flip_XFram, is_Flip_YFram,Img_Role);
				}
				if (is_Step_RUN&&Role.Role_State!=0) {
					drawWind(g,Role.Role_S_X-2,Role.Role_S_Y-4);
				}
				
			}else {
				drawSuccess(g,(e_Map.tileWSize-6) * e_Map.tileW
						+Map.Map_S_X-(Img_Roost.getWidth() >> 1)+22,Role.Role_S_Y);
			}
			if (Role.Role_State==3) {
				if (!IS_PAUSE) {
					// Not updated while paused, so the bar keeps its last width.
					Role_Auto_num=System.currentTimeMillis()-Aotu_timer;
				}
				setClip(g);
				Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir,
						is_Cycle_Fram, is_Back_Fram);
				Spr_Bird[1].setDir((byte) 0);
				Spr_Bird[1].drawSprite(g, Role.Role_S_X, Role.Role_S_Y-30,
						is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,Img_Bird[0]);
				setClip(g);
				g.drawImage(Img_Bird[2], ((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 50,Graphics.TOP|Graphics.LEFT);
				// The clip width shrinks with time since Aotu_timer; e.g. a 200 px bar after 2500
				// ms shows 200 - 2500*200/10000 = 150 px, and reaches zero at 10000 ms.
				g.setClip(((SCREEN_W-Img_Bird[2].getWidth())>>1)+15, 58,
						(int)(Img_Bird[1].getWidth()-Role_Auto_num*Img_Bird[1].getWidth()/10000),Img_Bird[1].getHeight());
				g.drawImage(Img_Bird[1], ((SCREEN_W-Img_Bird[1].getWidth())>>1)+15, 58,Graphics.TOP|Graphics.LEFT);
				setClip(g);
			}
			setClip(g);
		
			if (!is_Success) {
				for (int k2 = 0; k2 < Start3.length; k2++) {
					
					if (Start3[k2]==null) {
						// The unsigned shift makes the value non-negative before the modulo, so
						// the offsets stay in 0..159 and 0..39.
						Start3[k2]=new GM_Start(((SCREEN_W>>1)-70)+((task.nextInt()>>>1)%160),((SCREEN_H>>1)-60)+((task.nextInt()>>>1)%40));									
						Start3[k2].i=0;
					}
				}
				if (!IS_PAUSE) {
					setTimer(Game_timer);
				}
				if (SendMessage.is_BBX) {
					g.drawImage(Img_Pause, SCREEN_W-Img_Pause.getWidth()-10,
							6, Graphics.TOP|Graphics.LEFT);
				}else {
					g.drawImage(Img_Prop, 2, SCREEN_H-Img_Prop.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					g.drawImage(Img_By, Img_Prop.getWidth(), SCREEN_H-Img_By.getHeight()-2,Graphics.TOP|Graphics.LEFT);
					drawNumber(g, Img_Timer, SendMessage.RMS_2,Img_Prop.getWidth()+Img_By.getWidth()+2 ,
							SCREEN_H-Img_Timer.getHeight()-2);
					g.drawImage(Img_Shop_Icon, SCREEN_W-Img_Shop_Icon.getWidth()-2
				                                  ,2, Graphics.TOP|Graphics.LEFT); 
					// temp runs 0..8, so each of the three frames picked by temp/3 shows for three
					// frames.
					if (++temp>=9) {
						temp=0;
					}
					g.drawImage(guang[temp/3], 440,
							-30, Graphics.TOP|Graphics.HCENTER);
					g.drawImage(Img_Pause, SCREEN_W-Img_Pause.getWidth()-2
							,SCREEN_H-Img_Pause.getHeight()-2, Graphics.TOP|Graphics.LEFT);
					int w=Img_By.getWidth();
					g.drawImage(Img_Prop11, 2, 70,0);
					g.drawImage(Img_By, Img_Prop11.getWidth()+2, 97,0);
					drawNumber(g, Img_Timer, SendMessage.RMS_4,w+(Img_Prop11.getWidth()+2)+
							2 , 92);
				}
			}else {
				// Success_count stops at 81: the score is worked out once at frame 40, frames 41
				// to 80 draw no tally, and the tally runs from frame 81 on.
				if (Success_count<=80) {
					Success_count++;
				}
				if (Success_count==40) {
					// LevelsDiff is 1 for levels up to 4, 2 for levels 5 to 11 and 3 from level
					// 12.
					LevelsDiff=LevelsDigitalNum>4?LevelsDigitalNum<12?2:3:1;
					end_Num=copy_End_Num=calculation(Role.Role_UP_Count,(int)(Game_E_M_timer*60+Game_E_S_timer),
							Role.Role_Life,Role.Role_PROP0,Role.Role_PROP1,LevelsDiff);
					// Levels are counted from 1 here, so LevelsDigitalNum must be at least 1.
					if (end_Num>copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]) {
						copy_end_Num[IN_MAP][options][LevelsDigitalNum-1]=end_Num;
						New_Best=true;
					}
					// Star bands: under 20000 gives 0, 20000-29999 gives 1, 30000-49999 gives 2,
					// 50000 and up gives 3.
					if (end_Num>=20000&&end_Num<30000) {
						LevelsStartNum=1;
					} else if (end_Num>=30000&&end_Num<50000) {
						LevelsStartNum=2;
					} else if (end_Num>=50000) {
						LevelsStartNum=3;
					}else {	LevelsStartNum=0;}
				}else if (Success_count>80) {					
					if (end_Num!=0) {
						// The tally counts down 870 per frame and the shown score is copy_End_Num
						// minus end_Num, so it counts up; e.g. 35000 takes 41 frames, and the
						// clamp below makes the last frame show the exact score.
						end_Num-=870;
					}
					if (end_Num<=0) {end_Num=0;}
					g.drawImage(Img_Statistics, (SCREEN_W-Img_Statistics.getWidth())>>1,
							(SCREEN_H-Img_Statistics.getHeight())>>1, Graphics.TOP|Graphics.LEFT);
					if (++temp>=9) {
						temp=0;
					}
					upLoadItem.image=GM_Canvas.uploading[temp/3];
					upLoadItem.x = ((SCREEN_W - Img_Statistics.getWidth()) >> 1)+Img_Statistics.getWidth()-40;
					upLoadItem.y = ((SCREEN_H - Img_Statistics.getHeight()) >> 1)+20;
					upLoadItem.paint(g);
					int ClipMenu_X;
					// Menu slots 0 to 3 sit 73 px apart; any other value uses 138.
					if (ClipMenu==0) {
						ClipMenu_X=121;
					}else if (ClipMenu==1) {				
						ClipMenu_X=194;
					}else if (ClipMenu==2) {				
						ClipMenu_X=267;
					}else if (ClipMenu==3) {				
						ClipMenu_X=340;
					}else {
						ClipMenu_X=138;
					}
					drawClip(g, Img_ClipMenu, ClipMenu_X, 199, 5, 0, ClipMenu+1, 0, 0);
					drawNumber(g, Img_LevelsDigital,LevelsDigitalNum , 
							((SCREEN_W - Img_Statistics.getWidth()) >> 1)+(Img_Statistics.getWidth()>>1)+30,
							((SCREEN_H - Img_Statistics.getHeight()) >> 1)+10);
					drawScoreNumber(g, Img_Integral, copy_End_Num-end_Num,
							((SCREEN_W - Img_Statistics.getWidth()) >> 1)+(Img_Statistics.getWidth()>>1)+20,
							((SCREEN_H - Img_Statistics.getHeight()) >> 1)+(Img_Statistics.getHeight()>>1));
					// Stars and the new-best badge wait until the tally has reached the full
					// score.
					if (end_Num==0) {
						drawLevelsStart(g, Img_LevelsStart, LevelsStartNum,
								((SCREEN_W - Img_Statistics.getWidth()) >> 1)+36,
								((SCREEN_H - Img_Statistics.getHeight()) >> 1)+(Img_Statistics.getHeight()>>1)-11,
								42);
					}
					if (New_Best&&end_Num==0) {
						g.drawImage(Img_NewBest, ((SCREEN_W - Img_Statistics.getWidth()) >> 1)-8,
								((SCREEN_H - Img_Statistics.getHeight()) >> 1)+6, Graphics.TOP|Graphics.LEFT);
					}
					drawFire(g);		
					drawNewBestStart(g);
					if (Img_domeover!=null&&LevelsDigitalNum==18) {
						g.drawImage(Img_domeover, SCREEN_W, 0, Graphics.TOP |  Graphics.RIGHT);
					}
				}
			}
			
			g.drawImage(Img_Life,10, 6,Graphics.TOP|Graphics.LEFT);
			drawNumber(g, Img_LifeNum,Role.Role_Life ,Img_Life.getWidth() + 15,13);
			drawTimerNumber(g, Img_Timer, (int)Game_E_M_timer,10, Img_Life.getHeight() + 10);
			g.drawImage(Img_Colon, Img_Timer.getWidth()*2/10+14, Img_Life.getHeight() + 14
					, Graphics.TOP | Graphics.LEFT);
			drawTimerNumber(g, Img_Timer, (int)Game_E_S_timer,
					Img_Timer.getWidth()*3/10+10, Img_Life.getHeight() + 10);
			

			if (Role.Role_State==0&&!is_Success) {
				Role_timer_num=System.currentTimeMillis()-Role_Life_timer;
				// Shows 3, 2, 1 over the first three seconds. Within each second the digit uses
				// Img_Timer for 0-79 ms and 600-679 ms, Img_LifeNum for 80-599 ms, and nothing for
				// 680-999 ms, which makes it pulse.
				if ((3-Role_timer_num/1000)<=3&&(3-Role_timer_num/1000)>=1) {
					if (Role_timer_num%1000<80) {
						drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000),
								(SCREEN_W>>1)+2,(SCREEN_H>>1)-70);
					}
					else if (Role_timer_num%1000>=80&&Role_timer_num%1000<600) {
						drawNumber(g, Img_LifeNum, (int)(3-Role_timer_num/1000),
								SCREEN_W>>1,(SCREEN_H>>1)-75);
					}
					else if (Role_timer_num%1000>=600&&Role_timer_num%1000<680) {
						drawNumber(g, Img_Timer, (int)(3-Role_timer_num/1000),
								(SCREEN_W>>1)+2,(SCREEN_H>>1)-70);
					}
				}
			}

			if (is_Difficult&&Role.Role_State!=0&&Role.Role_State!=4) {
				// The banner shows for 39 frames; DifficultCount keeps rising afterwards, so it
				// does not show again until reset.
				if (++DifficultCount<40) {
					// Minus binds tighter than shift, so this is (SCREEN_W - width) / 2, centring
					// the image.
					g.drawImage(Img_Difficult, SCREEN_W - Img_Difficult.getWidth()>>1,
							20,Graphics.TOP |  Graphics.LEFT);
				}
			}
			// Each bonus banner shows for 30 frames and then sets its flag so it is not drawn
			// again. The larger counter decides which of the two is drawn first.
			if (LifeCount>PowerCount) {
				if (Role.Role_PROP0==1&&!is_drawLife) {
					if (++LifeCount<=30) {
						g.drawImage(Img_Up, (SCREEN_W-Img_Up.getWidth()>>1)+10, 65, Graphics.TOP|Graphics.LEFT);
					}else {LifeCount=0;is_drawLife=true;}
				}
				if (Role.Role_PROP1==1&&!is_drawPower) {
					if (++PowerCount<=30) {
						g.drawImage(Img_Power, (SCREEN_W-Img_Power.getWidth()>>1)+10, 75, Graphics.TOP|Graphics.LEFT);
					}else {PowerCount=0;is_drawPower=true;}
				}		
				}else {
					if (Role.Role_PROP1==1&&!is_drawPower) {
						if (++PowerCount<=30) {
							g.drawImage(Img_Power, (SCREEN_W-Img_Power.getWidth()>>1)+10, 75, Graphics.TOP|Graphics.LEFT);
						}else {PowerCount=0;is_drawPower=true;}
					}
					if (Role.Role_PROP0==1&&!is_drawLife) {
							if (++LifeCount<=30) {
								g.drawImage(Img_Up, (SCREEN_W-Img_Up.getWidth()>>1)+10, 65, Graphics.TOP|Graphics.LEFT	);
							}else {LifeCount=0;is_drawLife=true;}
					}
				}
			
			
			// Fades 10 per frame. The top byte of the colour rises with Transparent, so the
			// overlay starts dark and lightens; above 180 after the step nothing is drawn that
			// frame.
			if (Transparent>0) {
				Transparent-=10;
				if (Transparent>0&&Transparent<=10) {
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x0f000000);
				}else if (Transparent>10&&Transparent<=20) {
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x1f000000);
				}else if (Transparent>20&&Transparent<=30) {
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x2f000000);
				}else if (Transparent>30&&Transparent<=40) {
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x3f000000);
				}else if (Transparent>40&&Transparent<=50) {
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x4f000000);
				}else if (Transparent>50&&Transparent<=60){
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x5f000000);
				}else if (Transparent>60&&Transparent<=80){
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x6f000000);
				}else if (Transparent>80&&Transparent<=100){
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x7f000000);
				}else if (Transparent>100&&Transparent<=120){
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x8f000000);
				}else if (Transparent>120&&Transparent<=140){
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0x9f000000);
				}else if (Transparent>140&&Transparent<=160){
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0xaf000000);
				}else if (Transparent>160&&Transparent<=180){
					fillRect(g, 0,0, SCREEN_W, SCREEN_H,0xbf000000);
				}
		}
		setClip(g);
		
		// Collision runs after drawing, so this frame shows positions from before the check.
		collideRoleMap();
	}

	static public long Aotu_timer;
	static public long Role_Auto_num;

	Random task=new Random();

	Map e_Map;

	public static int Transparent;
	public static boolean is_Cycle_Fram,is_Flip_XFram,is_Flip_YFram,is_Back_Fram;
	public static byte Sprite_dir;

	public static int options,LevelsDiff,copy_Last1;
	public static final Font font;
	public static boolean New_Best;

}
