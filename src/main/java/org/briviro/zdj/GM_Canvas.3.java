package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Drawing of the map choice, scene choice, continue, game over and revive screens.
public class GM_Canvas extends Canvas implements Runnable {
    public static int DifficultCount; //定时器
    public static int IN_MAP; //所在地图的序号
    public static Image Img_Arrow; //箭头
    public static Image Img_Back;
    public static Image Img_BackGround;
    public static Image[] Img_Bird;
    public static Image Img_By;
    public static Image Img_Colon;
    public static Image Img_Difficult;  //提速挑战
    public static Image[] Img_Difficulty;
    public static Image Img_Dust;
    public static Image Img_GameScene;  //选择关卡的背景框
    public static Image Img_Heart;
    public static Image Img_House;
    public static Image Img_Integral;
    public static Image Img_LevelsDigital;
    public static Image Img_LevelsStart;
    public static Image Img_Life;
    public static Image Img_LifeNum;  //里面的数字图片
    public static Image Img_LoadChicken;
    public static Image[] Img_Map;
    public static Image Img_Power;
    public static Image Img_Progress;
    public static Image Img_Prop11;
    public static Image Img_Role;
    public static Image Img_RoleStart;  //灰尘
    public static Image Img_Role_Dead;
    public static Image Img_Roost;
    public static Image Img_Scene;   //游戏中的地图背景框，用于移动
    public static Image Img_Scene1;
    public static Image[] Img_Shadow;  //游戏中角色下落时的倒影
    public static Image Img_Timer;//计时时间
    public static Image Img_Up;
    public static Image Img_Up_E;
    public static int LifeCount;
    public static short Map_ID;
    public static int Map_S_Y;
    public static int PowerCount;
    public static int Randomtask; //随机数
    public static int Randomtask1;
    public static int RandomtaskY;
    public static int RandomtaskY1;
    public static long Role_Auto_num;
    public static int Role_State_boolean1;
    public static long Role_timer_num;
    public static int SCREEN_H;
    public static int SCREEN_W;
    public static int backImg_X;  //背景图片的X坐标
    public static int copyOptions;
    public static int copy_Last1;
    public static int copy_Map_S_X;
    public static Image[] fuhuotip;
    public static Image gameover;
    public static boolean is_Continue;
    public static boolean is_Continue_STATE;  //定义继续游戏
    public static boolean is_Difficult;
    public static boolean is_Role_Up;
    public static boolean is_Success;
    public static boolean is_choice_Map;
    public static boolean is_drawLife;
    public static boolean is_drawPower;
    public static boolean is_map_KEY;
    public static int options;
    public static int shadow_Y;
    public static int[] tile_H;
    public static Image tip;
    public static byte IF_STATE = 0;
    public static int[] scene_bg;
    public static long Game_E_M_timer;
    public static long Game_E_S_timer;
    public static int copyLevelsDigitalNum;
    public static int LevelsDigitalNum;
    public static int LevelsStartNum;
    public static int StartFram;  //精灵帧动画的帧数
    public static byte Sprite_dir;
    public static boolean[] boolean_maplock;
    public static boolean[][][] boolean_lock; //选择关卡时对记录的判断
    public static boolean is_Cycle_Fram;
    public static boolean is_Flip_XFram;
    public static boolean is_Flip_YFram;
    public static boolean is_Back_Fram;
    public static final Font font;
    public static final Font smallFont;
    public static final int FONT_H;
    public static int[][][] copy_end_Num; //分数
    GM_Map Map;
    GM_Role Role;
    Sprite Spr;
    Sprite[] Spr_Bird;
    Sprite[] Spr_Dust;
    Sprite Spr_Heart;
    Sprite[] Spr_Start;
    Sprite Spr_Up;
    GM_Start[] Start;
    GM_Start[] Start2;
    GM_Start StartCopy;
    Map e_Map;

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
            Loading((byte) 11);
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
                    Spr_Start[i].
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

}
