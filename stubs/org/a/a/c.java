/*
 * Stand-in for the SOAP client library's HTTP transport (org.a.a.c), written from what RankingApi
 * calls: a(soapAction, envelope) posts the envelope's request to the URL given to the constructor
 * and reads the answer back into the envelope. With d (debug) set, both are logged.
 */
package org.a.a;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c {
	private final String url;
	/** Debug: log each request and response. */
	public boolean d;

	public c(String url) {
		this.url = url;
	}

	/** Sends the envelope's request to the URL and reads the response into the envelope. */
	public void a(String soapAction, org.a.b.c envelope) throws IOException {
		byte[] request = envelope.toXml().getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			connection.setRequestProperty("SOAPAction", soapAction);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			ByteArrayOutputStream response = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				response.write(buffer, 0, n);
			}
			in.close();
			if (d) {
				Log.d("SOAP", soapAction + " -> " + url + "\n" + new String(request, "UTF-8")
						+ "\nHTTP " + status + "\n" + response.toString("UTF-8"));
			}
			envelope.read(new ByteArrayInputStream(response.toByteArray()));
		} finally {
			connection.disconnect();
		}
	}
}
