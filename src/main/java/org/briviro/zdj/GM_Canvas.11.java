package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Game screen that owns the shared game state in static fields and maps key codes to state
 * changes. STATE picks the screen, and get_KEY holds the one pending key.
 */
public class GM_Canvas extends Canvas implements Runnable {
	GM_Map Map;
	GM_Role Role;
	GM_Start StartCopy;
	public static int[] scene_bg;
	public static int Success_count;

	public static int[][][] copy_end_Num; // 每一小版关卡的最高分中转站;
	public static int end_Num; // 这里的成绩计算;
	public static int copy_End_Num; // 把成绩保存到下一个页面;
	public static byte STATE; // 当前游戏界面;
	public static int options;
	public int backlife = 100;
	public static int IN_MAP;        //世界地图选择、
	public static int menu; // 这里的界面调转;
	public int moveLine = 0;

	public static long Game_timer;
	public static long COPY_Game_Pause_timer;
	public static long Game_Role_timer;
	public static long Role_timer_num;
	public static long Role_Life_timer;
	public static long Role_Auto_num;
	public static long Game_E_M_timer;
	public static long Game_E_S_timer;
	public static long Aotu_timer;
	public static boolean is_Role_Up;
	public static boolean is_map_KEY;   //判断地图选项;
	public static boolean is_auto_Time;   //判断自动时间;
	public static int Role_State_boolean2;
	public static boolean is_drawPower;

	public static int copymapAnd;
	public static boolean is_copy_Behind;
	public static int demo;
	public boolean is_break;
	public static int count_map;      //地图上下的循环;
	public static int copy_map_options; // 地图的Y轴选，中转站;
	public static int mapAnd;
	public static boolean is_Success;
	public static String[] lst_string;
	public static int show;

	public static int LevelsDiff; // 关卡难度成绩;
	public static int LevelsDigitalNum; // 关卡数量;
	public static int LevelsStartNum; // 星级;
	boolean CGvisible = false;

	public static int get_KEY; // 键值;
	public static int set_vool; // 设置里的音乐开关;
	public static int copy_options; // 关卡选项的保存中转站;
	public static boolean is_Continue; // 是否可以选择继续;
	public static byte BREAK_THE_NEXT_STATE;
	public static byte BREAK_COPY_STATE; // 中转站;
	public static int ClipMenu;// 通关界面

	public static byte PEN_STATE;
	public static byte COPY_STATE;
	public static int copy_ID; // ID歌曲;
	public static boolean RIGHT_ID;
	public static boolean LEFT_ID;
	public static boolean IS_PAUSE; // 暂停时;
	public static boolean IS_WAV = true; // 特效音乐开关;
	public static boolean IS_MUSIC = true; // 主体音乐开关;
	public static byte IF_STATE = 0; // 原地复活和商城判断;
	public static int run_tip1; // 跳跃提示;
	public static int run_tip2; // 移动提示;
	public static int Up_Effect; // 判断跳跃动画;
	public static boolean is_Try_Key;

	public static int copyLevelsDigitalNum;// 关卡数规定;
	public static boolean New_Best; // 判断自己成绩
	public static String[] pay;
	public static final Font font;

	public static final Font smallFont;

	public static int SCREEN_W;
	public static Image Img_Scene1;
	public static Image Img_MapFloor;

	QYHelp qyhelp;
	boolean isBackMap;

	public static int copyOptions;
	public static boolean is_continue;
	public static boolean is_Step_RUN;
	public static boolean is_Step_UP;
	public static boolean is_Step_UP1;
	public static boolean is_Step_UP2;
	public static MenuItem soundItem;
	public static Image[] sounds;
	public static String[] TXT_HELP;
	public static boolean[] boolean_maplock;
	public static boolean[][][] boolean_lock;
	public static int len;

