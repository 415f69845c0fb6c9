package com.app.util_custom.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Persistent key/value store kept in one SQLite table. addData inserts or replaces the value of a
 * key; getData returns null when the key was never stored.
 */
public class DataBaseManager extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "app_data.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_DATA = "app_data";
	private static final String KEY_NAME = "data_key";
	private static final String KEY_VALUE = "data_value";

	private static DataBaseManager instance;
	private final Context appContext;

	private DataBaseManager(Context appContext) {
		super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
		this.appContext = appContext;
	}

	/**
	 * One shared helper per application context, so every screen and thread uses one connection.
	 */
	public static synchronized DataBaseManager getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.appContext != appContext) {
			instance = new DataBaseManager(appContext);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_DATA + " (" + KEY_NAME + " TEXT PRIMARY KEY, " + KEY_VALUE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATA);
		onCreate(db);
	}

	public void addData(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, key);
		values.put(KEY_VALUE, value);
		getWritableDatabase().insertWithOnConflict(TABLE_DATA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public String getData(String key) {
		Cursor cursor = getReadableDatabase().query(TABLE_DATA, new String[]{KEY_VALUE}, KEY_NAME + " = ?",
				new String[]{key}, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
