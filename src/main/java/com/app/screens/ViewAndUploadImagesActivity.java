/*
 * Shows the images stored in ImageDatabase for the current ApplicationContext.PIN_NO, grouped by
 * section heading, and lets the user start an upload. onCreate builds the adapter over
 * vehicleImagesList. onStart refills that list from the database, and onResume then refreshes the
 * count, the PIN text and the adapter, so the list is loaded before the adapter is told to redraw.
 * The static PIN_NO is the shared key for these lookups and is kept across process loss through
 * the instance state bundle. The upload path counts images, needs a connection, prunes images
 * whose DateUtilities.DateDiffrence age exceeds 10, then queues UploadDocBackgroundService and
 * opens the summary screen.
 */
package com.app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.adapters.HorizontalRecyclerAdapter;
import com.app.adapters.MandatoryImagesAdapter;
import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.generic.ApplicationContext;
import com.app.generic.UploadDocBackgroundService;
import com.app.ui_custom.BottomNavigationViewHelper;
import com.app.ui_custom.CustomAlertDailog;
import com.app.ui_custom.ImageViewerDialogFragment;
import com.app.util_custom.BitmapImageUtils;
import com.app.util_custom.ConnectionDetector;
import com.app.util_custom.DateUtilities;
import com.app.util_custom.ImageData;
import com.app.util_custom.ImageRowModel;
import com.bajajallianz.iinspect.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Serves as listener for both adapters: a tapped image opens a viewer dialog, while the
 * mandatory-item and deletion callbacks have empty bodies here.
 */
public class ViewAndUploadImagesActivity extends AppCompatActivity implements HorizontalRecyclerAdapter.ViewImages, MandatoryImagesAdapter.RecyclerItemClickListener {

    private TextView textview_image_count_value, textview_pin_no_veh_photos;

    private BottomNavigationView bottom_navigation_view_images;
    private ImageDatabase imageDatabase = null;

    private MandatoryImagesAdapter mandatoryImagesAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private RecyclerView recyclerview_veh_image;
    /**
     * Cleared and refilled in place and never reassigned, so the adapter built in onCreate keeps
     * holding the same list object that getImageListfromDatabase fills.
     */
    private ArrayList<ImageRowModel> vehicleImagesList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PIN_NO is static and lost with the process, so it is put back here, before the adapter
        // below and the list read in onStart use it.
        if (savedInstanceState != null && savedInstanceState.getString("i_pinNumber") != null) {
            ApplicationContext.PIN_NO = savedInstanceState.getString("i_pinNumber");
        }

        setContentView(R.layout.activity_view_and_upload_images);

        imageDatabase = new ImageDatabase(this);

        if (vehicleImagesList != null) {

            // The adapter is built over the still-empty list; onStart fills it and onResume calls
            // notifyDataSetChanged so the rows appear.
            mandatoryImagesAdapter = new MandatoryImagesAdapter(this, vehicleImagesList, this, this, ApplicationContext.PIN_NO);
        }

        textview_image_count_value = (TextView) findViewById(R.id.textview_image_count_value);
        // onResume sets the count again, so this first value is replaced each time the screen
        // comes to the front.
        textview_image_count_value.setText(String.valueOf(generateTotalImageCount()));

        textview_pin_no_veh_photos = (TextView) findViewById(R.id.textview_pin_no_veh_photos);
        if (ApplicationContext.PIN_NO != null)
            textview_pin_no_veh_photos.setText(ApplicationContext.PIN_NO);


        recyclerview_veh_image = (RecyclerView) findViewById(R.id.recyclerview_veh_image);
        mLayoutManager = new LinearLayoutManager(ViewAndUploadImagesActivity.this);
        recyclerview_veh_image.setLayoutManager(mLayoutManager);
        recyclerview_veh_image.setItemAnimator(new DefaultItemAnimator());
        recyclerview_veh_image.setAdapter(mandatoryImagesAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerview_veh_image, false);

