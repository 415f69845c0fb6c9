/*
 * Shows the pre-inspection details held in the static getPinDtlsResponce, lets the user correct
 * the year, pincode, area, landmark and address, and saves them through a SOAP call. subOnCreate
 * first runs parseResponce, which copies the response's searchobj_inout fields into this class's
 * string fields; only then are the views inflated and filled from those fields. Tapping the
 * pincode field opens askPincode, which goes through loadPinCodeData and a pincode lookup to
 * onAllDataLoaded. That fills the shared ApplicationContext.GEN_ADDRESS_LIST, which the area
 * picker then reads. The Save button runs savePinDtlsWebCall on a background thread and opens
 * PreInspectionResultScreen when the server's error code is "0".
 */
package com.app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.app.generic.ApplicationContext;
import com.app.generic.Constants;
import com.app.generic.GeneralScreen;
import com.app.generic.MenuItemData;
import com.app.generic.StringObject10;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertSelectionList;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.app.ui_custom.CustDialogSearchView;
import com.app.ui_custom.CustomAlertDailog;
import com.app.util_custom.RegistrationNumberValidattion;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.VehicalDetailCall;
import com.app.web_service.WebServiceContants;
import com.app.web_service_specific_xmls.CommercialVehicleXML;
import com.app.web_service_specific_xmls.GetVehicleMakeXML;
import com.app.web_service_specific_xmls.SavePinDetailsXML;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class SelfInspectionDetails extends GeneralScreen {

	/**
	 * View references assigned in subOnCreate, or in createInputTable when the form is built in
	 * code; the click listeners and getData read them later.
	 */
	private EditText vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, yearOfMfgEt, vehicleRegNoEt,pincodeET, stateET, cityET, areaET, landmarkET;
	private EditText address1ET, address2ET;
	private Button button_Save_Pin;
	private RegistrationNumberValidattion regValidation;

	/**
	 * The four registration number parts read from stringval9, 8, 7 and 6 in that order;
	 * savePinDtlsWebCall sends these fields, not the text of vehicleRegNoEt.
	 */
	private String regNo1Str, regNo2Str, regNo3Str, regNo4Str;
	/**
	 * Filled by parseResponce; veh_makeStr and veh_modelStr hold names looked up from codes for
	 * Two Wheeler, Four Wheeler or missing types.
	 */
	private String veh_typeStr, yearOFMfgStr, veh_makeStr, veh_modelStr;
	/**
	 * Used instead of veh_makeStr and veh_modelStr when the vehicle type is present and is neither
	 * "Two Wheeler" nor "Four Wheeler"; for these, parseResponce takes make and model from
	 * stringval17 and stringval18 as they stand.
	 */
	private String vehicle_TypeStr, vehicle_MakeStr, vehicle_ModelStr;
	private String pincodeStr, stateStr, cityStr, areaStr, landmarkStr;
	private String addressStr1, addressStr2;
	
	private ScrollView scrollview_root;
	private TextView tableRow_header;
	private TextView textview_vehicle_sub_type;
	
	/**
	 * When this equals "27" (case-insensitive) the type field shows "Taxi"; for types other than
	 * Two Wheeler or Four Wheeler it is passed to PreInspectionResultScreen as
	 * EXTRA_VEHICLE_TYPE_CODE.
	 */
	private String vehicleTypeCode = "";  //stringval2
	/**
	 * Length caps applied with InputFilter.LengthFilter to the landmark and both address fields in
	 * createInputTable.
	 */
	private int maxLengthLandmark = 35;
	private int maxLengthAddress = 100;
	/**
	 * Shared by every instance; MyAsyncWSTask passes it to CommercialVehicleXML and compares it
	 * with 34 to decide whether to open the result screen.
	 */
	private static int callFor=0;
	private VehicalDetailCall vdCall;
	public final static String EXTRA_PIN_DETAILS_AVAILABLE="EXTRA_PIN_DETAILS_AVAILABLE";
	private final String[] VEHICLE_PRODUCT_CODE = { "1801", "1802"};
    public static final String[] VEHICLE_TYPE={"Private Car","Two Wheeler"};
	public static final String[] VEHICLE_TYPE_CODE={"22","21"};
    /**
     * Read in subOnCreate; while it is null nothing is parsed, so the string fields stay null and
     * most views start empty.
     */
    public static SoapResponseInfo getPinDtlsResponce = null;
	/**
	 * Static copy of the parsed vehicle type; getProductCode and the make lookup in parseResponce
	 * compare it against the VEHICLE_TYPE entries.
	 */
	public static String vehicleTypeFlag="";

	@Override
	protected View subOnCreate() {
		// Parsing has to come before inflation because every setText below reads the fields that
		// parseResponce fills.
		if(getPinDtlsResponce!=null){
			synchronized (this) {
				parseResponce();
			}
		}

		LayoutInflater li = this.getInflater(SelfInspectionDetails.this);
		View mainView = li.inflate(R.layout.layout_pin_search_details, null);
		LinearLayout.LayoutParams matchParentParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// Only MyAsyncWSTask uses this, to turn the vehicle type name into a code.
		vdCall = new VehicalDetailCall(this);

		scrollview_root = (ScrollView)mainView.findViewById(R.id.scrollview_root);
		scrollview_root.setLayoutParams(matchParentParams);

		tableRow_header = (TextView) mainView.findViewById(R.id.tableRow_header);
		
		// Java string concatenation would print "null" in the header, so a missing PIN becomes an
		// empty string.
		String pinno = ApplicationContext.PIN_NO==null?"":ApplicationContext.PIN_NO;
		
		tableRow_header.setText("Pre-Inspection Details :- "+pinno);
		vehicleTypeET = (EditText) mainView.findViewById(R.id.editText_Vehicle_Type);
		vehicleTypeET.setText(veh_typeStr);
		textview_vehicle_sub_type = (TextView) mainView.findViewById(R.id.textview_vehicle_sub_type);
		vehicleSubTypeET = (EditText) mainView.findViewById(R.id.editText_Vehicle_Sub_Type);
		makeEt = (EditText) mainView.findViewById(R.id.editText_Vehicle_Make);
		makeEt.setText(veh_makeStr);
		modelEt = (EditText) mainView.findViewById(R.id.editText_Vehicle_Model);
		modelEt.setText(veh_modelStr);
		
		// For types other than Two Wheeler and Four Wheeler, the values set at 110 and 112 are
		// replaced with the make and model read straight from the response. A null type skips this
		// block and keeps the looked-up names.
		if(veh_typeStr != null && !veh_typeStr.equalsIgnoreCase("Two Wheeler") && !veh_typeStr.equalsIgnoreCase("Four Wheeler")) {
			if(vehicleTypeCode != null && vehicleTypeCode.equalsIgnoreCase("27")) {
				vehicleTypeET.setText("Taxi");
			}
			makeEt.setText(vehicle_MakeStr);
			modelEt.setText(vehicle_ModelStr);
		}
		
		yearOfMfgEt = (EditText) mainView.findViewById(R.id.editText_Year_of_Manufacture);
		// The year is picked from a list supplied by MenuItemData, not typed; the chosen value is
		// written into yearOfMfgEt by AlertSelectionList.
		yearOfMfgEt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertSelectionList.getInstance().showSelectionList(SelfInspectionDetails.this, null, yearOfMfgEt, "", MenuItemData.getTenYearOfManufacture());
				
			}
		});
		yearOfMfgEt.setText(yearOFMfgStr==null?"":yearOFMfgStr);
		
		vehicleRegNoEt = (EditText) mainView.findViewById(R.id.editText_Vehicle_Reg_No);
		// Joins the four parts and drops any that are null or the literal text "null"; parts
		// "MH","12","AB","1234" show as "MH12AB1234", and with the third part "null" as
		// "MH121234".
		vehicleRegNoEt.setText(""+(regNo1Str!=null && !regNo1Str.equals("null")?regNo1Str:"")+(regNo2Str!=null && !regNo2Str.equals("null")?regNo2Str:"")+(regNo3Str!=null && !regNo3Str.equals("null")?regNo3Str:"")+(regNo4Str!=null && !regNo4Str.equals("null")?regNo4Str:""));
		
		pincodeET = (EditText) mainView.findViewById(R.id.editText_Pin_code);
		// State, city and area are cleared before the new pincode is asked for, so values from an
		// earlier pincode are not kept; they stay empty if the dialog is cancelled.
		pincodeET.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stateET.setText("");
				cityET.setText("");
				areaET.setText("");
				askPincode();
			}
		});
		pincodeET.setText(pincodeStr);
		stateET = (EditText) mainView.findViewById(R.id.editText_State);
		stateET.setText(stateStr);	
		cityET = (EditText) mainView.findViewById(R.id.editText_City);
		cityET.setText(cityStr);
		areaET = (EditText) mainView.findViewById(R.id.editText_Area);
		// With exactly one address entry, the area is filled at once from its stringval2. With any
		// other non-null list, including an empty one whose toString is "[]", the search dialog
		// opens. With no list, addresses are fetched for the pincode in the field and the dialog
		// opens afterwards; with no pincode a toast is shown.
		areaET.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<StringObject10> gen_add_list = ApplicationContext.GEN_ADDRESS_LIST;
				if(gen_add_list!=null && !"".equalsIgnoreCase(gen_add_list.toString()) && gen_add_list.size()==1){
					String areaStr = gen_add_list.get(0).getStringval2();
					if(areaStr != null)
						areaET.setText(areaStr);
				}else{					
					if(gen_add_list!=null && !"".equalsIgnoreCase(gen_add_list.toString())){
						callAreaDialog();
					}else{
						if(pincodeET.getText().toString().length()>0){
							loadPinCodeData(null,pincodeET.getText().toString(),new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									callAreaDialog();
								}
							});
						}else{
							AlertView.getInstance().showToast(SelfInspectionDetails.this,"Enter The Pincode To Continue");
						}
					}
				}
			}
		});
		areaET.setText(areaStr);
		landmarkET = (EditText) mainView.findViewById(R.id.editText_Landmark);
		landmarkET.setText(landmarkStr);
		
		address1ET = (EditText) mainView.findViewById(R.id.editText_Address_1);
		address1ET.setText(addressStr1 == null ? "" : addressStr1);
		
		address2ET = (EditText) mainView.findViewById(R.id.editText_Address_2);
		address2ET.setText(addressStr2 == null ? "" : addressStr2);
		
		button_Save_Pin = (Button) mainView.findViewById(R.id.button_Save_Pin);
		// The capture counters and times in ApplicationContext and Constants are reset before
		// saving, so a later capture starts from zero.
		button_Save_Pin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ApplicationContext.CURRENT_SREEN_TITLE = "";
				ApplicationContext.CAPTURED_NO_OF_IMAGES = 0;
				Constants.CURRENT_INDEX_OF_IMAGE = 0;
				ApplicationContext.CAPTURE_STRAT_TIME = "";
				ApplicationContext.CAPTURE_END_TIME = "";
				
		         savePinDtlsWebCall();
			}
		});
		return mainView;
	}
	
	/**
	 * Builds the same form in code into a TableLayout. readOnly goes to setClickable, so a true
	 * value makes the type, make, model and registration fields respond to taps but take no typed
	 * text.
	 */
	private void createInputTable(TableLayout tabTableView, boolean readOnly) {
		String pinno = ApplicationContext.PIN_NO==null?"":ApplicationContext.PIN_NO;
		CreateComponentTableConstruct.getInstance().addStandardHeader( this,tabTableView, "Pre-Inspection Details :- "+pinno, true);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);

		vehicleTypeET = CreateComponentTableConstruct.getInstance()
				.addStandardEditText(this, tabTableView, "Vehicle Type", null, 0);
		vehicleTypeET.setHint("Select Vehicle Type");
		vehicleTypeET.setText(veh_typeStr);
		setClickable(vehicleTypeET, readOnly);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		makeEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Vehicle Make", null, 0);
		makeEt.setHint("Select Vehicle Make");
		makeEt.setText(veh_makeStr);
		setClickable(makeEt, readOnly);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		modelEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Vehicle Model", null, 0);
		modelEt.setHint("Select Vehicle Model");
		modelEt.setText(veh_modelStr);
		setClickable(modelEt, readOnly);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		yearOfMfgEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Year of Manufacture", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertSelectionList.getInstance().showSelectionList(SelfInspectionDetails.this, null, yearOfMfgEt, "", MenuItemData.getTenYearOfManufacture());
				
			}
		});
		yearOfMfgEt.setHint("Enter year of Manufacture");
		yearOfMfgEt.setText(yearOFMfgStr==null?"":yearOFMfgStr);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		vehicleRegNoEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Vehicle Registration No.", null, 0);
		// Shows capital letters on the keyboard for registration number input.
		vehicleRegNoEt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
		vehicleRegNoEt.setHint("Enter Vehicle Registration Number");
		vehicleRegNoEt.setText(""+(regNo1Str!=null && !regNo1Str.equals("null")?regNo1Str:"")+(regNo2Str!=null && !regNo2Str.equals("null")?regNo2Str:"")+(regNo3Str!=null && !regNo3Str.equals("null")?regNo3Str:"")+(regNo4Str!=null && !regNo4Str.equals("null")?regNo4Str:""));
		setClickable(vehicleRegNoEt, readOnly);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		pincodeET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Pin Code", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stateET.setText("");
				cityET.setText("");
				areaET.setText("");
				askPincode();
			}
		});
		// Opens a number keypad for the pincode.
		pincodeET.setInputType(InputType.TYPE_CLASS_NUMBER);
		pincodeET.setHint("Enter Pin Code");
		pincodeET.setText(pincodeStr);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		stateET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "State", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		stateET.setHint("Enter State");
		stateET.setText(stateStr);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		cityET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "City", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		cityET.setHint("Enter City");
		cityET.setText(cityStr);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		areaET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Area", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<StringObject10> gen_add_list = ApplicationContext.GEN_ADDRESS_LIST;
				if(gen_add_list!=null && !"".equalsIgnoreCase(gen_add_list.toString()) && gen_add_list.size()==1){
					String areaStr = gen_add_list.get(0).getStringval2();
					if(areaStr != null)
						areaET.setText(areaStr);
				}else{					
					if(gen_add_list!=null && !"".equalsIgnoreCase(gen_add_list.toString())){
						callAreaDialog();
					}else{
						if(pincodeET.getText().toString().length()>0){
							loadPinCodeData(null,pincodeET.getText().toString(),new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									callAreaDialog();
								}
							});
						}else{
							AlertView.getInstance().showToast(SelfInspectionDetails.this,"Enter The Pincode To Continue");
						}
					}
				}
			}
		});
		areaET.setHint("Enter Area");
		areaET.setText(areaStr);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		landmarkET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Landmark", null);
		landmarkET.setHint("Enter Landmark");
		// Landmark text is cut off at maxLengthLandmark (35) characters as it is typed.
		InputFilter[] filterArray2 = new InputFilter[1];
		filterArray2[0] = new InputFilter.LengthFilter(maxLengthLandmark);
		landmarkET.setFilters(filterArray2);
		landmarkET.setText(landmarkStr);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		address1ET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Address 1", null);
		address1ET.setHint("Enter Address 1");
		// Both address fields are capped at maxLengthAddress (100) characters.
		InputFilter[] filterArray3 = new InputFilter[1];
		filterArray3[0] = new InputFilter.LengthFilter(maxLengthAddress);
		address1ET.setFilters(filterArray3);
		address1ET.setText(addressStr1);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		address2ET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tabTableView, "Address 2", null);
		address2ET.setHint("Enter Address 2");
		InputFilter[] filterArray4 = new InputFilter[1];
		filterArray4[0] = new InputFilter.LengthFilter(maxLengthAddress);
		address2ET.setFilters(filterArray4);
		address2ET.setText(addressStr2);
		
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
		CreateComponentTableConstruct.getInstance().addStandardButton(this, tabTableView, "Save", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ApplicationContext.CURRENT_SREEN_TITLE = "";
				ApplicationContext.CAPTURED_NO_OF_IMAGES = 0;
				ApplicationContext.CAPTURE_STRAT_TIME = "";
				ApplicationContext.CAPTURE_END_TIME = "";
				savePinDtlsWebCall();
			}
		});
		
		LinearLayout layout = CreateComponents.getInstance().getStandardLinearLayout(this);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tabTableView);
	}

	/**
	 * Every value is read from the searchobj_inout object of the stored response. Stringval2 and
	 * stringval16 give the type code and name. The registration parts come from stringval9 down to
	 * stringval6. Pincode, state, city, area and landmark come from stringval10 to stringval14,
	 * and the two address lines from stringval150 and stringval15.
	 */
	private void parseResponce() {
		ApplicationContext.PIN_NO = getPinDtlsResponce.getParam("stringval1",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		vehicleTypeCode = getPinDtlsResponce.getParam("stringval2",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		veh_typeStr = getPinDtlsResponce.getParam("stringval16",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		// vehicleTypeFlag must be set here, before getProductCode runs at 374, because the product
		// code is chosen from it.
		vehicleTypeFlag=veh_typeStr;
		// A null type goes to the else branch; there vehicleTypeFlag is null, so the two-wheeler
		// make list is searched and the product code is "1802".
		if(veh_typeStr != null && !veh_typeStr.equalsIgnoreCase("Two Wheeler") &&
				!veh_typeStr.equalsIgnoreCase("Four Wheeler")){
			vehicle_MakeStr = getPinDtlsResponce.getParam("stringval17",getPinDtlsResponce.getObjectParam("searchobj_inout"));
			vehicle_ModelStr = getPinDtlsResponce.getParam("stringval18",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		} else{
			// Stringval3 holds a make code that is turned into a make name: the car list is used
			// when the flag equals SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0], and the
			// two-wheeler list is used otherwise.
			veh_makeStr = getPinDtlsResponce.getParam("stringval3",getPinDtlsResponce.getObjectParam("searchobj_inout"));
            if(SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0].equals(vehicleTypeFlag)){
                veh_makeStr=getVehicleMakePC(veh_makeStr);
            }else{
                veh_makeStr=getVehicleMakeTW(veh_makeStr);
            }
            // Starts the model list request for the product code and make name; modelCallBack
            // later turns veh_modelStr from a code into a name, so it needs the value stored on
            // the next line by the time it runs.
            SelfInspectionPinGenerationScreen.getVehicleModelWebCall(this,getProductCode(),veh_makeStr,modelCallBack);
            veh_modelStr = getPinDtlsResponce.getParam("stringval4",getPinDtlsResponce.getObjectParam("searchobj_inout"));

        }
		yearOFMfgStr = getPinDtlsResponce.getParam("stringval5",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		regNo1Str = getPinDtlsResponce.getParam("stringval9",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		regNo2Str = getPinDtlsResponce.getParam("stringval8",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		regNo3Str = getPinDtlsResponce.getParam("stringval7",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		regNo4Str = getPinDtlsResponce.getParam("stringval6",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		pincodeStr = getPinDtlsResponce.getParam("stringval10",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		stateStr = getPinDtlsResponce.getParam("stringval11",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		cityStr = getPinDtlsResponce.getParam("stringval12",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		areaStr = getPinDtlsResponce.getParam("stringval13",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		landmarkStr = getPinDtlsResponce.getParam("stringval14",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		addressStr1 = getPinDtlsResponce.getParam("stringval150",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		addressStr2 = getPinDtlsResponce.getParam("stringval15",getPinDtlsResponce.getObjectParam("searchobj_inout"));
		
	}




    /**
     * Runs after the model list is loaded. It replaces the model code in veh_modelStr with the
     * matching name from GEN_VEHICLE_MODEL_LIST, then posts the text change to the UI thread,
     * because views may only be changed there.
     */
    private Runnable modelCallBack = new Runnable() {
        @Override
        public void run() {
            // A code with no match becomes "", which leaves the model field blank.
            veh_modelStr=getVehicleModel(veh_modelStr);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    modelEt.setText(veh_modelStr);
                }
            });
        }
    };

    /**
     * The product code follows VEHICLE_TYPE by index. "Private Car" gives "1801" and any other
     * value, or none, gives "1802".
     */
    private String getProductCode() {
        if (VEHICLE_TYPE[0].equals(vehicleTypeFlag)) {
            return VEHICLE_PRODUCT_CODE[0];
        } else
            return VEHICLE_PRODUCT_CODE[1];
    }


    /**
     * Searches the car make list for an entry whose stringval2 equals makeCode, ignoring case, and
     * returns that entry's stringval4. It returns "" when the list is null or nothing matches.
     */
    private String getVehicleMakePC(String makeCode) {
        String makeName = "";
        if (ApplicationContext.GEN_VEHICLE_MAKE_LIST != null) {
            for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MAKE_LIST.size(); i++) {
                if (makeCode.equalsIgnoreCase(ApplicationContext.GEN_VEHICLE_MAKE_LIST.get(i).getStringval2())) {
                    makeName = ApplicationContext.GEN_VEHICLE_MAKE_LIST.get(i).getStringval4();
                    break;
                }
            }
        }
        return makeName;
    }

    /**
     * Two-wheeler version of the make lookup; an exception on any entry is swallowed and that
     * entry is skipped, so a failing compare ends as "" rather than an error.
     */
    private String getVehicleMakeTW(String makeCode) {
        String makeName = "";
        if (ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER != null) {
            for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.size(); i++) {
                try {
                    if (makeCode.equalsIgnoreCase(ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.get(i).getStringval2())) {
                        makeName = ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.get(i).getStringval4();
                        break;
                    }
                } catch (Exception e) {
                }

            }
        }
        return makeName;
    }

    /**
     * Returns the model name of the first GEN_VEHICLE_MODEL_LIST entry whose model code equals
     * modelCode, ignoring case. It returns "" for a null list or no match, and entries that throw
     * are skipped.
     */
    private String getVehicleModel(String modelCode) {
        String modelName = "";
        if (ApplicationContext.GEN_VEHICLE_MODEL_LIST != null)
            for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MODEL_LIST.size(); i++) {
                try {
                    if (modelCode.equalsIgnoreCase(ApplicationContext.GEN_VEHICLE_MODEL_LIST.get(i).getVehicleModelCode())) {
                        modelName = ApplicationContext.GEN_VEHICLE_MODEL_LIST.get(i).getVehicleModel();
                        break;
                    }
                } catch (Exception e) {

                }
            }
        return modelName;
    }

	
	/**
	 * The two flags are opposite: a clickable field cannot take focus, so no text can be typed and
	 * a tap goes to its click listener, while a non-clickable field can be focused and edited
	 * normally.
	 */
	private void setClickable(EditText editText, boolean isClickable){
		if (editText != null) {
			editText.setClickable(isClickable);
			editText.setFocusable(!isClickable);
			editText.setFocusableInTouchMode(!isClickable);
		}
	}
	
	/**
	 * Offers the distinct area names from the current GEN_ADDRESS_LIST in a search dialog that
	 * writes the chosen name into areaET.
	 */
	private void callAreaDialog(){
		ArrayList<StringObject10> gen_add_list = ApplicationContext.GEN_ADDRESS_LIST;
		callSearchObject(areaET,getAreaData(gen_add_list),false,0);
	}
	
	@Override
	protected String screenTitle() {
		return "Pre-Inspection";
	}

	
	/**
	 * Four-part registration dialog; OK stores the parts and shows them joined only when
	 * validation passes, and otherwise the dialog stays open.
	 */
	private void customPopUpBuilder() {
		final Dialog dialog = new Dialog(SelfInspectionDetails.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_veh_reg_dialog_layout);
		dialog.setTitle("Registration No.");
		final EditText editText1 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText1);
		final EditText editText2 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText2);
		final EditText editText3 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText3);
		final EditText editText4 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText4);
		// regValidation is created only here, so validateRegistrationNumber can run only after
		// this dialog has been built.
		regValidation = new RegistrationNumberValidattion(SelfInspectionDetails.this);
		regValidation.applyTextswitcher(editText1, editText2, editText3, editText4);

		Button okButton = (Button) dialog.findViewById(R.id.button1);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validateRegistrationNumber()) {
					regNo1Str = editText1.getText().toString();
					regNo2Str = editText2.getText().toString();
					regNo3Str = editText3.getText().toString();
					regNo4Str = editText4.getText().toString();
					vehicleRegNoEt.setText(regNo1Str + regNo2Str + regNo3Str + regNo4Str);
					dialog.dismiss();
				}
			}
		});

		dialog.show();
	}
	
	/**
	 * Pincode prompt that accepts digits only and at most six of them; Search passes the dialog to
	 * loadPinCodeData, which dismisses it once the pincode is valid.
	 */
	private void askPincode() {

		LinearLayout.LayoutParams lllpm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lllpm.setMargins(10, 20, 30, 40);
		final AlertDialog pincodeDialog = new AlertDialog.Builder(SelfInspectionDetails.this)
				.create();
		final EditText custPincode = new EditText(SelfInspectionDetails.this);
		custPincode.setInputType(InputType.TYPE_CLASS_NUMBER);
		custPincode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		custPincode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		custPincode.setBackgroundResource(R.drawable.bg_editable_blue_selector);
		custPincode.setSingleLine(true);
		pincodeDialog.setView(custPincode, 20, 20, 20, 20);
		pincodeDialog.setCancelable(true);
		pincodeDialog.setTitle("Enter PinCode");
		pincodeDialog.setIcon(R.mipmap.alert_icon);

		pincodeDialog.setButton(Dialog.BUTTON_NEUTRAL, "Search",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String pincode = custPincode.getEditableText().toString();
						loadPinCodeData(pincodeDialog,pincode,null);
					}
				});
		pincodeDialog.show();
	}
	
	/**
	 * Nothing is fetched when ValidatePincode fails; it shows the alert itself. On success the
	 * pincode is written to the field and addresses are requested. The callback stores them
	 * through onAllDataLoaded, then runs the optional listener on the UI thread.
	 */
	private void loadPinCodeData(final AlertDialog dialog,String pincode,final View.OnClickListener listener){
		if (ValidatePincode(pincode)) {
			if(dialog != null)
				dialog.dismiss();
			pincodeET.setText(pincode);
			GetVehicleMakeXML.getVehicleList(SelfInspectionDetails.this, ApplicationContext.GEN_WEB_SERV_FLAG[1],pincode,new GetVehicleMakeXML.getAllDataLoaderCallback() {
					@Override
					public void onAllDataLoad(SoapResponseInfo spInfo) {
						onAllDataLoaded(spInfo);
						if(listener!=null){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The listener gets a null view, so a listener passed in here
									// must not use its argument.
									listener.onClick(null);
								}
							});
						}
					}
				});
		}
	}
	
	/**
	 * Turns each row of pPincodeAddressList_inout into a StringObject10. It copies the field named
	 * paramStringval[j] into position j + 1, so the first name fills field 1. State and city are
	 * then taken from the first row.
	 */
	private void onAllDataLoaded(SoapResponseInfo spInfo) {
		SoapObject responseSo = spInfo.getSoapObject();
		Object[] addressRows = spInfo.getListObject("pPincodeAddressList_inout", responseSo);
		SoapObject row;
		// A new list replaces the old one, so areas from an earlier pincode do not remain.
		ApplicationContext.GEN_ADDRESS_LIST = new ArrayList<StringObject10>();
		for (int i = 0; i < addressRows.length; i++) {
			row = (SoapObject) addressRows[i];
			StringObject10 address = new StringObject10();
			for (int j = 0; j < address.paramStringval.length; j++)
				address.setParmaField(j + 1, spInfo.getParam(address.paramStringval[j], row));
			ApplicationContext.GEN_ADDRESS_LIST.add(address);
		}
		
		final ArrayList<StringObject10> gen_add_list = ApplicationContext.GEN_ADDRESS_LIST;
		// City and state are copied from the first entry.
		if(gen_add_list!=null && gen_add_list.size()>0){
			StringObject10 object = gen_add_list.get(0);
			// stringval2 = address,stringval3 = city stringval4=state
			final String stateStr = object.getStringval4();
			final String cityStr = object.getStringval3();
			
			// The text change is posted to the UI thread because this method runs from the lookup
			// callback; a null city or state leaves the field as it was.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(cityStr != null)
						cityET.setText(cityStr);
					if(stateStr != null)
						stateET.setText(stateStr);
				}
			});
		}
	}
	
	/**
	 * Rejects null or empty input, fewer than six characters and any value starting with '0',
	 * showing an alert each time. "411001" passes, while "41100" and "012345" fail, and "000000"
	 * fails on both tests. Longer input is not rejected here.
	 */
	public boolean ValidatePincode(String pincode) {
		if (pincode != null && !"".equals(pincode)) {
			if (pincode.toString().length() < 6
					|| pincode.toString()
							.equalsIgnoreCase("000000")
					|| pincode.toString().charAt(0) == '0') {
				AlertView.getInstance().showMsg(this,
						"Please Enter Valid 6 Digit PinCode", null,
						AlertView.ALERT_OK);
				return false;
			} else
				return true;
		} else {
			AlertView.getInstance().showMsg(this,
					"Please enter Pin Code number", null,
					AlertView.ALERT_OK);
			return false;
		}
	}

	/**
	 * The validator signals failure by returning the text "Error"; any other value counts as
	 * valid.
	 */
	private boolean validateRegistrationNumber() {
		if (regValidation.validateRegstrationNo().equalsIgnoreCase("Error")) {
			return false;
		}
		return true;
	}

	/**
	 * Only editText and dataList are used; a failure while showing the search dialog is printed
	 * and the screen carries on.
	 */
	private void callSearchObject(EditText editText,final List<String> dataList,boolean isModel, int pincode) {
		System.gc();
		CustDialogSearchView searchView = new CustDialogSearchView(
				this, editText, dataList, false);
		try {
			searchView.callCustDialogSearchView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A LinkedHashSet drops repeated area names but keeps the order in which each was first seen;
	 * ["A","B","A"] gives ["A","B"].
	 */
	public ArrayList<String> getAreaData(ArrayList<StringObject10> gen_add_list) {
		ArrayList<String> dataList = new ArrayList<String>();
		LinkedHashSet hs = new LinkedHashSet();
		for (int i = 0; i < gen_add_list.size(); i++) {
			hs.add(gen_add_list.get(i).getStringval2());
		}
		for (Object object : hs) {
			dataList.add((String) object);
		}
		return dataList;
	}

	/**
	 * A view that was never assigned yields "", and surrounding spaces are trimmed before sending.
	 */
	private String getData(EditText editText) {
		return editText == null ? "" : editText.getText().toString().trim();
	}

	/**
	 * The three empty arguments after PIN_NO are sent as they are; type, make and model are not
	 * sent from this screen. The year, pincode, state, city, area, landmark and address come from
	 * the views, while the registration number comes from the four stored parts.
	 */
	private void savePinDtlsWebCall() {

		AlertProgress.getInstance().showProgressDialog(
				SelfInspectionDetails.this, "Save Pin Details ...");
		// The showMsg calls inside the thread pass no context, so AlertView is given this activity
		// before the thread starts.
		AlertView.getInstance().initializeContext(this);

		new Thread() {
			public void run() {
				try {
					String request = SavePinDetailsXML.getXML(
							ApplicationContext.PIN_NO, "", "",
							"", getData(yearOfMfgEt), regNo1Str, regNo2Str,
							regNo3Str, regNo4Str, getData(pincodeET),
							getData(stateET), getData(cityET), getData(areaET),
							getData(landmarkET),getData(address1ET),getData(address2ET));
					CommunicationWorkerSoapXML worker = new CommunicationWorkerSoapXML(
							WebServiceContants.URL_IPINNEWAPI, request,
							"BagicGenWap2",
							"save pin Details", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV);
					SoapResponseInfo spInfo = worker.communicate();
					String errorCode = spInfo
							.getParam("pErrorCode_out");
					// A null error code throws here and ends in the outer catch, which shows the
					// connection message.
					if (errorCode.equalsIgnoreCase("0")) {

						try {
							final Intent intent = new Intent(SelfInspectionDetails.this,PreInspectionResultScreen.class);
							// Matches the check in subOnCreate: only types other than Two Wheeler
							// and Four Wheeler send their type code to the result screen.
							if(veh_typeStr != null && !veh_typeStr.equalsIgnoreCase("Two Wheeler") &&
									!veh_typeStr.equalsIgnoreCase("Four Wheeler")){
								intent.putExtra("EXTRA_VEHICLE_TYPE_CODE", vehicleTypeCode);
							}
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						// Any error code other than "0" is shown to the user as it stands.
						AlertView
								.getInstance()
								.showMsg(errorCode, null,
										AlertView.ALERT_OK);
					}
				} catch (Exception e) {
					e.printStackTrace();
					AlertView
							.getInstance()
							.showMsg(
									"Oops! Could not load content. Please check your connection and refresh.",
									null,
									AlertView.ALERT_OK);
				} finally {
					// Runs on success, server error and exception alike, so the progress dialog is
					// always closed.
					AlertProgress.getInstance().dismissProgressDialog();
					System.gc();
				}
			};
		}.start();
	}

	protected LayoutInflater getInflater(Context context) {
		return (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
/**
 * Requests commercial vehicle data for the entry at index 2 of MenuItemData.VEHICLE_TYPE, using
 * callFor. A response that is not "SUCCESS" shows its error message and stops. Otherwise the data
 * is saved, and when callFor is 34 the result screen opens with the type code matched from
 * COMMERCIAL_VEHICLE_TYPE by veh_typeStr.
 */
private class MyAsyncWSTask extends AsyncTask<String[], Void, SoapResponseInfo> {
		
		
		private Context mContext;
		private int wsCallFor;

		public MyAsyncWSTask(Context context, int wsCallFor) {
			mContext = context;
			this.wsCallFor = wsCallFor;
		}

		@Override
		protected void onPreExecute() {
			AlertProgress.getInstance().showProgressDialog(mContext, "i-Inspect");
		}

		@Override
		protected SoapResponseInfo doInBackground(String[]... params) {
			SoapResponseInfo spInfo = null;
			try {
				// When building or sending fails, the progress dialog is closed and an alert shown
				// on the UI thread, and null is returned to onPostExecute.
				spInfo = CommercialVehicleXML.createXMLData(mContext,MenuItemData.getVehicleTypeCode(MenuItemData.VEHICLE_TYPE[2]),callFor);
				return spInfo;
			} catch (Exception e) {
				e.printStackTrace();
				((Activity)mContext).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						AlertProgress.getInstance().dismissProgressDialog();
						CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
					}
				});
				return spInfo;
			}
		}

		
		
		@Override
		protected void onPostExecute(SoapResponseInfo spInfo) {
			try {
				AlertProgress.getInstance().dismissProgressDialog();
				
				{
					final String errorcode = CommercialVehicleXML.checkResponse(spInfo);
					// A null error code is not treated as a failure, and processing continues to
					// save the response.
					if (errorcode != null && !errorcode.equals("SUCCESS")) {
						String errMesg = CommercialVehicleXML.getErrorMessage();
						if (errMesg != null)
							CustomAlertDailog.getInstance().showMsg(mContext, errMesg, null, CustomAlertDailog.ALERT_OK);
						return;
					} else {
						AlertProgress.getInstance().dismissProgressDialog();
					}
					
					CommercialVehicleXML.saveCommercialVehicleResponse(spInfo, callFor);
					
					System.out.println("size of vehicls make"+Constants.COMMERCIAL_VEHICLE_MAKE.size());
					
					 
					 try {
						 // With callFor 34 and an empty type list, the user is told no type
						 // details exist and no screen is opened.
						 if(callFor==34) {
							 if(Constants.COMMERCIAL_VEHICLE_TYPE.size()==0) {
								 CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Type Details Are Not Available", null, CustomAlertDailog.ALERT_OK);
								 return;
							 }
						}
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				
					 if(callFor==34) {
						 try {
								if (Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
									final Intent intent = new Intent(SelfInspectionDetails.this,PreInspectionResultScreen.class);
									// Turns the vehicle type name into its code by looking it up
									// in COMMERCIAL_VEHICLE_TYPE.
									intent.putExtra("EXTRA_VEHICLE_TYPE_CODE", vdCall.getCodeDataByMakeOrModel(Constants.COMMERCIAL_VEHICLE_TYPE, veh_typeStr));
									startActivity(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
					 }
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
			}
		}
	}
	
}
