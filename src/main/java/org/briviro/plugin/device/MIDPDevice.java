/*
 * Adapts a MIDP device model to Android: `onCreate` reads the device properties into screen size,
 * capability flags and key codes, copies every property into system properties, then builds an
 * RGB_565 screen bitmap with its `Graphics` and hands the bitmap to `BriviroView`. Images are
 * decoded or transformed into Android bitmaps and wrapped as mutable or immutable images. Players
 * either copy a stream into a rotating private temp file or open an APK asset, and fall back to
 * `NullPlayer` for unrecognised types. Repaints go through the `SurfaceUpdater`, and an optional
 * daemon thread forces a redraw when no repaint has happened for about a second. `getWidth` and
 * `getHeight` read `screenBuffer`, so `onCreate` must run before any screen query.
 */
package org.briviro.plugin.device;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import org.briviro.core123.FeatureManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.BriviroView;
import org.briviro.plugin.Device;
import org.briviro.plugin.device.util.AndroidDisplayGraphics;
import org.briviro.plugin.device.util.AndroidImmutableImage;
import org.briviro.plugin.device.util.AndroidMediaPlayer;
import org.briviro.plugin.device.util.AndroidMutableImage;
import org.briviro.plugin.device.util.NullPlayer;
import org.briviro.plugin.gcf.AndroidFileConnection;
import org.briviro.plugin.gcf.AndroidHttpConnection;
import org.briviro.plugin.gcf.AndroidMessageConnection;
import org.briviro.plugin.gcf.AndroidSocketConnection;
import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.NamedAndSpecialKeys;
import org.briviro.util.Rect;
import org.briviro.util.SurfaceUpdater;

public class MIDPDevice implements Runnable, Device,NamedAndSpecialKeys {

	/**
	 * Prefix of the private media files; combined with `tempCount` and an extension it yields
	 * names such as temp0.mid through temp19.mid.
	 */
	public static final String MEDIA_TEMP_FILE = "temp";

	/** 标识屏幕是否全屏. */
	private boolean fullScreenMode = true;
	/** 屏幕上下文. */
	public static Graphics graphics;
	/** 屏幕上实际的缓冲图形. */
	public static Bitmap screenBuffer;
	/** 屏幕更新实现. */
	private SurfaceUpdater briviroView;
	/** 是否有触屏. */
	private boolean hasPointerEvents = false;
	/** 是否属于彩屏,包括灰度. */
	public boolean isColor = true;
	/** 屏幕的alpha数量. */
	public int numAlphaLevels = 256;
	/** 屏幕的色彩数量. */
	public int numColors = 256;
	/** 屏幕宽度. */
	public static int width;
	/** 屏幕高度. */
	public static int height;
	/** 是否支持触屏拖动. */
	private boolean hasPointerMotionEvents = true;
	/** 截取绘图板的坐标. */
	private static final Rect tempClip = new Rect();
	/** 是否支持按键重复事件. */
	private boolean hasRepeatEvents = false;
	public static boolean is_pb = false;
	/** 连续按键间间隔. */
	public int key_interval = 200;
	/** 是否关闭程序. */
	public static boolean is_exit = false;

	/**
	 * Maps "NUM_0" to "NUM_9", each `NAME_KEYS` entry and each `SPECIAL_KEYS` entry to the integer
	 * code read from the matching "key.*" property; only keys present in the properties get an
	 * entry.
	 */
	private static final HashMap KEY_NAME_AND_CODE = new HashMap(
			NAME_KEYS.length);
	/**
	 * Cycles 0 to 19 in `createPlayer`, so at most 20 temp files exist and the 21st stream player
	 * reuses the first file name.
	 */
	private int tempCount = 0;
	/**
	 * Counts `onGC` calls; `System.gc` runs on every 1000th call.
	 */
	private int gcCount = 0;
	/**
	 * While true, `setDeviceVolume` records the level without applying it to the audio stream.
	 */
	private boolean mute;
	/**
	 * Last requested volume, kept while muted so `unmute` can restore it.
	 */
	private int currentVolume;
	/**
	 * Music stream volume captured in `onCreate` and restored in `onDestroy`.
	 */
	private int initVolume;
	private Toast mToast;
	/**
	 * Set from "forceRepaint"; decides whether `onCreate` starts the daemon thread and is also
	 * that thread's loop condition, so clearing it stops the loop.
	 */
	private boolean repaintDaemon = false;
	/**
	 * Incremented every 100 ms by the daemon; `repaint` and `repaintClip` reset it, so it measures
	 * the time since the last repaint.
	 */
	private int daemonCount = 0;
	
