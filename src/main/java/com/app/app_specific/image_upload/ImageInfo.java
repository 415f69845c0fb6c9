package com.app.app_specific.image_upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One captured photo as ImageDatabase stores it: PIN, file name, upload flag ("N" or "Y"), place,
 * capture time (extCol3, "ddMMyyyy-hh.mm.ss"), the JPEG bytes and the screen's section heading.
 */
public class ImageInfo {

	/**
	 * Longest side, in pixels, that getThumbnail decodes down to (at most twice this).
	 */
	private static final int THUMBNAIL_SIZE = 128;

	private String _pinNo;
	private String _fileName;
	private String _imageUploaded;
	private String _latitude;
	private String _longitude;
	private String _extCol3;
	private byte[] _imgByte;
	private String sectionHeading;

	public ImageInfo(String pinNo, String fileName, String imageUploaded, String latitude, String longitude,
			String extCol3, byte[] imgByte, String sectionHeading) {
		this._pinNo = pinNo;
		this._fileName = fileName;
		this._imageUploaded = imageUploaded;
		this._latitude = latitude;
		this._longitude = longitude;
		this._extCol3 = extCol3;
		this._imgByte = imgByte;
		this.sectionHeading = sectionHeading;
	}

	public String get_pinNo() {
		return _pinNo;
	}

	public String get_fileName() {
		return _fileName;
	}

	public String get_imageUploaded() {
		return _imageUploaded;
	}

	public void set_imageUploaded(String imageUploaded) {
		this._imageUploaded = imageUploaded;
	}

	public String get_latitude() {
		return _latitude;
	}

	public String get_longitude() {
		return _longitude;
	}

	public String get_extCol3() {
		return _extCol3;
	}

	public byte[] get_imgByte() {
		return _imgByte;
	}

	public String getSectionHeading() {
		return sectionHeading;
	}

	/**
	 * Decodes the stored JPEG at a power-of-two sample size that keeps the longer side between
	 * THUMBNAIL_SIZE and twice that. Returns null when there are no bytes or they do not decode.
	 */
	public Bitmap getThumbnail() {
		if (_imgByte == null || _imgByte.length == 0)
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(_imgByte, 0, _imgByte.length, options);
		int longerSide = Math.max(options.outWidth, options.outHeight);
		int sampleSize = 1;
		while (longerSide / (sampleSize * 2) >= THUMBNAIL_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeByteArray(_imgByte, 0, _imgByte.length, options);
	}
}
