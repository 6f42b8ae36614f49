/*
 * Opens an HttpURLConnection for a URL and applies one timeout to both connecting and reading;
 * close disconnects it.
 */
package org.briviro.plugin.gcf;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.io.Connection;

public class AndroidHttpConnection implements Connection {

	final HttpURLConnection connection;

	/** timeouts is in milliseconds, 0 for none; writeMode allows a request body. */
	public AndroidHttpConnection(String url, int timeouts, boolean writeMode)
			throws IOException {
		// openConnection doesn't contact the server yet, and a URL that isn't http or https fails
		// this cast.
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeouts);
		connection.setReadTimeout(timeouts);
		connection.setDoOutput(writeMode);
	}

	@Override
	public void close() {
		connection.disconnect();
	}
}
