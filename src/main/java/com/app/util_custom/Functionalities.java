/*
 * Groups unrelated helpers behind one shared instance: starting activities, splitting strings,
 * sending an SMS with sent and delivery callbacks, and fetching and opening PDFs from an
 * external-storage folder. It also covers chunked console logging, display size, boolean flags in
 * SharedPreferences, drawable and grid helpers, guarded dialog dismissal and two-digit year
 * labels. The helpers share no state beyond the two spacing fields that generateGridView reads, so
 * they can be called in any order.
 */
package com.app.util_custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.GridView;

import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.web_service.URLDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class consists required functions
 */

@SuppressLint("NewApi")
public class Functionalities {
    private static Functionalities instance = new Functionalities();
    /**
     * Pixel gaps between grid cells, applied as given with no density conversion.
     */
    private int spacingHorizontle = 8;
    private int spacingVertical = 8;

    private Functionalities() {

    }

    public static Functionalities getInstance() {
        return instance;
    }

    /**
     * Returns false instead of throwing when the start fails, e.g. for an activity absent from the
     * manifest. CLEAR_TOP brings an existing instance of cls forward and closes the activities
     * above it.
     */
    public boolean launchScreen(Context ctx, Class<?> cls) {
        boolean isSuccess = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(ctx, cls);
            ctx.startActivity(intent);
        } catch (Exception e) {
            System.out.println("### Error Launch Screen: " + cls.getName());
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Same contract for an intent the caller builds; the log names the caller's context class, not
     * the target.
     */
    public boolean launchScreen(Context ctx, Intent intent) {
        boolean isSuccess = true;
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            System.out.println("### Error Launch Screen: " + ctx.getClass().getName());
            e.printStackTrace();
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Splits str on every occurrence of delim and keeps empty pieces. With ",", "a,,b" becomes
     * ",a,,b" and yields "a", "", "b"; "a," yields "a", ""; an empty str yields an empty array.
     */
    public String[] distinguishElements(String str, String delim) {
        String[] arrElements = null;
        ArrayList<String> arrElementsList = new ArrayList<String>();
        int delimLen = delim.length();
        try {
            // Prepending the delimiter means every element follows one delimiter, so each pass can
            // drop the first delimLen characters.
            if (str.length() > 0)
                if (!str.substring(0, delimLen).equals(delim))
                    str = delim + str;
        } catch (Exception e) {
        }
        while (str.length() != 0) {
            String temp = str.substring(delimLen, str.length());
            int nIndex = temp.indexOf(delim);
            if (nIndex < 0)
                nIndex = temp.length();
            String element = "";
            try {
                element = temp.substring(0, nIndex);
            } catch (Exception e) {
                System.out.println("### Error in spliting string: " + temp);
            }
            arrElementsList.add(element);
            // The remainder starts at the next delimiter, or is empty after the last element,
            // which ends the loop.
            str = temp.substring(nIndex, temp.length());
        }
        arrElements = new String[arrElementsList.size()];
        for (int i = 0; i < arrElements.length; i++) {
            arrElements[i] = arrElementsList.get(i);
        }
        return arrElements;
    }


    /**
     * Sends one text message and reports through listener: SMS_SENT or SMS_FAIL once the send
     * result is known, then SMS_DELIVERED or SMS_FAIL when a delivery report arrives. Result codes
     * not listed in the switches produce no callback.
     */
    public void sendSMS(final Context ctx, final SMSsentResponse listener, final String number, final String message) {
        String SENT = "SMS_SENT";
        String DELIVERED = "SMS_DELIVERED";
        PendingIntent sentPI = PendingIntent.getBroadcast(ctx, 0,
                new Intent(SENT), 0);
        // Each receiver hears this one message: it is unregistered after its report, and the
        // delivery receiver also when the message was not sent, as no delivery report follows.
        final BroadcastReceiver[] deliveredReceiver = new BroadcastReceiver[1];
        ctx.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ctx.unregisterReceiver(this);
                if (getResultCode() != Activity.RESULT_OK)
                    ctx.unregisterReceiver(deliveredReceiver[0]);
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        listener.smsResponseReceived(number, message, SMSsentResponse.SMS_SENT);
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        listener.smsResponseReceived(number, message, SMSsentResponse.SMS_FAIL);
                        break;
                }
            }
        }, new IntentFilter(SENT));

        //---when the SMS has been delivered---
        PendingIntent deliveredPI = PendingIntent.getBroadcast(ctx, 0,
                new Intent(DELIVERED), 0);
        // Stored in the array so that the sent receiver, created first, can unregister this one
        // after a failed send.
        ctx.registerReceiver(deliveredReceiver[0] = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ctx.unregisterReceiver(this);
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        listener.smsResponseReceived(number, message, SMSsentResponse.SMS_DELIVERED);
                        break;
                    case Activity.RESULT_CANCELED:
                        listener.smsResponseReceived(number, message, SMSsentResponse.SMS_FAIL);
                        break;
                }
            }
        }, new IntentFilter(DELIVERED));

        // Both receivers are registered before this call, so no report can arrive before a
        // receiver is listening.
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(number, null, message, sentPI, deliveredPI);
    }

    public interface SMSsentResponse {
        /*
         * This interface methods calls after SMS
		 * transaction is completed (i.e After SMS is
		 * sent/not sent)
		 */
        String SMS_SENT = "SMS Sent";
        String SMS_FAIL = "SMS Not Sent";
        String SMS_DELIVERED = "SMS Delivered";

        public void smsResponseReceived(String number, String message, String status);
    }

    /**
     * ctx is not used; the path is the root of primary external storage plus a fixed folder name.
     */
    public String getAppDirectoryPath(Context ctx) {
        File sdCard = Environment.getExternalStorageDirectory();
        return sdCard + "/I-Inspect";
    }

    /**
     * Shows a progress dialog and downloads request into a file named appData in the app folder,
     * deleting any earlier one first. It then opens fileName from the same folder as a PDF. An
     * exception thrown there shows the connection message, and finally dismisses the progress
     * dialog in every case.
     */
    public boolean launchPDF(Context ctx, String request, String fileName) {
        boolean isAvail = false;
        File file = new File(getAppDirectoryPath(ctx));
        if (!file.exists()) {
            file.mkdirs();
        }
        File appDataFile = new File(file, "appData");
        if (appDataFile.exists()) {
            appDataFile.delete();
        }
        System.out.println(">>> Functionalities: Request Download URL: " + request);
        AlertProgress.getInstance().showProgressDialog(ctx, null);
        // The alert helper gets the context here because the catch below uses the showMsg variant
        // that takes none.
        AlertView.getInstance().initializeContext(ctx);
        try {
            URLDownloader downloader = new URLDownloader();
            downloader.DownloadFile(request, appDataFile);
            launchPDF(ctx, fileName);
        } catch (Exception e) {
            AlertView.getInstance().showMsg("Oops! Could not load content. Please check your connection and refresh.", null, AlertView.ALERT_OK);
        } finally {
            AlertProgress.getInstance().dismissProgressDialog();
            System.gc();
        }
        return isAvail;
    }

    /**
     * Returns true once a viewer is started, and false when startActivity throws, e.g. when no app
     * handles PDFs. A null name shows a message and also returns false; the URI is a plain file
     * URI.
     */
    public boolean launchPDF(Context ctx, String fileName) {
        if (fileName != null) {
            String fullPath = getAppDirectoryPath(ctx) + "/" + fileName;
            try {
                File file = new File(fullPath);
                Uri path = Uri.fromFile(file);
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                objIntent.setDataAndType(path, "application/pdf");
                ctx.startActivity(objIntent);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            AlertView.getInstance().showMsg(ctx, "File Not Found.", null, AlertView.ALERT_OK);
        }
        return false;
    }

    /**
     * Prints the text as console lines of at most 2000 characters; e.g. 4500 characters print as
     * 2000, 2000 and 500, and an empty message prints nothing.
     */
    public void printLog(String tag, String message) {
        while (message.length() > 0) {
            if (message.length() > 2000) {
                System.out.println(tag + ": " + message.substring(0, 2000));
                message = message.substring(2000, message.length());
            } else {
                System.out.println(tag + ": " + message);
                message = "";
            }
        }
    }

    /**
     * Values are pixels from the application resources' display metrics, logged on each call.
     */
    public int getDeviceWidth(Context ctx) {
        int width = ctx.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        Log.i(">>>", "Device Width: " + width);
        return width;
    }

    public int getDeviceHeight(Context ctx) {
        Log.i(">>>", "Device Height: " + ctx.getApplicationContext().getResources().getDisplayMetrics().heightPixels);
        return ctx.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Only ever stores true; a missing key is what stands for false, through removeBooleanInSP and
     * getBooleanFromSP.
     */
    public void storeBooleanInSP(Context ctx, String fileName, String key) {
        try {
            SharedPreferences mPrefs = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.putBoolean(key, true);
            // commit writes synchronously on the calling thread.
            ed.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeBooleanInSP(Context ctx, String fileName, String key) {
        try {
            SharedPreferences mPrefs = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = mPrefs.edit();
            ed.remove(key);
            ed.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBooleanFromSP(Context ctx, String fileName, String key) {
        boolean isFound = false;
        try {
            SharedPreferences mPrefs = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            // A missing key and a read error both give false.
            isFound = mPrefs.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFound;
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is drawn at its intrinsic
     * size into a new ARGB_8888 bitmap. A drawable with no intrinsic size reports -1, and
     * createBitmap throws for sizes that are not positive.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; otherwise the drawable paints into its earlier bounds,
        // which start out empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @param ctx(Context)
     * @param columns(int) This value represnts No of columns. If it is not
     * positive, the number of columns is set to auto-fit.
     * @return (GridView) The generated grid view.
     */
    public GridView generateGridView(Context ctx, int columns) {
        GridView gridView = new GridView(ctx);
        gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
        gridView.setVerticalSpacing(spacingVertical);
        gridView.setHorizontalSpacing(spacingHorizontle);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // A positive count fixes the columns, which stretch to share the width; otherwise the grid
        // fits as many columns as the width allows.
        if (columns > 0) {
            gridView.setNumColumns(columns);
            gridView.setColumnWidth(GridView.AUTO_FIT);
        } else
            gridView.setNumColumns(GridView.AUTO_FIT);
        return gridView;

    }

    /**
     * Dismisses only a dialog that is showing and whose activity, if it has one, is neither
     * finishing nor destroyed. isDestroyed exists only from API 17, so older devices check
     * finishing alone.
     */
    public void dismissProgressDialog(Dialog alertObj) {
        if (alertObj != null) {
            if (alertObj.isShowing()) {
                // The dialog's context is taken to wrap the activity, so getBaseContext reaches
                // the activity itself.
                Context cur = ((ContextWrapper) alertObj.getContext())
                        .getBaseContext();
                if (cur instanceof Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) cur).isFinishing() && !((Activity) cur).isDestroyed()) {
                            dismissWithExceptionHandlingNew(alertObj);
                        }

                    } else {
                        if (!((Activity) cur).isFinishing()) {
                            dismissWithExceptionHandlingNew(alertObj);
                        }

                    }
                } else {
                    dismissWithExceptionHandlingNew(alertObj);
                }
            }

        }
    }
    public void dismissWithExceptionHandlingNew(Dialog alertObj) {
        try {

            alertObj.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Returns two-digit labels for the two years before the current one, the current year and the
     * next, in that order; a year ending in 99 gives 97, 98, 99, 00. subSequence(2, 4) expects a
     * four-digit year.
     */
    public static String[] getPrevPolYears()
    {
       String[] arrtobereturn=new String[4];
        Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        arrtobereturn[0]=((""+(year-2)).subSequence(2, 4).toString());
        arrtobereturn[1]=((""+(year-1)).subSequence(2, 4).toString());
        arrtobereturn[2]=((""+(year)).subSequence(2, 4).toString());
        arrtobereturn[3]=((""+(year+1)).subSequence(2, 4).toString());
        return arrtobereturn;
    }
}
