/*
 * Declares what the MIDP classes need from the emulated handset: image and player factories shaped
 * like MIDP's Image.createImage and Manager.createPlayer, plus the screen's size, colour depth and
 * paint calls. It also covers key-code and game-action translation, volume and vibration, and GCF
 * connections. onCreate receives the profile properties, and getSurfaceUpdater hands over the
 * object that pushes the virtual screen to Android.
 */
package org.briviro.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import org.briviro.util.SurfaceUpdater;

/**
 * The emulated handset: screen, images, sound, keys and connections, set up from the device profile.
 */
public interface Device {

	Image createImage(int width, int height, boolean hasAlphaChannel, int fillColor);

	Image createImage(InputStream stream) throws IOException;

	Image createImage(String imageFile) throws IOException;

	Image createImage(Image source);

	/**
	 * Shaped like MIDP's Image.createImage(Image, x, y, width, height, transform), whose transform
	 * is one of Sprite.TRANS_* 0 to 7.
	 */
	Image createImage(Image image, int x, int y, int width, int height, int transform);

	Image createImage(byte[] imageData, int imageOffset, int imageLength);

	Player createPlayer(InputStream stream, String type) throws IOException;

	Player createPlayer(String locator) throws MediaException;

	Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha);

	void flushGraphics();

	void flushGraphics(int x, int y, int width, int height);

	int getDeviceVolume();

	/**
	 * getGameAction and getKeyCode(int) map between key codes and MIDP game actions in opposite
	 * directions.
	 */
	int getGameAction(int keyCode);

	Graphics getGraphics();

	int getHeight();

	int getKeyCode(int gameAction);

	int getKeyCode(String keyName);

	int getKeyInterval();

	String getKeyName(int keyCode);

	String getName();

	InputStream getResourceAsStream(String name) throws IOException;

	int getSoftKeyCode(int softKeyID);

	SurfaceUpdater getSurfaceUpdater();

	int getWidth();

	boolean hasPointerEvents();

	boolean hasPointerMotionEvents();

	boolean hasRepeatEvents();

	boolean isColor();

	boolean isFullScreenMode();

	void mute();

	int numAlphaLevels();

	int numColors();

	void onCreate(Properties properties);

	void onDestroy();

	void onGC();

	/**
	 * Takes a name, a timeout and a write mode, the same three values the Android*Connection
	 * constructors take.
	 */
	Connection open(String name, int timeouts, boolean writeMode) throws IOException;

	/** Resets the screen graphics before a Canvas paints. */
	void refreshscreenBuffer();

	void repaint();

	void repaintClip(int x, int y, int width, int height);

	void serviceRepaints();

	void setDeviceVolume(int level);

	int transNativeKeyCode(int nativeKeyCode);

	void unmute();

	void updateDisplayable(Displayable nextDisplayable);

	boolean vibrate(int duration);
}
