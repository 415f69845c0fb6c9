package com.app.app_specific.image_upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.app.util_custom.DateUtilities;

import java.io.ByteArrayOutputStream;

/** Test set-up for the review and upload jobs: photos stored as SaveImageTask stores them. */
public final class StoredPhotos {

	public static final String LATITUDE = "18.5204", LONGITUDE = "73.8567";

	private StoredPhotos() {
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
