/*
 * Holds the one Device that the MIDP classes reach through DeviceManager.device. It is null until
 * loadDevice has run, so images, players and repaints need that call first.
 */
package org.briviro.core123;

import android.app.Activity;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

import org.briviro.plugin.Device;
import org.briviro.plugin.device.MIDPDevice;
import org.briviro.util.ResourceUtils;
import org.briviro.zdj.R;

public class DeviceManager {

	public static Device device;

	/** The device profile, also given to the virtual device. */
	static Properties profile;

	/**
	 * Loads the device profile, the java.util.Properties in the raw resource that string "device"
	 * names, and creates the MIDPDevice from it. Without a profile the device takes the display's
	 * size and has no key map.
	 */
	public static void loadDevice(Activity activity) {
		// Any failure to find or read the profile leaves this empty instead of stopping the
		// launch.
		Properties props = new Properties();
		try {
			InputStream in = activity.getResources().openRawResource(
					ResourceUtils.getRawId(activity.getString(R.string.device)));
			props.load(in);
			in.close();
		} catch (Exception e) {
			Log.w("DeviceManager", "No device profile: " + e);
		}
		profile = props;
		MIDPDevice d = new MIDPDevice();
		d.onCreate(props);
		// Assigned only after onCreate, so device never refers to a half-made MIDPDevice.
		device = d;
	}
}
