/*
 * Starts the two entry activities under Robolectric and delivers one broadcast to the manifest
 * receiver, checking that nothing finishes early or throws. QYGame is started with a stored open
 * flag and has to clear it.
 */
package com.qy.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** QYGame and DemoActivity start; ServiceReceiver receives. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivitiesTest {

	@Test
	public void qyGameAndDemoActivityStartAndServiceReceiverReceives() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Stores openType 2 so the check below can show that starting QYGame removes it.
		app.getSharedPreferences("pkgame", 0).edit().putInt("openType", 2).commit();
		// setup() runs create, start and resume before the activity is checked.
		QYGame game = Robolectric.buildActivity(QYGame.class, new Intent().putExtra("from", "test")).setup().get();
		assertFalse(game.isFinishing());
		assertFalse(app.getSharedPreferences("pkgame", 0).contains("openType"));
		assertFalse(Robolectric.buildActivity(DemoActivity.class).setup().get().isFinishing());

		// Robolectric delivers no broadcast to a manifest receiver without an intent filter, so the
		// test does what the system does: resolve the broadcast, create the receiver, hand it on.
		Intent broadcast = new Intent(app, ServiceReceiver.class);
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast, 0);
		// Resolving the explicit intent proves the receiver is declared in the manifest under this
		// class name.
		assertEquals(ServiceReceiver.class.getName(), receivers.get(0).activityInfo.name);
		((BroadcastReceiver) app.getClassLoader()
				.loadClass(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
				.onReceive(app, broadcast);
	}
}
