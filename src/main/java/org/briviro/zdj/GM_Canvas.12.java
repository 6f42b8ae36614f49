package org.briviro.zdj;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
    public static byte BREAK_THE_NEXT_STATE = 0;
    public static byte STATE;
    public static int IN_MAP = 0, options = 0, demo = 0, copy_demo = 0, PX = -1, PY = -1, LevelsDigitalNum;
    public static Image Img_Bird[], Img_Shadow[], Img_Tip[], Img_Tips[], Img_By, Img_Role, Img_Pause, Img_Prop, Img_Scene1, Img_Key, Img_Statistics, Img_ClipMenu, Img_House, Img_RoleStart, Img_Role_Dead, Img_Shop, Img_Shop_E, Img_PauseText, Img_Up, Img_Up_E, Img_Heart, Img_NewBest, Img_Power, Img_Difficult, Img_Roost, Img_LifeNum, Img_Colon, Img_Shop_Icon, Img_Life, Img_Progress, Img_Timer, Img_Dust, Img_Fire, Img_Run, Img_Scene;
    GM_Start Start[], Start1[], Start2[], Start3[];
    public static int scene_bg[];

    /**
     * Switches to state 23 and stores the state to enter after loading.
     */
    void Loading(byte nextState) {
        STATE = 23;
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

    public static boolean is_Create = false,
            is_Continue = false;
    public static boolean is_Step[];
    public static int Map_W[], Map_H[];
    public static short tile_ID[], get_tile_ID[][];
    public static int tile_H[], start_X[], start_Y[];
    short mapID[];// 0底层 1中层
    Animation AI, AI_Dust, AI_Start;
    Sprite Spr, Spr_Dust[], Spr_Start[];
    Map e_Map; //物件地图
    GM_Map Map;// 地图
    GM_Role Role;
    public static boolean[][][] boolean_lock;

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
            if (STATE != 9) {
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
     * Coins come from a base plus n1, n5*5 and a bonus, then scaled. The base is difficult*10 when
     * n3 is 1, else (difficult+1)*10. The bonus is +20 when n3 and n4 are both 1 and +10 when only
     * one is. Example: difficult=2, n1=3, n5=1, n3=1, n4=0, n=2 gives v=20+3+5+10=38 and returns
     * 38*2*10=760.
     */
    int calculation(int n, int n1, int difficult, int n3, int n4, int n5) {
        int v;
        v = n3 == 1 ? n4 == 1
                ? (n3 == 1 ? (difficult + 1 - 1) * 10 : (difficult + 1) * 10) + n1 + n5 * 5 + 20
                : (n3 == 1 ? (difficult + 1 - 1) * 10 : (difficult + 1) * 10) + n1 + n5 * 5 + 10
                : n4 == 1 ? (n3 == 1 ? (difficult + 1 - 1) * 10 : (difficult + 1) * 10) + n1 + n5 * 5 + 10
                : (n3 == 1 ? (difficult + 1 - 1) * 10 : (difficult + 1) * 10) + n1 + n5 * 5;//金币数
        // The multiplier gets an extra 10 only when n4 is 1.
        int v1 = n4 == 1 ? n + 10 : n;//倍数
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

}
