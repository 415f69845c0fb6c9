// Stand-in for the ksoap2 library: a small working replacement with only the members this app calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One HTTP exchange over HttpURLConnection, with the given connect and read timeout. */
public class ServiceConnectionSE {
	private final HttpURLConnection connection;

	public ServiceConnectionSE(String url, int timeout) throws IOException {
		connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
	}

	public void setRequestProperty(String key, String value) {
		connection.setRequestProperty(key, value);
	}

	public void setRequestMethod(String method) throws IOException {
		connection.setRequestMethod(method);
	}

	public void connect() throws IOException {
		connection.connect();
	}

	public OutputStream openOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	/** The reply body; for an HTTP error status, the error body (a SOAP Fault) when there is one. */
	public InputStream openInputStream() throws IOException {
		if (connection.getResponseCode() >= 400 && connection.getErrorStream() != null)
			return connection.getErrorStream();
		return connection.getInputStream();
	}

	public void disconnect() {
		connection.disconnect();
	}
}
