/*
 * Provides fixed lookup tables for an insurance app and static helpers that validate input and
 * convert between vehicle-type labels, four-digit product codes and two-digit codes. The tables
 * include product and policy codes, vehicle types, cover codes and screen request codes. The
 * lookups compare the input against arrays at fixed indexes, so reordering VEHICLE_TYPE,
 * VEHICLE_PRODUCT_CODE or VEHICLE_TYPE_CODE_2DIGIT changes their results. checkCommercial and
 * checkTwoDigitCode read a value from an EditText or a string and pass it to a private lookup.
 * They report the code through a StringBuffer the caller owns, and checkCommercial also reports
 * through an AtomicBoolean flag. The year helpers build their lists from the device clock each
 * time they are called.
 */
package com.app.generic;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class MenuItemData
{
	public static final String GC_PRODUCT_CODE = "6801";

	public static final String GC_MASTER_POLICY_NO = "OG-13-9999-9960-00000003";

	public static final String PPG_PRODUCT_CODE = "6403";

	public static final String PPG_MASTER_POLICY_NO = "OG-08-9999-9960-00000009";

	public static final String GC_PLAN_NAME_LIST[] = {
									"Easy Householders Package Policy(NEW PLAN- 1)",
									"Easy Householders Package Policy(NEW PLAN- 2)",
									"Easy Householders Package Policy(NEW PLAN- 3)"
							};

	public static final String PPG_PLAN_NAME_LIST[] = {
									"Premium Personal Guard(Plan-A)"
							};

	public static final int ACTIVITY_POLICY_SEARCH = 4;

	public static final int ACTIVITY_POLICY_DETAIL_SCREEN = 5;

	public static final int ACTIVITY_PAYMENT_DTLS_ACTIVITY = 6;

	public static final String PAYMENT_BYPASS_ERROR = "You are connected to production, so payment bypass is pot allowed.Please connect to testing domain for payment bypass.";

	public static final int SET_AUTO_VALUE_OF_BONUS = 7;

	public static final int SET_VEH_DRIVEN_FUEL= 8;

	public static String dropValsMotor[] = {"1801", "1802", "1803", "1811", "1812", "1818", "1854"};

	public static String VEHICLE_TYPE_CODE[] = {"1801", "1802", "1831"};

	/**
	 * This array has three entries, and its length is what the length guards in both
	 * getVehicleTypeCode methods test, so labels at indexes 3 to 5 are never read. Entries 0 to 2
	 * are also matched, ignoring case, by getTwoDigitCode.
	 */
	public static String VEHICLE_TYPE[] = {"Private Car", "Two wheeler", "Commercial Vehicle"};

	public static String GENDER_SELECTION[] = {"Male", "Female"};

	public static String BAJAJ_RENWAL_WEBSERVICE_REQUEST_PARM[] = {"SEARCH", "RECAL_PREM"};

	public static String INSURANCE_REQUEST_TYPE[] = {"NB", "OTH_RENEW", "RENEW"};

	public static String PREINSPECTION_REQUEST_TYPE[] = {"GENRATE_PIN", "SEARCH_PIN"};

	public static final String[] PREINSPECTION_CALLER_VALUE = {"MD", "HOME", "RENW"};

	public static final String[] PIN_GENERATION_STATUS = {"PGNR_ALTD"};

	public static final String[] PREINSPECTION_STATUS = {"PIN_APPRD"};

	public static int INSURANCE_TYPE_FT_INSURANCE = 1;

	public static int INSURANCE_TYPE_BA_RENEWAL = 2;

	public static int INSURANCE_TYPE_OC_RENEWAL = 3;

	public static int INSURANCE_TYPE_HOUSEHOLD = 4;

	public static String VehicleDrivers[] = {"Self", "Paid Driver", "Others"};

	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
	        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
	                "\\@" +
	                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
	                "(" +
	                "\\." +
	                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
	                ")+"
	);
	/**
	 * Returns a boxed Boolean; a null email makes Pattern.matcher throw NullPointerException.
	 */
	public static Boolean validateEmail(String email)
	{
		return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}

	/**
	 * The + quantifier makes an empty string fail, while a value made only of spaces passes.
	 */
	public static final Pattern REGISTRATION_NUMBER_PATTERN = Pattern.compile("^[a-zA-Z ]+$");

	/** Checks that the value contains only letters and spaces. */
	public static boolean validateRegNumber(String regnumber)
	{
		return REGISTRATION_NUMBER_PATTERN.matcher(regnumber).matches();
	}

	public static String carDrives[] = {"Self", "Paid Driver", "Others"};

	public static String SUM_INSURED[] = {"100000", "200000", "300000", "400000"};

	public static String CLEAR_FIELD[] = {"FROM_RADIO_GROUP", "FROM_VEHICLE_MAKE", "FROM_VEHICLE_MODEL", "FROM_SUB_VEHICLE_MODEL"};

	public static String RISK_DATE[] = {"LESS_THAN_CURRENT", "GREATER_THAN_30"};

	public static final String displayFilled[] = {"Own Damage Section (A)", "Liability Section (B)", "Other Section", "Vehicle Details",
		"Previous Policy Details"};


	public static final String displaySectionTotal[] = {"Total OD Premium(A)", "Total Liability Premium (B)", "Final Premium"};


	public static final String displayPremSection[] = {"Net Premium", "Service Tax", "Education Cess", "Final Premium"};


	public static final String[] ZONE = {"A", "B"};

	public static final String[] ZONE_A_VALUE = {"AHMEDABAD", "BANGALORE", "CHENNAI", "HYDERABAD", "KOLKATA", "MUMBAI", "NEW DELHI", "PUNE", "DELHI"};

	public static final String[] CoverParam = { "PA", "CNG", "LLO", "ELECACC", "NELECACC", "TPPD_RES", "VOLEX", "GEOG", "FOREMB", "PA_PD", "ATT_TLRO"};

	public static String typeOfPurchase[] = {"None", "Lease", "Hire-Purchase", "Hypothecation"};


	public static final String[] INSPECTION_TYPE_VALUE = {"Rollover", "Transfer of Ownership", "Break In", "Accessories Endt", "Cheque Bouns", "Drive Assure Welcome", "Others"};

	public static final String[] INSPECTION_TYPE_CODE = {"1", "2", "3", "4", "5", "6", "7"};

	public static final String[] ADD_COVER_CODE = {"CNG",  "FIBRE", "ATT_TLR", "VINCAR", "ATHEFT", "VOLEX", "FOREMB",  "DRVTUT",  "HANPER", "GEOG",  "TPPD_RES", "PA", "PA_NAMED",  "LLE", "LLO", "S_DRV",  "PA_PD", "S15", "LSACC"};

	/**
	 * getRecomendedInsuranceValue pairs this array with RECOMENDED_INSURANCE_VALUE by index, so
	 * both must keep the same length and order; the two RECOMENDED_EXCESS arrays are paired the
	 * same way.
	 */
	public static final String[] RECOMENDED_INSURANCE = {"Select","Recommended", "Not Recommended"};

	public static final String[] RECOMENDED_INSURANCE_VALUE = {"X","Y","N"};

	public static final String[] RECOMENDED_EXCESS = {"Select","Without Additional Excess", "With Additional Excess"};

	public static final String[] RECOMENDED_EXCESS_VALUE = {"X","without_access","with_access"};

	public static final String[] PARTNER_TYPE = {"P","I"};

	public static final String[] GEN_WEB_SERV_FLAG = {"FIRST_TIME","PINCODE","CITY","STATE","AREA"};

	
	public static final String INSPECTION_ON_POLICY_NO = "2,4";

	/**
	 * Finds the label ignoring case and returns the value at the same index, otherwise X. Example:
	 * "not recommended" matches index 2 and yields N, while "Select" or an unknown label yields X.
	 * The right side of the || is always false, so a null argument takes the else branch and also
	 * returns X. The loop keeps scanning after a match, but the labels are distinct, so at most
	 * one can match.
	 */
	public static final String getRecomendedInsuranceValue(String recommendedInsurance)
	{
		String recommended = "X";
		if(recommendedInsurance != null || !"".equals(""))
		{
			for(int i=0; i < RECOMENDED_INSURANCE.length; i++)
			{
				if(RECOMENDED_INSURANCE[i].equalsIgnoreCase(recommendedInsurance))
				{
					recommended = RECOMENDED_INSURANCE_VALUE[i];
				}
			}
		}
		else
		{
			recommended = "X";
		}
		return recommended;
	}

	/**
	 * Works like getRecomendedInsuranceValue over the excess arrays: "With Additional Excess"
	 * yields with_access, and null or an unknown label yields X.
	 */
	public static final String getRecomendedExcessValue(String recommendedExcess)
	{
		String recommended = "X";
		if(recommendedExcess != null || !"".equals(""))
		{
			for(int i=0; i < RECOMENDED_EXCESS.length; i++)
			{
				if(RECOMENDED_EXCESS[i].equalsIgnoreCase(recommendedExcess))
				{
					recommended = RECOMENDED_EXCESS_VALUE[i];
				}
			}
		}
		else
		{
			recommended = "X";
		}
		return recommended;
	}

	/** Maps a vehicle type name or code to its product code; unknown values are returned unchanged. */
	public static String getVehicleTypeCode(String vehicleTypeSelectedValue)
	{
		// Each branch accepts a label, a two-digit code or a product code. For example, "Two
		// wheeler" or "21" gives 1802, "Commercial Vehicle" or "23" gives 1803, and "32" gives
		// 1810. A null input skips every check and is returned as null.
		if(vehicleTypeSelectedValue != null )
		{
			if(vehicleTypeSelectedValue.equals(VEHICLE_TYPE[0]) || vehicleTypeSelectedValue.equals(VEHICLE_TYPE_CODE_2DIGIT[0]) || vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[0])){
				vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[0];//"1801";
			}
			else if(vehicleTypeSelectedValue.equals(VEHICLE_TYPE[1])|| vehicleTypeSelectedValue.equals(VEHICLE_TYPE_CODE_2DIGIT[1])|| vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[1])){
				vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[1];//"1802";
			}
			else if(vehicleTypeSelectedValue.equals(VEHICLE_TYPE[2])|| vehicleTypeSelectedValue.equals(VEHICLE_TYPE_CODE_2DIGIT[2])|| vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[3])){
				vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[3];//"1803";
			}

			else if((VEHICLE_TYPE.length > 3 && vehicleTypeSelectedValue.equals(VEHICLE_TYPE[3]))|| vehicleTypeSelectedValue.equals(VEHICLE_TYPE_CODE_2DIGIT[3])|| vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[7])){
				vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[7];//"1810";
			}

			else if((VEHICLE_TYPE.length > 4 && vehicleTypeSelectedValue.equals(VEHICLE_TYPE[4]))|| vehicleTypeSelectedValue.equals(VEHICLE_TYPE_CODE_2DIGIT[4])|| vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[8])){
				vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[8];//"1811";
			}

			else if((VEHICLE_TYPE.length > 5 && vehicleTypeSelectedValue.equals(VEHICLE_TYPE[5])) || vehicleTypeSelectedValue.equals(VEHICLE_TYPE_CODE_2DIGIT[5])|| vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[9])){
				vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[9];//"1812";
			}

		}
		return vehicleTypeSelectedValue;
	}

	/**
	 * Both getVehicleTypeCode methods read positions 0, 1, 3, 7, 8 and 9 by index, so inserting or
	 * reordering entries changes what they return. These statics are declared after the methods,
	 * but class initialization sets them before any outside call can read them.
	 */
	public static String[] VEHICLE_PRODUCT_CODE = {"1801","1802","1831", "1803", "1805", "1806", "4014","1810", "1811", "1812"};
	public static String[] VEHICLE_TYPE_CODE_2DIGIT = {"22", "21","23","32","35", "29"};

	/**
	 * Recognizes only the commercial group: the label Commercial Vehicle or code 1803, and codes
	 * 1810, 1811 and 1812; two-digit codes are not accepted. On a match it sets tag to true and
	 * returns the product code; otherwise it sets tag to false and returns null. The value must be
	 * non-null, which checkCommercial ensures. Example: 1811 returns 1811 with tag true, while
	 * Private Car returns null with tag false.
	 */
	private static String getVehicleTypeCode(AtomicBoolean tag, String vehicleTypeSelectedValue)
	{
		if(vehicleTypeSelectedValue.equals(VEHICLE_TYPE[2]) || vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[3])){
			vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[3];//"1803";
			tag.set(true);
		}
		else if((VEHICLE_TYPE.length > 3 && vehicleTypeSelectedValue.equals(VEHICLE_TYPE[3])) || vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[7])){
			vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[7];
			tag.set(true);
		}
		else if((VEHICLE_TYPE.length > 4 && vehicleTypeSelectedValue.equals(VEHICLE_TYPE[4])) || vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[8])){
			vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[8];
			tag.set(true);
		}
		else if((VEHICLE_TYPE.length > 5 && vehicleTypeSelectedValue.equals(VEHICLE_TYPE[5])) || vehicleTypeSelectedValue.equals(VEHICLE_PRODUCT_CODE[9])){
			vehicleTypeSelectedValue = VEHICLE_PRODUCT_CODE[9];
			tag.set(true);
		}
		else {
			tag.set(false);
			return null;
		}
		return vehicleTypeSelectedValue;

	}



	 public static String[] Commercial_Vehicle = {
												  "Goods Carrying - Public Carrier",
												  "Goods Carrying - Private Carrier",
												  "Goods Carrying  - 3 Wheel - Public Carrier",
												  "Goods Carrying  - 3 Wheel - Private Carrier",
												  "Passenger Carrying - 4 Wheel & Carrying Capacity <= 6",
												  "Passenger Carrying - 2 Wheeler",
												  "Passenger Carrying - 3 Wheel & Carrying Capacity <= 6",
												  "Passenger Carrying - 3 Wh & Carrying Capacity Bet 7&17"
	 										};

	/**
	 * Resets tag to false and the buffer to 1801 first, so every false return leaves those
	 * defaults in place. The EditText takes precedence over strVehicleType, and only the EditText
	 * text is trimmed. Returns true when the private lookup matches, with the product code in the
	 * buffer. Example: Commercial Vehicle puts 1803 in the buffer and sets tag to true.
	 */
	public static boolean checkCommercial(AtomicBoolean tag,StringBuffer vehicleTypeCodeBuff,EditText vehicleType, String strVehicleType)
	{
		String vehicleTypeCode = null;
		tag.set(false); //false indicates that its not commercial vehicle
		vehicleTypeCodeBuff.setLength(0);
		vehicleTypeCodeBuff.append("1801");
		String selectedVehileType = null;
		if(vehicleType != null)
			selectedVehileType = vehicleType.getText().toString().trim();
		else if(strVehicleType != null)
			selectedVehileType = strVehicleType;
		else
			return false;
		vehicleTypeCode = getVehicleTypeCode(tag,selectedVehileType);
		if(vehicleTypeCode != null)
		{
			vehicleTypeCodeBuff.setLength(0);
			vehicleTypeCodeBuff.append(vehicleTypeCode);
			return true;
		}
		return false;

	}

	/**
	 * Uses the same input rules as checkCommercial, but getTwoDigitCode never returns null, so any
	 * non-null input returns true. It returns false only when both inputs are null, and the buffer
	 * then holds 1801. Example: Two wheeler puts 21 in the buffer.
	 */
	public static boolean checkTwoDigitCode(StringBuffer vehicleTypeCodeBuff,EditText vehicleType, String strVehicleType)
	{
		String vehicleTypeCode = null;
		vehicleTypeCodeBuff.setLength(0);
		vehicleTypeCodeBuff.append("1801");
		String selectedVehileType = null;
		if(vehicleType != null)
			selectedVehileType = vehicleType.getText().toString().trim();
		else if(strVehicleType != null)
			selectedVehileType = strVehicleType;
		else
			return false;
		vehicleTypeCode = getTwoDigitCode(selectedVehileType);
		if(vehicleTypeCode != null)
		{
			vehicleTypeCodeBuff.setLength(0);
			vehicleTypeCodeBuff.append(vehicleTypeCode);
			return true;
		}
		return false;
	}

	/**
	 * Compares labels ignoring case and in order, so the first equal label wins; for example,
	 * tractor gives 35. Any label that matches nothing falls back to 23, the same code returned
	 * for Commercial Vehicle and Goods Carrying.
	 */
	private static String getTwoDigitCode(String selectedVehileType) {
		if(selectedVehileType.equalsIgnoreCase(VEHICLE_TYPE[0]))
			return VEHICLE_TYPE_CODE_2DIGIT[0];//"22";
		else if(selectedVehileType.equalsIgnoreCase(VEHICLE_TYPE[1]))
			return VEHICLE_TYPE_CODE_2DIGIT[1];//"21";
		else if(selectedVehileType.equalsIgnoreCase(VEHICLE_TYPE[2]))
			return VEHICLE_TYPE_CODE_2DIGIT[2];//"23";
		else if(selectedVehileType.equalsIgnoreCase("Goods Carrying"))
			return "23";
		else if(selectedVehileType.equalsIgnoreCase("Goods Carrying  - 3 Wheel"))
			return "25";
		else if(selectedVehileType.equalsIgnoreCase("Goods Carrying  - 3 Wheel"))
			return "27";
		else if(selectedVehileType.equalsIgnoreCase("Passenger Carrying - 3 Wheel"))
			return "28";
		else if(selectedVehileType.equalsIgnoreCase("Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17"))
			return "29";
		else if(selectedVehileType.equalsIgnoreCase("Passenger Carrying - 2 Wheeler"))
			return "31";
		else if(selectedVehileType.equalsIgnoreCase("Miscellaneous & Special Types Of Vehicles"))
			return "34";
		else if(selectedVehileType.equalsIgnoreCase("Tractor"))
			return "35";
		else if(selectedVehileType.equalsIgnoreCase("E Rickshaw - Passenger Carrying"))
			return "38";
		else if(selectedVehileType.equalsIgnoreCase("E Cart - Goods Carrying  - 3 Wheel"))
			return "39";
		return VEHICLE_TYPE_CODE_2DIGIT[2];//"23";
	}


	/**
	 * Builds ten years counting down from last year: if the clock reads year Y, the list is Y-1,
	 * Y-2 and so on down to Y-10. The loop runs until i reaches 10, which fills every slot of the
	 * ten-element array.
	 */
	public static String[] getTenYearOfManufacture()
	{
		Date date = new Date();
		Calendar calender = Calendar.getInstance();
		calender.setTime(date);
		int year = calender.get(Calendar.YEAR);
		String yearList[] = new String[10];
		int startIndex = 0;
		// the list starts from the previous year
		year = year - 1;
		for(int i=startIndex; i!= 10; i++)
		{
			yearList[i] = "" + year;
			year--;
		}

		return yearList;
	}

	/**
	 * Returns exactly two entries, the previous year first and then the current year, both read
	 * from the default Calendar at the time of the call.
	 */
	public static ArrayList<String> getYearOfManufacture()
	{
		ArrayList<String> yearList = new ArrayList<String>();
		Date date = new Date();
		Calendar calender = Calendar.getInstance();
		calender.setTime(date);
		int currentYear = calender.get(Calendar.YEAR);

		yearList.add(String . valueOf(currentYear -1));
		yearList.add(String . valueOf(currentYear));
		return yearList;
	}
}
