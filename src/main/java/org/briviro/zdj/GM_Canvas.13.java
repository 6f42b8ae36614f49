package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;

/**
 * Canvas whose static fields hold the whole game state; collideRoleMap advances the role and map
 * by one frame.
 */
public class GM_Canvas extends Canvas implements Runnable {

	public static long Aotu_timer;

	public static int IN_MAP;

	public static boolean IS_PAUSE;

	public static int LevelsDiff;

	public static int[] Map_H;

	public static short Map_ID;

	public static int[] Map_W;

	// 用来判断当前关卡是否新记录
	public static boolean New_Best;

	public static int Now_Map_S_X, Now_Map_S_Y;

	public static int Randomtask, Randomtask1, RandomtaskY, RandomtaskY1;

	public static long Role_Life_timer;

	public static int Role_S_Y;

	public static int Role_State_boolean1, Role_State_boolean2;

	public static int SCREEN_H;

	public static int SCREEN_W;

	public static byte STATE;

	public static int Success_Y;

	public static int Up_Effect;

	public static int amplification;

	public static int change_BF;

	public static int change_BF_A;

	public static int copyOptions;

	public static int copy_Die_I;

	public static int copy_End_Num;

	public static int copy_Last, copy_Last1;

	public static int copy_Map_S_X, copy_Map_S_Y;

	public static int copy_get_Step;

	public static int copy_map_Y, copy_next_map_Y;

	public static int end_Num;

	public static int get_Step, get_Step_Behind, get_Step_Front;

	public static boolean is_Back;

	public static boolean is_Continue;

	public static boolean is_Die;

	public static boolean is_Map_Num;

	public static boolean is_Right;

	public static boolean is_Step[];

	public static boolean is_Step_Behind, is_Step_D, is_Step_Front, is_Step_Now;

	public static boolean is_Step_RUN, is_Step_UP, is_Step_UP1, is_Step_UP2;

	public static boolean is_Success;

	public static boolean is_auto_Time;

	public static boolean is_auto_run1;

	public static boolean is_copy_Behind;

	public static boolean is_timer_Life;

	public static int map_Tile_State;

	public static int options;

	public static int sent_next_now_W;

	public static int shake_Max, shake_Min;

	public static int tile_H[];

	public static boolean IS_WAV = true;

	public static byte IF_STATE = 0;

	public static int[] scene_bg;

	public static boolean dome;

	public static long Game_E_M_timer;

	public static long Game_E_S_timer;

	public static int copyLevelsDigitalNum;

	public static int LevelsDigitalNum;

	public static boolean boolean_maplock[];

	// 关卡锁定
	public static boolean boolean_lock[][][];

	public static int copy_end_Num[][][];

	public static int Success_Count;

	GM_Map Map;

	GM_Role Role;

	Sprite Spr;

	Sprite Spr_Bird[];

	Sprite Spr_Heart;

	GM_Start StartCopy;

	Map e_Map;

	boolean isBackMap;

	public int backlife = 100;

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
									IN_MAP++;
									// IN_MAP stays at 3 or below, so finishing the last map
									// unlocks map 3's first level again.
									if (IN_MAP >= 4) {
										IN_MAP = 3;
									}
									isBackMap = true;
									boolean_maplock[IN_MAP] = true;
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
					STATE = 27;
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
							STATE = 18;
							Role_State_boolean1 = 0;
						} else {
							if (!SendMessage.is_BBX) {
								initData();
								is_Continue = false;
							}
							STATE = 18;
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
									j = (int) e_Map.tileW / e_Map.tileW;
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

			// is_copy_Behind means standing. It is false past the map's end, or when the feet are
			// below the ground of both edge columns and near the step row.
			if (((Role.Role_S_X - Map.Map_S_X) / e_Map.tileW >= tile_H.length && (Role.Role_S_X
					- Map.Map_S_X)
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
}
