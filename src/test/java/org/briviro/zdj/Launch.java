/*
 * Runs the app outside the test suite and saves what its screen shows. main runs this class
 * through JUnitCore, so MIDPTestRunner and native graphics apply, then prints each failure's trace
 * and exits with 0 on success or 1 otherwise. run starts a RankingServer on a free port and points
 * RankingApi at its URL. It then builds the activity and idles the main looper for launch.seconds,
 * 8 by default. Finally it writes BriviroView.virtualScreen as a PNG to launch.png,
 * target/screen.png by default, and stops the server.
 */
package org.briviro.zdj;

import android.graphics.Bitmap;
import android.os.Looper;

import com.qy.rank.api.RankingApi;

import java.io.File;
import java.io.FileOutputStream;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.BriviroView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import rankingserver.RankingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts BriviroActivity under Robolectric (the ranking server stand-in on
 * loopback beside it), lets the game run for the given seconds and writes the MIDP screen buffer
 * to a PNG. Not a test (no *Test name): run it with
 * {@code mvn -q test-compile exec:java -Dlaunch.seconds=8 -Dlaunch.png=target/screen.png}.
 */
@RunWith(MIDPTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Launch.class);
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		// The exit code lets a shell tell whether the run succeeded.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Port 0 lets the system choose a free port, which server.url() then reports.
		RankingServer server = RankingServer.start(0);
		// The property is set before the activity is built, so the ranking API sees the local
		// server from the start.
		System.setProperty(RankingApi.SERVICE_URL_PROPERTY, server.url());
		// The host's media players accept every stream (Robolectric's MediaPlayer needs this).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Robolectric.buildActivity(BriviroActivity.class).setup();
		// The seconds are parsed as a double, so 2.5 gives 2500 ms.
		long end = System.currentTimeMillis() + (long) (Double.parseDouble(System.getProperty("launch.seconds", "8")) * 1000);
		while (System.currentTimeMillis() < end) {
			// Messages that the game thread posts to the main looper run every 20 ms while the
			// game plays.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// getAbsoluteFile ensures that getParentFile is not null for a bare file name, so mkdirs
		// has a directory to create.
		File png = new File(System.getProperty("launch.png", "target/screen.png")).getAbsoluteFile();
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			BriviroView.virtualScreen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png);
		server.stop();
	}
}
