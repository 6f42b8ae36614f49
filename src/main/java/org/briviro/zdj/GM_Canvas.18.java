package org.briviro.zdj;

import com.qy.rank.AppState;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Game canvas. Images and menu items are static and loaded only while null, so init and load_Game
 * can be called repeatedly, and a resource loaded by one is reused by the other.
 */
public class GM_Canvas extends Canvas implements Runnable {
    public static int DifficultCount;
    public static boolean IS_PAUSE;
    public static Image Img_Arrow;
    public static Image[] Img_Bird;
    public static Image Img_By;
    public static Image[] Img_CG;
    public static Image Img_ClipMenu;
    public static Image Img_Colon;
    public static Image Img_Difficult;
    public static Image[] Img_Difficulty;
    public static Image Img_Domeover;
    public static Image Img_Dust;
    public static Image Img_Fire;
    public static Image Img_GameScene;
    public static Image Img_Heart;
    public static Image Img_House;
    public static Image Img_Integral;
    public static Image Img_Key;
    public static Image Img_LevelsDigital;
    public static Image Img_LevelsStart;
    public static Image Img_Life;
    public static Image Img_LifeNum;
    public static Image Img_Load;
    public static Image Img_LoadChicken;
    public static Image Img_Loading;
    public static Image[] Img_Map;
    public static Image Img_MapFloor;
    public static Image Img_MapName;
    public static Image[] Img_Menu;
    public static Image Img_Music;
    public static Image Img_NewBest;
    public static Image Img_NewGame;
    public static Image Img_PAUSE;
    public static Image Img_Pause;
    public static Image Img_PauseText;
    public static Image Img_Power;
    public static Image Img_Progress;
    public static Image Img_Prop;
    public static Image Img_Prop11;
    public static Image Img_Role;
    public static Image Img_RoleStart;
    public static Image Img_Role_Dead;
    public static Image Img_Roost;
    public static Image Img_Run;
    public static Image[] Img_Shadow;
    public static Image Img_Shop_E;
    public static Image Img_Shop_Icon;
    public static Image Img_Statistics;
    public static Image Img_Timer;
    public static Image[] Img_Tip;
    public static Image[] Img_Tips;
    public static Image Img_Title;
    public static Image Img_TitleArrow;
    public static Image Img_Up;
    public static Image Img_Up_E;
    public static Image Img_con;
    public static boolean PEN_MUSIC;
    public static int Role_S_Y;
    public static int SCREEN_H;
    public static int SCREEN_W;
    public static byte STATE;
    public static MenuItem aboutItem;
    public static MenuItem continueItem;
    public static int copy_End_Num;
    public static short[] copy_tile_ID;
    public static Image[] fuhuotip;
    public static Image gameover;
    public static int get_KEY;
    public static Image[] guang;
    public static MenuItem helpItem;
    public static boolean is_Difficult;
    public static boolean is_Success;
    public static boolean is_Touch;
    public static MenuItem moreItem;
    public static Image payover;
    public static MenuItem rankItem;
    public static MenuItem soundItem;
    public static Image[] sounds;
    public static MenuItem startItem;
    public static int[] tile_H;
    public static short[] tile_ID;
    public static Image tip;
    public static MenuItem upLoadItem;
    public static Image[] uploading;
    public static boolean IS_MUSIC = true;
    public static boolean noHide = false;
    public static boolean dome;
    public static short Map_ID1;
    public static int ClipMenu;
    public static String[] TXT_HELP;
    GM_Map Map;
    GM_Role Role;
    Map e_Map;
    Image[] help;
    Image[] img_help;
    short[] mapID;
    QYHelp qyhelp;
    boolean CGvisible = false;
    int[] menuSize = {7, 2, 2};
    int[][] indexXY = {{128, 80}, {128, 100}, {128, 135}, {128, 205}, {219, 82}, {373, 84}, {373, 205}};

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
        STATE = 21;
    }

    public void goToRanking() {
        System.out.println("\u8fdb\u5165\u6392\u884c\u699c");
        AppState.showRanking(BriviroActivity.instance);
    }

    public void goToUploading() {
        // Uploads copy_End_Num, the same value the log line prints.
        System.out.println("\u4e0a\u4f20\u79ef\u5206:" + copy_End_Num);
        AppState.uploadScore(BriviroActivity.instance, copy_End_Num);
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
            if (STATE == 12 && !is_Success) {
                STATE = 15;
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
        if (keyCode == -7 && !CGvisible) {
            if (STATE != 12) {
                noHide = true;
                return;
            }
            ClipMenu = 0;
            IS_PAUSE = false;
            STATE = 15;
            if (IS_MUSIC) {
                stopMusic();
            }
        }
        if (keyCode == -6) {
            if (STATE == 1) {
                BriviroActivity.instance.showExit();
                return;
            }
            // In state 22, -6 is passed on as -7. The -7 branch above has already run by this
            // point, so only the mapped key changes.
            if (STATE == 22) {
                keyCode = -7;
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

    public void openBuyFail() {
        // Does nothing if already in state 1. Otherwise init runs before the switch to state 1 and
        // before the game is cleared.
        if (STATE != 1) {
            init();
            STATE = 1;
            clear_Game();
            get_KEY = 0;
        }
    }
}
