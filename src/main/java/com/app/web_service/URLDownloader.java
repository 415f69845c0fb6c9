package com.app.web_service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class URLDownloader {

	/**
	 * Overwrites fileToSave with the response body, copied in 1024-byte chunks until the end of
	 * the stream, over a plain GET (no request body, so the method stays GET). The file, stream
	 * and connection are closed on every path. Any exception is rethrown unchanged.
	 */
	public void DownloadFile(String fileURL, File fileToSave) throws Exception {
		try {
			URL url = new URL(fileURL);
			HttpURLConnection c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();

			FileOutputStream f = new FileOutputStream(fileToSave);

			InputStream in = null;
			try {
				in = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
			} finally {
				f.close();
				if (in != null)
					in.close();
				c.disconnect();
			}
		} catch (Exception e) {
			throw e;
		}
	}
}
