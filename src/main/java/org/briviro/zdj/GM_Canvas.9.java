package org.briviro.zdj;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MySoundPool;
import javax.microedition.rms.RecordStore;

public class GM_Canvas extends Canvas implements Runnable{
	
	public static int SCREEN_W;
	public static int SCREEN_H;
	
	public static Image Img_BackGround = null;
	public static Image Img_Back = null;

	public static Image Img_Music = null;

	public static byte STATE;
	public static boolean is_Continue=false;
	public static boolean is_Touch = false;
	public static boolean is_choice_Map = false;
	public static boolean is_map_KEY=false;
	public static boolean is_Step_UP = false;
	public static boolean is_Step_RUN = false;
	public static int options =0;
	public static int copyOptions =0;
	public static int copy_map_options =0;
	public static int copy_Randomtask =0;
	public static int copy_Randomtask1 =0;
	public static int copymapAnd =0;
	public static int mapAnd =0;
	public static int demo =0;
	public static int copy_demo = demo;

	public static int IN_M_VOOL = 100;

	public static boolean IS_MUSIC = true;

	public static boolean IS_WAV = true;

	public static Music music;

	public static MySoundPool[] mysounds = new MySoundPool[3];

	public static int PX = -1;
	public static int PY = -1;

	public static int LevelsDigitalNum;
	public static boolean boolean_lock[][][];

	public static final Font smallFont;
	public static final int FONT_H;

	public static Image drawPixels(int[] Pixels, int w, int h) {
		Image i = Image.createRGBImage(Pixels, w, h, true);
		return i;
	}

	private void drawSET_MUSIC(Graphics g) {

		FullScreen(g, -1);
		if (Img_BackGround == null) {
			Img_BackGround = loadImage("/background.png");
		}
		if (Img_Back == null) {
			Img_Back = loadImage("/back.png");
		}
		
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
		g.drawImage(Img_BackGround, 0, 0, 20);
		g.drawRegion(Img_Music, 0, 0, 130, Img_Music.getHeight() >> 2, 0,
				((SCREEN_W - Img_Music.getWidth()) >> 1), 40, 20);
		g.drawRegion(Img_Music, 0, (Img_Music.getHeight() >> 1) + 1, 130,
				Img_Music.getHeight() >> 2, 0,
				((SCREEN_W - Img_Music.getWidth()) >> 1),
				(Img_Music.getHeight() >> 1) + 40, 20);

		if (IS_MUSIC) {
			g.drawRegion(Img_Music, 130, (Img_Music.getHeight() >> 2) + 1,
					Img_Music.getWidth() - 130, Img_Music.getHeight() >> 2, 0,
					((SCREEN_W - Img_Music.getWidth()) >> 1) + 130, 40, 20);
		} else {
			g.drawRegion(Img_Music, 130, 0, Img_Music.getWidth() - 130,
					Img_Music.getHeight() >> 2, 0, ((SCREEN_W - Img_Music
							.getWidth()) >> 1) + 130, 40, 20);
		}
		if (IS_WAV) {
			g.drawRegion(Img_Music, 130, (Img_Music.getHeight() >> 2) * 3 + 1,
					Img_Music.getWidth() - 130, Img_Music.getHeight() >> 2, 0,
					((SCREEN_W - Img_Music.getWidth()) >> 1) + 130,
					(Img_Music.getHeight() >> 1) + 40, 20);
		} else {
			g.drawRegion(Img_Music, 130, (Img_Music.getHeight() >> 1) + 1,
					Img_Music.getWidth() - 130, Img_Music.getHeight() >> 2, 0,
					((SCREEN_W - Img_Music.getWidth()) >> 1) + 130,
					(Img_Music.getHeight() >> 1) + 40, 20);
		}
		g.setClip(((SCREEN_W - Img_Music.getWidth()) >> 1), 41, 130,
				Img_Music.getHeight() >> 2);
		g.drawImage(Img_Music, ((SCREEN_W - Img_Music.getWidth()) >> 1), 40
				- (Img_Music.getHeight() >> 2), 20);
		g.setClip(((SCREEN_W - Img_Music.getWidth()) >> 1), 40
				+ (Img_Music.getHeight() >> 1) + 1, 130,
				Img_Music.getHeight() >> 2);
		g.drawImage(Img_Music, ((SCREEN_W - Img_Music.getWidth()) >> 1), 40
				- (Img_Music.getHeight() >> 2), 20);
		g.setClip(0, 0, SCREEN_W, SCREEN_H);

		g.drawImage(Img_Back, 2, SCREEN_H - Img_Back.getHeight() - 10, 20);

	}

