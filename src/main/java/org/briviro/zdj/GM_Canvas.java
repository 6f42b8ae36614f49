package org.briviro.zdj;

import com.qy.rank.AppState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MySoundPool;
import javax.microedition.rms.RecordStore;

/**
 * 游戏画布
 *
 * Game screen that owns the shared game state in static fields and maps key codes to state
 * changes. STATE picks the screen, and get_KEY holds the one pending key.
 *
 * Canvas whose static fields hold the whole game state; collideRoleMap advances the role and map
 * by one frame.
 *
 * Game canvas whose shared state sits in static fields; the arrays among them, with their sprites
 * and animations, are built by the loading screens (drawGAME_LOADING and drawGAME_LOADING_RUN), so
 * one of them must run before any drawing or map code reads them.
 *
 * Nearly all state is static, so it is shared by every instance and carries over from one level to
 * the next unless something resets it.
 *
 * Canvas for the game screens: title menu, help text, tips, score and timer digits, the
 * level-clear bounce, wind streaks and tile lookups under the role. Much of its state is static
 * and shared.
 *
 * Game canvas. Images and menu items are static and loaded only while null, so init and load_Game
 * can be called repeatedly, and a resource loaded by one is reused by the other.
 */
public class GM_Canvas extends Canvas implements Runnable {
	
	public static int temp=0;
	//游戏传图
	public static Image Img_LoadChicken,Img_Loading,Img_Progress;
	
	// Img_Arrow: 箭头
	// Img_RoleStart: 灰尘
	// Img_Scene: 游戏中的地图背景框，用于移动
	// Img_Timer: 计时时间
	// Img_LifeNum: 里面的数字图片
	// Img_Difficult: 提速挑战
	// Img_GameScene: 选择关卡的背景框
	public static Image Img_Shop,Img_Pause,Img_Load,Img_NewBest,Img_Statistics,
	Img_Fire,Img_Title, Img_Up, Img_House, Img_Key, Img_Arrow, Img_By, Img_RoleStart,
	Img_Buffer, Img_Scene, Img_MapName,Img_Run, Img_Role,Img_ClipMenu,
	Img_LevelsStart,Img_MapBuffer,Img_MapFloor,gameover,payover,Img_Up_E,tip,Img_Role_Dead,
	Img_Timer,Img_Colon,Img_Scene1,Img_LevelsDigital,Img_PAUSE,Img_PauseText,Img_con,Img_NewGame,Img_Transparent,Img_TitleArrow,Img_Domeover,Img_Demo,Img_domeover,
	Img_LifeNum,Img_Life,Img_Shop_E,Img_Prop11,Img_Shop_Icon,Img_Prop,Img_Roost,Img_Heart,Img_Dust,
	Img_Power,Img_Integral,Img_Difficult,Img_GameScene;
	public static Image Img_Music = null;
	public static Image Img_BackGround = null;
	public static Image Img_Back = null;
	//图片数组
	// Img_Shadow: 游戏中角色下落时的倒影
	public static Image Img_Difficulty[],Img_Sound[],Img_Bird[],Img_CG[],Img_Map[],Img_Shadow[],Img_Tip[];
	// guang: 光影效果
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
	public static String[] lst_string,pay;
	public static String[] titleString = {"开始游戏", "继续游戏", "游戏帮助",  "游戏关于","游戏设置", "退出游戏" }, menuString={
	  "返回游戏",
	  "游戏帮助",
	  "游戏设置",
	  "返回选择场景"
	}, helpString={
	  "游戏帮助",
	  "游戏关于",
	  "是否退出游戏？"
	}, mapString={
	  "地图：草园",
	  "地图：雪谷",
	  "地图：倾城"
	}, maplockString={
	  "未解锁",
	  "已开启"
	}, TXT_HELP = {
	  "【红心】\n增加生命值\n【火箭筒】\n可以让你在一段时间内获得一个持续的飞行效果，穿越你无法穿越的障碍\n【弹射鞋】\n拥有弹射鞋就会让你跳的更高更远！\n【原地复活】\n死亡后不会从头开始\n【自动存档】\n永久享受每关结束后自动保存，让你免去死亡后从头开始的烦恼\n【武装飞鸟】\n武装后小鸡的能力会得以巨额提升",
	  "\n【跳跃】：\n  点击右边屏幕进行跳跃\n  长按屏幕可跳得更高更远\n\n【加速】：\n  在加速开启时,点击左边屏幕进行加速\n",
	  "关于\n本游戏的版权归示例游戏公司所有，游戏中的文字和图片等内容均为游戏版权的个人态度或立场，中国电信对此不承担任何法律责任。\n游戏名称：一起来玩战斗鸡\n游戏类型：休闲类\n公司名称：示例游戏公司\n客服电话：000-00000000\n客服邮箱：service@company.example\n版本编号：v1.0"
	};
	public static String TXT_FALSE = "【触摸火箭筒图标】：在购买此道具的情况下使用火箭筒自动飞行\n【触摸商城图标】：进入游戏商城\n";
	public static short Map_ID1=-1;
	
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
	public static int  copy_Die_I,copy_Die_J;
	public static int Success_Count=3;
	
	RecordStore rs;
	
	/**
	 * RMS record IDs start at 1, so 0 never names an existing record.
	 */
	static int rsId = 0;
	
	
	//背景图片的X坐标
	// 背景图片X方向偏移
	public static int backImg_X ;

	public static int []scene_bg=new int[]{0,1,2,3};
	
	
	public static long Role_Auto_num;
	/**
	 * The size comes from Success_Count at class load; changing Success_Count later does not resize
	 * this array.
	 */
	public static int []Fire_Count=new int[Success_Count];
	public static long timer;
	// Game_S_timer: 总时间
	public static long Aotu_timer,Game_M_timer,Game_Role_timer,Game_S_timer,Game_timer,Role_Life_timer;
	public static long run_Timer =50 ;
	// Game_S_M_timer, Game_S_S_timer: 难易度游戏开始计时
	// Game_S_S_timer: 设定的总秒
	// Game_E_M_timer, Game_E_S_timer: 这是等级1的游戏开始计时
	// Game_E_M_timer: 剩余分
	// Game_E_S_timer: 剩余秒
	// COPY_Game_E_M_timer: 这是副本的游戏开始计时
	// COPY_Game_E_M_timer: 存储剩余分
	// COPY_Game_Pause_timer: 存储剩余暂停
	public static long Game_S_M_timer=1,Game_S_S_timer=45,Game_E_M_timer=1,Game_E_S_timer=45,COPY_Game_E_M_timer=1,COPY_Game_Pause_timer=1;
	
	Music[] MIDI;
	
	Music[] WAV;
	
	public static int demo =0;
	
	public int moveLine = 0;                         // 移动到第几行
	Sprite Spr;
	// 骑3轮自行车的鸡仔
	Animation AI;
	
	int menuSize[] = {7,2,2};
	
	public static boolean dome=false;
	/**
	 * These are scratch values overwritten on every drawNumber call. They only hold meaning during
	 * a call.
	 */
	String buff;
	public boolean is_break;
	
	public int Line0,Line1,Line2,Line3,Line4,Line5;
	public int backlife = 100;
	boolean isBackMap;
	
	//爆炸特效
	Sprite Spr_Fire[];
	// 烟花
	Animation AI_Fire;
	//扬尘动画
	Sprite Spr_Dust[];
	// 尘埃
	Animation AI_Dust;
	//开始效果
	Sprite Spr_Start[];
	// 星星
	Animation AI_Start;
	
	Sprite Spr_Bird[];
	Sprite Spr_Heart;
	// 每一个鸡仔头上的标记
	Animation AI_Heart;
	Sprite Spr_Up;
	// 升级显示
	Animation AI_Up;
	
	public static int IN_M_VOOL = 100;
	
	CG cg;
	
	
	// 小鸟
	Animation AI_Bird;
	
	// 地图
	GM_Map Map;
	//游戏中的主角
	// 角色
	GM_Role Role;
	//物件地图
	Map e_Map;
	
	public static short Map_ID = 0;
	// 记录当前一句地图第一个砖块合法点
	// 0底层 1中层
	short[] mapID;
	// 地图砖块段检测像素上边第一个ID点
	public static final short mapID0[] = new short[]{35,36,37,38,39,40};
	//怪物以外的层
	public static final short mapID1[] = new short[]{
	42,43,44,
	38,39,40
	};
	// 地图砖块段检测像素上边第一个ID点
	public static final short mapID2[] = new short[]{
	42,43,44,
	38,39,40
	};
	
	// Start: 星星
	// Start2: 桃心型的星星
	// Start3: 喷泉星星
	// Start4: 提示鸡仔自动跳跃区域
	GM_Start Start[],Start1[],Start2[],Start3[],Start4[],StartCopy;
	
	public static int[] vool=new int[2];
	
	
	//主界面菜单
	public static Image[] Img_Menu,Img_Tips;
	
	
	public static int copy_demo = demo;
	
	/**
	 * Seven {x, y} pairs. The second index is 0 for x and 1 for y, so indexXY[4][0] is 219.
	 */
	int indexXY[][] = {{128,80},{128,100},{128,135},{128,205},{219,82},{373,84},{373,205}};
	
	//判断地图选项;
	public static boolean is_map_KEY=false;
	public static boolean is_choice_Map = false;
	
	public static int mapX,mapY;
	public static int mapAnd =0;
	// 关卡数规定;
	public static int copyLevelsDigitalNum=1;
	
	// 这里的界面调转;
	public static int menu;
	public static int len = 5;
	
	// IS_MUSIC: 主体音乐开关;
	public static boolean IS_MUSIC=true,PEN_MUSIC;
	// 特效音乐开关;
	public static boolean IS_WAV = true;
	
	//体力值
	// 控制滚动条显示时间的长短
	public static int LifeCount;
	// 控制滚动条显示时间的长短
	public static int PowerCount;
	
	// record_start_Y: 自动跳跃开始检测的位置Y
	// record_start_X: 自动跳跃开始检测的位置X
	public static int record_start_Y, record_start_X; 
	
	//屏幕宽高
	public static int SCREEN_W = 0;
	public static int SCREEN_H = 0;
	
	public static Graphics gb,gt,ccg;
	public static int ccA,cch,ccw,ccx,ccy;
	
	public static final Font font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_LARGE),
	smallFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL),
	titleFont = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	/**
	 * Width is measured on a full-width character, so it fits one CJK glyph.
	 */
	public final static int FONT_H = smallFont.getHeight(),FONT_W = smallFont.charWidth('宽');
	
	public static int run,show;
	// 游戏状态
	// 当前游戏界面;
	public static byte STATE;
	// 原地复活和商城判断;
	public static byte IF_STATE = 0;
	// BREAK_COPY_STATE: 中转站;
	public static byte BREAK_COPY_STATE,COPY_STATE,PEN_STATE;
	// 后一状态
	public static byte BREAK_THE_NEXT_STATE = 0;
	public static byte Sprite_dir=0;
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
	// 键值;
	public static int get_KEY;						/*存储KEY的值*/
	public static boolean is_Try_Key = false;
	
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
	// Role_State_boolean1: 是否到达顶点
	// Role_State_boolean2: 是否到达最低点（正常处理）
	// Role_State_boolean3: 辅助是否到达最低点（辅助）
	public static int Role_State_boolean1,Role_State_boolean2,Role_State_boolean3;
	// 控制鸡仔自动跳跃后使其正常的起始位置
	public static int Role_S_Y;
	// StartFram: 精灵帧动画的帧数
	// ClipMenu: 通关界面
	public static int StartFram=0,Role_state=1,ClipMenu=2;
	
	/**
	 * Evaluated when the class loads, while SCREEN_W is still 0, so the entries are fixed at -73,
	 * -66, … -10 and do not follow the later screen size.
	 */
	public static int[] start_X1=new int[]{(SCREEN_W>>1) -3 -70,(SCREEN_W>>1) -3 -63,(SCREEN_W>>1) -3 -56,
	  (SCREEN_W>>1) -3 -49,(SCREEN_W>>1) -3 -42,(SCREEN_W>>1) -3 -35,(SCREEN_W>>1) -3 -28,
	  (SCREEN_W>>1) -3 -21,(SCREEN_W>>1) -3 -14,(SCREEN_W>>1) -3 -7};
	
	public static final int[] StartFram0=new int[]{};
	public static final int[] StartFram1=new int[]{};
	public static final int[] StartFram2=new int[]{};
	public static final int[] StartFram3=new int[]{};
	public static final int[] StartFram4=new int[]{};
	// LevelsDigitalNum: 当前等级
	// LevelsDigitalNum: 关卡数量;
	// LevelsStartNum: 星级;
	public static int LevelsDigitalNum=1,LevelsStartNum=1;
	
	// record_start: 记录第几个星星开始掉落
	// record_start1: 记录停几个星星
	// record_start2: 记录停几个心气星星
	public static int record_start,record_start1,record_start2;
	
	public static long Role_timer_num;
	
	// 控制房子自动跳跃后使其正常的起始位置
	public static int  Map_S_Y;
	// map_Tile_Num: 图块当前状态下的帧长
	// map_Tile_State: 图块当前状态
	public static int Copy_Map_X,Now_Map_S_X,Now_Map_S_Y,map_Tile_Num,map_Tile_State;
	//所在地图的序号
	/* 第一张地图 */
	//世界地图选择、
	public static int IN_MAP = 0;
	
	QYHelp qyhelp;
	
	boolean CGvisible = false;
	
	private int CG ;
	
	//地图上下的循环;
	public static int count_map;
	// 游戏等级
	public static int options =0;
	
	// Randomtask: 随机数
	// 控制放气星星出现的位置X
	public static int Randomtask,Randomtask1 ;
	// 控制放气星星出现的位置Y
	public static int RandomtaskY,RandomtaskY1;
	
	// 带出几颗带心气的星星
	public static int start_X[],start_Y[];
	// Map层下标
	public static int Map_W[],Map_H[];
	// tile_H: 记录当前x下Y第一个点
	public static int[] ARGB,tile_H;
	public static int[] price=new int[]{2,2,2,2,2,2};
	public static int[] ItemNum=new int[]{
	0,5,5,1,6,1,1
	};
	// tile_ID: 记录当前ID
	// copy_tile_ID: 记录上一句检测点的ID
	public static short[] tile_ID,tile_ID1,tile_ID2,copy_tile_ID;
	// 记录检测点的ID
	public static short[][] get_tile_ID;
	//分数
	// 每一小版关卡的最高分中转站;
	public static int[][][] copy_end_Num=new int[4][3][4];
	
	// DifficultCount: 定时器
	// LevelsDiff: 关卡难度成绩;
	// LoadNum: 从左到右加载条纹
	public static int DifficultCount,LevelsDiff,LoadNum,ID1,ID2;
	public static int New_Num = 0;
	// Success_count: 计数成功界面时间区分下一个等级的提示
	// Transparent: 暂停时滚动条透明度
	// Up_Effect: 升级特效
	// Up_Effect: 判断跳跃动画;
	public static int Success_Y,Success_Y_A,Success_Y_V0,Success_count,Transparent,Up_Effect;
	// amplification: 控制成功界面下通关时间放大的比率
	// change_BF: 控制背景滚动图切换时前面一个与后面一个透明度的放大缩小
	// change_BF_A: 控制背景滚动图透明度的增减
	public static int amplification,change_BF,change_BF_A;
	// copy_End_Num: 把成绩保存到下一个页面;
	// copy_ID: ID歌曲;
	// copy_Last: 可以自动跳跃的障碍物最后一个
	// copy_Last1: 可以自动跳跃的障碍物最后一个，辅助使用
	// copy_options: 关卡选项的保存中转站;
	public static int copy_End_Num,copy_ID,copy_Last,copy_Last1,copy_Map_S_X,copy_Map_S_Y,copy_Step_Behind,copy_get_Step,copy_next_map_Y,copy_options;
	// 游戏等级
	public static int copyOptions =0;
	// copy_Randomtask, copy_Randomtask1: 控制放气星星出现的位置X
	public static int copy_Randomtask =0;
	public static int copy_Randomtask1 =0;
	public static int copy_map_Y = 0;
	// 地图的Y轴选，中转站;
	public static int copy_map_options =0;
	// end_Num: 这里的成绩计算;
	public static int end_Num,get_Step,get_Step_Behind,get_Step_Front;
	public static int copymapAnd =0;
	// set_vool: 设置声音        選項
	// set_vool: 设置里的音乐开关;
	// shake_Max: 摇晃变化的最大值
	// shake_Min: 摇晃变化的最小值
	public static int sent_next_now_W,set_vool,shadow_Y,shake_Max,shake_Min,shop;
	// 跳跃提示;
	public static int run_tip1 = 3;
	// 移动提示;
	public static int run_tip2 = 2;
	
	// IS_PAUSE: 暂停时;
	// New_Best: 是否到达最佳
	// New_Best: 判断自己成绩
	// New_Best: 用来判断当前关卡是否新记录
	public static boolean IS_PAUSE,LEFT_ID,RIGHT_ID,New_Best;
	// is_Back: 控制返回按钮的有效显示
	// is_Continue_STATE: 定义继续游戏
	// is_Die: 死动画标记
	// is_Right: 判断提示时是否该向右自动跳跃
	public static boolean is_Back,is_Continue_STATE,is_Die,is_Difficult,is_Map_Num,is_Revive,is_Right,is_Role_Up;
	// 自动接名字
	//是否显示继续
	// 是否可以选择继续;
	public static boolean is_Continue=false;
	// 开始游戏的初始标记
	public static boolean is_Create = false;
	// 智能自动跳跃标志
	public static boolean[] is_Step;
	// is_Step_UP1: 允许自动跳跃的检测点
	// is_Step_UP2: 起跳点的自动跳跃确认，辅助使用
	// is_Success: 是否到达终点
	public static boolean is_Step_Behind,is_Step_D,is_Step_Front,is_Step_Now,is_Step_UP1,is_Step_UP2,is_Success;
	public static boolean is_Step_RUN = false;
	// 起跳点的自动跳跃确认
	public static boolean is_Step_UP = false;
	// is_auto_Time: 自动跳跃的缓冲时间
	// is_auto_Time: 判断自动时间;
	// is_copy_Life: 标记复制程序出来的新的血格
	// is_drawLife: 控制生命值的显示
	// is_drawPower: 控制能量值的显示
	public static boolean is_auto_Time,is_auto_run,is_auto_run1,is_boolean_Behind,is_continue,is_copy_Behind,is_copy_Life,
	is_drawLife,is_drawPower,is_timer_Life;
	//   触摸開始
	public static boolean is_Touch = false;
	public static boolean is_Cycle_Fram=false,is_Flip_XFram=false,is_Flip_YFram=false,is_Back_Fram=true;
	public static boolean []boolean_maplock=new boolean[]{
	  true,true,true,true
	};
	/**
	 * The index order is map, then 3, then 4; the constructor sets [IN_MAP][0][0].
	 */
	//选择关卡时对记录的判断
	// 关卡锁定
	public static boolean[][][] boolean_lock = new boolean[4][3][4];
	
	// 随机变量
	Random task = new Random();
	
	
  public GM_Canvas() {
    setFullScreenMode(true);
    SCREEN_W=this.getWidth();
    SCREEN_H=this.getHeight();
    // The measured size is overwritten: all layout and the back buffer assume a fixed 480x320
    // screen.
    SCREEN_W = 480;
    SCREEN_H = 320;
    instanse = this;
    boolean_lock[IN_MAP][0][0] = true;
    STATE = ST_0_CG;
    timer = System.currentTimeMillis();
    Img_Menu=new Image[8];
    music=new Music("player0.mid",0);
    IS_MUSIC=true;
  	mysounds[0]=new MySoundPool(1);
  	mysounds[0].put(0,BriviroActivity.instance.getApplicationContext(),R.raw.touch,1);
    mysounds[1]=new MySoundPool(1);
  	mysounds[1].put(0,BriviroActivity.instance.getApplicationContext(),R.raw.failure,1);
  	mysounds[2]=new MySoundPool(1);
  	mysounds[2].put(0,BriviroActivity.instance.getApplicationContext(),R.raw.winning,1);
    FromQY qy = new FromQY("/qy", "n73");
    SendMessage.is_Try = qy.getIsTryPlay(); 
    SendMessage.is_Try = true; 
    SendMessage.is_Wap = qy.getIsLink2Wap(); 
    SendMessage.is_BBX = qy.getIsBBX(); 
    SendMessage.is_Double = qy.getIsDouble(); 
    SendMessage.is_ForceSend = qy.getIsForceSend(); 
    SendMessage.LOGO_NUM = qy.getLogoNum(); 
    SendMessage.money = qy.getPerPrice(); 
    SendMessage.str_Exit = qy.getExitString(); 
    SendMessage.str_url = qy.getUrlString(); 
    SendMessage.str_Dictate = qy.getStrContentDesFromID(0); 
    SendMessage.str_Port = qy.getStrPortDesFromID(0); 
    SendMessage.str_MD = qy.getStrContentDesFromID(1); 
    SendMessage.str_MP = qy.getStrPortDesFromID(1); 
    SendMessage.str_Sms = qy.getSendString(0); 
    SendMessage.LOGO_NUM = qy.getLogoNum(); 
    // Forced to 2, so the check below always creates the intro and shows it.
    SendMessage.LOGO_NUM = 2;
    SendMessage.is_more	=qy.getAddString(0).equals("1"); 
    SendMessage.is_shieldKE = qy.getAddString(1).equals("1"); 
    SendMessage.is_onlyopen = qy.getAddString(2).equals("1"); 
    SendMessage.is_continue = qy.getAddString(3).equals("1"); 
    SendMessage.is_forceurl = qy.getAddString(4).equals("1"); 
    // On this path the constructor returns before the intro, payment strings, back buffer and
    // init() are set up; is_break marks that partial state.
    if (SendMessage.is_shieldKE) { 
      if (isEmulator()) { 
        is_break = true;
        return; 
      } 
    } 
    if (SendMessage.LOGO_NUM == 0) { 
        CGvisible=false;
    } 
    else{
    	cg=new CG();
    	CGvisible=true;
    }
    // Two rows read send strings 0..13, at index i*7+j.
    if (SendMessage.is_Double) { 
      SendMessage.pay = new String[2][7]; 
      for (int i = 0; i < SendMessage.pay.length; i++) { 
        for (int j = 0; j < SendMessage.pay[i].length; j++) { 
          SendMessage.pay[i][j] = qy.getSendString(i * SendMessage.pay[i].length + j); 
        } 
      } 
    } 
    else{ 
      // One row reads send strings 7..12, at index (i+1)*7+j; the last slot is filled separately.
      SendMessage.pay = new String[1][7]; 
      for (int i = 0; i < SendMessage.pay.length; i++) { 
        for (int j = 0; j < SendMessage.pay[i].length - 1; j++) { 
          SendMessage.pay[i][j] = qy.getSendString((i + 1) * SendMessage.pay[i].length + j); 
        } 
      } 
      SendMessage.pay[0][6] = "test"; 
    } 
    // Fixed counters replace stored data, and the threshold check below then compares against
    // these values.
    if (SendMessage.is_BBX) { 
      SendMessage.RMS_0 = 10; 
      SendMessage.RMS_1 = 2; 
      SendMessage.RMS_2 = 0; 
      SendMessage.RMS_3 = 0; 
      SendMessage.RMS_4 = 10; 
      SendMessage.RMS_5 = 10; 
     
    } 
    else {
      SendMessage.DataLoad(); 
    } 
    if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) { 
      DataLoad(); 
    }
    // Created only once; later instances reuse the same buffer and its Graphics.
    if(Img_Buffer==null) {
			Img_Buffer=Image.createImage(SCREEN_W,SCREEN_H);
			gb=Img_Buffer.getGraphics();
		}
    init();
    // initData() runs only when neither condition holds, and only then is the continue flag
    // cleared.
    if(SendMessage.is_BBX||SendMessage.RMS_5>=SendMessage.MessageNum[5]){
    	
    }else {
      initData();
      is_Continue = false;

    }
    AppState.init("一起来玩战斗鸡",BriviroActivity.instance);
   
  }
    /**
     * The volume is zeroed before release, and the field is nulled so that repeated calls do
     * nothing.
     */
    public static void destroyMusic() {
    if(music!=null){
    	music.music_vol=0;
    	music.destroyMusic();
    	music=null;
    }
  }  
  public static void destroyWav() { 
	
  } 
  // 片头动画：按帧计数推进各图层的位置
  private void drawCG(Graphics g) {
	  FullScreen(g, 0);
	  g.drawImage(Img_CG[1], SCREEN_W-Img_CG[1].getWidth(),SCREEN_H-Img_CG[1].getHeight() , Graphics.TOP | Graphics.LEFT);
	  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
	  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
	  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
	  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
	  // The count stops at 100, so once there, the final floating branch runs on every frame.
	  if(CG<100)CG++;else CG=100;
	  if(CG<=24){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  // The vertical offset starts at -160: +20 over frames 1-8 gives 0, -10 over 10-12 gives
		  // -30, +15 over 14-15 gives 0, -10 over 17-18 gives -20, and +20 at frame 20 gives 0.
		  // Frames 9, 13, 16 and 19 hold still, so the layer settles at 0.
		  if(CG<=8){
			  CGY0+=20;
		  }else if(CG>9&&CG<13){
			  CGY0-=10;
		  }else if(CG>13&&CG<16){
			  CGY0+=15;
		  }else if(CG>16&&CG<19){
			  CGY0-=10;
		  }else if(CG>19&&CG<21){
			  CGY0+=20;
		  }
	  }else if(CG>24&&CG<32){
		  g.drawImage(Img_CG[5], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1-=10;CGX1+=3;
	  }else if(CG>=32&&CG<42){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[6], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1+=15;CGX1+=15;
		  
	  }else if(CG>=42&&CG<53){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[7], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1-=20;CGX1-=8;
		  
	  }else if(CG>=53&&CG<64){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[7], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  // The step cycles 1, 7, 13, 19, 25, 31, then resets to 0 once step+8 reaches 36. Each
		  // frame moves down by step+8 and left by step+3.
		  if(CGY3+8<36)
		   CGY3+=6;
		  else CGY3=0;
		  CGY1+=CGY3+8;CGX1-=CGY3+3;
		  
	  }else if(CG>=64&&CG<81){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1-=20;CGX1+=4;
	  }else if(CG>=81&&CG<100){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  CGY1+=9;CGX1+=3;
		 
	  }else if(CG>=100){
		  g.drawImage(Img_CG[4], SCREEN_W-Img_CG[1].getWidth(),148 , Graphics.TOP | Graphics.LEFT);
		 
		  g.drawImage(Img_CG[3], SCREEN_W,150 , Graphics.TOP | Graphics.RIGHT);
		  g.drawImage(Img_CG[2], SCREEN_W,SCREEN_H , Graphics.BOTTOM | Graphics.RIGHT);
		  g.drawImage(Img_CG[8], CGX1, CGY1, Graphics.TOP | Graphics.LEFT);
		  g.drawImage(Img_CG[0], 0, CGY0, Graphics.TOP | Graphics.LEFT);
		  // 在两个高度之间上下浮动
		  if(CGY2==0){
			  if(CGY1>SCREEN_H-Img_CG[8].getHeight()-40)
				  CGY1-=2;
			  else CGY2=1 ;
		  }else if(CGY2==1){
			  if(CGY1<SCREEN_H-Img_CG[8].getHeight()-10)
				  CGY1+=2;
			  else CGY2=0;
		  }
		
	  }
	  // A tenth image is optional; it is drawn only if it exists and was loaded.
	  if(Img_CG.length>9&&Img_CG[9]!=null)
			g.drawImage(Img_CG[9], 0,SCREEN_H,Graphics.BOTTOM|Graphics.LEFT);
	  g.drawImage(Img_TitleArrow, SCREEN_W-115, 70, Graphics.TOP | Graphics.LEFT);
      // Transform 3 is Sprite.TRANS_ROT180, so this is the same arrow turned upside down.
      g.drawRegion(Img_TitleArrow, 0, 0, Img_TitleArrow.getWidth(), Img_TitleArrow.getHeight(), 3, SCREEN_W -150, SCREEN_H - 117, Graphics.TOP | Graphics.LEFT);
	  // Option 0 shows the new-game image unless BBX is set. Other options index Img_Menu
	  // directly, so options must stay below 8.
	  if(options==0)
	     if(!SendMessage.is_BBX)
			g.drawImage(Img_NewGame, SCREEN_W-150,SCREEN_H-190, Graphics.TOP | Graphics.LEFT);
		  else g.drawImage(Img_Menu[0], SCREEN_W-160,SCREEN_H-190, Graphics.TOP | Graphics.LEFT);
		else g.drawImage(Img_Menu[options], SCREEN_W-160,SCREEN_H-190, Graphics.TOP | Graphics.LEFT);
  }
  /**
   * "Yes" is on the bottom-left and "no" on the bottom-right. The pause image hangs from the
   * screen centre by its top edge.
   */
  private void drawASK_BACK_TITLE(Graphics g) {
      g.drawImage(Img_PAUSE, SCREEN_W >> 1, SCREEN_H >> 1,Graphics.TOP|Graphics.HCENTER);
      g.setColor(-1);
      drawString(g, "是", 4, SCREEN_H-4,
              Graphics.BOTTOM | Graphics.LEFT,0x4f6771,-1);
      drawString(g, "否", SCREEN_W-4, SCREEN_H-4,
              Graphics.BOTTOM | Graphics.RIGHT, 0x4f6771, -1);
  }
  private void drawASK_GUIT_GAME(Graphics g) {
  }
	
	// Drawing of the map choice, scene choice, continue, game over and revive screens.
    private void drawCHOICE_GAME_MAP(Graphics g) {
        FullScreen(g, 0);
        if (Img_Back == null) {
            Img_Back = loadImage("/back.png");
        }
        // This prompt returns early, so the map grid is never painted underneath it.
        if (!SendMessage.is_BBX && is_Continue && SendMessage.is_Data) {
            FullScreen(g, 0);
            g.setFont(smallFont);
            g.setColor(0xffffff);

            drawString(g, "已经拥有存档，", SCREEN_W >> 1,
                       (SCREEN_H >> 1) - FONT_H,
                       Graphics.HCENTER | Graphics.TOP, 0x4f6771, -1);

            drawString(g, "是否覆盖，重新开始？", SCREEN_W >> 1,
                       (SCREEN_H >> 1),
                       Graphics.HCENTER | Graphics.TOP, 0x4f6771, -1);

            //确定，取消
            drawString(g, "是", 4, SCREEN_H - 4, Graphics.LEFT | Graphics.BOTTOM,
                       0x4f6771, -1);
            drawString(g, "否", SCREEN_W - 4, SCREEN_H - 4,
                       Graphics.RIGHT | Graphics.BOTTOM, 0x4f6771, -1);
            return;
        }
        g.drawImage(Img_Map[4], 0, 0, 0x14);


        int y = 5;
        int x = 30;
        // The last two Img_Map entries are left out. With six images, i runs from 0 to 3, so index
        // 4 (the backdrop) and index 5 (the lock overlay) are never drawn as map tiles.
        for (int i = 0; i < Img_Map.length - 2; i++) {
            // The selected map is drawn 2 px lower than the others.
            if (is_choice_Map && i == options) {
                g.drawImage(Img_Map[i], x, y + 2, 0);
            } else {
                g.drawImage(Img_Map[i], x, y, 0);
            }
            // A true entry in boolean_maplock means the map is open, and then no lock is drawn.
            if (boolean_maplock[i]) {
                is_map_KEY = false;
            } else {
                // The lock overlay sits 2 px higher on unselected maps, so it lines up with an
                // unselected tile but moves with a selected one.
                if (is_choice_Map && i == options) {
                    g.drawImage(Img_Map[5], x + 80, y, 0);
                } else {
                    g.drawImage(Img_Map[5], x + 80, y - 2, 0);
                }
            }
            x += Img_Map[i].getWidth() + 5;
            // After the second map the row wraps, which gives a 2 by 2 grid starting at x 30.
            if (i == 1) {
                y += Img_Map[i].getHeight() + 10;
                x = 30;
            }
        }
        g.drawImage(Img_Back, 0, SCREEN_H - Img_Back.getHeight() + 10, 0x14);
    }


    /**
     * The star rating comes from the saved score of the chosen map, difficulty and level.
     * LevelsDigitalNum counts from 1. Below 20000 gives 0 stars, 20000–29999 gives 1, 30000–49999
     * gives 2, and 50000 or more gives 3. For example, 35000 gives 2 stars.
     */
    private void drawCHOICE_GAME_SCENE(Graphics g) {
        FullScreen(g, 0);
        if (Img_BackGround == null) {
            Img_BackGround = loadImage("/background.png");
        }
        if (Img_Back == null) {
            Img_Back = loadImage("/back.png");
        }
        /*  判断分数*/
        if (copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] >= 20000 &&
            copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] < 30000) {
            LevelsStartNum = 1;
        } else if (copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] >= 30000 &&
                   copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] < 50000) {
            LevelsStartNum = 2;
        } else if (copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] >= 50000) {
            LevelsStartNum = 3;
        } else {
            LevelsStartNum = 0;
        }

        g.drawImage(Img_BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_GameScene, SCREEN_W - Img_GameScene.getWidth() >> 1,
                    (SCREEN_W - Img_GameScene.getHeight() >> 1) - 100,
                    Graphics.TOP | Graphics.LEFT);
        drawNumber(g, Img_LevelsDigital, LevelsDigitalNum,
                   (SCREEN_W - Img_GameScene.getWidth() >> 1) + 160,
                   (SCREEN_H - Img_GameScene.getHeight() >> 1) - 11);
        drawScoreNumber(g, Img_Integral,
                        copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1],
                        (SCREEN_W >> 1) + 5,
                        (SCREEN_H - Img_GameScene.getHeight() >> 1) + 160 + 10);
        drawLevelsStart(g, Img_LevelsStart, LevelsStartNum,
                        (SCREEN_W - Img_GameScene.getWidth() >> 1) + 20,
                        (SCREEN_H - Img_GameScene.getHeight() >> 1) + 160,
                        42);

        g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10,
                    Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_Arrow, SCREEN_W - Img_Arrow.getWidth() - 20,
                    (SCREEN_H - Img_Arrow.getHeight() >> 1) - 20,
                    Graphics.TOP | Graphics.LEFT);
        // Transform 2 is the MIDP mirror, so the left arrow is the right arrow image flipped.
        g.drawRegion(Img_Arrow, 0, 0, Img_Arrow.getWidth(),
                     Img_Arrow.getHeight(), 2, 20,
                     (SCREEN_H - Img_Arrow.getHeight() >> 1) - 20,
                     Graphics.TOP | Graphics.LEFT);

        // The preview is shown only when both the map and this level are unlocked.
        if (boolean_maplock[IN_MAP] == true &&
            boolean_lock[IN_MAP][options][LevelsDigitalNum - 1] == true) {
            // The image is loaded once and then cached. The path uses scene_bg[IN_MAP] only at
            // that first load, so a different map's preview needs Img_Scene1 set back to null.
            if (Img_Scene1 == null) {
                Img_Scene1 = loadImage("/scene1" + scene_bg[IN_MAP] + ".png");
            }
            g.drawImage(Img_Scene1, (SCREEN_W >> 1) - 82,
                        (SCREEN_H >> 1) - 64, Graphics.TOP | Graphics.LEFT);
            g.setColor(0);
            g.drawRect((SCREEN_W >> 1) - 82, (SCREEN_H >> 1) - 64, 160, 80);
        }
        setClip(g);

        g.drawImage(Img_Difficulty[options],
                    SCREEN_W - Img_Difficulty[options].getWidth() - 20,
                    SCREEN_H - Img_Difficulty[options].getHeight() - 5,
                    Graphics.TOP | Graphics.LEFT);
    }

    /**
     * On continue, the saved data is loaded only when SendMessage.RMS_5 has reached MessageNum[5].
     * The saved difficulty and level are then copied into the live selection before Loading runs.
     */
    private void drawCONTINUE_GAME(Graphics g) {
        if (is_Continue == true) {
            is_Continue_STATE = true;
            if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
                DataLoad();
            }
            options = copyOptions;
            LevelsDigitalNum = copyLevelsDigitalNum;
            Loading(ST_11_GAME_RUN);
        } else {
            if (Img_BackGround == null) {
                Img_BackGround = loadImage("/background.png");
            }
            if (Img_Back == null) {
                Img_Back = loadImage("/back.png");
            }
            g.drawImage(Img_BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10,
                        Graphics.TOP | Graphics.LEFT);

            g.setColor(0);
            g.setFont(font);

            drawString(g, "当前无存档", SCREEN_W >> 1, SCREEN_H >> 1,
                       Graphics.HCENTER | Graphics.TOP, 0, -1);

        }
    }




    private void drawGAME_FAIL(Graphics g)  {
        int zw = gameover.getWidth();
        int zh = gameover.getHeight();
        int x = SCREEN_W - zw >> 1;
        int y = SCREEN_H - zh >> 1;

        g.drawImage(gameover, x, y, Graphics.TOP | Graphics.LEFT);
        drawNumber(g, Img_LifeNum, LevelsDigitalNum, (zw >> 1) + x + 30, y);

    }

    private void drawGAME_FUHO(Graphics g) {
        int w = Img_Progress.getWidth();
        // The scrolling background is drawn at -SCREEN_W, 0 and +SCREEN_W from backImg_X. This
        // keeps the screen covered while backImg_X moves within one screen width either way.
        g.drawImage(Img_Scene, -SCREEN_W + backImg_X, 0, Graphics.TOP | Graphics.LEFT);  //背景BIGIMG;
        g.drawImage(Img_Scene, backImg_X, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_Scene, SCREEN_W + backImg_X, 0, Graphics.TOP | Graphics.LEFT);
        this.setClip(g);
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y,
                      Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_House, Map.Map_S_X,
                    (Map.Map_S_Y + Map_S_Y) - Img_House.getHeight() + 22,
                    Graphics.TOP | Graphics.LEFT);   //终点房子

        if (copy_Last1 != 0 && Role.Role_State != 4) {
            // Progress marker x = bar start (Img_Life width + 70) + (w - 20) * tile / tileWSize +
            // 15. The multiply happens before the integer divide, so small fractions are not lost.
            // For example, w = 120, tileWSize = 100 and copy_Last1 = 60 give 100 * 50 / 100 = 50
            // px past the bar start.
            g.drawImage(Img_Role_Dead, (Img_Life.getWidth() + 60 + 10 +
                    ((w - 20) * (copy_Last1 - 10)) / e_Map.tileWSize + 15), 0,
                        Graphics.TOP | Graphics.LEFT);
        }

        // In state 4, once Role_State_boolean1 reaches 40, the marker follows the stored
        // copy_Map_S_X instead of the live role position.
        if (Role.Role_State == 4 && Role_State_boolean1 >= 40) {
            g.drawImage( Img_LoadChicken, (Img_Life.getWidth() + 60 + 10 + ((w - 20) *
                    ((((SCREEN_W >> 1) - (e_Map.tileW * 2)) - copy_Map_S_X) /
                     e_Map.tileW)) / e_Map.tileWSize) , 10,
                        Graphics.TOP | Graphics.LEFT);         //进度条里的图片

        } else {
            // Same scale, using the role's tile column. A role 40 tiles into a 100-tile map with w
            // = 120 sits 40 px past the bar start.
            g.drawImage(Img_LoadChicken, (Img_Life.getWidth() + 60 + 10 + ((w - 20) *
                    ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW)) / e_Map.tileWSize) , 10,
                        Graphics.TOP | Graphics.LEFT);             //进度条里的图片
        }
        g.drawImage(Img_Progress, Img_Life.getWidth() + 60 + 10, 6,
                    Graphics.TOP | Graphics.LEFT);      //进度条


        // A value of -100 in RandomtaskY means there is no heart to draw. RandomtaskY1 works the
        // same way for the bird below.
        if (RandomtaskY != -100) {
            this.setClip(g);
            Spr_Heart.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram,
                                       is_Back_Fram); //爱心 生命;
            Spr_Heart.setDir((byte) 0);
            Spr_Heart.drawSprite(g, Map.Map_S_X + Randomtask * e_Map.tileW,
                                 Map.Map_S_Y + RandomtaskY * e_Map.tileH - 60,
                                 is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,
                                 Img_Heart);
            this.setClip(g);
        }

        if (RandomtaskY1 != -100) {
            this.setClip(g);
            Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram,
                                         is_Back_Fram); //小鸟
            Spr_Bird[0].setDir((byte) 0);
            Spr_Bird[0].drawSprite(g,
                                   Map.Map_S_X + Randomtask1 * e_Map.tileW,
                                   Map.Map_S_Y + RandomtaskY1 * e_Map.tileH -
                                   40, is_Cycle_Fram,
                                   is_Flip_XFram,
                                   is_Flip_YFram,
                                   Img_Bird[0]);  //小鸟
            this.setClip(g);
        }

        for (int i = 0; i < Start.length; i++) {
            if (Start[i] != null) {
                Start[i].drawStart(g, Img_RoleStart, false, Map.Map_S_Y);  //灰尘
            }
        }

        if (Role.Role_State == 1) {
            for (int i = 0; i < Spr_Dust.length; i++) {
                if (Start2[i] != null) {
                    Spr_Dust[i].
                    sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram,
                                     is_Back_Fram);
                    Spr_Dust[i].setDir((byte) 0);
                    Spr_Dust[i].drawSprite(g,
                                           Start2[i].Start_S_X - 10,
                                           Start2[i].Start_S_Y +
                                           Map.Map_S_Y + 4, is_Cycle_Fram,
                                           is_Flip_XFram,
                                           is_Flip_YFram, Img_Dust);
                }
            }
        }

        // State 3 reuses animation 1 for the role and adds the bird overlay below.
        if (Role.Role_State == 3) {
            Spr.sprite_setAction(1, StartFram, Sprite_dir,
                                 is_Cycle_Fram, is_Back_Fram);

        } else {
            Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir,
                                 is_Cycle_Fram, is_Back_Fram);
        }

        if (Role.Role_State == 3) {
            this.setClip(g);
            Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir, is_Cycle_Fram,
                                         is_Back_Fram); //小鸟
            Spr_Bird[1].setDir((byte) 0);
            Spr_Bird[1].drawSprite(g,
                                   Role.Role_S_X, Role.Role_S_Y - 30, is_Cycle_Fram,
                                   is_Flip_XFram,
                                   is_Flip_YFram, Img_Bird[0]);  //小鸟
            this.setClip(g);
            g.drawImage( Img_Bird[2], (SCREEN_W - Img_Bird[2].getWidth()>>1)+15, 50,
                        Graphics.TOP | Graphics.LEFT);         //进度条里的图片
            // The clip width shrinks as Role_Auto_num grows: width = W - Role_Auto_num * W /
            // 10000, so 0 shows the full bar and 10000 shows none. For example, W = 100 and 2500
            // give 75 px. The product is done in long and cast to int afterwards.
            g.setClip((SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 58,
                      (int) (Img_Bird[1].getWidth() -
                             Role_Auto_num * Img_Bird[1].getWidth() / 10000), Img_Bird[1].getHeight());
            g.drawImage(Img_Bird[1], (SCREEN_W - Img_Bird[1].getWidth() >> 1) + 15, 58,
                        Graphics.TOP | Graphics.LEFT);
            this.setClip(g);
        }

        // The roost sits at tile column tileWSize - 6, using that column's ground height, so the
        // map needs at least 6 columns.
        g.drawImage(Img_Roost,
                    ((e_Map.tileWSize-6)* e_Map.tileW + Map.Map_S_X) -
                    (Img_Roost.getWidth() >> 1) - 7,
                    Map.Map_S_Y + (tile_H[e_Map.tileWSize-6] - 1) * e_Map.tileH -
                    5, Graphics.TOP | Graphics.LEFT);
        if (Role.Role_State == 1 || (Role.Role_State == 0 && is_Success == false)) {
            g.setColor(0x71716e); //倒影
            g.fillArc(Role.Role_S_X - Role.Role_S_W - 4,
                      Role.Role_S_Y + Role.Role_S_H - 9 ,
                      25,
                      8, 0,
                      360);
        } else {
            if (Role.Role_State == 2 ||
                (Role.Role_State == 3 &&
                 is_Success == false)) {
                // The shadow is only drawn while the role's bottom is more than 8 px above the
                // ground height of its current column. The column index (Role_S_X - Map_S_X) /
                // tileW must stay inside tile_H.
                if (Role.Role_S_Y + Role.Role_S_H < tile_H[(Role.Role_S_X -
                     Map.Map_S_X) /
                        e_Map.tileW] * e_Map.tileH + Map.Map_S_Y - 8) {
                    // getMap_ID must run before the checks so Map_ID matches the current tile. A
                    // value of -1 draws no shadow at all.
                    getMap_ID();
                    if (Map_ID == 1 || Map_ID == 3) {
                        g.drawImage(Img_Shadow[1], Role.Role_S_X - Role.Role_S_W - 4, shadow_Y,
                                    Graphics.TOP | Graphics.LEFT);
                    } else if (Map_ID == 2 || Map_ID == 4) {
                        g.drawImage(Img_Shadow[0], Role.Role_S_X - Role.Role_S_W - 4, shadow_Y,
                                    Graphics.TOP | Graphics.LEFT);
                    } else {
                        if (Map_ID != -1) {
                            g.setColor(0xe2e1db);
                            g.fillArc(Role.Role_S_X - Role.Role_S_W,
                                      Role.Role_S_Y + Role.Role_S_H - 8,
                                      30, 4, 0, 360); //描画  倒影
                        }
                    }
                }
            }
        }

        if (is_Role_Up) {
            this.setClip(g);
            Spr_Up.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
            Spr_Up.setDir((byte) 0);
           if(StartCopy!=null)
               Spr_Up.drawSprite(g, StartCopy.Start_S_X, StartCopy.Start_S_Y + Map.Map_S_Y, is_Cycle_Fram,
                              is_Flip_XFram,
                              is_Flip_YFram, Img_Up_E); //描画  吃到东西时
            this.setClip(g);
        }

        Spr.setDir(Sprite_dir);
        Spr.drawSprite(g, Role.Role_S_X - 2, Role.Role_S_Y, is_Cycle_Fram,
                       is_Flip_XFram,
                       is_Flip_YFram, Img_Role);  //角色
        this.setClip(g);

        g.drawImage(Img_Life, 10, 6, Graphics.TOP | Graphics.LEFT); //生命标志

        drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13); //终数生命数

