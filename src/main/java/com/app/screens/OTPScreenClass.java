/*
 * Builds the OTP login form inside a given table and runs its two-step server check. Submitting
 * validates the mobile number and OTP, then calls validateOTP on a background thread. A Y result
 * with a pending or allotted PIN status leads to getPinDetails, whose reply is stored for
 * SelfInspectionDetails before vehicle make details are fetched and that screen opens. Other Y
 * statuses open the home menu, and tapping the OTP-not-available text fetches vehicle makes and
 * then opens PIN generation. The field views stay null until addLayout runs, and setMobileNo is
 * the only method that checks for that.
 */
package com.app.screens;

import android.app.Activity;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.app.generic.Validation;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.util_custom.Functionalities;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.WebServiceContants;
import com.app.web_service_specific_xmls.GetPinDetailsXML;
import com.app.web_service_specific_xmls.validateOTPXML;
import com.bajajallianz.iinspect.R;

public class OTPScreenClass {
	private EditText mobileNoET;
	private EditText otpET;
	private Button submitBtn;

	/**
	 * Shared by the submit button and the OTP-not-available text and told apart by view id; a
	 * submission reaches the server only if validateFields passes.
	 */
	private OnClickListener validateBtnListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.id_otp_not_available_tv:
					otpNotAvailableClicked();
					break;
				case R.id.id_otp_btn:
					if (validateFields()) {
						validateOTPWebCall();
					}
					break;
				default:
					break;
			}
		}
	};

	private Context mContext;
	/**
	 * When this listener is set, a two-part validateOTP reply only fires it with a null view and
	 * skips all status handling.
	 */
	private OnClickListener dismissDialogListener;
	/**
	 * Runs after vehicle make details load for a user without an OTP, and opens the PIN generation
	 * screen.
	 */
	private Runnable callBack = new Runnable() {

		@Override
		public void run() {
			Functionalities.getInstance().launchScreen(mContext, SelfInspectionPinGenerationScreen.class);
		}
	};

	private CheckBox showOTPCB;

	public OTPScreenClass(Context context) {
		mContext = context;
	}

	/**
	 * Clears every view already in layout, so switching back and forth never stacks forms, then
	 * adds a white table that holds the form.
	 */
	public void addOTPAvailableLayout(TableLayout layout) {
		layout.removeAllViews();
		TableLayout otpTable = CreateComponentTableConstruct.getInstance().addStandardTable(mContext, layout, new int[]{0, 0, 0, 10});

		otpTable.setBackgroundResource(R.color.White);
		addLayout(otpTable);
	}

	public void addLayout(TableLayout layout) {
		// mContext is cast to Activity to get its inflater, so this class needs an Activity
		// context.
		LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
		ScrollView otpView = (ScrollView) inflater.inflate(R.layout.otp_screen, null);

		mobileNoET = (EditText) otpView.findViewById(R.id.id_otp_mobile_no_et);
		otpET = (EditText) otpView.findViewById(R.id.id_otp_user_password_et);
		submitBtn = (Button) otpView.findViewById(R.id.id_otp_btn);
		submitBtn.setOnClickListener(validateBtnListener);
		showOTPCB = (CheckBox) otpView.findViewById(R.id.id_otp_remember_cb);
		showOTPCB.setOnCheckedChangeListener(cbListener);

		TextView otpNotAvailable = (TextView) otpView.findViewById(R.id.id_otp_not_available_tv);
		otpNotAvailable.setOnClickListener(validateBtnListener);
		layout.addView(otpView);
	}

	private void otpNotAvailableClicked() {
		RegistrationScreenClass.getVehicleMakeDtlsWebCall(mContext, callBack);
	}

	/**
	 * The network work runs on a new thread, and the progress dialog is dismissed in finally
	 * whatever the outcome.
	 */
	private void validateOTPWebCall() {
		AlertProgress.getInstance().showProgressDialog(mContext, "Validate OTP ...");
		AlertView.getInstance().initializeContext(mContext);
		Thread validateOtpThread = new Thread() {
			@Override
			public void run() {
				try {
					final String otp = otpET.getText().toString();
					final String mbNo = mobileNoET.getText().toString();
					String xml = validateOTPXML.getXML(mbNo, otp);
					SoapResponseInfo responseInfo = new CommunicationWorkerSoapXML(WebServiceContants.URL_IPINNEWAPI, xml, "BagicGenWap2", "validateOTP", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV).communicate();
					// pValidOtp_out is read as flag~status; a null reply or one without the
					// delimiter shows nothing at all.
					String param = responseInfo.getParam("pValidOtp_out");

					if (param != null && param.contains(OTPFillScreen.DELIMITER)) {
						// String.split drops trailing empty parts, so Y~ gives one part and the
						// invalid OTP message, while a~b~c gives three parts and the configuration
						// message.
						String[] values = param.split(OTPFillScreen.DELIMITER);
						{
							if (values != null && values.length == 2) {
								final String firstValue = values[0];
								final String secondValue = values[1];
								if (dismissDialogListener != null) {
									dismissDialogListener.onClick(null);
								} else {
									// Example: Y~PGNR_PNDNG saves the mobile number and fetches
									// PIN details on the UI thread, while Y~PIN_APPRD opens the
									// home menu and finishes this activity.
									if (firstValue.equalsIgnoreCase("Y")) {
										DataBaseManager.getInstance(mContext).addData("mobile_number", mbNo);
										if (secondValue != null && (secondValue.equals(OTPFillScreen.PIN_STATUS_PGNR_PNDNG) || secondValue.equals(OTPFillScreen.PIN_STATUS_PGNR_ALTD))) {
											((Activity) mContext).runOnUiThread(new Runnable() {
												@Override
												public void run() {
													getPinDetailsWebCall(otp, mbNo);
												}
											});
										} else {
											// Any other PIN status opens the home menu
											Functionalities.getInstance().launchScreen(mContext, HomeMenuScreen.class);
											((Activity) mContext).finish();
										}
									} else if (firstValue.equalsIgnoreCase("N")) {
										// An N flag means the OTP was rejected; any flag other
										// than Y or N in a two-part reply is ignored.
										AlertView.getInstance().showMsg(mContext, "Enter Valid OTP No.", null, AlertView.ALERT_OK);
									}
								}
							} else if (values != null && values.length == 1) {
								AlertView.getInstance().showMsg(mContext, "Enter Valid OTP No.", null, AlertView.ALERT_OK);
							} else {
								AlertView.getInstance().showMsg(mContext, "Prerequisite configuration is not available.", null, AlertView.ALERT_OK);
							}
						}
					}
				} catch (Exception e) {
					// Any exception, including one from the network call or from reading the
					// reply, ends in the generic connection message.
					e.printStackTrace();
					AlertView.getInstance().showMsg("Oops! Could not load content. Please check your connection and refresh.", null, AlertView.ALERT_OK);
				} finally {
					AlertProgress.getInstance().dismissProgressDialog();
					System.gc();
				}
			}
		};
		validateOtpThread.start();
	}

	/**
	 * Requests the PIN details with the OTP and mobile number that validateOTP accepted; an error
	 * code of 0 counts as success.
	 */
	private void getPinDetailsWebCall(final String otp, final String mbNo) {
		AlertProgress.getInstance().showProgressDialog(mContext, "Get Pin Details ...");
		AlertView.getInstance().initializeContext(mContext);
		Thread getPinDtlsThread = new Thread() {
			@Override
			public void run() {
				try {
					String xml = GetPinDetailsXML.getXML(otp, mbNo);
					SoapResponseInfo responseInfo = new CommunicationWorkerSoapXML(WebServiceContants.URL_IPINNEWAPI, xml, "BagicGenWap2", "getPinDetails", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV).communicate();
					if (responseInfo.getParam("pErrorCode_out").equalsIgnoreCase("0")) {
						// Kept in a static field of SelfInspectionDetails before myCallBack opens
						// that screen.
						SelfInspectionDetails.getPinDtlsResponce = responseInfo;
						RegistrationScreenClass.getVehicleMakeDtlsWebCall(mContext, myCallBack);
					} else {
						AlertView.getInstance().showMsg(mContext, "Responce Error!", null, AlertView.ALERT_OK);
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
		getPinDtlsThread.start();
	}

	private Runnable myCallBack = new Runnable() {
		@Override
		public void run() {
			Functionalities.getInstance().launchScreen(mContext, SelfInspectionDetails.class);
		}
	};

	/**
	 * Checks run in order, and only the first failure is reported and focused: empty number, a
	 * length other than 10, bad leading digits, then an empty OTP. Example: 98765 fails the length
	 * check with Enter Valid Mobile No before the OTP is looked at.
	 */
	private boolean validateFields() {
		int mandatoryFieldStatus = 0;
		String message = "Validation";

		if (Validation.isEmpty(mobileNoET)) {
			mandatoryFieldStatus = 1;
			mobileNoET.requestFocus();
			message = "Enter Mobile Number";
		} else if (!Validation.isEmpty(mobileNoET) && getData(mobileNoET).length() != 10) {
			mandatoryFieldStatus = 1;
			mobileNoET.requestFocus();
			message = "Enter Valid Mobile No";
		} else if (!Validation.isEmpty(mobileNoET) && !Validation.validateFirstDigitsMobileNo(mobileNoET.getText().toString())) {
			mandatoryFieldStatus = 1;
			mobileNoET.requestFocus();
			message = "Enter Valid Mobile No";
		} else if (Validation.isEmpty(otpET)) {
			mandatoryFieldStatus = 1;
			otpET.requestFocus();
			message = "Enter OTP Number";
		}

		if (mandatoryFieldStatus == 1) {
			AlertView.getInstance().showMsg(mContext, message, null, AlertView.ALERT_OK);
			return false;
		}
		return true;
	}

	/**
	 * When checked, the OTP shows as plain text; when unchecked, it is masked again.
	 */
	private OnCheckedChangeListener cbListener = new OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (!isChecked) {
				otpET.setTransformationMethod(PasswordTransformationMethod.getInstance());

			} else {
				otpET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
		}
	};

	/**
	 * Returns empty text for a null field so the length check cannot throw.
	 */
	private String getData(EditText editText) {
		return (editText == null) ? "" : editText.getText().toString();
	}

	public OnClickListener getCustomListener() {
		return dismissDialogListener;
	}

	public void setCustomListener(OnClickListener customListener) {
		dismissDialogListener = customListener;
	}

	/**
	 * Fills the number field and makes it unfocusable so it cannot be edited; it does nothing if
	 * addLayout has not run yet.
	 */
	public void setMobileNo(String mobileNo) {
		if (mobileNoET != null) {
			mobileNoET.setText(mobileNo);
			mobileNoET.setFocusable(false);
			mobileNoET.setFocusableInTouchMode(false);
		}
	}
}