	private void drawSTART_GAME(Graphics g) {

		FullScreen(g, -1);

	}

	private void drawURL_EXIT(Graphics g) {

		if (Img_BackGround != null) {
			Img_BackGround = null;
		}

		if (Img_Back != null) {
			Img_Back = null;
		}

		g.setColor(0x000000);
		g.fillRect(0, 0, SCREEN_W, SCREEN_H);
		g.setColor(0xffffff);
		String[] str = parseTxt(SendMessage.str_Exit, SCREEN_W, smallFont,
				'\n');
		g.setFont(smallFont);
		for (int i = 0; i < str.length; i++) {
			g.drawString(str[i], SCREEN_W >> 1, (SCREEN_H >> 1) - 20
					+ (FONT_H + 5) * i, Graphics.HCENTER | Graphics.TOP);
		}
		g.drawString("", 4, SCREEN_H - 4, Graphics.BOTTOM
				| Graphics.LEFT);
		g.drawString("", SCREEN_W - 4, SCREEN_H - 4, Graphics.BOTTOM
				| Graphics.RIGHT);

	}

	public static Image effect_transparent(Image img, int alpha) {
		if (alpha < 0 || alpha > 0xFF) {
			return img;
		}
		int w = img.getWidth();
		int h = img.getHeight();
		int[] pix = getPixels(img);
		for (int i = 0; i < pix.length; i++) {
			pix[i] = (alpha << 24) | (pix[i] & 0xFFFFFF);
		}
		img = drawPixels(pix, w, h);
		return img;
	}

	public static void fillRect(Graphics g, int x, int y, int width,
			int hight, int color) {
		if (width <= 0 || hight <= 0)
			return;
		if ((color & 0xff000000) == 0xff000000) {
			g.setColor(color);
			g.fillRect(x, y, width, hight);
		} else if ((color & 0xff000000) != 0x00000000) {
			int[] buffer = new int[width * hight];
			int k = 1;
			buffer[0] = color;
			// fill the buffer by doubling the already filled part
			while (k < buffer.length) {
				int lengthToCopy = k;
				if (k + lengthToCopy > buffer.length)
					lengthToCopy = buffer.length - k;
				System.arraycopy(buffer, 0, buffer, k, lengthToCopy);
				k += lengthToCopy;
			}
			g.drawRGB(buffer, 0, width, x, y, width, hight, true);
		}
	}

	public static int[] getPixels(Image img) {
		int width= img.getWidth();
		int height = img.getHeight();
		int[] rgb = new int[width * height];
		img.getRGB(rgb, 0, width, 0, 0, width, height);
		return rgb;
	}

	public static void initData() {
		boolean_lock = new boolean[4][3][4];
		boolean_maplock = new boolean[4];
		copy_end_Num = new int[4][3][4];
		boolean_maplock[0] = true;
		boolean_lock[0][0][0] = true;
		copyOptions=0;
		copyLevelsDigitalNum =1;
	}

	public static final boolean isEmulator() {
		boolean b = false;
		try {
			if (Class.forName(new String(new byte[]{})) != null) {
				b = true;
			}
		} catch (ClassNotFoundException ex) {
		}
		if (!b) {
			try {
				if (Class.forName(new String(new byte[]{})) != null) {
					b = true;
				}
			} catch (ClassNotFoundException ex) {
			}
		}
		if (!b) {
			if (Runtime.getRuntime().totalMemory() == 8000000L)
				b = true;
		}
		return b;
	}

	public static boolean is_null(Image img) {
		boolean b = false;
		if (img == null) {
			b = true;
			System.out.println("");
		}
		return b;
	}

