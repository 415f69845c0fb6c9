/*
 * Shows a note and the sample policy-copy image, and tapping the image starts the camera through
 * ImageUploadDialog as step 10. On a good capture the photo replaces the sample, and SaveImageTask
 * saves it under the current PIN and image folder; a save result of 0 moves on to
 * TwoWheelrCapture7's upload confirmation. A cancelled or failed capture shows a yes/no question
 * instead, where Yes starts the camera again and No goes straight to the confirmation. The capture
 * path is carried in imageUri from launchCamera to onActivityResult.
 */
package com.app.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.bajajallianz.iinspect.R;

/**
 * Capture step for the previous policy copy in the car flow, opened from Carimageadd2. It works as
 * TwoWheelrCapture8 does for two-wheelers: a successful save leads to the claim question.
 */
public class PolicyCopyCaptureCar extends GeneralScreen {

	/**
	 * Kept as a field so onActivityResult can put the captured photo in place of the sample.
	 */
	private ImageView img;

	@Override
	protected String screenTitle() {
		// The title is also stored in the shared ApplicationContext field, so other code that
		// reads it sees this screen's title.
		ApplicationContext.CURRENT_SREEN_TITLE = "Policy Copy";
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}

	@Override
	protected View subOnCreate() {
		LinearLayout baseLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout secondlay = CreateComponents.getInstance().getStandardLinearLayout(this);

		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.policycopy, this);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchCamera();
			}
		});

		TextView infoMsg = CreateComponents.getInstance().getStandardTextView("", this);
		infoMsg.setText("Note : Click an image of your vehicle's previous insurance policy copy / certificate with vehicle details. Let the camera focus on text to get a clear image before tapping.");
		infoMsg.setTextAppearance(this, R.style.cust_text_style_for_note);
		infoMsg.setTextColor(getResources().getColor(R.color.red_new));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 10, 10, 10);
		infoMsg.setLayoutParams(layoutParams);

		secondlay.addView(infoMsg);
		secondlay.addView(img);
		baseLayout.addView(secondlay);

		ScrollView scrllView = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scrllView.addView(baseLayout);
		return scrllView;
	}

	/**
	 * Step 10 of the car flow, after Carimageadd2's 9. launchCamera writes the capture path into
	 * the builder before it returns.
	 */
	private void launchCamera() {
		StringBuilder _path = new StringBuilder();
		ImageUploadDialog.getInstance().launchCamera(this, _path, 10);
		// imageUri must be set here, before the camera returns, because onActivityResult reads the
		// path from it and not from the result Intent.
		imageUri = Uri.parse(_path.toString());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for any other request code are ignored.
		if (requestCode != ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE)
			return;
		if (resultCode == RESULT_OK) {
			try {
				// If showing the image throws, the exception is only printed and uploadImage is
				// never reached, so nothing is saved.
				ImageUploadDialog.getInstance().setImage(this, img, imageUri);
				uploadImage(imageUri);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A cancelled capture asks the policy-copy question again, as TwoWheelrCapture8 does.
			showPreviousPolicyCopyMessage();
		}
	}

	private void uploadImage(Uri imageUri) {
		// The saved file name is the last segment of the capture path, so a path ending in
		// /abc.jpg is saved as abc.jpg.
		new SaveImageTask(this, imageUri, imageUri.getLastPathSegment(), ApplicationContext.PIN_NO,
				DateUtilities.getInstance().imageDateTimeImage(), new SaveImageTask.SaveImageListener() {
			@Override
			public void saveCompleted(int saveResult, Uri imageResult) {
				// Any result other than 0 keeps the user here so the picture can be retaken.
				if (saveResult == 0) {
					TwoWheelrCapture7.uploadImagesConfirmationMsg(PolicyCopyCaptureCar.this);
				}
			}
		}, ApplicationContext.CURRENT_IMGE_FOLDER, 10).execute();
	}

	private void showPreviousPolicyCopyMessage() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you have a previous policy copy? If yes, then upload a photograph of the previous policy.");
		// The dialog cannot be cancelled, so Back or a tap outside does not close it, and the user
		// must answer Yes or No.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				launchCamera();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				TwoWheelrCapture7.uploadImagesConfirmationMsg(PolicyCopyCaptureCar.this);
			}
		});
		builder.create().show();
	}
}
