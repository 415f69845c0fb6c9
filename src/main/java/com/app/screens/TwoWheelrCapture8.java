/*
 * Captures a photo of the previous insurance policy copy and then asks about prior claims through
 * TwoWheelrCapture7's shared confirmation helper. The tap handler and the Yes button of the retry
 * dialog both open the camera and store the path in the inherited imageUri field. onActivityResult
 * saves an OK capture through uploadImage. A non-OK camera result reopens the policy-copy dialog,
 * so the user can retake the photo or skip it. A successful save, reported as 0, and the dialog's
 * No button both end at uploadImagesConfirmationMsg.
 */
package com.app.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.bajajallianz.iinspect.R;

public class TwoWheelrCapture8 extends GeneralScreen {


    private ImageView img;


    @Override
    protected View subOnCreate() {

        //this is top level linear layout
        LinearLayout baseLayout = CreateComponents.getInstance()
                .getStandardLinearLayout(this);
        LinearLayout secondlay = CreateComponents.getInstance()
                .getStandardLinearLayout(this);

        img = CreateComponents.getInstance().getStandardImageView(
                R.mipmap.policycopy, this);



        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder _path = new StringBuilder();
                // The value 8 is also passed to SaveImageTask, so the capture and the save carry
                // the same screen number. imageUri is set once launchCamera returns.
                ImageUploadDialog.getInstance()
                        .launchCamera(TwoWheelrCapture8.this, _path, 8);
                imageUri = Uri.parse(_path.toString());

            }
        });

        TextView infoMsg = CreateComponents.getInstance()
                .getStandardTextView("", TwoWheelrCapture8.this);

        infoMsg.setText("Note : Click an image of your vehicle's previous insurance policy copy / certificate with vehicle details. Let the camera focus on text to get a clear image before tapping.");
        // The red color is set after setTextAppearance, so it overrides any text color that the
        // note style supplies.
        infoMsg.setTextAppearance(this, R.style.cust_text_style_for_note);
        infoMsg.setTextColor(getResources().getColor(R.color.red_new));


        // The note gets wrap-content params with 10-pixel margins before it is added to secondlay.
        setMargin(infoMsg);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        secondlay.addView(infoMsg);
        secondlay.addView(img);

        baseLayout.addView(secondlay);


        ScrollView scrllView = CreateComponents.getInstance()
                .getStandardScrollViewVertical(TwoWheelrCapture8.this);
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
        // RESULT_OK with the camera request code saves the photo. Every other result code goes to
        // the default branch.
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
            default:
                // A cancelled or failed camera run brings back the policy-copy dialog rather than
                // leaving the user on a blank capture.
                if (requestCode == ImageUploadDialog.CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {//previous policy copy
                    showPreviousPolicyCopyMessage();
                } else if (requestCode == 121) {//for location
                    // Request code 121 delegates to TwoWheelrCapture7's static single-argument
                    // uploadLocation, using the application context.
                    TwoWheelrCapture7.uploadLocation(getApplicationContext());
                }
        }
    }


    private void uploadImage(Uri imageUri) {
        SaveImageTask task = new SaveImageTask(TwoWheelrCapture8.this,
                imageUri, imageUri.getLastPathSegment(),
                ApplicationContext.PIN_NO, DateUtilities.getInstance()
                .imageDateTimeImage(), new SaveImageTask.SaveImageListener() {

            @Override
            public void saveCompleted(int saveResult, Uri imageResult) {
                // A 0 save result goes on to the claim question. Any other value leaves this
                // screen open.
                if (saveResult == 0) {
                    TwoWheelrCapture7.uploadImagesConfirmationMsg(TwoWheelrCapture8.this);
                }
            }
        }, ApplicationContext.CURRENT_IMGE_FOLDER, 8);
        task.execute();
    }

    /**
     * Same modal dialog as on TwoWheelrCapture7, but Yes reopens the camera here instead of
     * changing screens. The dialog cannot be cancelled, so one of the two buttons must be chosen.
     */
    private void showPreviousPolicyCopyMessage() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(TwoWheelrCapture8.this);
            builder.setMessage("Do you have a previous policy copy? If yes, then upload a photograph of the previous policy.");
            builder.setCancelable(false);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Repeats the tap handler's steps, so imageUri points to the new capture when
                    // the result arrives.
                    StringBuilder _path = new StringBuilder();
                    ImageUploadDialog.getInstance()
                            .launchCamera(TwoWheelrCapture8.this, _path, 8);
                    imageUri = Uri.parse(_path.toString());
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No goes to the claim question, which leads to the image review screen only
                    // if saved images exist for PIN_NO.
                    TwoWheelrCapture7.uploadImagesConfirmationMsg(TwoWheelrCapture8.this);
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String screenTitle() {
        // Sets the global screen title field to "Policy Copy" and returns it.
        ApplicationContext.CURRENT_SREEN_TITLE = "Policy Copy";
        return ApplicationContext.CURRENT_SREEN_TITLE;
    }
}
