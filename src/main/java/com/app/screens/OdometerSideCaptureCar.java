/*
 * Shows an instruction note and a sample engine picture. Tapping the picture opens the camera, and
 * a successful capture is saved under the current PIN and image folder before the RC book capture
 * screen opens.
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
import android.widget.LinearLayout.LayoutParams;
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

public class OdometerSideCaptureCar extends GeneralScreen {

	private ImageView img;

	@Override
	protected View subOnCreate() {
		LinearLayout baseLayout = CreateComponents.getInstance().getStandardLinearLayout(this);

		LinearLayout contentLayout = CreateComponents.getInstance().getStandardLinearLayout(this);

		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.enginecar, this);

		// launchCamera fills builder with the capture target, which is kept in imageUri so that
		// onActivityResult can save the same file.
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StringBuilder builder = new StringBuilder();
				ImageUploadDialog.getInstance().launchCamera(OdometerSideCaptureCar.this, builder, 6);
				imageUri = Uri.parse(builder.toString());
			}
		});

		TextView note = CreateComponents.getInstance().getStandardTextView("", this);
		note.setTextSize(25);
		int color = getResources().getColor(R.color.red_new);
		note.setTextColor(color);
		// The note is rendered from HTML so the key steps show in bold.
		note.setText(Html.fromHtml("<html><body>Note: Switch off <b>ignition key and Pull the knob to open bonnet. Come out of the car</b> and Open the bonnet of the car. Click a picture of the engine section <b>as shown in the picture.</b></body></html>"));
		setMargin(note);

		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(10, 10, 10, 10);
		lp1.gravity = Gravity.CENTER_HORIZONTAL;

		contentLayout.addView(note);
		contentLayout.addView(img);
		baseLayout.addView(contentLayout);

		ScrollView scrollView = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		scrollView.addView(baseLayout);

		return scrollView;
	}

	private void setMargin(TextView textView) {
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(10, 10, 10, 10);

		textView.setLayoutParams(lp1);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only a successful camera capture is saved; a cancelled capture leaves the user on this
		// screen, and save errors are only printed.
		if (requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			try {
				uploadImage(imageUri);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	protected String screenTitle() {
		// Also records the title in the shared CURRENT_SREEN_TITLE field as a side effect.
		ApplicationContext.CURRENT_SREEN_TITLE = "Engine of Car";
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}

	private void uploadImage(Uri uri) {
		// The file's last path segment names the image. The next screen opens only when the save
		// reports status 0, so a failed save keeps the user here to retry.
		new SaveImageTask(this, uri, uri.getLastPathSegment(), ApplicationContext.PIN_NO, DateUtilities.getInstance().imageDateTimeImage(), new SaveImageTask.SaveImageListener() {
			@Override
			public void saveCompleted(int status, Uri uri) {
				if (status == 0) {
					Functionalities.getInstance().launchScreen(OdometerSideCaptureCar.this, RCBookCaptureCar.class);
				}
			}
		}, ApplicationContext.CURRENT_IMGE_FOLDER, 6).execute();
	}
}
