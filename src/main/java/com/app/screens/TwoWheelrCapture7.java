/*
 * Captures a photo of the vehicle registration book and then asks whether a previous policy copy
 * exists. Yes leads to TwoWheelrCapture8, and No goes to a confirmation that opens the image
 * review screen. As on the other capture screens, a tap stores the camera path in the inherited
 * imageUri field, and onActivityResult passes it to uploadImage. A successful save, reported as 0,
 * shows the policy-copy dialog. The static helpers uploadImagesConfirmationMsg and uploadImages
 * are shared with TwoWheelrCapture8. The static uploadLocation and goToHomeScreen helpers work
 * from any Context, so they can be called from other screens.
 */
package com.app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.app_specific.image_upload.ImageUploadDialog;
import com.app.app_specific.image_upload.SaveImageTask;
import com.app.generic.ApplicationContext;
import com.app.generic.GeneralScreen;
import com.app.ui_custom.AlertView;
import com.app.ui_custom.CreateComponents;
import com.app.util_custom.DateUtilities;
import com.app.util_custom.Functionalities;
import com.app.web_service_specific_xmls.PinLatitudeLongitudeXML;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

public class TwoWheelrCapture7 extends GeneralScreen {


    private ImageView img;


    @Override
    protected View subOnCreate() {

        //this is top level linear layout
        LinearLayout baseLayout = CreateComponents.getInstance()
                .getStandardLinearLayout(this);
        LinearLayout secondlay = CreateComponents.getInstance()
                .getStandardLinearLayout(this);

        img = CreateComponents.getInstance().getStandardImageView(
                R.mipmap.rcbook, this);



        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StringBuilder _path = new StringBuilder();
                // The value 7 is passed both here and to SaveImageTask, tying the capture to this
                // screen. imageUri is filled from the builder as soon as launchCamera returns.
                ImageUploadDialog.getInstance()
                        .launchCamera(TwoWheelrCapture7.this, _path, 7);
                imageUri = Uri.parse(_path.toString());

            }
        });

        TextView infoMsg = CreateComponents.getInstance()
                .getStandardTextView("", TwoWheelrCapture7.this);

        infoMsg.setTextSize(25);
        infoMsg.setTextColor(getResources().getColor(R.color.red_new));

        infoMsg.setText(Html
                .fromHtml("<html><body>"
                        + "Note: Take a picture of your vehicle's registration book/ certificate vehicle details <b>as shown in the picture.</b> Ensure that the text in the image is clear."
                        + "</body></html>"));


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
                .getStandardScrollViewVertical(TwoWheelrCapture7.this);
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
        // A RESULT_OK camera capture triggers the save. Any other result code goes to the default
        // branch instead.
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
                // In the default branch, request code 121 calls the single-argument uploadLocation
                // with the application context. Other request codes are ignored.
                if (requestCode == 121) {//for location
                    uploadLocation(getApplicationContext());
                }
        }
    }


    private void uploadImage(Uri imageUri) {
        SaveImageTask task = new SaveImageTask(TwoWheelrCapture7.this,
                imageUri, imageUri.getLastPathSegment(),
                ApplicationContext.PIN_NO, DateUtilities.getInstance()
                .imageDateTimeImage(), new SaveImageTask.SaveImageListener() {

            @Override
            public void saveCompleted(int saveResult, Uri imageResult) {
                // On a 0 result the policy-copy question is shown; any other value leaves this
                // screen as it is.
                if (saveResult == 0) {
                    showPreviousPolicyCopyMessage();
                }
            }
        }, ApplicationContext.CURRENT_IMGE_FOLDER, 7);
        task.execute();
    }

    /**
     * Builds a modal Yes/No dialog. Any exception while building or showing it is printed, and no
     * dialog appears.
     */
    private void showPreviousPolicyCopyMessage() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(TwoWheelrCapture7.this);
            builder.setMessage("Do you have a previous policy copy? If yes, then upload a photograph of the previous policy.");
            // With cancelling turned off, back or an outside tap cannot dismiss the dialog, so the
            // user must choose Yes or No.
            builder.setCancelable(false);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Yes moves on to the policy-copy capture screen.
                    Functionalities.getInstance().launchScreen(TwoWheelrCapture7.this, TwoWheelrCapture8.class);
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No skips the policy photo and goes straight to the claim question.
                    uploadImagesConfirmationMsg(TwoWheelrCapture7.this);
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean SAVE_IMAGES;

    /**
     * Builds one listener per button label, in the same order as the labels array passed to
     * AlertView, so the first listener serves Yes and the second serves No. Both listeners call
     * uploadImages with the captured context. The context therefore has to remain usable until a
     * button is pressed.
     */
    public static void uploadImagesConfirmationMsg(final Context context) {
        ArrayList<DialogInterface.OnClickListener> lst = new ArrayList<DialogInterface.OnClickListener>();
        lst.add(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadImages(context);
            }
        });

        lst.add(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadImages(context);
            }
        });

        AlertView.getInstance().showMsg(context,
                "Do you have any claim on your vehicle in previous year policy? ",
                new String[]{"Yes", "No"}, lst);

    }


    public static void uploadImages(Context context) {
        ImageDatabase database = new ImageDatabase(context);
        // Reads every stored image saved under the current PIN_NO from ImageDatabase.
        ArrayList<ImageInfo> allImages = database.getAllImages(ApplicationContext.PIN_NO);

        // A null or empty list returns without opening the review screen, so nothing happens when
        // no photos were saved.
        if (allImages == null || allImages.size() == 0) {
            return;
        }

        Functionalities.getInstance().launchScreen(context, ViewAndUploadImagesActivity.class);

    }

    /**
     * Passed to each PinLatitudeLongitudeXML request. Both callback bodies are empty, so a
     * finished upload triggers no further action here.
     */
    private static PinLatitudeLongitudeXML.IOnUpload onUploadListener = new PinLatitudeLongitudeXML.IOnUpload() {


        @Override
        public void onUpload(Context context) {

        }

        @Override
        public void onUpload(Context context, String pinNo, String latitude, String longitude) {

        }
    };

    public static void uploadLocation(Context context) {
    }




    public static void uploadLocation(final Context context, final String latitude,
                                      final String longitude) {

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The request is then built 100 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Concatenation with an empty string turns a null coordinate into the text "null"
                // instead of throwing.
                new PinLatitudeLongitudeXML(context, ApplicationContext.PIN_NO, ""
                        + latitude, "" + longitude, onUploadListener);
            }
        }, 100);
    }

    /**
     * Opens OTPFillScreen as the root of a cleared task. NO_HISTORY keeps it out of the back stack
     * once the user leaves it. The context is cast to Activity, so a non-Activity context throws
     * ClassCastException before the finish call runs.
     */
    public static void goToHomeScreen(Context context) {
        Intent i = new Intent(context, OTPFillScreen.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        ((Activity) context).startActivity(i);
        ((Activity) context).finish();
    }


    @Override
    protected String screenTitle() {
        // Stores the title in the shared static field and returns it.
        ApplicationContext.CURRENT_SREEN_TITLE = "RC Card /RC Book";
        return ApplicationContext.CURRENT_SREEN_TITLE;
    }
}
