/*
 * Hosts the image upload summary layout with a bottom navigation bar and sends every exit from the
 * screen to OTPFillScreen as a fresh task. The back key, the back-button handler and the home
 * navigation item all end in goToHomeScreen, and the two back paths ask for confirmation first.
 */
package com.app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.ui_custom.BottomNavigationViewHelper;
import com.app.ui_custom.CustomAlertDailog;
import com.bajajallianz.iinspect.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ImageUploadSummaryActivity extends AppCompatActivity {

    BottomNavigationView bottom_navigation_view_images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload_summary);

        bottom_navigation_view_images = (BottomNavigationView) findViewById(R.id.bottom_navigation_upload_images);
        BottomNavigationViewHelper.removeShiftMode(bottom_navigation_view_images);
        bottom_navigation_view_images.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Only the home item is handled, returning true to mark it selected. Any other item
            // returns false and is left unselected.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    goToHomeScreen(ImageUploadSummaryActivity.this);
                    return true;
            }
            return false;
        }
    };

    /**
     * Takes a View so it can serve as a click handler, and goes through the same confirmation as
     * the back key.
     */
    public void uploadPhotosBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        CustomAlertDailog.getInstance().showMsg(this, "Do you want to leave this screen ?", new CustomAlertDailog.CustomAlertViewListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating so it is not left open over the
                // finishing activity.
                CustomAlertDailog.getInstance().dismisDailog();
                goToHomeScreen(ImageUploadSummaryActivity.this);
            }
        },CustomAlertDailog.ALERT_OK_CANCEL);
    }

    /**
     * Clears the existing task and starts OTPFillScreen in a new one with no history, then
     * finishes the caller. The context must be an Activity, because it is cast to one.
     */
    public static void goToHomeScreen(Context context) {
        Intent homeIntent=new Intent(context,OTPFillScreen.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        ((Activity)context).startActivity(homeIntent);
        ((Activity)context).finish();
    }
}
