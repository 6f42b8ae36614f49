/*
 * Makes media players by handing the stream and content type to the current device.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.briviro.core123.DeviceManager;

public class Manager {

	public static Player createPlayer(InputStream stream, String type)
			throws IOException {
		return DeviceManager.device.createPlayer(stream, type);
	}
}
