package org.briviro.zdj;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GM_Canvas extends Canvas implements Runnable {
    public static int SCREEN_W;
    public static int SCREEN_H;

    public static Image Img_RoleStart;

    public static int New_Num = 0;

    GM_Start[] Start3;

    Random task = new Random();

    /**
     * Draws Start3 in stride-5 groups chosen by New_Num, and advances j once for every draw.
     * Start3 and each of its entries must be non-null.
     */
    void drawNewBestStart(Graphics g) {

        for (int i = 0; i < Start3.length; i++) {
            if (Start3[i].i > 4) {
                // Respawn runs before drawing, so a fresh entry is drawn this frame with i reset
                // to 0. ">>> 1" clears the sign bit, so the modulo is 0..159 and 0..39. For
                // example, on a 240x320 screen x falls in 50..209 and y in 100..139.
                Start3[i] = new GM_Start((task.nextInt() >>> 1) % 160 + (SCREEN_W >> 1) - 70, (task.nextInt() >>> 1) % 40 + (SCREEN_H >> 1) - 60);
                Start3[i].i = 0;
            }
        }

        int len = Start3.length;

        // Draws the group that starts at New_Num. It draws nothing once New_Num reaches len.
        for (int i = New_Num; i < len; i += 5) {
            Start3[i].j++;
            Start3[i].drawStart1(g, Img_RoleStart, true);
        }

        // For New_Num = 4k this adds groups k-1 down to 0. For example, New_Num 12 adds groups 2,
        // 1 and 0, so an entry can be drawn, and have j advanced, several times in one frame.
        switch (New_Num) {
        case 4:
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 8:
            for (int i = 1; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }            
            break;
        case 12:
            for (int i = 2; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }            
            break;
        case 16:
            for (int i = 3; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 20:
            for (int i = 4; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 24:
            for (int i = 5; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 4; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 28:
            for (int i = 6; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 5; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 4; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        case 32:
            for (int i = 7; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 6; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 5; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 4; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 3; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 2; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 1; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            for (int i = 0; i < len; i += 5) {
                Start3[i].j++;
                Start3[i].drawStart1(g, Img_RoleStart, true);
            }
            break;
        default:
            break;
        }
        
        // Draws the group starting at New_Num / 2, for example group 6 when New_Num is 12.
        for (int i = (New_Num >> 1); i < len; i += 5) {
            Start3[i].j++;
            Start3[i].drawStart1(g, Img_RoleStart, true);
        }

        // New_Num steps 0, 4, ... 32 and then wraps to 0, so the pattern repeats every 9 calls. It
        // is static, so every instance shares it.
        New_Num += 4;
        
        if (New_Num > 32) {
            New_Num = 0;
        }

    }

  
    /**
     * These are scratch values overwritten on every drawNumber call. They only hold meaning during
     * a call.
     */
    String buff;

    int fw, ch;


    /**
     * img is a strip of 10 equal-width cells, with digit d in cell d. Each glyph is shown by
     * shifting the strip left and clipping to one cell. For example, with a 100-px strip fw is 10,
     * and '3' is drawn at x-30 and clipped to x..x+9.
     */
    void drawNumber(Graphics g, Image img, int num, int x, int y) {
        buff = Integer.toString(num);
        fw = img.getWidth() / 10;
        for(int i = 0; i < buff.length(); i++) {
            g.setClip(x, y, fw, img.getHeight());

            if (buff.charAt(i) == '-') {
                // A minus sign uses cell index 10.
                g.drawImage(img, x - fw*10, y, 0);
                x += fw;
            } else {
                ch = buff.charAt(i)-'0';
                g.drawImage(img, x - fw*ch, y, 0);
                x += fw;
            }
        }
        // Runs after the loop, because otherwise the last glyph's clip would still confine later
        // drawing.
        setClip(g);
    }
}