        bottom_navigation_view_images = (BottomNavigationView) findViewById(R.id.bottom_navigation_view_images);

        BottomNavigationViewHelper.removeShiftMode(bottom_navigation_view_images);
        bottom_navigation_view_images.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        BitmapImageUtils.deleteEmptyFolders();
    }


    /**
     * Rebuilds vehicleImagesList as one ImageRowModel per distinct section heading among the
     * images stored for PIN_NO, in the order the headings first appear. Any exception is printed
     * and leaves the list as far as it got, so a failure midway shows only the sections built
     * before it.
     */
    private void getImageListfromDatabase() {
        try {
            if (this.vehicleImagesList != null && this.vehicleImagesList.size() > 0) {
                this.vehicleImagesList.clear();
            }

            ArrayList<ImageInfo> getAllImagesListArr = new ArrayList<>();
            ArrayList<String> getUniqueSectionNameArr = new ArrayList<>();
            getAllImagesListArr = imageDatabase.getAllImages(ApplicationContext.PIN_NO);

            ImageInfo imginfo = null;

            if (getAllImagesListArr != null && getAllImagesListArr.size() > 0) {

                for (int m = 0; m < getAllImagesListArr.size(); m++) {
                    getUniqueSectionNameArr.add(getAllImagesListArr.get(m).getSectionHeading());
                }

                if (getUniqueSectionNameArr.size() > 0) {
                    // Create a LinkedHashSet
                    java.util.Set<String> hashSet = new LinkedHashSet<String>();

                    // Add the ArrayList to the LinkedHashSet
                    hashSet.addAll(getUniqueSectionNameArr);

                    // Clear the ArrayList
                    getUniqueSectionNameArr.clear();

                    // Add back the de-duped items
                    getUniqueSectionNameArr.addAll(hashSet);
                }

                for (int k = 0; k < getUniqueSectionNameArr.size(); k++) {

                    ArrayList<ImageData> imageDataList = new ArrayList<>();
                    // Every image is rescanned for each heading, so n images under s headings cost
                    // n times s comparisons.
                    for (int i = 0; i < getAllImagesListArr.size(); i++) {

                        if (getAllImagesListArr.get(i).getSectionHeading().equalsIgnoreCase(getUniqueSectionNameArr.get(k))) {
                            imginfo = getAllImagesListArr.get(i);
                            imageDataList.add(new ImageData(imginfo.getThumbnail(), imginfo.get_fileName(), imginfo.get_fileName(), imginfo.get_imgByte()));
                        }
                    }

                    // imginfo still holds the last image matched for this heading, so the row's
                    // pin, file name, upload flag and coordinates come from that image, while
                    // imageDataList carries every image in the section.
                    vehicleImagesList.add(new ImageRowModel(imginfo.getSectionHeading(), imginfo.get_pinNo(), imginfo.get_fileName(), imginfo.get_imageUploaded(), imginfo.get_latitude(), imginfo.get_longitude(), imageDataList));
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs each time the screen becomes visible, so images added on another screen show up on
        // return; onResume follows and redraws.
        getImageListfromDatabase();
    }

    @Override
    protected void onResume() {
        super.onResume();


        textview_image_count_value.setText(String.valueOf(generateTotalImageCount()));

        if (ApplicationContext.PIN_NO != null && !ApplicationContext.PIN_NO.equals("")) {
            textview_pin_no_veh_photos.setText(ApplicationContext.PIN_NO);
        }

        if (mandatoryImagesAdapter != null) {
            mandatoryImagesAdapter.notifyDataSetChanged();

        }

    }

    public void viewPhotosBackClicked(View view) {


        onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back only leaves through this OK/Cancel dialog,
        // and OK goes to the home screen instead of the previous activity.
        CustomAlertDailog.getInstance().showMsg(this, "Do you want to leave this screen ?", new CustomAlertDailog.CustomAlertViewListener() {
            @Override
            public void onClick(View alertView) {


                CustomAlertDailog.getInstance().dismisDailog();
                goToHomeScreen(ViewAndUploadImagesActivity.this);


            }

        }, CustomAlertDailog.ALERT_OK_CANCEL);

    }

    /********************************** BOTTOM MENU CLICK ************************************/

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected; any other id returns false and
            // leaves the selection as it was.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    goToHomeScreen(ViewAndUploadImagesActivity.this);
                    return true;
                case R.id.navigation_upload:
                    uploadCaptruedImages();
                    return true;
            }
            return false;
        }
    };


    private int generateTotalImageCount() {
        int imageCount = 0;

        // Gives 0 while the database is not yet created; onCreate creates it before its first call
        // here.
        if (imageDatabase != null) {
            imageCount = imageDatabase.getClaimDocImageCount();
        }
        return imageCount;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // PIN_NO is static, so it is saved here and put back in onCreate, before onStart reads the
        // list, and again in onRestoreInstanceState.
        if (ApplicationContext.PIN_NO != null && !ApplicationContext.PIN_NO.equals("")) {
            outState.putString("i_pinNumber", ApplicationContext.PIN_NO);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.getString("i_pinNumber") != null) {
            ApplicationContext.PIN_NO = savedInstanceState.getString("i_pinNumber");
        }
    }


    /**
     * Starts OTPFillScreen in a new task that clears the back stack, with no history, and finishes
     * the caller. context must be an Activity, or the casts throw ClassCastException.
     */
    public static void goToHomeScreen(Context context) {
        // BreakBackAndClearAllActivitiesScreen
        Intent intent = new Intent(context, OTPFillScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        ((Activity) context).startActivity(intent);
        ((Activity) context).finish();
    }

    public void goToNextScreen(Context context) {
        // Opens ImageUploadSummaryActivity on top of this screen without finishing it.
        startActivity(new Intent(context, ImageUploadSummaryActivity.class));
    }

    @Override
    public void onMandatoryItemClick(String mandatoryHeader, ImageRowModel imageRowModel, int imageScreenType, int imageCount) {


    }

    @Override
    public void showImageDialog(final ImageData itemData) {
        if (itemData != null && itemData.get_imgByte() != null) {
            Bitmap bmp = BitmapFactory.decodeByteArray(itemData.get_imgByte(), 0, itemData.get_imgByte().length);
            // The keyboard is hidden first so it does not sit over the image viewer dialog.
            hideKeyboard(ViewAndUploadImagesActivity.this);
            ImageViewerDialogFragment imgViewer = ImageViewerDialogFragment.newInstance(this, "View Image", bmp);
            imgViewer.show(getSupportFragmentManager(), "dialog");

        } else {
            Toast.makeText(this, "Unable to display the image", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void imageDetetionEnabled(ArrayList<ImageData> imageData, String mandatoryHeader, ArrayList<Integer> delImageIndexArr, int typeAction, boolean enableDeleteIcon) {


    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            // With flags 0 the keyboard is hidden whether it was opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /********************************** IMAGE UPLOAD ************************************/

    public void uploadCaptruedImages() {
        // A new ImageDatabase replaces the field, and getAllImages is called here without the PIN
        // argument used in getImageListfromDatabase.
        imageDatabase = new ImageDatabase(ViewAndUploadImagesActivity.this);
        final int imagesTobeUpload = imageDatabase.getClaimDocImageCount();
        Toast.makeText(ViewAndUploadImagesActivity.this, "Total :" + imagesTobeUpload + " File To Be Uploaded.", Toast.LENGTH_SHORT).show();

        // The total toast shows even at 0, followed by the longer "Please capture images" toast.
        if (imagesTobeUpload > 0) {

            final ArrayList<ImageInfo> imgList = imageDatabase.getAllImages();


            // Without a connection nothing is pruned or queued; only the connection message
            // appears.
            if (ConnectionDetector.getInstance().isInternetConnAvailable(ViewAndUploadImagesActivity.this)) {

                // The upload is queued inside the callback, so it starts only after pruning and,
                // when images were pruned, only after the user confirms the alert.
                deleteOldImagesGreaterThanTenDays(imgList, new Runnable() {
                    @Override
                    public void run() {

                        Intent mServiceIntent = new Intent(ViewAndUploadImagesActivity.this, UploadDocBackgroundService.class);
                        mServiceIntent.putExtra("FLAG", "ACTIVITY");

                        UploadDocBackgroundService.enqueueWork(ViewAndUploadImagesActivity.this, mServiceIntent);
                        // The summary screen opens right after queuing, without waiting for the
                        // background upload to finish.
                        goToNextScreen(ViewAndUploadImagesActivity.this);
                    }
                });
            } else {
                Toast.makeText(ViewAndUploadImagesActivity.this, ConnectionDetector.INTERNET_CONN_REQD, Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(ViewAndUploadImagesActivity.this, "Please capture images ", Toast.LENGTH_LONG).show();
        }

    }

    /*this method will delete all the images captured older than 10 days*/
    private void deleteOldImagesGreaterThanTenDays(final ArrayList<ImageInfo> imgList, final Runnable callback) {
        // Removes old images from imgList, records their PINs, calls deleteAllImg for each
        // recorded PIN, and then runs callback either at once or from an alert's OK button.
        // Exceptions outside the per-image parse are printed and the callback does not run.
        try {
            HashMap<String, String> imagesGreater10Days = new HashMap<>();
            //to remove the images from the arraylist if the captured date is older than 10 days
            for (Iterator<ImageInfo> i = imgList.iterator(); i.hasNext(); ) {
                try {
                    ImageInfo anImage = i.next();
                    // The capture time is read from extCol3 and must match the pattern
                    // ddMMyyyy-hh.mm.ss; a value that fails to parse throws ParseException, so
                    // that image is skipped and stays in imgList.
                    String capturedDate = anImage.get_extCol3();
                    //to get the current date
                    Calendar c = Calendar.getInstance();
                    Date currentDate = c.getTime();
                    SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy-hh.mm.ss");
                    df.format(currentDate);
                    Date captureDate = df.parse(capturedDate);
                    long diffDays = DateUtilities.DateDiffrence(captureDate, currentDate);
                    // For example, an image for which DateDiffrence returns 12 is removed, while
                    // one that returns 10 is kept.
                    if (diffDays > 10) {
                        // Keyed by PIN, so many old images under one PIN leave a single entry and
                        // a single deleteAllImg call.
                        imagesGreater10Days.put(anImage.get_pinNo(), anImage.get_pinNo());
                        i.remove();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            StringBuffer sbPinNo = new StringBuffer();

            for (java.util.Map.Entry<String, String> entry : imagesGreater10Days.entrySet()) {
                sbPinNo.append(entry.getKey());
                sbPinNo.append(", ");
                //deleting the images from database specific to pinno
                ImageDatabase pinImageDatabase = new ImageDatabase(ViewAndUploadImagesActivity.this);
                pinImageDatabase.deleteAllImg(entry.getKey());
            }
            if (imagesGreater10Days.entrySet().size() > 0) {
                // Each PIN is followed by ", " in HashMap iteration order, so PINs A and B give
                // "Images for the pin no: A, B, would not be uploaded…", the trailing comma and
                // space running straight into the rest of the text.
                CustomAlertDailog.getInstance().showMsg(this, "Images for the pin no: " + sbPinNo.toString() + "would not be uploaded since these images are older.", new CustomAlertDailog.CustomAlertViewListener() {
                    @Override
                    public void onClick(View alertView) {
                        CustomAlertDailog.getInstance().dismisDailog();
                        //if total images captured greated than 10 days we remove and upload rest of the images
                        if (imgList.size() > 0) {
                            callback.run();
                        } else {
                            Toast.makeText(ViewAndUploadImagesActivity.this, "No image to upload", Toast.LENGTH_LONG).show();

                        }
                    }

                }, CustomAlertDailog.ALERT_OK);

            } else {
                callback.run();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
