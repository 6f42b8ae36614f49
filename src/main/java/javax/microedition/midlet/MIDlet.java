/*
 * Base of the running program. Subclasses supply the three lifecycle calls, and the two final
 * methods reach the host through the shared JavaApplicationManager.
 */
package javax.microedition.midlet;

import javax.microedition.io.ConnectionNotFoundException;

import org.briviro.core123.JavaApplicationManager;

/**
 * A J2ME application. JavaApplicationManager creates it and starts, pauses and destroys it with the
 * activity.
 */
public abstract class MIDlet {

	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	/** Hands the URL to the host's PlatformRequestListener. */
	public final boolean platformRequest(String url)
			throws ConnectionNotFoundException {
		// Returns whatever the listener returns; a listener must have been set on the manager
		// first.
		return JavaApplicationManager.getInstance().getPlatformRequestListener()
				.platformRequest(url);
	}

	/** The MIDlet has ended by itself: the manager drops it and closes the activity. */
	public final void notifyDestroyed() {
		JavaApplicationManager.getInstance().notifyMIDletDestroyed(this);
	}
}
