package com.app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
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
import android.widget.Toast;

import com.app.generic.ApplicationContext;
import com.app.generic.BjazWapDataObjWsUser;
import com.app.generic.Constants;
import com.app.generic.GeneralScreen;
import com.app.generic.MenuItemData;
import com.app.generic.ModelBean;
import com.app.generic.StringObject10;
import com.app.generic.Validation;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertSelectionList;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.app.ui_custom.CustDialogSearchView;
import com.app.ui_custom.CustDialogSearchViewNew;
import com.app.ui_custom.CustomAlertDailog;
import com.app.ui_custom.SpinnerAdapter;
import com.app.ui_custom.SpinnerAutoCompleteDialogFragment;
import com.app.ui_custom.WidgetsUtils;
import com.app.util_custom.CustomToastMessage;
import com.app.util_custom.Functionalities;
import com.app.util_custom.RegistrationNumberValidattion;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.SpinnerData;
import com.app.web_service.VehicalDetailCall;
import com.app.web_service.WebServiceContants;
import com.app.web_service_specific_xmls.CommercialVehicleXML;
import com.app.web_service_specific_xmls.GeneratePinXML;
import com.app.web_service_specific_xmls.GetAllVehicleModelXML;
import com.app.web_service_specific_xmls.GetVehicleMakeXML;
import com.bajajallianz.iinspect.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.ksoap2.serialization.SoapObject;

public class SelfInspectionPinGenerationScreen extends GeneralScreen implements SpinnerAutoCompleteDialogFragment.SpinnerDataSelectedListener {

    /**
     * Codes by position: vehicleTypeListener copies entry 0, 1 or 2 into vehicleType for Private
     * Car, Two Wheeler or Commercial Vehicle, in the same order as VEHICLE_TYPE.
     */
    private final String[] VEHICLE_TYPE_CODE = {"22", "21", "23","32","35","29"};
    /**
     * The exact labels offered by the vehicle type picker. The click handlers compare the field
     * text against these entries to choose a branch, so renaming one changes which path those
     * handlers take.
     */
    public static final String[] VEHICLE_TYPE = {"Private Car", "Two Wheeler","Commercial Vehicle"};
    /**
     * getProductCode picks entry 0 for Private Car and entry 1 for any other vehicleTypeFlag, and
     * that code goes with the model fetch after a make is picked.
     */
    private final String[] VEHICLE_PRODUCT_CODE = {"1801", "1802", "1831","1803","1805","1806","4014","1810","1811","1812"};
    /**
     * Step ids for the commercial lookup chain. Each names the level just chosen, and the reply
     * fills the next level. For example, the make field passes COMMERCIAL_VEHICLE_TYPE (35), and
     * the reply fills the make list.
     */
    private static final int COMMERCIAL_VEHICLE_CLASSIFICATION = 34;
    private static final int COMMERCIAL_VEHICLE_TYPE = 35;
    private static final int COMMERCIAL_VEHICLE_MAKE = 36;
    private static final int COMMERCIAL_VEHICLE_MODEL = 37;
    private static final int COMMERCIAL_VEHICLE_MODEL_SUBTYPE = 38;
    private EditText nameEt;
    private EditText mobileNoEt;
    private EditText emailEt;
    private EditText vehicleTypeET;
    private EditText vehicleSubTypeET;
    private EditText makeEt;
    private EditText modelEt;
    private EditText subModelEt;
    private EditText yearOfMfgEt;
    private EditText vehicleRegNoEt;
    /**
     * Vehicle type code sent in the pin request. vehicleTypeListener sets it from
     * VEHICLE_TYPE_CODE, and for Commercial Vehicle it is replaced by the sub type code when
     * Generate Pin is tapped.
     */
    private String vehicleType;
    /**
     * The four registration parts from the registration dialog, set only after
     * validateRegistrationNumber passes. They stay null until then, and generatePinWebCall sends
     * "" for any part that is null.
     */
    private String regNo1Str;
    private String regNo2Str;
    private String regNo3Str;
    private String regNo4Str;
    private EditText pincodeET;
    private EditText stateET;
    private EditText cityET;
    private EditText areaET;
    private EditText landmarkET;
    private EditText address1ET;
    private EditText address2ET;
    private Button generatePinBtn;
    /**
     * Length caps applied only in createInputTable: 35 characters for the landmark and 100 for
     * each address line.
     */
    private int maxLengthLandmark = 35;
    private int maxLengthAddress = 100;
    /**
     * Filled by getDataFromDB from the local database. getData turns a null value or a failing
     * read into "", so these are never null once it has run.
     */
    private String fName;
    private String lName;
    private String mobileNo;
    private String emailId;
    /**
     * Today's date as day-month-year, built in getDataFromDB and sent as the last argument of the
     * pin request.
     */
    private String planDate;

    private ScrollView scrollview_root;
    /**
     * Static, so every instance of this screen shares them. commercialVehicleClicked writes both,
     * and MyAsyncWSTask reads them in doInBackground and onPostExecute instead of its own
     * wsCallFor, so they describe the most recently started lookup step.
     */
    private static String commercialProductCode="";
    private static int callFor=0;
    private String vehicleMakeCOde;
    private String vehicleModelCOde;
    /**
     * Make rows for the chosen vehicle type. vehicleTypeListener points this at the private car or
     * two-wheeler list in ApplicationContext, and getVehicleMakes offers each row's stringval4.
     */
    private ArrayList<StringObject10> GEN_VEHICLE_MAKE_LIST_NEW;
    /**
     * Set at the sub type step in callCommercialVehicleTypeAndMakeDialog from
     * Constants.commercialOtherObj.
     */
    private static String GVW="";
    /**
     * Created in subOnCreate before any handler is bound. Handlers use it to turn cached Constants
     * lists into picker entries and to map picked text back to codes.
     */
    private VehicalDetailCall vdCall;
    /**
     * Created anew each time the registration dialog opens. validateRegistrationNumber reads from
     * it, so that method depends on customPopUpBuilder having run first.
     */
    private RegistrationNumberValidattion regValidation;

    private EditText editText_Inspection_Type;
    private EditText editText_Policy_Number;
    TextView textview_ploicy_number;

    private String inspectionType;
    /**
     * Rebuilt from getInspectionTypeList on each tap of the inspection type field.
     */
    private ArrayList<SpinnerData> inspectionTypeList;

    /**
     * Both are reset and inflated again on every tap of the policy number field, so each dialog
     * works with fresh part fields.
     */
    private LayoutInflater inflater = null;
    View alertLayout = null;

    /**
     * Bound each time launchPolcicyNumberDialog runs, to the fields of the newly inflated dialog
     * layout.
     */
    private TextInputEditText edittext_policy_no_part1,edittext_policy_no_part2,edittext_policy_no_part3,edittext_policy_no_part4,edittext_policy_no_part5,edittext_vehicle_policy_no;

    /**
     * Only part5 starts as "". The other parts stay null until getPolicyNumberValues reads the
     * dialog.
     */
    private String part1, part2, part3, part4, part5 = "";
    /**
     * Fixed first part of the policy number. It is written into part 1, and that field is made
     * non-focusable so the user cannot type over it.
     */
    private String POLICY_NO_SHORT = "OG";
    TextView textview_policy_number;
    /**
     * Built once by getPreviousPolYearList and then reused. It feeds the part 2 picker, and its
     * entry at index 2 is the default shown in part 2.
     */
    private ArrayList<SpinnerData> previousPolYearsList;
    private String STRING_SELECT_YEAR = "Select Year";
    /**
     * Built once by getProductTypeList. It feeds the part 4 picker, and its first entry is the
     * default shown in part 4.
     */
    private ArrayList<SpinnerData> productTypeList;
    private String STRING_SELECT_PRODUCT_TYPE = "Select Product Type";
    /**
     * Non-null while a policy number dialog exists. launchPolcicyNumberDialog creates and shows a
     * dialog only when this is null, and the cancel button and a successful search dismiss the
     * dialog and set this back to null.
     */
    private AlertDialog alertDialog = null;
    /**
     * "N" means getPolicyNumberValues has already shown its own message; "Y" means the caller
     * should show the general one.
     */
    private String validPolicyNo = "Y";
    public String STRING_POLICY_NUMBER ="Enter Policy Number";
    private TextInputLayout til_vehicle_policy_no;

    public static SoapResponseInfo getPinDtlsResponce;
    private String pincodeStr, stateStr, cityStr, areaStr, landmarkStr;

    @Override
    protected String screenTitle() {
        return "Pre-Inspection";
    }

