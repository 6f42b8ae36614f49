package org.briviro.zdj;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MySoundPool;
import javax.microedition.rms.RecordStore;

public class GM_Canvas extends Canvas implements Runnable{
	
	/**
	 * Static fields are shared by every GM_Canvas and keep their values until they are reset by
	 * hand.
	 */
	public static int temp;
	//游戏传图
	public static Image Img_LoadChicken,Img_Loading,Img_Progress;
	
	public static Image Img_Shop,Img_Pause,Img_Load,Img_NewBest,Img_Statistics,
	Img_Fire,Img_Title, Img_Up, Img_House, Img_Key, Img_Arrow,
	Img_Music, Img_By, Img_RoleStart,
	Img_Buffer, Img_Scene, Img_MapName,Img_Run, Img_Role,Img_BackGround,Img_Back,Img_ClipMenu,
	Img_LevelsStart,Img_MapBuffer,Img_MapFloor,gameover,payover,Img_Up_E,tip,Img_Role_Dead,
	Img_Timer,Img_Colon,Img_Scene1,Img_LevelsDigital,Img_PAUSE,Img_PauseText,Img_con,Img_NewGame,Img_Transparent,Img_TitleArrow,Img_Domeover,Img_Demo,Img_domeover,
	Img_LifeNum,Img_Life,Img_Shop_E,Img_Prop11,Img_Shop_Icon,Img_Prop,Img_Roost,Img_Heart,Img_Dust,
	Img_Power,Img_Integral,Img_Difficult,Img_GameScene;
	//图片数组
	public static Image Img_Difficulty[],Img_Sound[],Img_Bird[],Img_CG[],Img_Map[],Img_Shadow[],Img_Tip[];
	public static Image[] fuhuotip,guang,sounds,uploading;
	Image[] help,img_help;
	//游戏声音
	public static MySoundPool mysounds[] = new MySoundPool[3];
	public static Music music;
	//程序运行标志
	public boolean is_run;
	
	/**
	 * Seven descriptions, so valid indices are 0 to 6.
	 */
	public static String Str_Pro[]={
			"超萌超可爱的小鸡即将踏上前进的道路，还等什么？赶快跟随我们的小鸡去体验那变化多样的关卡，丰富的玩法？发送x条短信注册游戏。",
			"是不是觉得生命太少，完全不够用呢？不用怕！购买红心立即获得5条生命",
			"获得5个飞行火箭,让你在一段时间内获得一个持续的飞行效果，穿越你无法穿越的障碍",
			"是不是因为每次小鸡跳的不够高掉落悬崖而纠结呢？不用怕，你只需要拥有弹射鞋就会让你跳的更高更远！",
			"还在因为死亡后会从头开始而苦恼吗？只需一次购买可获得6个原地复活道具",
			"购买此道具后可永久享受每关结束后自动保存，让你免去死亡后从头开始的烦恼，还等什么，赶快行动吧！",
			"获得新角色“武装飞鸟”，武装后小鸡的能力会得以巨额提升哦"};
	public static final String Str_HELP = "【触摸屏幕上的图标】：选中进入相应界面\n【触摸右边屏幕】：跳跃/触摸时间越长跳得更远\n【触摸左边屏幕】：在加速开启的情况下进行加速\n";
	public static String[] titleString,menuString,helpString,mapString,maplockString,TXT_HELP,lst_string,pay;
	public static String TXT_FALSE;
	public static short Map_ID1;
	
    /**
     * A negative y places the CG above the top edge of the screen, 160 pixels up.
     */
    private  int CGY0 = -160;                           // CG Y方向
    private  int CGY1 = 151;                           // CG Y方向
    private int CGX1 = 31;
    private int CGY2 = 0;
    private int CGY3 = 1;
	int ch;
	int fw;
	public static int  copy_Die_I,copy_Die_J,Success_Count;
	
	RecordStore rs;
	
	/**
	 * RMS record IDs start at 1, so 0 never names an existing record.
	 */
	static int rsId = 0;
	
	
	public static int backImg_X ;

	public static int scene_bg[];
	
	
	public static long Role_Auto_num;
	public static int Fire_Count[];
	public static long timer;
	public static long Aotu_timer,Game_M_timer,Game_Role_timer,Game_S_timer,Game_timer,Role_Life_timer,run_Timer;
	public static long Game_S_M_timer,Game_S_S_timer,Game_E_M_timer,Game_E_S_timer,COPY_Game_E_M_timer,COPY_Game_Pause_timer;
	
	Music[] MIDI;
	
	Music[] WAV;
	
	public static int demo;
	
	public int moveLine = 0;                         // 移动到第几行
	Sprite Spr;
	Animation AI;
	
	int menuSize[] = {7,2,2};
	
	public static boolean dome;
	String buff;
	public boolean is_break;
	
	public int Line0,Line1,Line2,Line3,Line4,Line5;
	public int backlife = 100;
	boolean isBackMap;
	
	//爆炸特效
	Sprite Spr_Fire[];
	Animation AI_Fire;
	//扬尘动画
	Sprite Spr_Dust[];
	Animation AI_Dust;
	//开始效果
	Sprite Spr_Start[];
	Animation AI_Start;
	
