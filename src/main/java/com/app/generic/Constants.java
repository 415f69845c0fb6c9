package com.app.generic;

import java.util.ArrayList;
import java.util.Map;

/**
 * Static, mutable state shared by all screens. Nothing here is synchronized.
 */
public class Constants {
	public static ModelBean vehDtlsSelectedObj;
	
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_TYPE;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_MAKE;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_MODEL;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_SUBTYPE;
	public static ArrayList<BjazWapDataObjWsUser> COMMERCIAL_VEHICLE_MISCTYPE;
	/**
	 * Raw Map, so key and value types are not checked at compile time.
	 */
	public static Map COMMERCIAL_VEHICLE_MAKE_MAP;
	public static ArrayList<ModelBean> vehicleDetailsObj_list;

	public static CommercialVehicleOtherDetails commercialOtherObj;
	
	/*
	 * This is a Array to Captures Name of Section in commercial vehicle 1. Pass
	 * type of Vehicle 2. Pass Make of Vehicle. 3. Pass Model of Vehicle. 4.
	 * Pass sub type of vehicle. 5. Pass cubic cc. 6.Pass Major and Minor type of
	 * Vehicle.
	 */
	public static final String[] COMMERCIAL_WS_CODE = { "VEHTYPE", "VEHMAKE", "VEHMODEL", "VEHSUBTYPE", "VEHCC",
			"MISCVEHTYPE" };

	public static final String[] INSPECTION_TYPE = { "Rollover", "Transfer of ownership", "Break In",
			"Accessories Endorsement", "Cheque Bounce", "Drive Assure Welcome", "Others" };

	public static String INSPECTION_TYPE_VALUE = "1";

	public static String COMMERCIAL_VEHICLE_TYPE_CODE = "";
	public static String COMMERCIAL_VEHICLE_MAKE_CODE = "";
	public static String COMMERCIAL_VEHICLE_MODEL_CODE = "";
	public static String COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
	public static String COMMERCIAL_VEHICLE_MISCTYPE_CODE = "";
	public static String MOB_IMEI = "352816052576496";
	public static String STRING_IDV_RES_VEH_TYPE = "";
	public static String STRING_IDV_RES_VEH_MAKE = "";
	public static String STRING_IDV_RES_VEH_MODEL = "";
	public static String STRING_IDV_RES_VEH_SUB_TYPE = "";
	public static String STRING_IDV_RES_STATE = "";
	/**
	 * The registration number is stored as four separate parts.
	 */
	public static String STRING_REG_NO_PART1 = "";
	public static String STRING_REG_NO_PART2 = "";
	public static String STRING_REG_NO_PART3 = "";
	public static String STRING_REG_NO_PART4 = "";
	public static String INSPECTION_POLICY_NO = "";
	/**
	 * Separate from ApplicationContext.CURRENT_SREEN_TITLE. Writing one does not update the other.
	 */
	public static String CURRENT_SREEN_TITLE = "";

	// constants for captured images
	public static String EXTRA_IMA_ARR = "EXTRA_IMA_ARR_PC_TW";
	/**
	 * Like CAPTURED_NO_OF_IMAGES and the capture times below, this duplicates a field name in
	 * ApplicationContext. The fields are distinct and are not kept in step.
	 */
	public static String CURRENT_IMGE_FOLDER = "";
	public static int CURRENT_INDEX_OF_IMAGE = 0;
	public static int TOTAL_NO_OF_IMAGES = 0;
	public static int CAPTURED_NO_OF_IMAGES = 0;
	public static String CAPTURE_STRAT_TIME = "";
	public static String CAPTURE_END_TIME = "";

	/**
	 * Seven days here, against 10 in ApplicationContext.
	 */
	public static final long IMAGES_EXPIRY_DAYS = 7;

	// ArrayList Data Member to save comm p secure cover Details.
	public static ArrayList<StringObject20> COMM_P_STRING_LIST;
	public static StringObject40 COMM_P_SECURE_COVER_DTLS;
}