	/**
	 * Handles the pending key for the current screen. Nearly every path resets get_KEY to 0 so a
	 * key acts only once. The purchase paths that return early leave it set on purpose.
	 */
	protected void KeyPreEvent() {
		// While paused, every key is swallowed and only -5 resumes play.
		if(IS_PAUSE){
			switch(get_KEY){
			case -5:
				if(PEN_STATE==12){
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
					case -3:
					case -1:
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
					case -4:
					case -2:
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
					case -6:
					case -5:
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
									STATE = 8;
									SendMessage.is_Data=true;
								}else{
									if (SendMessage.is_Try&&is_Try_Key==false) {
										this.count_map = Img_MapFloor.getHeight();
										this.options = 0; // 初始化地图选项;
										this.copy_map_options = 0;
										STATE = 8;
									}else{
										goToBuy(0);
									}
								}
							}else {
								this.count_map = Img_MapFloor.getHeight();
								this.options = 0; // 初始化地图选项;
								this.copy_map_options = 0;
								STATE = 8;
							}
							break;
						case 1:
							if (SendMessage.is_Try || SendMessage.RMS_0 >= SendMessage.MessageNum[0]) {
								is_continue = true;
								STATE = 3;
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
							STATE = 5;
							break;
						case 4:
							// 关 于
							GM_Canvas.lst_string = this.parseTxt(TXT_HELP[1],
									(this.SCREEN_W >> 1), font, '\n');
							this.qyhelp.setIndex(2);
							STATE = 6;
							break;
						case 5:
							STATE = 7;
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
					case -7:
					case -5:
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
					case -1:
					case 2:
						set_vool = 1 - set_vool;
						break;
					case -2:
					case 8:
						set_vool = 1 - set_vool;
						break;
					case -6: // 左软往上级回;
						STATE = 1;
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
					case -1:
					case KEY_NUM2:
						// The help and about pages scroll in steps of 10. Only the soft key -6
						// clears the key here.
						demo += 10;
						break;
					case -2:
					case KEY_NUM8:
						demo -= 10;
						break;
					case -6:
						STATE = 1;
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
					case -1:
					case KEY_NUM2:
						demo += 10;
						break;
					case -2:
					case KEY_NUM8:
						demo -= 10;
						break;
					case -6:
						STATE = 1;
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
					case -7:
						STATE = 1;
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
					case -6:
						if(SendMessage.is_forceurl){
							try {
								GM_MIDlet.midlet.platformRequest(SendMessage.str_url);
							} catch (Exception e) {
								e.printStackTrace();
							}
							is_break = true;
						}else{
							if (SendMessage.is_Wap) {
								STATE=25;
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
					case -4:
					case -2:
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
					case -3:
					case -1:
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
					case -5:
					case -7:
					case KEY_NUM5:
						if (SendMessage.is_BBX==false&&is_Continue==true&&SendMessage.is_Data ) {
							if(SendMessage.RMS_5>=SendMessage.MessageNum[5]&&is_Continue==true){
								options = 1;
							}else {
								options = 0;	
							}
							STATE =1;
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

								STATE =9;
							} else {
								is_map_KEY = true;
							}
						}
						
						break;
					case -6:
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
							STATE = 1;
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 9: // 关卡选择;
					switch (get_KEY) {
					case -3:
					case KEY_NUM4:
						// LevelsDigitalNum is 1-based and wraps within 1 to scene_bg.length.
						LevelsDigitalNum--;
						LevelsDigitalNum = (LevelsDigitalNum == 0) ? scene_bg.length
								: LevelsDigitalNum;
						break;
					case -4:
					case KEY_NUM6:
						LevelsDigitalNum++;
						LevelsDigitalNum = (LevelsDigitalNum == scene_bg.length + 1) ? 1
								: LevelsDigitalNum;
						break;
					case -7:
					case -2:
					case KEY_NUM8:
						options++;
						options = (options == 3) ? 0 : options;
						// Changing the row among options 0 to 2 restarts at level 1.
						LevelsDigitalNum =1;
						break;
					case -1:
					case KEY_NUM2:
						options--;
						options = (options == -1) ? 2 : options;
						LevelsDigitalNum =1;
						break;
					case -6:
						this.count_map = Img_MapFloor.getHeight();
						this.options = 0; // 初始化地图选项;
						this.copy_map_options = 0;
						STATE = 8;
						SendMessage.is_Data=false;
						break;
					case -5:
					case KEY_NUM5:
						// boolean_lock is indexed by world, row and level minus 1. Only levels
						// whose entry is set can be entered.
						if (boolean_lock[IN_MAP][options][LevelsDigitalNum - 1]) {
							BREAK_THE_NEXT_STATE = 10;
							STATE = (byte) 19;
						}
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 10: // 故事动画;
					switch (get_KEY) {
					case -7:
						if (is_Success||SendMessage.is_BBX) {
							break;
						} else {
							this.moveLine = 0;
							BREAK_COPY_STATE = STATE;
							STATE = 22;
						}
						break;
					case -6:
					case -5:
					case KEY_NUM5:
						STATE = 11;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 11: // 游戏帮助;
					switch (get_KEY) {
					case -7:
						if (is_Success||SendMessage.is_BBX) {
							break;
						} else {
							this.moveLine = 0;
							BREAK_COPY_STATE = STATE;
							STATE = 22;
						}
						break;
					case -6:
					case -5:
					case KEY_NUM5:
						Game_timer=System.currentTimeMillis();
						Game_Role_timer = System.currentTimeMillis();
						Role.Role_State = 1;
						STATE = 12;
						break;
					default:
						break;
					}
					get_KEY = 0;
					break;

				case 12: // 游戏界面
					switch (get_KEY) {
					case -7:
						// The right soft key opens the shop during play when is_BBX is not set.
						// BREAK_COPY_STATE records where to return.
						if (!is_Success && !SendMessage.is_BBX) {
							this.moveLine = 0;
							BREAK_COPY_STATE = STATE;
							STATE = 22;
							break;
						}
						if (!is_Success && SendMessage.is_BBX) {
							System.out.println(Role_Auto_num);
							ClipMenu = 0;
							STATE = 15;
							if (IS_MUSIC) {
								stopMusic();
							}
						}
						break;
					case -6:
						if (!is_Success && !SendMessage.is_BBX) {
							System.out.println(Role_Auto_num);
							ClipMenu = 0;
							STATE = 15;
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
								STATE = 24;
								break;
							case 1:// 再来一次
								Loading((byte) 11);
								break;
							case 2:// 下一关
								Role_State_boolean2=0;
								LevelsDigitalNum++;
								// If index 3 is open in any row of this world, the story step is
								// skipped and play goes straight to help.
								if (boolean_lock[IN_MAP][0][3]
								                           || boolean_lock[IN_MAP][1][3]
								                                                      || boolean_lock[IN_MAP][2][3]) {
									BREAK_THE_NEXT_STATE = 11;
								} else {
									BREAK_THE_NEXT_STATE = 10;
								}
								System.out.println("下一关........：" + LevelsDigitalNum);
								// Reaching len ends the row. The end screen 16 is shown, the row
								// moves on cyclically (0 to 1, 1 to 2, 2 to 0), and the level
								// resets to 1.
								STATE = (LevelsDigitalNum == len) ? (byte) 16
										: (byte) 19;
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

					case -1:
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
					case -5:
					case KEY_NUM5:
						if (is_Step_UP2) {
							if (is_Success && Success_count <= 80) {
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
								if (end_Num > this.copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1]) {
									this.copy_end_Num[IN_MAP][options][LevelsDigitalNum - 1] = end_Num;
									New_Best = true;
								}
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
							System.out.println(Success_count+"<<-------KeyPreEvent ");
							if (is_Success && Success_count > 80) {
								if (end_Num > 0) {
									end_Num = 0;
									break;
								}
								switch (ClipMenu) {
								case 0:
									BREAK_COPY_STATE = STATE;
									System.out.println("state 111");
									STATE = 24;
									break;
								case 1:// 再来一次
									System.out.println("下一个游戏");
									Loading((byte) 11);
									break;
								case 2:// 下一个游戏
									Role_State_boolean2=0;
									LevelsDigitalNum++;
									// This path checks level index 15 and ends the row at the
									// fixed level 19, where the soft key path uses index 3 and
									// len.
									if (boolean_lock[IN_MAP][0][15]
									                            || boolean_lock[IN_MAP][1][15]
									                                                        || boolean_lock[IN_MAP][2][15]) {
										BREAK_THE_NEXT_STATE = 11;
									} else {
										BREAK_THE_NEXT_STATE = 10;
									}
									System.out.println("这里");
									STATE = (LevelsDigitalNum == 19) ? (byte) 16
											: (byte) 19;
											if (IS_MUSIC) {
												playMusic(0);
											}
											if (options == 0) {
												if (LevelsDigitalNum == 19) {
													options = 1;
												}
											} else if (options == 1) {
												if (LevelsDigitalNum == 19) {
													options = 2;
												}
											} else if (options == 2) {
												if (LevelsDigitalNum == 19) {
													options = 0;
												}
											}
											LevelsDigitalNum = (LevelsDigitalNum == 19) ? 1
													: LevelsDigitalNum;
											break;
								case 3:// 排行榜
									System.out.println("排行榜");
									break;

								default:
									break;
								}
							}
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
					case -4:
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
					case -3:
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
					case -6:
					case -5:
					case KEY_NUM5:
						STATE = 24;
						break;
					case -7:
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
					case -4:
					case KEY_NUM6:
						// Pause items 0 to 2 wrap. ClipMenu is shared with the result menu.
						ClipMenu++;
						if (ClipMenu == 3) {
							ClipMenu = 0;
						}
						break;
					case -3:
					case KEY_NUM4:
						ClipMenu--;
						if (ClipMenu == -1) {
							ClipMenu = 2;
						}
						break;
					case -5:
					case -6:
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
							STATE = 12;
							if (IS_MUSIC) {
								playMusic(copy_ID);
							}
							break;
						case 1:// 重新开始
							Loading((byte) 11);
							if (IS_MUSIC) {
								playMusic(copy_ID);
							}
							break;
						case 2:
							BREAK_COPY_STATE = STATE;
							System.out.println("state 22");
							STATE = 24;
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
					case -6:
					case -5:
					case KEY_NUM5:
						// isBackMap returns to world select with the cursor on the world just
						// played.
						if (isBackMap) {
							SendMessage.is_Data=false;
							STATE = 8;
							options = IN_MAP;
							break;
						} else {
							STATE = 24;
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
					case -6:
					case -5:
					case KEY_NUM5:
						System.out.println("state 22");
						STATE = 24;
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
					case -7:
						menu = 0;
						STATE = COPY_STATE;
						break;
					case -4:
					case -2:
					case KEY_NUM2:
						// Menu items 0 to 3 wrap both ways.
						menu = (++menu > 3) ? 0 : menu;
						break;
					case -3:
					case -1:
					case KEY_NUM8:
						menu = (--menu >= 0) ? menu : 3;
						break;
					case -6:
					case -5:
					case KEY_NUM5:
						
						byte nextState = 14;

						// The state left behind is kept so screen 14 can return to it.
						BREAK_COPY_STATE = STATE;
						copy_options = options;
						if (menu == 0) {
							nextState = COPY_STATE;
						} else if (menu == 1) {
							nextState = (byte) 5;
						} else if (menu == 2) {
							nextState = (byte) 4;
						} else if (menu == 3) {
							nextState = (byte) 14;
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
					case -3:
					case -1:
					case KEY_NUM8:
						SendMessage.demo -= 3;
						break;
					case -4:
					case -2:
					case KEY_NUM2:
						SendMessage.demo += 3;
						break;
					case -6:
					case -5:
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
					case -7:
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
									STATE = 1;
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
					case -4:
					case -2:
					case KEY_NUM2:
						show = 0;
						SendMessage.prop++;
						// prop is clamped to 0 to 4 without wrapping. The description shown is
						// Str_Pro at prop plus 1.
						SendMessage.prop = (SendMessage.prop > 4) ? 4
								: SendMessage.prop;
						pay = parseTxt(Str_Pro[SendMessage.prop + 1],
								SCREEN_W - 40, font, '\n');
						moveLine = 0;
						RIGHT_ID = true;
						LEFT_ID = false;
						break;
					case -3:
					case -1:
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
					case -6:
					case -5:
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
					case -7:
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
					case -7:
						is_break=true;
						break;
					case -6:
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
					case -7:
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
					case -6:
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
							STATE = 12;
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
							STATE = 22;
						}
						break;
					case -7:
						backlife = 100;
						STATE=12;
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

}
