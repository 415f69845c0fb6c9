/*
 * Shows a fixed HTML disclaimer in a scrolling area above Accept and Reject buttons, and sends the
 * user on from there. subOnCreate builds the layout, and both buttons use this screen as their
 * click listener; onClick tells them apart by their label. Accept calls askPermissionsAndProceed,
 * which is annotated with camera, phone state, location and storage permissions, records in the
 * database that the disclaimer was shown, and opens OTPFillScreen. Reject closes the screen and
 * moves the task to the background. The three permission callbacks pass their arguments unchanged
 * to the MarshMallowPermission singleton.
 */
package com.app.screens;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.generic.GeneralScreen;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.MarshMallowPermission;
import com.app.util_custom.database.DataBaseManager;
import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;

import java.util.List;

/**
 * Implements RuntimePermissionListener so the rationale and denial callbacks of the annotated
 * permission request arrive at this screen.
 */
public class DisclaimerScreen extends GeneralScreen implements View.OnClickListener, RuntimePermissionListener{

	
	/**
	 * Database key that askPermissionsAndProceed looks up when the user accepts.
	 */
	public static final String DB_INFO_GIVEN = "info_given";
	/**
	 * Built once when the class loads. Html.fromHtml in subOnCreate turns the markup into styled
	 * text, so the breaks between clauses come from the br tags and not from the layout of the
	 * string.
	 */
	private static final String DISCLAIMER_TEXT =
			new StringBuffer()
					.append("<html>")
					.append("Northwind Assurance Company (“NWAC”) has developed the")
					.append("<b> Customer Self Inspection app </b>").append("as add on services, free of cost, for its valued Customers for entitling the customers in sending the self-inspection report of the vehicles due for renewal of motor insurance policy, to NWAC. Accordingly NWAC hereby confirm that:")
					.append("<br><br><br>")
					.append("(a)\tAccepting or rejecting the self-inspection report of the vehicles will be exclusively on the discretion of NWAC and mere access or use of this application shall not mean and shall not be considered as NWAC’s acceptance of your insurance proposal or NWAC’s confirmation or agreement to issue any insurance policy for your vehicle. ")
					.append("<br><br>")
					.append("(b)\tFurther, NWAC shall take no responsibility at all if Customer Self Inspection app does not function properly/malfunctions/improper function that might be developed on your phone at any time now upon downloading or uploading this Customer Self Inspection app or in an attempt of downloading or uploading this Customer Self Inspection app or at any time subsequently.")
					.append("<br><br>")
					.append("(c)\tCustomer Self Inspection app is developed and owned by NWAC and no ownership/legal rights will be given to or acquired by any person downloading the same. Only a limited license to use the same as an add-on benefit is allowed and thereby you shall not be allowed to reverse compile or otherwise attempt to arrive at the source code of the application provided by NWAC and NWAC shall not be liable for any dispute, claim arising due to such breach.")
					.append("<br><br>")
					.append("(d)\tYou agree and acknowledge that the software application is provided by NWAC on ‘as is and what is” basis and NWAC does not make any warranty about this Customer Self Inspection app or its utility or suitability for any specific purpose. All assurances, accuracies, usability for a particular purpose, or other warranties of whatsoever nature, whether express or implied warranties with respect to the Customer Self Inspection app are specifically excluded and disclaimed by NWAC. You assume the entire risk related to your use of this software. ")
					.append("<br><br>")
					.append("(e)\tAlso in no event will NWAC be liable to you or to any third parties for any direct, indirect, incidental, consequential, special or exemplary damages or loss of profit resulting from any use or misuse of this application. You agree that the Courts at Pune shall have exclusive jurisdiction for any alleged claims or suits etc.")
					.append("</html>")
					.toString();
	/**
	 * Serves both as the Accept button's label and as the value onClick compares against, so
	 * changing it changes both together.
	 */
	private String TXT_ACCEPT = "Accept";
	private String TXT_REJECT = "Reject";
	
	@Override
	protected String screenTitle() {
		return "I-Inspect";
	}

	@Override
	protected boolean showLoggedInAsTitle() {
		return false;
	}

	@Override
	protected boolean subShowTitleBar() {
		return false;
	}
	