	public static Image loadImage(int w, int h) {
		Image img = null;
		try {
			img = Image.createImage(w, h);
		} catch (Exception e) {
			e.printStackTrace();
			img = Image.createImage(2, 2);
		}

		return img;
	}

	public static Image loadImage(String url) {
		Image img = null;
		try {
			img = Image.createImage(url);
		} catch (Exception e) {
			e.printStackTrace();
			img = Image.createImage(2, 2);
		}
		return img;
	}

	private static String[] parseTxt(String str, int screenWidth, Font f,
			char separator) {

		Vector buf = new Vector();
		boolean remainStr = false;
		int totalLen = str.length();
		int p = 0;

		while (p < totalLen) {
			if (str.charAt(p) == separator) {
				buf.addElement("");
				p++;
				continue;
			}

			int count = 1;
			while (true) {
				if (p + count >= totalLen) {
					remainStr = false;
					break;
				}

				if (str.charAt(p + count) == separator) {
					String strTemp = str.substring(p, p + count);
					buf.addElement(strTemp);
					p += count + 1;
					remainStr = true;
					break;
				}

				if (f.charsWidth(str.toCharArray(), p, count + 1) > screenWidth) {
					String strTemp = str.substring(p, p + count);
					buf.addElement(strTemp);
					p += count;
					remainStr = true;
					break;
				}
				count++;
			}
			if (!remainStr) {
				buf.addElement(str.substring(p));
				break;
			}
		}

		int vLen = buf.size();
		String[] showString = new String[vLen];

		for (int i = 0; i < vLen; i++) {
			showString[i] = (String) buf.elementAt(i);
		}

		return showString;
	}

	public static void playMusic(int ID) {

		if (music != null && IN_M_VOOL > 0) {
			if (music.music_vol == 0) {
				destroyMusic();
				music = new Music("player" + ID + ".mid", 0);
				music.music_vol = IN_M_VOOL;

				if (music.music_vol > 0) {
					music.bass_volumControl();
					music.playMusic();
					copy_ID = ID;
				}
			}
		}
	}

	public static void playWav(int ID) {
		if (IN_M_VOOL > 0) {
			mysounds[ID].playSound(0, 0, 1, BriviroActivity.instance);
		}
	}

	public static Image resizeImage(Image Image_reszie, int w, int h) {
		int imgWidth = Image_reszie.getWidth();
		int imgHeight = Image_reszie.getHeight();
		int[] imgRGB = new int[w * h];
		int[] rccc = new int[imgWidth * imgHeight];
		Image_reszie.getRGB(rccc, 0, imgWidth, 0, 0, imgWidth, imgHeight);
		for (int Y = 0; Y < h; Y++) {
			for (int X = 0; X < w; X++) {
				imgRGB[Y * w + X] = rccc[X * imgWidth / w + Y * imgHeight / h
						* imgWidth];
			}
		}
		return Image.createRGBImage(imgRGB, w, h, true);
	}

	public static void stopMusic() {
		if (music != null) {
			music.music_vol = 0;
			music.pauseMusic();
		}
	}

	public static void stopWav() {

	}

	public static int copy_end_Num[][][];

	public static int copyLevelsDigitalNum=0;

 	public static boolean boolean_maplock[];
 	public static int copy_ID;

	
	public void ANDROID_pointerReleased(int x, int y) {

		switch (STATE) {
		case 8:

			if (SendMessage.is_BBX || !is_Continue || !SendMessage.is_Data) {
				if (x - PX > 60 && PX != -1) {
					is_map_KEY = false;
					copy_map_options = options;
					copymapAnd = options;
					mapAnd = 0;
					options = --options == -1 ? 3 : options;

				} else if (PX - x > 60 && PY != -1) {

					is_map_KEY = false;
					copy_map_options = options;
					copymapAnd = options;
					mapAnd = 0;
					options = ++options == 4 ? 0 : options;

				} else if (is_Touch(x, (SCREEN_W >> 1) - 100,
						(SCREEN_W >> 1) + 100, y, 90,
						SCREEN_H  - 30)
						&& is_choice_Map) {

					is_choice_Map = false;
					if (boolean_maplock[options]) {
						if(SendMessage.RMS_5>=SendMessage.MessageNum[5])
						{
							DataLoad();
						}
						options = copyOptions;
						LevelsDigitalNum = copyLevelsDigitalNum;
						STATE = 9;
					} else {
						is_map_KEY = true;
					}
				}
			}
			break;
		case 12:

			if (is_Touch(x, 0, (SCREEN_W >> 1) - 20, y, 100, SCREEN_H)) {

				is_Step_RUN = false;
				break;
			}

			if (is_Touch(x, (SCREEN_W >> 1) + 20, SCREEN_W, y, 100,SCREEN_H)) {

				is_Step_UP = false;
			}
			break;

		default:
			break;
		}
		PX = -1;
		PY = -1;
		copy_demo = demo;
		is_Touch = false;
		is_choice_Map = false;

	}
	

