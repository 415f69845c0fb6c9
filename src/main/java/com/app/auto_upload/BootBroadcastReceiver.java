/*
 * Runs on any broadcast it receives: when the image database holds at least one image, it tags the
 * intent with the boot flag and enqueues it on UploadDocBackgroundService.
 */
package com.app.auto_upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.generic.UploadDocBackgroundService;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (new ImageDatabase(context.getApplicationContext()).getImageCount() > 0) {
            intent.putExtra(InternetConnectionService.FLAG, InternetConnectionService.FLAG_BOOT);
            UploadDocBackgroundService.enqueueWork(context, intent);
        }
    }
}
