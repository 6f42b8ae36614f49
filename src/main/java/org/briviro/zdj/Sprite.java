/*
 * Holds one animated game object: its map position, combat stats, path and AI fields, and the
 * playback state of its current animation action, kept as four ints in sprites. The view-offset
 * drawSprite draws the current frame through drawFrame, which hands each module to the image-level
 * drawSprite; then, unless paused, it advances playback with sprite_nextFrame. sprite_setAction
 * restarts playback on an action, and sprite_nextFrame then steps through that action's pages by
 * their durations. Pixel positions map to 16-pixel tiles with a shift by 4, and to screen
 * positions through the map offsets in GM_Canvas.
 */
package org.briviro.zdj;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {
	short[][] attBox;
	short[][] colBox;
	int bigSlashCount;
	public int[][] frontPos;
	public int[][] pos;
	public int posForceIndex;
	public int stepOffsetContrl;
	public int aiTickCount;
	public boolean isDisableAi;
	public int[] goodsIDs;
	public int aiStep;
	public Sprite toSpt;
	public boolean isSearchStep = true;
	public int searchIndex;
	public String name;
	public String scriptTit;
	public boolean isIndoor = false;
	public int frame_durCountAdd;
	public boolean isAlive;
	public int posIndex;
	public boolean posToback;
	public int posMaxStep;
	public int stepIndex;
	public int id;
	public boolean isActionOver;
	public int actFrame;
	public int def;
	public int att;
	public int combo;

	/**
	 * Slots of the sprites array: displayed frame index, current action, page within that action,
	 * and ticks spent on that page.
	 */
	public static final int FRAME_ID = 0;
	public static final int ACTION_ID = 1;
	public static final int PAGE_ID = 2;
	public static final int DUR_COUNT = 3;

	/**
	 * Direction bit flags; each diagonal is the sum of two of them, e.g. DIR_LEFT_UP = 1 + 4 = 5.
	 */
	public static final byte DIR_LEFT = 1;
	public static final byte DIR_RIGHT = 2;
	public static final byte DIR_UP = 4;
	public static final byte DIR_DOWN = 8;
	public static final byte DIR_LEFT_UP = 5;
	public static final byte DIR_RIGHT_UP = 6;
	public static final byte DIR_LEFT_DOWN = 9;
	public static final byte DIR_RIGHT_DOWN = 10;
	public static final int BOX_L = 0;
	public static final int BOX_T = 1;
	public static final int BOX_R = 2;
	public static final int BOX_B = 3;

	/**
	 * Strides of the Animation tables: 5 shorts per module, 4 per placed module in a frame (x, y,
	 * transform, module index), 2 per action page (duration, frame).
	 */
	static final byte EXTEND_PER_MODULE = 5;
	static final byte EXTEND_PER_SPRITE = 4;
	static final byte EXTEND_PER_ACTION = 2;
	static final byte EXTEND_PER_COLBOX = 4;
	static final byte EXTEND_PER_ATTBOX = 4;

	public int gotoY;
	public int gotoX;
	public int hp;
	public int maxHp;
	public int sp;
	public int maxSp;
	public int maxAtt;
	public int maxDef;
	public int lv;
	public int hZ;
	public int layer;
	int joinMode;
	int headIconId;
	public short state;
	public short statePrev;
	public int curState;
	public int x;
	public int y;
	public int z;
	public int prevX;
	public int prevY;
	public int vz;
	public int vx;
	public int vy;
	public int w;
	public int h;
	public Animation ani;
	public int[] sprites;
	public int[] resList;
	public int life;
	public int listID;
	public int restoreActionID;
	private byte dir;
	public boolean isPause;
	public boolean isNeedActloop;
	public boolean isHideShadow;
	public boolean isHide;
	public boolean isHideBox;
	public Sprite nexus;
	public int[] skillList;
	public int[] skillHurt;
	public int skillIndex;
	public Sprite frontSpt;
	int preLayer;
	public int gridZ;
	public int gridX;
	public int ay;
	public int ani_id = -1;
	public boolean isOnObjTop;

	public boolean isGot;

	public Sprite(final Animation ani) {
		sprites = new int[4];
		listID = -1;
		actFrame = -1;
		// sprites is newly allocated, so this is 0, which sprite_nextFrame treats as looping back
		// to page 0.
		restoreActionID = sprites[0];
		headIconId = -1;
		isNeedActloop = true;
		ani_id = -1;
		hZ = 5;
		dir = DIR_RIGHT;
		layer = 1;
		lv = 1;
		maxHp = 1;
		maxSp = 1;
		maxAtt = 1;
		maxDef = 1;
		this.ani = ani;
	}

	public Sprite(final int[] resList) {
		sprites = new int[4];
		listID = -1;
		actFrame = -1;
		restoreActionID = sprites[0];
		headIconId = -1;
		isNeedActloop = true;
		ani_id = -1;
		hZ = 5;
		dir = DIR_RIGHT;
		layer = 1;
		lv = 1;
		maxHp = 1;
		maxSp = 1;
		maxAtt = 1;
		maxDef = 1;
		this.resList = resList;
	}

	public Sprite() {
		sprites = new int[4];
		listID = -1;
		actFrame = -1;
		restoreActionID = sprites[0];
		headIconId = -1;
		isNeedActloop = true;
		ani_id = -1;
		hZ = 5;
		dir = DIR_RIGHT;
		layer = 1;
		lv = 1;
		maxHp = 1;
		maxSp = 1;
		maxAtt = 1;
		maxDef = 1;
	}

	public Sprite(final int[] resList, final Animation ani) {
		this(resList);
		this.ani = ani;
	}

	public void copyPos(final Sprite _s) {
		x = _s.x;
		y = _s.y;
		z = _s.z;
	}

	/**
	 * 绘制模型
	 * 
	 * @param g
	 * @param ani
	 * @param frame
	 *            帧的索引
	 * @param x
	 * @param y
	 */
	public void drawFrame(final Graphics g, final Animation ani, final short frame, final int x, final int y,
			final boolean xt, final boolean pauseAi, final Image imgModule) {
		final short[] mod = ani.mod;
		final short[] fr = ani.fra[frame];
		for (int i = 0; i < fr.length; i += EXTEND_PER_SPRITE) {
			// Row offset of the module in mod; mod[mi..mi+3] are the source x, y, width and height
			// in the image.
			final short mi = (short) (fr[i + 3] * EXTEND_PER_MODULE);
			byte type = (byte) fr[i + 2];
			short mX = fr[i];
			final short mY = fr[i + 1];
			// Mirroring swaps transform codes 0 with 1 and 2 with 3, and reflects the module about
			// x = 0. For example, mX = 4 and width 10 gives -14, so the span 4..14 becomes
			// -14..-4.
			if (xt) {// 翻转
				if (type == 0) {
					type = 1;
				} else if (type == 1) {
					type = 0;
				} else if (type == 2) {
					type = 3;
				} else if (type == 3) {
					type = 2;
				}
				mX = (short) -(mX + mod[mi + 2]);
			}
			drawSprite(g, imgModule, mod[mi], mod[mi + 1], mod[mi + 2], mod[mi + 3], x + mX, mY + y, type);

		}
	}

	/**
	 * 绘制宠物，怪物，人物，和特效当前所用的帧
	 * 
	 * @param g
	 */
	public void drawSprite(final Graphics g, final int offsetX, final int offsetY, final boolean pause,
			final boolean xt, final boolean pauseAi, final Image imgModule) {
		if (!isHide) {
			// 绘制帧
			drawFrame(g, ani, (short) (actFrame == -1 ? sprites[FRAME_ID] : actFrame), offsetX, offsetY,
					xt, pauseAi, imgModule);
			// Resets the clip left by the per-module drawing; id 0 gets the full screen size
			// instead.
			g.setClip(0, 0, 480, 320);
			g.setColor(0, 255, 0);
			if (id == 0) {
				g.setClip(0, 0, GM_Canvas.SCREEN_W, GM_Canvas.SCREEN_H);
			}
		}
		// Playback advances only with no pinned frame, no pause argument, no isPause flag and no
		// global pause state. isActionOver therefore stays unchanged while paused.
		if (actFrame == -1 && !pause) {
			if (!isPause && GM_Canvas.STATE != GM_Canvas.ST_15_GAME_PAUSE && !GM_Canvas.IS_PAUSE) {
				isActionOver = sprite_nextFrame();
			}
		}
	}

	/**
	 * 画帧中的一个模块
	 * 
	 * @param g
	 * @param img
	 *            模块所在的图片
	 * @param posX
	 *            模块在图片中的x坐标
	 * @param posY
	 *            模块在图片中的y坐标
	 * @param width
	 * @param height
	 * @param x
	 *            绘制的x坐标
	 * @param y
	 *            绘制的y坐标
	 * @param transform
	 *            模块的翻转类型
	 */

	public void drawSprite(final Graphics g, final Image img, final short posX, final short posY, final short width,
			final short height, final int x, final int y, final byte transform) {
		// Turns the frame-data transform code into a MIDP Sprite transform constant (0 none, 1
		// mirror-rot180, 2 mirror, 3 rot180, 4 mirror-rot270, 5 rot90, 6 rot270, 7 mirror-rot90).
		// Codes outside 0..11 pass through unchanged.
		byte trans = transform;
		if (transform == 0) {
			trans = 0;
		} else if (transform == 1) {
			trans = 2;
		} else if (transform == 2) {
			trans = 1;
		} else if (transform == 3) {
			trans = 3;
		} else if (transform == 4 || transform == 11) {
			trans = 5;
		} else if (transform == 5 || transform == 10) {
			trans = 6;
		} else if (transform == 6 || transform == 9) {
			trans = 7;
		} else if (transform == 7 || transform == 8) {
			trans = 4;
		}
		// An untransformed module is drawn by clipping to its rectangle and offsetting the whole
		// image, and the clip is then reset to the screen.
		if (trans == 0) {
			g.setClip(x, y, width, height);
			g.drawImage(img, x - posX, y - posY, 0);
			g.setClip(0, 0, GM_Canvas.SCREEN_W, GM_Canvas.SCREEN_H);
		} else {
			g.drawRegion(img, posX, posY, width, height, trans, x, y, 0);
		}
	}

	/**
	 * 更新当前对象sprites[]数组,以及帧耗时计算
	 */
	public boolean sprite_nextFrame() {
		boolean isover = false;
		final Animation ani = this.ani;
		// Each call is one tick. act[action][page*2] is the page duration, and frame_durCountAdd
		// lengthens only the current page because it is cleared once used.
		sprites[DUR_COUNT]++;
		if (sprites[DUR_COUNT] >= ani.act[sprites[ACTION_ID]][sprites[PAGE_ID] << 1] + frame_durCountAdd) {
			// 当前页耗时结束，切换到下一页
			frame_durCountAdd = 0;
			sprites[PAGE_ID]++;
			// Past the last page, playback either restarts at page restoreActionID (page 0 when it
			// is -1) or stays on the last page. For example, with 2 pages of duration 3 each, the
			// sixth tick returns true.
			if (sprites[PAGE_ID] > ani.nFra[sprites[ACTION_ID]] - 1) {
				if (isNeedActloop) {
					sprites[PAGE_ID] = restoreActionID != -1 ? restoreActionID : 0;
				} else {
					sprites[PAGE_ID] = sprites[PAGE_ID] - 1;
				}
				isover = true;
			} else {
				isover = false;
			}
			// The frame is refreshed only when the page changes, and the tick counter restarts
			// from 0.
			sprites[FRAME_ID] = sprite_getFrame(ani, sprites[ACTION_ID], sprites[PAGE_ID]);
			sprites[DUR_COUNT] = 0;
		}
		return isover;
	}

	/**
	 * 返回动作某页对应的帧索引
	 * 
	 * @param action
	 *            动作id
	 * @param page
	 *            页码
	 */
	public int sprite_getFrame(final Animation ani, final int action, final int page) {
		// act rows alternate duration and frame index, so the frame of page p sits at index 2p +
		// 1.
		return ani.act[action][(page << 1) + 1];
	}

	public int getActionID() {
		return sprites[ACTION_ID];
	}

	public int getActionPage() {
		return sprites[PAGE_ID];
	}

	/**
	 * A negative action id is ignored and leaves curState untouched. The -1 passed on makes a
	 * looping action restart at page 0.
	 */
	public void sprite_setAction(final int _actionId, byte dir , final boolean isForce,
			final boolean isNeedActloop, final int curState) {
		if (_actionId >= 0) {
			sprite_setAction(_actionId, -1, dir, isForce, isNeedActloop);
			this.curState = curState;
		}
	}

	/**
	 * 设置对象的动作
	 * 
	 * @param _actionId
	 * @param currAttIndex
	 */
	public boolean sprite_setAction(final int _actionId, final int currAttIndex, byte dir,
			final boolean isForce, final boolean isNeedActloop) {
		final Animation ani = this.ani;
		// Playback is reset only for a new action id or when forced. Otherwise the running page
		// and timer are kept.
		if (_actionId != sprites[ACTION_ID] | isForce) {
			sprites[ACTION_ID] = _actionId;
			sprites[PAGE_ID] = 0;
			sprites[DUR_COUNT] = 0;
			sprites[FRAME_ID] = sprite_getFrame(ani, sprites[ACTION_ID], sprites[PAGE_ID]);
			this.isActionOver = false;
			this.isNeedActloop = isNeedActloop;
			this.actFrame = -1;
			restoreActionID = sprites[ACTION_ID];
			this.dir = dir;
			// This page index is where sprite_nextFrame loops back to. The byte cast wraps values
			// outside -128..127.
			restoreActionID = (byte) currAttIndex;
		}
		// Returns false after a reset, otherwise the last value set by drawing.
		return isActionOver;
	}

	/**
	 * The test is inclusive on both axes: within w horizontally and within h vertically of owner.
	 */
	public boolean isPosInRange(final Sprite owner, final int w, final int h) {
		final int subX = Math.abs(owner.x - x);
		final int subY = Math.abs(owner.y - y);
		return subY <= h && subX <= w;
	}

	/**
	 * 是否已到达路径中指定的点
	 */
	public boolean isReach(final int index) {
		// The shift by 4 converts pixels to 16-pixel tile columns and rows. pos[index] holds
		// {column, row}.
		final int col = x >> 4;
		final int row = y >> 4;
		return col == pos[index][0] && row == pos[index][1];
	}

	/**
	 * 是否与玩家在同行同列
	 * 
	 * @return
	 */
	public boolean isReach(final int heroX, final int heroY) {
		final int col = x >> 4;
		final int row = y >> 4;
		if (col == heroX && row == heroY) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 返回当前对象在地图里的列
	 */
	public int getColInMap() {
		int col = x >> 4;
		// An arithmetic shift rounds negative coordinates down, e.g. -20 >> 4 = -2. Any negative x
		// therefore reports column -1.
		col = x < 0 ? -1 : col;// 玩家处于负坐标时候
		return col;
	}

	/**
	 * 返回当前对象在地图里的行
	 */
	public int getRowInMap() {
		int row = y >> 4;
		row = y < 0 ? -1 : row;// 玩家处于负坐标时候
		return row;
	}

	public int getPhyX() {
		return x >> 4;
	}

	public int getPhyY() {
		return y >> 4;
	}

	public int getInMapX() {
		return x;
	}

	public void setToMapX(final int _val) {
		x = GM_Canvas.mapX + _val;
	}

	public int getInMapZ() {
		return z;
	}

	public void setToMapZ(final int _val) {
		// Sets y to the same value as z, so the two stay equal after this call.
		z = GM_Canvas.mapY + _val;
		y = z;
	}

	public int getInScreenX() {
		return x - GM_Canvas.mapX;
	}

	public void setToMapY(final int _val) {
		y = GM_Canvas.mapY + _val;
	}

	public int getInScreenY() {
		return y - GM_Canvas.mapY;
	}

	public int getInScreenZ() {
		return z - GM_Canvas.mapY;
	}

	public void setNexus(final Sprite nexus) {
		this.nexus = nexus;
		// Creates a two-way link. A null argument throws NullPointerException here, after
		// this.nexus has already been set to null.
		this.nexus.nexus = this;
	}

	public int getAttBox(final int index) {
		// Reads edge BOX_L..BOX_B of the attack box for the displayed frame, or 0 before setDir
		// has loaded any boxes.
		return attBox != null ? attBox[getFrame()][index] : 0;
	}

	public int getColBox(final int index) {
		// There is no null check here, unlike getAttBox. colBox is only loaded by setDir when ani
		// is non-null.
		return colBox[getFrame()][index];
	}

	public int getFrame() {
		return sprites[FRAME_ID];
	}

	public int getDurCount() {
		return sprites[DUR_COUNT];
	}

	public byte getDir() {
		return dir;
	}

	public void setPos(final int[][] pos) {
		this.pos = new int[pos.length][2];
		// Keeps the caller's array, so changes the caller makes later are seen here. posMaxStep is
		// the number of path points.
		this.pos = pos;
		posIndex = 0;
		posMaxStep = pos.length;
		posToback = false;
	}

	public void setDir(final byte dir) {
		this.dir = dir;
		if (ani != null) {
			// Refreshes the box tables from the current animation whenever the direction is set.
			attBox = ani.attBox;
			colBox = ani.colBox;
		}
	}

	@Override
	public String toString() {
		return "Sprite [x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + ", h=" + h + ", vz=" + vz + ", vx=" + vx
				+ ", vy=" + vy + "]";
	}

	public static boolean isSlow;

}
