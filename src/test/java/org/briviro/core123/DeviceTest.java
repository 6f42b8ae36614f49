/*
 * Tests the device profile that DeviceManager.loadDevice installs behind a test Host. They cover
 * its screen size and key mapping, file connections opened through device.open, and media players
 * made by Manager.createPlayer and device.createPlayer. Every test first starts a host with no
 * MIDlet name and then loads the device, which the other calls depend on.
 */
package org.briviro.core123;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.Collections;

import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import org.briviro.MIDPTestRunner;
import org.briviro.plugin.Device;
import org.briviro.plugin.device.util.AndroidMediaPlayer;
import org.briviro.plugin.device.util.NullPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(MIDPTestRunner.class)
public class DeviceTest {

	private Host host;
	private Device device;

	@Before
	public void load() {
		// No MIDlet is named, because these tests use only the device and file services.
		host = Host.start(null);
		// loadDevice puts the device into the static DeviceManager.device, which the tests then
		// read.
		DeviceManager.loadDevice(host.activity);
		device = DeviceManager.device;
	}

	@Test
	public void profileGivesTheScreenAndTheKeysTheGameSwitchesOn() {
		// The profile has a 480 by 320 landscape screen.
		assertEquals(480, device.getWidth());
		assertEquals(320, device.getHeight());
		assertTrue(device.hasPointerEvents());
		// Up, down, left and right map to -1 to -4; centre and Enter both map to -5, which
		// getGameAction turns into FIRE.
		assertEquals(-1, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_UP));
		assertEquals(-2, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_DOWN));
		assertEquals(-3, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(-4, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals(-5, device.transNativeKeyCode(KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(-5, device.transNativeKeyCode(KeyEvent.KEYCODE_ENTER));
		assertEquals(Canvas.FIRE, device.getGameAction(-5));
		// The numeric key 1 maps to game action A.
		assertEquals(Canvas.GAME_A, device.getGameAction(Canvas.KEY_NUM1));
		assertEquals("LEFT", device.getKeyName(-3));
		assertEquals(-6, device.getKeyCode("SOFT1"));
		assertEquals(-7, device.getKeyCode("SOFT2"));
	}

	@Test
	public void fileConnectionReadsWritesAndRenames() throws Exception {
		File dir = host.activity.getFilesDir();
		// Mode 0 with timeouts true gives a connection to a file that does not exist yet.
		FileConnection fc = (FileConnection) device.open("file://" + dir + "/a.dat", 0, true);
		assertFalse(fc.exists());
		OutputStream out = fc.openOutputStream();
		out.write(new byte[] { 1, 2, 3, 4 });
		// Closing the connection after each stream still lets the same connection open the next
		// one.
		fc.close();
		// Writing at offset 2 replaces the third byte without truncating: 1 2 3 4 becomes 1 2 9 4,
		// and the size stays 4.
		out = fc.openOutputStream(2);
		out.write(9);
		fc.close();
		assertEquals(4, fc.fileSize());
		DataInputStream in = fc.openDataInputStream();
		// Read big-endian, the bytes 01 02 09 04 give 0x01020904.
		assertEquals(0x01020904, in.readInt());
		fc.close();
		assertFalse(fc.isOpen());
		// The rename works on a closed connection and takes a bare name in the same directory.
		fc.rename("b.dat");
		// Opening the directory and listing it shows the renamed file.
		assertTrue(Collections.list(((FileConnection) device.open("file://" + dir, 0, false))
				.list()).contains("b.dat"));
	}

	@Test
	public void playersComeFromTheDevice() throws Exception {
		// The stream is copied to the app's files; MediaPlayer then reads it from there.
		String path = host.activity.getFilesDir() + "/temp0.mid";
		// The shadow player needs media info for this path before it can prepare; this gives a
		// 1000 ms clip with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		Player p = Manager.createPlayer(new ByteArrayInputStream(new byte[] { 'M', 'T' }),
				"audio/midi");
		assertTrue(p instanceof AndroidMediaPlayer);
		// A loop count of -1 means loop forever.
		p.setLoopCount(-1);
		p.realize();
		assertNotNull(p.getControl("VolumeControl"));
		p.start();
		p.stop();
		p.close();
		// A content type the device cannot play gives a NullPlayer instead of an error.
		assertTrue(Manager.createPlayer(new ByteArrayInputStream(new byte[1]), "text/plain")
				instanceof NullPlayer);
		// A locator names an asset. An mp3 is looked up like the other audio types, so a missing
		// one is an error, not a silent player.
		try {
			device.createPlayer("/absent.mp3");
			fail();
		} catch (MediaException e) {
		}
	}
}
