package org.briviro.plugin.gcf;

import javax.microedition.io.Connection;

/**
 * A connection to "sms://number". Messages need no open link, so it only keeps the address.
 */
public class AndroidMessageConnection implements Connection {

	final String address;

	public AndroidMessageConnection(String url) {
		String a = url.substring("sms:".length());
		address = a.startsWith("//") ? a.substring(2) : a;
	}

	@Override
	public void close() {
	}
}
