package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

// Touch input: the pointer-pressed handling for each game state and the
// pointer-released handling for the map choice and the level screen.
public class GM_Canvas extends Canvas implements Runnable {

	public static boolean IS_MUSIC = true;
	public static boolean IS_WAV = true;
	public static boolean is_auto_Time;
	public static boolean is_Success;
	public static boolean is_Role_Up;
	public static boolean IS_PAUSE;
	public static boolean is_Continue; //是否显示继续
	public static boolean is_choice_Map;
	public static boolean is_Step_RUN;
	public static boolean is_Step_UP;
	public static boolean is_Step_UP1;
	public static boolean is_Step_UP2;
	public static int show;
	public static String pay[];
	public int moveLine = 0;
	public static int SCREEN_W;
	public static int SCREEN_H;
	public static byte STATE;
	public static int IN_MAP;
	public static int PX = -1, PY = -1;
	public static final Font smallFont;
	public static MenuItem startItem, soundItem, rankItem, helpItem,
			moreItem, continueItem, upLoadItem;

	public static long Aotu_timer;
	public static int run_tip1;
	public static int run_tip2;
	public static int Success_count;
	public static int end_Num;
	public static int Map_S_Y;
	public static int Role_S_Y;
	public static int Up_Effect;
	public static int copy_ID;
	public static int copy_demo;
	public static int demo;
	public static int ClipMenu;
	public static int set_vool; //   设置声音        選項
	public static int J2ME = 10;
	public static boolean is_Touch; //   触摸開始
	public static boolean RIGHT_ID;
	public static boolean LEFT_ID;
	public static int get_KEY;
	public static int options;
	public static boolean boolean_lock[][][];
	GM_Map Map;
	GM_Role Role;
	GM_Start StartCopy;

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
					Loading((byte) 11);
				} else if ((is_Touch(x, 206, 267, y, 147, 225))) {
					System.out.println("关卡选择");
					STATE = 24;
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

}
