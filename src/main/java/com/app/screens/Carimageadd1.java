/*
 * A capture step for the front-left side of the car: it shows a note above a sample picture, and
 * tapping the picture opens the camera. When the camera returns OK, SaveImageTask saves the photo
 * under the current pin and image folder. On success the next step, Carimageadd2, is launched.
 */
package com.app.screens;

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

public class Carimageadd1 extends GeneralScreen {
	
	private ImageView img;

	@Override
	protected View subOnCreate() {
		
		LinearLayout parentLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		LinearLayout contentLayout = CreateComponents.getInstance().getStandardLinearLayout(this);
		
		// A tap starts the camera with the value 8; whatever launchCamera writes into the builder
		// is parsed into the inherited imageUri, which is read when the result arrives.
		img = CreateComponents.getInstance().getStandardImageView(R.mipmap.frontleftcar, this);
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				StringBuilder sb = new StringBuilder();
				 ImageUploadDialog.getInstance().launchCamera(Carimageadd1.this,sb, 8);
				 imageUri = Uri.parse(sb.toString());
			}
		});
		
		// txt description
		TextView txt = CreateComponents.getInstance().getStandardTextView("", this);
		txt.setTextSize(25);
		txt.setTextColor(getResources().getColor(R.color.red_new));		
		txt.setText(Html.fromHtml("<html><body>"+"Note: Close the bonnet and capture the <b>cross-section image</b> of the front-left portion of your vehicle <b>as shown in the picture.</b> Ensure that you include the <b>Front Left Side of the Car</b> in the image."+"</body></html>"));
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
		// Each call writes the shared title field as a side effect before returning it.
		ApplicationContext.CURRENT_SREEN_TITLE = "Front Left Side Of Car"; 
		return ApplicationContext.CURRENT_SREEN_TITLE;
	}
	
	@Override
	public void onActivityResult(final int requestCode,final int resultCode,Intent data) {
		
		// Only a successful camera capture is saved; a cancelled capture or another request code
		// is ignored and the user stays here. Any exception from the save, such as one from an
		// unparsable imageUri, is printed and swallowed.
		if(resultCode == RESULT_OK){
			
			if (requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
				try {
					uploadImage(imageUri);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void uploadImage(Uri uri) {
		
       // The file name is the last path segment of the capture Uri, and the same value 8 given to
       // the camera is passed here. Status 0 moves on to Carimageadd2; any other status leaves the
       // user here to retake the photo.
       SaveImageTask saveImageTask = new SaveImageTask(Carimageadd1.this,uri,uri.getLastPathSegment(),ApplicationContext.PIN_NO,DateUtilities.getInstance().imageDateTimeImage(),new SaveImageTask.SaveImageListener() {
			
			@Override
			public void saveCompleted(int status, Uri savePath) {
				
				if(status == 0){
					
					Functionalities.getInstance().launchScreen(Carimageadd1.this, Carimageadd2.class);
					
				}
			}
		}, ApplicationContext.CURRENT_IMGE_FOLDER,8);
		
		saveImageTask.execute();
	}
}
