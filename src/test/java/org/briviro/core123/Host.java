/*
 * Stands in as the runtime's host activity in tests. start builds a plain Robolectric activity,
 * wraps this handler in a dynamic proxy for AndroidActivityProxy and gives it to the
 * JavaApplicationManager with RMS rooted at that activity. Every proxied call is recorded by
 * method name in calls; the handler answers the ones the runtime needs and returns null for the
 * rest.
 */
package org.briviro.core123;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.briviro.util.AndroidActivityProxy;
import org.robolectric.Robolectric;

/** Test helper: a plain activity as the runtime's host, naming the given MIDlet class. */
public class Host implements InvocationHandler {

	/**
	 * A plain activity, already through its setup lifecycle, serves as the host for every proxied
	 * call.
	 */
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Tests check this list to see which host methods the runtime called, such as showAbout or
	 * showExit.
	 */
	public final List<String> calls = new ArrayList<>();
	/**
	 * May be null, which is how tests launch with no MIDlet named.
	 */
	private final String midlet;

	private Host(String midlet) {
		this.midlet = midlet;
	}

	/** Binds a new host to the JavaApplicationManager, as BriviroActivity.initJAM does. */
	public static Host start(String midlet) {
		Host host = new Host(midlet);
		JavaApplicationManager jam = JavaApplicationManager.getInstance();
		// The proxy forwards every AndroidActivityProxy method to invoke below.
		jam.setBriviroActivity((AndroidActivityProxy) Proxy.newProxyInstance(
				Host.class.getClassLoader(), new Class<?>[] { AndroidActivityProxy.class }, host));
		// RMS is rooted at the host activity, so record stores land in its storage.
		jam.initRMS(host.activity);
		return host;
	}

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) {
		// Recorded before dispatch, so calls that only return null are still seen.
		calls.add(m.getName());
		switch (m.getName()) {
		case "getActivity":
			return activity;
		case "getAudioManager":
			return activity.getSystemService(Context.AUDIO_SERVICE);
		case "getNotificationManager":
			return activity.getSystemService(Context.NOTIFICATION_SERVICE);
		case "getManifestMetaValue":
			// Every metadata lookup returns the MIDlet name, whichever key is asked for.
			return midlet;
		case "makeToast":
			// The runtime passes a string resource id and a toast duration.
			Toast.makeText(activity, (Integer) args[0], (Integer) args[1]).show();
			return null;
		case "changeContentView":
			activity.setContentView((View) args[0]);
			return null;
		default:
			// Other host calls, such as showAbout and showExit, are only recorded.
			return null;
		}
	}
}
