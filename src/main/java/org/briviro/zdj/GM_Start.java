/*
 * Plays a start animation through Spr_Start[0] to Spr_Start[4], drawn at a stored position shifted
 * by a random jitter. spriteIndex steps forward only when the caller passes advance true and
 * frameCounter is a multiple of 6 in drawStart, or of 3 in drawStart1. Once spriteIndex passes 4,
 * nothing is drawn and frameCounter is reset to 1. drawStart also picks a new jitter and offsets
 * by mapY. Separate setters add acceleration to velocity and velocity to position.
 */
package org.briviro.zdj;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Start {
    public int Start_State;
    public final int Start_state_0 = 0;
    public final int Start_state_1 = 1;
    public final int Start_state_2 = 2;
    public final int Start_state_3 = 3;
    public final int Start_state_4 = 4;

    public int Start_State_1_State;
    public final int Start_State_1_State_0 = 0;
    public final int Start_State_1_State_1 = 1;
    public final int Start_State_1_State_2 = 2;


    int spriteIndex;

    Random random = new Random();

    public int Start_S_X;
    public int Start_S_Y;

    /**
     * These copies keep the constructor position after Start_S_X and Start_S_Y have moved.
     */
    public int Copy_Start_S_X;
    public int Copy_Start_S_Y;
    public int Start_V0_X;
    public int Start_V0_Y;

    public int Start_VT_X;

    public int Start_A_X;
    public int Start_A_Y;
    public int jitterX;
    public int jitterY;

    public GM_Start(int s_x, int s_y) {
        Start_S_X = s_x;
        Start_S_Y = s_y;
        Copy_Start_S_X = s_x;
        Copy_Start_S_Y = s_y;
    }

    int frameCounter = 1;

    void drawStart(Graphics g, Image Img_Start, boolean advance, int mapY) {
        if (spriteIndex > 4) {
            frameCounter = 1;
        } else {
            // random jitter of the drawing position
            if (frameCounter % 4 == 0 && advance) {
                // Shifting right by one makes the value non-negative, so % 20 gives 0 to 19 and
                // the jitter runs from -10 to 9 pixels.
                jitterX = ((random.nextInt() >>> 1) % 20) - 10;
                jitterY = ((random.nextInt() >>> 1) % 20) - 10;
            }
            (GM_MIDlet.canvas.Spr_Start[spriteIndex]).sprite_setAction(spriteIndex, 0 < 4 - spriteIndex ? 0 : 4 - spriteIndex, GM_Canvas.Sprite_dir, GM_Canvas.is_Cycle_Fram, GM_Canvas.is_Back_Fram);
            GM_MIDlet.canvas.Spr_Start[spriteIndex].setDir(GM_Canvas.Sprite_dir);
            g.setColor(0xffffffff);
            (GM_MIDlet.canvas.Spr_Start[spriteIndex]).drawSprite(g, Start_S_X + jitterX, Start_S_Y + jitterY + mapY, GM_Canvas.is_Cycle_Fram, GM_Canvas.is_Flip_XFram, GM_Canvas.is_Flip_YFram, GM_Canvas.Img_RoleStart);
            if (frameCounter % 6 == 0 && advance)
                spriteIndex++;
        }

    }

    /**
     * The jitter is not refreshed here, so the last jitterX and jitterY from drawStart still apply.
     */
    void drawStart1(Graphics g, Image Img_Start, boolean advance) {
        if (spriteIndex > 4) {
            frameCounter = 1;
        } else {
            (GM_MIDlet.canvas.Spr_Start[spriteIndex]).sprite_setAction(spriteIndex, 0 < 4 - spriteIndex ? 0 : 4 - spriteIndex, GM_Canvas.Sprite_dir, GM_Canvas.is_Cycle_Fram, GM_Canvas.is_Back_Fram);
            GM_MIDlet.canvas.Spr_Start[spriteIndex].setDir(GM_Canvas.Sprite_dir);
            g.setColor(0xffffffff);
            (GM_MIDlet.canvas.Spr_Start[spriteIndex]).drawSprite(g, Start_S_X + jitterX, Start_S_Y + jitterY, GM_Canvas.is_Cycle_Fram, GM_Canvas.is_Flip_XFram, GM_Canvas.is_Flip_YFram, GM_Canvas.Img_RoleStart);
            if (frameCounter % 3 == 0 && advance)
                spriteIndex++;
        }

    }


    public int getRole_X() {
        return Start_S_X;
    }

    public int getRole_Y() {
        return Start_S_Y;
    }

    public void setRole_V0_X() {
        // The limit is tested before adding, so with Start_A_X of 3 a speed of 10 becomes 13 and
        // then stops growing.
        if (Start_V0_X <= 10)
            Start_V0_X += Start_A_X;
    }

    public void setRole_V0_Y() {
        // The clamp runs before the add, so the speed can end at 16 plus Start_A_Y.
        if (Start_V0_Y > 16) Start_V0_Y = 16;
        Start_V0_Y += Start_A_Y;
    }

    public void setRole_X() {
        Start_S_X += Start_V0_X;
    }

    public void setRole_Y() {
        Start_S_Y += Start_V0_Y;
    }


}