	/**
	 * Left empty so Back neither closes nor leaves this screen; the Accept and Reject buttons are
	 * the only ways out.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Builds a vertical stack of a header, a scrolling body and a button row, each with height 0,
	 * so the stack shares its height among them by weight.
	 */
	@Override
	protected View subOnCreate() {
		LinearLayout baseLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		if(baseLayout!=null) baseLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		
		// Header, body and buttons share the height in the ratio 1:10:2. For example, 1300 px of
		// height gives 100 px, 1000 px and 200 px.
		int[] weights = {1,10,2};
		
		//header
		TextView disclaimerText = CreateComponents.getInstance().getStandardTextView("Disclaimer:",this);
		if(disclaimerText!=null){
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0);
			params.weight = weights[0];
			disclaimerText.setLayoutParams(params);	
			baseLayout.addView(disclaimerText);
		}
		
		//Scrollable text area
		ScrollView disclaimerScrollView = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		if(disclaimerScrollView!=null){
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0);
			params.weight = weights[1];
			disclaimerScrollView.setLayoutParams(params);
			// The header variable is reused for the body text. The header is already attached, so
			// reassigning it only changes which view is filled next.
			disclaimerText = CreateComponents.getInstance().getStandardTextView("", this);
			disclaimerText.setText(Html.fromHtml(DISCLAIMER_TEXT));
			disclaimerScrollView.addView(disclaimerText);
			baseLayout.addView(disclaimerScrollView);
		}
		
		//Accept Reject
		LinearLayout acceptRejectLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		acceptRejectLayout.setOrientation(LinearLayout.HORIZONTAL);
		if(acceptRejectLayout!=null){
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0);
			params.weight = weights[2];
			acceptRejectLayout.setLayoutParams(params);
			// Both buttons share this params object, and width 0 with weight 1 each splits the row
			// into equal halves.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0	,LinearLayout.LayoutParams.WRAP_CONTENT);
			param.weight = 1;
			Button acceptBtn = CreateComponents.getInstance().getStandardButton(TXT_ACCEPT, this, this);
			acceptBtn.setLayoutParams(param);
			acceptRejectLayout.addView(acceptBtn);
			
			Button rejectBtn = CreateComponents.getInstance().getStandardButton(TXT_REJECT, this, this);
			rejectBtn.setLayoutParams(param);
			acceptRejectLayout.addView(rejectBtn);
			
			baseLayout.addView(acceptRejectLayout);
		}
		return baseLayout;
	}

	/**
	 * Only Button clicks are handled. Any button whose text is not TXT_ACCEPT is treated as
	 * Reject, which finishes the screen and sends the task to the background.
	 */
	@Override
	public void onClick(View v) {
		if(v instanceof Button){
			if(((Button)v).getText().toString().equals(TXT_ACCEPT)){
				askPermissionsAndProceed();
			}else{
				finish();
				moveTaskToBack(true);
			}
		}
		
	}
	
	/**
	 * The annotation lists the runtime permissions to request for this call. The body marks the
	 * disclaimer as shown, then replaces this screen with OTPFillScreen.
	 */
	@AskPermission({Manifest.permission.CAMERA,
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.WRITE_EXTERNAL_STORAGE})
	private void askPermissionsAndProceed(){
		// Stores the marker before navigation so it is written even though this screen finishes
		// right after. The key and the value are the same string.
		DataBaseManager.getInstance(this).addData("DBdisclaimerShown","DBdisclaimerShown");
		
		boolean info_given = false;
		String data = DataBaseManager.getInstance(this).getData(DB_INFO_GIVEN);
		if(data!=null){
			if(!data.equals("")){
				info_given=true;
			}
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// CLEAR_TOP closes any activities above an existing OTPFillScreen in the task, so another
		// copy is not stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, OTPFillScreen.class);
			
		startActivity(intent);
		// Finishing removes the disclaimer from the back stack, so Back on the next screen does
		// not return here.
		finish();
	}

	
	/**
	 * Passes the platform's permission results unchanged to the MarshMallowPermission singleton
	 * bound to this screen.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,	@NonNull String[] permissions, @NonNull int[] grantResults) {
		MarshMallowPermission.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
		
	}

	/**
	 * The rationale step and its pending request are handled by the same helper.
	 */
	@Override
	public void onShowPermissionRationale(List<String> permissionList, RuntimePermissionRequest permissionRequest) {
		MarshMallowPermission.getInstance(this).onShowPermissionRationale(permissionList, permissionRequest);
	}

	/**
	 * Denied permissions are reported to the helper, which decides what the user sees.
	 */
	@Override
	public void onPermissionDenied(List<DeniedPermission> permissionList) {
		MarshMallowPermission.getInstance(this).onPermissionDenied(permissionList);
	}
}
