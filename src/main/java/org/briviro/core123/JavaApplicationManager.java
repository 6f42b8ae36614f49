/*
 * A lazily made singleton holding the activity proxy, request listener, record store folder and
 * running MIDlet, each set by the host before use. requestMIDletLauncher fills currentMIDlet.
 * Pause and resume go to it first and then to Display. Both destroy paths clear it, so later
 * lifecycle calls do nothing.
 */
package org.briviro.core123;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.briviro.util.AndroidActivityProxy;
import org.briviro.util.PlatformRequestListener;
import org.briviro.zdj.R;

/**
 * Runs the MIDlet in the host activity: creates it, passes the activity's pause, resume and
 * destroy on to it and to the current Displayable, and holds what the MIDP classes need from the
 * host.
 */
public class JavaApplicationManager {

	/** The manifest meta-data that names the MIDlet class to run. */
	public static final String MIDLET_META = "MIDlet";

	/**
	 * Made on the first getInstance and kept in a static field, so its fields outlive a single
	 * activity.
	 */
	private static JavaApplicationManager instance;

	private AndroidActivityProxy proxy;
	private PlatformRequestListener platformRequestListener;
	private File rmsRoot;
	private MIDlet currentMIDlet;

	/**
	 * synchronized so two threads never make two instances.
	 */
	public static synchronized JavaApplicationManager getInstance() {
		if (instance == null) {
			instance = new JavaApplicationManager();
		}
		return instance;
	}

	public void setBriviroActivity(AndroidActivityProxy proxy) {
		this.proxy = proxy;
	}

	public AndroidActivityProxy getAndroidActivityProxy() {
		return proxy;
	}

	public void setPlatformRequestListener(PlatformRequestListener listener) {
		platformRequestListener = listener;
	}

	public PlatformRequestListener getPlatformRequestListener() {
		return platformRequestListener;
	}

	/** Record stores live in the app's private "rms" folder. */
	public void initRMS(Context context) {
		// getDir makes the folder when it is missing; getRMSRoot returns null until this has run,
		// so it must come before any RecordStore is opened.
		rmsRoot = context.getDir("rms", Context.MODE_PRIVATE);
	}

	public File getRMSRoot() {
		return rmsRoot;
	}

	public MIDlet getCurrentMIDlet() {
		return currentMIDlet;
	}

	/**
	 * Creates the MIDlet that the manifest names and starts it; a toast says so when there is none or
	 * its class is missing.
	 */
	public void requestMIDletLauncher() {
		// proxy must already be set through setBriviroActivity.
		String name = proxy.getManifestMetaValue(MIDLET_META);
		if (name == null) {
			proxy.makeToast(R.string.no_midlet_found, Toast.LENGTH_LONG);
			return;
		}
		try {
			// The class needs a public no-argument constructor; an exception thrown inside that
			// constructor is not caught here.
			currentMIDlet = (MIDlet) Class.forName(name).newInstance();
		} catch (ClassNotFoundException | InstantiationException
				| IllegalAccessException | ClassCastException e) {
			Log.w("JAM", "Can't launch MIDlet " + name + ": " + e);
			proxy.makeToast(R.string.midlet_not_found, Toast.LENGTH_LONG);
			return;
		}
		// startApp also runs on every resume, so the MIDlet gets it more than once.
		currentMIDlet.startApp();
	}

	public void notifyPaused() {
		if (currentMIDlet != null) {
			currentMIDlet.pauseApp();
			// The MIDlet is paused before the screen is told it is hidden; resume works in the
			// reverse order.
			Display.getCurrentDisplayAccess().hideNotify();
		}
	}

	public void notifyResumed() {
		if (currentMIDlet != null) {
			currentMIDlet.startApp();
			Display.getCurrentDisplayAccess().showNotify();
		}
	}

	/** The host ends the MIDlet. */
	public void notifyDestroyed() {
		if (currentMIDlet != null) {
			// With true the MIDlet may not refuse; dropping the reference stops later pause and
			// resume calls from reaching it.
			currentMIDlet.destroyApp(true);
			currentMIDlet = null;
		}
	}

	/** The MIDlet has ended by itself: the activity closes, the process stays. */
	public void notifyMIDletDestroyed(MIDlet midlet) {
		// Only the current MIDlet is cleared; for any other MIDlet this call just closes the
		// activity.
		if (currentMIDlet == midlet) {
			currentMIDlet = null;
		}
		proxy.getActivity().finish();
	}
}
