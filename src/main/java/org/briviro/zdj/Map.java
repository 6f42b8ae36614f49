/*
 * Loads a tile map from a binary resource, rearranges the segments of its ground layer into a new
 * order, and draws every layer. LoadMap reads the header, the images and the run-length layers. It
 * then calls getOneTile, which cuts layer 0 into segments that each begin at a fully passable
 * column. Next it calls getRandomMap, which orders those segments by width, shuffles them with a
 * group size taken from GM_Canvas.options, lowers segments that sit too high, and writes them back
 * into layer 0. Each cell packs a tile number shifted left by 3 with a blocking bit (0x4) and two
 * transform bits (0x2, 0x1), or is -1 when empty.
 */
package org.briviro.zdj;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.briviro.core123.DeviceManager;

public class Map {

	public byte tileW = 0;
	public byte tileH = 0;
	/**
	 * Sizes in cells. tileHSize is the stored height plus 80 empty rows added below the map, while
	 * Fact_tileHSize keeps the stored height.
	 */
	public short tileWSize = 0;
	public short tileHSize = 0;
	public short Fact_tileHSize = 0;
	public byte tileLayerSize = 0;
	/**
	 * Number of layers drawMap paints; it is set equal to tileLayerSize on each load.
	 */
	public byte PZ_tileLayerSize;
	/**
	 * Indexed [layer][row][column], and each value uses the packed cell format.
	 */
	public short[][][] tileGroup = null;
	/**
	 * Per-segment copies of layer 0, indexed [segment][row][column]. Entry 0 has zero width, so
	 * segment numbers start at 1. Built by getOneTile and dropped at the end of getRandomMap.
	 */
	public short[][][] copytileGroup = null;
	public String imgPath[] = null;
	public String mapName = "";
	/**
	 * Tiles per image row, equal to the image width divided by tileW; drawTile uses it to turn a
	 * tile number into a source column and row.
	 */
	public short imageWSize[] = null;
	public Image images[] = null;
	public int maxTile;
	/**
	 * Working arrays for the segment rearrangement; getRandomMap sets all of them to null when it
	 * finishes.
	 */
	public short[] Tile;
	public int[] copyTile;
	public int[] copy;
	/**
	 * For each position in the new order: [0] and [1] are the column and row where a segment's
	 * ground starts, and [2] and [3] are where it ends.
	 */
	public int[][] Record;
	public int[] Task;
	public int[] copy_Task;
	public int copyTask[];
	public int MAP_WIDTH;
	public int MAP_HEIGHT;
	/**
	 * Holds 1, 2 or 3 according to which known image name matched, and is left unchanged when none
	 * matches.
	 */
	public int MapImg;

	
	Random random = new Random();

