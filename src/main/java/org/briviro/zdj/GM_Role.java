/*
 * Holds the player role's position, velocity and acceleration, and draws it as a red square. Each
 * setter does one step of simple motion: it adds acceleration to velocity, or velocity to a
 * position total. Callers choose which axes advance each frame and in what order.
 */
package org.briviro.zdj;

import javax.microedition.lcdui.Graphics;

public class GM_Role {
    public int Role_State;
    public final int Role_state_0 = 0;
    public final int Role_state_1 = 1;
    public final int Role_state_2 = 2;
    public final int Role_state_3 = 3;
    public final int Role_state_4 = 4;

    public int Role_State_1_State;
    public final int Role_State_1_State_0 = 0;
    public final int Role_State_1_State_1 = 1;
    public final int Role_State_1_State_2 = 2;


    public int Role_State_2_State;

    public int Role_Life;    //剩余生命值

    public int Role_S_X;
    public int Role_S_Y;

    public int Role_C_X;
    public int Role_C_V0;

    public int Role_V0_X;
    public int Role_V0_Y;

    public int Role_VT_X;

    public int Role_A_X;
    public int Role_A_Y;
    public int Role_fact_Y;

    public int Role_S_W;
    public int Role_S_H;

    public int Role_PROP0;
    public int Role_PROP1;

    public int Role_UP;

    public int Role_UP_Count;

    public GM_Role(int v0_x, int vt_x) {
        Role_V0_X = v0_x;
        Role_VT_X = vt_x;
        // Starting life is one more than SendMessage.RMS_1, so an RMS_1 of 0 gives one life.
        Role_Life = 1 + SendMessage.RMS_1;
        Role_S_X = 144;
        // The role starts 30 pixels below the vertical centre; a SCREEN_H of 320 gives 190.
        Role_S_Y = (GM_Canvas.SCREEN_H >> 1) + 30;
        Role_S_W = 16;
        Role_S_H = 16;
    }


    public void drawRole(Graphics g) {
        g.setColor(0xff0000);
        // The square is drawn ahead of the position by the current velocity, at a fixed 10x10 size
        // rather than Role_S_W by Role_S_H.
        g.fillRect(Role_S_X + Role_V0_X, Role_S_Y + Role_V0_Y, 10, 10);
    }


    public int getRole_X() {
        return Role_S_X;
    }

    public int getRole_Y() {
        return Role_S_Y;
    }

    public void setC_Map_Role_X() {
        Role_C_X += Role_V0_X;
    }

    public void setRole_V0_X() {
        // The limit is checked before adding, so speed can overshoot: 21 plus an acceleration of 4
        // gives 25, and the speed then stops growing.
        if (Role_V0_X < 22)
            Role_V0_X += Role_A_X;
    }

    public void setRole_V0_Y() {
        Role_V0_Y += Role_A_Y;
    }

    public void setRole_X() {
        Role_S_X += Role_V0_X;
    }

    public void setRole_Y() {
        Role_S_Y += Role_V0_Y;
    }

    public void setRole_fact_Y() {
        Role_fact_Y = Role_fact_Y + Role_V0_Y;
    }

}
