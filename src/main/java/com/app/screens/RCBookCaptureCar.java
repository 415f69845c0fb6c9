/*
 * Shows a sample picture and a note for photographing a car's chassis number, and tapping the
 * picture opens the camera. ImageUploadDialog fills in the path for the new photo, which is parsed
 * into imageUri for use once the camera returns. On an OK camera result, a SaveImageTask stores
 * the image under the current PIN in the current image folder. When the task reports status 0, the
 * next car capture screen opens.
 */
package com.app.screens;

import android.app.Activity;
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

public class RCBookCaptureCar extends GeneralScreen {

	private ImageView img;
	@Override
	protected View subOnCreate() {
		LinearLayout maincontainer = CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout stapLin2 = CreateComponents.getInstance().getStandardLinearLayout(this);
		// The sample drawable is also the tap target that starts the camera.
		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.chasiscar, this);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder imagePath = new StringBuilder();
				// launchCamera writes the path into the StringBuilder passed in. It is parsed into
				// imageUri here because onActivityResult needs it once the camera returns.
				ImageUploadDialog.getInstance().launchCamera(RCBookCaptureCar.this,imagePath,7);
				imageUri = Uri.parse(imagePath.toString());
			}

		});
		TextView note = CreateComponents.getInstance().getStandardTextView("", this);
		note.setTextSize(25);
		note.setTextColor(getResources().getColor(R.color.red_new));
		note.setText(Html.fromHtml("<html><body>Note: Move closer to the car engine to take an image of the chassis number <b>as shown in the picture.</b> If the number is not clearly visible, use an additional light.</body></html>"));
		setMargin(note);

		LinearLayout.LayoutParams deafultLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		deafultLayoutParam.setMargins(10, 10, 10, 10);
		deafultLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;

		stapLin2.addView(note);
		stapLin2.addView(img);
		maincontainer.addView(stapLin2);

		ScrollView scroll = CreateComponents.getInstance()
				.getStandardScrollViewVertical(this);
		scroll.addView(maincontainer);

		return scroll;
	}

	private void setMargin(TextView textComponent) {
		LinearLayout.LayoutParams deafultLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		deafultLayoutParam.setMargins(10, 10, 10, 10);
		textComponent.setLayoutParams(deafultLayoutParam);
	}

	@Override
	protected String screenTitle() {
		// Every call also overwrites the shared CURRENT_SREEN_TITLE, so the title is set as a side
		// effect whenever it is asked for.
		ApplicationContext.CURRENT_SREEN_TITLE = "Chassis Of Car";
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the OK result and the camera request code must match. A cancelled capture or any
		// other request is ignored and the screen stays open.
		if (resultCode == Activity.RESULT_OK && requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			try {
				uploadImage(imageUri);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void uploadImage(Uri imageUri) {
		// The saved name is the last path segment of the URI, so a path ending in "/IMG_1.jpg"
		// gives "IMG_1.jpg". The PIN, the timestamp and the target folder are read from shared
		// state when the upload starts.
		final SaveImageTask saveImageTask = new SaveImageTask(this, imageUri,
				imageUri.getLastPathSegment(), ApplicationContext.PIN_NO, DateUtilities
				.getInstance().imageDateTimeImage(),new SaveImageTask.SaveImageListener() {
			@Override
			public void saveCompleted(int status, Uri uri) {
				// 0 means the image was saved
				if (status == 0) {
					Functionalities.getInstance().launchScreen(RCBookCaptureCar.this, Carimageadd1.class);
				}
			}
		}, ApplicationContext.CURRENT_IMGE_FOLDER,7);
		// The listener above is called with the save outcome, and only status 0 moves on to the
		// next screen.
		saveImageTask.execute();
	}
}