	public boolean LoadMap(String path, String name) {
		System.out.println("LoadMap:" + path + ".map");
		try {
			// 读取tile数目
			DataInputStream in = new DataInputStream(DeviceManager.device
					.getResourceAsStream(path + ".map"));
			// Header order is cell width and height in pixels (bytes), map width and height in
			// cells (shorts), map name, then image count and names; the reads must keep this
			// order.
			tileW = in.readByte();
			tileH = in.readByte();
			tileWSize = in.readShort();
			tileHSize = in.readShort();
			Fact_tileHSize = tileHSize;
			// The 80 extra rows are set to -1 after decoding, giving empty space below the stored
			// map.
			tileHSize += 80;
			mapName = in.readUTF();
			System.out.println(mapName);
			imgPath = new String[in.readByte()];
			for (int i = 0; i < imgPath.length; i++) {
				imgPath[i] = in.readUTF();
				System.out.println(imgPath[i] + " " + imgPath.length);
			}
			System.out.println(imgPath[0]);
			imageWSize = new short[imgPath.length];

			// 获得所需的图片宽度
			if (images == null) {
				// Images are only built while images is null, and dispose resets it so the next
				// load builds them again. Any name that does not match falls back to map0.png.
				imageWSize = new short[imgPath.length];
				images = new Image[imgPath.length];
				for (int i = 0; i < imgPath.length; i++) {
					Image img = Image.createImage("/" + "map0" + ".png");
					if (imgPath[i].equals("第一关图素")) {
						MapImg = 1;
						img = Image.createImage("/" + "map0" + ".png");
					} else if (imgPath[i].equals("第三关图素")) {
						MapImg = 2;
						img = Image.createImage("/" + "map1" + ".png");
					} else if (imgPath[i].equals("第四关图素")) {
						MapImg = 3;
						img = Image.createImage("/" + "map2" + ".png");
					}
					images[i] = img;
					imageWSize[i] = (short) (img.getWidth() / tileW);
				}
			}

			// Each layer is decoded right after the count; once LoadTileRLEValue fills the stored
			// rows, the padding rows are cleared.
			tileLayerSize = in.readByte();
			PZ_tileLayerSize = tileLayerSize;
			tileGroup = new short[tileLayerSize][][];
			for (int i = 0; i < tileLayerSize; i++) {
				tileGroup[i] = new short[tileHSize][tileWSize];
				LoadTileRLEValue(i, in);
				for (int j = 0; j < tileWSize; j++) {
					for (int h = Fact_tileHSize; h < tileHSize; h++) {
						tileGroup[i][h][j] = -1;
					}
				}
			}
			// getOneTile must run before getRandomMap, which reads the segment arrays it builds.
			getOneTile();
			getRandomMap();
			in.close();
			// The pixel size includes the padding rows.
			MAP_WIDTH = tileWSize * tileW;
			MAP_HEIGHT = tileHSize * tileH;
			getMaxTile();
			GM_Canvas.mapY = 80;
			GM_Canvas.mapX = 0;

		} catch (Exception e) {
			// Any failure, including one thrown by the segment code, gives false; fields read
			// before the failure keep their new values.
			System.out.println("Load Map:" + path + "  Err");
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// 绘制Tile
	public void drawTile(Graphics g, int id, int x, int y, int anchor) {

		Image image = images[id];

		// Only cells on screen are visited. With y = -40, tileH = 16 and SCREEN_H = 160, startY is
		// 2 and endY is 13 before it is clamped to tileHSize.
		int startY = -y / tileH;
		int endY = (GM_Canvas.SCREEN_H - y) / tileH + 1;
		endY = endY > tileHSize ? tileHSize : endY;
		int startX = -x / tileW;
		int endX = (GM_Canvas.SCREEN_W - x) / tileW + 1;
		endX = endX > tileWSize ? tileWSize : endX;
		if (startX < 0)
			startX = 0;
		if (startY < 0)
			startY = 0;

		for (int h = startY; h < endY; h++) {
			for (int w = startX; w < endX; w++) {

				// Shifting right by 3 drops the flag bits; an empty cell (-1) stays -1 and is
				// skipped.
				short num = (short) (tileGroup[id][h][w] >> 3);
				int drawX = x + w * tileW;
				int drawY = y + h * tileH;

				if (num != -1 && image != null) {
					// Bits 1 and 0 choose the transform: neither set gives none, only bit 1 gives
					// mirror, only bit 0 gives mirror plus 180 degrees, and both give 180 degrees.
					boolean flagHigh = (short) (tileGroup[id][h][w] << 14) < 0;
					boolean flagLow = (short) (tileGroup[id][h][w] << 15) < 0;
					// With 8 tiles per image row, tile 19 is taken from source column 3, row 2.
					int imageX = num % imageWSize[id];
					int imageY = num / imageWSize[id];
					int x12 = imageX * tileW;
					int y12 = imageY * tileH;
					g.setColor(0xFFFFFFFF);
					if ((flagHigh == false) && (flagLow == false)) {
						try {
							g.drawRegion(image, x12, y12, tileW, tileH,
									TRANS_NONE, drawX, drawY, anchor);
						} catch (Exception e) {

						}
					} else if (flagHigh == true && flagLow == false) {
						g.drawRegion(image, x12, y12, tileW, tileH,
								TRANS_MIRROR, drawX, drawY, anchor);
					} else if (flagHigh == false && flagLow == true) {
						g.drawRegion(image, x12, y12, tileW, tileH,
								TRANS_MIRROR_ROT180, drawX, drawY,
								anchor);
					} else if (flagHigh == true && flagLow == true) {
						g.drawRegion(image, x12, y12, tileW, tileH,
								TRANS_ROT180, drawX, drawY, anchor);
					}
				}

			}
		}

	}

	/**
	 * These values match the Sprite TRANS_ codes that Graphics.drawRegion accepts.
	 */
	public final byte TRANS_NONE = 0x00;
	public final byte TRANS_MIRROR = 0x02;
	public final byte TRANS_MIRROR_ROT180 = 0x01;
	public final byte TRANS_ROT180 = 0x03;

	/*
	 * 根据坐标返回坐标所在的行序号
	 */
	public int getRowInMap(int y) {

		if (y < 0) {
			return -1;
		} else {
			// Shifting by 4 divides by 16 whatever tileH is; y = 37 gives row 2, and a negative y
			// gives -1.
			return y >> 4;
		}
	}

	/*
	 * 根据坐标返回坐标所在的列序号
	 */
	public int getColInMap(int x) {

		if (x < 0) {
			return -1;
		} else {
			// Uses the same fixed 16-pixel division; x = 37 gives column 2.
			return x >> 4;
		}
	}

	/*
	 * 根据指定的层序号/行号/列号返回Tile ID
	 */
	public short getTitleID(int layer, int row, int col) {
		// Strips the three flag bits, so an empty cell returns -1.
		short value = (short) (tileGroup[layer][row][col] >> 3);

		return value;
	}

	/*
	 * 跟据指定的层序号/行号/列号返回是否可通行
	 */
	public boolean getTilePassage(int layer, int row, int col) {

		boolean result = true;

		// Indexes past the end of any dimension count as passable.
		if ((layer < tileGroup.length)
				&& (row < tileGroup[layer].length && (col < tileGroup[layer][row].length))) {
			try {
				// A cell blocks only when it is not empty and bit 2 (0x4) is set; shifting left by
				// 13 moves that bit into the sign position. Value 12 (tile 1 with 0x4) gives
				// false.
				if (tileGroup[layer][row][col] != -1
						&& (((short) (tileGroup[layer][row][col] << 13) < 0) ? true
								: false) == true) {
					result = false;
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		// 返回是否可通行
		return result;

	}

	/*
	 * 跟据指定的层序号/行号/列号返回是否可通行
	 */
	public boolean getTilePassage1(int layer, int row, int col) {

		boolean result = true;

		// Same rule as getTilePassage, but the first index is a segment number in copytileGroup,
		// not a layer.
		if ((layer < copytileGroup.length)
				&& (row < copytileGroup[layer].length && (col < copytileGroup[layer][row].length))) {
			try {
				if (copytileGroup[layer][row][col] != -1
						&& (((short) (copytileGroup[layer][row][col] << 13) < 0) ? true
								: false) == true) {
					result = false;
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		// 返回是否可通行
		return result;

	}

	/*
	 * 编码加载读取地图Tile
	 */
	public void LoadTileRLEValue(int layer, DataInputStream in) {
		short size;
		int x = 0;
		int y = 0;
		try {
			// The layer starts with a run count. Each run is one short holding a 5-bit repeat
			// count in bits 11-15, an 8-bit tile number in bits 3-10 and three flag bits.
			size = in.readShort();

			for (int i = 0; i < size; i++) {
				short value = in.readShort();
				short num = (short) (value >> 3 & 0x00FF);
				short times = (short) (value >> 11);
				boolean flagPass = (short) (value << 13) < 0;
				boolean flagHigh = (short) (value << 14) < 0;
				boolean flagLow = (short) (value << 15) < 0;
				short tempImageRect = (short) (num << 3);
				if (flagPass) {
					tempImageRect |= 0x4;
				}
				if (flagHigh) {
					tempImageRect |= 0x2;
				}
				if (flagLow) {
					tempImageRect |= 1;
				}
				// 考虑到代码压缩,如果这个tile编号为无图,则把imageRect=-1
				if (num == 0xFF) {
					tempImageRect = -1;
				}
				// Cells fill row by row. When x reaches tileWSize, the next cell goes to column 0
				// of the next row and x becomes 1. With tileWSize 4, a run of 6 from column 0
				// writes columns 0-3 and then 0-1 of the next row.
				for (; times > 0; times--) {
					if (x < tileWSize) {
						tileGroup[layer][y][x] = tempImageRect;
						x++;
					} else {
						if (x == tileWSize) {
							y++;
							tileGroup[layer][y][0] = tempImageRect;
							x = 1;
						}
					}
				}
			}
		} catch (IOException e) {

			// A read error stops decoding, and cells not yet written keep their default 0.
			e.printStackTrace();
		}
	}

	/*
	 * 获得静态碰撞表
	 */

	public byte[][] getPassArray() {

		// 1 marks a passable cell and 0 a blocked one, taken from layer 0; the padding rows come
		// out as 1.
		byte[][] result = new byte[tileHSize][tileWSize];
		for (int y = 0; y < tileHSize; y++) {
			for (int x = 0; x < tileWSize; x++) {
				result[y][x] = (byte) (getTilePassage(0, y, x) ? 1 : 0);
			}
		}
		return result;
	}

	int[][] grid;
	int[][] zhen;
	int[][] item;

	/** 获取地图的方法 */
	public void initGrid() {
		// Needs at least three layers. grid takes tile numbers from layer 1 and item from layer 2
		// with flags removed, while zhen stays all zero.
		grid = new int[tileHSize][tileWSize];
		zhen = new int[tileHSize][tileWSize];
		item = new int[tileHSize][tileWSize];
		for (int i = 0; i < tileHSize; i++) {
			for (int j = 0; j < tileWSize; j++) {
				grid[i][j] = tileGroup[1][i][j] >> 3;
				item[i][j] = tileGroup[2][i][j] >> 3;
			}
		}
	}

	public void addItem(int index) {
	}

	public void removeItem(int index) {
	}

	/**
	 * 遍历所有行得出最大行数
	 */
	public void getMaxTile() {
		// maxTile becomes one more than the lowest row holding a non-empty layer-0 cell. It is
		// never reset here, so a later load can only raise it.
		for (int row = 0; row < tileHSize; row++) {
			for (int col = 0; col < tileWSize; col++) {
				if (tileGroup[0][row][col] != -1 && row + 1 > maxTile) {
					maxTile = row + 1;
				}
			}
		}
	}

	/**
	 * 遍历得到一些快
	 */
	public void getOneTile() {
		// First pass: Tile[col] is -1 when every cell of that layer-0 column is passable, and 0
		// when any cell blocks.
		Tile = new short[tileWSize];
		copy = new int[tileWSize];
		copyTile = new int[tileWSize];
		int copyX = 0;
		for (int col = 0; col < tileWSize; col++) {
			for (int row = 0; row < tileHSize; row++) {
				if (!getTilePassage(0, row, col)) {
					Tile[col] = 0;
					break;
				} else {
					Tile[col] = -1;
				}
			}
		}
		// Second pass cuts segments, each starting at a fully passable column and running to the
		// next fully passable column that follows a blocked one, or ending one column before the
		// right edge. For Tile 0,0,-1,0,0,-1,-1,0,0,0, segment 1 is columns 2-4 (copyTile[1] = 3),
		// segment 2 is columns 5-8 (copyTile[2] = 4), and copy holds 2, 5, 9.
		for (int col = 0; col < Tile.length;) {
			copy[copyX] = col;
			if (Tile[col] == -1) {
				for (int i = col; i < tileWSize; i++) {
					if (i != col && Tile[i] == -1 && Tile[i - 1] == 0) {
						copyTile[copyX + 1] = i - col;
						break;
					} else {
						if (i == tileWSize - 1) {
							copyTile[copyX + 1] = i - col;
						}
					}
				}
				copyX++;
			}
			col += copyTile[copyX] == 0 ? 1 : copyTile[copyX];
		}
		// The entry count is the first zero width after index 0, so that example gives three
		// entries, with entry 0 empty.
		for (int i = 0; i < copyTile.length; i++) {
			if (copyTile[i] == 0 && i != 0) {
				copytileGroup = new short[i][tileHSize][];
				break;
			}
		}
		for (int i = 0; i < copytileGroup.length; i++) {
			for (int j = 0; j < copytileGroup[i].length; j++) {
				copytileGroup[i][j] = new short[copyTile[i]];
			}
		}
		copyX = 0;
		// Third pass copies each segment's columns out of layer 0, stepping by the widths found
		// above.
		for (int col = 0; col < Tile.length;) {
			if (Tile[col] == -1) {
				for (int row = 0; row < copytileGroup[copyX + 1].length; row++) {
					for (int copyCol = 0; copyCol < copytileGroup[copyX + 1][row].length; copyCol++) {
						copytileGroup[copyX + 1][row][copyCol] = tileGroup[0][row][copyCol
								+ col];
					}
				}
				copyX++;
			}
			col += copyX == 0 ? 1 : copyTile[copyX];
		}
		// Padding rows in each copy are cleared so they never block.
		for (int i = 0; i < copytileGroup.length; i++) {
			for (int j = Fact_tileHSize; j < copytileGroup[i].length; j++) {
				for (int k = 0; k < copytileGroup[i][j].length; k++) {
					copytileGroup[i][j][k] = -1;
				}
			}
		}

	}

	/***************************************************************************
	 * 利用copy数组获得一个乱序获得一个排序的数组
	 */
	public void getRandomMap() {
		System.out.println(tileHSize);
		int max = 0;
		int o = 0;
		int p = 0;
		int y, z;

		// Each array has one slot per segment entry; slot 0 and the last slot are left at 0, and
		// the last position later always takes the last segment.
		Task = new int[copytileGroup.length];
		Record = new int[copytileGroup.length][4];
		copyTask = new int[Task.length];
		copy_Task = new int[Task.length];
		// Task[1..N-2] lists segments 1..N-2 by decreasing width, where N is the entry count.
		// Because of >=, ties go to the higher index, and the last segment is left out. With
		// widths 3, 5, 5, 2 for segments 1-4 and N = 6, Task becomes 0, 3, 2, 1, 4, 0.
		for (int i = 1; i < Task.length - 1; i++) {
			max = 0;
			for (int j = 1; j < Task.length - 1; j++) {
				// Skips every j already taken, restarting the check after each skip.
				for (int k = 1; k < i; k++) {
					if (j == Task[k]) {
						j++;
						k = 0;
					}
				}
				if (j >= Task.length - 1) {
					break;
				}

				if (copyTile[j] >= max) {
					max = copyTile[j];
					Task[i] = j;
				}
			}

		}
		for (int i = 0; i < Task.length; i++) {
			copy_Task[i] = Task[i];
		}

		/** 获得交互乱序的次数 */
		int len = 3;
		if (GM_Canvas.options == 0) {
			len = 3;
		} else if (GM_Canvas.options == 1) {
			len = 4;
		} else if (GM_Canvas.options == 2) {
			len = 5;
		}

		// copyTask is filled in groups of len+2 slots: two ranks from the wider half (1..N/2) and
		// len from the narrower half. With N = 12 and len = 3, the bound is 4/3*5+1 = 6. Slots 1-2
		// get ranks 1-6, slots 3-5 get ranks 7-10, and slots 6-10 then get any unused rank from
		// 1-10.
		for (int a = 1; a < (((Task.length / 2) - 2 + (Task.length % 2 != 0 ? 1
				: 0)) / len * (2 + len)) + 1;) {
			// 前半段取两个不重复的序号,重复则重新随机
			for (int i = 0; i < 2;) {
				// A drawn value is kept only if no other slot holds it; unfilled slots are 0 and
				// ranks start at 1, so they never clash.
				copyTask[a + i] = ((random.nextInt() >>> 1) % (Task.length / 2))
						+ 1;
				o = 0;
				for (int j = 0; j < copyTask.length; j++) {
					if (copyTask[a + i] == copyTask[j] && a + i != j) {
						o = 1;
						break;
					}
					o = 0;
				}
				if (o == 0) {
					i++;
					if (a + i >= ((((Task.length / 2) - 2 + (Task.length % 2 != 0 ? 1
							: 0)) / len * (2 + len)) + 1)) {
						break;
					}
				}
			}
			// 后半段取len个不重复的序号
			for (int u = 1; u < len + 1;) {
				copyTask[a + 1 + u] = ((random.nextInt() >>> 1) % ((Task.length / 2) - 2
						+ (Task.length % 2 != 0 ? 1 : 0)))
						+ ((Task.length / 2) + 1);
				p = 0;
				for (int k = 0; k < copyTask.length; k++) {
					if (copyTask[a + 1 + u] == copyTask[k] && a + 1 + u != k) {
						p = 1;
						break;
					}
					p = 0;
				}

				if (p == 0) {
					u++;
					if (a + 1 + u >= (((Task.length / 2) - 2 + (Task.length % 2 != 0 ? 1
							: 0)) / len * (2 + len)) + 1) {
						// 剩余位置随机填入不重复的序号
						for (int h = a + 1 + u; h < Task.length - 1;) {
							copyTask[h] = ((random.nextInt() >>> 1) % (copyTask.length - 2)) + 1;
							o = 0;
							for (int i = 0; i < h; i++) {
								if (copyTask[h] == copyTask[i] && h != i) {
									o = 1;
									break;
								}
								o = 0;
							}
							if (o == 0) {
								h++;
							}
						}
						break;
					}
				}
			}
			a += len + 2;
		}
		// Too few segments for one group: nothing was drawn, so the ranks keep their order.
		if (copyTask.length > 2 && copyTask[1] == 0) {
			for (int i = 1; i < copyTask.length - 1; i++) {
				copyTask[i] = i;
			}
		}

		// Maps each shuffled rank back to a segment number; slots 0 and N-1 read copy_Task[0],
		// which is 0.
		for (int i = 0; i < Task.length; i++) {
			Task[i] = copy_Task[copyTask[i]];
		}

		/** 得到连接图的第一块 */
		for (int j = 0; j < tileHSize; j++) {
			// Record[0] describes the ground just left of the first segment: the column before
			// copy[0] and its topmost blocking row.
			if (!getTilePassage(0, j, copy[0] - 1)) {
				Record[0][2] = copy[0] - 1;
				Record[0][3] = j;
				break;
			}
		}

		/** 获得所有拼接图的横向坐标 */
		int ren;
		// Record[i][2] and [3] give where the segment at position i ends: its last column and the
		// bottom blocking row there, since each later blocking row overwrites k. The last position
		// reads segment 0, which has no columns, so its values stay 0.
		for (int i = 1; i < copytileGroup.length; i++) {
			for (int j = copyTile[Task[i]] - 1; j > 0; j--) {
				ren = 0;
				for (int k = 0; k < tileHSize; k++) {
					if (!getTilePassage1(Task[i], k, copyTile[Task[i]] - 1)) {
						Record[i][2] = j;
						Record[i][3] = k;
						ren++;
					}
				}
				if (ren != 0) {
					break;
				}
			}

		}

		/** 获取所有拼接图的纵向坐标 */
		for (int i = 1; i < copytileGroup.length; i++) {
			// Record[i][0] and [1] give where the segment at position i starts: its leftmost
			// column with a blocking cell and the bottom blocking row in that column. The last
			// position uses segment N-1 directly.
			for (int j = 0; j < copyTile[i == copytileGroup.length - 1 ? copytileGroup.length - 1
					: Task[i]]; j++) {
				ren = 0;
				for (int k = 0; k < tileHSize; k++) {
					if (!getTilePassage1(
							i == copytileGroup.length - 1 ? copytileGroup.length - 1
									: Task[i], k, j)) {
						Record[i][0] = j;
						Record[i][1] = k;
						ren++;
					}
				}
				if (ren != 0) {
					break;
				}
			}
		}

		// cb is the most rows a segment's start may sit above the previous segment's end before it
		// is lowered.
		int cb = 2;
		if (GM_Canvas.options == 0) {
			cb = 2;
		} else if (GM_Canvas.options == 1) {
			cb = 3;
		} else if (GM_Canvas.options == 2) {
			cb = 4;
		}

		/** 将交换图中浮空图放下来 */
		for (int i = 0; i < Task.length - 1; i++) {
			if (Record[i][3] - Record[i + 1][1] > cb) {
				for (int j = tileHSize - 1; j >= 0; j--) {
					for (int k = 0; k < copytileGroup[i == Task.length - 2 ? Task.length - 1
							: Task[i + 1]][j].length; k++) {
						if ((j - (Record[i][3] - Record[i + 1][1])  + cb) >= 0) {
							copytileGroup[i == Task.length - 2 ? Task.length - 1
									: Task[i + 1]][j][k] = copytileGroup[i == Task.length - 2 ? Task.length - 1
									: Task[i + 1]][j
									- (Record[i][3] - Record[i + 1][1])
									+ cb][k];
						} else {
							copytileGroup[i == Task.length - 2 ? Task.length - 1
									: Task[i + 1]][j][k] = -1;
						}
					}
				}
				Record[i + 1][3] = Record[i + 1][3] + Record[i][3]
						- Record[i + 1][1] - cb;
			}
		}

		/** 获得最后展示出的效果 */
		z = 0;
		// Rewrites layer 0 from column copy[0] rightward, laying segments side by side in the new
		// order. y is the position and z is the column within the segment, and the last position
		// takes segment N-1.
		for (int i = 0; i < tileHSize; i++) {
			y = 1;
			for (int j = copy[0]; j < tileWSize; j++) {
				tileGroup[0][i][j] = copytileGroup[y == Task.length - 1 ? Task.length - 1
						: Task[y]][i][z];
				z++;
				if (z >= (copyTile[y == Task.length - 1 ? Task.length - 1
						: Task[y]])) {
					y++;
					z = 0;
				}
				if (y >= Task.length) {
					break;
				}
			}
		}

		/** 最后一列复制倒数第二列 */
		for (int i = 0; i < tileHSize; i++) {
			// Segment widths stop one column short of the right edge, so that column is filled
			// from its neighbour.
			tileGroup[0][i][tileWSize - 1] = tileGroup[0][i][tileWSize - 2];
		}

		// getTilePassage1 reads copytileGroup, so it only works during loading.
		copytileGroup = null;
		Tile = null;
		copyTile = null;
		copy = null;
		Task = null;
		Record = null;
		copyTask = null;
		copy_Task = null;
	}

	/**
	 * 渲染图片的方法
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param anchor
	 */
	public void drawMap(Graphics g, int x, int y, int anchor) {
		// Layers are drawn in index order, so higher layers cover lower ones.
		for (int i = 0; i < PZ_tileLayerSize; i++) {
			drawTile(g, i, x, y, anchor);
		}
	}

	/** 销毁地图的方法 */
	public void dispose() {
		// After this, images is null, so the next LoadMap loads the images again.
		for (int n = 0; n < tileGroup.length; n++) {
			tileGroup[n] = null;
		}
		tileGroup = null;
		for (int n = 0; n < imgPath.length; n++) {
			images[n] = null;
			imageWSize[n] = 0;
		}
		images = null;
		imageWSize = null;
	}
}
