package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GM_Canvas extends Canvas implements Runnable {
	public static boolean is_Continue = false;

	public static int options = 0;

	boolean CGvisible = false;

	public static int SCREEN_W = 0;

	public static int SCREEN_H = 0;

	public static int run;

	public static long run_Timer;

	public static boolean IS_MUSIC = true;

	public static boolean noHide = false;

	public static int J2ME = 10;

	public static int ANDROID = 20;

	public static boolean IS_PAUSE;

	public static byte STATE;

	public static int copy_ID;

	public static boolean is_Touch;

	public static boolean is_map_KEY;

	public boolean is_run;

	public boolean is_break;

	public static long Game_S_timer;// 总时间

	public static long Game_S_S_timer; // 设定的总秒

	public static long Game_E_M_timer; // 剩余分

	public static long Game_E_S_timer; // 剩余秒

	public static long COPY_Game_E_M_timer; // 存储剩余分

	public static long COPY_Game_Pause_timer; // 存储剩余暂停

	public static boolean is_Try_Key = false;

	public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);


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
				if (STATE != 8)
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

	QYHelp qyhelp;

	protected void showNotify() {
		// noHide skips the music restart for one showNotify only.
		if (noHide) {
			noHide = false;
		} else if (IS_MUSIC && STATE != 15) {
			playMusic(copy_ID);
		}
	}

	protected void paint(Graphics g) {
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
				STATE = 1;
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

	public int moveLine = 0;

	CG cg;

	protected void pointerDragged(int x, int y) {
		if (!IS_PAUSE) {
			TURN_SCREEN(x, y);
			qyhelp.pointerDragged(x, y);
		}
	}

	protected void pointerPressed(int x, int y) {
		if (!is_Touch && !CGvisible) {
			if (10 == J2ME)
				J2ME(x, y);
			qyhelp.pointerPressed(x, y);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (10 == J2ME) {
			J2ME_pointerReleased(x, y);
		} else if (10 == ANDROID) {
			// This path passes the coordinates rotated, as (y, SCREEN_H - x).
			ANDROID_pointerReleased(y, SCREEN_H - x);
		}
		qyhelp.pointerReleased(x, y);
	}
}
