package com.app.app_specific.image_upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.app.util_custom.DateUtilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test set-up for the review and upload jobs: a PIN the stand-in issued, and photos stored as SaveImageTask stores them. */
public final class StoredPhotos {

	public static final String LATITUDE = "18.5204", LONGITUDE = "73.8567";

	private StoredPhotos() {
	}

	/** Asks the stand-in (through the service-host setting) for a new car PIN, as PIN generation does. */
	public static String issuePin(String mobile) throws Exception {
		String envelope = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"><env:Body><pinProcessApiWs>"
				+ "<pProcessFlag>GENRATE_PIN</pProcessFlag><pSearchDataObj_inout><stringval13>" + mobile
				+ "</stringval13><stringval17>22</stringval17></pSearchDataObj_inout></pinProcessApiWs></env:Body></env:Envelope>";
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("iinspect.service.host")
				+ "/BagicGenWap2/BagicGenWap2Port").openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(envelope.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			Matcher m = Pattern.compile("<pPinNo_out>(\\d+)</pPinNo_out>").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			if (!m.find())
				throw new AssertionError("no PIN issued");
			return m.group(1);
		}
	}

	/** Stores one photo row as SaveImageTask does: JPEG at quality 75, upload flag "N", the capture time and the screen's title. */
	public static ImageInfo store(Context context, String pin, String sectionHeading, int sequence) {
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 75, jpeg);
		ImageInfo info = new ImageInfo(pin, pin + "_20240101_10_00_0" + sequence + "_" + sequence + ".jpg", "N", LATITUDE,
				LONGITUDE, DateUtilities.getInstance().imageDateTimeImage(), jpeg.toByteArray(), sectionHeading);
		new ImageDatabase(context).AddImage(info);
		return info;
	}
}