//******************************************************时钟动画
        drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer,
                        10, Img_Life.getHeight()+10);
        // Img_Timer is a strip of ten digits, each width / 10 wide. The colon follows two minute
        // digits and the seconds start after three digit widths. For example, a 100 px strip puts
        // the colon at x 34 and the seconds at x 40.
        g.drawImage(Img_Colon, Img_Timer.getWidth() * 2 / 10 + 14, Img_Life.getHeight()+14,
                    Graphics.TOP | Graphics.LEFT);
        drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer,
                        Img_Timer.getWidth() * 3 / 10 + 10, Img_Life.getHeight()+10);

        // Countdown over the first 3000 ms of Role_timer_num: 3 - t/1000 gives 3, 2, then 1.
        // Within each second, 0–79 ms uses the small digits, 80–599 ms the larger Img_LifeNum
        // digits, 600–679 ms the small ones again, and 680–999 ms nothing, so the number blinks.
        // For example, t = 1250 shows a large 2.
        if (Role.Role_State == 0 && !is_Success &&
            3 - Role_timer_num / 1000 <= 3 &&
            3 - Role_timer_num / 1000 >= 1) {
            if (Role_timer_num % 1000 < 80) {
                drawNumber(g, Img_Timer, (int) (3 - Role_timer_num / 1000),
                           (SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
            } else if (Role_timer_num % 1000 >= 80 &&
                       Role_timer_num % 1000 < 600) {
                drawNumber(g, Img_LifeNum, (int) (3 - Role_timer_num / 1000),
                           (SCREEN_W >> 1), (SCREEN_H >> 1) - 75);
            } else if (Role_timer_num % 1000 >= 600 &&
                       Role_timer_num % 1000 < 680) {
                drawNumber(g, Img_Timer, (int) (3 - Role_timer_num / 1000),
                           (SCREEN_W >> 1) + 2, (SCREEN_H >> 1) - 70);
            }
        }
        if (is_Difficult && Role.Role_State != 0 && Role.Role_State != 4) {
            // DifficultCount only advances while this banner condition holds. The banner shows for
            // the first 39 counts and is hidden after that, even though the counter keeps rising.
            if (++DifficultCount < 40) {
                g.drawImage(Img_Difficult, SCREEN_W - Img_Difficult.getWidth() >> 1, 20,
                            Graphics.TOP | Graphics.LEFT);
            }
        }

        // The counter that is ahead draws its banner first, so the other banner is painted over
        // it. Each banner lasts 30 frames. Then its counter returns to 0 and its flag is set, so
        // it does not show again until the flag is cleared.
        if (LifeCount > PowerCount) {
           if (Role.Role_PROP0 == 1 && !is_drawLife) {
               if (++LifeCount <= 30) {
                   g.drawImage(Img_Up, (SCREEN_W - Img_Up.getWidth() >> 1) + 10, 65,
                              Graphics.TOP | Graphics.LEFT); //描画  吃到东西时
               } else {
                   LifeCount = 0;
                   is_drawLife = true;
               }
           }
           if (Role.Role_PROP1 == 1 && !is_drawPower) {
               if (++PowerCount <= 30) {
                   g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10, 75,
                               Graphics.TOP | Graphics.LEFT); //描画  吃到东西时
               } else {
                   PowerCount = 0;
                   is_drawPower = true;
               }
           }
       } else {
           if (Role.Role_PROP1 == 1 && !is_drawPower) {
               if (++PowerCount <= 30) {
                   g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10, 75,
                               Graphics.TOP | Graphics.LEFT); //描画  吃到东西时
               } else {
                   PowerCount = 0;
                   is_drawPower = true;
               }
           }
           if (Role.Role_PROP0 == 1 && !is_drawLife) {
               if (++LifeCount <= 30) {
                   g.drawImage(Img_Up,(SCREEN_W - Img_Up.getWidth() >> 1) + 10, 65,
                               Graphics.TOP | Graphics.LEFT); //描画  吃到东西时
               } else {
                   LifeCount = 0;
                   is_drawLife = true;
               }
           }
       }

       int num_by = Img_By.getWidth();
       g.drawImage(Img_Prop11,2,70,0);
       g.drawImage(Img_By,Img_Prop11.getWidth()+2,97,0);
       // The prop count shown here is SendMessage.RMS_4.
       drawNumber(g, Img_Timer, SendMessage.RMS_4, num_by+(Img_Prop11.getWidth()+2)+2,
                      92);


        //******************************************************加油时钟
        int wt = tip.getWidth();
        int ht = tip.getHeight();
        int x = SCREEN_W - wt >> 1;
        int y = SCREEN_H - ht >> 1;
        g.drawImage(tip, x, y, Graphics.TOP | Graphics.LEFT); //加油

        // IF_STATE selects the revive hint, so it must be a valid index into fuhuotip. The hint is
        // drawn 30 px above the screen centre.
        int wT = fuhuotip[IF_STATE].getWidth();
        int hT = fuhuotip[IF_STATE].getHeight();
        x = SCREEN_W - wT >> 1;
        y = SCREEN_H - hT >> 1;
        g.drawImage(fuhuotip[IF_STATE], x, y-30, Graphics.TOP | Graphics.LEFT); //加油
    }
	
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
			STATE = ST_9_CHOICE_GAME_SCENE;
		}
	}
	
	/******************************************/
	private void drawGAME_LOADING_RUN(Graphics g) 
	{

		FullScreen(g, 0x000000);// 画一个黑色的屏幕
		if (Img_BackGround !=null){}else{Img_BackGround=GM_Canvas.loadImage("/background.png");//背景
		}
		// LoadNum grows by 10 on every call, and only 10, 20, 30, 40, 60 and 80 do work, so the
		// loading runs one step per frame in this order. Step 60 needs the map and step 80 needs
		// Role, Map and tile_H, so the steps must not be reordered.
		switch (LoadNum += 10) 
		{

		case 10:
			//数据初始化
			is_Continue=true;
			copyOptions=options;
			copyLevelsDigitalNum=LevelsDigitalNum;
			is_Create=true;
			StartCopy=null;
			Up_Effect=0;
			break;
		case 20:
			//释放菜单资源
			clear_Menu();
			break;

		case 30:
			load_Game();
			break;
		case 40:

			//怪物动画
			AI = new Animation();Spr=new Sprite(AI);
			//方块动画
			AI_Start = new Animation();
			//尘土、翅膀飞的动画
			AI_Dust = new Animation();Spr_Dust= new Sprite[3];Spr_Bird=new Sprite[2];
			//生命
			AI_Heart = new Animation();Spr_Heart=new Sprite(AI_Heart);
			AI_Bird = new Animation();
			//升级效果
			AI_Up= new Animation();Spr_Up=new Sprite(AI_Up);
			//烟花
			AI_Fire = new Animation();Spr_Fire= new Sprite[3];
			for (int i=0;i<Spr_Fire.length;i++){Spr_Fire[i]=new Sprite(AI_Fire);}
			for (int i=0;i<Spr_Bird.length;i++){Spr_Bird[i]=new Sprite(AI_Bird);}
			for (int i=0;i<Spr_Dust.length;i++){Spr_Dust[i]=new Sprite(AI_Dust);}
			Spr_Start = new Sprite[5];
			start_Y = new int[10];
			start_X = new int[10];
			Start = new GM_Start[40];
			Start2 = new GM_Start[6];
			Start3 = new GM_Start[5];
			Start4 = new GM_Start[40];
			record_start = 0;
			record_start1 = 0;
			record_start2 = 0;
			record_start_Y=0;
			record_start_X=0;
			for (int i=0; i<Spr_Start.length;i++){Spr_Start[i] = new Sprite(AI_Start);}
			for (int i=0; i<start_Y.length;i++){ start_Y[i] = 0;start_X[i] = 0;}
			// The map is only reloaded when is_continue is set. Otherwise the previous e_Map is
			// reused.
			if (is_continue)
            {is_continue=false;
            e_Map= new Map();
 			if (options==0)
 			{e_Map.LoadMap("/map"+(IN_MAP+1)+"/m"+LevelsDigitalNum,"map0");
 			}else{if (options==1)
 			{e_Map.LoadMap("/map"+(IN_MAP+1)+"/z"+LevelsDigitalNum,"map1");
 			}else if (options==2)
 			{e_Map.LoadMap("/map"+(IN_MAP+1)+"/d"+LevelsDigitalNum,"map2");}}}

			if (SendMessage.RMS_6>0 && !SendMessage.is_BBX)
			{AI.LoadAnimation("chicken1.dat");
			GM_Data.V1_X=21;GM_Data.VT2_Y=-22;}else{
				AI.LoadAnimation("chicken.dat");
			}

			AI_Start.LoadAnimation("start.dat");
			AI_Dust.LoadAnimation("dust.dat");
			AI_Heart.LoadAnimation("heart.dat");
			AI_Bird.LoadAnimation("bird.dat");
			AI_Up.LoadAnimation("up.dat");
			AI_Fire.LoadAnimation("fireworks.dat");
			// is_Step needs one flag per map row.
			is_Step = new boolean[e_Map.tileHSize];
			break;
		case 60:
			if (e_Map.tileWSize>=1000){
				Game_S_M_timer=2;
			Game_S_S_timer=15;
			Game_E_M_timer=2;
			Game_E_S_timer=15;
			COPY_Game_E_M_timer=2;
			}else{Game_S_M_timer=1;
			Game_S_S_timer=45;
			Game_E_M_timer=1;
			Game_E_S_timer=45;
			COPY_Game_E_M_timer=1;
			}
			Map_W=new int[e_Map.tileWSize];Map_H=new int[e_Map.tileWSize];
			tile_ID=new short[e_Map.tileWSize];copy_tile_ID=new short[e_Map.tileWSize];
			get_tile_ID=new short[e_Map.tileWSize][e_Map.tileHSize]; 
			tile_H=new int[e_Map.tileWSize];mapID=new short[6];
			// A MapImg other than 1, 2 or 3 leaves mapID all zeros.
			for (int i = 0; i < mapID.length; i++){if (e_Map.MapImg==1){mapID[i] = mapID0[i];}
			else{if (e_Map.MapImg==2){ mapID[i] = mapID1[i]; }else if (e_Map.MapImg==3){ mapID[i] = mapID2[i]; }}}
			Role = new GM_Role(0, 0);
			Map = new GM_Map(0, 0); 
			// Without is_Continue_STATE, the saved columns are restored instead of drawing new
			// ones, so a retried level reuses the same positions.
			if (!is_Continue_STATE)
		    {Randomtask=copy_Randomtask;Randomtask1=copy_Randomtask1;
		    }else{RandomtaskY=-100;Randomtask=(task.nextInt() >>> 1)%(e_Map.tileWSize-160+SCREEN_W/e_Map.tileW)+(SCREEN_W/e_Map.tileW);
		    RandomtaskY1=-100;Randomtask1=(task.nextInt() >>> 1)%(e_Map.tileWSize-160+SCREEN_W/e_Map.tileW)+(SCREEN_W/e_Map.tileW);
		    copy_Randomtask=Randomtask;copy_Randomtask1=Randomtask1;}
		    is_Continue_STATE=false;

		     // This takes the first blocking row from the top of the chosen column. If the column
		     // has none, RandomtaskY keeps its earlier value.
		     for (int j = 0; j < e_Map.tileHSize; j++){ if (!e_Map.getTilePassage(0, j, Randomtask)){RandomtaskY=j;break; }}
		     for (int j = 0; j < e_Map.tileHSize; j++){ if (!e_Map.getTilePassage(0, j, Randomtask1)){RandomtaskY1=j;break; }}
		     for (int j = 0; j < e_Map.tileWSize; j++){ 
			     // Map_W[j] is -1 for a column with no blocking tile, otherwise it is the column
			     // index j.
			     Map_W[j]=-1;for (int i = 0; i < e_Map.tileHSize; i++){ if (!e_Map.getTilePassage(0, i, j)){Map_W[j] = j; }}}
		     for (int j = 0; j < e_Map.tileWSize; j++){ 
			     // A column with no blocking tile keeps 0 from the fresh array.
			     for (int i = 0; i < e_Map.tileHSize; i++){if (!e_Map.getTilePassage(0, i, j)){Map_H[j]=i;break;}}}
		     for (int j = 0; j < e_Map.tileWSize; j++){ 
			     for (int i = 0; i < e_Map.tileHSize; i++){get_tile_ID[j][i]= e_Map.getTitleID(0, i, j);}}
		     // This finds the topmost tile that is one of the six mapID tiles or an ID from 7 to
		     // 13. Each miss writes -1 and 0, so a column with no match ends as -1 and 0.
		     for (int j = 0; j < e_Map.tileWSize; j++)
				{for (int i = 0; i < e_Map.tileHSize; i++)
				{if (get_tile_ID[j][i] == mapID[0]){tile_ID[j] = mapID[0];tile_H[j] = i;break;} else 
				{if (get_tile_ID[j][i] == mapID[1]){tile_ID[j] = mapID[1];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[2]){tile_ID[j] = mapID[2];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[3]){tile_ID[j] = mapID[3];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[4]){tile_ID[j] = mapID[4];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == mapID[5]){tile_ID[j] = mapID[5];tile_H[j] = i;break;}else 
				{if (get_tile_ID[j][i] == 7||get_tile_ID[j][i] == 8||get_tile_ID[j][i]==9||get_tile_ID[j][i]==10||get_tile_ID[j][i]==11||get_tile_ID[j][i]==12||get_tile_ID[j][i]==13){tile_ID[j] = get_tile_ID[j][i];tile_H[j] = i;break;}
				else{ tile_ID[j] = -1;tile_H[j] = 0; }
	}
	}
	}
	}
	}
	}
	}
	}
				System.out.println("tile_ID[Randomtask1] = "+tile_ID[Randomtask1]);

				//如果是危险的块则更改坐标位置
				for (int i=0;i<mapID.length;i++) {
					
					// If the second column's top tile is one of the six mapID tiles, -100 hides
					// that item.
					if (tile_ID[Randomtask1]==mapID[i])
					{
						RandomtaskY1=-100;
					}
					
				}
		
		    // This scans from the right for a column whose left neighbour has no blocking tile.
		    // Since it stops at 1, copy_Last stays unchanged when no such column exists.
		    for (int i = e_Map.tileWSize-1; i > 0; i--){ 
                   if (Map_W[i-1]==-1){copy_Last=i;break;}
                   } 

		    break;
		case 80:
			System.out.println("copy_Last = "+copy_Last);
			System.out.println("e_Map.tileWSize = "+e_Map.tileWSize);
			Role.Role_S_Y = tile_H[Role.Role_S_X / e_Map.tileW]* e_Map.tileH - Role.Role_S_H + Map.Map_S_Y;
			Role.Role_S_Y=SCREEN_H>>1;
		    Role_S_Y=Role.Role_S_Y;Role.Role_fact_Y=Role.Role_S_Y;
		    // The map is offset so the role, pinned at mid-screen, stands on the top tile of its
		    // start column.
		    Map.Map_S_Y = Role_S_Y - (tile_H[Role.Role_S_X / e_Map.tileW]* e_Map.tileH - Role.Role_S_H);
		    Map_S_Y=tile_H[Role.Role_S_X / e_Map.tileW]* e_Map.tileH;
		    // Without is_BBX, both items are hidden.
		    if (!SendMessage.is_BBX)
		    {RandomtaskY=-100;RandomtaskY1=-100;}
		    System.out.println(Randomtask+","+RandomtaskY);
		    System.out.println(Randomtask1+","+RandomtaskY1);
			Role.Role_State = 0;
			shake_Min=(SCREEN_H>>1)-16;shake_Max=(SCREEN_H>>1)+16;
			shake_Min=(SCREEN_H>>1);shake_Max=(SCREEN_H>>1);
		    is_copy_Life= false; is_Step_UP= false;is_Step_UP1= false;is_Step_UP2= false;
		    map_Tile_State = 0;map_Tile_Num=0; Map_ID=0;is_Map_Num=false;
		    is_auto_run1= false; is_auto_Time= false;is_Success=false;New_Best=false;is_Die=false;is_Right=false;is_drawLife=false;is_drawPower=false;is_Back=false;is_timer_Life=true;SendMessage.is_FLY=false;
		    LifeCount=0;PowerCount=0;backImg_X=0;copy_Last1=0;
		    Role_State_boolean1= 0;Role_State_boolean2= 0;Role_State_boolean3= 0;change_BF_A=0;change_BF=0;amplification=0;Success_count=0;copy_Die_I=0;Transparent=180;
		    ClipMenu=2;
		    if (SendMessage.RMS_5>=SendMessage.MessageNum[5])
		    {DataSave();}
		    // The full grid is only needed to derive tile_ID and tile_H, so it is dropped here.
		    get_tile_ID=null;
			break;
		default:
			break;
		}
		g.drawImage(Img_BackGround, 0, 0, Graphics.TOP|Graphics.LEFT);

		g.drawImage(Img_Loading, (SCREEN_W-Img_Loading.getWidth()) >> 1, (SCREEN_H-Img_Loading.getHeight()) >>1, Graphics.TOP|Graphics.LEFT);
		g.drawImage(Img_LoadChicken,(SCREEN_W-Img_Loading.getWidth()>>1)+LoadNum,(SCREEN_H-Img_Loading.getHeight()>>1)-20,Graphics.TOP | Graphics.LEFT);
	    // A clip width of LoadNum reveals the bar in step with the chicken's x offset.
	    g.setClip((SCREEN_W-Img_Load.getWidth())>>1,(SCREEN_H-Img_Loading.getHeight()>>1)+2,LoadNum,Img_Load.getHeight());
		g.drawImage(Img_Load, (SCREEN_W-Img_Load.getWidth()) >> 1, (SCREEN_H-Img_Loading.getHeight()>>1)+2, Graphics.TOP|Graphics.LEFT);
		setClip(g);
		// Once the bar reaches the image width, loading ends and the saved next state takes over.
		// Music tracks 1 to 4 cycle with the level number.
		if (LoadNum >= Img_Load.getWidth()) 
		{
			LoadNum = 0;
			STATE = BREAK_THE_NEXT_STATE;
			if (IS_MUSIC){ GM_Canvas.playMusic((LevelsDigitalNum%4)+1);}
		}

	}
	private void drawGAME_MENU(Graphics g) 
	{

		FullScreen(g, 0x000000);// 画一个黑色的屏幕
		if (Img_Scene !=null){Img_Scene=null;}
		if (Img_BackGround !=null){}else{Img_BackGround=GM_Canvas.loadImage("/background.png");//背景
		}
		g.drawImage(Img_BackGround,0,0,Graphics.TOP | Graphics.LEFT);
		g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight()-10,Graphics.TOP | Graphics.LEFT);
		// The arrow is drawn at quarter size, one 40-pixel row per menu index, starting 80 above
		// the centre.
		g.drawImage(GM_Canvas.resizeImage(Img_Arrow, Img_Arrow.getWidth()>>2, Img_Arrow.getHeight()>>2), (SCREEN_W>>1)-60, (SCREEN_H>>1)-80+(menu*40), Graphics.TOP | Graphics.HCENTER);
		for (int i=0;i<menuString.length;i++){
		// White text one pixel up and left under the blue text gives a shadow.
		g.setFont(font);g.setColor(0xffffff);g.drawString(menuString[i],(SCREEN_W>>1)-1,(SCREEN_H>>1)-1-80+(i*40),Graphics.TOP | Graphics.HCENTER);
		g.setColor((255 & 0x0000ff));g.drawString(menuString[i],(SCREEN_W>>1),(SCREEN_H>>1)-80+(i*40),Graphics.TOP | Graphics.HCENTER);
		}
	}
	
    private void drawGAME_PAUSE(Graphics g) {// 暂停
        FullScreen(g, 0);
        setClip(g);
        // The scene is drawn three times, one screen width apart, so any backImg_X between
        // -SCREEN_W and SCREEN_W still covers the screen.
        g.drawImage(Img_Scene, -SCREEN_W + backImg_X, 0, 20);
        g.drawImage(Img_Scene, backImg_X, 0, 20);
        g.drawImage(Img_Scene, SCREEN_W + backImg_X, 0, 20);
        setClip(g);
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, 20);
        g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y - Img_House.getHeight() + 22, 20);
        if (copy_Last1 != 0 && Role.Role_State != 4) {
            // The dead marker sits at tile column copy_Last1 - 10 on the progress bar. Multiplying
            // before dividing by tileWSize keeps integer precision.
            g.drawImage(Img_Role_Dead, Img_Life.getWidth() + (70) + (Img_Progress.getWidth() - 20)
                    * (copy_Last1 - 10) / e_Map.tileWSize + 15, 0, 20);
        }
        if (Role.Role_State == 4 && Role_State_boolean1 >= 40) {
            // In state 4 with Role_State_boolean1 at 40 or more, the marker follows copy_Map_S_X
            // instead of the role.
            g.drawImage(Img_LoadChicken, Img_Life.getWidth() + (70) + (Img_Progress.getWidth() - 20)
                    * ((((SCREEN_W >> 1) - e_Map.tileW * 2 - copy_Map_S_X) / e_Map.tileW)) / e_Map.tileWSize, 10, 20);
        } else {
            // The marker offset is (Img_Progress width - 20) * role column / tileWSize. For
            // example, a 220 px bar, column 50 and tileWSize 100 give 200*50/100 = 100 px.
            g.drawImage(Img_LoadChicken, Img_Life.getWidth() + (70) + (Img_Progress.getWidth() - 20)
                    * ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize, 10, 20);
        }
        g.drawImage(Img_Progress, Img_Life.getWidth() + (70), 6, 20);

        // -100 marks that no heart is placed. The same applies to RandomtaskY1 for the bird.
        if (RandomtaskY != -100) {
            setClip(g);
            Spr_Heart.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
            Spr_Heart.setDir((byte) 0);
            Spr_Heart.drawSprite(g, Map.Map_S_X + Randomtask * e_Map.tileW, Map.Map_S_Y + RandomtaskY * e_Map.tileH - 60,
                    is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Heart);
            setClip(g);
        }
        if (RandomtaskY1 != -100) {
            setClip(g);
            Spr_Bird[0].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
            Spr_Bird[0].setDir((byte) 0);
            Spr_Bird[0].drawSprite(g, Map.Map_S_X + Randomtask1 * e_Map.tileW, Map.Map_S_Y + RandomtaskY1 * e_Map.tileH
                    - 40, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Bird[0]);
            setClip(g);
        }
        for (int i = 0; i < Start.length; i++) {
            if (Start[i] != null) {
                Start[i].drawStart(g, Img_RoleStart, false, Map.Map_S_Y);
            }
        }
        if (Role.Role_State == 1)
            for (int i = 0; i < Spr_Dust.length; i++) {
                // The loop runs to Spr_Dust.length, so Start2 must be at least that long.
                if (Start2[i] != null) {
                    Spr_Dust[i].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
                    Spr_Dust[i].setDir((byte) 0);
                    Spr_Dust[i].drawSprite(g, Start2[i].Start_S_X - 10, Map.Map_S_Y + Start2[i].Start_S_Y + 4,
                            is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Dust);
                }
            }
        // State 3 reuses action 1 for the role sprite.
        if (Role.Role_State == 3) {
            Spr.sprite_setAction(1, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
        } else
            Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
        if (Role.Role_State == 3) {
            setClip(g);
            Spr_Bird[1].sprite_setAction(1, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
            Spr_Bird[1].setDir((byte) 0);
            Spr_Bird[1].drawSprite(g, Role.Role_S_X, Role.Role_S_Y - 30, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram,
                    Img_Bird[0]);
            setClip(g);
            g.drawImage(Img_Bird[2], (SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 50, 20);
            // The clip width shrinks as Role_Auto_num grows, with 10000 hiding the whole bar. For
            // example, a 100 px bar with Role_Auto_num 2500 keeps 100 - 2500*100/10000 = 75 px
            // visible.
            g.setClip((SCREEN_W - Img_Bird[2].getWidth() >> 1) + 15, 58, (int) (Img_Bird[1].getWidth() - (Role_Auto_num
                    * Img_Bird[1].getWidth() / 10000)), Img_Bird[1].getHeight());
            g.drawImage(Img_Bird[1], (SCREEN_W - Img_Bird[1].getWidth() >> 1) + 15, 58, 20);
            setClip(g);
        }
        // The roost stands at column tileWSize - 6, one row above that column's ground height.
        g.drawImage(Img_Roost, Map.Map_S_X + (e_Map.tileWSize - 6) * e_Map.tileW - (Img_Roost.getWidth() >> 1) - 7,
                Map.Map_S_Y + ((tile_H[e_Map.tileWSize - 6] - 1) * e_Map.tileH) - 5, 20);

        if (Role.Role_State == 1 || (Role.Role_State == 0 && !is_Success)) {// 阴影
            g.setColor(113, 113, 110);
            g.fillArc(Role.Role_S_X - Role.Role_S_W - 4, Role.Role_S_Y + Role.Role_S_H - 9, 25, 8, 0, 360);
        } else if ((Role.Role_State == 2 || (Role.Role_State == 3 && !is_Success))
                && Role.Role_S_Y + Role.Role_S_H < (tile_H[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] * e_Map.tileH)
                + Map.Map_S_Y - 8) {
            // getMap_ID sets Map_ID before it is tested. A value of -1 draws no shadow.
            getMap_ID();
            if (Map_ID == 1 || Map_ID == 3) {
                g.drawImage(Img_Shadow[1], Role.Role_S_X - Role.Role_S_W - 4, shadow_Y, 20);
            } else if (Map_ID == 2 || Map_ID == 4) {
                g.drawImage(Img_Shadow[0], Role.Role_S_X - Role.Role_S_W - 4, shadow_Y, 20);
            } else if (Map_ID != -1) {
                g.setColor(0xE2E1DB);
                g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y + Role.Role_S_H - 8, 30, 4, 0, 360);
            }
        }

        if (is_Role_Up) {
            setClip(g);
            Spr_Up.sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
            Spr_Up.setDir((byte) 0);
            if (StartCopy != null) {
                Spr_Up.drawSprite(g, StartCopy.Start_S_X, Map.Map_S_Y + StartCopy.Start_S_Y, is_Cycle_Fram,
                        is_Flip_XFram, is_Flip_YFram, Img_Up_E);
            }
            setClip(g);
        }
        Spr.setDir(Sprite_dir);
        Spr.drawSprite(g, Role.Role_S_X - 2, Role.Role_S_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
        setClip(g);
        g.drawImage(Img_Life, 10, 6, 20);
        drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13);

        drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10, Img_Life.getHeight() + 10);
        g.drawImage(Img_Colon, Img_Timer.getWidth() * 2 / 10 + 14, Img_Life.getHeight() + 14, 20);
        drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer, Img_Timer.getWidth() * 3 / 10 + 10,
                Img_Life.getHeight() + 10);

        // The countdown shows 3, 2, 1 while Role_timer_num/1000 is 0, 1 or 2. Within each second,
        // 0-79 ms draws Img_Timer, 80-599 ms draws the shifted Img_LifeNum, 600-679 ms draws
        // Img_Timer again, and the rest of the second draws nothing. For example, 1300 shows a 2
        // from Img_LifeNum.
        if (Role.Role_State == 0 && !is_Success && (3 - (Role_timer_num / 1000) <= 3)
                && (3 - (Role_timer_num / 1000) >= 1)) {
            // 倒计时数字
            if (Role_timer_num % 1000 < 80) {
                drawNumber(g, Img_Timer, (3 - (int) (Role_timer_num / 1000)), (SCREEN_W >> 1) + 2,
                        (SCREEN_H >> 1) - 70);
            } else if (Role_timer_num % 1000 >= 80 && Role_timer_num % 1000 < 600) {
                drawNumber(g, Img_LifeNum, (3 - (int) (Role_timer_num / 1000)), SCREEN_W >> 1,
                        (SCREEN_H >> 1) - 75);
            } else if (Role_timer_num % 1000 >= 600 && Role_timer_num % 1000 < 680) {
                drawNumber(g, Img_Timer, (3 - (int) (Role_timer_num / 1000)), (SCREEN_W >> 1) + 2,
                        (SCREEN_H >> 1) - 70);
            }
        }
        // DifficultCount only climbs here, so Img_Difficult shows for the first 39 counted frames.
        if (is_Difficult && Role.Role_State != 0 && Role.Role_State != 4) {
            DifficultCount++;
            if (DifficultCount < 40) {
                g.drawImage(Img_Difficult, (SCREEN_W - Img_Difficult.getWidth() >> 1), 20, 20);
            }
        }

        // Both branches run the same two banner updates. Only their order changes, which decides
        // which banner is painted on top. Each banner shows for 30 frames, then its counter
        // returns to 0 and its flag stops it from showing again.
        if (LifeCount > PowerCount) {
            if (Role.Role_PROP0 == 1 && !is_drawLife) {
                LifeCount++;
                if (LifeCount <= 30) {
                    g.drawImage(Img_Up, (SCREEN_W - Img_Up.getWidth() >> 1) + 10, 65, 20);
                } else {
                    LifeCount = 0;
                    is_drawLife = true;
                }
            }

            if (Role.Role_PROP1 == 1 && !is_drawPower) {
                PowerCount++;
                if (PowerCount <= 30) {
                    g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10, 75, 20);
                } else {
                    PowerCount = 0;
                    is_drawPower = true;
                }
            }

        } else {
            if (Role.Role_PROP1 == 1 && !is_drawPower) {
                PowerCount++;
                if (PowerCount <= 30) {
                    g.drawImage(Img_Power, (SCREEN_W - Img_Power.getWidth() >> 1) + 10, 75, 20);
                } else {
                    PowerCount = 0;
                    is_drawPower = true;
                }
            }
            if (Role.Role_PROP0 == 1 && !is_drawLife) {
                LifeCount++;
                if (LifeCount <= 30) {
                    g.drawImage(Img_Up, (SCREEN_W - Img_Up.getWidth() >> 1) + 10, 65, 20);
                } else {
                    LifeCount = 0;
                    is_drawLife = true;
                }
            }
        }

        // Subtraction binds tighter than >>, so this centres the image. For example, 480 - 200 >>
        // 1 = 140.
        g.drawImage(Img_PauseText, SCREEN_W - Img_PauseText.getWidth() >> 1, SCREEN_H - Img_PauseText.getHeight() >> 1,
                20);
        int y = 160, y1 = 138;
        if (ClipMenu == 0) {
            y1 = 140;
        } else if (ClipMenu == 1) {
            y1 = 215;
        } else if (ClipMenu == 2) {
            y1 = 295;
        }
        // ClipMenu values 0, 1 and 2 select frames 0, 2 and 1. Any other value keeps y1 = 138 and
        // frame 1.
        drawClip(g, Img_ClipMenu, y1, y, 5, 0, ClipMenu == 0 ? ClipMenu : ClipMenu == 1 ? 2 : 1, 0, 0);
        setClip(g);
    }

    private void drawGAME_PROP(Graphics g) {// 道具
        if (Img_Shop == null)
            Img_Shop = loadImage("/shop0.png");
        if (Img_Key == null)
            Img_Key = loadImage("/menu7.png");
        FullScreen(g, 0);
        setClip(g);
        // -1 is 0xFFFFFFFF, and its low 24 bits give white.
        g.setColor(-1);
        byte index = 0;
        // With the counter starting at 0, the 100 reset below is a multiple of 4, so the two-frame
        // on/off phase carries on without a jump.
        if (++shop % 4 == 0 || shop % 4 == 1) {// 商店选中框每两帧切换一次
            index = 1;
        } else {
            index = 0;
        }
        g.drawImage(Img_Shop, 0, 0, 20);

        // The selection frame moves 78 px per item, starting at x = 8.
        drawClip(g, Img_Shop_E, 8 + (SendMessage.prop * 78), 63, 2, 0, index, 0, 0);
        for (int i = 0; i < 6; i++) {
            // Prices sit 79 px apart, starting at x = 54. price must hold at least six entries.
            drawNumber(g, Img_Timer, price[i], (i + 1) * 79 - 25, 32 + Img_Shop_E.getHeight() + 32
                    - Img_Timer.getHeight() - 10);
        }
        // 滚动效果
        int visibleCount = (SCREEN_W - Img_Key.getWidth() * 2) / ((Img_Shop_E.getWidth()) >> 1) - 1;
        // When no direction is held, the description for the selected item is re-parsed and the
        // visible window resets to 0..visibleCount. Holding right slides the window so it ends at
        // the selection. Holding left shifts it back one slot once the selection passes ID1.
        if (!RIGHT_ID && !LEFT_ID) {
            pay = parseTxt(Str_Pro[SendMessage.prop + 1], SCREEN_W - 80, smallFont, '\n');
            ID1 = 0;
            ID2 = visibleCount;
        } else if (RIGHT_ID && !LEFT_ID) {
            if (SendMessage.prop > visibleCount) {
                ID1 = SendMessage.prop - visibleCount;
                ID2 = SendMessage.prop;
            }
        } else if (!RIGHT_ID && LEFT_ID) {
            if (SendMessage.prop < ID1) {
                ID1 -= 1;
                ID2 -= 1;
            }
        }

        // The sold-out mark appears once a purchase counter reaches its limit in MessageNum, at
        // that item's fixed x position.
        if (SendMessage.RMS_3 >= SendMessage.MessageNum[2]) {
            g.drawImage(payover, 177, Img_Shop_E.getHeight() + 64 - (Img_Shop_E.getHeight() >> 1) - 5, 20);
        }
        if (SendMessage.RMS_5 >= SendMessage.MessageNum[4]) {
            g.drawImage(payover, 335, Img_Shop_E.getHeight() + 64 - (Img_Shop_E.getHeight() >> 1) - 5, 20);
        }
        if (SendMessage.RMS_6 >= SendMessage.MessageNum[5]) {
            g.drawImage(payover, 414, Img_Shop_E.getHeight() + 64 - (Img_Shop_E.getHeight() >> 1) - 5, 20);
        }
        g.setFont(smallFont);
        g.setColor(-1);
        drawPresentation(g, SCREEN_W, 65, pay, SCREEN_W >> 1, 155 + 29, 3);
        setClip(g);
        // This keeps shop small. Since 100 % 4 == 0, the reset falls in step with the blink cycle.
        if (shop == 100) {
            shop = 0;
        }
    }

    private void drawGAME_RUN(Graphics g) {
        // 加载地图背景
        if (Img_Scene == null)
            Img_Scene = loadImage("/scene" + scene_bg[IN_MAP] + ".png");
        // 绘制各种图像
        FullScreen(g, 0);
        g.setColor(0xFFFFFF);
        g.setFont(font);
        g.drawImage(Img_Scene, 0, 0, 20);
        setClip(g);
        // 绘制地图
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, 20);
        g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y - Img_House.getHeight() + 22, 20);
        setClip(g);
        g.setColor(113, 113, 110);
        g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y + Role.Role_S_H - 8, 18, 8, 0, 360);
        Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
        Spr.setDir(Sprite_dir);
        // Unless RMS_6 > 0 and is_BBX is false, the role is drawn 12 px lower.
        if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
        } else
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y + 12, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);

        g.drawImage(Img_LoadChicken, Img_Life.getWidth() + (70) + (Img_Progress.getWidth() - 20)
                * ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize, 10, 20);
        g.drawImage(Img_Progress, Img_Life.getWidth() + (70), 6, 20);
        if (SendMessage.is_BBX) {
            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 10, 6, 20);
        } else {
            g.drawImage(Img_Prop, 2, SCREEN_H - Img_Prop.getHeight() - 2, 20);
            g.drawImage(Img_By, Img_Prop.getWidth(), SCREEN_H - Img_By.getHeight() - 2, 20);
            drawNumber(g, Img_Timer, SendMessage.RMS_2, Img_Prop.getWidth() + Img_By.getWidth() + 2,
                    SCREEN_H - Img_Timer.getHeight() - 2);
            g.drawImage(Img_Shop_Icon, SCREEN_W - Img_Shop_Icon.getWidth() - 2, 2, 20);
            // temp runs 0..8, so guang[temp / 3] shows frames 0, 1 and 2 for three frames each.
            // guang needs at least three images.
            if (++temp >= 9) {
                temp = 0;
            }
            // Anchor 17 is TOP|HCENTER, so x = 440 is the image's centre. Elsewhere, 20 is
            // TOP|LEFT.
            g.drawImage(guang[temp / 3], 440, -30, 17);
            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 2, SCREEN_H - Img_Pause.getHeight() - 2, 20);
            int w = Img_By.getWidth();
            g.drawImage(Img_Prop11, 2, 70, 0);
            g.drawImage(Img_By, Img_Prop11.getWidth() + 2, 97, 0);
            drawNumber(g, Img_Timer, SendMessage.RMS_4, w + Img_Prop11.getWidth() + 2 + 2, 92);
        }

        g.drawImage(Img_Life, 10, 6, 20);
        drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13);

        drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10, Img_Life.getHeight() + 10);
        g.drawImage(Img_Colon, Img_Timer.getWidth() * 2 / 10 + 14, Img_Life.getHeight() + 14, 20);
        drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer, Img_Timer.getWidth() * 3 / 10 + 10,
                Img_Life.getHeight() + 10);

        // This is drawn after the map, role and HUD so it lies over all of them. Only Img_Run is
        // drawn above it.
        fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xBF000000);
        g.drawImage(Img_Run, (SCREEN_W - Img_Run.getWidth() >> 1) + 20,
                (SCREEN_H - Img_Run.getHeight() >> 1) + Img_Run.getHeight() - 20, 20);
    }
	
    /**
     * IS_UP selects the screen: 0 is the message list or sending, 1 is failure and 2 is success.
     */
    private void drawGAME_SMS(Graphics g) {
        FullScreen(g, 0);
        setClip(g);
        g.setFont(smallFont);
        g.setColor(0xffffff);
        if (SendMessage.IS_UP == 0) {
            if (!SendMessage.send) {
                // Clipping off the bottom 30 px keeps the scrolled rows, shifted by demo, from
                // drawing over the counter and the soft-key labels. The next setClip restores the
                // full screen.
                g.setClip(0, 0, SCREEN_W, SCREEN_H - 30);
                for (int i=0;i<SendMessage.pay_S.length;i++) {
                    // Rows are FONT_H + 5 apart, starting 9 px down. Anchor 17 is TOP | HCENTER,
                    // 36 is BOTTOM | LEFT and 40 is BOTTOM | RIGHT.
                    drawString(g, SendMessage.pay_S[i], SCREEN_W >> 1, i * (FONT_H + 5) + 9 + SendMessage.demo, 17, 0x4F6771, -1);
                }
                g.setClip(0, 0, SCREEN_W, SCREEN_H);
                g.drawLine(0, SCREEN_H - 30, SCREEN_W, SCREEN_H - 30);
                g.drawString("已发送 " + SendMessage.MessageNumNow[SendMessage.sms_state] + "/" + SendMessage.MessageNum[SendMessage.sms_state], SCREEN_W >> 1, SCREEN_H - 24, 17);
                g.setColor(0xffffff);
                g.drawString("确定", 4, SCREEN_H - 4, 36);
                g.drawString("返回", SCREEN_W - 4, SCREEN_H - 4, 40);
            } else if (SendMessage.send) {
                // The start time is taken only once per send. SETTIME stays true until the 500 ms
                // check clears it.
                if (!SendMessage.SETTIME) {
                    SendMessage.SETTIME = true;
                    SendMessage.TIME = System.currentTimeMillis();
                }
                g.setColor(0xffffff);
                g.drawString("发送中。。。", SCREEN_W >> 1, 20, 17);
                g.drawString("请勿退出游戏，否则将无法正常运行。", SCREEN_W >> 1, 40, 17);
                // The outcome resolves 500 ms after SETTIME latched the start time. If IS_FA is
                // set, or IS_SU_ONE is set without IS_SU, IS_UP stays 0 and the list screen
                // returns. Otherwise IS_UP becomes 2 on IS_SU and 1 when neither success flag is
                // set.
                if (System.currentTimeMillis() - SendMessage.TIME >= 500) {
                    SendMessage.send = false;
                    SendMessage.SETTIME = false;
                    if (!SendMessage.IS_FA) {
                        if (SendMessage.IS_SU) {
                            SendMessage.IS_UP = 2;
                        } else if (SendMessage.IS_SU_ONE) {
                            SendMessage.IS_UP = 0;
                        } else {
                            SendMessage.IS_UP = 1;
                        }
                    }
                }
            }
        } else if (SendMessage.IS_UP == 1) {
            FullScreen(g, 0);
            drawString(g, "发送失败", SCREEN_W >> 1, SCREEN_H >> 1, 17, 0x4F6771, -1);
            g.setColor(0xffffff);
            g.drawString("继续", 4, SCREEN_H - 4, 36);
            g.drawString("返回", SCREEN_W - 4, SCREEN_H - 4, 40);
        } else if (SendMessage.IS_UP == 2) {
            FullScreen(g, 0);
            drawString(g, "发送成功", SCREEN_W >> 1, SCREEN_H >> 1, 17, 0x4F6771, -1);
            g.setColor(0xffffff);
            g.drawString("确定", 4, SCREEN_H - 4, 36);
        }
    }

    private void drawGAME_TIP(Graphics g) {
        // The scene image is loaded only while null. After IN_MAP changes, Img_Scene must be reset
        // to null or the old scene stays on screen.
        if (Img_Scene == null) {
            Img_Scene = loadImage("/scene" + scene_bg[IN_MAP] + ".png");
        }
        FullScreen(g, 0);
        g.setColor(0xff0000);
        g.setFont(font);
        g.drawImage(Img_Scene, 0, 0, Graphics.TOP | Graphics.LEFT);
        e_Map.drawMap(g, Map.Map_S_X, Map.Map_S_Y, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_House, Map.Map_S_X, Map.Map_S_Y + Map_S_Y - Img_House.getHeight() + 22, Graphics.TOP | Graphics.LEFT);
        setClip(g);
        g.setColor(113, 113, 110);
        g.fillArc(Role.Role_S_X - Role.Role_S_W, Role.Role_S_Y + Role.Role_S_H - 8, 18, 8, 0, 360);
        Spr.sprite_setAction(Role.Role_State, StartFram, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
        Spr.setDir(Sprite_dir);
        // The role is drawn 12 px lower unless RMS_6 is positive and is_BBX is false.
        if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
        } else {
            Spr.drawSprite(g, Role.Role_S_X, Role.Role_S_Y + 12, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);
        }
        // Map here is the GM_Map field, because a variable name obscures the type Map. The marker
        // x is the role's tile column scaled into the bar width less 20. For example, bar width
        // 120, column 50 and tileWSize 100 give 70 + 100 * 50 / 100 = 50 px past the life icon.
        // The multiplication comes before the division so the integer result is not truncated to
        // 0.
        g.drawImage(Img_LoadChicken, Img_Life.getWidth() + 70 + (Img_Progress.getWidth() - 20) * ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW) / e_Map.tileWSize, 10, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Img_Progress, Img_Life.getWidth() + 70, 6, Graphics.TOP | Graphics.LEFT);
        if (SendMessage.is_BBX) {
            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 10, 6, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawImage(Img_Prop, 2, SCREEN_H - Img_Prop.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
            g.drawImage(Img_By, Img_Prop.getWidth(), SCREEN_H - Img_By.getHeight() - 2, Graphics.TOP | Graphics.LEFT);
            drawNumber(g, Img_Timer, SendMessage.RMS_2, Img_Prop.getWidth() + Img_By.getWidth() + 2, SCREEN_H - Img_Timer.getHeight() - 2);
            g.drawImage(Img_Shop_Icon, SCREEN_W - Img_Shop_Icon.getWidth() - 2, 2, Graphics.TOP | Graphics.LEFT);
            // temp runs 0..8 and advances once per paint, so guang[temp / 3] shows each of frames
            // 0, 1 and 2 for three paints. guang needs at least three entries.
            temp++;
            if (temp >= 9) {
                temp = 0;
            }
            g.drawImage(guang[temp / 3], 440, -30, Graphics.TOP | Graphics.HCENTER);

            g.drawImage(Img_Pause, SCREEN_W - Img_Pause.getWidth() - 2, SCREEN_H - Img_Pause.getHeight() - 2, Graphics.TOP | Graphics.LEFT);

            int w = Img_By.getWidth();
            g.drawImage(Img_Prop11, 2, 70, 0);
            g.drawImage(Img_By, Img_Prop11.getWidth() + 2, 97, 0);
            drawNumber(g, Img_Timer, SendMessage.RMS_4, w + Img_Prop11.getWidth() + 2 + 2, 92);
        }
        g.drawImage(Img_Life, 10, 6, Graphics.TOP | Graphics.LEFT);
        drawNumber(g, Img_LifeNum, Role.Role_Life, Img_Life.getWidth() + 15, 13);
        drawTimerNumber(g, Img_Timer, (int) Game_E_M_timer, 10, Img_Life.getHeight() + 10);
        // Positions scale with the timer strip width. For example, a width of 100 puts the colon
        // at x 34 and the seconds at x 40, with the minutes at x 10.
        g.drawImage(Img_Colon, Img_Timer.getWidth() * 2 / 10 + 14, Img_Life.getHeight() + 14, Graphics.TOP | Graphics.LEFT);
        drawTimerNumber(g, Img_Timer, (int) Game_E_S_timer, Img_Timer.getWidth() * 3 / 10 + 10, Img_Life.getHeight() + 10);
        // Everything drawn above sits under this full-screen fill, and the tip is drawn after it
        // so it stays on top.
        fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);
        // run_tip1 is tested first, so any slot flagged there shows tip 0 even when run_tip2 flags
        // are also set.
        if (boolean_lock[IN_MAP][0][run_tip1] || boolean_lock[IN_MAP][1][run_tip1] || boolean_lock[IN_MAP][2][run_tip1]) {
            drawTip(0, g);
        } else if (boolean_lock[IN_MAP][0][run_tip2] || boolean_lock[IN_MAP][1][run_tip2] || (boolean_lock[IN_MAP][2][run_tip2] && !boolean_lock[IN_MAP][0][run_tip1] && !boolean_lock[IN_MAP][1][run_tip1] && !boolean_lock[IN_MAP][2][run_tip1])) {
            drawTip(1, g);
        } else {
            drawTip(2, g);
        }
    }

    private void drawGUIT_GAME(Graphics g) {
        FullScreen(g, 0xffffffff);
        // Releases this class's reference to the title image while this screen is shown.
        if (Img_Title != null) {
            Img_Title = null;
        }
        if (Img_BackGround == null) {
            Img_BackGround = loadImage("/background.png");
        }
        g.drawImage(Img_BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);
        g.setColor(0);
        g.setFont(font);
        // The index is 2 when options is 5 and options - 2 otherwise. Only options 2..5 stay in
        // range: 2→0, 3→1, 4→2, 5→2. This call draws one pixel up and left in black as a shadow
        // under the next call.
        g.drawString(helpString[options == 5 ? 2 : (options - 2)], (SCREEN_W >> 1) - 1, (SCREEN_H >> 1) - 40 - 1, 17);
        g.setColor(65535);
        drawString(g, helpString[options == 5 ? 2 : (options - 2)], SCREEN_W >> 1, (SCREEN_H >> 1) - 40, 17, 0, -1);
        g.setColor(0xffffff);
        drawString(g, "是", 4, SCREEN_H - 4, 36, 0x4F6771, -1);
        drawString(g, "否", SCREEN_W - 4, SCREEN_H - 4, 40, 0x4F6771, -1);
    }

    private void drawHELP_OR_ABOUT(Graphics g) {
        FullScreen(g, 0xffffffff);
        if (Img_Title != null) {
            Img_Title = null;
        }
        if (Img_BackGround == null) {
            Img_BackGround = loadImage("/background.png");
        }
        if (Img_Back == null) {
            Img_Back = loadImage("/back.png");
        }
        g.drawImage(Img_BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
        fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0xbf000000);
        g.setColor(0);
        g.setFont(font);
        qyhelp.drawHelp(g);
    }

    private void drawGAME_SUCCESS(Graphics g) {
        FullScreen(g, 0);
        g.setColor(0xff0000);
        g.setFont(font);
        String woring = "";
        // An options value outside 0..2 leaves the text empty.
        if (options == 0) {
            woring = "恭喜您困难模式已通关！";
        } else if (options == 1) {
            woring = "恭喜您简单模式已通关！";
        } else if (options == 2) {
            woring = "恭喜您普通模式已通关！";
        }
        drawString(g, woring, SCREEN_W >> 1, SCREEN_H >> 1, 17, 0, -1);
        drawString(g, "确定", 4, SCREEN_H - 4, 36, 0, -1);
    }

    private void drawGAME_SUCCESS_PAUSE(Graphics g) {
    }

    private void drawPHONE(Graphics g) {
        // Nothing is drawn while is_break is set. The text fallback is used only when no pause
        // image is loaded.
        if (!is_break) {
            if (Img_PAUSE == null) {
                FullScreen(g, 0);
                g.setFont(smallFont);
                g.setColor(0xffffff);
                g.drawString("游戏暂停", SCREEN_W >> 1, SCREEN_H >> 1, 17);
                g.drawString("返回", SCREEN_W - 4, SCREEN_H - 4, 40);
            } else {
                fillRect(g, 0, 0, SCREEN_W, SCREEN_H, 0x8f000000);
                g.drawImage(Img_PAUSE, (SCREEN_W - Img_PAUSE.getWidth()) >> 1, (SCREEN_H - Img_PAUSE.getHeight()) >> 1, Graphics.TOP | Graphics.LEFT);

            }
        }
    }
	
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
				Start[record_start].spriteIndex=0;
				if(++record_start>=Start.length){record_start=0;}
			}
		}
		for (int k = 0; k < Start.length; k++) {
			if (Start[k]!=null) {
				if (!IS_PAUSE) {
					Start[k].frameCounter++;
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
		Start2[record_start2].spriteIndex=0;
		if(++record_start2>=Start2.length){record_start2=0;}
		for (int k = 0; k < Start2.length; k++) {
			if (Start2[k]!=null&&!IS_PAUSE) {
				Start2[k].frameCounter++;
				Start2[k].Start_S_X+=(Role.Role_S_X-Map.Map_S_X)<SCREEN_W>>1?0:Map.Map_V0_X;
				if (-Start2[k].Start_S_X>Role.Role_S_X ) {
					Start2[k]=null;
				}
			}
		}
		if (Role.Role_State==1) {
			for (int k = 0; k < Spr_Dust.length; k++) {
				// Start2 is indexed by Spr_Dust's length, so Start2 must be at least as long as
				// Spr_Dust.
				if (Start2[k]!=null) {
					Spr_Dust[k].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
					Spr_Dust[k].setDir((byte) 0);
					Spr_Dust[k].drawSprite(g, Start2[k].Start_S_X-10,
							Start2[k].Start_S_Y+Map.Map_S_Y+4,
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
				for (int k = 0; k < Start3.length; k++) {
					
					if (Start3[k]==null) {
						// The unsigned shift makes the value non-negative before the modulo, so
						// the offsets stay in 0..159 and 0..39.
						Start3[k]=new GM_Start(((SCREEN_W>>1)-70)+((task.nextInt()>>>1)%160),((SCREEN_H>>1)-60)+((task.nextInt()>>>1)%40));									
						Start3[k].spriteIndex=0;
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
	
	public static Image drawPixels(int[] Pixels, int w, int h) {
		return Image.createRGBImage(Pixels, w, h, true);
	}

	private void drawSET_MUSIC(Graphics g) {

		FullScreen(g, -1);
		if (Img_BackGround == null) {
			Img_BackGround = loadImage("/background.png");
		}
		if (Img_Back == null) {
			Img_Back = loadImage("/back.png");
		}
		
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
		g.drawImage(Img_BackGround, 0, 0, 20);
		g.drawRegion(Img_Music, 0, 0, 130, Img_Music.getHeight() >> 2, 0,
				((SCREEN_W - Img_Music.getWidth()) >> 1), 40, 20);
		g.drawRegion(Img_Music, 0, (Img_Music.getHeight() >> 1) + 1, 130,
				Img_Music.getHeight() >> 2, 0,
				((SCREEN_W - Img_Music.getWidth()) >> 1),
				(Img_Music.getHeight() >> 1) + 40, 20);

		if (IS_MUSIC) {
			g.drawRegion(Img_Music, 130, (Img_Music.getHeight() >> 2) + 1,
					Img_Music.getWidth() - 130, Img_Music.getHeight() >> 2, 0,
					((SCREEN_W - Img_Music.getWidth()) >> 1) + 130, 40, 20);
		} else {
			g.drawRegion(Img_Music, 130, 0, Img_Music.getWidth() - 130,
					Img_Music.getHeight() >> 2, 0, ((SCREEN_W - Img_Music
							.getWidth()) >> 1) + 130, 40, 20);
		}
		if (IS_WAV) {
			g.drawRegion(Img_Music, 130, (Img_Music.getHeight() >> 2) * 3 + 1,
					Img_Music.getWidth() - 130, Img_Music.getHeight() >> 2, 0,
					((SCREEN_W - Img_Music.getWidth()) >> 1) + 130,
					(Img_Music.getHeight() >> 1) + 40, 20);
		} else {
			g.drawRegion(Img_Music, 130, (Img_Music.getHeight() >> 1) + 1,
					Img_Music.getWidth() - 130, Img_Music.getHeight() >> 2, 0,
					((SCREEN_W - Img_Music.getWidth()) >> 1) + 130,
					(Img_Music.getHeight() >> 1) + 40, 20);
		}
		g.setClip(((SCREEN_W - Img_Music.getWidth()) >> 1), 41, 130,
				Img_Music.getHeight() >> 2);
		g.drawImage(Img_Music, ((SCREEN_W - Img_Music.getWidth()) >> 1), 40
				- (Img_Music.getHeight() >> 2), 20);
		g.setClip(((SCREEN_W - Img_Music.getWidth()) >> 1), 40
				+ (Img_Music.getHeight() >> 1) + 1, 130,
				Img_Music.getHeight() >> 2);
		g.drawImage(Img_Music, ((SCREEN_W - Img_Music.getWidth()) >> 1), 40
				- (Img_Music.getHeight() >> 2), 20);
		g.setClip(0, 0, SCREEN_W, SCREEN_H);

		g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10, 20);

	}

	private void drawSTART_GAME(Graphics g) {

		FullScreen(g, -1);

	}

	private void drawURL_EXIT(Graphics g) {

		if (Img_BackGround != null) {
			Img_BackGround = null;
		}

		if (Img_Back != null) {
			Img_Back = null;
		}

		g.setColor(0x000000);
		g.fillRect(0, 0, SCREEN_W, SCREEN_H);
		g.setColor(0xffffff);
		String[] str = parseTxt(SendMessage.str_Exit, SCREEN_W, smallFont,
				'\n');
		g.setFont(smallFont);
		for (int i = 0; i < str.length; i++) {
			g.drawString(str[i], SCREEN_W >> 1, (SCREEN_H >> 1) - 20
					+ (FONT_H + 5) * i, Graphics.HCENTER | Graphics.TOP);
		}
		g.drawString("", 4, SCREEN_H - 4, Graphics.BOTTOM
				| Graphics.LEFT);
		g.drawString("", SCREEN_W - 4, SCREEN_H - 4, Graphics.BOTTOM
				| Graphics.RIGHT);

	}

	public static Image effect_transparent(Image img, int alpha) {
		if (alpha < 0 || alpha > 0xFF) {
			return img;
		}
		int w = img.getWidth();
		int h = img.getHeight();
		int[] pix = getPixels(img);
		for (int i = 0; i < pix.length; i++) {
			pix[i] = (alpha << 24) | (pix[i] & 0xFFFFFF);
		}
		img = drawPixels(pix, w, h);
		return img;
	}

	public static void fillRect(Graphics g, int x, int y, int width,
			int hight, int color) {
		if (width <= 0 || hight <= 0)
			return;
		if ((color & 0xff000000) == 0xff000000) {
			g.setColor(color);
			g.fillRect(x, y, width, hight);
		} else if ((color & 0xff000000) != 0x00000000) {
			int[] buffer = new int[width * hight];
			int k = 1;
			buffer[0] = color;
			// fill the buffer by doubling the already filled part
			while (k < buffer.length) {
				int lengthToCopy = k;
				if (k + lengthToCopy > buffer.length)
					lengthToCopy = buffer.length - k;
				System.arraycopy(buffer, 0, buffer, k, lengthToCopy);
				k += lengthToCopy;
			}
			g.drawRGB(buffer, 0, width, x, y, width, hight, true);
		}
	}

	public static int[] getPixels(Image img) {
		int width= img.getWidth();
		int height = img.getHeight();
		int[] rgb = new int[width * height];
		img.getRGB(rgb, 0, width, 0, 0, width, height);
		return rgb;
	}

	public static void initData() {
		boolean_lock = new boolean[4][3][4];
		boolean_maplock = new boolean[4];
		copy_end_Num = new int[4][3][4];
		boolean_maplock[0] = true;
		boolean_lock[0][0][0] = true;
		copyOptions=0;
		copyLevelsDigitalNum =1;
	}

	public static final boolean isEmulator() {
		boolean b = false;
		try {
			if (Class.forName(new String(new byte[]{})) != null) {
				b = true;
			}
		} catch (ClassNotFoundException ex) {
		}
		if (!b) {
			try {
				if (Class.forName(new String(new byte[]{})) != null) {
					b = true;
				}
			} catch (ClassNotFoundException ex) {
			}
		}
		if (!b) {
			if (Runtime.getRuntime().totalMemory() == 8000000L)
				b = true;
		}
		return b;
	}

	public static boolean is_null(Image img) {
		boolean b = false;
		if (img == null) {
			b = true;
			System.out.println("");
		}
		return b;
	}

	public static Image loadImage(int w, int h) {
		Image img = null;
		try {
			img = Image.createImage(w, h);
		} catch (Exception e) {
			e.printStackTrace();
			img = Image.createImage(2, 2);
		}

		return img;
	}

	public static Image loadImage(String url) {
		Image img = null;
		try {
			img = Image.createImage(url);
		} catch (Exception e) {
			e.printStackTrace();
			img = Image.createImage(2, 2);
		}
		return img;
	}

	private static String[] parseTxt(String str, int screenWidth, Font f,
			char separator) {

		Vector buf = new Vector();
		boolean remainStr = false;
		int totalLen = str.length();
		int p = 0;

		while (p < totalLen) {
			if (str.charAt(p) == separator) {
				buf.addElement("");
				p++;
				continue;
			}

			int count = 1;
			while (true) {
				if (p + count >= totalLen) {
					remainStr = false;
					break;
				}

				if (str.charAt(p + count) == separator) {
					String strTemp = str.substring(p, p + count);
					buf.addElement(strTemp);
					p += count + 1;
					remainStr = true;
					break;
				}

				if (f.charsWidth(str.toCharArray(), p, count + 1) > screenWidth) {
					String strTemp = str.substring(p, p + count);
					buf.addElement(strTemp);
					p += count;
					remainStr = true;
					break;
				}
				count++;
			}
			if (!remainStr) {
				buf.addElement(str.substring(p));
				break;
			}
		}

		int vLen = buf.size();
		String[] showString = new String[vLen];

		for (int i = 0; i < vLen; i++) {
			showString[i] = (String) buf.elementAt(i);
		}

		return showString;
	}

	public static void playMusic(int ID) {

		if (music != null && IN_M_VOOL > 0) {
			if (music.music_vol == 0 || ID != copy_ID) {
				destroyMusic();
				music = new Music("player" + ID + ".mid", 0);
				music.music_vol = IN_M_VOOL;

				if (music.music_vol > 0) {
					music.bass_volumControl();
					music.playMusic();
					copy_ID = ID;
				}
			}
		}
	}

	public static void playWav(int ID) {
		if (IN_M_VOOL > 0) {
			mysounds[ID].playSound(0, 0, 1, BriviroActivity.instance);
		}
	}

	public static Image resizeImage(Image Image_reszie, int w, int h) {
		int imgWidth = Image_reszie.getWidth();
		int imgHeight = Image_reszie.getHeight();
		int[] imgRGB = new int[w * h];
		int[] rccc = new int[imgWidth * imgHeight];
		Image_reszie.getRGB(rccc, 0, imgWidth, 0, 0, imgWidth, imgHeight);
		for (int Y = 0; Y < h; Y++) {
			for (int X = 0; X < w; X++) {
				imgRGB[Y * w + X] = rccc[X * imgWidth / w + Y * imgHeight / h
						* imgWidth];
			}
		}
		return Image.createRGBImage(imgRGB, w, h, true);
	}

	public static void stopMusic() {
		if (music != null) {
			music.music_vol = 0;
			music.pauseMusic();
		}
	}

	public static void stopWav() {

	}

	
	public void ANDROID_pointerReleased(int x, int y) {

		switch (STATE) {
		case 8:

			if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
				if (x - PX > 60 && PX != -1) {
					is_map_KEY = false;
					copy_map_options = options;
					copymapAnd = options;
					mapAnd = 0;
					options = --options == -1 ? 3 : options;

				} else if (PX - x > 60 && PY != -1) {

					is_map_KEY = false;
					copy_map_options = options;
					copymapAnd = options;
					mapAnd = 0;
					options = ++options == 4 ? 0 : options;

				} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
						(SCREEN_W >> 1) + 100, y, 90,
						SCREEN_H  - 30)
						&& is_choice_Map) {

					is_choice_Map = false;
					if (boolean_maplock[options]) {
						if(SendMessage.RMS_5>=SendMessage.MessageNum[5])
						{
							DataLoad();
						}
						options = copyOptions;
						LevelsDigitalNum = copyLevelsDigitalNum;
						STATE = ST_9_CHOICE_GAME_SCENE;
					} else {
						is_map_KEY = true;
					}
				}
			}
			break;
		case 12:

			if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y, 100, SCREEN_H)) {

				is_Step_RUN = false;
				break;
			}

			if (is_Touch(x, (SCREEN_W >> 1) + 20, SCREEN_W, y, 100,SCREEN_H)) {

				is_Step_UP = false;
			}
			break;

		default:
			break;
		}
		PX = -1;
		PY = -1;
		copy_demo = demo;
		is_Touch = false;
		is_choice_Map = false;

	}
	

	int CHANGE_KEY(int keyCode) {
		return keyCode;
	}

		
	public void DataLoad() {
		
		RecordStore db = null;
		try {
			db = RecordStore.openRecordStore("", false);

			if (db == null) {
				throw new Exception();
			}

			if (db.getNumRecords() <= 0){
				throw new Exception();
			}

			byte temp[] = db.getRecord(1);

			ByteArrayInputStream bis = new ByteArrayInputStream(temp);

			DataInputStream dis = new DataInputStream(bis);

			copyOptions = dis.readInt();

			copyLevelsDigitalNum = dis.readInt();

			copy_Randomtask = dis.readInt();

			copy_Randomtask1 = dis.readInt();

			for (int i = 0; i < copy_end_Num.length; i++) {
				for (int j = 0; j < copy_end_Num[i].length; j++) {
					for (int k = 0; k < copy_end_Num[i][j].length; k++) {
						copy_end_Num[i][j][k] = dis.readInt();
					}
				}
			}

			for (int i = 0; i < boolean_maplock.length; i++) {
				boolean_maplock[i] = dis.readBoolean();
			}

			for (int i = 0; i < boolean_lock.length; i++) {
				for (int j = 0; j < boolean_lock[i].length; j++) {
					for (int k = 0; k < boolean_lock[i][j].length; k++) {
						boolean_lock[i][j][k] = dis.readBoolean();
						System.out
								.println(i + "/" + j + "/" + k + " --DataLoad>>>" + boolean_lock[i][j][k]);
					}
				}
			}

			is_Continue = dis.readBoolean();
			
			db.closeRecordStore();

		} catch (Exception e) {

			 if (db != null) {
					try {
						db.closeRecordStore();
					} catch (Exception e1) {

					}
				 }

				 DataSave();
		}
		
		boolean_maplock[0] = true;
		boolean_lock[0][0][0] = true;
	}
		
	public void DataLoad1() {

		byte temp[] = { 0, 0, 0, 0 };
		try {

			rs = RecordStore.openRecordStore("", false);

			rsId = rs.getNextRecordID();

			if (rsId > 0)
				rsId--;

			if (rs.getNumRecords() != 0) {

				temp = rs.getRecord(rsId);

				ByteArrayInputStream bis = new ByteArrayInputStream(temp);

				DataInputStream dis = new DataInputStream(bis);

				copyOptions = dis.readInt();

				copyLevelsDigitalNum = dis.readInt();

				copy_Randomtask = dis.readInt();

				copy_Randomtask1 = dis.readInt();

				for (int i = 0; i < copy_end_Num.length; i++) {
					for (int j = 0; j < copy_end_Num[i].length; j++) {
						for (int k = 0; k < copy_end_Num[i][j].length; k++) {
							copy_end_Num[i][j][k] = dis.readInt();
						}
					}
				}

				for (int i = 0; i < boolean_maplock.length; i++) {
					boolean_maplock[i] = dis.readBoolean();
				}

				for (int i = 0; i < boolean_lock.length; i++) {
					for (int j = 0; j < boolean_lock[i].length; j++) {
						for (int k = 0; k < boolean_lock[i][j].length; k++) {
							boolean_lock[i][j][k] = dis.readBoolean();

						}
					}
				}

				is_Continue = dis.readBoolean();

				dis.close();
				bis.close();
			} else {
				rsId = rs.addRecord(temp, 0, temp.length);
			}
			rs.closeRecordStore();

		}

		catch (Exception e) {
			try {
				rs.closeRecordStore();
			} catch (Exception f) {
				
				DataSave();
				System.out.println("DataLoad() exception");
				
			}

		}
		boolean_maplock[0] = true;
		boolean_lock[0][0][0] = true;

	}

	public void DataSave() {
		RecordStore db = null;
		try {
			db = RecordStore.openRecordStore("", true);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			DataOutputStream dos = new DataOutputStream(bos);

			dos.writeInt(copyOptions);

			dos.writeInt(copyLevelsDigitalNum);
			
			dos.writeInt(copy_Randomtask);
			
			dos.writeInt(copy_Randomtask1);

			for (int i = 0; i < copy_end_Num.length; i++) {
				for (int j = 0; j < copy_end_Num[i].length; j++) {
					for (int k = 0; k < copy_end_Num[i][j].length; k++) {
						dos.writeInt(copy_end_Num[i][j][k]);
					}
				}
			}

			for (int i = 0; i < boolean_maplock.length; i++) {
				dos.writeBoolean(boolean_maplock[i]);
			}

			for (int i = 0; i < boolean_lock.length; i++) {
				for (int j = 0; j < boolean_lock[i].length; j++) {
					for (int k = 0; k < boolean_lock[i][j].length; k++) {
						dos.writeBoolean(boolean_lock[i][j][k]);
						System.out
								.println(i + "/" + j + "/" + k + " --DataSave>>>" + boolean_lock[i][j][k]);
					}
				}
			}

			dos.writeBoolean(is_Continue);

			byte temp[] = bos.toByteArray();

			System.out.println("data.length = " + temp.length);
			if (db.getNumRecords() <= 0) {

				db.addRecord(temp, 0, temp.length);

			} else {
				db.setRecord(1, temp, 0, temp.length);
			}
			db.closeRecordStore();
		} catch (Exception e) {
			if (db != null) {
				try {
					db.closeRecordStore();
				} catch (Exception e1) {
				}
			}
		}

	}

	public void DataSave1() {
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			DataOutputStream dos = new DataOutputStream(bos);

			dos.writeInt(copyOptions);

			dos.writeInt(copyLevelsDigitalNum);
			
			dos.writeInt(copy_Randomtask);
			
			dos.writeInt(copy_Randomtask1);

			for (int i = 0; i < copy_end_Num.length; i++) {
				for (int j = 0; j < copy_end_Num[i].length; j++) {
					for (int k = 0; k < copy_end_Num[i][j].length; k++) {
						dos.writeInt(copy_end_Num[i][j][k]);
					}
				}
			}

			for (int i = 0; i < boolean_maplock.length; i++) {
				dos.writeBoolean(boolean_maplock[i]);
			}
			for (int i = 0; i < boolean_lock.length; i++) {
				for (int j = 0; j < boolean_lock[i].length; j++) {
					for (int k = 0; k < boolean_lock[i][j].length; k++) {
						dos.writeBoolean(boolean_lock[i][j][k]);
					}
				}
			}
			dos.writeBoolean(is_Continue);
			
			rs = RecordStore.openRecordStore("", true);

			byte temp[] = bos.toByteArray();

			if (rs.getNumRecords() == 0) {

				rsId = rs.addRecord(temp, 0, temp.length);

			} else {

				rs.setRecord(rsId, temp, 0, temp.length);

			}
			rs.closeRecordStore();

			dos.close();
			bos.close();

		}

		catch (Exception e) {
			try {
				rs.closeRecordStore();
			} catch (Exception f) {
			}

			System.out.println("DataSave() exception");
		}
	}

	public void FullScreen(Graphics g, int color) {
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
		g.setColor(color);
		g.fillRect(0, 0, SCREEN_W, SCREEN_H);
	}
	
	// Touch input: the pointer-pressed handling for each game state and the
	// pointer-released handling for the map choice and the level screen.
	/**
	 * Turns a press into key codes in get_KEY (-5 confirm, -6 and -7 bottom-left and bottom-right
	 * soft keys, -3 and -4 directions), depending on STATE.
	 */
	public void J2ME(int x, int y) {// touch
		int sx = (SCREEN_W >> 1), sy = (SCREEN_H >> 1);
		if (IS_PAUSE == true) {// 游戏是否暂停
			// While paused, only a touch inside the central 150 by 200 box resumes. Every other
			// touch is dropped before the state handling.
			if (is_Touch(x, sx - 75, sx + 75, y, sy - 100, sy + 100)) {
				if (IS_MUSIC) {
					// Resuming restarts the current copy's music, but the settings toggle below
					// restarts track 0.
					playMusic(copy_ID);
				}
				IS_PAUSE = false;// 暂停按钮
			}
			return;
		} else {
			switch (STATE) {
			case 0:
				get_KEY = -5;
				is_Touch = true;
				break;
			case 1: // 首页
				// Each title-screen touch calls initData while RMS_5 is below MessageNum[5], which
				// also hides the continue item before it is tested.
				if (!SendMessage.is_BBX) {
					if (SendMessage.RMS_5 < SendMessage.MessageNum[5]) {
						initData();
						is_Continue = false;
					}
				}
				if (startItem.test(x, y)) {// 开始游戏
					options = 0;
					get_KEY = -5;
				} else if (soundItem.test(x, y)) {// 设置音量
					options = 2;
					get_KEY = -5;
				} else if (helpItem.test(x, y)) {// 帮助
					options = 3;
					get_KEY = -5;
				} else if (rankItem.test(x, y)) {// 排行榜
					goToRanking();
				} else if (moreItem.test(x, y) && SendMessage.is_more) {// 更多游戏
					System.out.println("更多游戏");
					BriviroActivity.instance.goweb();
				} else if (continueItem.test(x, y)) {// 继续游戏
					if (is_Continue) {
						options = 1;
						get_KEY = -5;
					}
				}
				is_Touch = true;
				break;
			case 2:
				is_Touch = true;
				break;
			case 3:
				is_Touch = true;
				break;
			case 4: // 设置
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
					get_KEY = -6;
				} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
						(SCREEN_W >> 1) + 100, y, (SCREEN_H >> 1) - 120,
						(SCREEN_H >> 1) - 50)) {
					set_vool = 0;
					if (IS_MUSIC) {
						IS_MUSIC = false;
						stopMusic();
					} else {
						IS_MUSIC = true;
						playMusic(0);
					}
				} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
						(SCREEN_W >> 1) + 100, y, (SCREEN_H >> 1) + 10,
						(SCREEN_H >> 1) + 80)) {
					set_vool = 1;
					IS_WAV = !IS_WAV;
				}
				is_Touch = true;
				break;
				case 5:
					if (is_Touch(x, 0, 50, y, 0, 50)) {
						get_KEY = -6;
					}
					is_Touch = true;
					break;
				case 6:
					if (is_Touch(x, 0, 50, y, 0, 50)) {
						get_KEY = -6;
					}
					is_Touch = true;
					break;
			case 7:
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
					get_KEY = -6;
				} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H - 90,
						SCREEN_H)) {
					get_KEY = -7;
				}
				is_Touch = true;
				break;
			case 8:
				// Touch map choice works only under this condition, which the release handler
				// repeats; otherwise only the two corner soft keys respond.
				if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
					if (is_Touch(x, 0, 85, y, SCREEN_H - 57, SCREEN_H)) {
						get_KEY = -6;
					} else if (is_TouchWH(x, 35, 205, y, 8, 135)) {// x,y,w,h
						options = 0;
						is_choice_Map = true;
					} else if (is_TouchWH(x, 255, 205, y, 8, 135)) {
						options = 1;
						is_choice_Map = true;
					} else if (is_TouchWH(x, 35, 205, y, 160, 135)) {
						options = 2;
						is_choice_Map = true;
					} else if (is_TouchWH(x, 255, 205, y, 160, 135)) {
						options = 3;
						is_choice_Map = true;
					} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
							(SCREEN_W >> 1) + 100, y, (SCREEN_H >> 1) - 40,
							(SCREEN_H >> 1) + 90)) {
						// The centre area arms the choice without changing options, so the release
						// confirms whatever options already held.
						is_choice_Map = true;
					}
				} else {
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) { // 左键
						get_KEY = -6;
					} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y,
							SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -7;
					}
				}
				is_Touch = true;
				break;
			case 9:
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) { // 左键
					get_KEY = -6;
				} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H - 90,
						SCREEN_H)) {
					get_KEY = -7;
				} else if (is_Touch(x, 0, 70, y, (SCREEN_H >> 1) - 60,
						(SCREEN_H >> 1) + 20)) {
					get_KEY = -3; // 方向左键
				} else if (is_Touch(x, SCREEN_W - 70, SCREEN_W, y,
						(SCREEN_H >> 1) - 60, (SCREEN_H >> 1) + 20)) {
					get_KEY = -4;// 方向右键
				} else if (is_Touch(x, (SCREEN_W >> 1) - 110,
						(SCREEN_W >> 1) + 110, y, (SCREEN_H >> 1) - 75,
						(SCREEN_H >> 1) + 30)) {
					get_KEY = -5;// 确定键
				}

				is_Touch = true;
				break;
			case 10:
				// Any touch sends -6, and the is_Touch result is discarded, so where the touch
				// lands does not matter.
				get_KEY = -6;
				is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H);
				is_Touch = true;
				break;
			case 11:
				get_KEY = -6;
				is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H);
				is_Touch = true;
				break;
			case 12:
				if (is_Success) {
					// Until Success_count passes 80, any touch sends -6 and returns at once, so
					// is_Touch stays unset; the release handler likewise only offers upload once
					// Success_count is above 80.
					if (Success_count <= 80) {
						get_KEY = -6;
						return;
					}
					// While end_Num is positive, a touch only clears it, and no result button acts
					// on that same touch.
					if (end_Num > 0) {
						end_Num = 0;
					} else if (is_Touch(x, (SCREEN_W >> 1) - 130,
							(SCREEN_W >> 1) - 70, y, (SCREEN_H >> 1) + 30,
							(SCREEN_H >> 1) + 90)) {
						ClipMenu = 0;
						get_KEY = -6;
					} else if (is_Touch(x, (SCREEN_W >> 1) - 60,
							(SCREEN_W >> 1) + 10, y, (SCREEN_H >> 1) + 30,
							(SCREEN_H >> 1) + 90)) {
						ClipMenu = 1;
						get_KEY = -6;
					} else if (is_Touch(x, (SCREEN_W >> 1) + 20,
							(SCREEN_W >> 1) + 70, y, (SCREEN_H >> 1) + 30,
							(SCREEN_H >> 1) + 90)) {
						ClipMenu = 2;
						get_KEY = -6;
					} else if (is_Touch(x, (SCREEN_W >> 1) + 80,
							(SCREEN_W >> 1) + 130, y, (SCREEN_H >> 1) + 30,
							(SCREEN_H >> 1) + 90)) {
						ClipMenu = 3;
						goToRanking();
					}
				} else {
					if (SendMessage.is_BBX) {
						if (is_Touch(x, SCREEN_W - 100, SCREEN_W, y, 0, 100)) {
							get_KEY = -7;
						} else if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y,
								100, SCREEN_H)) {
							// Running is refused in Role_State 4 and needs any of the three
							// boolean_lock flags for run_tip2 in the current map. IN_MAP and
							// run_tip2 must be valid indexes.
							if (Role.Role_State != 4) {
								if (boolean_lock[IN_MAP][0][run_tip2]
										|| boolean_lock[IN_MAP][1][run_tip2]
										|| boolean_lock[IN_MAP][2][run_tip2]) {
									is_Step_RUN = true;
								}
							}
						} else if (is_Touch(x, (SCREEN_W >> 1) + 20, SCREEN_W,
								y, 100, SCREEN_H) && !is_Step_UP2) {
							switch (Role.Role_State) {
							case 1:
							case 2:
								if (boolean_lock[IN_MAP][0][run_tip1]
										|| boolean_lock[IN_MAP][1][run_tip1]
												|| boolean_lock[IN_MAP][2][run_tip1]) {
									// With any run_tip1 lock flag set, a jump is allowed from
									// Role_UP 0 or 1, so it can jump twice; without one, only from
									// Role_UP 0.
									if (Role.Role_UP == 0 || Role.Role_UP == 1) {
										Up_Effect = 0;
										StartCopy = new GM_Start(Role.Role_S_X,
												Role.Role_S_Y - Map.Map_S_Y);
										is_Role_Up = true;
										Role.Role_UP_Count++;
										Role.Role_UP = Role.Role_UP + 1;// 关于跳台阶时，可以跳两次
										is_Step_UP = true;
										is_Step_UP1 = true;

										if (IS_WAV) {
											playWav(2);
										}
									}
								} else {
									if (Role.Role_UP == 0) {
										Up_Effect = 0;
										StartCopy = new GM_Start(Role.Role_S_X,
												Role.Role_S_Y - Map.Map_S_Y);
										is_Role_Up = true;
										Role.Role_UP_Count++;
										Role.Role_UP = Role.Role_UP + 1;
										is_Step_UP = true;
										is_Step_UP1 = true;

										if (IS_WAV) {
											playWav(2);
										}
									}
								}
								break;
							case 3:
								// State 3 accepts a jump only 8000 ms after Aotu_timer. It then
								// moves the role to state 2 and ends the auto timer.
								if (System.currentTimeMillis() - Aotu_timer >= 8000) {
									Role.Role_State = 2;
									Up_Effect = 0;
									StartCopy = new GM_Start(Role.Role_S_X,
											Role.Role_S_Y - Map.Map_S_Y);
									is_Role_Up = true;
									Role.Role_UP_Count++;
									is_auto_Time = false;
									Role.Role_UP = Role.Role_UP + 1;
									is_Step_UP = true;
									is_Step_UP1 = true;

									if (IS_WAV) {
										playWav(2);
									}
								}
								break;
							}
						}

					} else {
						// Area order matters: top-right -7 and bottom-right -6 are checked before
						// the run and jump halves, which they overlap.
						if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, 0, 90)) {
							get_KEY = -7;
						} else if (is_Touch(x, SCREEN_W - 40, SCREEN_W, y,
								SCREEN_H - 40, SCREEN_H)) {
							get_KEY = -6;
						} else if (is_Touch(x, 0, 50, y, SCREEN_H - 50, SCREEN_H)) {
							// 49 is Canvas.KEY_NUM1.
							get_KEY = 49;
						} else if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y,
								100, SCREEN_H)) {
							if (Role.Role_State != 4) {
								if (boolean_lock[IN_MAP][0][run_tip2]
										|| boolean_lock[IN_MAP][1][run_tip2]
										|| boolean_lock[IN_MAP][2][run_tip2]) {
									is_Step_RUN = true;
								}
							}
						} else if (is_Touch(x, (SCREEN_W >> 1) - 20, SCREEN_W,
								y, 100, SCREEN_H) && !is_Step_UP2) {
							switch (Role.Role_State) {
							case 1:
							case 2:
								if (boolean_lock[IN_MAP][0][run_tip1]
										|| boolean_lock[IN_MAP][1][run_tip1]
												|| boolean_lock[IN_MAP][2][run_tip1]) {
									if (Role.Role_UP == 0 || Role.Role_UP == 1) {
										Up_Effect = 0;
										StartCopy = new GM_Start(Role.Role_S_X,
												Role.Role_S_Y - Map.Map_S_Y);
										is_Role_Up = true;
										Role.Role_UP_Count++;
										Role.Role_UP = Role.Role_UP + 1;// 关于跳台阶时，可以跳两次
										is_Step_UP = true;
										is_Step_UP1 = true;

										if (IS_WAV) {
											playWav(2);
										}
									}
								} else {
									if (Role.Role_UP == 0) {
										Up_Effect = 0;
										StartCopy = new GM_Start(Role.Role_S_X,
												Role.Role_S_Y - Map.Map_S_Y);
										is_Role_Up = true;
										Role.Role_UP_Count++;
										Role.Role_UP = Role.Role_UP + 1;
										is_Step_UP = true;
										is_Step_UP1 = true;

										if (IS_WAV) {
											playWav(2);
										}
									}
								}
								break;
							case 3:
								if (System.currentTimeMillis() - Aotu_timer >= 8000) {
									Role.Role_State = 2;
									Up_Effect = 0;
									StartCopy = new GM_Start(Role.Role_S_X,
											Role.Role_S_Y - Map.Map_S_Y);
									is_Role_Up = true;
									Role.Role_UP_Count++;
									is_auto_Time = false;
									Role.Role_UP = Role.Role_UP + 1;
									is_Step_UP = true;
									is_Step_UP1 = true;

									if (IS_WAV) {
										playWav(2);
									}
								}
								break;
							}
						}
					}
				}
				is_Touch = true;
				break;
			case 13:
				is_Touch = true;
				break;
			case 14:
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
					get_KEY = -6;
				} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H - 90,
						SCREEN_H)) {
					get_KEY = -7;
				}
				is_Touch = true;
			
				break;
			case 15:
				if (is_Touch(x, (SCREEN_W >> 1) - 130, (SCREEN_W >> 1) - 50, y,
						(SCREEN_H >> 1) - 20, (SCREEN_H >> 1) + 50)) {
					ClipMenu = 0;
					get_KEY = -6;
				} else if (is_Touch(x, (SCREEN_W >> 1) - 40, (SCREEN_W >> 1) + 40,
						y, (SCREEN_H >> 1) - 20, (SCREEN_H >> 1) + 50)) {
					ClipMenu = 1;
					get_KEY = -6;
				} else if (is_Touch(x, (SCREEN_W >> 1) + 50, (SCREEN_W >> 1) + 130,
						y, (SCREEN_H >> 1) - 20, (SCREEN_H >> 1) + 50)) {
					ClipMenu = 2;
					get_KEY = -6;
				}
				is_Touch = true;
				break;
			case 16:
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
					get_KEY = -6;
				}
				is_Touch = true;
				break;
			case 17:
				is_Touch = true;
				break;
			case 18:
				// Fixed pixel areas that do not scale with the screen. This state, like 27, never
				// sets is_Touch.
				if ((is_Touch(x, 128, 182, y, 147, 225))) {
					Loading(ST_11_GAME_RUN);
				} else if ((is_Touch(x, 206, 267, y, 147, 225))) {
					System.out.println("关卡选择");
					STATE = ST_24_GAME_LOADING_MENU;
				} else if ((is_Touch(x, 295, 350, y, 147, 225))) {
					goToRanking();
				}
				break;
			case 19:
				is_Touch = true;
				break;
			case 20:
				is_Touch = true;
				break;
			case 21:
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
					get_KEY = -6;
				} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H - 90,
						SCREEN_H)) {
					get_KEY = -7;
				}
				is_Touch = true;
				break;
			case 22:
				if (is_Touch(x, 10, 470, y, 60, 170)) {
					// Cells are 79 pixels wide from x 6: x = 10 gives 0, x = 300 gives 294 / 79 =
					// 3, and x = 470 gives 5. The clamps keep prop in 0 to 5.
					SendMessage.prop = (x - 6) / 79;
					if (SendMessage.prop < 0) {
						SendMessage.prop = 0;
					}
					if (SendMessage.prop > 5) {
						SendMessage.prop = 5;
					}
					show = 0;
					// Str_Pro is read at prop + 1, so it needs at least seven entries.
					pay = parseTxt(
							Str_Pro[SendMessage.prop + 1],
							SCREEN_W - 80, smallFont, '\n');
					moveLine = 0;
					RIGHT_ID = false;
					LEFT_ID = true;
				} else if (!is_Touch(x, SCREEN_W - 60, SCREEN_W, y,
						(SCREEN_H >> 1) + 20, (SCREEN_H >> 1) + 90)) {// 该区域不处理左右键
					if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
						get_KEY = -6;
					} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H - 90,
							SCREEN_H)) {
						get_KEY = -7;
					}
				}
				is_Touch = true;
				break;
			case 23:
				is_Touch = true;
				break;
			case 24:
				is_Touch = true;
				break;
			case 25:
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
					get_KEY = -6;
				} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H - 90,
						SCREEN_H)) {
					get_KEY = -7;
				}
				is_Touch = true;
				break;
			case 26:
				if (is_Touch(x, 0, 90, y, SCREEN_H - 90, SCREEN_H)) {
					get_KEY = -6;
				} else if (is_Touch(x, SCREEN_W - 90, SCREEN_W, y, SCREEN_H - 90,
						SCREEN_H)) {
					get_KEY = -7;
				}
				is_Touch = true;
				break;
			case 27:
				if (is_Touch(x, 130, 214, y, 181, 218)) {
					get_KEY = -6;
				} else if (is_Touch(x, 266, 347, y, 182, 217)) {
					get_KEY = -7;
				}
				break;
			}
		}
	}

	public void J2ME_pointerReleased(int x, int y) {
		// A paused release returns before the reset at the end, so PX, PY, is_Touch and
		// is_choice_Map keep their values.
		if (IS_PAUSE == true) {
			return;
		}
		switch (STATE) {
		case 8:
			if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
				// The release confirms whichever cell it lands in while is_choice_Map is set,
				// since the flag does not record which cell was pressed.
				if (is_TouchWH(x, 35, 205, y, 8, 135) && is_choice_Map) {
					options = 0;
					is_choice_Map = false;
					get_KEY = -5;
				} else if (is_TouchWH(x, 255, 205, y, 8, 135)
						&& is_choice_Map) {
					options = 1;
					is_choice_Map = false;
					get_KEY = -5;
				} else if (is_TouchWH(x, 35, 205, y, 160, 135)
						&& is_choice_Map) {
					options = 2;
					is_choice_Map = false;
					get_KEY = -5;
				} else if (is_TouchWH(x, 255, 205, y, 160, 135)
						&& is_choice_Map) {
					options = 3;
					is_choice_Map = false;
					get_KEY = -5;
				} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
						(SCREEN_W >> 1) + 100, y, 90, SCREEN_H - 30)
						&& is_choice_Map) {
					is_choice_Map = false;
					get_KEY = -5;
				}
			}
			break;
		case 12:
			if (Success_count > 80 && upLoadItem.test(x, y)) {
				goToUploading();
			} else if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y, 100, SCREEN_H)) {
				is_Step_RUN = false;
			} else if (is_Touch(x, (SCREEN_W >> 1) - 20, SCREEN_W, y, 100,
					SCREEN_H)) {
				is_Step_UP = false;
			}
			break;
		}
		// -1 marks no pointer, matching the initial values.
		PX = -1;
		PY = -1;
		copy_demo = demo;
		is_Touch = false;
		is_choice_Map = false;

	}
	
	/**
	 * Handles the pending key for the current screen. Nearly every path resets get_KEY to 0 so a
	 * key acts only once. The purchase paths that return early leave it set on purpose.
	 */
	protected void KeyPreEvent() {
		// While paused, every key is swallowed and only -5 resumes play.
		if(IS_PAUSE){
			switch(get_KEY){
			case key_OK:
				if(PEN_STATE==ST_12_PLAYER_START_GAME){
					// The stored elapsed offsets are turned back into start times. Timers measured
					// from them then skip the time spent paused.
					Role_Life_timer = System.currentTimeMillis() - Role_timer_num;
					if (is_auto_Time==true) {
						Aotu_timer = System.currentTimeMillis() - Role_Auto_num;
						System.out.println(System.currentTimeMillis()-Aotu_timer);
					}
					// The game clock start moves forward by the pause length. For example, start
					// 10000, paused at 20000, resumed at 25000 gives a start of 15000, so 10000 ms
					// have elapsed, not 15000.
					Game_timer+= System.currentTimeMillis()
					-COPY_Game_Pause_timer;
				}
				if(IS_MUSIC){
					playMusic(copy_ID);
				}
				IS_PAUSE=false;
				
				break;
			}
			get_KEY=0;
		}else{
			if(CGvisible){
				get_KEY=0;
			}else{
				switch (this.STATE) {
				case 0:
					get_KEY = 0;
					break;
				case 1: // 主页面选择;
					switch (get_KEY) {
					// Up moves through items 0 to 5 and wraps from 0 to 5. It skips 4 when there
					// is no about page and 1 when there is nothing to continue.
					case key_LEFT:
					case key_UP:
					case KEY_NUM8:
						// With is_more, item 7 sits between 1 and 2. From 2 the value is set to 8
						// so the decrement lands on 7. From 7 it is set to 2 so the decrement
						// lands on 1.
						if(SendMessage.is_more==true){
							if(options==2){
								options=8;
							}else if(options==7){
								options=2;
							}
						}
						// The skip checks run before the wrap. With no continue, pressing up from
						// 2 goes 2, 1, 0.
						options--;
						if (SendMessage.is_about == false && options == 4) {
							options--;
						}
						if (is_Continue == false && options == 1) {
							options--;
						}
						options = (options == -1) ? 5 : options;
						break;
					case key_RIGHT:
					case key_DOWN:
					case KEY_NUM2:
						// Down mirrors up. From 1 the cursor goes to 2 and then to 7. From 7 it
						// goes to 8 and then to 2.
						options++;
						if (is_Continue == false && options == 1) {
							options++;
						}
						if (SendMessage.is_about == false && options == 4) {
							options++;
						}
						options = (options == 6) ? 0 : options;
						if(SendMessage.is_more==true){
							if(options==2){
								options=7;
							}else if(options==8){
								options=2;
							}
						}
						break;
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						switch (options) {
						case 0: 
							// Starting is allowed when is_BBX is set, when RMS_0 has reached
							// MessageNum[0], or during an unused trial. Otherwise the purchase
							// flow opens.
							if (SendMessage.is_BBX==false) {
								if(SendMessage.RMS_0>=SendMessage.MessageNum[0]){
									// Resets the map scroll to the floor image height before the
									// world select opens.
									this.count_map = Img_MapFloor.getHeight();
									this.options = 0; // 初始化地图选项;
									this.copy_map_options = 0;
									STATE = ST_8_CHOICE_GAME_MAP;
									SendMessage.is_Data=true;
								}else{
									if (SendMessage.is_Try&&is_Try_Key==false) {
										this.count_map = Img_MapFloor.getHeight();
										this.options = 0; // 初始化地图选项;
										this.copy_map_options = 0;
										STATE = ST_8_CHOICE_GAME_MAP;
									}else{
										goToBuy(0);
									}
								}
							}else {
								this.count_map = Img_MapFloor.getHeight();
								this.options = 0; // 初始化地图选项;
								this.copy_map_options = 0;
								STATE = ST_8_CHOICE_GAME_MAP;
							}
							break;
						case 1:
							if (SendMessage.is_Try || SendMessage.RMS_0 >= SendMessage.MessageNum[0]) {
								is_continue = true;
								STATE = ST_3_CONTINUE_GAME;
							} else {
								goToBuy(0);
								// 不清除键值直接返回
								return;
							}
							break;
						case 2:
							if (IS_MUSIC) {
								IS_MUSIC = false; // 主体音乐关;
								stopMusic();
								GM_Canvas.soundItem.image = GM_Canvas.sounds[1];
							} else {
								IS_MUSIC = true; // 主体音乐开;
								playMusic(copy_ID);
								GM_Canvas.soundItem.image = GM_Canvas.sounds[0];
							}
							// Sound effects flip on every press whatever the music does. The two
							// stay in step only if they started equal.
							IS_WAV = !IS_WAV;
							break;
						case 3:
							// 操作说明
							GM_Canvas.lst_string = this.parseTxt(TXT_HELP[0],
									(this.SCREEN_W >> 1) + 20, font, '\n');
							this.qyhelp.setIndex(0);
							STATE = ST_5_HELP;
							break;
						case 4:
							// 关 于
							GM_Canvas.lst_string = this.parseTxt(TXT_HELP[1],
									(this.SCREEN_W >> 1), font, '\n');
							this.qyhelp.setIndex(2);
							STATE = ST_6_ABOUT;
							break;
						case 5:
							STATE = ST_7_GUIT_GAME;
							break;
						case 7:
							try {
								GM_MIDlet.midlet.platformRequest(SendMessage.str_url);
							} catch (Exception e) {
								e.printStackTrace();
							}
							is_break = true;
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 2: // 登陆游戏介绍;
					get_KEY = 0;
					break;
				case 3: // 加载和确定界面功能;
					get_KEY = 0;
					break;
				case 4: // 声音设置;
					switch (get_KEY) {
					case key_RIGHT_SOFT:
					case key_OK:
					case KEY_NUM5:
						// set_vool 0 selects music and 1 selects effects. Up and down just flip
						// between them.
						if (set_vool == 0) {
							if (IS_MUSIC) {
								IS_MUSIC = false; // 主体音乐关;
								stopMusic();
							} else {
								IS_MUSIC = true; // 主体音乐开;
								playMusic(copy_ID);
							}
						} else {
							set_vool = 1;
							IS_WAV = (IS_WAV) ? false : true;
						}
						break;
					case key_UP:
					case KEY_NUM2:
						set_vool = 1 - set_vool;
						break;
					case key_DOWN:
					case KEY_NUM8:
						set_vool = 1 - set_vool;
						break;
					case key_LEFT_SOFT: // 左软往上级回;
						STATE = ST_1_TITLE_MENU;
						// Going back to the main menu puts the cursor on Continue only when RMS_5
						// has reached MessageNum[5] and continuing is possible.
						if(SendMessage.RMS_5>=SendMessage.MessageNum[5]){
							if (is_Continue == true) {
								options = 1;
							} else {
								options = 0;
							}
						}else{
							options = 0;	
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 5: // 操作说明
					switch (get_KEY) {
					case key_UP:
					case KEY_NUM2:
						// The help and about pages scroll in steps of 10. Only the soft key -6
						// clears the key here.
						demo += 10;
						break;
					case key_DOWN:
					case KEY_NUM8:
						demo -= 10;
						break;
					case key_LEFT_SOFT:
						STATE = ST_1_TITLE_MENU;
						if(SendMessage.RMS_5>=SendMessage.MessageNum[5]){
							if (is_Continue == true) {
								options = 1;
							} else {
								options = 0;
							}
						}else{
							options = 0;	
						}
						BREAK_COPY_STATE=0;
						demo = 0;
						get_KEY = 0;
						break;
					default:
						break;
					}
					break;
				case 6: // 相关介绍
					switch (get_KEY) {
					case key_UP:
					case KEY_NUM2:
						demo += 10;
						break;
					case key_DOWN:
					case KEY_NUM8:
						demo -= 10;
						break;
					case key_LEFT_SOFT:
						STATE = ST_1_TITLE_MENU;
						if(SendMessage.RMS_5>=SendMessage.MessageNum[5]){
							if (is_Continue == true) {
								options = 1;
							} else {
								options = 0;
							}
						}else{
							options = 0;	
						}
						demo = 0;
						get_KEY = 0;
						break;
					default:
						break;
					}
					break;
				case 7:
					switch (get_KEY) {
					case key_RIGHT_SOFT:
						STATE = ST_1_TITLE_MENU;
						if(SendMessage.RMS_5>=SendMessage.MessageNum[5]){
							if (is_Continue == true) {
								options = 1;
							} else {
								options = 0;
							}
						}else{
							options = 0;	
						}
						System.out.println(STATE);
						break;
					case key_LEFT_SOFT:
						if(SendMessage.is_forceurl){
							try {
								GM_MIDlet.midlet.platformRequest(SendMessage.str_url);
							} catch (Exception e) {
								e.printStackTrace();
							}
							is_break = true;
						}else{
							if (SendMessage.is_Wap) {
								STATE=ST_25_EXIT_URL;
							}else{
								is_break = true;
							}
						}
						break;

					default:
						break;
					}
					get_KEY = 0;
					break;

				case 8: // 世界选择
					switch (get_KEY) {
					case key_RIGHT:
					case key_DOWN:
					case KEY_NUM2:
						// While continuing saved data without is_BBX, world navigation is locked,
						// and confirm or -6 leave this screen instead.
						if (SendMessage.is_BBX==false&&is_Continue==true&&SendMessage.is_Data ) {
							break;
						}else {
							is_map_KEY = false;
							this.copy_map_options = this.options;
							this.copymapAnd = this.options;
							this.mapAnd = 0;
							options++;
							// Four worlds, 0 to 3, wrapping both ways.
							this.options = (options == 4) ? 0 : options;
						}
						break;
					case key_LEFT:
					case key_UP:
					case KEY_NUM8:
						if (SendMessage.is_BBX==false&&is_Continue==true&&SendMessage.is_Data ) {
							break;
						}else {
							is_map_KEY = false;
							this.copy_map_options = this.options;
							this.copymapAnd = this.options;
							this.mapAnd = 0;
							options--;
							this.options = (options == -1) ? 3 : options;
						}
						
						break;
					case key_OK:
					case key_RIGHT_SOFT:
					case KEY_NUM5:
						if (SendMessage.is_BBX==false&&is_Continue==true&&SendMessage.is_Data ) {
							if(SendMessage.RMS_5>=SendMessage.MessageNum[5]&&is_Continue==true){
								options = 1;
							}else {
								options = 0;	
							}
							STATE =ST_1_TITLE_MENU;
						}else {
							// A world opens only when its boolean_maplock entry is set. A locked
							// one only raises is_map_KEY.
							if (this.boolean_maplock[options]) {
								
								if(SendMessage.RMS_5>=SendMessage.MessageNum[5]){
									DataLoad();
								}
								IN_MAP = this.options;
								System.out.println(IN_MAP + "<<选择世界"
										+ GM_Canvas.scene_bg[IN_MAP]);
								// The scene image for the chosen world is loaded as "/scene1" plus
								// its scene_bg value plus ".png".
								GM_Canvas.Img_Scene1 = GM_Canvas
										.loadImage("/scene1"
												+ GM_Canvas.scene_bg[IN_MAP]
										                             + ".png");

								
								// Restores the level row and level number saved in copyOptions and
								// copyLevelsDigitalNum.
								options = copyOptions;
								LevelsDigitalNum = copyLevelsDigitalNum;

								STATE =ST_9_CHOICE_GAME_SCENE;
							} else {
								is_map_KEY = true;
							}
						}
						
						break;
					case key_LEFT_SOFT:
						if (SendMessage.is_BBX==false&&is_Continue==true&&SendMessage.is_Data) {
							// Discards the saved progress. It is written back only when RMS_5 has
							// reached MessageNum[5].
							initData();
							is_Continue=false;
							SendMessage.is_Data=false;
							if(SendMessage.RMS_5>=SendMessage.MessageNum[5]){
								DataSave();
							}
						}else {
							
							if(SendMessage.RMS_5>=SendMessage.MessageNum[5]&&is_Continue==true){
								options = 1;
							}else {
								options = 0;	
							}
							STATE = ST_1_TITLE_MENU;
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 9: // 关卡选择;
					switch (get_KEY) {
					case key_LEFT:
					case KEY_NUM4:
						// LevelsDigitalNum is 1-based and wraps within 1 to scene_bg.length.
						LevelsDigitalNum--;
						LevelsDigitalNum = (LevelsDigitalNum == 0) ? scene_bg.length
								: LevelsDigitalNum;
						break;
					case key_RIGHT:
					case KEY_NUM6:
						LevelsDigitalNum++;
						LevelsDigitalNum = (LevelsDigitalNum == scene_bg.length + 1) ? 1
								: LevelsDigitalNum;
						break;
					case key_RIGHT_SOFT:
					case key_DOWN:
					case KEY_NUM8:
						options++;
						options = (options == 3) ? 0 : options;
						// Changing the row among options 0 to 2 restarts at level 1.
						LevelsDigitalNum =1;
						break;
					case key_UP:
					case KEY_NUM2:
						options--;
						options = (options == -1) ? 2 : options;
						LevelsDigitalNum =1;
						break;
					case key_LEFT_SOFT:
						this.count_map = Img_MapFloor.getHeight();
						this.options = 0; // 初始化地图选项;
						this.copy_map_options = 0;
						STATE = ST_8_CHOICE_GAME_MAP;
						SendMessage.is_Data=false;
						break;
					case key_OK:
					case KEY_NUM5:
						// boolean_lock is indexed by world, row and level minus 1. Only levels
						// whose entry is set can be entered.
						if (boolean_lock[IN_MAP][options][LevelsDigitalNum - 1]) {
							BREAK_THE_NEXT_STATE = ST_10_GAME_TIP;
							STATE = ST_19_GAME_LOADING;
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 10: // 故事动画;
					switch (get_KEY) {
					case key_RIGHT_SOFT:
						if (is_Success||SendMessage.is_BBX) {
							break;
						} else {
							this.moveLine = 0;
							BREAK_COPY_STATE = STATE;
							STATE = ST_22_GAME_PROP;
						}
						break;
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						STATE = ST_11_GAME_RUN;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 11: // 游戏帮助;
					switch (get_KEY) {
					case key_RIGHT_SOFT:
						if (is_Success||SendMessage.is_BBX) {
							break;
						} else {
							this.moveLine = 0;
							BREAK_COPY_STATE = STATE;
							STATE = ST_22_GAME_PROP;
						}
						break;
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						Game_timer=System.currentTimeMillis();
						Game_Role_timer = System.currentTimeMillis();
						Role.Role_State = 1;
						STATE = ST_12_PLAYER_START_GAME;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 12: // 游戏界面
					// On the result panel the OK key acts as the left soft key.
					if (is_Step_UP2 && is_Success && (get_KEY == key_OK || get_KEY == KEY_NUM5)) {
						get_KEY = key_LEFT_SOFT;
					}
					switch (get_KEY) {
					case key_RIGHT_SOFT:
						// The right soft key opens the shop during play when is_BBX is not set.
						// BREAK_COPY_STATE records where to return.
						if (!is_Success && !SendMessage.is_BBX) {
							this.moveLine = 0;
							BREAK_COPY_STATE = STATE;
							STATE = ST_22_GAME_PROP;
							break;
						}
						if (!is_Success && SendMessage.is_BBX) {
							System.out.println(Role_Auto_num);
							ClipMenu = 0;
							STATE = ST_15_GAME_PAUSE;
							if (IS_MUSIC) {
								stopMusic();
							}
						}
						break;
					case key_LEFT_SOFT:
						if (!is_Success && !SendMessage.is_BBX) {
							System.out.println(Role_Auto_num);
							ClipMenu = 0;
							STATE = ST_15_GAME_PAUSE;
							if (IS_MUSIC) {
								stopMusic();
							}
						}
						// The first press after a level is won works out the score once. Setting
						// Success_count to 81 moves later presses on to the result menu.
						if (is_Success && Success_count <= 80) {
							// The difficulty factor is 1 for levels 1 to 4, 2 for levels 5 to 11
							// and 3 from level 12.
							LevelsDiff = (LevelsDigitalNum <= 4) ? 1
									: (LevelsDigitalNum < 12) ? 2 : 3;
							this.copy_End_Num = this.end_Num = this
									.calculation(
											Role.Role_UP_Count,
											(int) (Game_E_M_timer * 60
													+ Game_E_S_timer),
													Role.Role_Life,
													Role.Role_PROP0,
													Role.Role_PROP1, LevelsDiff);
							// copy_end_Num keeps the best score per world, row and level, with the
							// same indexing as boolean_lock.
							if (end_Num > this.copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1]) {
								this.copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
								New_Best = true;
							}
							// Stars: under 20000 gives 0, 20000 to 29999 gives 1, 30000 to 49999
							// gives 2, and 50000 or more gives 3.
							if (end_Num >= 20000 && end_Num < 30000) {
								LevelsStartNum = 1;
							} else if (end_Num >= 30000 && end_Num < 50000) {
								LevelsStartNum = 2;
							} else if (end_Num >= 50000) {
								LevelsStartNum = 3;
							} else {
								LevelsStartNum = 0;
							}
							Success_count=81;
							break;
						}
						if (is_Success && Success_count > 80) {
							// While end_Num is still non-zero, a press only clears it. The menu
							// choice acts on the following press.
							if (end_Num > 0) {
								end_Num = 0;
								break;
							}
							// 试玩只能玩第一关
							if (LevelsDigitalNum >= 2 && SendMessage.RMS_0 < SendMessage.MessageNum[0]) {
								System.out.println("试玩 进入激活计费");
								goToBuy(0);
								SendMessage.is_Try = false;
								// 不清除键值直接返回
								return;
							}
							switch (ClipMenu) {
							case 0:
								BREAK_COPY_STATE = STATE;
								System.out.println("state 22");
								STATE = ST_24_GAME_LOADING_MENU;
								break;
							case 1:// 再来一次
								Loading(ST_11_GAME_RUN);
								break;
							case 2:// 下一关
								Role_State_boolean2=0;
								LevelsDigitalNum++;
								// If index 3 is open in any row of this world, the story step is
								// skipped and play goes straight to help.
								if (boolean_lock[IN_MAP][0][3]
								                           || boolean_lock[IN_MAP][1][3]
								                                                      || boolean_lock[IN_MAP][2][3]) {
									BREAK_THE_NEXT_STATE = ST_11_GAME_RUN;
								} else {
									BREAK_THE_NEXT_STATE = ST_10_GAME_TIP;
								}
								System.out.println("下一关........：" + LevelsDigitalNum);
								// Reaching len ends the row. The end screen 16 is shown, the row
								// moves on cyclically (0 to 1, 1 to 2, 2 to 0), and the level
								// resets to 1.
								STATE = (LevelsDigitalNum == len) ? ST_16_GAME_SUCCESS
										: ST_19_GAME_LOADING;
								if (IS_MUSIC) {
									playMusic(0);
								}
								if (options == 0) {
									if (LevelsDigitalNum == len) {
										options = 1;
									}
								} else if (options == 1) {
									if (LevelsDigitalNum == len) {
										options = 2;
									}
								} else if (options == 2) {
									if (LevelsDigitalNum == len) {
										options = 0;
									}
								}
								LevelsDigitalNum = (LevelsDigitalNum == len) ? 1
										: LevelsDigitalNum;
								break;
							case 3:// 排行榜
								goToRanking();
								break;
							default:
								break;
							}
						}
						break;
					case KEY_NUM1:
						// Flying needs a positive RMS_2, play not yet won, a role state other than
						// 0 or 3, and is_copy_Behind set.
						if (SendMessage.RMS_2 > 0) {
							if (!is_Success && Role.Role_State != 3
									&& Role.Role_State != 0 && is_copy_Behind) {
								SendMessage.is_FLY = true;
								is_drawPower=false;
							}
						}
						break;

					case key_UP:
					case KEY_NUM2:
						// While is_Step_UP2 is set, the up key does nothing. The confirm key shows
						// the result menu instead.
						if (is_Step_UP2) {
							break;
						}
						switch (Role.Role_State) {
						case 1:// 跳跃
						case 2:
							// Unless level run_tip1 is open in some row, only a single jump is
							// allowed. Once it is open, a second jump is allowed while Role_UP is
							// 1.
							if (!boolean_lock[IN_MAP][0][run_tip1]
							        && !boolean_lock[IN_MAP][1][run_tip1]
							                                      && !boolean_lock[IN_MAP][2][run_tip1]) {
								if (Role.Role_UP == 0) {
									this.Up_Effect = 0;
									StartCopy = new GM_Start(Role.Role_S_X,
											Role.Role_S_Y - this.Map.Map_S_Y);
									is_Role_Up = true;
									Role.Role_UP_Count++;
									Role.Role_UP++;
									is_Step_UP = true;
									is_Step_UP1 = true;
									if (IS_WAV) {
										playWav(2);
									}
								}
							} else {
								if (Role.Role_UP == 0 || Role.Role_UP == 1) {
									this.Up_Effect = 0;
									StartCopy = new GM_Start(Role.Role_S_X,
											Role.Role_S_Y - this.Map.Map_S_Y);
									is_Role_Up = true;
									Role.Role_UP_Count++;
									Role.Role_UP++;
									is_Step_UP = true;
									is_Step_UP1 = true;
									if (IS_WAV) {
										playWav(2);
									}
								}
							}
							break;
						case 3:// 自动
							// In the automatic state a jump is accepted only 8000 ms after
							// Aotu_timer. It switches the role to state 2 and stops the auto
							// timer.
							if (System.currentTimeMillis() - Aotu_timer >= 8000L) {
								Role.Role_State=2;
								this.Up_Effect = 0;
								StartCopy = new GM_Start(Role.Role_S_X,
										Role.Role_S_Y - this.Map.Map_S_Y);
								is_Role_Up = true;
								Role.Role_UP_Count++;
								is_auto_Time = false;
								Role.Role_UP++;
								is_Step_UP = true;
								is_Step_UP1 = true;
								if (IS_WAV) {
									playWav(2);
								}
							}
							break;
						default:
							break;
						}
						break;
					case key_OK:
					case KEY_NUM5:
						if (is_Step_UP2) {
							break;
						}
						switch (Role.Role_State) {
						case 1:
						case 2: // 跳跃
							if (!boolean_lock[IN_MAP][0][run_tip1]
							        && !boolean_lock[IN_MAP][1][run_tip1]
							                                      && !boolean_lock[IN_MAP][2][run_tip1]) {
								if (Role.Role_UP == 0) {
									this.Up_Effect = 0;
									StartCopy = new GM_Start(Role.Role_S_X,
											Role.Role_S_Y - this.Map.Map_S_Y);
									is_Role_Up = true;
									Role.Role_UP_Count++;
									Role.Role_UP++;
									is_Step_UP = true;
									is_Step_UP1 = true;
									if (IS_WAV) {
										playWav(2);
									}
								}
							} else {
								if (Role.Role_UP == 0 || Role.Role_UP == 1) {
									this.Up_Effect = 0;
									StartCopy = new GM_Start(Role.Role_S_X,
											Role.Role_S_Y - this.Map.Map_S_Y);
									is_Role_Up = true;
									Role.Role_UP_Count++;
									Role.Role_UP++;
									is_Step_UP = true;
									is_Step_UP1 = true;
									if (IS_WAV) {
										playWav(2);
									}
								}
							}
							break;
						case 3: // 自动
							if (System.currentTimeMillis() - Aotu_timer >= 8000L) {
								Role.Role_State=2;
								this.Up_Effect = 0;
								StartCopy = new GM_Start(Role.Role_S_X,
										Role.Role_S_Y - this.Map.Map_S_Y);
								is_Role_Up = true;
								Role.Role_UP_Count++;
								is_auto_Time = false;
								Role.Role_UP++;
								is_Step_UP = true;
								is_Step_UP1 = true;
								if (IS_WAV) {
									playWav(2);
								}
							}
							break;
						default:
							break;
						}
						break;
					case key_RIGHT:
					case KEY_NUM6:
						// Running is allowed once level run_tip2 is open in any row of this world,
						// while the role is not in state 4.
						if (Role.Role_State != 4
								&& (boolean_lock[IN_MAP][0][run_tip2]
								                                  || boolean_lock[IN_MAP][1][run_tip2] || boolean_lock[IN_MAP][2][run_tip2])) {
							if (!is_Success) {
								is_Step_RUN = true;
							}
						}
						// On the result screen the same key moves through result items 0 to 3,
						// wrapping.
						if (is_Success && Success_count > 80) {
							ClipMenu++;
							if (ClipMenu == 4) {
								ClipMenu = 0;
							}
						}
						break;
					case key_LEFT:
						if (is_Success && Success_count > 80) {
							ClipMenu--;
							if (ClipMenu == -1) {
								ClipMenu = 3;
							}
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;
				case 13:
					get_KEY = 0;
					break;
				case 14:
					switch (get_KEY) {
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						STATE = ST_24_GAME_LOADING_MENU;
						break;
					case key_RIGHT_SOFT:
						STATE = BREAK_COPY_STATE;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

					// 暂停
				case 15:
					switch (get_KEY) {
					case key_RIGHT:
					case KEY_NUM6:
						// Pause items 0 to 2 wrap. ClipMenu is shared with the result menu.
						ClipMenu++;
						if (ClipMenu == 3) {
							ClipMenu = 0;
						}
						break;
					case key_LEFT:
					case KEY_NUM4:
						ClipMenu--;
						if (ClipMenu == -1) {
							ClipMenu = 2;
						}
						break;
					case key_OK:
					case key_LEFT_SOFT:
					case KEY_NUM5:
						switch (this.ClipMenu) {
						case 0:
							// Resuming restores the timers the same way as the IS_PAUSE branch,
							// then leaves ClipMenu at 2.
							this.Role_Life_timer = System.currentTimeMillis()
							- this.Role_timer_num;
							if (is_auto_Time) {
								Aotu_timer = System.currentTimeMillis()
								- Role_Auto_num;
								System.out.println(
										System.currentTimeMillis() - Aotu_timer);
							}
							Game_timer+=System.currentTimeMillis()
							-COPY_Game_Pause_timer;
							ClipMenu =2;
							STATE = ST_12_PLAYER_START_GAME;
							if (IS_MUSIC) {
								playMusic(copy_ID);
							}
							break;
						case 1:// 重新开始
							Loading(ST_11_GAME_RUN);
							if (IS_MUSIC) {
								playMusic(copy_ID);
							}
							break;
						case 2:
							BREAK_COPY_STATE = STATE;
							System.out.println("state 22");
							STATE = ST_24_GAME_LOADING_MENU;
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

					// 标注关卡结束后的返回
				case 16:
					switch (get_KEY) {
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						// isBackMap returns to world select with the cursor on the world just
						// played.
						if (isBackMap) {
							isBackMap = false;
							SendMessage.is_Data=false;
							STATE = ST_8_CHOICE_GAME_MAP;
							options = IN_MAP;
							break;
						} else {
							STATE = ST_24_GAME_LOADING_MENU;
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 17:
					get_KEY = 0;
					break;
				case 18:
					switch (get_KEY) {
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						System.out.println("state 22");
						STATE = ST_24_GAME_LOADING_MENU;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;
				case 19:
					get_KEY = 0;
					break;
				case 20: // 命令菜单
					switch (get_KEY) {
					case key_RIGHT_SOFT:
						menu = 0;
						STATE = COPY_STATE;
						break;
					case key_RIGHT:
					case key_DOWN:
					case KEY_NUM2:
						// Menu items 0 to 3 wrap both ways.
						menu = (++menu > 3) ? 0 : menu;
						break;
					case key_LEFT:
					case key_UP:
					case KEY_NUM8:
						menu = (--menu >= 0) ? menu : 3;
						break;
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						
						byte nextState = ST_14_ASK_BACK_TITLE;

						// The state left behind is kept so screen 14 can return to it.
						BREAK_COPY_STATE = STATE;
						copy_options = options;
						if (menu == 0) {
							nextState = COPY_STATE;
						} else if (menu == 1) {
							nextState = ST_5_HELP;
						} else if (menu == 2) {
							nextState = ST_4_SET_MUSIC;
						} else if (menu == 3) {
							nextState = ST_14_ASK_BACK_TITLE;
						}
						STATE = nextState;

						int nextOptions = options;
						if (menu == 1) {
							nextOptions = 3;
						} else if (menu == 2) {
							nextOptions = 4;
						}
						options = nextOptions;
						// COPY_STATE becomes the newly opened screen, so a later -7 in this menu
						// reopens that screen.
						COPY_STATE = STATE;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 21:// 商城
					switch (get_KEY) {
					case key_LEFT:
					case key_UP:
					case KEY_NUM8:
						SendMessage.demo -= 3;
						break;
					case key_RIGHT:
					case key_DOWN:
					case KEY_NUM2:
						SendMessage.demo += 3;
						break;
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						SendMessage.demo = 0;
						// IS_UP 2 ends the shop and restores SendMessage.Copy_State. IS_UP 0 and 1
						// start a send only when none is running.
						if (SendMessage.IS_UP == 2) {
							if (SendMessage.is_prop) {
								this.moveLine = 0;
							}
							STATE = SendMessage.Copy_State;
							SendMessage.IS_FA = false;
							SendMessage.is_prop = false;
							SendMessage.demo = 0;
							SendMessage.IS_UP = 0;
							SendMessage.send = false;
						} else if (SendMessage.IS_UP == 1) {
							if (!SendMessage.send) {
								SendMessage.IS_UP = 0;
								SendMessage.send(SendMessage.sms_state);
							}
						} else if (SendMessage.IS_UP == 0 && !SendMessage.send) {
							SendMessage.send(SendMessage.sms_state);
						}
						get_KEY = 0;
						break;
					case key_RIGHT_SOFT:
						// Backing out is ignored while a send runs or once IS_UP is 2. Without a
						// prop purchase it resets the game to the main menu.
						if (!SendMessage.send) {
							if (SendMessage.IS_UP != 2) {
								if (SendMessage.is_prop) {
									this.moveLine = 0;
									STATE = SendMessage.Copy_State;
									
								} else {
									clear_Game();
									init();
									STATE = ST_1_TITLE_MENU;
								}
								SendMessage.IS_FA = false;
								SendMessage.is_prop = false;
								SendMessage.demo = 0;
								SendMessage.IS_UP = 0;
								SendMessage.send = false;
							}
						}
						get_KEY = 0;
						break;
					default:
						break;
					}
					break;

				case 22:// 商城选择页面
					switch (get_KEY) {
					case key_RIGHT:
					case key_DOWN:
					case KEY_NUM2:
						show = 0;
						SendMessage.prop++;
						// prop is clamped to 0 to 5, the six items, without wrapping. The
						// description shown is Str_Pro at prop plus 1.
						SendMessage.prop = (SendMessage.prop > 5) ? 5
								: SendMessage.prop;
						pay = parseTxt(Str_Pro[SendMessage.prop + 1],
								SCREEN_W - 40, font, '\n');
						moveLine = 0;
						RIGHT_ID = true;
						LEFT_ID = false;
						break;
					case key_LEFT:
					case key_UP:
					case KEY_NUM8:
						show = 0;
						SendMessage.prop--;
						SendMessage.prop = (SendMessage.prop < 0) ? 0
								: SendMessage.prop;
						pay = parseTxt(Str_Pro[SendMessage.prop + 1],
								SCREEN_W - 40, font, '\n');
						moveLine = 0;
						RIGHT_ID = false;
						LEFT_ID = true;
						break;
					case key_LEFT_SOFT:
					case key_OK:
					case KEY_NUM5:
						// && binds tighter than ||. Props below 2 and prop 3 are always offered.
						// Prop 2 is offered only while RMS_3 is below its limit, and prop 4 only
						// while RMS_5 is below its limit.
						if (SendMessage.prop == 2
								&& SendMessage.RMS_3 < SendMessage.MessageNum[3]
								|| SendMessage.prop == 3
								|| SendMessage.prop == 4
								&& SendMessage.RMS_5 < SendMessage.MessageNum[5]
								|| SendMessage.prop < 2
								|| SendMessage.prop == 5
								&& SendMessage.RMS_6 < SendMessage.MessageNum[6]) {
							show = 0;
							goToBuy(SendMessage.prop + 1);
							RIGHT_ID = false;
							LEFT_ID = false;
						}
						break;
					case key_RIGHT_SOFT:
						show = 0;
						// Leaving the shop restores the paused timers exactly as resuming from
						// pause does.
						Role_Life_timer = System.currentTimeMillis()
						- Role_timer_num;
						if (is_auto_Time) {
							Aotu_timer = System.currentTimeMillis()
							- Role_Auto_num;
							System.out.println(
									System.currentTimeMillis() - Aotu_timer);
						}
						Game_timer+= System.currentTimeMillis()
						-COPY_Game_Pause_timer;
						STATE = BREAK_COPY_STATE;
						// IF_STATE 0 offers revival in place, which needs a positive RMS_4.
						// Otherwise 1 sends the player to the shop.
						IF_STATE=1;
						if(SendMessage.RMS_4>0){
							IF_STATE=0;
						}
						RIGHT_ID = false;
						LEFT_ID = false;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;
				case 25:// 收费退出时，
					switch (get_KEY) {
					case key_RIGHT_SOFT:
						is_break=true;
						break;
					case key_LEFT_SOFT:
						// A failed platform request is only printed. The MIDlet still exits
						// through is_break.
						try{
							GM_MIDlet.midlet.platformRequest(SendMessage.str_url);
						}catch(Exception e){
							e.printStackTrace();
						}
						is_break=true;
						break;
					default:
						break;
					}
					get_KEY=0;
					break;
				case 26:
					switch (get_KEY) {
					case key_RIGHT_SOFT:
						STATE=PEN_STATE;
						if(IS_MUSIC){
							playMusic(copy_ID);
						}
						break;
					default:
						break;
					}
					get_KEY=0;
					break;
				case 27:
					switch (get_KEY) {
					case key_LEFT_SOFT:
						// Revival uses one RMS_4, except with is_BBX, and saves at once. Only then
						// does play resume.
						if (IF_STATE==0) {
							//复活
							backlife = 1;
							if (!SendMessage.is_BBX && SendMessage.RMS_4 > 0) {
								SendMessage.RMS_4--;
								SendMessage.DataSave();
							}
							System.out.println("原地复活");
							STATE = ST_12_PLAYER_START_GAME;
						} else {
							//商店;
							backlife = 100;
							System.out.println("进入商城");
							SendMessage.prop = 3;
							show = 0;
							// The shop text here is wrapped with the small font to the screen
							// width minus 80.
							pay = parseTxt(Str_Pro[SendMessage.prop + 1],
									SCREEN_W - 80, smallFont, '\n');
							moveLine = 0;
							RIGHT_ID = false;
							LEFT_ID = true;
							BREAK_COPY_STATE=STATE;
							STATE = ST_22_GAME_PROP;
						}
						break;
					case key_RIGHT_SOFT:
						backlife = 100;
						STATE=ST_12_PLAYER_START_GAME;
						break;
					default:
						break;
					}
					get_KEY=0;
					break;
				default:
					break;
				}
			}
		}
	}
	
    /**
     * Switches to state 23 and stores the state to enter after loading.
     */
    void Loading(byte nextState) {
        STATE = ST_23_GAME_LOADING_RUN;
        BREAK_THE_NEXT_STATE = nextState;
    }

    void clear_Menu() {
    }

    void LoadingScene() {
        // LevelsDigitalNum must be at least 1, because the level index is one less.
        if (boolean_lock[IN_MAP][options][LevelsDigitalNum - 1]) {
            // This is string concatenation, so a scene_bg value of 3 gives "/scene13.png".
            Img_Scene1 = loadImage("/scene" + 1 + scene_bg[IN_MAP] + ".png");
        } else Img_Scene1 = null;
    }

    /**
     * Does nothing unless is_Create is set, and clears it, so a repeated call is a no-op.
     */
    public void ReleasedObject() {
        if (is_Create) {
            is_Create = false;
            AI = null;
            Spr = null;
            AI_Start = null;
            AI_Dust = null;
            Spr_Dust = null;
            Spr_Start = null;
            start_Y = null;
            start_X = null;
            Start = null;
            Start1 = null;
            Start2 = null;
            Start3 = null;
            // The object map survives the release while STATE is 9.
            if (STATE != ST_9_CHOICE_GAME_SCENE) {
                e_Map = null;
            }
            is_Step = null;
            Map_W = null;
            Map_H = null;
            tile_ID = null;
            get_tile_ID = null;
            tile_H = null;
            mapID = null;
            Role = null;
            Map = null;
        }
    }

    /**
     * Coins come from a base plus secondsLeft, levelsDiff*5 and a bonus, then scaled. The base is
     * life*10 when prop0 is 1, else (life+1)*10. The bonus is +20 when prop0 and prop1 are both 1
     * and +10 when only one is. Example: life=2, secondsLeft=3, levelsDiff=1, prop0=1, prop1=0,
     * upCount=2 gives v=20+3+5+10=38 and returns 38*2*10=760.
     */
    int calculation(int upCount, int secondsLeft, int life, int prop0, int prop1, int levelsDiff) {
        int v;
        v = prop0 == 1 ? prop1 == 1
                ? (prop0 == 1 ? (life + 1 - 1) * 10 : (life + 1) * 10) + secondsLeft + levelsDiff * 5 + 20
                : (prop0 == 1 ? (life + 1 - 1) * 10 : (life + 1) * 10) + secondsLeft + levelsDiff * 5 + 10
                : prop1 == 1 ? (prop0 == 1 ? (life + 1 - 1) * 10 : (life + 1) * 10) + secondsLeft + levelsDiff * 5 + 10
                : (prop0 == 1 ? (life + 1 - 1) * 10 : (life + 1) * 10) + secondsLeft + levelsDiff * 5;//金币数
        // The multiplier gets an extra 10 only when prop1 is 1.
        int v1 = prop1 == 1 ? upCount + 10 : upCount;//倍数
        return v * v1 * 10;
    }

    void clear_Game() {
        ReleasedObject();
        if (Img_Bird != null) Img_Bird = null;
        if (Img_Shop != null) Img_Shop = null;
        if (Img_Shop_E != null) Img_Shop_E = null;
        if (Img_Key != null) Img_Key = null;
        if (Img_Tip != null) Img_Tip = null;
        if (Img_Tips != null) Img_Tips = null;
        if (Img_Role != null) Img_Role = null;
        if (Img_RoleStart != null) Img_RoleStart = null;
        if (Img_Shadow != null) Img_Shadow = null;
        if (Img_Role_Dead != null) Img_Role_Dead = null;
        if (Img_Pause != null) Img_Pause = null;
        if (Img_Prop != null) Img_Prop = null;
        if (Img_By != null) Img_By = null;
        if (Img_Shop_Icon != null) Img_Shop_Icon = null;
        if (Img_Life != null) Img_Life = null;
        if (Img_Progress != null) Img_Progress = null;
        if (Img_Timer != null) Img_Timer = null;
        if (Img_Tips != null) Img_Tips = null;
        if (Img_PauseText != null) Img_PauseText = null;
        if (Img_Statistics != null) Img_Statistics = null;
        if (Img_ClipMenu != null) Img_ClipMenu = null;
        if (Img_House != null) Img_House = null;
        if (Img_Up != null) Img_Up = null;
        if (Img_Power != null) Img_Power = null;
        if (Img_Difficult != null) Img_Difficult = null;
        if (Img_Roost != null) Img_Roost = null;
        if (Img_NewBest != null) Img_NewBest = null;
        if (Img_LifeNum != null) Img_LifeNum = null;
        if (Img_Colon != null) Img_Colon = null;
        if (Img_Bird != null) Img_Bird = null;
        if (Img_Heart != null) Img_Heart = null;
        if (Img_Up_E != null) Img_Up_E = null;
        if (Img_Fire != null) Img_Fire = null;
        if (Img_Run != null) Img_Run = null;
        if (Img_Dust != null) Img_Dust = null;
        if (Img_Scene != null) Img_Scene = null;

    }

    public void clear_Res() {
    }

    public void TURN_SCREEN(int x, int y) {//x,y为当前坐标  px,py为之前的坐标
        switch (STATE) {
            case 5:
            case 6:
                // -1 marks no anchor yet, so the first touch becomes the drag origin.
                if (PX == -1) PX = x;
                if (PY == -1) PY = y;

                // The offset follows vertical drag only: copy_demo=0, PY=100, y=140 gives demo=40.
                demo = copy_demo + y - PY;
                break;
            case 8:
                if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
                    // In state 8 the anchor is recorded only under this condition.
                    if (PX == -1) PX = x;
                    if (PY == -1) PY = y;
                }
                break;
        }
    }

    public void buySucceed() {
        System.out.println("SendMessage.sms_state //" + (int) SendMessage.sms_state);
        SendMessage.Succeed(SendMessage.sms_state);
    }

    boolean collideAIRect(int initX1, int initY1, int initX2, int initY2, Sprite Spr1, Sprite Spr2) {
        // Boxes 0/2 are compared as x edges and 1/3 as y edges, each shifted by the given origin.
        // Touching edges count as a hit.
        return Spr1.getAttBox(2) + initX1 >= Spr2.getAttBox(0) + initX2 &&
                Spr1.getAttBox(0) + initX1 <= Spr2.getAttBox(2) + initX2 &&
                Spr1.getAttBox(3) + initY1 >= Spr2.getAttBox(1) + initY2 &&
                Spr1.getAttBox(1) + initY1 <= Spr2.getAttBox(3) + initY2;
    }

    boolean collideRect(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
        // Bounds are inclusive, so rectangles sharing only an edge collide.
        return x1 + width1 >= x2 && x1 <= x2 + width2 && y1 + height1 >= y2 && y1 <= y2 + height2;
    }
	
	// 碰撞主角
	void collideRoleMap() {
		// While paused, nothing moves. Once the level is won, no more collision work is done.
		if (!IS_PAUSE) {
			if (is_Success) {
				return;
			}

			// 到达终点设置状态
			if ((Role.Role_S_X + Role.Role_V0_X - Map.Map_S_X) / e_Map.tileW
					+ Math.abs(0) / e_Map.tileH >= e_Map.tileWSize - 18) {
				// This uses next frame's X. The Math.abs(0) term adds nothing, so this is just the
				// column, here 18 columns before the map's last one.
				if (is_copy_Behind && !is_Right) {
					is_Right = true;
				}
			}
			// The level is won 6 columns before the end, and only while standing (is_copy_Behind).
			if ((Role.Role_S_X + Role.Role_V0_X - Map.Map_S_X) / e_Map.tileW
					+ Math.abs(0) / e_Map.tileH >= e_Map.tileWSize - 6) {
				if (is_copy_Behind && !is_Success) {
					is_Success = true;
					Success_Count = 3;
					Role.Role_State = 0;
					// Snaps the role onto its column's ground. Example: row 10, tileH 16, Map_S_Y
					// -40, height 30 gives 160 - 40 - 30 - 5 = 85.
					Role.Role_S_Y = tile_H[(Role.Role_S_X - Map.Map_S_X)
							/ e_Map.tileW]
							* e_Map.tileH
							+ Map.Map_S_Y
							- Role.Role_S_H - 5;
							Role.Role_fact_Y = Role.Role_S_Y;
							if (SendMessage.RMS_6 >= SendMessage.MessageNum[6]) {
								Success_Y = Role.Role_S_Y;
							} else {
								// Without RMS_6 reaching MessageNum[6], the success pose sits 12
								// px lower.
								Success_Y = Role.Role_S_Y + 12;
							}
					if (is_Step_RUN) {
						is_Step_RUN = false;
					}
					// Levels 1-4 give 1, levels 5-11 give 2, and level 12 and up give 3.
					LevelsDiff = LevelsDigitalNum <= 4 ? 1
							: LevelsDigitalNum < 12 ? 2 : 3;
							//记录并保存本次分数
							copy_End_Num = end_Num = calculation(
									Role.Role_UP_Count,
									(int) (Game_E_M_timer * 60 + Game_E_S_timer),
									Role.Role_Life, Role.Role_PROP0,
									Role.Role_PROP1, LevelsDiff);

							// Level numbers are 1-based, hence the -1. A tie does not count as a
							// new best.
							if (end_Num > copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1]) {
								copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
								New_Best = true;
							}
							// Unlocking walks options 0, 1, 2 through every level, then moves to
							// the next map. With dome set, the last level of option 0 unlocks
							// nothing new.
							if (options == 0) {
								if (LevelsDigitalNum == scene_bg.length) {
									if (!dome) {
										copyOptions = 1;
										copyLevelsDigitalNum = 1;
									}
								} else {
									copyLevelsDigitalNum++;
								}
							} else if (options == 1) {
								if (LevelsDigitalNum == scene_bg.length) {
									copyOptions = 2;
									copyLevelsDigitalNum = 1;
								} else {
									copyLevelsDigitalNum++;
								}
							} else if (options == 2) {
								if (LevelsDigitalNum == scene_bg.length) {
									copyOptions = 0;
									copyLevelsDigitalNum = 1;
									// The next map and its first level open (the last map has
									// none); IN_MAP stays on the map played until map select.
									isBackMap = true;
									boolean_maplock[Math.min(IN_MAP + 1, 3)] = true;
									boolean_lock[Math.min(IN_MAP + 1, 3)][0][0] = true;
								} else {
									copyLevelsDigitalNum++;
								}
							}
							boolean_lock[IN_MAP][copyOptions][copyLevelsDigitalNum - 1] = true;

							System.out.println("collideRoleMap ------------------->>解锁"
									+ IN_MAP + "/" + copyOptions + "/"
									+ (copyLevelsDigitalNum - 1));
							// 保存数据
							if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
								// Progress is written only once RMS_5 reaches MessageNum[5].
								DataSave();
							}
							// Skips the rest of this frame's physics.
							return;
				}
			}

			get_Diffcult((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW);

			// 冲刺状态
			if (!is_Step_RUN && is_Step_UP) {
				if (is_Step_UP1) {
					Role.Role_V0_X = 18;
					Map.Map_V0_X = -18;
				}
				Role.Role_A_X = 0;
				Map.Map_A_X = 0;
			}


			if (is_Step_RUN) {
				if (Role.Role_State == 1
						|| Role.Role_State == 3) {
					Role.Role_A_X = 4;
					Map.Map_A_X = -4;
				} else if (Role.Role_State == 2) {
					Role.Role_A_X = 4;
					Map.Map_A_X = -4;
				}
			}

			// -100 marks no item. A heart pickup moves its column to -100.
			if (RandomtaskY != -100) {
				// The heart's hit box is 60 px above its tile row. The bird's is 40 px above.
				if (collideAIRect(Role.Role_S_X, Role.Role_S_Y,
						Map.Map_S_X + Randomtask * e_Map.tileW, Map.Map_S_Y
						+ RandomtaskY * e_Map.tileH - 60, Spr, Spr_Heart)) {
					Role.Role_PROP0 = 1;
					Randomtask = -100;

					Role.Role_Life++;
					amplification = 7;
					if (IS_WAV) {
						playWav(0);
					}
				}
			}

			if (RandomtaskY1 != -100) {
				if (collideAIRect(Role.Role_S_X, Role.Role_S_Y,
						Map.Map_S_X + Randomtask1 * e_Map.tileW, Map.Map_S_Y
						+ RandomtaskY1 * e_Map.tileH - 40, Spr, Spr_Bird[0])) {
					// The bird starts flight (state 3) at speed 20 with vertical motion cleared,
					// so the flight is level.
					Role.Role_PROP1 = 1;
					Role.Role_State = 3;
					Role.Role_V0_X = 20;
					Map.Map_V0_X = -20;
					Role.Role_V0_Y = 0;
					Role.Role_A_Y = 0;
					Map.Map_V0_Y = 0;
					Map.Map_A_Y = 0;

					Randomtask1 = -100;
					is_Step_UP = false;
					amplification = 7;
					if (IS_WAV) {
						playWav(1);
					}
				}
			}
			// A stored flight (RMS_2) is spent only on request and only while running or jumping.
			// It is saved before being applied.
			if(SendMessage.RMS_2>0){
				if(Role.Role_State!=0&&Role.Role_State!=3&&Role.Role_State!=4){
					if (SendMessage.is_FLY) {
						SendMessage.RMS_2--;
						SendMessage.DataSave();
						SendMessage.is_FLY=false;
						Role.Role_PROP1 = 1;
						Role.Role_State = 3;
						Role.Role_V0_X = 20;
						Map.Map_V0_X = -20;
						Role.Role_V0_Y = 0;
						Role.Role_A_Y = 0;
						Map.Map_V0_Y = 0;
						Map.Map_A_Y = 0;

						Randomtask1 = -100;
						is_Step_UP = false;
						amplification = 7;
						if (IS_WAV) {
							playWav(1);
						}
					}

				}
			}

			// 查找角色所在列及前后列的落脚点
			for (int i = 0; i < e_Map.tileHSize; i++) {
				if (!e_Map.getTilePassage(0, i, (Role.Role_S_X - Map.Map_S_X)
						/ e_Map.tileW)) {
					is_Step_Behind = true;
					get_Step_Behind = i;
					break;
				}
				get_Step_Behind = 0;
			}

			// Same scan for the column ahead.
			for (int i = 0; i < e_Map.tileHSize; i++) {
				if (!e_Map.getTilePassage(0, i, (Role.Role_S_X - Map.Map_S_X)
						/ e_Map.tileW + 1)) {
					is_Step_Front = true;
					get_Step_Front = i;
					break;
				}
			}

			// Scans the column the role will reach after this frame's speed and acceleration. Rows
			// above the hit are cleared, and rows below keep earlier values.
			for (int i = 0; i < e_Map.tileHSize; i++) {
				if (!e_Map.getTilePassage(
						0,
						i,
						(Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X)
								/ e_Map.tileW)) {
					is_Step_Now = true;
					get_Step = i;
					is_Step[i] = is_Step_Now;
					break;
				}
				is_Step[i] = false;
			}



			for (int i = 0; i < is_Step.length; i++) {
				if (is_Step[i]) {
					is_Step_D = true;
					break;
				}
			}

			// With no ground found, copy_get_Step 0 lets the fall check below fire.
			if (!is_Step_D) {
				get_Step = -100;
				copy_get_Step = 0;
			}

			// copy_Last1 holds the furthest column of a death. It is cleared once the role passes
			// it alive.
			if (Role.Role_State != 4&&((Role.Role_S_X-Map.Map_S_X)/e_Map.tileW)>copy_Last1) {
				copy_Last1=0;
			}

			// The bottom limit is maxTile plus half a screen of rows minus 4. Example: maxTile 20,
			// SCREEN_H 320, tileH 16 gives 26 * 16 = 416, plus Map_S_Y.
			if ((Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y) > (e_Map.maxTile + (SCREEN_H >> 1)
					/ e_Map.tileH - 4)
					* e_Map.tileH + Map.Map_S_Y
					&& copy_get_Step == 0
					&& Role.Role_State != 4) {
				StartCopy = null;
				Up_Effect = 0;
				// This branch repeats every falling frame, so is_Die makes the setup happen once.
				if (!is_Die) {
					is_Die = true;

					Role.Role_V0_Y = 0;
					Map.Map_V0_Y = 0;

					if(copy_Last1<(Role.Role_S_X - Map.Map_S_X)/e_Map.tileW){
						copy_Last1=(Role.Role_S_X - Map.Map_S_X)/e_Map.tileW;
					}
					System.out.println(copy_Last1);
				}
				is_Step_UP1 = is_Step_UP = false;
				if (is_Step_RUN) {
					is_Step_RUN = false;
				}

				Role.Role_State = 4;
				System.out.println(Role.Role_Life + "<<<Role.Role_Life");
				// With lives left, the game goes to the revive prompt (STATE 27). IF_STATE is 1
				// when no RMS_4 is held.
				if (Role.Role_Life > 0) {
					STATE = ST_27_IF;
					if(SendMessage.RMS_4 <= 0){
						IF_STATE=1;
					}else{
						IF_STATE=0;
					}
					backlife = 100;
					System.out.println("in复活提示");
				}
			}
			// States: 0 wait, 1 run, 2 jump, 3 flight, 4 death.
			switch (Role.Role_State) {
			case 0: {
				if (!is_timer_Life) {
					is_timer_Life = true;
					Role_Life_timer = System.currentTimeMillis();
				}
				// After 3 s in state 0, the role starts running.
				if (System.currentTimeMillis() - Role_Life_timer >= 3000) {
					is_timer_Life = false;
					Role.Role_State = 1;
					Role.Role_V0_Y = 0;
					Map.Map_V0_Y = 0;
					Role.Role_V0_X = GM_Data.V1_X;
					Map.Map_V0_X = (0 - GM_Data.V1_X);
					Role.Role_A_X = 0;
					Map.Map_A_X = 0;
					Role.Role_A_Y = 0;
					Map.Map_A_Y = 0;
				}
			}
			break;
			case 1: {
				disPossState_Test();

				Role.Role_V0_Y = 0;
				Map.Map_V0_Y = 0;
				Role.Role_V0_X = GM_Data.V1_X;
				Map.Map_V0_X = (0 - GM_Data.V1_X);
				Role.Role_A_X = 0;
				Map.Map_A_X = 0;
				Role.Role_A_Y = 0;
				Map.Map_A_Y = 0;
			}
			break;
			case 2: {
				map_Tile_State = 0;

				Map_ID = 0;

				is_Map_Num = false;
				// 自动攀墙
				if ((Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y) > ((tile_H[(Role.Role_S_X
						+ Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X)
						/ e_Map.tileW] * e_Map.tileH)
						+ Map.Map_S_Y + e_Map.tileH)
						&& !is_copy_Behind
						&& is_Step_D
						&& (Role.Role_S_Y + Role.Role_V0_Y + Role.Role_A_Y) <= (get_Step + 3)
						* e_Map.tileH + Map.Map_S_Y && get_Step > 0) {
					Map.Map_S_Y -= e_Map.tileH;
					Role.Role_fact_Y += e_Map.tileH;
					Role.Role_V0_Y = 2;
					Map.Map_V0_Y = -2;
					Role.Role_A_Y = 4;
					Map.Map_A_Y = -4;
					is_Step_UP = false;
				}

				// 碰撞处理
				if (Role.Role_V0_Y <= 0) {
					if (is_Step_UP) {
						int vt2 = GM_Data.VT2_Y;
						// RMS_3 lowers the cutoff by 4, so the -2 lift applied below lasts longer
						// and the jump goes higher.
						if (SendMessage.RMS_3 >= SendMessage.MessageNum[3]) {
							vt2 -= 4;
						}
						if (Role.Role_V0_Y <= vt2) {
							Role.Role_A_Y = 4;
							Map.Map_A_Y = -4;
							is_Step_UP = false;
						}
					}
					// Gravity 4 is set every rising frame, whatever the branch above did.
					Role.Role_A_Y = 4;
					Map.Map_A_Y = -4;
				} else {
					if (get_Step > 0) {
						if (Role.Role_S_Y + Role.Role_S_H > (get_Step_Behind)
								* e_Map.tileH + Map.Map_S_Y && !is_copy_Behind) {
							Role.Role_A_Y = 4;
							Map.Map_A_Y = -4;
						} else if (Role.Role_S_Y + Role.Role_S_H
								+ Role.Role_V0_Y + Role.Role_A_Y >= (get_Step)
								* e_Map.tileH + Map.Map_S_Y) {
							copy_get_Step = get_Step;
							Role.Role_State = 1;
							Role.Role_V0_Y = 0;
							Map.Map_V0_Y = 0;
							Role.Role_V0_X = GM_Data.V1_X;
							Map.Map_V0_X = (0 - GM_Data.V1_X);
							Role.Role_A_X = 0;
							Map.Map_A_X = 0;
							Role.Role_A_Y = 0;
							Map.Map_A_Y = 0;
							getRoleSide();
						} else {
							Role.Role_A_Y = 4;
							Map.Map_A_Y = -4;
						}
						// Leaves the switch early, skipping the second climb check.
						break;
					} else {
						Role.Role_A_Y = 4;
						Map.Map_A_Y = -4;
					}
				}
				if ((Role.Role_S_Y + Role.Role_S_H + Role.Role_V0_Y + Role.Role_A_Y) > ((tile_H[(Role.Role_S_X
						+ Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X)
						/ e_Map.tileW] * e_Map.tileH)
						+ Map.Map_S_Y + e_Map.tileH)
						&& (Role.Role_S_Y + Role.Role_V0_Y + Role.Role_A_Y) <= (get_Step + 3)
						* e_Map.tileH + Map.Map_S_Y && get_Step > 0) {
					// Like the climb above, but it also steps the role back one tile.
					Map.Map_S_Y -= e_Map.tileH;
					Role.Role_fact_Y += e_Map.tileH;
					Role.Role_S_X -= e_Map.tileW;
					Role.Role_V0_Y = 2;
					Map.Map_V0_Y = -2;
					Role.Role_A_Y = 4;
					Map.Map_A_Y = -4;
					is_Step_UP = false;
				}

			}
			break;
			case 4: {
				Role.Role_V0_X = 6;
				Map.Map_V0_X = -6;
				Role.Role_A_X = 0;
				Map.Map_A_X = 0;
				Role.Role_A_Y = 1;
				Map.Map_A_Y = -1;
				Role_State_boolean1++;
				// The death animation runs for 40 frames.
				if (Role_State_boolean1 >= 40) {
					if (Role.Role_Life <= 0) {
						is_Die = false;
						// With no lives left, STATE 18 is set either way. Only without RMS_5 is
						// the data reset (unless is_BBX) and the frame ended.
						if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]) {
							STATE = ST_18_GAME_FAIL;
							Role_State_boolean1 = 0;
						} else {
							if (!SendMessage.is_BBX) {
								initData();
								is_Continue = false;
							}
							STATE = ST_18_GAME_FAIL;
							System.out.println("死亡");
							return;
						}
					} else {
						Role_State_boolean2++;
						if (!is_Back) {
							Now_Map_S_X = Map.Map_S_X;
							Now_Map_S_Y = Map.Map_S_Y;
							int j = 1;
							// j is the column where the backward search starts. It is normally 1.
							// Example: copy_Last1 50, tileW 16, SCREEN_W 240 gives (800 - 480) /
							// 16 = 20.
							if (backlife == 1
									&& SendMessage.RMS_4 >= SendMessage.MessageNum[4]) {
								if (copy_Last1 * e_Map.tileW > SCREEN_W * 2) {
									j = (copy_Last1 * e_Map.tileW - SCREEN_W * 2)
											/ e_Map.tileW;
								} else {
									j = e_Map.tileW / e_Map.tileW;
								}
							}
							// Searches backwards for a gap column (Map_W == -1). The respawn
							// column is 3 past the gap and lands at the role's respawn X,
							// SCREEN_W/2 minus 3 tiles.
							for (int i = j; i > 0; i--) {
								if (Map_W[i] != -1) {
									int t = i;
									while (t > 0) {
										if (Map_W[t] == -1) {
											is_Back = true;
											copy_Map_S_X = (0 - Map_W[t + 3]
													* e_Map.tileW)
													+ (SCREEN_W >> 1)
													- e_Map.tileW * 3;
											copy_Map_S_Y = getBackRoleSide(
													(SCREEN_W >> 1)
													- e_Map.tileW * 3,
													copy_Map_S_X,
													copy_Map_S_Y);
											break;
										} else {
											copy_Map_S_X = (0 - Map_W[0]
													* e_Map.tileW);
											copy_Map_S_Y = getBackRoleSide(
													(SCREEN_W >> 1)
													- e_Map.tileW * 3,
													copy_Map_S_X,
													copy_Map_S_Y);
										}
										t--;
									}
									if (is_Back) {
										break;
									}
								}

							}
						}
						// The map slides back 100 px per frame until it reaches the target.
						if (Map.Map_S_X + 100 < copy_Map_S_X) {
							Map.Map_S_X += 100;
						} else {
							Map.Map_S_X = copy_Map_S_X;
						}

						// 计算地图上下
						if (Map.Map_S_Y + (((copy_Map_S_Y - Now_Map_S_Y) * 100) / (copy_Map_S_X - Now_Map_S_X)) < copy_Map_S_Y) {
							Map.Map_S_Y += (((copy_Map_S_Y - Now_Map_S_Y) * 100) / (copy_Map_S_X - Now_Map_S_X));
						} else {
							Map.Map_S_Y = copy_Map_S_Y;
						}

						// On arrival, one life is spent, one RMS_1 revive is used, and the role
						// restarts in state 0.
						if (Map.Map_S_Y == copy_Map_S_Y
								&& Map.Map_S_X == copy_Map_S_X) {

							is_timer_Life = false;
							is_Back = false;
							Role.Role_Life--;
							// 复活后扣除一次复活次数
							int SAVENUM = 1;
							if (!SendMessage.is_BBX) {
								if (SendMessage.RMS_1 > 0) {
									SendMessage.RMS_1 -= SAVENUM;
									SendMessage.DataSave();
								}
							}
							Role_State_boolean1 = 0;
							Role_State_boolean2 = 0;
							is_Die = false;
							Role.Role_State = 0;
							Role.Role_V0_X = 0;
							Map.Map_V0_X = 0;
							Role.Role_A_X = 0;
							Map.Map_A_X = 0;
							Role.Role_V0_Y = 0;
							Role.Role_A_Y = 0;
							Map.Map_V0_Y = 0;
							Map.Map_A_Y = 0;
							Role.Role_S_Y = Role_S_Y;
							Role.Role_fact_Y = Role_S_Y;
							Role.Role_S_X = SCREEN_W >> 1;
							Role.Role_S_X -= e_Map.tileW * 3;
							map_Tile_State = 0;
							Map_ID = 0;
							is_Map_Num = false;
							change_BF_A = 0;
							change_BF = 0;
						}
					}
				}
			}
			break;
			case 3: {
				Role.Role_UP = 0;
				if (!is_auto_Time) {
					is_auto_Time = true;
					Aotu_timer = System.currentTimeMillis();
				}
				// Flight lasts 10 s, then the role falls as in a jump.
				if (System.currentTimeMillis() - Aotu_timer >= 10 * 1000) {
					is_auto_Time = false;
					Role.Role_State = 2;
				}
				// Looks ahead for a gap and records the ground row before it, the ground row after
				// it, and its width. It stops if the role is already over a gap.
				for (int i = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW; i < Map_W.length; i++) {
					if (Map_W[(Role.Role_S_X - Map.Map_S_X) / e_Map.tileW] == -1) {
						break;
					}
					if (Map_W[i] == -1) {
						copy_map_Y = Map_H[i - 1];
						for (int j = i; j < Map_W.length; j++) {
							if (Map_W[j] != -1) {
								is_auto_run1 = true;
								copy_next_map_Y = Map_H[j];
								sent_next_now_W = j - i;
								break;
							}
						}
						if (is_auto_run1) {
							is_auto_run1 = false;
							break;
						}
					}
				}
				disPossState_Test();
			}
			break;
			}

			is_Step_D = false;

			// is_copy_Behind means standing. It is false when either edge is past the map's end, or
			// when the feet are below the ground of both edge columns and near the step row.
			if (((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= tile_H.length || (Role.Role_S_X
					+ Role.Role_S_W - Map.Map_S_X)
					/ e_Map.tileW
					>= tile_H.length)
					|| ((Role.Role_S_Y + Role.Role_S_H) > ((tile_H[(Role.Role_S_X
							- Map.Map_S_X)
							/ e_Map.tileW] * e_Map.tileH)
							+ Map.Map_S_Y + e_Map.tileH)
							&& ((Role.Role_S_Y + Role.Role_S_H) > ((tile_H[(Role.Role_S_X
									+ Role.Role_S_W - Map.Map_S_X)
									/ e_Map.tileW]
									* e_Map.tileH)
									+ Map.Map_S_Y + e_Map.tileH))
									&& ((Role.Role_S_Y + Role.Role_S_H) > (get_Step * e_Map.tileH
											+ Map.Map_S_Y - e_Map.tileH))
											&& (!is_copy_Behind || tile_H[(Role.Role_S_X - Map.Map_S_X)
											                             / e_Map.tileW] == 0))) {
				is_copy_Behind = false;
			} else {
				is_copy_Behind = true;
			}

			// 冲刺
			if (!is_Step_RUN && is_Step_UP) {
				Role.Role_A_Y = (0 - 2);
				Map.Map_A_Y = 2;
				if (is_Step_UP1) {
					Role.Role_State = 2;
					is_Step_UP1 = false;
					Role.Role_V0_X = 18;
					Map.Map_V0_X = -18;
					Role.Role_V0_Y = (0 - 10);
					Map.Map_V0_Y = 10;
				}
				Role.Role_A_X = 0;
				Map.Map_A_X = 0;
			} else if (is_Step_RUN && is_Step_UP) {
				Role.Role_A_Y = (0 - 2);
				Map.Map_A_Y = 2;
				if (is_Step_UP1) {
					Role.Role_State = 2;
					is_Step_UP1 = false;
					Role.Role_V0_Y = (0 - 10);
					Map.Map_V0_Y = 10;
				}
			}
			if (is_Step_RUN) {
				if (Role.Role_State != 0) {
					Role.Role_A_X = 4;
					Map.Map_A_X = -4;
				}
			}

			if (Role.Role_State == 1) {
				Role.Role_UP = 0;
			}

			// 设置速度
			if (Role.Role_State != 4) {
				Role.setRole_V0_X();
			}
			Map.setMap_V0_X();
			Role.setRole_V0_Y();
			Map.setMap_V0_Y();

			// 设置角色Y
			if (Role.Role_State == 4) {
				for (int i = (Role.Role_S_X - Map.Map_S_X) / e_Map.tileW; i < Map_W.length; i++) {
					if (Map_W[i] != -1) {
						copy_Die_I = i;
						break;
					}
				}

				// The map keeps scrolling vertically while the next ground column is still below
				// the top edge.
				if (tile_H[copy_Die_I] * e_Map.tileH + Map.Map_S_Y > 0
						&& Role_State_boolean1 < 40) {
					Map.setMap_Y();
				}

				// Near the bottom edge, the fall speed is held at 10.
				if (Role.Role_S_Y > SCREEN_H - Role.Role_S_H * 2) {
					Role.Role_A_Y = 0;
					Role.Role_V0_Y = 10;
				}

				if (Role.Role_S_Y <= SCREEN_H + Role.Role_S_H) {
					Role.setRole_Y();
					Role.setRole_fact_Y();
				} else {
					// Once the role leaves the screen, the death animation ends.
					Role_State_boolean1 = 40;
				}

				Role.setRole_V0_X();
				if (Role.Role_S_X <= SCREEN_W + Role.Role_S_W) {
					Role.setRole_X();
					Role.Role_C_X += Role.Role_V0_X;
				} else {
					Role_State_boolean1 = 40;
				}
			} else {
				Role.setRole_fact_Y();
				// Inside the shake band the role moves on screen. Outside it, the map scrolls.
				if (Role.Role_fact_Y > shake_Min
						&& Role.Role_fact_Y < shake_Max) {
					Role.Role_S_Y = Role.Role_fact_Y;
				} else {
					Map.setMap_Y();
				}
			}

			is_Step_Behind = false;
			if ((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= copy_Last
					&& is_copy_Behind) {
				is_Step_UP2 = true;
			}

			// Within half a screen plus 5 columns of the map's end, the map stops and the role
			// moves itself.
			if ((Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X)
					/ e_Map.tileW >= (((e_Map.tileWSize) - ((SCREEN_W >> 1) / e_Map.tileW) - 5))) {
				Role.setRole_V0_X();
				Role.setRole_X();
				Role.Role_C_X += Role.Role_V0_X;
			} else if (Role.Role_S_X > (SCREEN_W >> 1) - e_Map.tileW * 3
					&& Role_State_boolean1 < 40) {
				Map.setMap_X();
				Role.Role_C_X -= Map.Map_V0_X;
			}

			// Left of the anchor X, the role moves itself instead of the map.
			if (Role.Role_S_X <= (SCREEN_W >> 1) - e_Map.tileW * 3) {
				Role.setRole_X();
				Role.Role_C_X += Role.Role_V0_X;
			}
		}
	}
	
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

		g.drawImage(Img_Tip[5], (SCREEN_W) / 2 - Img_Tip[5].getWidth()

			+ 40, (SCREEN_H) / 2 - Img_Tip[5].getHeight(),

			Graphics.TOP | Graphics.LEFT);

		// Subtraction binds tighter than >>, so this is (SCREEN_W - width) / 2, which centres the
		// image.
		g.drawImage(Img_Tip[2], SCREEN_W - Img_Tip[2].getWidth()

			>> 1, (SCREEN_H - Img_Tip[2].getHeight() >> 1)

			+ 20, Graphics.TOP | Graphics.LEFT);

		g.drawImage(Img_Tip[1], (SCREEN_W) / 2 + Img_Tip[1].getWidth()

			, (SCREEN_H) / 2 - Img_Tip[5].getHeight()

			+ (Img_Tip[5].getHeight() - Img_Tip[1]

			.getHeight()), Graphics.TOP | Graphics.LEFT);

		g.drawImage(Img_Tips[2], (SCREEN_W - Img_Tips[2].getWidth()) >> 1,

			SCREEN_H - Img_Tips[2].getHeight() - 10,

			Graphics.TOP | Graphics.LEFT);

	}

	void drawLevelsStart(Graphics g, Image img_Star, int num, int Stat_x,

			int Stat_y, int Stat_w) {

		// Draws num copies Stat_w apart. When num is 0 or negative, nothing is drawn.
		for (int j = 0; j < num; j++) {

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
	
    /**
     * Draws Start3 in stride-5 groups chosen by New_Num, and advances frameCounter once for every draw.
     * Start3 and each of its entries must be non-null.
     */
    void drawNewBestStart(Graphics g) {

        for (int i = 0; i < Start3.length; i++) {
            if (Start3[i].spriteIndex > 4) {
                // Respawn runs before drawing, so a fresh entry is drawn this frame with spriteIndex reset
                // to 0. ">>> 1" clears the sign bit, so the modulo is 0..159 and 0..39. For
                // example, on a 240x320 screen x falls in 50..209 and y in 100..139.
                Start3[i] = new GM_Start((task.nextInt() >>> 1) % 160 + (SCREEN_W >> 1) - 70, (task.nextInt() >>> 1) % 40 + (SCREEN_H >> 1) - 60);
                Start3[i].spriteIndex = 0;
            }
        }

        int len = Start3.length;

        // Draws the group that starts at New_Num. It draws nothing once New_Num reaches len.
        for (int i = New_Num; i < len; i += 5) {
            Start3[i].frameCounter++;
            Start3[i].drawStart1(g, Img_RoleStart, true);
        }

        // For New_Num = 4k this adds groups k-1 down to 0. For example, New_Num 12 adds groups 2,
        // 1 and 0, so an entry can be drawn, and have frameCounter advanced, several times in one frame.
        switch (New_Num) {
        case 4:
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 8:
            for (int i = 1; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }            
            break;
        case 12:
            for (int i = 2; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }            
            break;
        case 16:
            for (int i = 3; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 20:
            for (int i = 4; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 24:
            for (int i = 5; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 4; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 28:
            for (int i = 6; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 5; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 4; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 32:
            for (int i = 7; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 6; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 5; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 4; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].frameCounter++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        default:
            break;
        }
        
        // Draws the group starting at New_Num / 2, for example group 6 when New_Num is 12.
        for (int i = (New_Num >> 1); i < len; i += 5) {
            Start3[i].frameCounter++;
            Start3[i].drawStart1(g, Img_RoleStart, true);
        }

        // New_Num steps 0, 4, ... 32 and then wraps to 0, so the pattern repeats every 9 calls. It
        // is static, so every instance shares it.
        New_Num += 4;
        
        if (New_Num > 32) {
            New_Num = 0;
        }

    }


    /**
     * img is a strip of 10 equal-width cells, with digit d in cell d. Each glyph is shown by
     * shifting the strip left and clipping to one cell. For example, with a 100-px strip fw is 10,
     * and '3' is drawn at x-30 and clipped to x..x+9.
     */
    void drawNumber(Graphics g, Image img, int num, int x, int y) {
        buff = Integer.toString(num);
        fw = img.getWidth() / 10;
        for(int i = 0; i < buff.length(); i++) {
            g.setClip(x, y, fw, img.getHeight());

            if (buff.charAt(i) == '-') {
                // A minus sign uses cell index 10.
                g.drawImage(img, x - fw*10, y, 0);
                x += fw;
            } else {
                ch = buff.charAt(i)-'0';
                g.drawImage(img, x - fw*ch, y, 0);
                x += fw;
            }
        }
        // Runs after the loop, because otherwise the last glyph's clip would still confine later
        // drawing.
        setClip(g);
    }
	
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
			Start[record_start].spriteIndex = 0;
			record_start++;
			if(record_start >= Start.length)
				record_start = 0;
		}

		for(int i = 0; i < Start.length; i++)
		{
			if(Start[i] != null)
			{
				Start[i].frameCounter++;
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
		Start2[record_start2].spriteIndex = 0;
		record_start2++;
		if(record_start2 >= Start2.length)
			record_start2 = 0;
		for(int i = 0; i < Start2.length; i++)
		{
			if(Start2[i] != null)
			{
				Start2[i].frameCounter++;
				Start2[i].Start_S_X += (Role.Role_S_X - Map.Map_S_X < SCREEN_W  >> 1 ? 0 : Map.Map_V0_X);
				if(-Start2[i].Start_S_X > Role.Role_S_X)
					Start2[i] = null;
			}
		}
		if(Role.Role_State == 1)
		{

			// The bound is Spr_Dust.length, so Start2 must be at least that long.
			for(int i = 0; i < Spr_Dust.length; i++)
			{
				if(Start2[i] != null)
				{
					Spr_Dust[i].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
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
					Start3[i].spriteIndex = 0;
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

				int w = Img_By.getWidth();
				g.drawImage(Img_Prop11, 2, 70, 0);
				g.drawImage(Img_By, Img_Prop11.getWidth() + 2, 97, 0);
				drawNumber(g, Img_Timer, SendMessage.RMS_4, (Img_Prop11.getWidth() + 2) + w + 2, 92);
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
				drawScoreNumber(g, Img_Integral, calculation(Role.Role_UP_Count, (int)(Game_E_M_timer * 60 + Game_E_S_timer), Role.Role_Life, Role.Role_PROP0, Role.Role_PROP1, LevelsDiff) - end_Num, (SCREEN_W - Img_Statistics.getWidth() >> 1) + (Img_Statistics.getWidth() >> 1) + 20, (SCREEN_H - Img_Statistics.getHeight() >> 1) + (Img_Statistics.getHeight() >> 1));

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

					Start4[i].spriteIndex = 0;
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
				Start4[i].frameCounter++;

				Start4[i].Start_S_X += (Start4[i].Copy_Start_S_X - sprite_spXS) >> 1;
				Start4[i].Start_S_Y -= (((SCREEN_H >> 1) - Start4[i].Copy_Start_S_Y) >> 2) + 2;

				Start4[i].drawStart1(g, Img_RoleStart, true);
				if (Start4[i].spriteIndex > 4) {
					Start4[i].spriteIndex = 0;
				}
			}

		}
		Spr.setDir(Sprite_dir);
		Spr.drawSprite(g, sprite_spXS, Success_Y, is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, Img_Role);

		for (int i = Start4.length >> 1; i < Start4.length; i++) {
			if (Start4[i] != null) {
				Start4[i].frameCounter++;

				Start4[i].Start_S_X += (Start4[i].Copy_Start_S_X - sprite_spXS) >> 1;
				Start4[i].Start_S_Y -= (((SCREEN_H >> 1) - Start4[i].Copy_Start_S_Y) >> 2) + 2;
				Start4[i].drawStart1(g, Img_RoleStart, true);

				if (Start4[i].spriteIndex > 4) {
					Start4[i].spriteIndex = 0;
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
	int getBackRoleSide(int sprite_spXS, int Map_X, int Y) {
		getBackMap_ID(sprite_spXS, Map_X);
		// Height is Role_S_Y minus (column height × tileH − Role_S_H), then a per-tile offset. For
		// example, tile_H = 2, tileH = 16 and Role_S_H = 30 give Role_S_Y − 2 before the offset.
		int i = (sprite_spXS - Map_X) / e_Map.tileW;
		// Tiles 2 and 5 move the role down 2 pixels, except on MapImg 1 or 2.
		int slopeOffset = -2;
		if (e_Map.MapImg == 1 || e_Map.MapImg == 2)
			slopeOffset = 0;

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
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H)-slopeOffset;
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
					- (((tile_H[i]) * e_Map.tileH) - Role.Role_S_H)-slopeOffset;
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
	
    // Places the map vertically so that the role stands on the tile below it.
    void getRoleSide() {
        // Foot position in map coordinates one frame ahead: screen x plus velocity and
        // acceleration, minus the map scroll.
        int footX = Role.Role_S_X + Role.Role_V0_X + Role.Role_A_X - Map.Map_S_X;
        byte tileW = e_Map.tileW;
        byte tileH = e_Map.tileH;
        int tileIndex = footX / tileW;
        // Look-ahead tile two velocity steps ahead. Both this index and tileIndex must lie inside
        // tile_ID and tile_H, because both arrays are indexed with them below.
        int nextTileIndex = (Role.Role_S_X + Role.Role_V0_X * 2 - Map.Map_S_X) / tileW;
        // This value is subtracted in the slope cases. By default it adds one pixel to Map_S_Y;
        // when MapImg is 1 or 2 it takes one away.
        int slopeOffset = -1;
        if (e_Map.MapImg == 1 || e_Map.MapImg == 2) {
            slopeOffset = 1;
        }
        // The switch below reads Map_ID1 right after this call.
        getMap_ID1(tileIndex);
        findSide: switch (Map_ID1) {
            case -2:
                {
                    // look back for the nearest tile that has a height
                    int groundIndex = tileIndex;
                    // Scans back to the nearest tile with a non-zero height. Index 0 is never
                    // tested; reaching it falls back to the starting tile.
                    while (true) {
                        if (groundIndex <= 0) {
                            groundIndex = tileIndex;
                            break;
                        }
                        if (tile_H[groundIndex] != 0) {
                            break;
                        }
                        groundIndex--;
                    }
                    getMap_ID1(groundIndex);
                    switch (Map_ID1) {
                        case -1:
                            // Each case puts the tile top at the role's feet. With Role_S_Y 200,
                            // tile_H 3, tileH 16 and Role_S_H 20, the result is 200 - (48 - 20) =
                            // 172.
                            Map.Map_S_Y = Role_S_Y - (tile_H[groundIndex] * tileH - Role.Role_S_H);
                            tileIndex = groundIndex;
                            break findSide;
                        case 0:
                            Map.Map_S_Y = Role_S_Y - (tileH * tile_H[groundIndex] - Role.Role_S_H) - 10 - getRoleSide_X(footX, tileW);
                            tileIndex = groundIndex;
                            break findSide;
                        case 1:
                            Map.Map_S_Y = Role_S_Y - (tileH * tile_H[groundIndex] - Role.Role_S_H) - 4 - getRoleSide_X(footX, tileW);
                            tileIndex = groundIndex;
                            break findSide;
                        case 2:
                            Map.Map_S_Y = Role_S_Y - (tileH * tile_H[groundIndex] - Role.Role_S_H) - slopeOffset - getRoleSide_X(footX, tileW);
                            tileIndex = groundIndex;
                            break findSide;
                        case 3:
                            Map.Map_S_Y = Role_S_Y - (tileH * tile_H[groundIndex] - Role.Role_S_H) - 10 - getRoleSide_X(footX, tileW);
                            tileIndex = groundIndex;
                            break findSide;
                        case 4:
                            Map.Map_S_Y = Role_S_Y - (tileH * tile_H[groundIndex] - Role.Role_S_H) - 4 - getRoleSide_X(footX, tileW);
                            tileIndex = groundIndex;
                            break findSide;
                        case 5:
                            Map.Map_S_Y = Role_S_Y - (tileH * tile_H[groundIndex] - Role.Role_S_H) - slopeOffset - getRoleSide_X(footX, tileW);
                            break;
                        default:
                            break;
                    }
                    // Every inner case, including 5 and default, leaves tileIndex on the ground
                    // tile, and the surface check below uses it.
                    tileIndex = groundIndex;
                    break;
                }
            case -1:
                Map.Map_S_Y = Role_S_Y - (tile_H[tileIndex] * tileH - Role.Role_S_H);
                break;
            case 0:
                // The tile quarter adds 1 to 4 pixels on top of the fixed offset. With footX 37
                // and tileW 16 the foot is in quarter 2, so 172 - 10 - 2 = 160.
                Map.Map_S_Y = Role_S_Y - (tileH * tile_H[tileIndex] - Role.Role_S_H) - 10 - getRoleSide_X(footX, tileW);
                break;
            case 1:
                Map.Map_S_Y = Role_S_Y - (tileH * tile_H[tileIndex] - Role.Role_S_H) - 4 - getRoleSide_X(footX, tileW);
                break;
            case 2:
                Map.Map_S_Y = Role_S_Y - (tileH * tile_H[tileIndex] - Role.Role_S_H) - slopeOffset - getRoleSide_X(footX, tileW);
                break;
            case 3:
                Map.Map_S_Y = Role_S_Y - (tileH * tile_H[tileIndex] - Role.Role_S_H) - 10 - getRoleSide_X(footX, tileW);
                break;
            case 4:
                Map.Map_S_Y = Role_S_Y - (tileH * tile_H[tileIndex] - Role.Role_S_H) - 4 - getRoleSide_X(footX, tileW);
                break;
            case 5:
                Map.Map_S_Y = Role_S_Y - (tileH * tile_H[tileIndex] - Role.Role_S_H) - slopeOffset - getRoleSide_X(footX, tileW);
                break;
            default:
                break;
        }
        // Applies only in role states 0 and 2, and only when the current and look-ahead tiles
        // match the same mapID entry; the first match wins. Entries 0 and 3 lift the map 3 pixels,
        // 1 and 4 lift it 2, and 2 and 5 lift it 1.
        if (Role.Role_State == 2 || Role.Role_State == 0) {
            if (tile_ID[tileIndex] == mapID[0] && tile_ID[nextTileIndex] == mapID[0]) {
                Map.Map_S_Y -= 3;
            } else if (tile_ID[tileIndex] == mapID[1] && tile_ID[nextTileIndex] == mapID[1]) {
                Map.Map_S_Y -= 2;
            } else if (tile_ID[tileIndex] == mapID[2] && tile_ID[nextTileIndex] == mapID[2]) {
                Map.Map_S_Y--;
            } else if (tile_ID[tileIndex] == mapID[3] && tile_ID[nextTileIndex] == mapID[3]) {
                Map.Map_S_Y -= 3;
            } else if (tile_ID[tileIndex] == mapID[4] && tile_ID[nextTileIndex] == mapID[4]) {
                Map.Map_S_Y -= 2;
            } else if (tile_ID[tileIndex] == mapID[5] && tile_ID[nextTileIndex] == mapID[5]) {
                Map.Map_S_Y--;
            }
        }
        // The role keeps a fixed screen height. The map moves to follow the terrain, not the role.
        Role.Role_S_Y = Role_S_Y;
        Role.Role_fact_Y = Role_S_Y;
    }

    // Which quarter (1-4) of the tile the position falls into.
    int getRoleSide_X(int pos, int width) {
        // With width 16 the quarters are 0-3, 4-7, 8-11 and 12-15. A negative pos leaves a
        // negative remainder and returns 0, and width 0 throws ArithmeticException. Widths not
        // divisible by 4 split unevenly, e.g. 10 splits at 2, 5 and 7.
        return pos % width >= 0 && pos % width < width >> 2 ? 1
                : pos % width >= width >> 2 && pos % width < width >> 1 ? 2
                : pos % width >= width >> 1 && pos % width < (width >> 1) + (width >> 2) ? 3
                : pos % width >= (width >> 1) + (width >> 2) && pos % width < width ? 4 : 0;
    }

    // Compares the next tile segment with the one after it to detect a repeated pattern.
    void get_Diffcult(int pos) {
        // -1 entries split tile_ID into runs. For example, [5,6,-1,5,6,-1,-1,5,6,-1] from pos 0
        // finds the run at 3, copies from index 5, trims the copy to [5,6,-1,...], then compares
        // 5,6 with 5,6, leaving is_Difficult true.
        int clearIndex = 0;
        int found = 0;
        int segmentStart = pos;
        // Moves segmentStart to the start of the next run. If there is no later run, it stays at
        // the starting pos.
        for (; pos < tile_ID.length; pos++) {
            if (tile_ID[segmentStart] == -1) {
                if (tile_ID[pos] != -1) {
                    segmentStart = pos;
                    break;
                }
            } else if (tile_ID[pos] == -1) {
                for (int next = pos; next < tile_ID.length; next++) {
                    if (tile_ID[next] != -1) {
                        found = 1;
                        segmentStart = next;
                        break;
                    }
                }
                if (found != 0) {
                    break;
                }
            }
        }
        int gapIndex = segmentStart;
        while (gapIndex < tile_ID.length) {
            if (tile_ID[gapIndex] != -1) {
                gapIndex++;
                continue;
            }
            // copy_tile_ID must be at least as long as the tail of tile_ID copied here.
            for (int copyIndex = gapIndex; copyIndex < tile_ID.length; copyIndex++) {
                copy_tile_ID[copyIndex - gapIndex] = tile_ID[copyIndex];
            }
            break;
        }
        int shift = 0;
        // Drops the leading -1s so the copy starts at the run after segmentStart. Entries past the
        // shifted part keep their old values until the clearing step below.
        while (shift < copy_tile_ID.length) {
            if (copy_tile_ID[shift] == -1) {
                shift++;
                continue;
            }
            for (int copyIndex = shift; copyIndex < copy_tile_ID.length; copyIndex++) {
                copy_tile_ID[copyIndex - shift] = copy_tile_ID[copyIndex];
            }
            break;
        }
        int index = segmentStart;
        while (index < tile_ID.length) {
            // is_Difficult takes its value from the last compared pair. Any mismatch along the way
            // also zeros DifficultCount.
            if (copy_tile_ID[index - segmentStart] != -1) {
                if (tile_ID[index] == copy_tile_ID[index - segmentStart]) {
                    is_Difficult = true;
                } else {
                    is_Difficult = false;
                    DifficultCount = 0;
                }
                index++;
                continue;
            }
            // The first run is longer than the second one, so the two runs differ.
            if (tile_ID[index] != -1) {
                is_Difficult = false;
                DifficultCount = 0;
            }
            // Resets the copy to all -1 for the next call. This only happens when the end of the
            // second run comes before the end of tile_ID.
            for (; clearIndex < copy_tile_ID.length; clearIndex++) {
                copy_tile_ID[clearIndex] = -1;
            }
            break;
        }
    }

    public void goToBuy(int feeIndex) {
        // Drops the pending key code. sms_state is set before checkFee, which receives the same
        // index.
        get_KEY = 0;
        SendMessage.sms_state = (byte) feeIndex;
        BriviroActivity.instance.checkFee(feeIndex);
    }

    public void goToOpenBuy() {
        SendMessage.Copy_Str(0, 0);
        SendMessage.send = false;
        get_KEY = 0;
        STATE = ST_21_GAME_SMS;
    }

    public void goToRanking() {
        System.out.println("\u8fdb\u5165\u6392\u884c\u699c");
        BriviroActivity.instance.runOnUiThread(new Runnable() {
            public void run() {
                AppState.openHome(BriviroActivity.instance);
            }
        });
    }

    public void goToUploading() {
        // Uploads copy_End_Num, the same value the log line prints.
        System.out.println("\u4e0a\u4f20\u79ef\u5206:" + copy_End_Num);
        BriviroActivity.instance.runOnUiThread(new Runnable() {
            public void run() {
                AppState.showUploadPoints(BriviroActivity.instance, copy_End_Num);
            }
        });
    }

    @Override
    protected void hideNotify() {
        // While noHide is set, hiding leaves music and state unchanged. keyPressed sets it on key
        // -7 outside state 12.
        if (!noHide) {
            // PEN_MUSIC records whether music was on at the moment of hiding.
            PEN_MUSIC = IS_MUSIC;
            if (IS_MUSIC) {
                stopMusic();
            }
            // Hiding in state 12 before success switches to state 15, the same change key -7
            // makes. Otherwise only the pause flag is cleared.
            if (STATE == ST_12_PLAYER_START_GAME && !is_Success) {
                STATE = ST_15_GAME_PAUSE;
            } else {
                IS_PAUSE = false;
            }
        }
    }

    // Loads the menu resources that are not loaded yet.
    void init() {
        int helpIndex = 0;
        if (Img_PAUSE == null) {
            Img_PAUSE = loadImage("/pausetxt.png");
        }
        if (Img_Title == null) {
            Img_Title = loadImage("/cover.png");
        }
        if (gameover == null) {
            gameover = loadImage("/fail.png");
        }
        if (tip == null) {
            tip = loadImage("if.png");
            (fuhuotip = new Image[2])[0] = loadImage("fuhuotip0.png");
            fuhuotip[1] = loadImage("fuhuotip1.png");
        }
        if (Img_Map == null) {
            Img_Map = new Image[6];
            for (int idx = 0; idx < 5; idx++) {
                Img_Map[idx] = loadImage("/choicemap" + idx + ".png");
            }
            Img_Map[5] = loadImage("/choicelock.png");
        }
        if (Img_CG == null) {
            // Ten frames when dome is set, otherwise nine. Frames 0-4 come from cg/cg0-4 and the
            // rest from cg/j0 onward (j0-j4 or j0-j3).
            Img_CG = new Image[dome ? 10 : 9];
            for (int idx = 0; idx < Img_CG.length; idx++) {
                if (Img_CG[idx] == null) {
                    if (idx >= 5) {
                        Img_CG[idx] = loadImage("/cg/j" + (idx - 5) + ".png");
                    } else {
                        Img_CG[idx] = loadImage("/cg/cg" + idx + ".png");
                    }
                }
            }
        }
        if (!SendMessage.is_BBX && Img_NewGame == null) {
            Img_NewGame = loadImage("/newgame.png");
        }
        // Img_Menu must already be allocated here. Only its null entries are loaded, from
        // menu1.png upward.
        for (int idx = 0; idx < Img_Menu.length; idx++) {
            if (Img_Menu[idx] == null) {
                Img_Menu[idx] = loadImage("/menu" + (idx + 1) + ".png");
            }
        }
        if (Img_TitleArrow == null) {
            Img_TitleArrow = loadImage("/menu7.png");
        }
        if (Img_MapFloor == null) {
            Img_MapFloor = loadImage("/mapfloor.png");
        }
        if (sounds == null) {
            (sounds = new Image[2])[0] = loadImage("/soundon.png");
            sounds[1] = loadImage("/soundoff.png");
            // The bottom row is laid out left to right: sound, help, about, each starting where
            // the previous one ends. It is built only on the first call, because it shares the
            // sounds null check.
            int itemY = SCREEN_H - sounds[0].getHeight();
            soundItem = new MenuItem(sounds[0], 0, itemY);
            int helpX = soundItem.getWidth() + 0;
            helpItem = new MenuItem("/help.png", helpX, itemY);
            int aboutX = helpX + helpItem.getWidth();
            aboutItem = new MenuItem("/about.png", aboutX, itemY);
            startItem = new MenuItem("/startgame.png", 325, 210);
            moreItem = new MenuItem("/more.png", 340, 155);
            continueItem = new MenuItem("/continue.png", 305, 270);
            Img_con = loadImage("/continue1.png");
            rankItem = new MenuItem("/ranking.png", 5, 5);
            guang = new Image[3];
            uploading = new Image[3];
            for (int idx = 0; idx < guang.length; idx++) {
                guang[idx] = loadImage("/g" + (idx + 1) + ".png");
                uploading[idx] = loadImage("/uploading" + (idx + 1) + ".png");
            }
            upLoadItem = new MenuItem(uploading[0], 5, 5);
        }
        if (Img_Music == null) {
            Img_Music = loadImage("/music.png");
        }
        if (Img_MapName == null) {
            Img_MapName = loadImage("/mapname.png");
        }
        if (Img_GameScene == null) {
            Img_GameScene = loadImage("/gamescene.png");
        }
        if (Img_LevelsDigital == null) {
            Img_LevelsDigital = loadImage("/levelsdigital.png");
        }
        if (Img_LevelsStart == null) {
            Img_LevelsStart = loadImage("/levelsstart.png");
        }
        if (Img_Arrow == null) {
            Img_Arrow = loadImage("/arrow.png");
        }
        if (Img_Difficulty == null) {
            Img_Difficulty = new Image[3];
            for (int idx = 0; idx < Img_Difficulty.length; idx++) {
                Img_Difficulty[idx] = loadImage("/difficulty" + idx + ".png");
            }
        }
        if (Img_Integral == null) {
            Img_Integral = loadImage("/integral.png");
        }
        if (Img_Loading == null) {
            Img_Loading = loadImage("/loading.png");
        }
        if (Img_Load == null) {
            Img_Load = loadImage("/load.png");
        }
        if (Img_LoadChicken == null) {
            Img_LoadChicken = loadImage("/loadchicken.png");
        }
        String[] helpTitles = {"\u6e38\u620f\u754c\u9762", "\u5546\u57ce\u9053\u5177", "\u64cd\u4f5c\u65b9\u6cd5",
                "\u5173\u4e8e"};
        if (qyhelp == null) {
            help = new Image[1];
            for (int idx = 0; idx <= 0; idx++) {
                try {
                    // A failed load is printed and leaves help[0] null, and QYHelp is still built.
                    help[0] = Image.createImage(new StringBuilder("/help").append(0).append(".png").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            img_help = new Image[7];
            try {
                // The first image that fails stops the loop, leaving that entry and all later ones
                // null.
                for (; helpIndex < img_help.length; helpIndex++) {
                    img_help[helpIndex] = Image.createImage("/help0_" + helpIndex + ".png");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Built once; later calls skip all the help resources.
            qyhelp = new QYHelp(true, SCREEN_W, SCREEN_H, helpTitles, help, TXT_HELP, img_help, indexXY, menuSize, 25);
            return;
        }
    }

    boolean is_Touch(int x, int left, int right, int y, int top, int bottom) {
        // Both edges are inclusive.
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    boolean is_TouchWH(int x, int left, int width, int y, int top, int height) {
        // Edges are inclusive, so the hit area spans width + 1 pixels: left 10 with width 20
        // accepts x from 10 to 30.
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    @Override
    public void keyPressed(int keyCode) {
        // Key -7 with no CG showing: outside state 12 it only sets noHide and returns without
        // recording a key. In state 12 it switches to state 15, stops the music, then falls
        // through and records the key.
        if (keyCode == key_RIGHT_SOFT && !CGvisible) {
            if (STATE != ST_12_PLAYER_START_GAME) {
                noHide = true;
                return;
            }
            ClipMenu = 0;
            IS_PAUSE = false;
            STATE = ST_15_GAME_PAUSE;
            if (IS_MUSIC) {
                stopMusic();
            }
        }
        if (keyCode == key_LEFT_SOFT) {
            if (STATE == ST_1_TITLE_MENU) {
                BriviroActivity.instance.showExit();
                return;
            }
            // In state 22, -6 is passed on as -7. The -7 branch above has already run by this
            // point, so only the mapped key changes.
            if (STATE == ST_22_GAME_PROP) {
                keyCode = key_RIGHT_SOFT;
            }
        }
        get_KEY = CHANGE_KEY(keyCode);
    }

    @Override
    public void keyReleased(int keyCode) {}

    @Override
    protected void keyRepeated(int keyCode) {}

    // Loads the in-game resources that are not loaded yet.
    void load_Game() {
        int birdIndex = 0;
        // Loaded only when dome is set.
        if (dome && Img_Domeover == null) {
            Img_Domeover = loadImage("/domeover.png");
        }
        if (Img_Shadow == null) {
            Img_Shadow = new Image[2];
            for (int idx = 0; idx < Img_Shadow.length; idx++) {
                if (Img_Shadow[idx] == null) {
                    Img_Shadow[idx] = loadImage("/shadow" + idx + ".png");
                }
            }
        }
        if (Img_Tip == null) {
            Img_Tip = new Image[6];
            for (int idx = 0; idx < Img_Tip.length; idx++) {
                if (Img_Tip[idx] == null) {
                    Img_Tip[idx] = loadImage("/tip" + idx + ".png");
                }
            }
        }
        if (Img_Tips == null) {
            Img_Tips = new Image[3];
            for (int idx = 0; idx < Img_Tips.length; idx++) {
                Img_Tips[idx] = loadImage("/tips" + idx + ".png");
            }
        }
        if (Img_Pause == null) {
            Img_Pause = loadImage("/pause.png");
        }
        if (Img_Prop == null) {
            Img_Prop = loadImage("/prop.png");
        }
        if (Img_Prop11 == null) {
            Img_Prop11 = loadImage("/prop11.png");
        }
        if (Img_By == null) {
            Img_By = loadImage("/by.png");
        }
        if (Img_Shop_Icon == null) {
            Img_Shop_Icon = loadImage("/shop2.png");
        }
        if (Img_Life == null) {
            Img_Life = loadImage("/life.png");
        }
        if (Img_Progress == null) {
            Img_Progress = loadImage("/progress.png");
        }
        if (Img_Timer == null) {
            Img_Timer = loadImage("/timenum.png");
        }
        if (Img_LifeNum == null) {
            Img_LifeNum = loadImage("/lifenum.png");
        }
        if (Img_Colon == null) {
            Img_Colon = loadImage("/colon.png");
        }
        if (Img_House == null) {
            Img_House = loadImage("/house.png");
        }
        if (Img_LevelsDigital == null) {
            Img_LevelsDigital = loadImage("/levelsdigital.png");
        }
        if (Img_LevelsStart == null) {
            Img_LevelsStart = loadImage("/levelsstart.png");
        }
        if (Img_Shop_E == null) {
            Img_Shop_E = loadImage("/shop1.png");
        }
        if (payover == null) {
            payover = loadImage("/payover.png");
        }
        if (Img_Key == null) {
            Img_Key = loadImage("/menu7.png");
        }
        if (Img_PauseText == null) {
            Img_PauseText = loadImage("/pausetext.png");
        }
        if (Img_Statistics == null) {
            Img_Statistics = loadImage("/statistics.png");
        }
        if (Img_ClipMenu == null) {
            Img_ClipMenu = loadImage("/clipmenu.png");
        }
        if (Img_Up == null) {
            Img_Up = loadImage("/up.png");
        }
        if (Img_Power == null) {
            Img_Power = loadImage("/power.png");
        }
        if (Img_Difficult == null) {
            Img_Difficult = loadImage("/difficult.png");
        }
        if (Img_Roost == null) {
            Img_Roost = loadImage("/roost.png");
        }
        if (Img_NewBest == null) {
            Img_NewBest = loadImage("/newbest.png");
        }
        if (Img_Integral == null) {
            Img_Integral = loadImage("/integral.png");
        }
        if (Img_LoadChicken == null) {
            Img_LoadChicken = loadImage("/loadchicken.png");
        }
        if (Img_Role_Dead == null) {
            Img_Role_Dead = loadImage("/copyside.png");
        }
        if (Img_LevelsStart == null) {
            Img_LevelsStart = loadImage("/levelsstart.png");
        }
        if (Img_Run == null) {
            Img_Run = loadImage("/run.png");
        }
        if (Img_Role == null) {
            // The role sprite sheet is chosen on the first load. Later changes to RMS_6 or is_BBX
            // have no effect while Img_Role stays non-null.
            if (SendMessage.RMS_6 > 0 && !SendMessage.is_BBX) {
                Img_Role = loadImage("/chicken1.png");
            } else {
                Img_Role = loadImage("/chicken.png");
            }
        }
        if (Img_Dust == null) {
            Img_Dust = loadImage("/dust.png");
        }
        if (Img_Heart == null) {
            Img_Heart = loadImage("/heart.png");
        }
        if (Img_Up_E == null) {
            Img_Up_E = loadImage("/upeffect.png");
        }
        if (Img_Fire == null) {
            Img_Fire = loadImage("/fire.png");
        }
        if (Img_RoleStart == null) {
            Img_RoleStart = loadImage("/start.png");
        }
        if (Img_Bird == null) {
            Img_Bird = new Image[3];
            for (; birdIndex < Img_Bird.length; birdIndex++) {
                if (Img_Bird[birdIndex] == null) {
                    Img_Bird[birdIndex] = loadImage("/bird" + birdIndex + ".png");
                }
            }
            return;
        }
    }

    public void load_Res() {}

    public synchronized void openBuyFail() {
        // Does nothing if already in state 1. Otherwise init runs before the switch to state 1 and
        // before the game is cleared.
        // The host calls this on its UI thread; it shares the canvas lock with paint, so no frame
        // draws the level while it is cleared.
        if (STATE != ST_1_TITLE_MENU) {
            init();
            STATE = ST_1_TITLE_MENU;
            clear_Game();
            get_KEY = 0;
        }
    }
	
	public void presentationMove(String text[], int line_timer) {
		if (text.length > line_timer) {
			// Wraps once the whole text has scrolled past. Example: 10 lines, font height 12 and
			// line_timer 5 wrap at -170 and restart at 72.
			if (moveLine <= -(text.length) * (smallFont.getHeight() + 5)) {
				moveLine = (line_timer + 1) * smallFont.getHeight();
			}
			moveLine--;
		}
	}

	public void run() {
		try {
			while (is_run && !is_break) {
				// Only the map choice state 8 keeps the map key flag between frames.
				if (STATE != ST_8_CHOICE_GAME_MAP)
					is_map_KEY = false;

				if (CGvisible) {// 显示动画
					cg.tick();
				} else {
					KeyPreEvent();
					clear_Res();
					load_Res();
				}
				if (is_break) {
					break;
				}

				if (!SendMessage.is_BBX && STATE != 21) {
					if (SendMessage.is_Try_Time
							&& SendMessage.RMS_0 < SendMessage.MessageNum[0]) {
						if (System.currentTimeMillis()
								- SendMessage.Try_Time > 180 * 1000) {
							if (STATE != 21 && STATE != 19 && STATE != 23 && STATE != 24) {
								SendMessage.Copy_Str(0, 0);
								STATE = 21;
								SendMessage.is_Try_Time = false;
								is_Try_Key = true;
							}
						}
					}
				}

				repaint();
				serviceRepaints();

				try {
					Thread.sleep(run_Timer);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The loop has ended, so the MIDlet is closed and its reference dropped.
			GM_MIDlet.canvas.is_run = false;
			GM_MIDlet.midlet.notifyDestroyed();
			GM_MIDlet.midlet = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Counts down from a minutes and seconds pair. Example: 30 seconds set and timer_S 45 seconds
	 * ago gives -15, so one minute is taken and the seconds become 59 + 45 - 45 = 59. Minutes
	 * never go below 0, and seconds are held at 0 once COPY_Game_E_M_timer is negative.
	 */
	void setTimer(long timer_S) {
		COPY_Game_Pause_timer = System.currentTimeMillis();// 存储暂停的时间
		Game_S_timer = (System.currentTimeMillis() - timer_S) / 1000;
		// 出 秒
		Game_E_S_timer = Game_S_S_timer - Game_S_timer;
		COPY_Game_E_M_timer = Game_E_S_timer < 0 ? COPY_Game_E_M_timer - 1
				: COPY_Game_E_M_timer;

		// 重置时间的 分钟
		Game_E_M_timer = Game_E_S_timer < 0 ? (Game_E_M_timer <= 0 ? 0
				: Game_E_M_timer - 1) : Game_E_M_timer;

		if (Game_E_S_timer < 0)
			Game_S_S_timer = 59 + Game_S_timer;// 在数值中取得 秒值
		Game_E_S_timer = Game_E_S_timer < 0 ? (COPY_Game_E_M_timer >= 0 ? Game_S_S_timer
				- Game_S_timer
				: 0)
				: (COPY_Game_E_M_timer >= 0 ? Game_E_S_timer : 0);
	}

	protected void showNotify() {
		// noHide skips the music restart for one showNotify only.
		if (noHide) {
			noHide = false;
		} else if (IS_MUSIC && STATE != ST_15_GAME_PAUSE) {
			playMusic(copy_ID);
		}
	}

	protected synchronized void paint(Graphics g) {
		if (CGvisible) {// 当动画为真时
			try {
				CGvisible = !cg.paint_CG(g, SCREEN_W, SCREEN_H);
			} catch (Exception e) {
			}
			if (!CGvisible) {
				cg = null;
			}
		} else {
			switch (STATE) {
			// Picks the initial menu option and goes straight to the menu without drawing this
			// frame.
			case 0:
				if (SendMessage.RMS_5 >= SendMessage.MessageNum[5]
						&& is_Continue)
					options = 1;
				else
					options = 0;
				STATE = ST_1_TITLE_MENU;
				break;
			case 1:// 选择菜单
				drawTITLE_MENU(g);
				break;
			case 2:
				FullScreen(g, -1);
				break;
			case 3:
				drawCONTINUE_GAME(g);
				break;
			case 4:
				drawSET_MUSIC(g);
				break;
			case 5:
				drawHELP_OR_ABOUT(g);
				break;
			case 6:
				drawHELP_OR_ABOUT(g);
				break;
			case 7:
				drawGUIT_GAME(g);
				break;
			case 8:
				drawCHOICE_GAME_MAP(g);
				break;
			case 9:
				drawCHOICE_GAME_SCENE(g);
				break;
			case 10:
				drawGAME_TIP(g);
				break;
			case 11:
				drawGAME_RUN(g);
				break;
			case 12:
				drawPLAYER_START_GAME(g);
				break;
			case 14:
				drawASK_BACK_TITLE(g);
				break;
			case 15:
				drawGAME_PAUSE(g);
				break;
			case 16:
				drawGAME_SUCCESS(g);
				break;
			case 18:
				drawGAME_FAIL(g);
				break;
			case 19:
				System.out.println("加载");
				drawGAME_LOADING(g);
				break;
			case 20:
				drawGAME_MENU(g);
				break;
			case 21:
				drawGAME_SMS(g);
				break;
			case 22:
				drawGAME_PROP(g);
				break;
			case 23:
				drawGAME_LOADING_RUN(g);
				break;
			case 24:
				drawGAME_LOADING_MENU(g);
				break;
			case 25:
				drawURL_EXIT(g);
				break;
			case 26:
				drawPHONE(g);
				break;
			case 27:
				drawGAME_FUHO(g);
				break;
			}

			// The pause overlay is drawn over whatever the current state drew.
			if (IS_PAUSE) {
				drawPHONE(g);
			}
		}
	}

	public void setClip(Graphics g) {
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
	}

	protected void pointerDragged(int x, int y) {
		if (!IS_PAUSE) {
			TURN_SCREEN(x, y);
			qyhelp.pointerDragged(x, y);
		}
	}

	protected void pointerPressed(int x, int y) {
		if (!is_Touch && !CGvisible) {
			if (PHONE == J2ME)
				J2ME(x, y);
			qyhelp.pointerPressed(x, y);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (PHONE == J2ME) {
			J2ME_pointerReleased(x, y);
		} else if (PHONE == ANDROID) {
			// This path passes the coordinates rotated, as (y, SCREEN_H - x).
			ANDROID_pointerReleased(y, SCREEN_H - x);
		}
		qyhelp.pointerReleased(x, y);
	}
}