	/**
	 * 从设置文件装载MIDPDevice的各个属性. 
	 * @param properties  Properties从设置文件装载MIDPDevice的各个属性.
	 */
	private void initProperties(Properties properties) {
		// One try covers all parsing, so a malformed number is logged and every later key is
		// skipped; for example a bad "key.interval" leaves forceRepaint, the system properties and
		// all key mappings unset.
		try {
			if (properties.containsKey("screen.fullscreen")) {
				fullScreenMode = Boolean.parseBoolean(properties
						.getProperty("screen.fullscreen"));
				Log.d(getName(), "Set fullscreen " + fullScreenMode);
			}

			// Property values override the real display size; `initscreenBuffers` later sizes the
			// screen bitmap from these values.
			if (properties.containsKey("screen.width")) {
				width = Integer
						.parseInt(properties.getProperty("screen.width"));
				Log.d(getName(), "Set screen width " + width);
			} else {
				width = JavaApplicationManager.getInstance()
						.getAndroidActivityProxy().getActivity()
						.getWindowManager().getDefaultDisplay().getWidth();
			}

			if (properties.containsKey("screen.height")) {
				height = Integer.parseInt(properties
						.getProperty("screen.height"));
				Log.d(getName(), "Set screen height " + height);
			} else {
				height = JavaApplicationManager.getInstance()
						.getAndroidActivityProxy().getActivity()
						.getWindowManager().getDefaultDisplay().getHeight();
			}

			if (properties.containsKey("colorCount")) {
				numColors = Integer.parseInt(properties.getProperty("colorCount"));
				Log.d(getName(), "Set colorCount " + numColors);
			}

			if (properties.containsKey("isColor")) {
				isColor = Boolean.parseBoolean(properties
						.getProperty("isColor"));
				Log.d(getName(), "Set isColor " + isColor);
			}

			if (properties.containsKey("touch_screen")) {
				hasPointerEvents =Boolean.parseBoolean(properties.getProperty("touch_screen"));
				Log.d(getName(), "Set touch_screen "+ hasPointerEvents);
				
				// The drag flag is read only inside the touch_screen branch, so
				// "touch_screen.drag" alone has no effect.
				if(properties.containsKey("touch_screen.drag")){
					hasPointerMotionEvents = Boolean.parseBoolean(properties
							.getProperty("touch_screen.drag"));
					Log.d(getName(), "Set touch_screen drag"
							+ hasPointerMotionEvents);
				}
				
			}

			if (properties.containsKey("keyRepeatEvents")) {
				hasRepeatEvents = Boolean.parseBoolean(properties
						.getProperty("keyRepeatEvents"));
				Log.d(getName(), "Set keyRepeatEvents " + hasRepeatEvents);
			}

			if (properties.containsKey("alphaLevelCount")) {
				numAlphaLevels = Integer.parseInt(properties
						.getProperty("alphaLevelCount"));
				Log.d(getName(), "Set alphaLevelCount " + numAlphaLevels);
			}

			if (properties.containsKey("key.interval")) {
				key_interval = Integer.parseInt(properties
						.getProperty("key.interval"));
				Log.d(getName(), "Set key.interval " + key_interval);
			}

			if(properties.containsKey("forceRepaint")){
				repaintDaemon = Boolean.parseBoolean(properties.getProperty("forceRepaint"));
				Log.d(getName(), "Set forceRepaint "+repaintDaemon);
			}
			
			// Copies every property, the device ones included, into the process system properties
			// so later `System.getProperty` calls see them.
			Set keySet = properties.keySet();
			Iterator keyIt = keySet.iterator();

			while (keyIt.hasNext()) {
				String key = (String) keyIt.next();
				String value = properties.getProperty(key);
				System.setProperty(key, value);
			}
			// 数字键
			for (int i = 0; i < 10; i++) {
				if (properties.containsKey("key." + i)) {
					int keyValue = Integer.parseInt(properties
							.getProperty("key." + i).trim());
					KEY_NAME_AND_CODE.put("NUM_" + i, keyValue);
				}
			}
			// 命名键
			for (int i = 0; i < NAME_KEYS.length; i++) {
				if (properties.containsKey("key." + NAME_KEYS[i])) {
					int keyValue = Integer.parseInt(properties.getProperty(
							"key." + NAME_KEYS[i]).trim());
					KEY_NAME_AND_CODE.put(NAME_KEYS[i], keyValue);
				}
			}
			// 特殊键
			for (int i = 0; i < SPECIAL_KEYS.length; i++) {
				if (properties.containsKey("key." + SPECIAL_KEYS[i])) {
					int keyValue = Integer.parseInt(properties.getProperty(
							"key." + SPECIAL_KEYS[i]).trim());
					KEY_NAME_AND_CODE.put(SPECIAL_KEYS[i], keyValue);
				}
			}
		} catch (Exception e) {
			Log.w(getName(), "Device property exception. " + e.getMessage());
		}
	}