	Sprite Spr_Bird[];
	Sprite Spr_Heart;
	Animation AI_Heart;
	Sprite Spr_Up;
	Animation AI_Up;
	
	public static int IN_M_VOOL = 100;
	
	CG cg;
	
	
	Animation AI_Bird;
	
	GM_Map Map;
	//游戏中的主角
	GM_Role Role;
	Map e_Map;
	
	public static short Map_ID;
	short[] mapID;
	/**
	 * Blank finals, so each array reference must be set once in a static initializer and cannot be
	 * replaced later. The elements can still be changed.
	 */
	public static final short[] mapID0;
	public static final short[] mapID1;
	public static final short[] mapID2;
	
	GM_Start Start[],Start1[],Start2[],Start3[],Start4[],StartCopy;
	
	public static int vool[];
	
	
	//主界面菜单
	public static Image[] Img_Menu,Img_Tips;
	
	
	public static int copy_demo;
	
	/**
	 * Seven {x, y} pairs. The second index is 0 for x and 1 for y, so indexXY[4][0] is 219.
	 */
	int indexXY[][] = {{128,80},{128,100},{128,135},{128,205},{219,82},{373,84},{373,205}};
	
	public static boolean is_map_KEY,is_choice_Map;
	
	public static int mapAnd,mapX,mapY,copyLevelsDigitalNum;
	
	public static int menu,len;
	
	public static boolean IS_MUSIC=true,PEN_MUSIC;
	public static boolean IS_WAV = true;
	
	//体力值
	public static int LifeCount;
	public static int PowerCount;
	
	public static int record_start_Y, record_start_X; 
	
	public static int SCREEN_W, SCREEN_H;
	
	public static Graphics gb,gt,ccg;
	public static int ccA,cch,ccw,ccx,ccy;
	
	/**
	 * Blank static finals: Java requires each of these to be assigned exactly once in a static
	 * initializer of this class, or the class fails to compile.
	 */
	public static final Font font;
	public static final Font smallFont;
	public static final int FONT_H;
	public static final int FONT_W;
	public static final Font titleFont;
	
	public static int run,show;
	public static byte STATE;
	public static byte IF_STATE = 0;
	public static byte BREAK_COPY_STATE,BREAK_THE_NEXT_STATE,COPY_STATE,PEN_STATE,Sprite_dir;
	public static MenuItem  upLoadItem,rankItem,aboutItem,soundItem,continueItem,helpItem, moreItem, startItem;	
	
	/**
	 * The states run from 0 to 27 with no gaps and are stored in the byte STATE. New values must
	 * stay distinct and within the byte range.
	 */
	public static final byte ST_0_CG = 0;
	public static final byte ST_1_TITLE_MENU = 1;
	public static final byte ST_2_START_GAME = 2;
	public static final byte ST_3_CONTINUE_GAME = 3;
	public static final byte ST_4_SET_MUSIC = 4;
	public static final byte ST_5_HELP = 5;
	public static final byte ST_6_ABOUT = 6;
	public static final byte ST_7_GUIT_GAME = 7;
	public static final byte ST_8_CHOICE_GAME_MAP = 8;
	public static final byte ST_9_CHOICE_GAME_SCENE = 9;
	public static final byte ST_10_GAME_TIP = 10;
	public static final byte ST_11_GAME_RUN = 11;
	public static final byte ST_12_PLAYER_START_GAME = 12;
	public static final byte ST_13_ASK_GUIT_GAME = 13;
	public static final byte ST_14_ASK_BACK_TITLE = 14;
	public static final byte ST_15_GAME_PAUSE = 15;
	public static final byte ST_16_GAME_SUCCESS = 16;
	public static final byte ST_17_GAME_SUCCESS_PAUSE = 17;
	public static final byte ST_18_GAME_FAIL = 18;
	public static final byte ST_19_GAME_LOADING = 19;
	public static final byte ST_20_GAME_MENU = 20;
	public static final byte ST_21_GAME_SMS = 21;
	public static final byte ST_22_GAME_PROP = 22;
	public static final byte ST_23_GAME_LOADING_RUN = 23;
	public static final byte ST_24_GAME_LOADING_MENU = 24;
	public static final byte ST_25_EXIT_URL = 25;
	public static final byte ST_26_PHONE = 26;
	public static final byte ST_27_IF = 27;
	
	/**
	 * These are the character codes of '*', '#' and '0' to '9', which are the same values as the
	 * MIDP Canvas KEY_STAR, KEY_POUND and KEY_NUM0 to KEY_NUM9 codes.
	 */
	public static final int key_XX = '*';
	public static final int key_HH = '#';
	public static final int key_0 = '0';
	public static final int key_1 = '1';
	public static final int key_2 = '2';
	public static final int key_3 = '3';
	public static final int key_4 = '4';
	public static final int key_5 = '5';
	public static final int key_6 = '6';
	public static final int key_7 = '7';
	public static final int key_8 = '8';
	public static final int key_9 = '9';

	/* GAME KEY */

