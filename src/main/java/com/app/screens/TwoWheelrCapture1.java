/*
 * First screen of the two-wheeler photo sequence. It shows a front-view sample image with
 * instructions, and tapping the image opens the camera. After a successful capture, the photo
 * replaces the sample on screen and goes to SaveImageTask. A save status of 0 then opens
 * TwoWheelrCapture2. The imageUri field from GeneralScreen carries the capture target from the
 * click handler to onActivityResult.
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

public class TwoWheelrCapture1 extends GeneralScreen {
    private ImageView img;

    @Override
    protected View subOnCreate() {
        LinearLayout stddLinearLayout = CreateComponents.getInstance()
                .getStandardLinearLayout(this);
        LinearLayout stddLinearLayoutHorizontal = CreateComponents.getInstance()
                .getStandardLinearLayout(this);
        img = CreateComponents.getInstance().getStandardImageView(R.mipmap.fronttwowheeeler, this);
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The empty builder is read back after launchCamera returns, parsed, and kept in
                // imageUri, so onActivityResult knows which Uri the photo belongs to. The index 1
                // is the same step index that uploadImage later passes to SaveImageTask.
                StringBuilder strUri = new StringBuilder();
                ImageUploadDialog.getInstance().launchCamera(TwoWheelrCapture1.this, strUri, 1);
                imageUri = Uri.parse(strUri.toString());
            }
        });
        TextView txtView = CreateComponents.getInstance().getStandardTextView("", this);
        // Large red text so the instructions stand out next to the sample image.
        txtView.setTextSize(25f);
        txtView.setTextColor(getResources().getColor(R.color.red_new));
        txtView.setText(Html
                .fromHtml("<html><body>Note: <b>Stand in front of the two wheeler as shown in the picture.</b> "
                        + "Click on the camera icon on your mobile phone. "
                        + "Wait till the image is clear and then tap on the screen to capture.</body></html>"));
        setMargin(txtView);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lparam.setMargins(10, 10, 10, 10);
        lparam.gravity = Gravity.CENTER_HORIZONTAL;
        stddLinearLayoutHorizontal.addView(txtView);
        stddLinearLayoutHorizontal.addView(img);
        stddLinearLayout.addView(stddLinearLayoutHorizontal);
        ScrollView scrollView = CreateComponents.getInstance().getStandardScrollViewVertical(this);
        scrollView.addView(stddLinearLayout);
        return scrollView;
    }

    private void setMargin(TextView txtView) {
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 10 pixels on each side, not density-scaled, with wrap-content size. These
        // params replace any the text view already had.
        lparam.setMargins(10, 10, 10, 10);
        txtView.setLayoutParams(lparam);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or any other request code does nothing, and the user stays here to
        // tap again. setImage runs first, so the photo appears in img before the upload starts.
        // Exceptions from either call are only printed.
        if (resultCode == RESULT_OK && requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            try {
                ImageUploadDialog.getInstance().setImage(TwoWheelrCapture1.this, img, imageUri);
                uploadImage(imageUri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void uploadImage(Uri imageUri) {
        // The file name passed on is the last path segment of the capture Uri; for .../front_1.jpg
        // that is front_1.jpg. The task also receives PIN_NO, a timestamp from DateUtilities, the
        // current image folder and step index 1.
        new SaveImageTask(this, imageUri, imageUri.getLastPathSegment(), ApplicationContext.PIN_NO, DateUtilities.getInstance().imageDateTimeImage(), new SaveImageTask.SaveImageListener() {
            @Override
            public void saveCompleted(int status, Uri fileUri) {
                // Only status 0 moves on to the right-side step. Any other value keeps the user here
                // to retake.
                if (status == 0) {
                    Functionalities.getInstance().launchScreen(TwoWheelrCapture1.this, TwoWheelrCapture2.class);
                }
            }
        }, ApplicationContext.CURRENT_IMGE_FOLDER, 1).execute();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    protected String screenTitle() {
        // Writes the title to the shared static field before returning it, so code that reads
        // CURRENT_SREEN_TITLE sees this screen's title.
        ApplicationContext.CURRENT_SREEN_TITLE = "Two Wheeler Front";
        return ApplicationContext.CURRENT_SREEN_TITLE;
    }
}
