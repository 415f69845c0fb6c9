/*
 * Fourth screen of the two-wheeler photo sequence, covering the left side of the vehicle. Tapping
 * the sample image opens the camera. A successful capture goes straight to SaveImageTask and is
 * not shown on screen first. A save status of 0 opens TwoWheelrCapture5. The imageUri field from
 * GeneralScreen carries the capture target from the click handler to onActivityResult.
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

public class TwoWheelrCapture4 extends GeneralScreen {
    private ImageView img;

    @Override
    protected View subOnCreate() {
        LinearLayout stddLinearLayout = CreateComponents.getInstance()
                .getStandardLinearLayout(this);
        LinearLayout stddLinearLayoutHorizontal = CreateComponents.getInstance()
                .getStandardLinearLayout(this);
        img = CreateComponents.getInstance().getStandardImageView(R.mipmap.lefttwowheeler, this);
        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder strUri = new StringBuilder();
                // The empty builder is read back after launchCamera returns and kept in imageUri
                // for onActivityResult. Step index 4 matches the one passed to SaveImageTask in
                // uploadImage.
                ImageUploadDialog.getInstance().launchCamera(TwoWheelrCapture4.this, strUri, 4);
                imageUri = Uri.parse(strUri.toString());
            }
        });
        TextView txtView = CreateComponents.getInstance().getStandardTextView("", this);
        // Large red text so the instructions stand out next to the sample image.
        txtView.setTextSize(25f);
        txtView.setTextColor(getResources().getColor(R.color.red_new));
        txtView.setText(Html
                .fromHtml("<html><body>Note: Move to your right-hand side and capture left portion of the vehicle <b>as shown in the picture.</b> "
                        + "Ensure that you include the entire <b>Left Side of the vehicle</b> in the image.</body></html>"));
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
        // The try covers both the result check and the upload. A cancelled capture or another
        // request code does nothing, and any exception is only printed, so the user stays here.
        try {
            if (resultCode == RESULT_OK && requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                uploadImage(imageUri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void uploadImage(Uri imageUri) {
        // The file name is the last path segment of the capture Uri. PIN_NO, a DateUtilities
        // timestamp, the current image folder and step index 4 go to the task alongside it.
        new SaveImageTask(this, imageUri, imageUri.getLastPathSegment(), ApplicationContext.PIN_NO, DateUtilities.getInstance().imageDateTimeImage(), new SaveImageTask.SaveImageListener() {
            @Override
            public void saveCompleted(int status, Uri fileUri) {
                // Only status 0 advances to TwoWheelrCapture5. Other values leave the user here to
                // retake.
                if (status == 0) {
                    Functionalities.getInstance().launchScreen(TwoWheelrCapture4.this, TwoWheelrCapture5.class);
                }
            }
        }, ApplicationContext.CURRENT_IMGE_FOLDER, 4).execute();
    }

    @Override
    protected String screenTitle() {
        // Writes the title to the shared static field before returning it, so code that reads
        // CURRENT_SREEN_TITLE sees this screen's title.
        ApplicationContext.CURRENT_SREEN_TITLE = "Two wheeler Left Side";
        return ApplicationContext.CURRENT_SREEN_TITLE;
    }
}
