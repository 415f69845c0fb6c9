/*
 * Stores captured photos in a local SQLite table, one row per photo, holding PIN, file name,
 * upload flag, place, capture time, JPEG bytes and section heading. Callers add rows with
 * AddImage, read them back as ImageInfo lists in id order, count all rows or only pending ones,
 * and delete by PIN and file name or by PIN alone. Each public method opens the database through
 * SQLiteOpenHelper and closes it again in a finally block, so no handle is kept between calls.
 */
package com.app.app_specific.image_upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Captured photos waiting for upload, one row per photo. Every method opens the database and
 * closes it again, since callers create a new instance for each use.
 */
public class ImageDatabase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "images.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops the
	 * table and every stored photo with it.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_IMAGES = "images";
	private static final String KEY_ID = "id";
	private static final String KEY_PIN_NO = "pin_no";
	private static final String KEY_FILE_NAME = "file_name";
	private static final String KEY_IMAGE_UPLOADED = "image_uploaded";
	private static final String KEY_LATITUDE = "latitude";
	private static final String KEY_LONGITUDE = "longitude";
	private static final String KEY_EXT_COL3 = "ext_col3";
	private static final String KEY_IMG_BYTE = "img_byte";
	private static final String KEY_SECTION_HEADING = "section_heading";

	/**
	 * The order matters: getImages reads the cursor by position and passes indexes 0 to 7 straight
	 * into the ImageInfo constructor in this order. The id column is left out because ImageInfo
	 * has no field for it.
	 */
	private static final String[] COLUMNS = {KEY_PIN_NO, KEY_FILE_NAME, KEY_IMAGE_UPLOADED, KEY_LATITUDE,
			KEY_LONGITUDE, KEY_EXT_COL3, KEY_IMG_BYTE, KEY_SECTION_HEADING};

	public ImageDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is AUTOINCREMENT, so each later insert gets a larger id, and sorting by id gives
		// capture order.
		db.execSQL("CREATE TABLE " + TABLE_IMAGES + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_PIN_NO + " TEXT, " + KEY_FILE_NAME + " TEXT, " + KEY_IMAGE_UPLOADED + " TEXT, "
				+ KEY_LATITUDE + " TEXT, " + KEY_LONGITUDE + " TEXT, " + KEY_EXT_COL3 + " TEXT, "
				+ KEY_IMG_BYTE + " BLOB, " + KEY_SECTION_HEADING + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGES);
		onCreate(db);
	}

	public boolean AddImage(ImageInfo info) {
		ContentValues values = new ContentValues();
		values.put(KEY_PIN_NO, info.get_pinNo());
		values.put(KEY_FILE_NAME, info.get_fileName());
		values.put(KEY_IMAGE_UPLOADED, info.get_imageUploaded());
		values.put(KEY_LATITUDE, info.get_latitude());
		values.put(KEY_LONGITUDE, info.get_longitude());
		values.put(KEY_EXT_COL3, info.get_extCol3());
		values.put(KEY_IMG_BYTE, info.get_imgByte());
		values.put(KEY_SECTION_HEADING, info.getSectionHeading());
		SQLiteDatabase db = getWritableDatabase();
		try {
			// insert returns -1 when the row could not be written, so true means exactly one row
			// was added.
			return db.insert(TABLE_IMAGES, null, values) != -1;
		} finally {
			db.close();
		}
	}

	/**
	 * All rows, in the order they were captured.
	 */
	public ArrayList<ImageInfo> getAllImages() {
		return getImages(null, null);
	}

	public ArrayList<ImageInfo> getAllImages(String pinNo) {
		// The PIN is bound as a selection argument rather than joined into the SQL text.
		return getImages(KEY_PIN_NO + " = ?", new String[]{pinNo});
	}

	private ArrayList<ImageInfo> getImages(String selection, String[] selectionArgs) {
		ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
		SQLiteDatabase db = getReadableDatabase();
		try {
			// No grouping or having is applied, and the last argument sorts by id, so the oldest
			// row comes first.
			Cursor cursor = db.query(TABLE_IMAGES, COLUMNS, selection, selectionArgs, null, null, KEY_ID);
			while (cursor.moveToNext()) {
				list.add(new ImageInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getBlob(6),
						cursor.getString(7)));
			}
			cursor.close();
		} finally {
			db.close();
		}
		return list;
	}

	public int getImageCount() {
		return count(null, null);
	}

	/**
	 * Rows not uploaded yet, that is with the upload flag "N".
	 */
	public int getClaimDocImageCount() {
		return count(KEY_IMAGE_UPLOADED + " = ?", new String[]{"N"});
	}

	private int count(String selection, String[] selectionArgs) {
		SQLiteDatabase db = getReadableDatabase();
		try {
			Cursor cursor = db.query(TABLE_IMAGES, new String[]{"COUNT(*)"}, selection, selectionArgs, null, null, null);
			// A COUNT(*) query returns a single row, so the 0 fallback is used only if the cursor
			// comes back empty.
			int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
			cursor.close();
			return count;
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes the row of this photo, matched by PIN and file name.
	 */
	public void deleteImg(ImageInfo info) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Every row with this PIN and file name is removed, so duplicate inserts of the same
			// photo are deleted together.
			db.delete(TABLE_IMAGES, KEY_PIN_NO + " = ? AND " + KEY_FILE_NAME + " = ?",
					new String[]{info.get_pinNo(), info.get_fileName()});
		} finally {
			db.close();
		}
	}

	public void deleteAllImg(String pinNo) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete(TABLE_IMAGES, KEY_PIN_NO + " = ?", new String[]{pinNo});
		} finally {
			db.close();
		}
	}
}
