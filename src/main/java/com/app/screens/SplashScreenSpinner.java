/*
 * Shows a full-screen splash image that matches the screen orientation, then decides where the
 * user goes next. On creation it asks ForceUpdateChecker whether an update is needed, with this
 * activity as the listener, and it also seeds and refreshes Firebase Remote Config defaults. In
 * this class, only the listener callback onUpdateNeeded leads onward. A forced update first shows
 * a dialog, and both the dialog's "Remind Me Later" path and the non-forced path turn away rooted
 * devices through RootShell. proceedForApplication then opens either the disclaimer screen or the
 * OTP screen, based on a stored flag, and finishes the splash.
 */
package com.app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;

import com.app.generic.ForceUpdateChecker;
import com.app.ui_custom.AlertView;
import com.app.util_custom.Functionalities;
import com.app.util_custom.database.DataBaseManager;
import com.bajajallianz.iinspect.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.stericson.RootShell.RootShell;

import java.util.HashMap;
import java.util.Map;

public class SplashScreenSpinner extends Activity implements ForceUpdateChecker.OnUpdateNeededListener {
    /**
     * Orientation the splash bitmap was last loaded for. The starting value -1 matches no
     * Configuration orientation constant, so the first setsplashImage call always loads an image.
     */
    private int imgRotation = -1;
    private ImageView img;
    public static final int MSG_AUTHENTICATE = 0;
    public static final int MSG_VERSION_UPDATE = 1;
    /**
     * DataBaseManager key that proceedForApplication reads. A null or empty value there means the
     * disclaimer has not been shown yet.
     */
    public static final String DB_DISCLAIMER_KEY="DBdisclaimerShown";
    public static final String DB_IMEI_KEY="DBdeviceIMEI";
    public static final String DB_SMS_KEY="DBsmsSent";

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is added, because the platform rejects window features
        // requested after content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout stddLinearLayout = new LinearLayout(this);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams();
        // The layout is built in code. A vertical LinearLayout that fills the window holds one
        // ImageView. FIT_XY stretches the splash bitmap to fill the screen whatever its aspect
        // ratio.
        params.width = TableLayout.LayoutParams.FILL_PARENT;
        params.height = TableLayout.LayoutParams.FILL_PARENT;
        stddLinearLayout.setLayoutParams(params);
        stddLinearLayout.setOrientation(LinearLayout.VERTICAL);
        TableLayout.LayoutParams params1 = new TableLayout.LayoutParams();
        params1.width = TableLayout.LayoutParams.FILL_PARENT;
        params1.height = TableLayout.LayoutParams.FILL_PARENT;
        img = new ImageView(this);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        stddLinearLayout.addView(img, params1);
        // Runs after img is assigned, because setsplashImage does nothing while img is null.
        setsplashImage();
        addContentView(stddLinearLayout, params1);
        // Registers this activity as the listener. ForceUpdateChecker's decision arrives in
        // onUpdateNeeded, and navigation continues from there.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        checkLatestVersion();

    }

    private void checkLatestVersion() {
        // Sets Remote Config defaults for the three force_update keys.
        // force_update_current_version takes the installed version name, so these values apply
        // until a fetch is activated.
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String versionName = "";
        final Map<String, Object> defaults = new HashMap<>();
        try {
            // If the package lookup fails, versionName stays the empty string, and that string is
            // stored as the default.
            versionName = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        defaults.put("force_update_required", true);
        defaults.put("force_update_current_version", versionName);
        defaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.bajajallianz.iinspect&hl=en");
        firebaseRemoteConfig.setDefaults(defaults);
        // With a 60-second cache expiration, a fetch made within a minute of a previous successful
        // one can be answered from the cache instead of the server.
        final long cacheExpiration = 60; //in secs
        firebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Fetched values replace the active ones only after activateFetched. A
                            // failed fetch leaves the defaults, or values activated earlier, in
                            // effect.
                            firebaseRemoteConfig.activateFetched();
                        }
                    }
                });
    }

    @Override
    public void onUpdateNeeded(final String updateUrl, boolean isConfirmForced) {
        // A forced update shows the dialog before anything else. Otherwise the root check runs
        // straight away.
        if (isConfirmForced) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("New version available")
                    .setMessage("Please update the app to a newer version with a few minor updates to make " + getString(R.string.app_name) + " better than before..!")
                    .setPositiveButton("Download",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only opens the store. The dialog closes, and this button
                                    // does not move the app on to the next screen.
                                    redirectStore(updateUrl);
                                }
                            }).setNegativeButton("Remind Me Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // If RootShell finds root access, the app stops here: the message's OK
                            // button finishes this activity instead of proceeding.
                            if (!RootShell.isRootAvailable()) {
                                proceedForApplication();
                            } else {
                                AlertView alertView = AlertView.getInstance();
                                alertView.showMsg(SplashScreenSpinner.this, getString(R.string.app_name) + " will not work on Rooted device.",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }, AlertView.ALERT_OK);
                            }
                        }
                    })
                    .create();

            dialog.show();
        } else {
            // Same root check as the dialog's "Remind Me Later" path, so both calls to
            // proceedForApplication sit behind it.
            if (!RootShell.isRootAvailable()) {
                proceedForApplication();
            } else {
                AlertView alertView = AlertView.getInstance();
                alertView.showMsg(this, getString(R.string.app_name) + " will not work on Rooted device.",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, AlertView.ALERT_OK);
            }
        }
    }

    private void proceedForApplication() {
        //First Check info. filled or not
        String infoFilledPreviously = DataBaseManager.getInstance(SplashScreenSpinner.this).getData(DB_DISCLAIMER_KEY);
        DataBaseManager.getInstance(SplashScreenSpinner.this).getData("info_given");
        // Any non-empty stored value counts as the disclaimer having been seen. A missing key or
        // "" sends the user to DisclaimerScreen.
        if (infoFilledPreviously == null || infoFilledPreviously.equals("")) {
            Functionalities.getInstance().launchScreen(SplashScreenSpinner.this, DisclaimerScreen.class);
            finish();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setClass makes this an explicit intent to OTPFillScreen regardless of the
            // ACTION_VIEW action. CLEAR_TOP closes any activities above an existing OTPFillScreen
            // in the task. Both branches call finish, so the splash does not stay on the back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(SplashScreenSpinner.this, OTPFillScreen.class);
            startActivity(intent);
            finish();
        }
    }
    private void redirectStore(String updateUrl) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
            // NEW_TASK opens the store URL in its own task. Any failure to start it, such as no
            // app handling the URL, is caught and only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles configuration changes itself. It swaps the bitmap
        // for the new orientation without rebuilding the layout.
        setsplashImage();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setsplashImage() {
        if (img != null) {
            final int oriantation = getResources().getConfiguration().orientation;
            // Example: with imgRotation at -1, portrait (1) loads the portrait bitmap and stores
            // 1. Rotating to landscape (2) loads the landscape bitmap. A repeat call with the same
            // orientation changes nothing. An orientation that is neither value leaves the image
            // as it is but is still recorded.
            if (oriantation != imgRotation) {
                if (oriantation == Configuration.ORIENTATION_LANDSCAPE) {
                    img.setImageResource(R.mipmap.splash_screen_welcome_landscape);
                } else if (oriantation == Configuration.ORIENTATION_PORTRAIT) {
                    img.setImageResource(R.mipmap.splash_screen_welcome_portrait);
                }
                imgRotation = oriantation;
            }
        }
    }
}