	int CHANGE_KEY(int keyCode) {
		return keyCode;
	}
	RecordStore rs;
	static int rsId = 0;

		
	public void DataLoad() {
		
		RecordStore db = null;
		try {
			db = RecordStore.openRecordStore("", false);

			if (db == null) {
				throw new Exception();
			}

			if (db.getNumRecords() <= 0){
				throw new Exception();
			}

			byte temp[] = db.getRecord(1);

			ByteArrayInputStream bis = new ByteArrayInputStream(temp);

			DataInputStream dis = new DataInputStream(bis);

			copyOptions = dis.readInt();

			copyLevelsDigitalNum = dis.readInt();

			copy_Randomtask = dis.readInt();

			copy_Randomtask1 = dis.readInt();

			for (int i = 0; i < copy_end_Num.length; i++) {
				for (int j = 0; j < copy_end_Num[i].length; j++) {
					for (int j2 = 0; j2 < copy_end_Num[i][j].length; j2++) {
						copy_end_Num[i][j][j2] = dis.readInt();
					}
				}
			}

			for (int i = 0; i < boolean_maplock.length; i++) {
				boolean_maplock[i] = dis.readBoolean();
			}

			for (int i = 0; i < boolean_lock.length; i++) {
				for (int j = 0; j < boolean_lock[i].length; j++) {
					for (int j2 = 0; j2 < boolean_lock[i][j].length; j2++) {
						boolean_lock[i][j][j2] = dis.readBoolean();
						System.out
								.println(i + "/" + j + "/" + j2 + " --DataLoad>>>" + boolean_lock[i][j][j2]);
					}
				}
			}

			is_Continue = dis.readBoolean();
			
			db.closeRecordStore();

		} catch (Exception e) {

			 if (db != null) {
					try {
						db.closeRecordStore();
					} catch (Exception e1) {

					}
				 }

				 DataSave();
		}
		
		boolean_maplock[0] = true;
		boolean_lock[0][0][0] = true;
		copyOptions=0;
		copyLevelsDigitalNum=1;
	}
		
	public void DataLoad1() {

		byte temp[] = { 0, 0, 0, 0 };
		try {

			rs = RecordStore.openRecordStore("", false);

			rsId = rs.getNextRecordID();

			if (rsId > 0)
				rsId--;

			if (rs.getNumRecords() != 0) {

				temp = rs.getRecord(rsId);

				ByteArrayInputStream bis = new ByteArrayInputStream(temp);

				DataInputStream dis = new DataInputStream(bis);

				copyOptions = dis.readInt();

				copyLevelsDigitalNum = dis.readInt();

				copy_Randomtask = dis.readInt();

				copy_Randomtask1 = dis.readInt();

				for (int i = 0; i < copy_end_Num.length; i++) {
					for (int j = 0; j < copy_end_Num[i].length; j++) {
						for (int j2 = 0; j2 < copy_end_Num[i][j].length; j2++) {
							copy_end_Num[i][j][j2] = dis.readInt();
						}
					}
				}

				for (int i = 0; i < boolean_maplock.length; i++) {
					boolean_maplock[i] = dis.readBoolean();
				}

				for (int i = 0; i < boolean_lock.length; i++) {
					for (int j = 0; j < boolean_lock[i].length; j++) {
						for (int j2 = 0; j2 < boolean_lock[i][j].length; j2++) {
							boolean_lock[i][j][j2] = dis.readBoolean();

						}
					}
				}

				is_Continue = dis.readBoolean();

				dis.close();
				bis.close();
			} else {
				rsId = rs.addRecord(temp, 0, temp.length);
			}
			rs.closeRecordStore();

		}

		catch (Exception e) {
			try {
				rs.closeRecordStore();
			} catch (Exception f) {
				
				DataSave();
				System.out.println("DataLoad() exception");
				
			}

		}
		boolean_maplock[0] = true;
		boolean_lock[0][0][0] = true;

	}

