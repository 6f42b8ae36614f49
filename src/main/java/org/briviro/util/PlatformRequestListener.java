/*
 * Receives MIDlet.platformRequest URLs, with the same boolean result and exception as that MIDP
 * call.
 */
package org.briviro.util;

import javax.microedition.io.ConnectionNotFoundException;

public interface PlatformRequestListener {

	boolean platformRequest(String url) throws ConnectionNotFoundException;
}
