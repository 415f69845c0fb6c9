/*
 * Receives the repeating alarm set by InternetConnectionService.startService and, if any images
 * are stored, enqueues the same intent on UploadDocBackgroundService, overwriting any flag it
 * carried with the boot flag.
 */
package com.app.auto_upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.generic.UploadDocBackgroundService;

public class InternetConnectionAlarmReceiver extends BroadcastReceiver {
    public static final String ALARM_ACTION = "com.bajajallianz.pingeneration.auto_upload.InternetConnectionAlarmReceiver";
    /**
     * Used by both startService and cancelAlarm, so the cancel call matches the scheduled
     * PendingIntent.
     */
    public static final int REQUEST_CODE = 32;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (new ImageDatabase(context.getApplicationContext()).getImageCount() > 0) {
            intent.putExtra(InternetConnectionService.FLAG, InternetConnectionService.FLAG_BOOT);
            UploadDocBackgroundService.enqueueWork(context, intent);
        }

    }
}
