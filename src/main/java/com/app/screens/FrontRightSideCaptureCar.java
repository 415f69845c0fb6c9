/*
 * Second capture step: shows instructions and a front-right car image that launches the camera
 * when tapped. On a successful camera result it displays the photo in that image view and saves it
 * through SaveImageTask. A zero status from the save moves on to RearRightSideBCaptureCar. The
 * click handler stores the camera target in the inherited imageUri field, which onActivityResult
 * reads later, so the two depend on running in that order.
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

public class FrontRightSideCaptureCar extends GeneralScreen  {

	private ImageView img;
	
	@Override
	protected String screenTitle() {
		// The title is stored in the static ApplicationContext field as well as returned, so that
		// field reflects this screen while its title is built.
		ApplicationContext.CURRENT_SREEN_TITLE="Front Right Side Of Car";
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}

	@Override
	protected View subOnCreate() {

		LinearLayout main=CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout mainContainer=CreateComponents.getInstance().getStandardLinearLayout(this);
		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.frontrightcar,this);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder imageUrl = new StringBuilder();
				// The builder is read back right after launchCamera returns to form imageUri. The
				// 2 matches the 2 given to SaveImageTask in uploadImage.
				ImageUploadDialog.getInstance().launchCamera(FrontRightSideCaptureCar.this, imageUrl, 2);
				imageUri=Uri.parse(imageUrl.toString());
			}
		});		
		TextView textView = CreateComponents.getInstance().getStandardTextView("", this);
		textView.setTextSize(25);
		textView.setTextColor(getResources().getColor(R.color.red_new));
		
		textView.setText(Html.fromHtml("<html><body>Note: Move slightly towards your right-hand side. Capture the <b>cross-section image</b> of the front-right side of your vehicle. Ensure that you include the entire <b>Front Right Side of the Car</b> in the image.</body></html>"));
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
	 * Applies 10-pixel margins on all sides at wrap-content size, replacing the text view's
	 * existing layout params.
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
		if (resultCode == RESULT_OK) {
			// Unlike the first step, the photo is shown in img before the upload starts, and
			// System.gc() only requests a collection afterwards. A failure in either step is
			// printed and the screen stays as it is.
			if (requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
				try {
					ImageUploadDialog.getInstance().setImage(this, img, imageUri);
					uploadImage(imageUri);
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	private void uploadImage(Uri uri){
		// The stored file name is the URI's last path segment, and the task is executed
		// immediately after construction.
		new SaveImageTask(this, uri, uri.getLastPathSegment(),ApplicationContext.PIN_NO, DateUtilities.getInstance().imageDateTimeImage(),
				new SaveImageTask.SaveImageListener() {

					@Override
					public void saveCompleted(int statusCode, Uri imageUri) {
						// Only status 0 moves on to the rear-right screen. Other statuses keep the
						// user here to retake the photo.
						if (statusCode==0) {
							Functionalities.getInstance().launchScreen(FrontRightSideCaptureCar.this, RearRightSideBCaptureCar.class);
						}

					}

				},ApplicationContext.CURRENT_IMGE_FOLDER, 2).execute();
	}

}
