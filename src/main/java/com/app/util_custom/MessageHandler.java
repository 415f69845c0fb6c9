package com.app.util_custom;

import android.util.Log;

public class MessageHandler {

	/**
	 * Writes the title and message to the debug log under the given tag.
	 */
	public static void displayLog(String tag, String title, String msg) {
		Log.d(tag, title + " " + msg);
	}
}
