/*
 * Shows a sample picture of the car's rear right side with a red note telling the user how to
 * frame the shot, and a tap on the picture starts the camera. The capture URI is read back from
 * the builder that launchCamera fills and kept in the inherited imageUri field. onActivityResult
 * later shows the photo and uploads it through SaveImageTask. A save result of 0 advances the flow
 * to RearLeftSideCaptureCar, so this screen comes just before the rear left capture.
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

public class RearRightSideBCaptureCar extends GeneralScreen{

	/**
	 * Starts as the sample image; after a successful capture, setImage swaps the captured photo
	 * into it.
	 */
	private ImageView img;


	@Override
	protected String screenTitle() {
		// Stored in the static CURRENT_SREEN_TITLE as a side effect before being returned, so
		// other code reading that field sees this screen's title.
		ApplicationContext.CURRENT_SREEN_TITLE = "Rear Right Side Of Car";
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}

	@Override
	protected View subOnCreate() {
		LinearLayout ll = CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout mainLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.rearrightcar,this);

		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				StringBuilder builder = new StringBuilder();
				// builder is read right after the call to obtain the URI the camera writes to. The
				// value 3 given here is the same one passed to SaveImageTask below.
				ImageUploadDialog.getInstance().launchCamera(RearRightSideBCaptureCar.this, builder,3);
				imageUri = Uri.parse(builder.toString());
			}
		});
		TextView tv = CreateComponents.getInstance().getStandardTextView("", this);
		tv.setTextSize(25);
		tv.setTextColor(getResources().getColor(R.color.red_new));
		tv.setText(Html.fromHtml("<html><body>Note: Go to the back side of your car and capture <b>cross-section image</b> of the rear-right portion of the vehicle <b>as shown in the picture</b>. Ensure that you include the entire <b>Rear Right Side of the Car</b> in the image.</body></html>"));
		setMargin(tv);
		LinearLayout.LayoutParams imglp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		imglp.setMargins(10, 10, 10, 10);
		imglp.gravity = Gravity.CENTER_HORIZONTAL;
	
		mainLayout.addView(tv);
		
		mainLayout.addView(img);
		ll.addView(mainLayout);
		ScrollView sv = CreateComponents.getInstance().getStandardScrollViewVertical(this);
		sv.addView(ll);
		return sv;
	
	}


	private void setMargin(TextView tv){
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 10, 10, 10);
		tv.setLayoutParams(lp);	
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){

		// Only a confirmed camera capture is handled. A cancel or any other request code leaves
		// imageUri unused and the view unchanged.
		if(resultCode == RESULT_OK && requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE){
			try{
				ImageUploadDialog.getInstance().setImage(this,img,imageUri);
				uploadImage(imageUri);
				System.gc();
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}

	private void uploadImage(Uri uri) {
		// Builds the upload from the URI's last path segment, the inspection PIN, a fresh
		// timestamp and the current image folder. The save runs after execute() is called at the
		// end.
		SaveImageTask saveImageTask = new SaveImageTask(this, uri, uri.getLastPathSegment(), ApplicationContext.PIN_NO, DateUtilities.getInstance().imageDateTimeImage(), new SaveImageTask.SaveImageListener() {

			@Override
			public void saveCompleted(int responseCode, Uri image) {

				// Only code 0 moves on to the rear left screen. Other codes do nothing here.
				if (responseCode == 0) {
					Functionalities.getInstance().launchScreen(
							RearRightSideBCaptureCar.this, RearLeftSideCaptureCar.class);
				}
			}
		}, ApplicationContext.CURRENT_IMGE_FOLDER,3);
		saveImageTask.execute();
	}
}
