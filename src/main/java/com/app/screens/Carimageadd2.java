/*
 * A capture step for the vehicle's registration book, built like Carimageadd1 but using the value
 * 9. After the photo is saved, a dialog asks about a previous policy copy: Yes opens
 * PolicyCopyCaptureCar, and No hands over to the upload confirmation in TwoWheelrCapture7. A
 * non-OK result for request 121 triggers a location upload through TwoWheelrCapture7.
 */
package com.app.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.app_specific.image_upload.ImageUploadDialog;
import com.app.app_specific.image_upload.SaveImageTask;
import com.app.generic.ApplicationContext;
import com.app.generic.GeneralScreen;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.DateUtilities;
import com.app.util_custom.Functionalities;
import com.bajajallianz.iinspect.R;

public class Carimageadd2 extends GeneralScreen {
	
	private ImageView img;

	@Override
	protected View subOnCreate() {
		
		LinearLayout parentLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout contentLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		
		// A tap starts the camera with the value 9 and stores the path text it returns as
		// imageUri, for onActivityResult to use.
		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.rcbook, this);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				StringBuilder sb = new StringBuilder();
				 ImageUploadDialog.getInstance().launchCamera(Carimageadd2.this, sb, 9);
				 imageUri = Uri.parse(sb.toString());
			}
		});
		
		// txt description
		TextView txt = CreateComponents.getInstance().getStandardTextView("", this);
		txt.setTextSize(25);
		txt.setTextColor(getResources().getColor(R.color.red_new));		
		txt.setText(Html.fromHtml("<html><body>"+"Note: Take a picture of your vehicle's registration book/ certificate vehicle details <b>as shown in the picture.</b> Ensure that the text in the image is clear."+"</body></html>"));
		setMargin(txt);
		
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(10, 10, 10, 10);
		linearParams.gravity = Gravity.CENTER_HORIZONTAL;
		
		contentLayout.addView(txt);
		contentLayout.addView(img);
		
		parentLayout.addView(contentLayout);
		
		ScrollView scrollView = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scrollView.addView(parentLayout);
		return scrollView;
	}

	private void setMargin(TextView txt) {

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(10, 10, 10, 10);
		txt.setLayoutParams(linearParams);
	}

	@Override
	protected String screenTitle() {
		// Sets the shared screen title as a side effect and returns it.
		ApplicationContext.CURRENT_SREEN_TITLE = "RC Book / RC Card"; 
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}
	
	@Override
	public void onActivityResult(final int requestCode,final int resultCode,Intent data) {
		
		// OK results for the camera request code upload the photo, and any exception is only
		// printed. The else branch covers every non-OK result, and it acts only on request code
		// 121.
		if(resultCode == RESULT_OK){
			
			if (requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
				try {
					uploadImage(imageUri);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}else{
			if(requestCode == 121){
			TwoWheelrCapture7.uploadLocation(getApplicationContext());
			}
		}
	}

	private void uploadImage(Uri uri) {
		
       // The same save call as in the first step, passing 9; only status 0 shows the policy
       // question, and any other status leaves the user here.
       SaveImageTask saveImageTask = new SaveImageTask(Carimageadd2.this,uri,uri.getLastPathSegment(),ApplicationContext.PIN_NO,DateUtilities.getInstance().imageDateTimeImage(),new SaveImageTask.SaveImageListener() {
			
			@Override
			public void saveCompleted(int status, Uri savePath) {
				
				if(status == 0){
					showPreviousPolicyCopyMessage();
				}
			}
		}, ApplicationContext.CURRENT_IMGE_FOLDER,9);
		
		saveImageTask.execute();
	}
	private void showPreviousPolicyCopyMessage() {

		// Any failure while building or showing the dialog is printed, and the user stays on this
		// screen with no prompt.
		try {

			AlertDialog.Builder policyCopyDialog = new AlertDialog.Builder(this);
			policyCopyDialog.setMessage("Do you have previous policy copy ? If yes then please take picture of Previous Policy.");
			// With cancelable set to false, pressing back or tapping outside cannot dismiss the
			// dialog, so the user must answer Yes or No.
			policyCopyDialog.setCancelable(false);

			policyCopyDialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,int which) {
					
					// Yes launches the previous-policy capture screen through the shared screen
					// launcher.
					Functionalities.getInstance().launchScreen(Carimageadd2.this, PolicyCopyCaptureCar.class);	
				}
			});

			policyCopyDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// No skips the policy photo and goes straight to the upload
							// confirmation, with this activity passed as the context.
							TwoWheelrCapture7.uploadImagesConfirmationMsg(Carimageadd2.this);

						}
					});
			AlertDialog dialog = policyCopyDialog.create();
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