	/**
	 * Writes the level straight to the system music stream, the stream every player created here
	 * is bound to.
	 */
	private void setMPVolume(int volume) {
		JavaApplicationManager.getInstance().getAndroidActivityProxy()
				.getAudioManager()
				.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_VIBRATE);
	}

	@Override
	public Image createImage(int width, int height, boolean hasAlphaChannel,
			int fillColor) {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException();
		}
		return new AndroidMutableImage(width, height, hasAlphaChannel, fillColor);
	}

	@Override
	public Image createImage(InputStream stream) throws IOException {
		// `BitmapFactory` returns null for data it cannot decode, and that case is reported as
		// `IOException`.
		if (stream == null) {
			throw new NullPointerException();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		if (bitmap == null) {
			throw new IOException();
		}
		return new AndroidImmutableImage(bitmap);
	}

	@Override
	public Image createImage(String imageFile) throws IOException {
		if (imageFile == null) {
			throw new NullPointerException();
		}
		// `getResourceAsStream` returns null for a missing asset, so a missing file ends in the
		// `NullPointerException` of `createImage(InputStream)`.
		return createImage(getResourceAsStream(imageFile));
	}

	@Override
	public Image createImage(Image source) {
		// A mutable image is copied into an immutable one; an immutable image is returned as the
		// same instance.
		if (source.isMutable()) {
			return new AndroidImmutableImage((AndroidMutableImage) source);
		} else {
			return source;
		}
	}

	@Override
	public Image createImage(Image image, int x, int y, int width, int height,
			int transform) {
		Log.d(getName(), "createImage part");
		if (image == null) {
			throw new NullPointerException();
		}
		// The region must lie inside the source; for a 100x50 image, x=90 with width=20 gives 110
		// > 100 and is rejected.
		if (x + width > image.getWidth() || y + height > image.getHeight()
				|| width <= 0 || height <= 0 || x < 0 || y < 0) {
			throw new IllegalArgumentException("Area out of Image");
		}

		Bitmap image_bitmap = null;
		// The bitmap is taken through the concrete class that matches `isMutable`.
		if (image.isMutable()) {
			image_bitmap = ((AndroidMutableImage) image).getBitmap();
		} else {
			image_bitmap = ((AndroidImmutableImage) image).getBitmap();
		}

		Bitmap bitmap = null;

		// The translation is set first and each case pre-concatenates its operations, so scale and
		// rotation apply before the translation; mirrored cases combine `preScale(-1, 1)` with a
		// rotation.
		Matrix matrix = new Matrix();
		matrix.setTranslate(x, y);
		switch (transform) {
		case Sprite.TRANS_NONE:
			break;
		case Sprite.TRANS_MIRROR_ROT180:
			matrix.preScale(-1, 1);
			matrix.preRotate(-180);
			break;
		case Sprite.TRANS_MIRROR:

			matrix.preScale(-1, 1);
			break;
		case Sprite.TRANS_ROT180:
			matrix.preRotate(180);
			break;

		case Sprite.TRANS_MIRROR_ROT270:
			matrix.preScale(-1, 1);
			matrix.preRotate(-270);
			break;
		case Sprite.TRANS_ROT90:
			matrix.preRotate(90);
			break;
		case Sprite.TRANS_ROT270:
			matrix.preRotate(270);
			break;
		case Sprite.TRANS_MIRROR_ROT90:
			matrix.preScale(-1, 1);
			matrix.preRotate(-90);
			break;
		default:
			throw new IllegalArgumentException("Bad transform");
		}

		// Filtering is on, so rotated output is smoothed instead of nearest-pixel sampled.
		bitmap = Bitmap.createBitmap(image_bitmap, x, y, width, height, matrix,
				true);

		if (bitmap == null) {
			throw new NullPointerException();
		}
		return new AndroidImmutableImage(bitmap);
	}

	@Override
	public Image createImage(byte[] imageData, int imageOffset, int imageLength) {
		if (imageData == null) {
			throw new NullPointerException();
		}
		if (imageOffset < 0 || imageLength < 0 || imageData.length < 0) {
			throw new IllegalArgumentException();
		}
		// The slice must end inside the array; with length 10, offset 8 and length 4 give 12 > 10
		// and throw.
		if (imageOffset + imageLength > imageData.length) {
			throw new ArrayIndexOutOfBoundsException();
		}

		Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, imageOffset,
				imageLength);
		// Undecodable bytes surface as `NullPointerException`, unlike the `IOException` of the
		// stream variant.
		if (bitmap == null) {
			throw new NullPointerException();
		}
		return new AndroidImmutableImage(bitmap);
	}

	@Override
	public Player createPlayer(InputStream stream, String type)
			throws IOException {
		AndroidActivityProxy proxy = JavaApplicationManager.getInstance()
				.getAndroidActivityProxy();
		Activity activity = proxy.getActivity();

		Log.d(getName(), "Create a player " + type + ".");
		if (stream == null) {
			throw new IOException();
		}

		String postfix = null;

		// Matching is by substring, checked in this order: "audio/midi" gives .mid, "audio/x-wav"
		// gives .wav, "audio/mpeg" gives .mp3 and "audio/amr" gives .amr. Any other type returns a
		// `NullPlayer` without reading the stream.
		if (type.indexOf("mid") != -1) {
			postfix = ".mid";
		} else if (type.indexOf("wav") != -1) {
			postfix = ".wav";
		} else if (type.indexOf("mpeg") != -1) {
			postfix = ".mp3";
		} else if (type.indexOf("amr") != -1) {
			postfix = ".amr";
		} else {
			return new NullPlayer();
		}

		// `MediaPlayer` is fed a file path, so the whole stream is first copied to a private file;
		// with tempCount 3 and "audio/x-wav" the file is temp3.wav.
		FileOutputStream fos = activity
				.openFileOutput(MEDIA_TEMP_FILE + tempCount + postfix,
						Context.MODE_PRIVATE);
		int count = 0;
		byte[] buffer = new byte[256];

		// Reads until `read` returns -1 at end of stream; the 256-byte buffer is written only up
		// to the count actually read.
		while ((count = stream.read(buffer)) > 0) {
			fos.write(buffer, 0, count);
		}
		fos.flush();
		fos.close();
		// Any MediaPlayer setup failure releases the player and becomes a MediaException. Write
		// errors above propagate as IOException.
		MediaPlayer player = new MediaPlayer();
		try {
			// `openFileOutput` writes into the application files directory, so this rebuilt path
			// points at the file just written.
			String filePath = activity.getApplication().getFilesDir()
					.getAbsolutePath()
					+ File.separator + MEDIA_TEMP_FILE + tempCount + postfix;
			Log.d(getName(), activity.getApplication().getFilesDir()
					.getAbsolutePath());
			player.setDataSource(filePath);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The counter advances only after `setDataSource` succeeds, so a failed setup reuses
			// the same file name on the next call.
			tempCount++;
			if(tempCount>=20){
				tempCount = 0;
			}
			AndroidMediaPlayer mp = new AndroidMediaPlayer(player);
			mp.setContentType(type);
			return mp;

		} catch (Exception e) {
			player.release();
			throw new MediaException();
		}
	}

	@Override
	public Player createPlayer(String locator) throws MediaException {
		Log.d(getName(), "Create a player " + locator + ".");
		MediaPlayer player = new MediaPlayer();
		try {

			String type = null;

			if (locator.endsWith(".mid") || locator.endsWith(".midi")) {
				type = "audio/midi";
			} else if (locator.endsWith(".wav")) {
				type = "audio/x-wav";
			} else if (locator.endsWith(".mp3") || locator.endsWith(".mpeg")) {
				type = "audio/mpeg";
			} else if (locator.endsWith(".amr")) {
				type = "audio/amr";
			} else {
				player.release();
				return new NullPlayer();
			}

			// Asset paths are relative to the assets root, so "/bgm.mid" is opened as "bgm.mid".
			if (locator.startsWith("/")) {
				locator = locator.substring(1);
			}

			AndroidActivityProxy proxy = JavaApplicationManager.getInstance()
					.getAndroidActivityProxy();
			Activity activity = proxy.getActivity();

			// Reading resources from an APK directly
			AssetFileDescriptor afd = activity.getAssets().openFd(locator);
			// Start offset and length are passed because the descriptor can cover a region inside
			// the APK; the descriptor is closed once the data source is set.
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
			afd.close();

			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			AndroidMediaPlayer mp = new AndroidMediaPlayer(player);
			mp.setContentType(type);
			return mp;

		} catch (Exception e) {
			player.release();
			throw new MediaException();
		}
	}

	@Override
	public Image createRGBImage(int[] rgb, int width, int height,
			boolean processAlpha) {
		if (rgb == null) {
			throw new NullPointerException();
		}
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException();
		}
		// The alpha byte is forced to 0xff on a copy, leaving the caller's array unchanged;
		// 0x80123456 becomes 0xff123456.
		if (!processAlpha) { // 去除ALPHA
			int[] tempRgb = new int[rgb.length];
			for (int i = 0; i < rgb.length; i++) {
				tempRgb[i] = 0xff000000 | rgb[i] & 0xffffff;
			}
			rgb = tempRgb;
		}
		Bitmap bitmap = Bitmap.createBitmap(rgb, width, height,
				Config.ARGB_8888);
		if (bitmap == null) {
			throw new NullPointerException();
		}
		return new AndroidImmutableImage(bitmap);
	}

	@Override
	public void flushGraphics() {
		repaint();
		serviceRepaints();
	}

	@Override
	public void flushGraphics(int x, int y, int width, int height) {
		repaintClip(x, y, width, height);
		serviceRepaints();
	}

	@Override
	public int getDeviceVolume() {
		return currentVolume;
	}

	@Override
	public int getGameAction(int keyCode) {
		// Codes are compared with the configured `NAME_KEYS[0]` to `NAME_KEYS[8]` in order, so if
		// two names share a code the earlier game action wins; a code with no match gives 0.
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[0])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[0])) {
				return Canvas.UP;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[1])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[1])) {
				return Canvas.DOWN;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[2])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[2])) {
				return Canvas.LEFT;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[3])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[3])) {
				return Canvas.RIGHT;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[4])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[4])) {
				return Canvas.FIRE;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[5])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[5])) {
				return Canvas.GAME_A;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[6])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[6])) {
				return Canvas.GAME_B;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[7])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[7])) {
				return Canvas.GAME_C;
			}
		}
		if (KEY_NAME_AND_CODE.containsKey(NAME_KEYS[8])) {
			if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[8])) {
				return Canvas.GAME_D;
			}
		}
		return 0;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public int getHeight() {
		// Reads the actual buffer, which matches `height` once `initscreenBuffers` has run.
		return screenBuffer.getHeight();
	}

	@Override
	public int getKeyCode(int gameAction) {
		// Inverse of `getGameAction`; an unrecognised action is returned unchanged as its own key
		// code.
		if (gameAction == Canvas.UP) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[0]);
		}
		if (gameAction == Canvas.DOWN) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[1]);
		}
		if (gameAction == Canvas.LEFT) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[2]);
		}
		if (gameAction == Canvas.RIGHT) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[3]);
		}
		if (gameAction == Canvas.FIRE) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[4]);
		}
		if (gameAction == Canvas.GAME_A) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[5]);
		}
		if (gameAction == Canvas.GAME_B) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[6]);
		}
		if (gameAction == Canvas.GAME_C) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[7]);
		}
		if (gameAction == Canvas.GAME_D) {
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[8]);
		}
		return gameAction;
	}

	@Override
	public int getKeyCode(String keyName) {
		if (KEY_NAME_AND_CODE.containsKey(keyName)) {
			return (Integer) KEY_NAME_AND_CODE.get(keyName);
		} else {
			// Unknown names get 65535 instead of an exception.
			return 65535;
		}
	}

	@Override
	public int getKeyInterval() {
		return key_interval;
	}

	@Override
	public String getKeyName(int keyCode) {
		// Only the first five named keys are checked against the map. Digits, star and pound are
		// then matched by character code, the same values `transNativeKeyCode` produces, and any
		// other code gives "".
		if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[0])) {
			return NAME_KEYS[0];
		}
		if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[1])) {
			return NAME_KEYS[1];
		}
		if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[2])) {
			return NAME_KEYS[2];
		}
		if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[3])) {
			return NAME_KEYS[3];
		}
		if (keyCode == (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[4])) {
			return NAME_KEYS[4];
		}
		switch (keyCode) {
		case '0':
			return "KEY_NUM0";
		case '1':
			return "KEY_NUM1";
		case '2':
			return "KEY_NUM2";
		case '3':
			return "KEY_NUM3";
		case '4':
			return "KEY_NUM4";
		case '5':
			return "KEY_NUM5";
		case '6':
			return "KEY_NUM6";
		case '7':
			return "KEY_NUM7";
		case '8':
			return "KEY_NUM8";
		case '9':
			return "KEY_NUM9";
		case '*':
			return "KEY_STAR";
		case '#':
			return "KEY_POUND";
		default:
			return "";
		}
	}

	@Override
	public String getName() {
		return "MIDPDevice";
	}

	@Override
	public InputStream getResourceAsStream(String name) throws IOException {
		if (name == null) {
			throw new IOException("Can't load resource with null name.");
		}
		InputStream stream = null;
		// Double slashes are collapsed and a relative name gets "/" prepended and is resolved
		// again, so "img//a.png" becomes "/img/a.png" and opens asset "img/a.png"; a missing asset
		// is logged and yields null.
		name = name.replace("//", "/");
		if (name.startsWith("/")) {
			try {
				JavaApplicationManager manager = JavaApplicationManager
						.getInstance();
				AndroidActivityProxy proxy = manager.getAndroidActivityProxy();
				Activity activity = proxy.getActivity();
				stream = activity.getAssets().open(name.substring(1));
			} catch (Exception e) {
				Log.w(getName(), "Can't load resource:" + name
						+ " is not exist.");
			}
			if (stream != null) {
				Log.d(getName(), "Load assert " + name + " loaded.");
			}
		} else {
			stream = getResourceAsStream("/" + name);
		}

		return stream;
	}

	@Override
	public int getSoftKeyCode(int softKeyID) {
		// Soft key 1 maps to 9, soft key 2 to 10 and any other ID to 0.
		if (softKeyID == 1) {
			return 9;
		}
		if (softKeyID == 2) {
			return 10;
		}

		return 0;
	}

	@Override
	public SurfaceUpdater getSurfaceUpdater() {
		return briviroView;
	}

	@Override
	public int getWidth() {
		return screenBuffer.getWidth();
	}

	@Override
	public boolean hasPointerEvents() {
		return hasPointerEvents;
	}

	@Override
	public boolean hasPointerMotionEvents() {
		return hasPointerMotionEvents;
	}

	@Override
	public boolean hasRepeatEvents() {
		return hasRepeatEvents;
	}

	public void initscreenBuffers(int width, int height) {
		// RGB_565 holds no alpha; the `Graphics` wraps this same bitmap, so drawing through
		// `graphics` writes directly into the screen buffer.
		screenBuffer = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		Log.i(getName(), "Screen buffer created .");
		graphics = new AndroidDisplayGraphics(screenBuffer);
		Log.i(getName(), "Buffer graphics created .");
	}

	@Override
	public boolean isColor() {
		return isColor;
	}

	@Override
	public boolean isFullScreenMode() {
		return fullScreenMode;
	}

	@Override
	public void mute() {
		// The stream is silenced but `currentVolume` is kept so `unmute` can restore it.
		mute = true;
		setMPVolume(0);
	}

	@Override
	public int numAlphaLevels() {
		return numAlphaLevels;
	}

	@Override
	public int numColors() {
		return numColors;
	}

	@Override
	public void onCreate(Properties properties) {
		// The current volume is saved before anything changes it so `onDestroy` can restore it.
		// Properties must be read before the buffers are created because width and height come
		// from them. The daemon starts last, after the view and buffer it redraws exist.
		initVolume = JavaApplicationManager.getInstance()
				.getAndroidActivityProxy().getAudioManager()
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		currentVolume = initVolume;
		briviroView = new BriviroView(JavaApplicationManager.getInstance()
				.getAndroidActivityProxy().getActivity());
		Log.i(getName(), "SurfaceUpdater is created .");
		initProperties(properties);

		initscreenBuffers(width, height);
		
		BriviroView.virtualScreen = screenBuffer;

		if (repaintDaemon) {
			new Thread(this).start();
		}
		System.gc();
	}

	@Override
	public void onDestroy() {
		// Restores the volume captured at start, cancels the notification with id 254 and clears
		// `repaintDaemon`, which ends the daemon loop within one 100 ms sleep.
		setMPVolume(initVolume);
		NotificationManager manager = JavaApplicationManager.getInstance()
				.getAndroidActivityProxy().getNotificationManager();
		manager.cancel(254);
		this.repaintDaemon = false;
	}

	@Override
	public void onGC() {
		gcCount++;
		if (gcCount == 1000) {
			gcCount = 0;
			System.gc();
		}
	}

	@Override
	public Connection open(String name, int timeouts, boolean writeMode)
			throws IOException {
		Log.d(getName(), "Connector open " + name + ".");
		name = name.trim();
		if (name.startsWith("http://")) {
			return new AndroidHttpConnection(name, timeouts, writeMode);
		} else if (name.startsWith("sms:")) {
			return new AndroidMessageConnection(name);
		} else if (name.startsWith("socket://")) {
			return new AndroidSocketConnection(name, timeouts, writeMode);
		} else if (name.startsWith("file:")) {
			return new AndroidFileConnection(name, timeouts);
		} else {
			throw new IOException("Unkown protocol:" + name);
		}
	}

	@Override
	public void refreshscreenBuffer() {
		graphics.resetGraphics();
	}

	@Override
	public void repaint() {
		// Null asks the updater for the whole surface; resetting the counter keeps the daemon from
		// issuing a redundant redraw.
		briviroView.updateSurface(null);
		daemonCount = 0;
	}

	@Override
	public void repaintClip(int x, int y, int width, int height) {
		// A full-screen rectangle is sent as null. Otherwise x, y, width and height become edges,
		// so (10, 20, 30, 40) gives left 10, top 20, right 40, bottom 60.
		if (x == 0 && y == 0 && width == getWidth()
				&& height == getHeight()) {
			briviroView.updateSurface(null);
		} else {
			tempClip.left = x;
			tempClip.top = y;
			tempClip.right = x + width;
			tempClip.bottom = y + height;
			briviroView.updateSurface(tempClip);
		}
		daemonCount = 0;
	}

	@Override
	public void run() {
		// 长时间未重绘时强制刷新屏幕
		Log.d(getName(), "Repaint Daemon thread start...");
		// After a reset the counter takes 11 sleeps to exceed 10, so a redraw of the last
		// `tempClip` rectangle comes about 1.1 s after the last repaint.
		while (repaintDaemon) {
			if (daemonCount > 10) {
				briviroView.updateSurface(tempClip);
				daemonCount = 0;
			}
			daemonCount++;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void serviceRepaints() {
		// Spins without sleeping, holding the calling thread until the updater reports the repaint
		// done.
		while (!briviroView.isFinishRepaint()) {
		}
	}

	@Override
	public void setDeviceVolume(int level) {
		// The level is always recorded but reaches the stream only when not muted; `unmute`
		// applies it later.
		currentVolume = level;
		if (!this.mute) {
			setMPVolume(currentVolume);
		}
	}

	@Override
	public int transNativeKeyCode(int nativeKeyCode) {
		// Digits, star and pound become their character codes, so KEYCODE_5 gives 53 ('5'). The
		// D-pad maps to the configured codes of `NAME_KEYS[0]` to `NAME_KEYS[4]`, Enter maps to
		// `NAME_KEYS[9]`, and any other key gives 0.
		switch (nativeKeyCode) {
		case KeyEvent.KEYCODE_0:
			return '0';
		case KeyEvent.KEYCODE_1:
			return '1';
		case KeyEvent.KEYCODE_2:
			return '2';
		case KeyEvent.KEYCODE_3:
			return '3';
		case KeyEvent.KEYCODE_4:
			return '4';
		case KeyEvent.KEYCODE_5:
			return '5';
		case KeyEvent.KEYCODE_6:
			return '6';
		case KeyEvent.KEYCODE_7:
			return '7';
		case KeyEvent.KEYCODE_8:
			return '8';

		case KeyEvent.KEYCODE_9:
			return '9';

		case KeyEvent.KEYCODE_STAR:
			return '*';
		case KeyEvent.KEYCODE_POUND:
			return '#';

		case KeyEvent.KEYCODE_DPAD_UP:
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[0]);
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[1]);
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[2]);
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[3]);
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[4]);
		case KeyEvent.KEYCODE_ENTER:
			return (Integer) KEY_NAME_AND_CODE.get(NAME_KEYS[9]);
		}
		return 0;
	}

	@Override
	public void unmute() {
		mute = false;
		setMPVolume(currentVolume);
	}

	@Override
	public void updateDisplayable(Displayable nextDisplayable) {
		// A null displayable is ignored. Types 2, 3 and 4 are cast to `Screen` and their own view
		// is installed. Types 0 and 1, logged as Canvas and GameCanvas, get the shared surface
		// view and a graphics reset. Any other type does nothing.
		if (nextDisplayable != null) {
			FeatureManager.onEvent(15);
			AndroidActivityProxy proxy = JavaApplicationManager.getInstance()
					.getAndroidActivityProxy();
			switch (nextDisplayable.getDisplayableType()) {
			case 2:
			case 3:
			case 4:
				proxy.changeContentView(((Screen) nextDisplayable).getView());
				Log.d(getName(), nextDisplayable.getClass().getName()
						+ " is set current.");
				break;
			case 0:
				// The content view is swapped only when the focused view is not `briviroView`; the
				// displayable is also given the surface view so both refer to the same one.
				if (proxy.getActivity().getCurrentFocus() != briviroView) {
					nextDisplayable.setView(briviroView.getSurfaceView());
					proxy.changeContentView(briviroView.getSurfaceView());
				}
				refreshscreenBuffer();
				// Type 0 only requests a repaint, while type 1 uses `flushGraphics`, which also
				// waits for the repaint to finish.
				repaint();
				Log.d(getName(), nextDisplayable.getClass().getName()
						+ ":Canvas" + " is set current.");
				break;
			case 1:
				if (proxy.getActivity().getCurrentFocus() != briviroView) {
					nextDisplayable.setView(briviroView.getSurfaceView());
					proxy.changeContentView(briviroView.getSurfaceView());
				}
				refreshscreenBuffer();
				flushGraphics();
				Log.d(getName(), nextDisplayable.getClass().getName()
						+ ":GameCanvas" + " is set current.");
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean vibrate(int duration) {
		JavaApplicationManager manager = JavaApplicationManager
				.getInstance();
		AndroidActivityProxy proxy = manager.getAndroidActivityProxy();
		Activity activity = proxy.getActivity();
		Vibrator vibrator = (Vibrator) activity
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(duration);
		return true;
	}
	

}
