/*
 * Reduces an SMS URL to the address after the scheme; close has nothing to release.
 */
package org.briviro.plugin.gcf;

import javax.microedition.io.Connection;

/**
 * A connection to "sms://number". Messages need no open link, so it only keeps the address.
 */
public class AndroidMessageConnection implements Connection {

	final String address;

	public AndroidMessageConnection(String url) {
		String afterScheme = url.substring("sms:".length());
		address = afterScheme.startsWith("//") ? afterScheme.substring(2) : afterScheme;
	}

	@Override
	public void close() {
	}
}
