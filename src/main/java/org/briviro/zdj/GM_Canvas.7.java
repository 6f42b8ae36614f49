package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {

    public static int Map_S_Y;
    public static int SCREEN_W;
    public static int SCREEN_H;
    public static final Font font;
    public static final Font smallFont;
    public static boolean is_Cycle_Fram;
    public static byte Sprite_dir;
    public static boolean is_Back_Fram;
    public static Image Img_Shop_Icon;
    public static int options;
    public static Image Img_PAUSE;
    public static final int FONT_H;
    public static int IN_MAP;
    GM_Map Map;
    GM_Role Role;
    public static int temp;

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
    public static Image Img_By;
    public static Image[] guang;
    public static Image Img_Prop;
    public static Image Img_Prop11;
    public static Image Img_Timer;
    public static Image Img_Progress;
    public static Image Img_Role;
    public static Image Img_Life;
    public static Image Img_Pause;
    public static Image Img_Colon;
    public static Image Img_LifeNum;
    public static Image Img_LoadChicken;
    public static Image Img_BackGround;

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
    public static int run_tip1, run_tip2;
    public static boolean is_Flip_XFram;
    public static boolean is_Flip_YFram;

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
    public static Image Img_Scene;
    public static int StartFram;
    public static long Game_E_M_timer;
    public static long Game_E_S_timer;
    public static Image Img_House;
    public static Image Img_Back;
    public static Image Img_Title;
    Sprite Spr;
    public static int[] scene_bg;
    public static String[] helpString;
    public static boolean[][][] boolean_lock;
    Map e_Map;
    QYHelp qyhelp;
    public boolean is_break;

}
