/*
 * Shows the instruction text and a car image for the first capture step. Tapping the image starts
 * the camera. When the camera returns successfully, the captured file is saved and uploaded
 * through SaveImageTask, and a zero status moves the user on to the front-right capture screen.
 * The inherited imageUri field carries the file location from the click handler to
 * onActivityResult, so the tap must come before the result arrives.
 */
package com.app.screens;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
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

import java.io.File;

public class FrontLEFTsideCaptureCar extends GeneralScreen  {

	{ imageUri=Uri.fromFile(new File("")); }
	private ImageView img;
	
	@Override
	protected String screenTitle() {
		// The title is written to the static ApplicationContext field before it is returned, so
		// that field holds whichever screen last built its title.
		ApplicationContext.CURRENT_SREEN_TITLE="Front Side Of Car";
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}

	@Override
	protected View subOnCreate() {

		LinearLayout main=CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout mainContainer=CreateComponents.getInstance().getStandardLinearLayout(this);
		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.frontcar,this);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder imageUrl = new StringBuilder();
				// The builder is read right after launchCamera returns, so imageUri holds whatever
				// text that call put in it. The 1 here matches the 1 passed to SaveImageTask in
				// uploadImage.
				ImageUploadDialog.getInstance().launchCamera(FrontLEFTsideCaptureCar.this, imageUrl, 1);
				imageUri=Uri.parse(imageUrl.toString());
				System.out.println("ImageUrl: " + imageUri);
			}
		});		
		TextView textView = CreateComponents.getInstance().getStandardTextView("", this);
		textView.setTextSize(25);
		textView.setTextColor(getResources().getColor(R.color.red_new));
		
		textView.setText(Html.fromHtml("<html><body>Note : <b>Bring your phone camera in front of the car as depicted.</b> Click the button to enable camera. Wait till image is clear then tap on screen to capture.</body></html>"));
		setMargin(textView);
		LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setMargins(10, 10, 10, 10);
		ll.gravity=Gravity.CENTER_HORIZONTAL;
		mainContainer.addView(textView);
		mainContainer.addView(img);
		main.addView(mainContainer);
		
		ScrollView scl = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scl.addView(main);
		
		return scl;
	}
	
	/**
	 * The body is empty and super is not called, so pressing back does nothing on this screen and
	 * the usual finish on back never happens.
	 */
	@Override 
	public void onBackPressed() {
		
	}

	/**
	 * Gives the note text 10-pixel margins on every side at wrap-content size, replacing any
	 * layout params the view already had.
	 */
	private void setMargin(TextView textView) {

		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.setMargins(10, 10, 10, 10);
		textView.setLayoutParams(ll);
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful camera result carrying the capture request code starts an upload. Any
		// exception is printed and the user stays on this screen.
		if (resultCode == RESULT_OK) {
			if (requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
				try {
					uploadImage(imageUri);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	private void uploadImage(Uri uri){
		// The file name sent is the last path segment of the captured URI, and the task starts
		// with execute() as soon as it is built.
		new SaveImageTask(this, uri, uri.getLastPathSegment(),ApplicationContext.PIN_NO, DateUtilities.getInstance().imageDateTimeImage(),
				new SaveImageTask.SaveImageListener() {

					@Override
					public void saveCompleted(int statusCode, Uri imageUri) {
						// Only status 0 advances to FrontRightSideCaptureCar. Any other status
						// leaves this screen open, so the image can be tapped again.
						if (statusCode==0) {
							Functionalities.getInstance().launchScreen(FrontLEFTsideCaptureCar.this, FrontRightSideCaptureCar.class);
						}

					}

				},ApplicationContext.CURRENT_IMGE_FOLDER, 1).execute();
	}

}