    /**
     * Inflates the form, loads stored contact details, seeds the commercial type list, then finds
     * each field and attaches its handler before returning the view. getDataFromDB has to run
     * before the name field is filled because fName is read there, and vdCall is created first
     * because several handlers use it.
     */
    @Override
    protected View subOnCreate() {

        View v = getInflater(this).inflate(R.layout.layout_self_inspection_pin_generation, null);

        // Makes the root scroll view fill its parent in both directions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        vdCall = new VehicalDetailCall(this);

        getDataFromDB();
        // Replaces Constants.COMMERCIAL_VEHICLE_TYPE with the fixed list from getCommercialList
        // each time the screen is built. While it holds that list, the sub type picker can show it
        // without a web call.
        Constants.COMMERCIAL_VEHICLE_TYPE = getCommercialList();
        scrollview_root = v.findViewById(R.id.scrollview_root);
        scrollview_root.setLayoutParams(lp);

        nameEt = v.findViewById(R.id.editText_Name);
        // The name field is filled only when a first name is stored, as first name, a space, then
        // last name.
        if(!fName.equals(""))
            nameEt.setText(fName + " " + lName);

        mobileNoEt = v.findViewById(R.id.editText_Mobile_No);
        if (mobileNo != null)
            mobileNoEt.setText(mobileNo);

        emailEt = v.findViewById(R.id.editText_Email_Id);
        if (emailId != null)
            emailEt.setText(emailId);

        editText_Inspection_Type = v.findViewById(R.id.editText_Inspection_Type);
        // Opens a list built by getInspectionTypeList. The choice comes back through
        // onSpinnerDataSelected together with this field's id.
        editText_Inspection_Type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inspectionTypeList = getInspectionTypeList();
                WidgetsUtils.getInstance().hideKeyboard(SelfInspectionPinGenerationScreen.this);
                getInspectionTypeList();
                if(inspectionTypeList!=null && inspectionTypeList.size()>0){
                    SpinnerAdapter adapter = new SpinnerAdapter(SelfInspectionPinGenerationScreen.this, inspectionTypeList);
                    showListDialog("Inspection Type", adapter, R.id.editText_Inspection_Type);
                }
            }
        });

        textview_ploicy_number = v.findViewById(R.id.textview_ploicy_number);
        editText_Policy_Number = v.findViewById(R.id.editText_Policy_Number);
        editText_Policy_Number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops the previous inflater and layout so the dialog below is built from a
                // freshly inflated layout on each tap.
                if (inflater != null) {
                    inflater = null;
                }
                if (alertLayout != null) {
                    alertLayout = null;
                }

                // The year and product type lists are loaded before the dialog reads them for its
                // defaults and pickers.
                previousPolYearsList = getPreviousPolYearList();
                productTypeList = getProductTypeList();

                inflater = getLayoutInflater();
                alertLayout = inflater.inflate(R.layout.search_policy_layout, null);
                launchPolcicyNumberDialog(SelfInspectionPinGenerationScreen.this, alertLayout, STRING_POLICY_NUMBER);
            }
        });

        vehicleTypeET = v.findViewById(R.id.editText_Vehicle_Type);
        vehicleTypeET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A vehicle type can be picked only after an inspection type, since changing the
                // inspection type clears every vehicle field.
                if (Validation.isEmpty(editText_Inspection_Type)) {
                    AlertView.getInstance().showMsg(SelfInspectionPinGenerationScreen.this, "Select Inspection Type", null, AlertView.ALERT_OK);
                    editText_Inspection_Type.requestFocus();
                } else {
                    AlertSelectionList.getInstance().showSelectionList(SelfInspectionPinGenerationScreen.this, vehicleTypeListener, vehicleTypeET, "Vehicle Type", VEHICLE_TYPE);
                }
            }
        });

        textview_vehicle_sub_type = v.findViewById(R.id.textview_vehicle_sub_type);
        vehicleSubTypeET = v.findViewById(R.id.editText_Vehicle_Sub_Type);
        vehicleSubTypeET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(SelfInspectionPinGenerationScreen.this);

                // When checkCommercial reports a commercial vehicle, the cached type list is shown
                // if it has entries; otherwise a fetch is started. For any other type, the same
                // cached list is shown only when a vehicle type has been chosen.
                if (Validation.isEmpty(vehicleTypeET)) {
                    AlertView.getInstance().showMsg(SelfInspectionPinGenerationScreen.this, "Select Vehicle Type", null, AlertView.ALERT_OK);
                    vehicleTypeET.requestFocus();
                }else {
                    String vehicleType = vehicleTypeET.getText().toString().trim();
                    AtomicBoolean isCommercial = new AtomicBoolean(false);
                    if (MenuItemData.checkCommercial(isCommercial, new StringBuffer(), vehicleTypeET, null) && isCommercial.get()) {
                        if (Constants.COMMERCIAL_VEHICLE_TYPE != null && Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
                            callSearchObject(SelfInspectionPinGenerationScreen.this, vehicleSubTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), false, COMMERCIAL_VEHICLE_CLASSIFICATION);
                        } else {
                            // Step COMMERCIAL_VEHICLE_CLASSIFICATION clears every commercial code
                            // below classification before the lookup.
                            commercialVehicleClicked(MenuItemData.getVehicleTypeCode(vehicleType), SelfInspectionPinGenerationScreen.this, vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, subModelEt, COMMERCIAL_VEHICLE_CLASSIFICATION);
                        }
                    } else {
                        // A vehicle type must be chosen before its sub types can be listed. An
                        // empty cached list leads to a message asking for a restart.
                        if (validatePrevFiled(vehicleTypeET)) {
                            if (Constants.COMMERCIAL_VEHICLE_TYPE != null && Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
                                callSearchObject(SelfInspectionPinGenerationScreen.this, vehicleSubTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), true, COMMERCIAL_VEHICLE_CLASSIFICATION);

                            } else {
                                Toast.makeText(SelfInspectionPinGenerationScreen.this, "Vehicle type data not available Please restart the application.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SelfInspectionPinGenerationScreen.this, "Please Select Vehicle Type", Toast.LENGTH_SHORT).show();
                            vehicleTypeET.requestFocus();
                        }
                    }
                }
            }
        });

        makeEt = v.findViewById(R.id.editText_Vehicle_Make);
        // What the make field offers depends on the vehicle type; see getVehicleMakes.
        makeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVehicleMakes();
            }
        });

        modelEt = v.findViewById(R.id.editText_Vehicle_Model);
        modelEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A vehicle type must be chosen first. Private car and two-wheeler models come
                // from getVehicleModel, which reads the list fetched when the make was picked. A
                // commercial type runs step COMMERCIAL_VEHICLE_MAKE. Any other type lists models
                // from vdCall when Constants.vehicleDetailsObj_list has entries.
                if (validatePrevFiled(vehicleTypeET)) {
                    String vehType = vehicleTypeET.getText().toString().trim();
                    if (vehType.equalsIgnoreCase(VEHICLE_TYPE[0]) || (vehType.equals(VEHICLE_TYPE[1]))) {
                        AlertSelectionList.getInstance().showSelectionList(SelfInspectionPinGenerationScreen.this, null, modelEt, "", getVehicleModel());

                    } else {
                        AtomicBoolean isCommercial = new AtomicBoolean(false);
                        StringBuffer vehicleType = new StringBuffer();
                        // Whatever text checkCommercial leaves in the vehicleType buffer is passed
                        // on as commercialProductCode for the lookup.
                        if (MenuItemData.checkCommercial(isCommercial, vehicleType, vehicleTypeET, null) && isCommercial.get()) {
                            commercialVehicleClicked(vehicleType.toString(), SelfInspectionPinGenerationScreen.this, vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, subModelEt, COMMERCIAL_VEHICLE_MAKE);
                        } else if (Constants.vehicleDetailsObj_list != null && Constants.vehicleDetailsObj_list.size() > 0) {
                            String[] model = vdCall.getVehicleModel();

                            ArrayList lst = new ArrayList(16);
                            // One model or several lead to the same search dialog. A null or empty
                            // array shows a message instead.
                            if (model != null && model.length > 1) {
                                for (int i = 0; i < model.length; i++) {
                                    lst.add(new String(model[i]));
                                }
                                if (lst.size() > 0) {
                                    callSearchObject(SelfInspectionPinGenerationScreen.this, modelEt, lst, false, 0);
                                }

                            } else if (model != null && model.length == 1) {
                                lst.add(new String(model[0]));
                                if (lst.size() > 0) {
                                    callSearchObject(SelfInspectionPinGenerationScreen.this, modelEt, lst, false, 0);
                                }
                            } else {
                                Toast.makeText(SelfInspectionPinGenerationScreen.this, "No data found for the selected vehicle make", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SelfInspectionPinGenerationScreen.this, "No data found for the selected vehicle make", Toast.LENGTH_SHORT).show();
                        }
                        // Clears the sub model whenever the model picker opens on this path, so an
                        // old sub model cannot stay paired with a new model.
                        subModelEt.setText("");
                    }
                } else {
                    Toast.makeText(SelfInspectionPinGenerationScreen.this, "Please Select Vehicle Make First", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textview_vehicle_sub_model = v.findViewById(R.id.textview_vehicle_sub_model);
        subModelEt = v.findViewById(R.id.editText_Vehicle_Sub_Model);
        subModelEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vehType = vehicleTypeET.getText().toString().trim();
                // The sub model picker acts only for Commercial Vehicle, compared ignoring case.
                // For any other type a tap does nothing.
                if (vehType.equalsIgnoreCase(VEHICLE_TYPE[2])){
                    AtomicBoolean isCommercial = new AtomicBoolean(false);
                    if (MenuItemData.checkCommercial(isCommercial, new StringBuffer(), vehicleTypeET, null) && isCommercial.get()) {
                        // Step COMMERCIAL_VEHICLE_MODEL resolves the type, make and model codes
                        // from the chosen texts and fetches the sub model list, which
                        // MyAsyncWSTask then offers in subModelEt.
                        commercialVehicleClicked(MenuItemData.getVehicleTypeCode(vehType), SelfInspectionPinGenerationScreen.this, vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, subModelEt, COMMERCIAL_VEHICLE_MODEL);
                    } else {
                        if (validatePrevFiled(vehicleTypeET)) {
                            if (Constants.COMMERCIAL_VEHICLE_SUBTYPE != null) {
                                callSearchObject(SelfInspectionPinGenerationScreen.this, subModelEt, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_SUBTYPE), true, COMMERCIAL_VEHICLE_MODEL);
                            } else {
                                Toast.makeText(SelfInspectionPinGenerationScreen.this, "Sub Model Data Not Available", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SelfInspectionPinGenerationScreen.this, "Please Select Vehicle Type", Toast.LENGTH_SHORT).show();
                            vehicleTypeET.requestFocus();
                        }
                    }
                }
            }
        });

        yearOfMfgEt = v.findViewById(R.id.editText_Year_of_Manufacture);
        yearOfMfgEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers years from MenuItemData.getTenYearOfManufacture; the picked text goes
                // straight into the field.
                AlertSelectionList.getInstance().showSelectionList(SelfInspectionPinGenerationScreen.this, null, yearOfMfgEt, "", MenuItemData.getTenYearOfManufacture());
            }
        });

        vehicleRegNoEt = v.findViewById(R.id.editText_Vehicle_Reg_No);
        vehicleRegNoEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is entered in four parts in a dialog and shown here joined.
                customPopUpBuilder();
            }
        });
        pincodeET = v.findViewById(R.id.editText_Pin_code);
        pincodeET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State, city and area belong to the old pincode, so they are cleared before a new
                // pincode is asked for. onAllDataLoaded refills state and city.
                stateET.setText("");
                cityET.setText("");
                areaET.setText("");
                askPincode();
            }
        });

        pincodeET.setText(pincodeStr);

        stateET = v.findViewById(R.id.editText_State);
        stateET.setText(stateStr);


        cityET = v.findViewById(R.id.editText_City);
        cityET.setText(cityStr);

        areaET = v.findViewById(R.id.editText_Area);
        areaET.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With one address row for the pincode, its area is set directly. With several
                // rows, a search list of distinct areas is shown. With no list yet, the user is
                // told to enter a pincode first.
                if(ApplicationContext.GEN_ADDRESS_LIST!=null && !"".equalsIgnoreCase(ApplicationContext.GEN_ADDRESS_LIST.toString()) && ApplicationContext.GEN_ADDRESS_LIST.size()==1) {
                    String area = ApplicationContext.GEN_ADDRESS_LIST.get(0).getStringval2();
                    if(area!=null)
                        areaET.setText(area);
                }else if(ApplicationContext.GEN_ADDRESS_LIST!=null && !"".equalsIgnoreCase(ApplicationContext.GEN_ADDRESS_LIST.toString())){
                    callSearchObject(areaET,getAreaData(ApplicationContext.GEN_ADDRESS_LIST),false,0);
                }else{
                    AlertView.getInstance().showToast(SelfInspectionPinGenerationScreen.this,"First Enter The Pincode To Continue");
                }
            }
        });
        areaET.setText(areaStr);

        landmarkET = v.findViewById(R.id.editText_Landmark);
        landmarkET.setText(landmarkStr);

        address1ET = v.findViewById(R.id.editText_Address_1);
        address2ET = v.findViewById(R.id.editText_Address_2);

        generatePinBtn = v.findViewById(R.id.button_Generate_Pin);
        generatePinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved or sent unless validateFields passes; it shows its own message
                // when it fails.
                if (validateFields()) {
                    //Storing mobile number to Database
                    DataBaseManager.getInstance(SelfInspectionPinGenerationScreen.this).addData("mobile_number", getData(mobileNoEt));

                    // For Commercial Vehicle, the make, model and sub type codes are looked up in
                    // the Constants lists filled by the lookup chain, and vehicleType is replaced
                    // by the sub type code. For other types, the codes come from the
                    // ApplicationContext make and model lists, and vehicleType keeps the value set
                    // by vehicleTypeListener.
                    if (vehicleTypeET.getText().toString().trim().equalsIgnoreCase(VEHICLE_TYPE[2])) {
                        vehicleMakeCOde = vdCall.getCodeDataByMakeOrModel(Constants.COMMERCIAL_VEHICLE_MAKE, makeEt.getText().toString().trim());
                        vehicleModelCOde = vdCall.getCodeDataByMakeOrModel(Constants.COMMERCIAL_VEHICLE_MODEL, modelEt.getText().toString().trim());
                        vehicleType = vdCall.getCodeDataByMakeOrModel(Constants.COMMERCIAL_VEHICLE_TYPE, vehicleSubTypeET.getText().toString().trim());
                    } else {
                        vehicleMakeCOde = getVehicleMakeCode(makeEt.getText().toString());
                        vehicleModelCOde = getVehicleModelCode(modelEt.getText().toString());
                    }
                    // The policy number is stored in Constants before the request. It is "" when
                    // the field was never filled.
                    Constants.INSPECTION_POLICY_NO = editText_Policy_Number.getText().toString().trim();
                    generatePinWebCall();
                }
            }
        });

        return v;
    }


    /**
     * Returns the trimmed value, or "" for null, "" or the text "null". For example, " abc " gives
     * "abc" and "null" gives "".
     */
    public String getStringVal(String stringVal)
    {
        return (stringVal !=null && !"".equals(stringVal) && !"null".equals(stringVal)?stringVal.trim() : "");
    }

    /**
     * Fetches the inflater service from the given context; subOnCreate passes this screen.
     */
    protected LayoutInflater getInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds the same form in code, into a TableLayout, through CreateComponentTableConstruct
     * instead of the XML layout. It adds input types and length limits: 10 digits for the mobile
     * number, 35 characters for the landmark and 100 for each address line. It has no inspection
     * type or policy number field, and its Generate Pin button always takes make and model codes
     * from getVehicleMakeCode and getVehicleModelCode.
     */
    private void createInputTable(TableLayout tableLayout) {

        // Reloads stored details so the name, mobile and email fields below can be prefilled.
        getDataFromDB();

        CreateComponentTableConstruct.getInstance().addStandardHeader(this, tableLayout, "Generate Pre-Inspection No.", true);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);
        nameEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Name *", null);
        nameEt.setHint("Enter Name");
        if(!fName.equals(""))
            nameEt.setText(fName + " " + lName);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);
        mobileNoEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Mobile No *", null);
        mobileNoEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobileNoEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        mobileNoEt.setHint("Enter Mobile Number");
        if (mobileNo != null)
            mobileNoEt.setText(mobileNo);
        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        emailEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Email *", null);
        emailEt.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEt.setHint("Enter Email ID");
        if (emailId != null)
            emailEt.setText(emailId);

        vehicleTypeET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Vehicle Type *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertSelectionList.getInstance().showSelectionList(SelfInspectionPinGenerationScreen.this, vehicleTypeListener, vehicleTypeET, "Vehicle Type", VEHICLE_TYPE);
            }
        });
        vehicleTypeET.setHint("Select Vehicle Type");
        // Pick-only field: focus in touch mode is turned off, so a tap does not place a typing
        // cursor in it.
        vehicleTypeET.setClickable(false);
        vehicleTypeET.setFocusableInTouchMode(false);

        vehicleSubTypeET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Vehicle Sub Type *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetsUtils.getInstance().hideKeyboard(SelfInspectionPinGenerationScreen.this);
                String vehicleType = vehicleTypeET.getText().toString().trim();
                AtomicBoolean isCommercial = new AtomicBoolean(false);
                if (MenuItemData.checkCommercial(isCommercial, new StringBuffer(), vehicleTypeET, null) && isCommercial.get()) {
                    if (Constants.COMMERCIAL_VEHICLE_TYPE != null && Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
                        callSearchObject(SelfInspectionPinGenerationScreen.this, vehicleSubTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), false, COMMERCIAL_VEHICLE_CLASSIFICATION);
                    } else {
                        commercialVehicleClicked(MenuItemData.getVehicleTypeCode(vehicleType), SelfInspectionPinGenerationScreen.this, vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, subModelEt, COMMERCIAL_VEHICLE_CLASSIFICATION);
                    }
                } else {
                    if (validatePrevFiled(vehicleTypeET)) {
                        if (Constants.COMMERCIAL_VEHICLE_TYPE != null && Constants.COMMERCIAL_VEHICLE_TYPE.size() > 0) {
                            callSearchObject(SelfInspectionPinGenerationScreen.this, vehicleSubTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), true, COMMERCIAL_VEHICLE_CLASSIFICATION);

                        } else {
                            Toast.makeText(SelfInspectionPinGenerationScreen.this, "Vehicle type data not available Please restart the application.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(SelfInspectionPinGenerationScreen.this, "Please Select Vehicle Type", Toast.LENGTH_SHORT).show();
                        vehicleTypeET.requestFocus();
                    }
                }
            }
        });
        vehicleSubTypeET.setHint("Select Vehicle Sub Type");
        vehicleSubTypeET.setClickable(false);
        vehicleSubTypeET.setFocusableInTouchMode(false);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        makeEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Vehicle Make *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVehicleMakes();
            }
        }, 0);
        makeEt.setHint("Select Vehicle Make");
        makeEt.setClickable(false);
        makeEt.setFocusableInTouchMode(false);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        modelEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Vehicle Model *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validatePrevFiled(vehicleTypeET)) {
                    String vehType = vehicleTypeET.getText().toString().trim();
                    if (vehType.equalsIgnoreCase(VEHICLE_TYPE[0]) || (vehType.equals(VEHICLE_TYPE[1]))) {
                        AlertSelectionList.getInstance().showSelectionList(SelfInspectionPinGenerationScreen.this, null, modelEt, "", getVehicleModel());
                    } else {
                        AtomicBoolean isCommercial = new AtomicBoolean(false);
                        StringBuffer vehicleType = new StringBuffer();
                        if (MenuItemData.checkCommercial(isCommercial, vehicleType, vehicleTypeET, null) && isCommercial.get()) {
                            commercialVehicleClicked(vehicleType.toString(), SelfInspectionPinGenerationScreen.this, vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, subModelEt, COMMERCIAL_VEHICLE_MAKE);
                        } else if (Constants.vehicleDetailsObj_list != null && Constants.vehicleDetailsObj_list.size() > 0) {
                            String[] model = vdCall.getVehicleModel();

                            ArrayList lst = new ArrayList(16);
                            if (model != null && model.length > 1) {
                                for (int i = 0; i < model.length; i++) {
                                    lst.add(new String(model[i]));
                                }
                                if (lst.size() > 0) {
                                    callSearchObject(SelfInspectionPinGenerationScreen.this, modelEt, lst, false, 0);
                                }

                            } else if (model != null && model.length == 1) {
                                lst.add(new String(model[0]));
                                if (lst.size() > 0) {
                                    callSearchObject(SelfInspectionPinGenerationScreen.this, modelEt, lst, false, 0);
                                }
                            } else {
                                Toast.makeText(SelfInspectionPinGenerationScreen.this, "No data found for the selected vehicle make", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SelfInspectionPinGenerationScreen.this, "No data found for the selected vehicle make", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SelfInspectionPinGenerationScreen.this, "Please Select Vehicle Make First", Toast.LENGTH_SHORT).show();
                }
            }
        }, 0);
        modelEt.setHint("Select Vehicle Model");
        modelEt.setClickable(false);
        modelEt.setFocusableInTouchMode(false);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        subModelEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Vehicle Sub Model *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vehType = vehicleTypeET.getText().toString().trim();
                if (vehType.equalsIgnoreCase(VEHICLE_TYPE[2])){
                    AtomicBoolean isCommercial = new AtomicBoolean(false);
                    if (MenuItemData.checkCommercial(isCommercial, new StringBuffer(), vehicleTypeET, null) && isCommercial.get()) {
                        commercialVehicleClicked(MenuItemData.getVehicleTypeCode(vehType), SelfInspectionPinGenerationScreen.this, vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, subModelEt, COMMERCIAL_VEHICLE_MODEL);
                    } else {
                        if (validatePrevFiled(vehicleTypeET)) {
                            if (Constants.COMMERCIAL_VEHICLE_SUBTYPE != null) {
                                callSearchObject(SelfInspectionPinGenerationScreen.this, subModelEt, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_SUBTYPE), true, COMMERCIAL_VEHICLE_MODEL);
                            } else {
                                Toast.makeText(SelfInspectionPinGenerationScreen.this, "Sub Model Data Not Available", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SelfInspectionPinGenerationScreen.this, "Please Select Vehicle Type", Toast.LENGTH_SHORT).show();
                            vehicleTypeET.requestFocus();
                        }
                    }
                }
            }
        }, 0);
        subModelEt.setHint("Select Vehicle Sub Model");
        subModelEt.setClickable(false);
        subModelEt.setFocusableInTouchMode(false);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        yearOfMfgEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Year of Manufacture *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertSelectionList.getInstance().showSelectionList(SelfInspectionPinGenerationScreen.this, null, yearOfMfgEt, "", MenuItemData.getTenYearOfManufacture());
            }
        });
        yearOfMfgEt.setHint("Enter year of Manufacture");

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        vehicleRegNoEt = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Vehicle Registration No. *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPopUpBuilder();
            }
        });
        vehicleRegNoEt.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        vehicleRegNoEt.setHint("Enter Vehicle Registration Number");
        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);


        pincodeET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Pin Code *", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateET.setText("");
                cityET.setText("");
                areaET.setText("");
                askPincode();
            }
        });
        pincodeET.setInputType(InputType.TYPE_CLASS_NUMBER);
        pincodeET.setHint("Enter Pin Code");
        pincodeET.setText(pincodeStr);
        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        stateET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "State *", null);
        stateET.setHint("Enter State");
        stateET.setText(stateStr);
        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        cityET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "City *", null);
        cityET.setHint("Enter City");
        cityET.setText(cityStr);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        areaET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Area *", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ApplicationContext.GEN_ADDRESS_LIST!=null && !"".equalsIgnoreCase(ApplicationContext.GEN_ADDRESS_LIST.toString()) && ApplicationContext.GEN_ADDRESS_LIST.size()==1) {
                    String area = ApplicationContext.GEN_ADDRESS_LIST.get(0).getStringval2();
                    if(area!=null)
                        areaET.setText(area);
                }else if(ApplicationContext.GEN_ADDRESS_LIST!=null && !"".equalsIgnoreCase(ApplicationContext.GEN_ADDRESS_LIST.toString())){
                    callSearchObject(areaET,getAreaData(ApplicationContext.GEN_ADDRESS_LIST),false,0);
                }else{
                    AlertView.getInstance().showToast(SelfInspectionPinGenerationScreen.this,"First Enter The Pincode To Continue");
                }
            }
        });
        areaET.setHint("Enter Area");
        areaET.setText(areaStr);
        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        landmarkET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Landmark *", null);
        landmarkET.setHint("Enter Landmark");
        landmarkET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthLandmark)});

        landmarkET.setText(landmarkStr);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        address1ET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Address 1", null);
        address1ET.setHint("Enter Address 1");
        address1ET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthAddress)});

        address2ET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, tableLayout, "Address 2", null);
        address2ET.setHint("Enter Address 2");
        address2ET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLengthAddress)});

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

        // Unlike the button in subOnCreate, this one does not branch on commercial vehicles and
        // does not store the policy number before sending.
        generatePinBtn = CreateComponentTableConstruct.getInstance().addStandardButton(this, tableLayout, "Generate Pin", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    //Storing mobile number to Database
                    DataBaseManager.getInstance(SelfInspectionPinGenerationScreen.this).addData("mobile_number", getData(mobileNoEt));

                    vehicleMakeCOde = getVehicleMakeCode(makeEt.getText().toString());
                    vehicleModelCOde = getVehicleModelCode(modelEt.getText().toString());
                    generatePinWebCall();
                }

            }
        });
        LinearLayout layCommon = CreateComponents.getInstance().getStandardLinearLayout(this);
        layCommon.setGravity(Gravity.CENTER);
        layCommon.setOrientation(LinearLayout.HORIZONTAL);

        CreateComponentTableConstruct.getInstance().addStandardSpacing(this, tableLayout);

    }

    /**
     * Labels of the sub type and sub model fields. vehicleTypeListener shows them only for
     * Commercial Vehicle.
     */
    TextView textview_vehicle_sub_type, textview_vehicle_sub_model;

    /**
     * True when the field has non-blank text. Handlers use it to check that an earlier level has
     * been chosen.
     */
    public boolean validatePrevFiled(EditText text) {
        return !isEmpty(text);
    }

    /**
     * A null field counts as empty, and so does text made only of spaces.
     */
    public boolean isEmpty(EditText text) {
        return text == null || text.getText().toString().trim().equals("");
    }

    /**
     * For Private Car or Two Wheeler, shows the make names from GEN_VEHICLE_MAKE_LIST_NEW; picking
     * one starts the model fetch for that make with getProductCode and clears the model. For a
     * commercial vehicle, it runs step COMMERCIAL_VEHICLE_TYPE, which fetches the makes for the
     * chosen sub type. Whenever a vehicle type is set the model field is cleared; without one, the
     * user is asked to pick a type.
     */
    private void getVehicleMakes() {
        if (vehicleTypeET.getText().toString().trim().length() > 0) {
            String vehType = vehicleTypeET.getText().toString().trim();
            if (vehType.equalsIgnoreCase(VEHICLE_TYPE[0]) || (vehType.equals(VEHICLE_TYPE[1]))) {
                AlertSelectionList.getInstance().showSelectionList(SelfInspectionPinGenerationScreen.this, new AlertSelectionList.AlertSelectionListListener() {
                    @Override
                    public void alertSelectionListSelected(Object dialog, String selectedItem, String selectedItemCode) {
                        getVehicleModelWebCall(SelfInspectionPinGenerationScreen.this, getProductCode(), selectedItem, null);
                        modelEt.setText("");
                    }
                }, makeEt, "", getVehicleMakeData(GEN_VEHICLE_MAKE_LIST_NEW));
            } else {
                AtomicBoolean isCommercial = new AtomicBoolean(false);
                StringBuffer vehicleType = new StringBuffer();
                if (MenuItemData.checkCommercial(isCommercial, vehicleType, vehicleTypeET, null) && isCommercial.get()) {
                    commercialVehicleClicked(vehicleType.toString(), SelfInspectionPinGenerationScreen.this, vehicleTypeET, vehicleSubTypeET, makeEt, modelEt, subModelEt, COMMERCIAL_VEHICLE_TYPE);
                }
            }
            modelEt.setText("");
        } else {
            AlertView.getInstance().showMsg(SelfInspectionPinGenerationScreen.this, "Please select Vehicle Type", null, AlertView.ALERT_OK);
        }
    }

    /**
     * Relies on SelfInspectionDetails.vehicleTypeFlag being set, which vehicleTypeListener does.
     * For example, a flag of Two Wheeler gives VEHICLE_PRODUCT_CODE[1].
     */
    private String getProductCode() {
        return (SelfInspectionDetails.vehicleTypeFlag.equals(VEHICLE_TYPE[0]) ? VEHICLE_PRODUCT_CODE[0] : VEHICLE_PRODUCT_CODE[1]);
    }

    /**
     * Saves the product code and step into the static fields that MyAsyncWSTask reads, then starts
     * the step. Both must be set before the task runs.
     */
    private void commercialVehicleClicked(String commercialProdCode, Context context, EditText classText, EditText vehicleTypeET, EditText makeEt, EditText modelET, EditText subModelET, int caller) {

        commercialProductCode = commercialProdCode;
        callFor = caller;

        callWSForCommercialVehicle(context, classText, vehicleTypeET, makeEt, modelET, subModelET,callFor);
    }

    /**
     * Each step turns the texts already chosen above it into codes with getVehicleTypeCode, clears
     * the codes below it and starts MyAsyncWSTask. The parameter vehicleTypeET receives
     * vehicleSubTypeET from every caller in this class, so the type code comes from the sub type
     * text. For example, at COMMERCIAL_VEHICLE_MAKE the type and make codes are looked up, the
     * model and sub type codes become "" and the model list is dropped.
     */
    private void callWSForCommercialVehicle(Context context, EditText vehicleClassificationTypeET, EditText vehicleTypeET, EditText makeET, EditText modelET, EditText subModelET, int wsCallFor) {
        switch (wsCallFor) {
            case COMMERCIAL_VEHICLE_CLASSIFICATION:
                Constants.COMMERCIAL_VEHICLE_TYPE_CODE = "";
                Constants.COMMERCIAL_VEHICLE_MAKE_CODE = "";
                Constants.COMMERCIAL_VEHICLE_MODEL_CODE = "";
                Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
                Constants.COMMERCIAL_VEHICLE_MISCTYPE_CODE = "";

                callFor = COMMERCIAL_VEHICLE_CLASSIFICATION;
                MyAsyncWSTask task = new MyAsyncWSTask(context, vehicleClassificationTypeET, vehicleTypeET, makeET, modelET, subModelET, wsCallFor);
                task.execute(new String[][]{});
                break;
            // The type, make and model steps also drop the cached list of the level they fetch, so
            // only the reply to that step can refill it.
            case COMMERCIAL_VEHICLE_TYPE:
                Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(vehicleTypeET, Constants.COMMERCIAL_VEHICLE_TYPE);
                Constants.COMMERCIAL_VEHICLE_MAKE_CODE = "";
                Constants.COMMERCIAL_VEHICLE_MODEL_CODE = "";
                Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
                Constants.COMMERCIAL_VEHICLE_MAKE = null;

                callFor = COMMERCIAL_VEHICLE_TYPE;
                MyAsyncWSTask task1 = new MyAsyncWSTask(context, vehicleClassificationTypeET, vehicleTypeET, makeET, modelET, subModelET, wsCallFor);
                task1.execute(new String[][]{});
                break;
            case COMMERCIAL_VEHICLE_MAKE:
                Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(vehicleTypeET, Constants.COMMERCIAL_VEHICLE_TYPE);
                Constants.COMMERCIAL_VEHICLE_MAKE_CODE = getVehicleTypeCode(makeET, Constants.COMMERCIAL_VEHICLE_MAKE);
                Constants.COMMERCIAL_VEHICLE_MODEL_CODE = "";
                Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
                Constants.COMMERCIAL_VEHICLE_MODEL = null;

                callFor = COMMERCIAL_VEHICLE_MAKE;
                MyAsyncWSTask task2 = new MyAsyncWSTask(context, vehicleClassificationTypeET, vehicleTypeET, makeET, modelET, subModelET, wsCallFor);
                task2.execute(new String[][]{});
                break;
            case COMMERCIAL_VEHICLE_MODEL:
                Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(vehicleTypeET, Constants.COMMERCIAL_VEHICLE_TYPE);
                Constants.COMMERCIAL_VEHICLE_MAKE_CODE = getVehicleTypeCode(makeET, Constants.COMMERCIAL_VEHICLE_MAKE);
                Constants.COMMERCIAL_VEHICLE_MODEL_CODE = getVehicleTypeCode(modelET, Constants.COMMERCIAL_VEHICLE_MODEL);
                Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = "";
                Constants.COMMERCIAL_VEHICLE_SUBTYPE = null;

                callFor = COMMERCIAL_VEHICLE_MODEL;
                MyAsyncWSTask task3 = new MyAsyncWSTask(context, vehicleClassificationTypeET, vehicleTypeET, makeET, modelET, subModelET, wsCallFor);
                task3.execute(new String[][]{});
                break;
            // The sub type step sets all four codes and drops no list. After its reply,
            // callCommercialVehicleTypeAndMakeDialog sets GVW instead of opening a list.
            case COMMERCIAL_VEHICLE_MODEL_SUBTYPE:
                Constants.COMMERCIAL_VEHICLE_TYPE_CODE = getVehicleTypeCode(vehicleTypeET, Constants.COMMERCIAL_VEHICLE_TYPE);
                Constants.COMMERCIAL_VEHICLE_MAKE_CODE = getVehicleTypeCode(makeET, Constants.COMMERCIAL_VEHICLE_MAKE);
                Constants.COMMERCIAL_VEHICLE_MODEL_CODE = getVehicleTypeCode(modelET, Constants.COMMERCIAL_VEHICLE_MODEL);
                Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE = getVehicleTypeCode(subModelET, Constants.COMMERCIAL_VEHICLE_SUBTYPE);

                callFor = COMMERCIAL_VEHICLE_MODEL_SUBTYPE;
                MyAsyncWSTask task4 = new MyAsyncWSTask(context, vehicleClassificationTypeET, vehicleTypeET, makeET, modelET, subModelET, wsCallFor);
                task4.execute(new String[][]{});
                break;
        }
    }

    /**
     * Runs one commercial lookup off the UI thread. A progress dialog is shown first,
     * CommercialVehicleXML builds and sends the request in the background, and back on the UI
     * thread the reply is saved into Constants and the next level's list opens in the matching
     * field. The step and product code come from the static callFor and commercialProductCode, not
     * from wsCallFor.
     */
    private class MyAsyncWSTask extends AsyncTask<String[], Void, SoapResponseInfo> {

        private EditText vehicleClassificationEditText;
        private EditText vehicleTypeET;
        private EditText makeEditText;
        private EditText modelEditText;
        private EditText vehicleModelSubTypeET;
        private Context mContext;
        private int wsCallFor;

        /**
         * callWSForCommercialVehicle passes classification, type, make, model and sub model in that
         * order.
         */
        public MyAsyncWSTask(Context context, EditText classificationEditText, EditText vehicleTypeEditText, EditText makeEditText, EditText modelEditText, EditText subModelEditText, int wsCallFor) {
            mContext = context;
            vehicleClassificationEditText = classificationEditText;
            this.vehicleTypeET = vehicleTypeEditText;
            this.makeEditText = makeEditText;
            this.modelEditText = modelEditText;
            this.vehicleModelSubTypeET = subModelEditText;
            this.wsCallFor = wsCallFor;
        }

        /**
         * The progress dialog opened here is closed either on the background failure path or at
         * the start of onPostExecute.
         */
        @Override
        protected void onPreExecute() {
            AlertProgress.getInstance().showProgressDialog(mContext, "i-Inspect");
        }

        /**
         * On any exception, the progress dialog is closed and an error is shown through
         * runOnUiThread, and null is returned. onPostExecute still runs with that null.
         */
        @Override
        protected SoapResponseInfo doInBackground(String[]... params) {
            SoapResponseInfo soapResponse = null;
            try {
                soapResponse = CommercialVehicleXML.createXMLData(mContext, commercialProductCode, callFor);
            } catch (Exception e) {
                e.printStackTrace();
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertProgress.getInstance().dismissProgressDialog();
                        CustomAlertDailog.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
                    }
                });
            }

            return soapResponse;
        }

        /**
         * A status other than SUCCESS shows the service error message, if there is one. A SUCCESS
         * or null status saves the reply for the current step and then either reports that the
         * next level is empty or opens its list. Any exception here ends in the generic connection
         * message.
         */
        @Override
        protected void onPostExecute(SoapResponseInfo result) {
            try {
                AlertProgress.getInstance().dismissProgressDialog();
                String status = CommercialVehicleXML.checkResponse(result);
                if(status!=null && !status.equals("SUCCESS")) {
                    String errMsg = CommercialVehicleXML.getErrorMessage();
                    if(errMsg!=null){
                        CustomAlertDailog.getInstance().showMsg(mContext,errMsg,null, CustomAlertDailog.ALERT_OK);
                    }
                }else {
                    AlertProgress.getInstance().dismissProgressDialog();
                    CommercialVehicleXML.saveCommercialVehicleResponse(result, callFor);
                    System.out.println("size of vehicls make" + Constants.COMMERCIAL_VEHICLE_MAKE.size());
                    try {
                        // The empty check looks at the list the current step fills: classification
                        // fills types, type fills makes, make fills models and model fills sub
                        // types.
                        if (callFor == COMMERCIAL_VEHICLE_CLASSIFICATION && Constants.COMMERCIAL_VEHICLE_TYPE.size() == 0) {
                            CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Type Details Are Not Available", null, CustomAlertDailog.ALERT_OK);
                        } else if (callFor == COMMERCIAL_VEHICLE_TYPE && Constants.COMMERCIAL_VEHICLE_MAKE.size() == 0) {
                            CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Make Details Are Not Available For The Selected Type", null, CustomAlertDailog.ALERT_OK);
                        } else if (callFor == COMMERCIAL_VEHICLE_MAKE && Constants.COMMERCIAL_VEHICLE_MODEL.size() == 0) {
                            CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Model Details Are Not Available For The Selected Make", null, CustomAlertDailog.ALERT_OK);
                        } else if (callFor == COMMERCIAL_VEHICLE_MODEL && Constants.COMMERCIAL_VEHICLE_SUBTYPE.size() == 0) {
                            CustomAlertDailog.getInstance().showMsg(mContext, "Vehicle Sub Type Details Are Not Available For The Selected Model", null, CustomAlertDailog.ALERT_OK);
                        } else {
                            callCommercialVehicleTypeAndMakeDialog(mContext, callFor);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                CustomAlertDailog.getInstance().showMsg(mContext,"Oops! Could not load content. Please check your connection and refresh.", null, CustomAlertDailog.ALERT_OK);
            }
        }

        /**
         * Opens the list just filled in the field one level down. For example, after step
         * COMMERCIAL_VEHICLE_TYPE the makes are offered in makeEditText. Nothing is shown when
         * that list is null.
         */
        private void callCommercialVehicleTypeAndMakeDialog(Context context, int wsCallFor) {
            if (wsCallFor == COMMERCIAL_VEHICLE_CLASSIFICATION) {
                if (Constants.COMMERCIAL_VEHICLE_TYPE != null) {
                    callSearchObject(context, vehicleTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_TYPE), true, 0);
                }
            } else if (wsCallFor == COMMERCIAL_VEHICLE_TYPE) {
                if (Constants.COMMERCIAL_VEHICLE_MAKE != null) {
                    callSearchObject(context, makeEditText, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_MAKE), true, 0);
                }
            } else if (wsCallFor == COMMERCIAL_VEHICLE_MAKE) {
                if (Constants.COMMERCIAL_VEHICLE_MODEL != null) {
                    callSearchObject(context, modelEditText, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_MODEL), true, 0);
                }
            } else if (wsCallFor == COMMERCIAL_VEHICLE_MODEL) {
                if (Constants.COMMERCIAL_VEHICLE_SUBTYPE != null) {
                    callSearchObject(context, vehicleModelSubTypeET, vdCall.getAllGenData(Constants.COMMERCIAL_VEHICLE_SUBTYPE), true, COMMERCIAL_VEHICLE_MODEL_SUBTYPE);
                }
            } else if (wsCallFor == COMMERCIAL_VEHICLE_MODEL_SUBTYPE) {
                // GVW takes getVehicleGVW when getVehicleCubicCapacity is "0", and the cubic
                // capacity otherwise.
                if (Constants.commercialOtherObj.getVehicleCubicCapacity().equalsIgnoreCase("0")) {
                    GVW = Constants.commercialOtherObj.getVehicleGVW();
                } else
                    GVW = Constants.commercialOtherObj.getVehicleCubicCapacity();
            }
        }
    }

    /**
     * A fixed list of ten commercial type entries, each pairing a number string with a label.
     * subOnCreate stores it in Constants.COMMERCIAL_VEHICLE_TYPE, where the sub type picker and
     * getVehicleTypeCode read it.
     */
    private static ArrayList<BjazWapDataObjWsUser> getCommercialList() {
        ArrayList<BjazWapDataObjWsUser> list = new ArrayList();

        list.add(new BjazWapDataObjWsUser("23", "Goods Carrying"));
        list.add(new BjazWapDataObjWsUser("25", "Goods Carrying  - 3 Wheel"));
        list.add(new BjazWapDataObjWsUser("27", "Taxi"));
        list.add(new BjazWapDataObjWsUser("28", "Passenger Carrying - 3 Wheel"));
        list.add(new BjazWapDataObjWsUser("29", "Passenger Carrying - 4 Wh & CC> 6 And 3 Wh & CC>17"));
        list.add(new BjazWapDataObjWsUser("31", "Passenger Carrying - 2 Wheeler"));
        list.add(new BjazWapDataObjWsUser("34", "Miscellaneous & Special Types Of Vehicles"));
        list.add(new BjazWapDataObjWsUser("35", "Tractor"));
        list.add(new BjazWapDataObjWsUser("38", "E Rickshaw - Passenger Carrying"));
        list.add(new BjazWapDataObjWsUser("39", "E Cart - Goods Carrying  - 3 Wheel"));


        return list;
    }
    /**
     * Scans the list for the entry whose getKeyValue equals the field's trimmed text and returns
     * that entry's getKeyName. A null list or no match gives "", which callWSForCommercialVehicle
     * stores as an unset code.
     */
    private String getVehicleTypeCode(EditText vehicleClassificationEditText, ArrayList<BjazWapDataObjWsUser> commVehicleTypeList) {
        if (commVehicleTypeList != null) {
            String selectedItem = vehicleClassificationEditText.getText().toString().trim();
            for (int i = 0; i < commVehicleTypeList.size(); i++) {
                BjazWapDataObjWsUser vType = commVehicleTypeList.get(i);
                if (vType.getKeyValue().equals(selectedItem)) {
                    return vType.getKeyName();
                }
            }
        }
        return "";
    }

    /**
     * Shows a progress dialog, then on a new thread builds the request with GeneratePinXML, sends
     * it as pinGenerate on BagicGenWap and reads pErrMesg_out and pPinNo_out. A pin counts only
     * when the message is SUCCESS and the pin is non-empty; in that case PreInspectionResultScreen
     * is opened. The finally block closes the progress dialog whatever the outcome.
     */
    private void generatePinWebCall() {

        AlertProgress.getInstance().showProgressDialog(SelfInspectionPinGenerationScreen.this, "Pin Generation ...");

        // Gives AlertView this screen as its context up front, since the background error paths
        // call showMsg without one.
        AlertView.getInstance().initializeContext(SelfInspectionPinGenerationScreen.this);

        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // When no first or last name is stored, the whole text of the name field is
                    // sent in its place. A name typed by hand therefore goes out as both first and
                    // last name.
                    String xml = GeneratePinXML.getXML((fName != null && !fName.equals("")) ? fName : getData(nameEt),
                            (lName != null && !lName.equals("")) ? lName : getData(nameEt),
                            getData(mobileNoEt), getData(emailEt), vehicleType, vehicleMakeCOde, vehicleModelCOde,
                            getData(yearOfMfgEt), regNo1Str == null ? "" : regNo1Str, regNo2Str == null ? "" : regNo2Str, regNo3Str == null ? "" : regNo3Str, regNo4Str == null ? "" : regNo4Str,
                            getData(pincodeET), getData(stateET), getData(cityET), getData(areaET), getData(landmarkET),  getData(address1ET), getData(address2ET),
                            planDate);

                    CommunicationWorkerSoapXML communicationWorkerSoapXML = new CommunicationWorkerSoapXML(WebServiceContants.URL, xml, "BagicGenWap", "pinGenerate", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV);
                    final SoapResponseInfo soapResponseInfo = communicationWorkerSoapXML.communicate();
                    final String errorCodeout = soapResponseInfo.getParam("pErrMesg_out");
                    ApplicationContext.PIN_NO = soapResponseInfo.getParam("pPinNo_out");
                    // ApplicationContext.PIN_NO is written from the reply before this test, so it
                    // holds whatever came back, even on failure.
                    if (errorCodeout.equalsIgnoreCase("SUCCESS") && ApplicationContext.PIN_NO != null && ApplicationContext.PIN_NO.length() > 0) {
                        try {
                            Intent intent = new Intent(SelfInspectionPinGenerationScreen.this, PreInspectionResultScreen.class);
                            // The vehicle type code extra is added for any type other than Two
                            // Wheeler or the label Four Wheeler. It is looked up from the sub type
                            // text in Constants.COMMERCIAL_VEHICLE_TYPE.
                            if(vehicleTypeET!=null && !vehicleTypeET.getText().toString().trim().equalsIgnoreCase(VEHICLE_TYPE[1]) && !vehicleTypeET.getText().toString().trim().equalsIgnoreCase("Four Wheeler")){
                                String vehType = vdCall.getCodeDataByMakeOrModel(Constants.COMMERCIAL_VEHICLE_TYPE ,vehicleSubTypeET.getText().toString().trim());
                                intent.putExtra("EXTRA_VEHICLE_TYPE_CODE", vehType);
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The service's message is shown on the UI thread; a null message falls
                        // back to the connection message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertView.getInstance().showMsg(errorCodeout == null ? "Oops! Could not load content. Please check your connection and refresh." : errorCodeout, null, AlertView.ALERT_OK);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertView.getInstance().showMsg("Oops! Could not load content. Please check your connection and refresh.", null, AlertView.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                    System.gc();
                }
            }
        };
        t.start();
    }

    /**
     * Reads name, mobile and email from the database through getData and builds planDate. The date
     * is formatted as year, short month name and day, then its parts are reordered, so text of the
     * form YYYY-Mon-DD becomes DD-Mon-YYYY. The month name follows the default locale.
     */
    private void getDataFromDB() {
        fName = getData("first_name");
        lName = getData("last_name");
        mobileNo = getData("mobile_number");
        emailId = getData("email_id");

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simple_date_format = new SimpleDateFormat("yyyy-MMM-dd");
        String get_result = simple_date_format.format(calendar.getTime());
        String partsDate[] = get_result.split("-");
        String year = partsDate[0];
        String month = partsDate[1];

        planDate = partsDate[2] + "-" + month + "-" + year;
        System.out.println(">>> planDate:-" + planDate);
    }

    /**
     * Returns the stored value for the key, or "" when the value is missing or the read throws.
     */
    private String getData(String key) {
        String savedData = "";
        try {
            savedData = DataBaseManager.getInstance(SelfInspectionPinGenerationScreen.this).getData(key);
        } catch (Exception e) {
        }
        return savedData == null ? "" : savedData;
    }

    /**
     * Shows the four-part registration dialog, where RegistrationNumberValidattion wires the four
     * fields together and checks them. Only when the check passes are the parts kept in regNo1Str
     * to regNo4Str, shown joined in the form field, and the dialog closed; otherwise the dialog
     * stays open.
     */
    private void customPopUpBuilder() {
        final Dialog dialog = new Dialog(SelfInspectionPinGenerationScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_veh_reg_dialog_layout);
        dialog.setTitle("Registration No.");

        final EditText editText1 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText1);
        final EditText editText2 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText2);
        final EditText editText3 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText3);
        final EditText editText4 = (EditText) dialog.findViewById(R.id.IDRegiNoEditText4);


        regValidation = new RegistrationNumberValidattion(SelfInspectionPinGenerationScreen.this);
        regValidation.applyTextswitcher(editText1, editText2, editText3, editText4);

        Button dialogButton = dialog.findViewById(R.id.button1);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validateRegistrationNumber()) {
                    regNo1Str = editText1.getText().toString();
                    regNo2Str = editText2.getText().toString();
                    regNo3Str = editText3.getText().toString();
                    regNo4Str = editText4.getText().toString();
                    // Parts are joined without separators for display, so AB, 12, CD and 3456 give
                    // AB12CD3456. The request sends them separately.
                    vehicleRegNoEt.setText(regNo1Str + regNo2Str + regNo3Str + regNo4Str);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Asks for a pincode in a dialog prefilled with the current one. Search checks it with
     * ValidatePincode. Only a valid value is copied into the form and used to fetch its address
     * list, which onAllDataLoaded handles.
     */
    private void askPincode() {
        final EditText custPincode = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 20, 30, 40);
        final AlertDialog pincodeDialog = new AlertDialog.Builder(SelfInspectionPinGenerationScreen.this).create();
        custPincode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits can be typed, and at most six, so a value that passes ValidatePincode has
        // exactly six digits.
        custPincode.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        custPincode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        custPincode.setBackgroundResource(R.drawable.bg_editable_blue_selector);
        custPincode.setSingleLine(true);
        custPincode.setText(pincodeET.getText().toString().trim());
        pincodeDialog.setView(custPincode, 20, 20, 20, 20);
        pincodeDialog.setCancelable(true);
        pincodeDialog.setTitle("Enter PinCode");
        pincodeDialog.setIcon(R.mipmap.alert_icon);
        pincodeDialog.setButton(Dialog.BUTTON_NEUTRAL, "Search", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This local value shadows the pincodeStr field.
                String pincodeStr = custPincode.getEditableText().toString();
                if (ValidatePincode(pincodeStr)) {
                    pincodeDialog.dismiss();
                    pincodeET.setText(pincodeStr);
                    GetVehicleMakeXML.getVehicleList(SelfInspectionPinGenerationScreen.this, ApplicationContext.GEN_WEB_SERV_FLAG[1], pincodeStr, new GetVehicleMakeXML.getAllDataLoaderCallback() {
                        @Override
                        public void onAllDataLoad(SoapResponseInfo result) {
                            onAllDataLoaded(result);
                        }
                    });
                }
            }
        });
        pincodeDialog.show();
    }

    /**
     * Builds a new GEN_ADDRESS_LIST from pPincodeAddressList_inout, one StringObject10 per row. It
     * then fills city from the first row's stringval3 and state from its stringval4. When the
     * reply holds no rows, the previous list is left in place and state and city stay cleared.
     */
    private final void onAllDataLoaded(SoapResponseInfo result) {
        SoapObject soParentObj = result.getSoapObject();
        Object[] soList = result.getListObject("pPincodeAddressList_inout", soParentObj);
        if (soList != null && soList.length > 0) {
            ApplicationContext.GEN_ADDRESS_LIST = new ArrayList<StringObject10>(16);
            for (int i = 0; i < soList.length; i++) {
                SoapObject soObject = (SoapObject) soList[i];
                StringObject10 address = new StringObject10();
                String[] arrSetter = address.paramStringval;
                // Each field name in paramStringval is read from the row and stored at index + 1,
                // so the setter positions start at 1: the first named field goes to slot 1.
                for (int index = 0; index < arrSetter.length; index++) {
                    String value = result.getParam(arrSetter[index], soObject);
                    address.setParmaField(index + 1, value);
                }
                ApplicationContext.GEN_ADDRESS_LIST.add(address);
            }

            ArrayList<StringObject10> data = ApplicationContext.GEN_ADDRESS_LIST;
            if (data != null && data.size() >= 1) {
                final StringObject10 firstRow = data.get(0);
                final String state = firstRow.getStringval4();
                final String city = firstRow.getStringval3();

                // Posted with runOnUiThread, so the fields are updated on the UI thread whichever
                // thread runs this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (city != null) {
                            cityET.setText(city);
                        }
                        if (state != null) {
                            stateET.setText(state);
                        }
                    }
                });
            }
        }
    }

    /**
     * Accepts a value of at least six characters that is not 000000 and does not start with 0, and
     * shows a message otherwise. For example, 123456 passes, while 012345 fails on its first
     * digit.
     */
    public boolean ValidatePincode(String pincode) {
        boolean isValidPincode = false;
        if (pincode != null && !"".equals(pincode)) {
            if ((pincode.toString().length() >= 6) && (!pincode.toString().equalsIgnoreCase("000000"))
                    && (pincode.toString().charAt(0) != '0')) {
                isValidPincode = true;
            } else
                AlertView.getInstance().showMsg(this, "Please Enter Valid 6 Digit PinCode", null, AlertView.ALERT_OK);
        } else
            AlertView.getInstance().showMsg(this, "Please enter Pin Code number", null, AlertView.ALERT_OK);

        return isValidPincode;
    }

    /**
     * validateRegstrationNo returns the text Error, compared ignoring case, when the parts fail
     * its check. Any other result counts as valid.
     */
    private boolean validateRegistrationNumber() {
        String regNo = regValidation.validateRegstrationNo();
        return regNo.equalsIgnoreCase("Error") ? false : true;
    }

    /**
     * Returns the make names (stringval4) of the given rows in order. getVehicleMakeCode later
     * maps a picked name back through the same column.
     */
    public String[] getVehicleMakeData(ArrayList<StringObject10> makeList) {
        String[] lstNew = new String[makeList.size()];
        System.out.println(">>> list getVehicleMakeData size:-"+lstNew.length);
        for (int i = 0; i < makeList.size(); i++) {
            lstNew[i] = makeList.get(i).getStringval4();
            System.out.println(">>> list[i]getVehicleMakeData:-"+lstNew[i]);
        }

        return lstNew;
    }

    /**
     * Searches the make list for the current vehicle type and returns the stringval2 of the first
     * row whose stringval4 matches the make, ignoring case. The result is "" when the type is
     * blank, the list is null or nothing matches. A row that throws during the comparison is
     * skipped.
     */
    public String getVehicleMakeCode(String vehicleMake) {
        String vehicleMakeCode = "";
        if (vehicleTypeET.getText().toString() != null && !vehicleTypeET.getText().toString().equals("")) {
            if (vehicleTypeET.getText().toString().equals(VEHICLE_TYPE[0])) {
                if (ApplicationContext.GEN_VEHICLE_MAKE_LIST != null) {
                    for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MAKE_LIST.size(); i++) {
                        try {
                            if (vehicleMake.equalsIgnoreCase(ApplicationContext.GEN_VEHICLE_MAKE_LIST.get(i).getStringval4())) {
                                vehicleMakeCode = ApplicationContext.GEN_VEHICLE_MAKE_LIST.get(i).getStringval2();
                                return vehicleMakeCode;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } else if (vehicleTypeET.getText().toString().equals(VEHICLE_TYPE[1])) {
                if (ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER != null) {
                    for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.size(); i++) {
                        try {
                            if (vehicleMake.equalsIgnoreCase(ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.get(i).getStringval4())) {
                                vehicleMakeCode = ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.get(i).getStringval2();
                                return vehicleMakeCode;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
            else if (vehicleTypeET.getText().toString().trim().equals(VEHICLE_TYPE[2])) {
                if (ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER != null) {
                    for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.size(); i++) {
                        try {
                            if (vehicleMake.equalsIgnoreCase(ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.get(i).getStringval4())) {
                                vehicleMakeCode = ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER.get(i).getStringval2();
                                return vehicleMakeCode;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return vehicleMakeCode;
    }

    /**
     * Returns the model name of each bean, in the list's order.
     */
    public String[] getVehicleModelData(ArrayList<ModelBean> modelList) {
        String[] lstNew = new String[modelList.size()];
        System.out.println(">>> list getVehicleModelData size:-"+lstNew.length);
        for (int i = 0; i < modelList.size(); i++) {
            lstNew[i] = modelList.get(i).getVehicleModel();
            System.out.println(">>> list[i]getVehicleModelData:-"+lstNew[i]);
        }
        return lstNew;
    }

    /**
     * Returns the code of the first model in GEN_VEHICLE_MODEL_LIST whose name matches, ignoring
     * case, or "" when the list is null or nothing matches. The list is the one fetched for the
     * last make picked.
     */
    public String getVehicleModelCode(String vehicleModel) {
        String vehicleModelCode = "";
        if (ApplicationContext.GEN_VEHICLE_MODEL_LIST != null) {
            for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MODEL_LIST.size(); i++) {
                if (vehicleModel.equalsIgnoreCase(ApplicationContext.GEN_VEHICLE_MODEL_LIST.get(i).getVehicleModel())) {
                    vehicleModelCode = ApplicationContext.GEN_VEHICLE_MODEL_LIST.get(i).getVehicleModelCode();
                    System.out.println(">>> result model code:-"+vehicleModelCode);
                    return vehicleModelCode;
                }
            }
        }
        return vehicleModelCode;
    }

    /**
     * Names from GEN_VEHICLE_MODEL_LIST with repeats removed, in first-seen order. A null list
     * gives a one-element array holding null, and an empty list gives a one-element array holding
     * "".
     */
    public String[] getVehicleModel() {
        if (ApplicationContext.GEN_VEHICLE_MODEL_LIST != null) {
            ArrayList<String> vehicleModelList = new ArrayList<String>(16);
            for (int i = 0; i < ApplicationContext.GEN_VEHICLE_MODEL_LIST.size(); i++)
                vehicleModelList.add(ApplicationContext.GEN_VEHICLE_MODEL_LIST.get(i).getVehicleModel());
            return removeDuplicate(returnArrayFromArrayList(vehicleModelList));
        } else {
            return new String[1];
        }
    }

    /**
     * Copies the list into a new array of the same size and order.
     */
    public String[] returnArrayFromArrayList(ArrayList<String> myList) {
        String[] array = new String[myList.size()];
        for (int i = 0; i < myList.size(); i++) {
            array[i] = myList.get(i);
        }
        return array;
    }

    /**
     * Keeps the first copy of each value in its original order, so A, B, A gives A, B. The HashSet
     * only tracks what has already been seen.
     */
    public String[] removeDuplicate(String[] arr) {
        ArrayList<String> list = new ArrayList<String>();
        Set<String> s = new HashSet<String>();
        for (int i = 0; i < arr.length; i++)
            if (s.add(arr[i]))
                list.add(arr[i]);
        return getArray(list);
    }

    /**
     * An empty or null list gives a one-element array holding "" instead of an empty array.
     */
    public String[] getArray(ArrayList<String> lst) {
        if (lst != null && lst.size() > 0) {
            String[] array = new String[lst.size()];
            for (int i = 0; i < lst.size(); i++) {
                array[i] = lst.get(i);
            }
            return array;
        }
        return new String[]{""};
    }

    /**
     * Fetches the models for one make and product code and turns each pVehicleMasterList_out row
     * into a ModelBean of model name, sub type and code. It replaces GEN_VEHICLE_MODEL_LIST before
     * running callBack, so the callback sees the new list. Nothing already in modelEt is refreshed
     * here; getVehicleModel reads the list when the model field is tapped.
     */
    public static void getVehicleModelWebCall(final Context context, String productCode, String vehicleMake, final Runnable callBack) {
        GetAllVehicleModelXML.getVehicleModels(context, productCode, vehicleMake,
                new GetVehicleMakeXML.getAllDataLoaderCallback() {
                    @Override
                    public void onAllDataLoad(SoapResponseInfo result) {
                        SoapObject soParentObj = result.getSoapObject();
                        Object[] soList = result.getListObject("pVehicleMasterList_out", soParentObj);
                        ArrayList<ModelBean> vehicleModelList = new ArrayList<ModelBean>(soList.length);
                        for (int i = 0; i < soList.length; i++) {
                            SoapObject soObject = (SoapObject) soList[i];
                            String vmuName = result.getParam("vehicleModel", soObject);
                            String vmuCode = result.getParam("vehicleModelCode", soObject);
                            String vehicleSubType = result.getParam("vehicleSubtype", soObject);
                            vehicleModelList.add(new ModelBean(vmuName, vehicleSubType, vmuCode));
                        }
                        ApplicationContext.GEN_VEHICLE_MODEL_LIST = vehicleModelList;
                        if (callBack != null) {
                            callBack.run();
                        }
                    }
                });
    }

    /**
     * Checks fields in a fixed order and stops at the first problem, focusing that field and
     * showing its message. It returns true only when every check passes. Policy number, sub type
     * and sub model are required only while they are visible.
     */
    private boolean validateFields() {

        String toastMsg = "Validation";
        boolean isError = false;

        if (Validation.isEmpty(nameEt)) {
            isError = true;
            nameEt.requestFocus();
            toastMsg = "Enter Name";

        } else if (Validation.isEmpty(mobileNoEt)) {
            isError = true;
            mobileNoEt.requestFocus();
            toastMsg = "Enter Mobile Number";

        } else if (!Validation.isEmpty(mobileNoEt) && getData(mobileNoEt).length() != 10) {
            isError = true;
            mobileNoEt.requestFocus();
            toastMsg = "Enter Valid Mobile No";

        } else if (!Validation.isEmpty(mobileNoEt) && !Validation.validateFirstDigitsMobileNo(mobileNoEt.getText().toString())) {
            isError = true;
            mobileNoEt.requestFocus();
            toastMsg = "Enter Valid Mobile No";
        } else if (Validation.isEmpty(emailEt)) {
            isError = true;
            emailEt.requestFocus();
            toastMsg = "Enter Valid Email ID";
        } else if (!Validation.isEmpty(emailEt) && !Validation.validEmail(emailEt.getText().toString())) {
            isError = true;
            emailEt.requestFocus();
            toastMsg = "Enter valid Email ID";
        } else if (Validation.isEmpty(editText_Inspection_Type)) {
            isError = true;
            vehicleTypeET.requestFocus();
            toastMsg = "Select Inspection Type";
        } else if (editText_Policy_Number.getVisibility() == View.VISIBLE && Validation.isEmpty(editText_Policy_Number)) {
            isError = true;
            editText_Policy_Number.requestFocus();
            toastMsg = "Enter Policy Number";
        } else if (Validation.isEmpty(vehicleTypeET)) {
            isError = true;
            vehicleTypeET.requestFocus();
            toastMsg = "Select Vehicle Type";
        } else if (vehicleSubTypeET.getVisibility()==View.VISIBLE && Validation.isEmpty(vehicleSubTypeET)) {
            isError = true;
            vehicleSubTypeET.requestFocus();
            toastMsg = "Select Vehicle Sub Type";
        } else if (Validation.isEmpty(makeEt)) {
            isError = true;
            makeEt.requestFocus();
            toastMsg = "Enter Vehicle Make";
        } else if (Validation.isEmpty(modelEt)) {
            isError = true;
            modelEt.requestFocus();
            toastMsg = "Enter Vehicle Model";
        } else if (subModelEt.getVisibility()==View.VISIBLE && Validation.isEmpty(subModelEt)) {
            isError = true;
            subModelEt.requestFocus();
            toastMsg = "Select Vehicle Sub Model";
        } else if (Validation.isEmpty(yearOfMfgEt)) {
            isError = true;
            yearOfMfgEt.requestFocus();
            toastMsg = "Enter Manufacturing Year";
        } else if (Validation.isEmpty(vehicleRegNoEt)) {
            isError = true;
            vehicleRegNoEt.requestFocus();
            toastMsg = "Enter Vehicle Registration Number";
        } else if (Validation.isEmpty(pincodeET)) {
            isError = true;
            pincodeET.requestFocus();
            toastMsg = "Enter Pincode";
        } else if (Validation.isEmpty(stateET)) {
            isError = true;
            stateET.requestFocus();
            toastMsg = "Enter State";
        } else if (Validation.isEmpty(cityET)) {
            isError = true;
            cityET.requestFocus();
            toastMsg = "Enter City";
        } else if (Validation.isEmpty(areaET)) {
            isError = true;
            areaET.requestFocus();
            toastMsg = "Enter Area";
        } else if (Validation.isEmpty(landmarkET)) {
            isError = true;
            landmarkET.requestFocus();
            toastMsg = "Enter Landmark";
        } else if (Validation.isEmpty(vehicleTypeET)) {
            isError = true;
            vehicleTypeET.requestFocus();
            toastMsg = "Enter Vehicle Type";
        } else if(Validation.isEmpty(address1ET)) {
            isError = true;
            address1ET.requestFocus();
            toastMsg = "Enter Address";
        }
        if (isError) {
            AlertView.getInstance().showMsg(SelfInspectionPinGenerationScreen.this, toastMsg, null, AlertView.ALERT_OK);
            return false;
        }
        return true;
    }

    /**
     * Opens a searchable list bound to et through CustDialogSearchViewNew; any exception while
     * opening it is swallowed.
     */
    private void callSearchObject(Context context, EditText et, ArrayList<String> list, final boolean isFromWeb, int callFor) {
        CustDialogSearchViewNew dialogCustomObjectList = new CustDialogSearchViewNew(SelfInspectionPinGenerationScreen.this, et, list, false);
        try {
            dialogCustomObjectList.callCustDialogSearchView();
        } catch (Exception e) {

        }
    }

    /**
     * Opens a searchable list bound to editText through CustDialogSearchView, used for areas; any
     * exception while opening it is swallowed.
     */
    private void callSearchObject(EditText editText, List<String> list, final boolean isFromWeb, int callFor) {
        CustDialogSearchView dialogCustomObjectList = new CustDialogSearchView(SelfInspectionPinGenerationScreen.this, editText, list, false);
        try {
            dialogCustomObjectList.callCustDialogSearchView();
        } catch (Exception e) {

        }
    }

    /**
     * Collects the stringval2 of each address row, dropping repeats but keeping first-seen order,
     * so areas X, Y, X give X, Y.
     */
    public ArrayList<String> getAreaData(ArrayList<StringObject10> addressList) {
        ArrayList<String> areaList = new ArrayList<String>();
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (int i = 0; i < addressList.size(); i++) {
            set.add(addressList.get(i).getStringval2());
        }
        for (String text : set)
            areaList.add(text);


        return areaList;
    }

    /**
     * Trimmed text of the field, or "" for a null field.
     */
    private String getData(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * Builds a new list on each call from the first seven entries of Constants.INSPECTION_TYPE,
     * with ids 1 to 7. onSpinnerDataSelected stores the chosen id, so entry 1 is stored as "2".
     */
    private ArrayList<SpinnerData> getInspectionTypeList() {
        ArrayList<SpinnerData> list = null;
        list = new ArrayList<>();
        list.add(new SpinnerData(1,Constants.INSPECTION_TYPE[0]));
        list.add(new SpinnerData(2,Constants.INSPECTION_TYPE[1]));
        list.add(new SpinnerData(3,Constants.INSPECTION_TYPE[2]));
        list.add(new SpinnerData(4,Constants.INSPECTION_TYPE[3]));
        list.add(new SpinnerData(5,Constants.INSPECTION_TYPE[4]));
        list.add(new SpinnerData(6,Constants.INSPECTION_TYPE[5]));
        list.add(new SpinnerData(7,Constants.INSPECTION_TYPE[6]));
        return list;
    }

    /**
     * Built only while previousPolYearsList is null and the source has entries. It uses entries 0
     * to 3 with ids 0 to 3, so the source must hold at least four values. Later calls return the
     * kept list.
     */
    private ArrayList<SpinnerData> getPreviousPolYearList() {
        String[] result = Functionalities.getPrevPolYears();
        if(previousPolYearsList==null && result!=null && result.length>0) {
            previousPolYearsList = new ArrayList<>();
            previousPolYearsList.add(new SpinnerData(0,result[0]));
            previousPolYearsList.add(new SpinnerData(1,result[1]));
            previousPolYearsList.add(new SpinnerData(2,result[2]));
            previousPolYearsList.add(new SpinnerData(3,result[3]));
        }
        return previousPolYearsList;
    }

    /**
     * Built only while productTypeList is null and MenuItemData.dropValsMotor has entries. It uses
     * entries 0 to 6 with ids 0 to 6, so the source must hold at least seven values. Later calls
     * return the kept list.
     */
    private ArrayList<SpinnerData> getProductTypeList() {
        if(productTypeList==null && MenuItemData.dropValsMotor!=null && MenuItemData.dropValsMotor.length>0) {
            productTypeList = new ArrayList<>();
            productTypeList.add(new SpinnerData(0,MenuItemData.dropValsMotor[0]));
            productTypeList.add(new SpinnerData(1,MenuItemData.dropValsMotor[1]));
            productTypeList.add(new SpinnerData(2,MenuItemData.dropValsMotor[2]));
            productTypeList.add(new SpinnerData(3,MenuItemData.dropValsMotor[3]));
            productTypeList.add(new SpinnerData(4,MenuItemData.dropValsMotor[4]));
            productTypeList.add(new SpinnerData(5,MenuItemData.dropValsMotor[5]));
            productTypeList.add(new SpinnerData(6,MenuItemData.dropValsMotor[6]));
        }
        return productTypeList;
    }

    /**
     * Binds the five part fields from alertLayout and prefills part 1 with the fixed text, part 2
     * with a default year and part 4 with the first product type. It wires pickers, text watchers
     * and buttons, then shows a non-cancelable dialog. Parts 2 and 4 are chosen through
     * showListDialog, and onSpinnerDataSelected writes the result.
     */
    private void launchPolcicyNumberDialog(final Context context, View view, String title ){

        textview_policy_number = alertLayout.findViewById(R.id.textview_policy_number);
        edittext_policy_no_part1 = alertLayout.findViewById(R.id.edittext_policy_no_part1);
        edittext_policy_no_part1.setFocusable(false);
        edittext_policy_no_part1.setText(POLICY_NO_SHORT);
        edittext_policy_no_part2 = alertLayout.findViewById(R.id.edittext_policy_no_part2);
        edittext_policy_no_part3 = alertLayout.findViewById(R.id.edittext_policy_no_part3);
        edittext_policy_no_part4 = alertLayout.findViewById(R.id.edittext_policy_no_part4);
        edittext_policy_no_part5 = alertLayout.findViewById(R.id.edittext_policy_no_part5);

        // The default year is the entry at index 2, and focus moves on to part 3 for typing.
        if(previousPolYearsList!=null && previousPolYearsList.size()>2) {
            edittext_policy_no_part2.setText(previousPolYearsList.get(2).getValue());
            edittext_policy_no_part3.requestFocus();
        }

        // The default for part 4 is set before its text watcher is added below, so it does not
        // move focus to part 5 when the dialog opens.
        if(productTypeList!=null && productTypeList.size()>0 ) {
            edittext_policy_no_part4.setText(productTypeList.get(0).getValue());
        }

        edittext_policy_no_part2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WidgetsUtils.getInstance().hideKeyboard(SelfInspectionPinGenerationScreen.this);
                SpinnerAdapter adapter = new SpinnerAdapter(SelfInspectionPinGenerationScreen.this, previousPolYearsList);
                showListDialog(STRING_SELECT_YEAR,adapter, R.id.edittext_policy_no_part2);
            }
        });

        edittext_policy_no_part4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WidgetsUtils.getInstance().hideKeyboard(SelfInspectionPinGenerationScreen.this);
                SpinnerAdapter adapter = new SpinnerAdapter(SelfInspectionPinGenerationScreen.this, productTypeList);
                showListDialog(STRING_SELECT_PRODUCT_TYPE,adapter, R.id.edittext_policy_no_part4);
            }
        });

        // Once part 3 holds more than three characters, part 5 is filled with the text_hint_0000
        // string, the cursor is placed at index 4 and focus moves there.
        edittext_policy_no_part3.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String part3 = edittext_policy_no_part3.getText().toString().trim();

                if(!isEmpty(edittext_policy_no_part3) && part3.length() > 3) {
                    edittext_policy_no_part5.setText(""+getResources().getString(R.string.text_hint_0000));
                    edittext_policy_no_part5.setSelection(4);
                    edittext_policy_no_part5.requestFocus();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Part 4 behaves the same way, so picking a product type also moves the user on to part 5.
        edittext_policy_no_part4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String part4 = edittext_policy_no_part4.getText().toString().trim();

                if(!isEmpty(edittext_policy_no_part4) && part4.length() > 3) {
                    edittext_policy_no_part5.setText(""+getResources().getString(R.string.text_hint_0000));
                    edittext_policy_no_part5.setSelection(4);
                    edittext_policy_no_part5.requestFocus();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        Button button_policy_search_dialog_cancel = alertLayout.findViewById(R.id.btn_policy_search_dialog_cancel);
        button_policy_search_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });

        Button dialogButton = alertLayout.findViewById(R.id.button_policy_search);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getPolicyNumberValues()) {
                    // The parts are joined with hyphens, so OG, a year, 1234, a product type and
                    // 12345678 give OG-year-1234-type-12345678.
                    String policyNumber = part1 + "-" + part2 + "-" + part3 + "-" + part4 + "-" + part5;
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    editText_Policy_Number.setText(policyNumber);
                } else {
                    // Shows the general message only when getPolicyNumberValues did not show its
                    // own.
                    if(validPolicyNo!=null && !validPolicyNo.equals("") && validPolicyNo.equalsIgnoreCase("Y")) {
                        CustomToastMessage.getInstance().showToastMessage(SelfInspectionPinGenerationScreen.this, "Enter valid Policy Number", Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        // A dialog is created and shown only when none exists, so repeated taps cannot stack
        // dialogs.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(view);
        alert.setCancelable(false);
        if (alertDialog == null) {
            alertDialog = alert.create();
            alertDialog.show();
        }
    }

    /**
     * Reads the five parts into part1 to part5 and applies checks in order. Part 3 must be filled,
     * a four-character part 3 must not start with 0, an eight-character part 5 must not end with
     * 0000, and then each part must reach its minimum length of 2, 2, 4, 4 and 8. Failing one of
     * the first three checks shows its own message and sets validPolicyNo to N; a length failure
     * leaves it Y.
     */
    private boolean getPolicyNumberValues() {

        part1 = edittext_policy_no_part1.getText().toString().trim();
        part2 = edittext_policy_no_part2.getText().toString().trim();
        part3 = edittext_policy_no_part3.getText().toString().trim();
        part4 = edittext_policy_no_part4.getText().toString().trim();
        part5 = edittext_policy_no_part5.getText().toString().trim();

        if(part3!= null && !part3.equals("")) {

            // For example, 0123 is rejected here, while 1230 continues.
            if ( part3!= null && part3.length() == 4 && part3.startsWith("0")) {
                validPolicyNo = "N";
                CustomToastMessage.getInstance().showToastMessage(SelfInspectionPinGenerationScreen.this, "Enter valid Policy Number Part 3", Toast.LENGTH_SHORT);
                return false;
            }
            // For example, 12340000 is rejected here, while 12345678 continues.
            if (part5!= null && part5.length() == 8 && part5.endsWith("0000")) {
                CustomToastMessage.getInstance().showToastMessage(SelfInspectionPinGenerationScreen.this, "Enter valid Policy Number Part 5", Toast.LENGTH_SHORT);
                validPolicyNo = "N";
                return false;
            }

            validPolicyNo = "Y";
            if (!part1.equals("")&&part1.length()>=2&&!part2.equals("")&&part2.length()>=2&&!part3.equals("")&&part3.length()>=4&&!part4.equals("")&&part4.length()>=4&&!part5.equals("")&&part5.length()>=8)
                return true;
            else
                return false;

        }else{
            validPolicyNo = "N";
            CustomToastMessage.getInstance().showToastMessage(SelfInspectionPinGenerationScreen.this, "Enter Policy Number Part 3", Toast.LENGTH_SHORT);
        }
        return false;
    }

    /**
     * Overload for the policy number parts, with the same rule as the EditText version: a null
     * field or blank text counts as empty.
     */
    public boolean isEmpty(TextInputEditText text) {
        return text == null || text.getText().toString().trim().equals("");
    }

    /**
     * Shows a searchable list fragment that reports the pick to onSpinnerDataSelected along with
     * id, which tells it which field to fill.
     */
    private void showListDialog(String header, SpinnerAdapter spinnerAdapter, int id) {
        SpinnerAutoCompleteDialogFragment dialogFragment = SpinnerAutoCompleteDialogFragment.newInstance(header, spinnerAdapter, SelfInspectionPinGenerationScreen.this, id);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * When run, shows the policy number field only for inspection types INSPECTION_TYPE[1] and
     * [3], then clears vehicle type, policy number and every vehicle field. onSpinnerDataSelected
     * applies the same rule.
     */
    private AlertSelectionList.AlertSelectionListListener inspectionTypeListener = new AlertSelectionList.AlertSelectionListListener() {
        @Override
        public void alertSelectionListSelected(Object dialog, String selectedItem, String selectedItemCode) {

            if(editText_Inspection_Type !=null && editText_Inspection_Type.getText().toString().equalsIgnoreCase(Constants.INSPECTION_TYPE[1]) || editText_Inspection_Type.getText().toString().equalsIgnoreCase(Constants.INSPECTION_TYPE[3])){
                textview_ploicy_number.setVisibility(View.VISIBLE);
                editText_Policy_Number.setVisibility(View.VISIBLE);
            }
            else {
                textview_ploicy_number.setVisibility(View.GONE);
                editText_Policy_Number.setVisibility(View.GONE);
            }

            vehicleTypeET.setText("");
            editText_Policy_Number.setText("");
            vehicleSubTypeET.setText("");
            makeEt.setText("");
            modelEt.setText("");
            subModelEt.setText("");
        }
    };

    /**
     * After a vehicle type is picked, sets vehicleType and SelfInspectionDetails.vehicleTypeFlag,
     * chooses the make list, and shows sub type and sub model only for Commercial Vehicle.
     * Commercial Vehicle leaves GEN_VEHICLE_MAKE_LIST_NEW unchanged, since its makes come from the
     * lookup chain.
     */
    private AlertSelectionList.AlertSelectionListListener vehicleTypeListener = new AlertSelectionList.AlertSelectionListListener() {
        @Override
        public void alertSelectionListSelected(Object dialog, String selectedItem, String selectedItemCode) {

            if (vehicleTypeET.getText().toString().equalsIgnoreCase(VEHICLE_TYPE[0])) {
                vehicleType = VEHICLE_TYPE_CODE[0];
                SelfInspectionDetails.vehicleTypeFlag = VEHICLE_TYPE[0];
                GEN_VEHICLE_MAKE_LIST_NEW = ApplicationContext.GEN_VEHICLE_MAKE_LIST;
                textview_vehicle_sub_type.setVisibility(View.GONE);
                vehicleSubTypeET.setVisibility(View.GONE);
                textview_vehicle_sub_model.setVisibility(View.GONE);
                subModelEt.setVisibility(View.GONE);
            } else if (vehicleTypeET.getText().toString().equalsIgnoreCase(VEHICLE_TYPE[1])) {
                vehicleType = VEHICLE_TYPE_CODE[1];
                SelfInspectionDetails.vehicleTypeFlag = VEHICLE_TYPE[1];
                textview_vehicle_sub_type.setVisibility(View.GONE);
                vehicleSubTypeET.setVisibility(View.GONE);
                textview_vehicle_sub_model.setVisibility(View.GONE);
                subModelEt.setVisibility(View.GONE);
                GEN_VEHICLE_MAKE_LIST_NEW = ApplicationContext.GEN_VEHICLE_MAKE_LIST_TWOWHEELER;
            } else if (vehicleTypeET.getText().toString().equalsIgnoreCase(VEHICLE_TYPE[2])) {
                vehicleType = VEHICLE_TYPE_CODE[2];
                SelfInspectionDetails.vehicleTypeFlag = VEHICLE_TYPE[2];
                textview_vehicle_sub_type.setVisibility(View.VISIBLE);
                vehicleSubTypeET.setVisibility(View.VISIBLE);
                textview_vehicle_sub_model.setVisibility(View.VISIBLE);
                subModelEt.setVisibility(View.VISIBLE);
            }

            // Each level below the type is cleared, so no sub type, make or model from an earlier
            // type remains.
            vehicleSubTypeET.setText("");
            makeEt.setText("");
            modelEt.setText("");
            subModelEt.setText("");
        }
    };

    /**
     * Routes a pick by the id of the field it was opened for. An inspection type pick also stores
     * its id in Constants.INSPECTION_TYPE_VALUE and shows the policy number field only for
     * INSPECTION_TYPE[1] or [3]. It then clears the policy number and the whole vehicle chain, so
     * the user starts again from vehicle type.
     */
    @Override
    public void onSpinnerDataSelected(SpinnerData data, int viewId) {
        if(viewId == R.id.editText_Inspection_Type){
            editText_Inspection_Type.setText(data.getValue());
            Constants.INSPECTION_TYPE_VALUE = String.valueOf(data.getId());

            if(data.getValue() != null && (data.getValue().equalsIgnoreCase(Constants.INSPECTION_TYPE[1]) || data.getValue().equalsIgnoreCase(Constants.INSPECTION_TYPE[3]))) {
                textview_ploicy_number.setVisibility(View.VISIBLE);
                editText_Policy_Number.setVisibility(View.VISIBLE);
            }
            else {
                textview_ploicy_number.setVisibility(View.GONE);
                editText_Policy_Number.setVisibility(View.GONE);
            }

            vehicleTypeET.setText("");
            editText_Policy_Number.setText("");
            vehicleSubTypeET.setText("");
            makeEt.setText("");
            modelEt.setText("");
            subModelEt.setText("");

        }else if (viewId == R.id.edittext_policy_no_part4){
            edittext_policy_no_part4.setText(data.getValue());
        }else if (viewId == R.id.edittext_policy_no_part2){
            edittext_policy_no_part2.setText(data.getValue());
        }
    }
}
