/*
 * Holds process-wide state as public static fields that the app's screens read and write directly:
 * fixed flags and labels, plus mutable values such as the current user, screen title, image
 * capture counters and cached lookup lists. The four lists have no initializer, so they are null
 * until other code assigns them.
 */
package com.app.generic;

import java.util.ArrayList;

public class ApplicationContext {
	public static final boolean ON_PRODUCTION = true;
	public static final boolean ON_PREPROD = false;

	public static String PIN_NO = "";
	public static final String[] GEN_WEB_SERV_FLAG = { "FIRST_TIME", "PINCODE", "CITY", "STATE", "AREA" };
	public static String CURRENT_IMGE_FOLDER = "";
	/**
	 * GeneralScreen falls back to this text whenever a screen supplies no title.
	 */
	public static final String APPLICATION_NAME = "I-Inspect";

	public static final boolean DUMMY = false;
	public static final String MANDATORY = "M";
	public static final String SPINNER_DOALOG = "Please Wait ..";

	public static String IMEI = "356186040469253";
	public static String IMSI;
	/**
	 * GeneralScreen.subShowUserTitle returns this value by default.
	 */
	public static String USER_NAME = "Demo User";
	public static String USER_ID = null;
	public static String AGENT_CODE = null;
	public static ArrayList<StringObject10> GEN_ADDRESS_LIST;
	public static ArrayList<StringObject10> GEN_VEHICLE_MAKE_LIST;
	public static ArrayList<StringObject10> GEN_VEHICLE_MAKE_LIST_TWOWHEELER;
	public static ArrayList<ModelBean> GEN_VEHICLE_MODEL_LIST;
	public static final String DOWNLOAD_URL_POSTFIX = "/icsi/Android/icsi.apk";

	/**
	 * Constants declares its own IMAGES_EXPIRY_DAYS of 7; the two are separate fields.
	 */
	public static final long IMAGES_EXPIRY_DAYS = 10;

	public static final String SharedPreferenceExterior = "MyPref", SharedPreferenceInterior = "MyPrefTab2",
			SharedPreferenceDetails = "MyPrefTab3";

	public static String[] monthtitle = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV",
			"DEC" };

	public static final String SMS_NUMBER = "05550100100";

	public final static String TAB_EXTERIOR = "tab_a_identifier";
	public final static String TAB_INTERIOR = "tab_b_identifier";
	public final static String TAB_DETAILS = "tab_c_identifier";

	public static String CAPTURE_STRAT_TIME = "";
	public static String CAPTURE_END_TIME = "";
	public static int CURRENT_SREEN_INDEX = 0;
	public static String CURRENT_SREEN_TITLE = "";

	public static final boolean ENABLE_LOG = false;

	public static final int SPACING = 8;

	public static final int INDEX_1 = 1;

	/**
	 * GeneralScreen.onResume finishes any screen while this is false, so it must be set true
	 * before screens are resumed.
	 */
	public static boolean APP_ALIVE = false;
	/**
	 * Constants has its own CAPTURED_NO_OF_IMAGES; updating one does not change the other.
	 */
	public static int CAPTURED_NO_OF_IMAGES = 0;
}
