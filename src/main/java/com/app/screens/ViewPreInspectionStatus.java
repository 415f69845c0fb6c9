/*
 * Asks for a vehicle registration number and looks up pre-inspection PIN status for it.
 * subOnCreate builds a scrolling table whose registration field takes no typing and opens a
 * four-part entry dialog when tapped. The Search Pin button checks that the field is not empty and
 * then calls the SOAP service on a background thread. The response is stored in
 * PinStatusListScreen's static fields and parsed there, and PinStatusListScreen is launched only
 * when the parsed list is not empty.
 */
package com.app.screens;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.app.generic.GeneralScreen;
import com.app.generic.Validation;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponentTableConstruct;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.Functionalities;
import com.app.util_custom.RegistrationNumberValidattion;
import com.app.util_custom.database.DataBaseManager;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.WebServiceContants;
import com.app.web_service_specific_xmls.GetPinStatusListXML;
import com.bajajallianz.iinspect.R;

public class ViewPreInspectionStatus extends GeneralScreen
{
	private Button submitBtn;
	
	private RegistrationNumberValidattion regValidation;
	private EditText reg1ET, reg2ET, reg3ET, reg4ET, vehi_reg_NOET, mobNOET;
	private String regNo1Str, regNo2Str, regNo3Str, regNo4Str; 
	
	@Override
	protected String screenTitle()
	{
		return "View Pre-Inspection Status";
	}
	
	@Override
	protected View subOnCreate()
	{
		
		TableLayout mainTL = CreateComponentTableConstruct.getInstance().createStandardTable(this);
		
		int reqPadding[] = {0, 0, 0, 10};
		TableLayout detailsTable = CreateComponentTableConstruct.getInstance().addStandardTable(this, mainTL, reqPadding);
		
		
		
		createInputTable(detailsTable);
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, mainTL, 10);
		
		ScrollView scroll = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scroll.addView(mainTL);
		return scroll;
	}
	
	private void createInputTable(TableLayout detailsTable)
	{
		CreateComponentTableConstruct.getInstance().addStandardHeader(this, detailsTable, "View Status of Pin", true);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, detailsTable);
		


		// InputType.TYPE_NULL keeps the soft keyboard from editing this field, so its text only
		// comes from the dialog that the click listener opens.
		vehi_reg_NOET = CreateComponentTableConstruct.getInstance().addStandardEditText(this, detailsTable, "Vehicle Registration No. *", new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				customPopUpBuilder();
			}
		}, InputType.TYPE_NULL);
		vehi_reg_NOET.setHint("Enter Vehicle Registration Number");

		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, detailsTable);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, detailsTable);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, detailsTable);

		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, detailsTable);
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, detailsTable);


		submitBtn = CreateComponentTableConstruct.getInstance().addStandardButton(this, detailsTable, "Search Pin", new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The web call runs only after the field passes validation; otherwise
				// validateFields has already shown an alert.
				if(validateFields())
				{
					viewPinStatusWebCall();
				}
			}
		});
		
		CreateComponentTableConstruct.getInstance().addStandardSpacing(this, detailsTable);
	}

	
	private void customPopUpBuilder() {
		// A new dialog is built on each tap, and regValidation is replaced with one bound to this
		// dialog's four fields, which validateRegistrationNumber then reads.
		final Dialog dialog = new Dialog(ViewPreInspectionStatus.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_veh_reg_dialog_layout);
		dialog.setTitle("Registration No.");

		final EditText reg1ET , reg2ET, reg3ET, reg4ET ;
		reg1ET = (EditText) dialog.findViewById(R.id.IDRegiNoEditText1);
		reg2ET = (EditText) dialog.findViewById(R.id.IDRegiNoEditText2);
		reg3ET = (EditText) dialog.findViewById(R.id.IDRegiNoEditText3);
		reg4ET = (EditText) dialog.findViewById(R.id.IDRegiNoEditText4);
		
		regValidation = new RegistrationNumberValidattion(ViewPreInspectionStatus.this);
		regValidation.applyTextswitcher(reg1ET, reg2ET, reg3ET, reg4ET);
		
		final Button dialogButton = (Button) dialog.findViewById(R.id.button1);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On a failed check the dialog stays open and the main field keeps its old text.
				if(validateRegistrationNumber())
				{
					regNo1Str = reg1ET.getText().toString();
					regNo2Str = reg2ET.getText().toString();
					regNo3Str = reg3ET.getText().toString();
					regNo4Str = reg4ET.getText().toString();
					// The four parts are joined with no separator, so MH, 12, AB and 1234 give
					// MH12AB1234.
					vehi_reg_NOET.setText(regNo1Str+regNo2Str+regNo3Str+regNo4Str);
					dialog.dismiss();
				}
			}
		});

		dialog.show();
	}


	private boolean validateRegistrationNumber() {
		String status = regValidation.validateRegstrationNo();

		// Only the status "Error", in any letter case, fails; every other returned string passes.
		if (status.equalsIgnoreCase("Error"))
			return false;

		return true;

	}
	
	
	
	private boolean validateFields()
	{
		String message = "Validation";
		
		int errorFlag = 0;
		
		// Emptiness is the only check, since the four parts were already validated when the dialog
		// accepted them.
		if(Validation.isEmpty(vehi_reg_NOET))
		{
			vehi_reg_NOET.requestFocus();
			errorFlag = 1;
			message = "Enter Vehicle Registration Number";
		}
		

		if(errorFlag == 1)
		{
			// Alert the User
			AlertView.getInstance().showMsg(ViewPreInspectionStatus.this, message, null, AlertView.ALERT_OK);
			return false;
		}
		else
		{
			return true;
		}
	}
	
	private String getData(String key)
	{
		String value = "";
		try
		{
			// Any exception leaves the empty string, so the request is still built, with an empty
			// mobile number.
			value = DataBaseManager.getInstance(this).getData(key);
		}
		catch (Exception e)
		{
		}
		return value;
	}
	
	private void viewPinStatusWebCall()
	{
		AlertProgress.getInstance().showProgressDialog(this, "View Pin Status ...");
		// AlertView is given this context here because the background thread later calls showMsg
		// without one.
		AlertView.getInstance().initializeContext(this);

		Thread t = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					String strXML = GetPinStatusListXML.getXML(vehi_reg_NOET.getText().toString(), getData("mobile_number"));
					// The raw response is stored in the static resPinStatusList before
					// ParsePinStatusList is called with this screen, and PIN_STATUS_LIST is
					// checked only after that call.
					PinStatusListScreen.resPinStatusList = new CommunicationWorkerSoapXML(WebServiceContants.URL_IPINNEWAPI, strXML, "BagicGenWap2", "view Pin Status List", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV).communicate();
					
					/*Parse Response and Show to user*/
					PinStatusListScreen.ParsePinStatusList(ViewPreInspectionStatus.this);
					// A null or empty list launches nothing and shows no message.
					if(PinStatusListScreen.PIN_STATUS_LIST != null && PinStatusListScreen.PIN_STATUS_LIST.size() > 0)
					{
						Functionalities.getInstance().launchScreen(ViewPreInspectionStatus.this, PinStatusListScreen.class);
					}
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
					AlertView.getInstance().showMsg("Oops! Could not load content. Please check your connection and refresh.", null, AlertView.ALERT_OK);
				}
				finally
				{
					// The progress dialog is dismissed on success and on failure, after any launch
					// of the list screen has been requested.
					AlertProgress.getInstance().dismissProgressDialog();
					System.gc();
				}
			}
		};
		t.start();
	}

	@Override
	protected boolean showLoggedInAsTitle()
	{
		return false;
	}
}