	public void DataSave() {
		RecordStore db = null;
		try {
			db = RecordStore.openRecordStore("", true);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			DataOutputStream dos = new DataOutputStream(bos);

			dos.writeInt(copyOptions);

			dos.writeInt(copyLevelsDigitalNum);
			
			dos.writeInt(copy_Randomtask);
			
			dos.writeInt(copy_Randomtask1);

			for (int i = 0; i < copy_end_Num.length; i++) {
				for (int j = 0; j < copy_end_Num[i].length; j++) {
					for (int j2 = 0; j2 < copy_end_Num[i][j].length; j2++) {
						dos.writeInt(copy_end_Num[i][j][j2]);
					}
				}
			}

			for (int i = 0; i < boolean_maplock.length; i++) {
				dos.writeBoolean(boolean_maplock[i]);
			}

			for (int i = 0; i < boolean_lock.length; i++) {
				for (int j = 0; j < boolean_lock[i].length; j++) {
					for (int j2 = 0; j2 < boolean_lock[i][j].length; j2++) {
						dos.writeBoolean(boolean_lock[i][j][j2]);
						System.out
								.println(i + "/" + j + "/" + j2 + " --DataSave>>>" + boolean_lock[i][j][j2]);
					}
				}
			}

			dos.writeBoolean(is_Continue);

			byte temp[] = bos.toByteArray();

			System.out.println("data.length = " + temp.length);
			if (db.getNumRecords() <= 0) {

				db.addRecord(temp, 0, temp.length);

			} else {
				db.setRecord(1, temp, 0, temp.length);
			}
			db.closeRecordStore();
		} catch (Exception e) {
			if (db != null) {
				try {
					db.closeRecordStore();
				} catch (Exception e1) {
				}
			}
		}

	}

	public void DataSave1() {
		try {

			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			DataOutputStream dos = new DataOutputStream(bos);

			dos.writeInt(copyOptions);

			dos.writeInt(copyLevelsDigitalNum);
			
			dos.writeInt(copy_Randomtask);
			
			dos.writeInt(copy_Randomtask1);

			for (int i = 0; i < copy_end_Num.length; i++) {
				for (int j = 0; j < copy_end_Num[i].length; j++) {
					for (int j2 = 0; j2 < copy_end_Num[i][j].length; j2++) {
						dos.writeInt(copy_end_Num[i][j][j2]);
					}
				}
			}

			for (int i = 0; i < boolean_maplock.length; i++) {
				dos.writeBoolean(boolean_maplock[i]);
			}
			for (int i = 0; i < boolean_lock.length; i++) {
				for (int j = 0; j < boolean_lock[i].length; j++) {
					for (int j2 = 0; j2 < boolean_lock[i][j].length; j2++) {
						dos.writeBoolean(boolean_lock[i][j][j2]);
					}
				}
			}
			dos.writeBoolean(is_Continue);
			
			rs = RecordStore.openRecordStore("", true);

			byte temp[] = bos.toByteArray();

			if (rs.getNumRecords() == 0) {

				rsId = rs.addRecord(temp, 0, temp.length);

			} else {

				rs.setRecord(rsId, temp, 0, temp.length);

			}
			rs.closeRecordStore();

			dos.close();
			bos.close();

		}

		catch (Exception e) {
			try {
				rs.closeRecordStore();
			} catch (Exception f) {
			}

			System.out.println("DataSave() exception");
		}
	}

	public void FullScreen(Graphics g, int color) {
		g.setClip(0, 0, SCREEN_W, SCREEN_H);
		g.setColor(color);
		g.fillRect(0, 0, SCREEN_W, SCREEN_H);
	}
}
