package com.app.util_custom;

public class StringHelper {

	/**
	 * Returns the value as it is, or "" for null, so callers can store it without a null check.
	 */
	public static String getValidData(String data) {
		return data == null ? "" : data;
	}
}