	public static final int key_UP = -1;
	public static final int key_DOWN = -2;
	public static final int key_LEFT = -3;
	public static final int key_RIGHT = -4;

	public static final int key_OK = -5;
	public static final int key_LEFT_SOFT = -6;
	public static final int key_RIGHT_SOFT = -7;
	public static int get_KEY;						/*存储KEY的值*/
	public static boolean is_Try_Key;
	
	/**
	 * These are compile-time constants, so any branch on them is fixed when the code is compiled.
	 */
	public static final boolean IS_DEMO = false;
	public static final boolean is_Support_Touch = true;
	public static final boolean is_TURN = false;
	public static final int PHONE = 10;
	
	/**
	 * These are not final, although they look like constants. PHONE is fixed at 10, which is the
	 * J2ME value, not ANDROID (20).
	 */
	public static int J2ME = 10;
    public static int ANDROID = 20;
	/**
	 * -1 lies outside the canvas because screen coordinates start at 0.
	 */
	public static int PX = -1;
	public static int PY = -1;
	public static boolean noHide = false;
	public static boolean pause = false;
	/**
	 * This stays null until something assigns it, so code that reads it first gets null.
	 */
	public static GM_Canvas instanse = null;
	
	public static final int Role_state_0 = 0;
	public static final int Role_state_1 = 1;
	public static final int Role_state_2 = 2;
	public static final int Role_state_3 = 3;
	public static final int Role_state_4 = 4;
	/**
	 * These reuse 0 to 2, the same numbers as Role_state_0 to Role_state_2, so a value cannot tell
	 * which group it belongs to.
	 */
	public static final int Role_State_1_State_0 = 0;
	public static final int Role_State_1_State_1 = 1;
	public static final int Role_State_1_State_2 = 2;
	public static int Role_State_boolean1,Role_State_boolean2,Role_State_boolean3;
	public static int Role_state,Role_S_Y;
	
	public static int[] start_X1;
	
	/**
	 * Blank finals like the fonts above: each is assigned once in a static initializer, and only
	 * the array contents can change afterwards.
	 */
	public static final int[] StartFram0;
	public static final int[] StartFram1;
	public static final int[] StartFram2;
	public static final int[] StartFram3;
	public static final int[] StartFram4;
	public static int StartFram,LevelsDigitalNum,LevelsStartNum,ClipMenu;
	
	public static int record_start,record_start1,record_start2;
	
	public static long Role_timer_num;
	
	public static int  Map_S_Y;
	public static int Copy_Map_X,Now_Map_S_X,Now_Map_S_Y,IN_MAP,map_Tile_Num,map_Tile_State;
	
	QYHelp qyhelp;
	
	boolean CGvisible = false;
	
	private int CG ;
	
	public static int options,count_map;
	
	public static int Randomtask,Randomtask1 ;
	public static int RandomtaskY,RandomtaskY1;
	
	public static int start_X[],start_Y[];
	public static int Map_W[],Map_H[];
	public static int[] ARGB,tile_H,price,ItemNum;
	public static short[] tile_ID,tile_ID1,tile_ID2,copy_tile_ID;
	public static short[][] get_tile_ID;
	public static int[][][] copy_end_Num;
	
	public static int DifficultCount,LevelsDiff,LoadNum,ID1,ID2,New_Num;
	public static int Success_Y,Success_Y_A,Success_Y_V0,Success_count,Transparent,Up_Effect;
	public static int amplification,change_BF,change_BF_A;
	public static int copyOptions,copy_End_Num,copy_ID,copy_Last,copy_Last1,copy_Map_S_X,copy_Map_S_Y,
	copy_Randomtask,copy_Randomtask1,copy_Step_Behind,copy_get_Step,copy_map_Y,copy_map_options,copy_next_map_Y,copy_options;
	public static int copymapAnd,end_Num,get_Step,get_Step_Behind,get_Step_Front;
	public static int sent_next_now_W,set_vool,shadow_Y,shake_Max,shake_Min,shop;
	public static int run_tip1,run_tip2;
	
	public static boolean IS_PAUSE,LEFT_ID,RIGHT_ID,New_Best;
	public static boolean is_Back,is_Continue,is_Continue_STATE,is_Create,is_Die,is_Difficult,is_Map_Num,is_Revive,is_Right,is_Role_Up;
	public static boolean[] is_Step;
	public static boolean is_Step_Behind,is_Step_D,is_Step_Front,is_Step_Now,is_Step_RUN,is_Step_UP,is_Step_UP1,is_Step_UP2,is_Success;
	public static boolean is_Touch,is_auto_Time,is_auto_run,is_auto_run1,is_boolean_Behind,is_continue,is_copy_Behind,is_copy_Life,
	is_drawLife,is_drawPower,is_timer_Life;
	public static boolean is_Cycle_Fram,is_Flip_XFram,is_Flip_YFram,is_Back_Fram;
	public static boolean[] boolean_maplock;
	public static boolean[][][] boolean_lock;
	
	/**
	 * The no-argument constructor seeds Random for you, so the sequence differs from run to run.
	 */
	Random task = new Random();
	
}
