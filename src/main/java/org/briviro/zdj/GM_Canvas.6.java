package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
    public static int SCREEN_W, SCREEN_H;
    public static int temp, ClipMenu;
    public static boolean is_Cycle_Fram, is_Flip_XFram, is_Flip_YFram, is_Back_Fram, is_Role_Up;
    public static byte Sprite_dir;
    public static int backImg_X;
    public static Image Img_RoleStart, Img_LoadChicken, Img_PauseText, Img_ClipMenu, Img_Life, Img_LifeNum,
            Img_Scene, Img_Progress, Img_Timer, Img_Colon, Img_Run;
    public static int shadow_Y;
    public static Image[] Img_Shadow;
    public static short Map_ID;
    public static boolean is_Success;
    public static int[] price;
    public static long Game_E_M_timer, Game_E_S_timer;
    public static int Map_S_Y;
    public static Image Img_Role, Img_Role_Dead;

    GM_Map Map;
    GM_Role Role;
    public static int copy_Map_S_X, copy_Last1;
    GM_Start[] Start;
    public static int StartFram;
    Sprite[] Spr_Dust;
    public static Image Img_Dust;
    Sprite Spr_Up, Spr;
    public static Image Img_Up, Img_Up_E, Img_Heart, Img_By, Img_House;

    public static Image Img_Shop, Img_Shop_E, Img_Key, payover, Img_Prop, Img_Pause, Img_Power,
            Img_Shop_Icon, Img_Difficult, Img_Roost;
    Map e_Map;
    public static final Font font, smallFont;
    public static int[] tile_H;
    public static int shop;
    public static int[] scene_bg;
    public static boolean RIGHT_ID, LEFT_ID, is_Difficult;
    public static String[] pay;
    public static int ID1, ID2;
    public static Image[] guang; // 光影效果
    public static Image[] Img_Bird;
    public static int IN_MAP, LifeCount, PowerCount;
    public static boolean is_drawLife, is_drawPower;
    public static Image Img_Prop11;
    Sprite[] Spr_Start, Spr_Bird;
    GM_Start[] Start2;
    GM_Start StartCopy;
    public static int Randomtask, RandomtaskY, Randomtask1, RandomtaskY1;
    Sprite Spr_Heart;
    public static long Role_timer_num, Role_Auto_num;
    public static int Role_State_boolean1, DifficultCount;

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
                // The loop runs to Spr_Dust.length, so Start2 and Spr_Start must be at least that
                // long.
                if (Start2[i] != null) {
                    Spr_Start[i].sprite_setAction(0, 0, Sprite_dir, is_Cycle_Fram, is_Back_Fram);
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
}
