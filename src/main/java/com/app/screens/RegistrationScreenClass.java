/*
 * Builds a registration form of first name, last name, mobile number and email inside a
 * caller-supplied TableLayout. The Register button runs ordered validation; if it passes, an OTP
 * prompt dialog opens and the four values plus an "info_given" flag are written through
 * DataBaseManager. The OTP view gets the typed mobile number and dismissDialogListener as its
 * custom listener. When that listener fires, the dialog closes and getVehicleMakeDtlsWebCall
 * fetches vehicle makes into two static lists. After that, callBack opens
 * SelfInspectionPinGenerationScreen on the UI thread. The dialog reference, the form fields and
 * both listeners are instance state shared across these steps.
 */
package com.app.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.app.generic.ApplicationContext;
import com.app.generic.StringObject10;
import com.app.generic.Validation;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.Functionalities;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service_specific_xmls.GetVehicleMakeXML;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class RegistrationScreenClass {

	/**
	 * Keys under which saveData stores each form value through DataBaseManager.addData.
	 */
	public static final String DB_KEY_F_NAME = "first_name";
	public static final String DB_KEY_L_NAME = "last_name";
	public static final String DB_KEY_EMAIL = "email_id";
	public static final String DB_KEY_MOBILE_NO = "mobile_number";
	private Context mContext;	
	private EditText firstNameET;
	private EditText lastNameET;
	private EditText mobileNoET;
	private EditText emailET;

	private Button submitBtn;
	/**
	 * Stays null until showPromt runs. dismissDialogListener checks it, so the vehicle-make call
	 * only fires after a prompt has been shown.
	 */
	private Dialog alertDialog = null;
	
	public RegistrationScreenClass(Context context){
		mContext = context;
	}

	/**
	 * Clears the table before adding the form, so calling this again rebuilds a fresh form and
	 * replaces the field references.
	 */
	public void addRegistrationLayout(TableLayout dataTable){
		dataTable.removeAllViews();
		TableLayout inputTable = CreateComponentTableConstruct.getInstance().addStandardTable(mContext, dataTable, new int[]{0,0,0,10});
		createInputTable(inputTable);
	}
	private void createInputTable(TableLayout dataTable){
		CreateComponentTableConstruct.getInstance().addStandardHeader(mContext, dataTable, "Registration Details", true);

		firstNameET = CreateComponentTableConstruct.getInstance().addStandardEditText(mContext, dataTable, "First Name *", null, android.text.InputType.TYPE_NULL);
		firstNameET.setHint("Enter First Name");
		CreateComponentTableConstruct.getInstance().addStandardSpacing(mContext, dataTable);
		
		lastNameET = CreateComponentTableConstruct.getInstance().addStandardEditText(mContext, dataTable, "Last Name *", null, android.text.InputType.TYPE_NULL);
		lastNameET.setHint("Enter Last Name");
		CreateComponentTableConstruct.getInstance().addStandardSpacing(mContext, dataTable);
		
		mobileNoET = CreateComponentTableConstruct.getInstance().addStandardEditText(mContext, dataTable, "Mobile No. *", null, android.text.InputType.TYPE_NULL);
		// Switches to numeric input, and the LengthFilter on the next line caps entry at 10
		// characters. Validation separately requires exactly 10, so a 9-digit entry is still
		// rejected.
		mobileNoET.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		mobileNoET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		mobileNoET.setHint("Enter Mobile Number");
		CreateComponentTableConstruct.getInstance().addStandardSpacing(mContext, dataTable);
		
		emailET = CreateComponentTableConstruct.getInstance().addStandardEditText(mContext, dataTable, "Email Id *", null, android.text.InputType.TYPE_NULL);
		emailET.setHint("Enter Email Id");
		emailET.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(mContext, dataTable);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(mContext, dataTable);
	
		submitBtn = CreateComponentTableConstruct.getInstance().addStandardButton(mContext, dataTable,"Register",new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The prompt is shown before the values are saved. Both read the current field
				// contents, so the order does not change the values stored.
				if(validateFields()){
					showPromt();
					saveData();
					DataBaseManager.getInstance(mContext).addData("info_given", "YES");
				}
				
			}
		});
	
		CreateComponentTableConstruct.getInstance().addStandardSpacing(mContext, dataTable);
	}
	
	/**
	 * Keeps the returned dialog in alertDialog so dismissDialogListener can close it later.
	 */
	private void showPromt(){
		alertDialog = AlertView.getInstance().showDialog(mContext, getValidateOTPPrompt(), "Have an OTP                      ");
	}
	
	private View getValidateOTPPrompt(){
		TableLayout tbLayout ,dataTable;
		tbLayout = CreateComponentTableConstruct.getInstance().createStandardTable(mContext);
		dataTable = CreateComponentTableConstruct.getInstance().addStandardTable(mContext, tbLayout, new int[]{0,0,0,0});
		// Nests a second table inside the first. The OTP layout goes into the inner table, while
		// the outer tbLayout is what gets wrapped in the ScrollView.
		dataTable = CreateComponentTableConstruct.getInstance().addStandardTable(mContext, dataTable, new int[]{0,0,0,0});
		OTPScreenClass osc = new OTPScreenClass(mContext);
		osc.addOTPAvailableLayout(dataTable);
		// Passes the mobile number as typed at this moment; later edits to the field do not reach
		// the OTP view.
		osc.setMobileNo(getData(mobileNoET));
		osc.setCustomListener(dismissDialogListener);
		ScrollView sv = CreateComponents.getInstance().getStandardScrollViewVertical(mContext);
		sv.addView(tbLayout);
		
		return sv;
	}
	/**
	 * callBack is read when the click happens, not when this field is initialised, so its later
	 * declaration does not leave it null here.
	 */
	private View.OnClickListener dismissDialogListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(alertDialog!=null){
				alertDialog.dismiss();
				getVehicleMakeDtlsWebCall(mContext, callBack);
			}
		}
	};
	
	/**
	 * Opens the PIN generation screen once the vehicle make lists are filled.
	 */
	private Runnable callBack = new Runnable() {
		
		@Override
		public void run() {
			Functionalities.getInstance().launchScreen(mContext, SelfInspectionPinGenerationScreen.class);
		}
	};
	
	private void saveData(){
		String fnameValue = getData(firstNameET);
		String lastNameValue = getData(lastNameET);
		String mobileValue = getData(mobileNoET);
		String emailValue = getData(emailET);	
		saveToDatabase(DB_KEY_F_NAME,fnameValue);
		saveToDatabase(DB_KEY_L_NAME,lastNameValue);
		saveToDatabase(DB_KEY_MOBILE_NO,mobileValue);
		saveToDatabase(DB_KEY_EMAIL,emailValue);	
	}
	
	private void saveToDatabase(String key, String value){
		DataBaseManager.getInstance(mContext).addData(key, value);
	}
	
    /**
     * Checks run in order and the first failure wins. For example, an empty first name together
     * with a bad email reports only "Enter First Name". On failure, the offending field gets focus
     * and an OK alert shows the message.
     */
    private boolean validateFields() {
        boolean cancel = false;
        View focusView = null;
        String msg = "Validation";

        if (Validation.isEmpty(firstNameET)) {
            focusView = firstNameET;
            msg = "Enter First Name";
            cancel = true;
        
        }else if (Validation.isEmpty(lastNameET)) {
            focusView = lastNameET;
            msg = "Enter Last Name";
            cancel = true;
           
        } else if (Validation.isEmpty(mobileNoET)) {
            focusView = mobileNoET;
            msg = "Enter Mobile Number";
            cancel = true;
        } else if (!Validation.isEmpty(mobileNoET) && (getData(mobileNoET).length() != 10)) {
            focusView = mobileNoET;
            msg = "Enter Valid Mobile No";
            cancel = true;
        } else if (!Validation.isEmpty(mobileNoET) && !Validation.validateFirstDigitsMobileNo(mobileNoET.getText().toString())) {
            focusView = mobileNoET;
            msg = "Enter Valid Mobile No";
            cancel = true;
        }else if (Validation.isEmpty(emailET) && !Validation.validEmail(emailET.getText().toString())) {
            focusView = emailET;
            msg = "Enter Valid Email ID";
            cancel = true;
        } else if (!Validation.validEmail(emailET.getText().toString())) {
            focusView = emailET;
            msg = "Enter valid Email ID";
            cancel = true;
        } 
        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
        	AlertView.getInstance().showMsg(mContext, msg, null, AlertView.ALERT_OK);
            return false;
        } else {

            return true;
        }
    }

    /**
     * Static so it can be called without a form. mContext must be an Activity, because the result
     * is posted with runOnUiThread through a cast.
     */
    public static void getVehicleMakeDtlsWebCall(final Context mContext, final Runnable callBack) {
        // 1.Get Vehicle Make Web Call
        // 2.List Var Setting
        // 3.Launch called Activity
        GetVehicleMakeXML.getVehicleList(mContext, ApplicationContext.GEN_WEB_SERV_FLAG[0], "",
                new GetVehicleMakeXML.getAllDataLoaderCallback() {
                    @Override
                    public void onAllDataLoad(SoapResponseInfo soapResponseInfo) {

                        Object[] carMakes = soapResponseInfo.getListObject("p1801VehicleMakeList_inout",
                                soapResponseInfo.getSoapObject());
                        Object[] twoWheelerMakes = soapResponseInfo.getListObject("p1802VehicleMakeList_inout",
                                soapResponseInfo.getSoapObject());
                        StringObject10 vehicleMake;

                        SoapObject object;

                        // Both lists are replaced before filling, so earlier contents are dropped
                        // even if the response holds no entries.
                        ApplicationContext.GEN_VEHICLE_MAKE_LIST = new ArrayList<>();
                        ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER = new ArrayList<>();

                        for (int i = 0; i < carMakes.length; i++) {
                            object = (SoapObject) carMakes[i];
                            vehicleMake = new StringObject10();

                            for (int field = 0; field < vehicleMake.parmField.length; field++) {
                                // Each name in parmField is looked up in the entry and stored at
                                // position field + 1, so parmField[0] fills position 1.
                                vehicleMake.setParmaField(field + 1, soapResponseInfo.getParam(vehicleMake.parmField[field], object));
                            }
                            ApplicationContext.GEN_VEHICLE_MAKE_LIST.add(vehicleMake);
                        }

                        for (int i = 0; i < twoWheelerMakes.length; i++) {
                            object = (SoapObject) twoWheelerMakes[i];
                            vehicleMake = new StringObject10();
                            for (int field = 0; field < vehicleMake.parmField.length; field++) {
                                vehicleMake.setParmaField(field + 1, soapResponseInfo.getParam(vehicleMake.parmField[field], object));
                            }
                            ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.add(vehicleMake);
                        }

                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A null callBack just skips the follow-up step, and the lists
                                // stay filled.
                                if (callBack != null) callBack.run();

                            }
                        });
                    }
                });
        
    }
	/**
	 * A null EditText yields an empty string instead of failing.
	 */
	private String getData(EditText et){
		return (et == null) ? "" : et.getText().toString();
	}
}
