package org.briviro.zdj;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable
{
	static public boolean IS_MUSIC = true;
	
	public static byte STATE; // 游戏状态
	public static byte BREAK_THE_NEXT_STATE;// 后一状态

	static public Image Img_Loading;
	static public Image Img_Load;
	static public Image Img_LoadChicken;
	static public Image Img_BackGround;
	static public Image Img_Scene;

	public static int SCREEN_W, SCREEN_H;//屏幕宽高
	public static int ClipMenu;
	public static int LevelsDigitalNum;//当前等级
	public static int copyLevelsDigitalNum;
	public static final short[] mapID0;// 地图砖块段检测像素上边第一个ID点
	public static final short[] mapID1;//怪物以外的层
	public static final short[] mapID2;// 地图砖块段检测像素上边第一个ID点
	/*-----------------------生产物Sprite-----------------------*/
	Sprite Spr;
	Sprite[] Spr_Fire;
	Sprite[] Spr_Bird;
	Sprite[] Spr_Dust;
	Sprite[] Spr_Start;
	Sprite Spr_Heart;
	Sprite Spr_Up;

	/*-----------------------对象Animation-----------------------*/
	Animation AI;// 骑3轮自行车的鸡仔
	Animation AI_Dust;// 尘埃
	Animation AI_Bird;// 小鸟
	Animation AI_Fire;// 烟花
	Animation AI_Start;// 星星
	Animation AI_Heart;// 每一个鸡仔头上的标记
	Animation AI_Up;// 升级显示

	/*-----------------------声明类类------------------------*/
	GM_Start[] Start;// 星星
	GM_Start[] Start2;// 桃心型的星星
	GM_Start[] Start3;// 喷泉星星
	GM_Start[] Start4;// 提示鸡仔自动跳跃区域
	GM_Start StartCopy;
	GM_Role Role;// 角色
	GM_Map Map;// 地图
	/*-----------------------整型变量------------------------*/
	static public int LoadNum;// 从左到右加载条纹
	static public int change_BF;// 控制背景滚动图切换时前面一个与后面一个透明度的放大缩小
	static public int change_BF_A;// 控制背景滚动图透明度的增减
	static public int Map_S_Y;// 控制房子自动跳跃后使其正常的起始位置
	static public int Role_S_Y;// 控制鸡仔自动跳跃后使其正常的起始位置
	static public int Role_State_boolean1;// 是否到达顶点
	static public int Role_State_boolean2;// 是否到达最低点（正常处理）
	static public int Role_State_boolean3;// 辅助是否到达最低点（辅助）
	static public int options;// 游戏等级
	static public int copyOptions;// 游戏等级
	public static int LifeCount;// 控制滚动条显示时间的长短
	public static int PowerCount;// 控制滚动条显示时间的长短
	public static int shake_Min;// 摇晃变化的最小值
	public static int shake_Max;// 摇晃变化的最大值
	public static int Transparent;// 暂停时滚动条透明度
	public static int backImg_X;// 背景图片X方向偏移
	public static int Up_Effect;// 升级特效
	public static int record_start;// 记录第几个星星开始掉落
	public static int record_start1;// 记录停几个星星
	public static int record_start2;// 记录停几个心气星星
	public static int record_start_Y;// 自动跳跃开始检测的位置Y
	public static int record_start_X;// 自动跳跃开始检测的位置X
	public static int copy_Last;// 可以自动跳跃的障碍物最后一个
	public static int copy_Last1;// 可以自动跳跃的障碍物最后一个，辅助使用
	public static int Success_count;// 计数成功界面时间区分下一个等级的提示
	public static int amplification;// 控制成功界面下通关时间放大的比率

	/*-----------------------获取物体-----------------------*/
	public static int[] start_Y;// 带出几颗带心气的星星
	public static int[] start_X;// 带出几颗带心气的星星
	public static int[] tile_H;// 记录当前x下Y第一个点
	public short[] mapID;// 记录当前一句地图第一个砖块合法点
	public static short[][] get_tile_ID;// 记录检测点的ID
	public static short[] copy_tile_ID;// 记录上一句检测点的ID
	public static int[] Map_W;// Map层下标
	public static int[] Map_H;// Map层下标
	public static short[] tile_ID;// 记录当前ID
	/*-----------------------随机变量-----------------------*/
	Random task = new Random();// 随机变量
	static public int RandomtaskY;// 控制放气星星出现的位置Y
	static public int Randomtask;// 控制放气星星出现的位置X
	static public int RandomtaskY1;// 控制放气星星出现的位置Y
	static public int Randomtask1;// 控制放气星星出现的位置X
	static public int copy_Randomtask;// 控制放气星星出现的位置X
	static public int copy_Randomtask1;// 控制放气星星出现的位置X

	/*-----------------------布尔型-----------------------*/
	public static boolean is_Continue;// 自动接名字
	public static boolean is_Create;// 开始游戏的初始标记
	public static long Game_S_M_timer;// 难易度游戏开始计时
	public static long Game_S_S_timer;// 难易度游戏开始计时
	public static long Game_E_M_timer;// 这是等级1的游戏开始计时
	public static long Game_E_S_timer;// 这是等级1的游戏开始计时
	public static long COPY_Game_E_M_timer;// 这是副本的游戏开始计时
	public static boolean[] is_Step;// 智能自动跳跃标志
	public static boolean is_Right;// 判断提示时是否该向右自动跳跃
	public static boolean is_auto_Time;// 自动跳跃的缓冲时间
	public static boolean is_Step_UP1;// 允许自动跳跃的检测点
	public static boolean is_Step_UP2;// 起跳点的自动跳跃确认，辅助使用
	public static boolean is_Step_UP;// 起跳点的自动跳跃确认
	public static boolean is_auto_run1;
	public static boolean is_copy_Life;// 标记复制程序出来的新的血格
	public static boolean is_Map_Num;
	public static boolean is_Success;// 是否到达终点
	public static boolean New_Best;// 是否到达最佳
	public static boolean is_Die;// 死动画标记
	public static boolean is_Back;// 控制返回按钮的有效显示
	public static boolean is_drawLife;// 控制生命值的显示
	public static boolean is_drawPower;// 控制能量值的显示
	public static boolean is_timer_Life;

	/*-----------------------地图变量-----------------------*/
	static public int IN_MAP;/* 第一张地图 */
	public static short Map_ID;
	public static int map_Tile_State;/* 图块当前状态 */
	public static int map_Tile_Num;/* 图块当前状态下的帧长 */
	Map e_Map;

	private void drawGAME_LOADING(Graphics g)
	{
		FullScreen(g, 0);
		// The scene image is released before the game assets load.
		if (Img_Scene != null) {
			Img_Scene = null;
		}
		if (Img_BackGround == null) {
			Img_BackGround = loadImage("/background.png");
		}
		// Each paint call adds 10 to LoadNum and runs at most one loading step, so the work is
		// spread over frames. LoadNum must start at 0 (or a multiple of 10 below 20), otherwise
		// the steps at 20, 30, 40 and 80 are skipped. Steps at 10, 50, 60 and 70 only move the
		// bar.
		switch (LoadNum += 10) {
		case 20:
			clear_Menu();
			if (SendMessage.is_BBX) {
				is_Continue = true;
			} else {
				if (SendMessage.RMS_0 >= SendMessage.MessageNum[0]) {
					is_Continue = true;
				}
			}
			// The level and difficulty are copied at the start of the run.
			copyOptions = options;
			copyLevelsDigitalNum = LevelsDigitalNum;
			is_Create = true;
			StartCopy = null;
			Up_Effect = 0;
			break;
		case 30:
			load_Game();
			break;
		case 40:
			AI = new Animation();
			Spr = new Sprite(AI);
			AI_Start = new Animation();
			AI_Dust = new Animation();
			Spr_Dust = new Sprite[3];
			Spr_Bird = new Sprite[2];
			AI_Heart = new Animation();
			Spr_Heart = new Sprite(AI_Heart);
			AI_Bird = new Animation();
			AI_Up = new Animation();
			Spr_Up = new Sprite(AI_Up);
			AI_Fire = new Animation();
			Spr_Fire = new Sprite[3];
			for (int i = 0; i < Spr_Fire.length; i++) {
				Spr_Fire[i] = new Sprite(AI_Fire);
			}
			for (int i = 0; i < Spr_Bird.length; i++) {
				Spr_Bird[i] = new Sprite(AI_Bird);
			}
			for (int i = 0; i < Spr_Dust.length; i++) {
				Spr_Dust[i] = new Sprite(AI_Dust);
			}
			Spr_Start = new Sprite[5];
			start_Y = new int[10];// 带出几颗带心气的星星
			start_X = new int[10];// 带出几颗带心气的星星
			Start = new GM_Start[40];
			Start2 = new GM_Start[6];
			Start3 = new GM_Start[5];
			Start4 = new GM_Start[40];
			record_start = 0;// 记录第几个星星开始掉落
			record_start1 = 0;// 记录停几个星星
			record_start2 = 0;// 记录停几个心气星星
			record_start_Y = 0;// 自动跳跃开始检测的位置Y
			record_start_X = 0;// 自动跳跃开始检测的位置X
			for (int i = 0; i < Spr_Start.length; i++) {
				Spr_Start[i] = new Sprite(AI_Start);
			}
			for (int i = 0; i < start_Y.length; i++) {
				start_Y[i] = 0;
				start_X[i] = 0;
			}
			/*----------------------------注意加换关卡路径-----------------------*/
			e_Map = new Map();
			// Options outside 0..2 load no map, but tileHSize is still read below.
			if (options == 0) {
				e_Map.LoadMap("/map" + (IN_MAP + 1) + "/" + "m" + LevelsDigitalNum, "map0");
			} else if (options == 1) {
				e_Map.LoadMap("/map" + (IN_MAP + 1) + "/" + "z" + LevelsDigitalNum, "map1");
			} else if (options == 2) {
				e_Map.LoadMap("/map" + (IN_MAP + 1) + "/" + "d" + LevelsDigitalNum, "map2");
			}
			// The alternate chicken animation also changes GM_Data offsets, so the two must stay
			// in step.
			if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
				AI.LoadAnimation("chicken1.dat");
				GM_Data.V1_X = 21;
				GM_Data.VT2_Y = -22;
			} else {
				AI.LoadAnimation("chicken.dat");
			}

			AI_Start.LoadAnimation("start.dat");
			AI_Dust.LoadAnimation("dust.dat");
			AI_Heart.LoadAnimation("heart.dat");
			AI_Bird.LoadAnimation("bird.dat");
			AI_Up.LoadAnimation("up.dat");
			AI_Fire.LoadAnimation("fireworks.dat");

			is_Step = new boolean[e_Map.tileHSize];
			break;
		case 80:
			// Maps 1000 or more columns wide get the longer start timers.
			if (e_Map.tileWSize >= 1000) {
				Game_S_M_timer = 2;
				Game_S_S_timer = 15;
				Game_E_M_timer = 2;
				Game_E_S_timer = 15;
				COPY_Game_E_M_timer = 2;
			} else {
				Game_S_M_timer = 1;
				Game_S_S_timer = 45;
				Game_E_M_timer = 1;
				Game_E_S_timer = 45;
				COPY_Game_E_M_timer = 1;
			}

			Map_W = new int[e_Map.tileWSize];
			Map_H = new int[e_Map.tileWSize];
			tile_ID = new short[e_Map.tileWSize];
			copy_tile_ID = new short[e_Map.tileWSize];
			get_tile_ID = new short[e_Map.tileWSize][e_Map.tileHSize];
			tile_H = new int[e_Map.tileWSize];
			mapID = new short[6];
			// The ID set is chosen by e_Map.MapImg 1..3, and any other value leaves all six as 0.
			// Each source table needs at least 6 entries.
			for (int i = 0; i < mapID.length; i++) {
				if (e_Map.MapImg == 1) {
					mapID[i] = mapID0[i];
				} else if (e_Map.MapImg == 2) {
					mapID[i] = mapID1[i];
				} else if (e_Map.MapImg == 3) {
					mapID[i] = mapID2[i];
				}

			}

			/*---------------------初始化地图-----------------------*/
			Role = new GM_Role(0, 0);
			Map = new GM_Map(0, 0);

			/*---------------------随机放气星星的X位置-----------------------*/
			RandomtaskY = -100;
			// The >>> 1 clears the sign bit, so the % result is never negative. Example: tileWSize
			// 1000, SCREEN_W 240, tileW 16 gives 1000 - 160 + 15 = 855, so X is 15..869. The
			// modulus must stay positive, and X stays below tileWSize only while SCREEN_W / tileW
			// is at most 80.
			Randomtask = (task.nextInt() >>> 1) % (e_Map.tileWSize - 160 + SCREEN_W / e_Map.tileW) + SCREEN_W
					/ e_Map.tileW;
			RandomtaskY1 = -100;
			Randomtask1 = (task.nextInt() >>> 1) % (e_Map.tileWSize - 160 + SCREEN_W / e_Map.tileW) + SCREEN_W
					/ e_Map.tileW;
			copy_Randomtask = Randomtask;
			copy_Randomtask1 = Randomtask1;
			/*---------------------得到起始Y点-----------------------*/
			for (int i = 0; i < e_Map.tileHSize; i++) {
				if (!e_Map.getTilePassage(0, i, Randomtask)) {
					RandomtaskY = i;
					break;
				}
			}
			for (int i = 0; i < e_Map.tileHSize; i++) {
				if (!e_Map.getTilePassage(0, i, Randomtask1)) {
					RandomtaskY1 = i;
					break;
				}
			}

			/*---------------------得到X的地图坐标-----------------------*/
			for (int i = 0; i < e_Map.tileWSize; i++) {
				Map_W[i] = -1;
				for (int j = 0; j < e_Map.tileHSize; j++) {
					if (!e_Map.getTilePassage(0, j, i)) {
						Map_W[i] = i;
					}
				}
			}

			/*---------------------得到Y的地图坐标-----------------------*/
			for (int i = 0; i < e_Map.tileWSize; i++) {
				for (int j = 0; j < e_Map.tileHSize; j++) {
					if (!e_Map.getTilePassage(0, j, i)) {
						Map_H[i] = j;
						break;
					}
				}
			}

			/*---------------------得到点的值-----------------------*/
			for (int i = 0; i < e_Map.tileWSize; i++) {
				for (int j = 0; j < e_Map.tileHSize; j++) {
					get_tile_ID[i][j] = e_Map.getTitleID(0, j, i);
				}
			}
			
			/*---------------------记录每一列从上往下第一个砖块值-----------------------*/
			
			for (int i = 0; i < e_Map.tileWSize; i++) {
				for (int j = 0; j < e_Map.tileHSize; j++) {
					if(get_tile_ID[i][j] == mapID[0]){
						tile_ID[i] = mapID[0];
						tile_H[i] = j;
						break;
					}
					else if(get_tile_ID[i][j] == mapID[1]){
						tile_ID[i] = mapID[1];
						tile_H[i] = j;
						break;
					}
					else if(get_tile_ID[i][j] == mapID[2]){
						tile_ID[i] = mapID[2];
						tile_H[i] = j;
						break;
					}
					else if(get_tile_ID[i][j] == mapID[3]){
						tile_ID[i] = mapID[3];
						tile_H[i] = j;
						break;
					}
					else if(get_tile_ID[i][j] == mapID[4]){
						tile_ID[i] = mapID[4];
						tile_H[i] = j;
						break;
					}
					else if(get_tile_ID[i][j] == mapID[5]){
						tile_ID[i] = mapID[5];
						tile_H[i] = j;
						break;
					}
					else if(get_tile_ID[i][j] == 7 || get_tile_ID[i][j] == 8||get_tile_ID[i][j] == 9 ||
							get_tile_ID[i][j] == 10 ||get_tile_ID[i][j] == 11 ||get_tile_ID[i][j] == 12 ||
							get_tile_ID[i][j] == 13){
						tile_ID[i] = get_tile_ID[i][j];
						tile_H[i] = j;
						break;
					}
					else{
						tile_ID[i] = -1;
						tile_H[i] = 0;
					}
				}
			}
			
			System.out.println("tile_ID[Randomtask1] = " + tile_ID[Randomtask1]);

			// The second star is hidden (Y -100) when the top tile of its column is one of the
			// mapID values. Randomtask1 must be below tileWSize to index tile_ID.
			for (int i = 0; i < mapID.length; i++) {
				if (tile_ID[Randomtask1] == mapID[i]) {
					RandomtaskY1 = -100;
				}
			}
			
			/*---------------------得到复制检测点-----------------------*/
			for (int i = e_Map.tileWSize - 1; i > 0; i--) {
				if (Map_W[i - 1] == -1) {
					copy_Last = i;
					break;
				}
			}
			System.out.println("copy_Last = " + copy_Last);
			System.out.println("e_Map.tileWSize = " + e_Map.tileWSize);
			/*---------------------设置鸡仔初始位置-----------------------*/
			Role.Role_S_Y = tile_H[Role.Role_S_X / e_Map.tileW] * e_Map.tileH - Role.Role_S_H + Map.Map_S_Y;
			// The chicken is fixed at half the screen height. Map.Map_S_Y shifts the map so the
			// ground under the start column sits at the chicken's feet. Example: SCREEN_H 320,
			// tile_H 10, tileH 16, Role_S_H 20 gives Role_S_Y 160 and Map.Map_S_Y 160 - (160 - 20)
			// = 20.
			Role.Role_S_Y = SCREEN_H >> 1;
			Role_S_Y = Role.Role_S_Y;
			Role.Role_fact_Y = Role.Role_S_Y;
			Map.Map_S_Y = Role_S_Y - (tile_H[Role.Role_S_X / e_Map.tileW] * e_Map.tileH - Role.Role_S_H);
			Map_S_Y = tile_H[Role.Role_S_X / e_Map.tileW] * e_Map.tileH;
			
			if (!SendMessage.is_BBX) {
				RandomtaskY = -100;
				RandomtaskY1 = -100;
			}

			System.out.println(Randomtask + "," + RandomtaskY);
			System.out.println(Randomtask1 + "," + RandomtaskY1);

			/*---------------------角色初始状态-----------------------*/
			Role.Role_State = 0;

			shake_Min = (SCREEN_H >> 1) - 16;
			shake_Max = (SCREEN_H >> 1) + 16;
			shake_Min = SCREEN_H >> 1;
			shake_Max = SCREEN_H >> 1;
			is_copy_Life = false;
			is_Step_UP = false;
			is_Step_UP1 = false;
			is_Step_UP2 = false;
			map_Tile_State = 0;
			map_Tile_Num = 0;
			Map_ID = 0;
			is_Map_Num = false;
			is_auto_run1 = false;
			is_auto_Time = false;
			is_Success = false;
			New_Best = false;// 是否到达最佳
			is_Die = false;// 判断鸡仔是否死亡
			is_Right = false;
			is_drawLife = false;
			is_drawPower = false;
			is_Back = false;
			is_timer_Life = true;
			SendMessage.is_FLY = false;
			LifeCount = 0;
			PowerCount = 0;
			backImg_X = 0;
			copy_Last1 = 0;
			Role_State_boolean1 = 0;
			Role_State_boolean2 = 0;
			Role_State_boolean3 = 0;
			change_BF_A = 0;
			change_BF = 0;
			amplification = 0;
			Success_count = 0;
			Transparent = 180;// 暂停滚动条背景透明度

			ClipMenu = 2;

			// Data is saved here only when RMS_5 has reached MessageNum[5].
			if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
				DataSave();
			}
			// The full ID grid is dropped once tile_ID and tile_H are built. It is null after
			// loading and must not be read later.
			get_tile_ID = null;
			break;
		}

		g.drawImage(Img_BackGround, 0, 0, 20);
		// Because >> binds looser than -, this is (SCREEN_W - width) / 2, which centres the image.
		g.drawImage(Img_Loading, SCREEN_W - Img_Loading.getWidth() >> 1, SCREEN_H - Img_Loading.getHeight() >> 1, 20);
		g.drawImage(Img_LoadChicken, (SCREEN_W - Img_Loading.getWidth() >> 1) + LoadNum, (SCREEN_H
				- Img_Loading.getHeight() >> 1)
				- 20, 20);
		// A clip LoadNum pixels wide reveals the bar from the left as loading advances.
		g.setClip(SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, LoadNum,
				Img_Load.getHeight());
		g.drawImage(Img_Load, SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, 20);
		setClip(g);
		// The screen ends once the bar is full. Img_Load must be wider than 80 px, or the step at
		// 80 never runs. The music track is LevelsDigitalNum % 4 + 1, which is always 1..4; track
		// 0 is left for the menu.
		if (LoadNum >= Img_Load.getWidth()) {
			LoadNum = 0;
			STATE = BREAK_THE_NEXT_STATE;
			if (IS_MUSIC) {
				playMusic(LevelsDigitalNum % 4 + 1);
			}
		}
	}

	private void drawGAME_LOADING_MENU(Graphics g)
	{
		FullScreen(g, 0);
		if (Img_BackGround == null) {
			Img_BackGround = loadImage("/background.png");
		}
		switch (LoadNum += 10) {
		case 20:
			clear_Game();
			break;
		case 30:
			init();
			break;
		// Menu music starts only if Img_Load is wider than 80 px, since the screen ends before
		// LoadNum reaches 90 otherwise.
		case 90:
			if (IS_MUSIC) {
				playMusic(0);
			}
		}
		g.drawImage(Img_BackGround, 0, 0, 20);
		g.drawImage(Img_Loading, SCREEN_W - Img_Loading.getWidth() >> 1, SCREEN_H - Img_Loading.getHeight() >> 1, 20);
		g.drawImage(Img_LoadChicken, (SCREEN_W - Img_Loading.getWidth() >> 1) + LoadNum, (SCREEN_H
				- Img_Loading.getHeight() >> 1)
				- 20, 20);
		g.setClip(SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, LoadNum,
				Img_Load.getHeight());
		g.drawImage(Img_Load, SCREEN_W - Img_Load.getWidth() >> 1, (SCREEN_H - Img_Loading.getHeight() >> 1) + 2, 20);
		setClip(g);
		if (LoadNum >= Img_Load.getWidth()) {
			LoadNum = 0;
			STATE = 9;
		}
	}

}
