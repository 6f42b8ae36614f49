/*
 * Draws a help screen made of selectable menu boxes next to a content area, in one of two layouts
 * chosen by is_heng, and handles pointer input for it. Entries below img_help.length show a
 * picture and a cycling sequence of overlay images. The overlay indices for an entry come after
 * those of all earlier entries. Later entries show text from str_help, wrapped into lines that the
 * user scrolls by dragging. pointerPressed or setIndex selects an entry, drawHelp is called every
 * frame, and pointerDragged updates the shared offset smsMove1 and the indicator position tiaoY
 * that drawing reads.
 */
package org.briviro.zdj;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class QYHelp {
    Image[] img_help;
    String str_help[];
    Image[] img_helpStr;
    /**
     * Holds the x,y position for each overlay image, indexed the same way as img_helpStr.
     */
    int[][] indexXY;
    /**
     * Holds the number of overlay frames for each picture entry; getMenuSize sums these to find
     * where an entry's frames start.
     */
    int[] menuSize;
    String[] menu;
    static Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL,
	    Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static Font bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
	    Font.SIZE_MEDIUM);
    String[] lst_string;// 分行后的文字
    /**
     * Gap in pixels between neighbouring menu boxes, added to the box size when stepping from one
     * box to the next.
     */
    int jg = 8;
    Image[] img_kuang;
    /**
     * index is the selected menu entry; helpIndex is the current overlay within that entry's
     * frames.
     */
    int index, helpIndex;
    /**
     * Number of drawHelp calls per overlay frame; it is used as a modulus, so it must not be zero.
     */
    int timeJG;
    int WIDTH, HEIGHT;
    int add;
    int tempY = 54, tempX = 13;
    boolean is_heng;// 是否横显
    public int tiaoY;// 箭头Y坐标
    int fontLength = 10;// 一屏显示的行数
    int imgX=124, imgY=45;
    public int tiaoX=457,tiaoY1=68,tiaoY2=236;

    public QYHelp(boolean is_heng, int WIDTH, int HEIGHT, String[] menu,
	    Image[] img_help, String[] str_help, Image[] img_helpStr,
	    int[][] indexXY, int[] menuSize, int timeJG) {
	this.WIDTH = WIDTH;
	this.HEIGHT = HEIGHT;
	this.is_heng = is_heng;
	this.menu = menu;
	this.img_help = img_help;
	this.str_help = str_help;
	this.img_helpStr = img_helpStr;
	this.indexXY = indexXY;
	this.menuSize = menuSize;
	this.timeJG = timeJG;
	// Slot 0 is drawn as the full-screen background, slot 1 as an unselected box and slot 2 as the
	// selected box.
	img_kuang = new Image[3];
	for (int i = 0; i < img_kuang.length; i++) {
	    try {
		if (is_heng) {
		    img_kuang[i] = Image.createImage("/kuang" + i + ".png");
		} else {
		    img_kuang[i] = Image.createImage("/kuang" + i + "_shu.png");

		}
		img_tiao = Image.createImage("/tiao.png");
	    } catch (Exception e) {
	    }
	}
	// Each layout uses fixed pixel positions for the boxes, the content area and the scroll
	// indicator track.
	if (is_heng) {// 横菜单
	    fontLength = 12;
	    tempX = 13;
	    tempY = 60;
	    imgX=124;
	    imgY=51;
	    tiaoX=457;
	    tiaoY1=68;
	    tiaoY2=236;
	} else {
	    // Centres the row of boxes: with WIDTH 480, box width 40, three entries and jg 8,
	    // (480-120-16)>>1 gives 172.
	    tempX = (WIDTH - img_kuang[1].getWidth() * menu.length - jg
		    * (menu.length - 1)) >> 1;
	    tempY = 13;
	    imgX=45;
	    imgY=124;
	    fontLength = 19;
	    tiaoX=261;
	    tiaoY1=148;
	    tiaoY2=416;
	}
    }

    // 按分隔符和最大宽度把文字拆成多行
    private String[] parseTxt(String txt, int maxWidth, Font font, char c) {
		// Resets both scroll offsets so newly parsed text starts at its first line.
		smsMove2=smsMove1=0;
		Vector v = new Vector();
		int length = txt.length();
		int begin = 0;
		int count = 0;
		boolean ok = false;
		while (begin < length) {
			// A delimiter at the start of a line adds an empty line, so consecutive delimiters
			// each give a blank line.
			if (txt.charAt(begin) == c) {
				v.addElement("");
				begin++;
				continue;
			}
			// Because count starts at 1, a single character wider than maxWidth still becomes its
			// own line instead of looping forever.
			count = 1;
			ok = false;
			while (true) {
				if (begin + count < length) {
					if (txt.charAt(begin + count) == c) {
						// The delimiter ends the line and is skipped. For "ab\n" this yields only
						// "ab": the trailing delimiter is consumed and adds no empty line.
						v.addElement(txt.substring(begin, begin + count));
						ok = true;
						begin += count + 1;
						break;
					}
					// The line breaks before the character that would overflow maxWidth.
					if (font.charsWidth(txt.toCharArray(), begin, count + 1) > maxWidth) {
						v.addElement(txt.substring(begin, begin + count));
						begin += count;
						ok = true;
						break;
					}
					count++;
				} else {
					break;
				}
			}
			// Reaching the end of the text without a break makes the rest the last line.
			if (!ok) {
				v.addElement(txt.substring(begin));
				break;
			}
		}
		int size = v.size();
		String[] strings = new String[size];
		for (int k = 0; k < size; k++) {
			strings[k] = (String) v.elementAt(k);
		}
		return strings;
	}

    public void drawAbout(Graphics g, int x, int y, int line, String[] s) {
	// Clips the text to line rows. A negative smsMove1 shifts the text up, and rows outside the
	// clip stay hidden.
	g.setClip(x, y, WIDTH , smallFont.getHeight() * line);
	for (int i = 0; i < s.length; i++) {
	    g.drawString(s[i], x, y + smallFont.getHeight() * i + smsMove1,
		    Graphics.LEFT | Graphics.TOP);
	}
    }

    public void drawHelp(Graphics g) {
	if (is_heng) {
	    drawHelpHeng(g);
	} else {
	    drawHelpShu(g);
	}
    }

    public void drawHelpHeng(Graphics g) {
	g.drawImage(img_kuang[0], 0, 0, Graphics.LEFT | Graphics.TOP);
	g.setFont(bigFont);
	g.setColor(0xffffff);
	for (int i = 0; i < menu.length; i++) {
	    if (index == i) {
		g.drawImage(img_kuang[2], tempX, tempY
			+ (img_kuang[1].getHeight() + jg) * i,
			Graphics.LEFT | Graphics.TOP);
	    } else {
		g.drawImage(img_kuang[1], tempX, tempY
			+ (img_kuang[1].getHeight() + jg) * i,
			Graphics.LEFT | Graphics.TOP);
	    }
	    g.drawString(menu[i], tempX + 4, tempY + (img_kuang[1].getHeight()
		    + jg)
		    * i + 4, Graphics.LEFT | Graphics.TOP);
	}
	if (index < img_help.length) {
	    g.drawImage(img_help[index], imgX, imgY, Graphics.LEFT
		    | Graphics.TOP);
	    // Global overlay index is helpIndex plus the frames of earlier entries. With menuSize
	    // {3,2}, index 1 and helpIndex 1, this gives 4.
	    g.drawImage(img_helpStr[helpIndex + getMenuSize()],
		    indexXY[helpIndex + getMenuSize()][0],
		    indexXY[helpIndex + getMenuSize()][1],
		    0);
	    add++;
	    // Advances on every timeJG-th frame and wraps after the entry's last frame. With timeJG 5,
	    // frames 5 and 10 reach helpIndex 1 and 2.
	    if (add % timeJG == 0) {
		helpIndex++;
		if (helpIndex > menuSize[index] - 1) {
		    helpIndex = 0;
		}
	    }

	} else {
	    g.setFont(smallFont);
	    drawAbout(g, imgX+4, imgY+5, fontLength, lst_string);
	    g.setClip(0, 0, WIDTH, HEIGHT);
	    // The indicator appears only when there are more lines than fit on one screen.
	    if (lst_string.length > fontLength) {
		g.drawImage(img_tiao, tiaoX, tiaoY, Graphics.LEFT | Graphics.TOP);
	    }
	}
    }

    public void drawHelpShu(Graphics g) {
	g.drawImage(img_kuang[0], 0, 0, Graphics.LEFT | Graphics.TOP);
	g.setFont(bigFont);
	g.setColor(0xffffff);
	for (int i = 0; i < menu.length; i++) {
	    if (index == i) {
		g.drawImage(img_kuang[2], tempX + (img_kuang[1].getWidth() + jg)* i, tempY,
			Graphics.LEFT | Graphics.TOP);
	    } else {
		g.drawImage(img_kuang[1], tempX + (img_kuang[1].getWidth() + jg)* i, tempY,
			Graphics.LEFT | Graphics.TOP);
	    }
	    // Draws the label one character per row, stacked at bigFont height.
	    for (int j = 0; j < menu[i].length(); j++) {
		g.drawString("" + menu[i].charAt(j), tempX+ 6 + (img_kuang[1].getWidth() + jg) * i, tempY + 4
			+ bigFont.getHeight() * j, Graphics.LEFT | Graphics.TOP);
	    }
	}
	if (index < img_help.length) {
	    g.drawImage(img_help[index], imgX, imgY, Graphics.LEFT
		    | Graphics.TOP);
		g.drawImage(img_helpStr[helpIndex + getMenuSize()],
			indexXY[helpIndex + getMenuSize()][0],
			indexXY[helpIndex + getMenuSize()][1], 0);
	    add++;
	    if (add % timeJG == 0) {
		helpIndex++;
		if (helpIndex > menuSize[index] - 1) {
		    helpIndex = 0;
		}
	    }
	} else {
	    g.setFont(smallFont);
	    drawAbout(g, imgX+4, imgY+5, fontLength, lst_string);
	    g.setClip(0, 0, WIDTH, HEIGHT);
	    if (lst_string.length > fontLength) {
		g.drawImage(img_tiao, tiaoX, tiaoY, Graphics.LEFT | Graphics.TOP);
	    }
	}
    }

    public int getMenuSize() {
	int add = 0;
	for (int i = 0; i < index; i++) {
	    add += menuSize[i];
	}
	return add;
    }

    //判断是否按在一个矩形内
    public boolean getPointer(int x, int y, int x1, int y1, int w, int h) {
		// Bounds are inclusive, so a hit counts up to and including x1+w and y1+h.
		if ((x >= x1 && x <= x1 + w) && (y >= y1 && y <= y1 + h)) {
			return true;
		}
		return false;
	}
	/**
	 * smsMove1 is the current offset (zero or negative), smsMove2 is the offset at the press, and
	 * oldY is the y position at the press.
	 */
	int smsMove1, smsMove2, oldY;
	boolean is_pointer,tempB;
	public void pointerDragged(int x, int y){
		if (is_pointer) {
			smsMove1 = smsMove2 -(oldY- y);
			// Clamps the offset to 0 at the top and to -(lines-fontLength)*lineHeight at the
			// bottom. For example, 20 lines, fontLength 12 and a line height of 16 give a limit of
			// -128.
			if (smsMove1 > 0) {
				smsMove1 = 0;


			} else if (-smsMove1 > (lst_string.length - fontLength)* smallFont.getHeight()) {
				smsMove1 = -(lst_string.length - fontLength)* (smallFont.getHeight());
				tempB=true;

			}
			float j=(lst_string.length - fontLength)* (smallFont.getHeight());
			 
			// Maps the offset proportionally onto tiaoY1..tiaoY2. With a limit of 128, an offset
			// of -64 gives 68+168/128*64=152. tempB pins the indicator exactly to the bottom when
			// the offset is clamped.
			tiaoY=tiaoY1+(int)((tiaoY2-this.tiaoY1)/j*Math.abs(smsMove1));
			if(tempB)tiaoY=tiaoY2;
			tempB=false;
		}
	}
    public void pointerPressed(int x, int y) {
	for (int i = 0; i < menu.length; i++) {
	    if(is_heng){
		if (getPointer(x, y, tempX, tempY + (img_kuang[1].getHeight()+ jg)* i, img_kuang[1].getWidth(), img_kuang[1] .getHeight())){
		    if (i != index) {
			if (i >= img_help.length) {
			    lst_string = parseTxt(str_help[i - img_help.length], 325, smallFont,'\n');
			    tiaoY=tiaoY1;//　箭头Y的坐标
			}
			
			add = 0;
			helpIndex = 0;
			index = i;
		    }
		    // A press on any box returns here, even the selected one, so it never starts a scroll.
		    return;
		}
	    }else{
		if (getPointer(x, y,tempX+ (img_kuang[1].getWidth() + jg)* i, tempY, img_kuang[1].getWidth(), img_kuang[1] .getHeight())){
		    if (i != index) {
			if (i >= img_help.length) {
			    if(is_heng){
				lst_string = parseTxt(str_help[i - img_help.length], 325, smallFont,'\n');
			    }
			    else{
				lst_string = parseTxt(str_help[i - img_help.length], 210, smallFont,'\n');
			    }
			   tiaoY=tiaoY1;
			}
			add = 0;
			helpIndex = 0;
			index = i;
		    }
		    return;
		}
	    }
	}
	// Scrolling starts only for overflowing text and only for a press inside the area sized by
	// img_help[0] at imgX,imgY.
	if (lst_string != null && lst_string.length > fontLength) {

	    if (lst_string != null&& getPointer(x,y,imgX,imgY,img_help[0].getWidth(),img_help[0].getHeight())) {
		is_pointer = true;
		oldY = y;
		smsMove2 = smsMove1;
	    }
	}
    }

    public void pointerReleased(int x, int y) {
	// Only stops dragging; the offset stays where it was.
	is_pointer = false;
    }



    /**
     * Selects an entry without a pointer. It parses the text and resets the frame cycle just as a
     * box press does.
     */
    public void setIndex(int i) {
	// Wraps at 325 pixels, or at 210 in the vertical layout.
	if (i >= img_help.length) {
	    lst_string = parseTxt(str_help[i - img_help.length], is_heng ? 325 : 210, smallFont,'\n');
	    tiaoY=tiaoY1;
	}
	add = 0;
	helpIndex = 0;
	index = i;
    }
    Image img_tiao;
}
