/*
 * Guides the user to photograph the car's odometer, then uploads the photo before moving on. The
 * screen shows an instruction note above a sample picture. Tapping the picture launches the camera
 * and keeps the capture location in imageUri. On a successful camera result, onActivityResult
 * shows the photo in place of the sample and passes the same Uri to uploadImage. Its SaveImageTask
 * opens OdometerSideCaptureCar when it reports status 0.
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

public class EngineSideCaptureCar extends GeneralScreen{

	private ImageView img;
	
	@Override
	protected String screenTitle() {
		// Also stores the title in the shared ApplicationContext field, so each call overwrites
		// whatever title an earlier screen left there.
		ApplicationContext.CURRENT_SREEN_TITLE = "Odometer Of Car";
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}

	@Override
	protected View subOnCreate() {
		 
		final LinearLayout base = CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout imgLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		
		// Starts as the sample picture. It is a field because onActivityResult later replaces its
		// content with the captured photo.
		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.odometercar, this);
		
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// launchCamera writes the capture location into this builder. It is parsed into
				// imageUri right after the call because onActivityResult reads imageUri and not
				// the returned Intent.
				StringBuilder fileNameBuffer = new StringBuilder();
		    	ImageUploadDialog.getInstance().launchCamera(EngineSideCaptureCar.this, fileNameBuffer, 5);
		    	imageUri = Uri.parse(fileNameBuffer.toString());
			}
		});
		
		
		TextView comment_nameTxtVw = CreateComponents.getInstance().getStandardTextView("", this);
		comment_nameTxtVw.setTextSize(25);
		comment_nameTxtVw.setTextColor(getResources().getColor(R.color.red_new));
		comment_nameTxtVw.setText(Html.fromHtml("<html><body>"+"Note: Open the door on the driver's side, and "+"turn on the <b>vehicle ignition key</b>"+" (without Vehicle start) to switch on the odometer lights."+" Capture the image of the odometer with the kilometer reading clearly visible <b>as shown in the picture.</b>" +"</body></html>"));
		setMargin(comment_nameTxtVw);
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		imgLayout.addView(comment_nameTxtVw);
		imgLayout.addView(img);
		
		base.addView(imgLayout);
		
        ScrollView sv = CreateComponents.getInstance().getStandardScrollViewVertical(this);
        // The note and image sit inside a vertical scroll view, so on a short screen the lower
        // part can still be reached by scrolling.
        sv.addView(base);
		return sv;
	
	}
	
	/**
	 * Gives the text a 10-unit margin on every side, with both dimensions wrapping their content.
	 */
	private void setMargin(TextView textViewObj) {
	   	LinearLayout.LayoutParams params;
	   	params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	   	params.setMargins(10, 10, 10, 10);
	   	textViewObj.setLayoutParams(params);
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		
		// Only a successful result with the camera request code is handled. A cancelled capture
		// keeps the sample image and uploads nothing.
		if (resultCode == Activity.RESULT_OK) {
			 if (requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
		       	 try{
		         				ImageUploadDialog.getInstance().setImage(this,img,imageUri);
		         				uploadImage(imageUri);
		         				System.gc();
		         }catch(Exception e){
		         	e.printStackTrace();
		         }
		        
		    }
		}
	}
	
	private void uploadImage(Uri imageUri) {
		 // The file name is the last segment of the Uri path; a path ending in /img_1.jpg gives
		 // img_1.jpg. The PIN number, a timestamp and the current image folder go along with it.
		 SaveImageTask saveImageTask = new SaveImageTask(this, imageUri, imageUri.getLastPathSegment(), ApplicationContext.PIN_NO,DateUtilities.getInstance().imageDateTimeImage(), new SaveImageTask.SaveImageListener() {
     		
     		@Override
     		public void saveCompleted(int status, Uri imageUri) {
     			// Any status other than 0 keeps the user on this screen with no message.
     			if(status==0){
     					Functionalities.getInstance().launchScreen(EngineSideCaptureCar.this,OdometerSideCaptureCar.class);
     			}
     		}
     	},ApplicationContext.CURRENT_IMGE_FOLDER,5);
 		saveImageTask.execute();
	}
}
