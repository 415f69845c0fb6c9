/*
 * Shows a note and a sample picture of a two-wheeler chassis number, opens the camera when the
 * picture is tapped, and saves the captured photo before moving on to TwoWheelrCapture6. The click
 * handler stores the capture path in the inherited imageUri field. The camera result later arrives
 * in onActivityResult, which passes that same imageUri to uploadImage. uploadImage runs a
 * SaveImageTask and opens the next screen only when the task reports 0, so a failed save leaves
 * the user here to tap again.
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

public class TwoWheelrCapture5 extends GeneralScreen {


    private ImageView img;


    @Override
    protected View subOnCreate() {

        //this is top level linear layout
        LinearLayout baseLayout = CreateComponents.getInstance()
                .getStandardLinearLayout(this);
        LinearLayout secondlay = CreateComponents.getInstance()
                .getStandardLinearLayout(this);

        img = CreateComponents.getInstance().getStandardImageView(
                R.mipmap.chassisstwowheeler, this);



        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // launchCamera gets this builder and the screen value 5. imageUri is parsed from
                // whatever the builder holds once the call returns, before any camera result
                // arrives, so it must be set here for onActivityResult to read it later.
                StringBuilder _path = new StringBuilder();
                com.app.app_specific.image_upload.ImageUploadDialog.getInstance()
                        .launchCamera(TwoWheelrCapture5.this, _path, 5);
                imageUri = Uri.parse(_path.toString());

            }
        });

        TextView infoMsg = CreateComponents.getInstance()
                .getStandardTextView("", TwoWheelrCapture5.this);

        infoMsg.setTextSize(25);
        infoMsg.setTextColor(getResources().getColor(R.color.red_new));

        infoMsg.setText(Html
                .fromHtml("<html><body>"
                        + "Note: Move closer to the vehicle chassis number to take an image of the chassis number <b>as shown in the picture.</b> If the number is not clearly visible, use an additional light"
                        + "</body></html>"));


        // setMargin replaces the note's layout params with wrap-content ones that carry 10-pixel
        // margins on every side, before the note is added to secondlay.
        setMargin(infoMsg);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        // The note goes into secondlay before the image, so it comes first in the layout that the
        // scroll view wraps.
        secondlay.addView(infoMsg);
        secondlay.addView(img);

        baseLayout.addView(secondlay);


        ScrollView scrllView = CreateComponents.getInstance()
                .getStandardScrollViewVertical(TwoWheelrCapture5.this);
        scrllView.addView(baseLayout);

        return scrllView;
    }

    private void setMargin(TextView textView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        textView.setLayoutParams(layoutParams);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK camera capture starts the save. A cancelled capture or any other
        // request code falls through and leaves the screen unchanged, and an exception thrown by
        // uploadImage is only printed.
        switch (resultCode) {
            case RESULT_OK:

                switch (requestCode) {
                    case ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE://for cam
                        try {

                            uploadImage(imageUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }


    private void uploadImage(Uri imageUri) {
        // The URI's last path segment is passed as the file name, together with the shared PIN_NO,
        // a timestamp from DateUtilities and the current image folder. The trailing 5 matches the
        // value given to launchCamera.
        SaveImageTask task = new SaveImageTask(TwoWheelrCapture5.this,
                imageUri, imageUri.getLastPathSegment(),
                ApplicationContext.PIN_NO, DateUtilities.getInstance()
                .imageDateTimeImage(), new SaveImageTask.SaveImageListener() {

            @Override
            public void saveCompleted(int saveResult, Uri imageResult) {
                // Only a result of 0 advances to the odometer screen; any other value keeps this
                // screen open.
                if (saveResult == 0) {
                    Functionalities.getInstance().launchScreen(TwoWheelrCapture5.this, TwoWheelrCapture6.class);
                }
            }
        }, ApplicationContext.CURRENT_IMGE_FOLDER, 5);
        task.execute();
    }


    @Override
    protected String screenTitle() {
        // Writes the shared static title before returning it, so any code reading
        // ApplicationContext.CURRENT_SREEN_TITLE sees this screen's title.
        ApplicationContext.CURRENT_SREEN_TITLE = "Two wheeler Chassis No.";
        return ApplicationContext.CURRENT_SREEN_TITLE;
    }
}
