/*
 * Schedules repeated checks for stored images waiting to upload, and passes work on to
 * UploadDocBackgroundService. startService picks the mechanism by platform version. Below Android
 * O it sets an inexact repeating wakeup alarm that fires InternetConnectionAlarmReceiver about
 * every minute. From O onward it schedules a persisted periodic job that runs MyJobService every
 * fifteen minutes once a network is available. cancelAlarm only removes the alarm. onHandleWork
 * queues an upload only when a network is connected and claim-document images exist.
 */
package com.app.auto_upload;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.app_specific.image_upload.ImageUploader;
import com.app.generic.UploadDocBackgroundService;

import java.util.ArrayList;
import java.util.List;

public class InternetConnectionService extends JobIntentService {
    public static final int JOB_ID = 101;

    /**
     * Intent extra key whose values are the FLAG_ constants below; the receivers and MyJobService
     * write it and onHandleWork reads it.
     */
    public static final String FLAG = "FLAG";
    public static final String FLAG_BOOT = "BOOT";
    public static final String FLAG_ACTIVITY = "ACTIVITY";
    public static final String FLAG_CONNECTION_CHANGE = "CONNECTION_CHANGE";

    private Runnable noImageCallback = new Runnable() {
        @Override
        public void run() {

        }
    };

    private ImageUploader.IUploadObserver observer = new ImageUploader.IUploadObserver() {
        @Override
        public void uploaded(ImageInfo imageInfo) {

        }
    };

    /**
     * The flag is attached to the alarm intent only when non-null, and the job path does not use
     * it.
     */
    public static void startService(final Context context, String flagServiceCall) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                Intent i = new Intent(context.getApplicationContext(), InternetConnectionAlarmReceiver.class);

                if (flagServiceCall != null) {
                    i.putExtra(FLAG, flagServiceCall);
                }
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so repeated calls keep one alarm carrying the latest flag.
                PendingIntent pi = PendingIntent.getBroadcast(context, InternetConnectionAlarmReceiver.REQUEST_CODE, i,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager al = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                long triggerTime = System.currentTimeMillis();
                // First delivery is due now, then about every 60000 ms (1000*60*1); since the
                // alarm is inexact, the system may batch or shift deliveries.
                al.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, (1000 * 60 * 1), pi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ComponentName serviceName = new ComponentName(context, MyJobService.class);
            // Scheduling again with the same job ID replaces the existing job instead of adding a
            // second one.
            JobInfo.Builder builder = new JobInfo.Builder(3243, serviceName);
            //15 mins = 900000
            builder.setPeriodic(1000 * 60 * 15);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            // A persisted job survives reboots, which requires the RECEIVE_BOOT_COMPLETED
            // permission.
            builder.setPersisted(true);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        }

    }

    /**
     * Rebuilds an intent for the same receiver class and request code as startService; extras are
     * ignored when matching, so AlarmManager.cancel finds the scheduled alarm.
     */
    public static void cancelAlarm(Context context) {
        try {
            Intent intent = new Intent(context.getApplicationContext(), InternetConnectionAlarmReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(context, InternetConnectionAlarmReceiver.REQUEST_CODE,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
            alarmManager.cancel(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Submits the work to UploadDocBackgroundService under this class's JOB_ID, not to this class.
     */
    public static void enqueueWork(Context context, Intent work) {
        UploadDocBackgroundService.enqueueWork(context, UploadDocBackgroundService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.v("ConnectionService", "Running");
        String serviceFlag = intent.getStringExtra(FLAG);
        if (serviceFlag != null && serviceFlag.equals(InternetConnectionService.FLAG_BOOT)) {
        } else if (serviceFlag != null) {
            if (serviceFlag.equals(InternetConnectionService.FLAG_ACTIVITY)) {
            }
        }

        // Without a CONNECTED network, or with zero claim-document images, the work ends without
        // queuing anything.
        if (isNetworkConnected(getApplicationContext())) {
            ImageDatabase imageDatabase = new ImageDatabase(getApplicationContext());
            int claimDocCount = imageDatabase.getClaimDocImageCount();
            if (claimDocCount > 0) {

                Intent i = new Intent(getApplicationContext(), UploadDocBackgroundService.class);
                i.putExtra(FLAG, FLAG_ACTIVITY);
                UploadDocBackgroundService.enqueueWork(getApplicationContext(), i);
            }

        }
    }

    /**
     * Returns true when a running process name equals the package name; any exception, such as
     * from a null process list, gives false.
     */
    private boolean isAppRunning(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (int i = 0; i < procInfos.size(); i++) {
                if (procInfos.get(i).processName.equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("*Exception", "isAppRunning");
        }
        return false;
    }

    /**
     * Returns true at the first network in the CONNECTED state; a missing ConnectivityManager, an
     * empty array or any exception gives false.
     */
    private boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            {
                NetworkInfo[] netInfoArr = connectivityManager.getAllNetworkInfo();
                for (NetworkInfo netInfo : netInfoArr) {
                    if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("*Exception", "isNetworkConnected");
        }
        return false;
    }

    /**
     * Uploads every stored image through ImageUploader with this service's observer and callback;
     * a null or empty list only logs a count of 0.
     */
    private void callForImageUpload(Context context) {
        ImageDatabase imageDatabase = new ImageDatabase(context);
        ArrayList<ImageInfo> imageInfoArrayList = imageDatabase.getAllImages();
        if (imageInfoArrayList != null && imageInfoArrayList.size() > 0) {
            ImageUploader imageUploader = new ImageUploader(context);
            imageUploader.setObserver(observer);
            imageUploader.upload(imageInfoArrayList, noImageCallback);
        } else {
            Log.v("No_of_Images : ", "0");
        }
    }

}
