/*
 * Connects a plain TCP socket in the constructor, so building the object blocks until the socket
 * connects, is refused or times out. close closes the socket.
 */
package org.briviro.plugin.gcf;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.microedition.io.Connection;

public class AndroidSocketConnection implements Connection {

	final Socket socket = new Socket();

	/** Connects to "socket://host:port" within timeouts milliseconds (0 waits for ever). */
	public AndroidSocketConnection(String url, int timeouts, boolean writeMode)
			throws IOException {
		String address = url.substring("socket://".length());
		int i = address.lastIndexOf(':');
		socket.connect(new InetSocketAddress(address.substring(0, i),
				Integer.parseInt(address.substring(i + 1))), timeouts);
	}

	@Override
	public void close() throws IOException {
		socket.close();
	}
}
