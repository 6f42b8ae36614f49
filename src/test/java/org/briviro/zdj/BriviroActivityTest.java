/*
 * Checks that starting BriviroActivity launches the MIDlet class named in the app's manifest
 * metadata, and wires up the device, the virtual device and touch input. The test first confirms
 * that the metadata names GM_MIDlet, then replaces it with LauncherTest.SmallMIDlet before the
 * activity is built. The swap must come first because setup() runs onCreate, and onCreate starts
 * whatever MIDlet the metadata names. The assertions then follow a touch from the focused surface
 * view to the MIDlet's canvas.
 */
package org.briviro.zdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.briviro.MIDPTestRunner;
import org.briviro.core123.DeviceManager;
import org.briviro.core123.JavaApplicationManager;
import org.briviro.core123.LauncherTest;
import org.briviro.core123.VirtualDeviceManager;
import org.briviro.plugin.vd.DefaultVirtualDevice;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(MIDPTestRunner.class)
public class BriviroActivityTest {

	@Test
	@Config(qualifiers = "w960dp-h640dp")
	public void onCreateLoadsTheDevicesAndLaunchesTheMIDletTheManifestNames() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("org.briviro.zdj.GM_MIDlet", shadowOf(app.getPackageManager())
				.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.getString(JavaApplicationManager.MIDLET_META));
		// The shadow returns the live package info, so the replaced class name is what the
		// activity reads when it is built next.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putString(JavaApplicationManager.MIDLET_META,
						LauncherTest.SmallMIDlet.class.getName());

		Activity a = Robolectric.buildActivity(BriviroActivity.class).setup().get();
		JavaApplicationManager jam = JavaApplicationManager.getInstance();
		assertSame(a, jam.getAndroidActivityProxy());
		// The device width is 480 even though the qualifier makes the display 960 dp wide.
		assertEquals(480, DeviceManager.device.getWidth());
		assertTrue(VirtualDeviceManager.virtualDevice instanceof DefaultVirtualDevice);
		assertTrue(jam.getCurrentMIDlet() instanceof LauncherTest.SmallMIDlet);
		View view = DeviceManager.device.getSurfaceUpdater().getSurfaceView();
		// The surface view must hold focus, or key input would not reach the canvas.
		assertTrue(view.isFocused());
		long t = SystemClock.uptimeMillis();
		// The view coordinates 96,64 arrive at the canvas as 48,32. The factor of two matches the
		// 960 dp display width over the 480 device width.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 96, 64, 0));
		assertEquals(" press 48,32", LauncherTest.SmallMIDlet.canvas.input);
	}
}
