/*
 * Turns a captured photo into a stamped JPEG and a database record on a background thread.
 * onPreExecute shows a progress dialog and fetches the GPS tracker that doInBackground reads.
 * doInBackground decodes the photo downsampled, draws the capture time and coordinates on it,
 * writes it to a file and stores a compressed copy with its metadata through ImageDatabase,
 * returning 0 on success and 1 on failure. The static count and times in ApplicationContext are
 * shared across runs: each run raises the count, the first records the start time and any run
 * reaching the total records the end time. On 0, onPostExecute tells the listener and deletes the
 * file at the task's URI.
 */
package com.app.app_specific.image_upload;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.app.generic.ApplicationContext;
import com.app.generic.Constants;
import com.app.screens.SelfInspectionDetails;
import com.app.screens.SelfInspectionPinGenerationScreen;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.util_custom.GPSTracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("deprecation")
public class SaveImageTask extends AsyncTask<Void, Void, Integer> {
    public static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Target size handed to calculateInSampleSize; the decode is sampled down by a power of two
     * toward it, not scaled exactly.
     */
    public static final int REQ_WIDTH = 1024;
    public static final int REQ_HEIGHT = 768;
    /**
     * Width cap for the stamped bitmap; anything wider is rescaled to this width with its aspect
     * ratio kept before compression.
     */
    private static final int IMAGE_SNAP_WIDTH = 1024;
    public interface SaveImageListener {
        /**
         * Called from onPostExecute with status 0 and the task's URI, only after the record has
         * been stored.
         */
        void saveCompleted(int statusCode, Uri mUri);
    }

    private Context mContext;
    private Uri mUri;
    private ProgressDialog mDialog;
    private String fileName, folderName, currentImagePath, dateTime;
    /**
     * Quality-75 JPEG bytes that go into the database record, separate from the file written to
     * disk.
     */
    private byte[] imgArr;
    private GPSTracker tracker;
    private int imageSequenceNo;
    private  final SaveImageListener listener;

    public SaveImageTask(Context context, Uri mUri, String fileName, String folderName, String dateTime, SaveImageListener listener, String currentImagePath, int imageSequenceNo) {
        mContext = context;
        this.mUri = mUri;
        this.fileName = fileName;
        this.folderName = folderName;
        this.dateTime = dateTime;
        this.listener = listener;
        this.currentImagePath = currentImagePath;
        this.imageSequenceNo = imageSequenceNo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        mDialog = AlertProgress.getInstance().showProgressDialog(mContext,
                "Saving Image...");

        // The tracker must be set here because doInBackground reads it first thing; AsyncTask runs
        // onPreExecute before doInBackground.
        tracker = GPSTracker.getInstance(mContext);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // These coordinates go into the database record; the stamped text reads the tracker again,
        // so the two come from separate reads.
        double latitude = tracker.getLatitude();
        double longitude = tracker.getLongitude();
        // The shared count goes up before any decoding, so a run that later returns 1 is still
        // counted.
        ApplicationContext.CAPTURED_NO_OF_IMAGES = ApplicationContext.CAPTURED_NO_OF_IMAGES + 1;
        int totalNoOfImages = Constants.TOTAL_NO_OF_IMAGES;

        boolean isSaved = false;
        Bitmap bitmap = null;
        try {
            // A vehicle type matching the first VEHICLE_TYPE entry expects 8 images and the second
            // 7; any other or null type keeps Constants.TOTAL_NO_OF_IMAGES.
            if(SelfInspectionDetails.vehicleTypeFlag!=null && SelfInspectionDetails.vehicleTypeFlag.equalsIgnoreCase(SelfInspectionPinGenerationScreen.VEHICLE_TYPE[0])){
                totalNoOfImages = 8;
            }else if(SelfInspectionDetails.vehicleTypeFlag!=null &&SelfInspectionDetails.vehicleTypeFlag.equalsIgnoreCase(SelfInspectionPinGenerationScreen.VEHICLE_TYPE[1]))
            {
                totalNoOfImages=7;
            }
            String imgPathstr = currentImagePath + mUri.getLastPathSegment();
            String image_uriIs = "file://" + imgPathstr;

            Uri mImageCaptureUri = Uri.parse(image_uriIs);

            InputStream fileInputStream = mContext.getContentResolver()
                    .openInputStream(
                            mImageCaptureUri);

            // This is a bounds-only decode. The same options, with the sample size computed from
            // these bounds, then decode the photo itself.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 4;

            BitmapFactory.decodeStream(fileInputStream, null, options);
            // The stream is consumed by the bounds decode, so the photo is read from a new one.
            fileInputStream.close();

            options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH,
                    REQ_HEIGHT);
            options.inJustDecodeBounds = false;
            fileInputStream = mContext.getContentResolver().openInputStream(mImageCaptureUri);
            Bitmap sourceBitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            fileInputStream.close();
            try {
                // This pattern must match the one in findMinuteDifference, which parses the start
                // and end times stored from this string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date resultdate = new Date(Calendar.getInstance().getTime().getTime());
                String currentDateTimeString = sdf.format(resultdate);

                // The decoded bitmap is copied onto a new ARGB_8888 bitmap of the same size
                // because a Canvas can only draw on a mutable bitmap.
                bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                String latLong = "Lat :" + tracker.getLatitude() + "   Long :"+tracker.getLongitude();
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setTextSize(40);
                paint.setColor(Color.BLUE);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawBitmap(sourceBitmap, 0, 0, null);
                float height = paint.measureText("yY");
                canvas.drawText(currentDateTimeString, 20f, height + 15f, paint);

                paint.setColor(Color.BLUE);
                canvas.drawText(latLong, 20f, 115f + height, paint);

                // The first image of a session fixes the start time later used for the duration.
                if (ApplicationContext.CAPTURED_NO_OF_IMAGES == 1) {
                    if (currentDateTimeString != null && !currentDateTimeString.equals("")) {
                        ApplicationContext.CAPTURE_STRAT_TIME = currentDateTimeString;
                    }
                }

                if(ApplicationContext.CAPTURED_NO_OF_IMAGES!=0)
                if (ApplicationContext.CAPTURED_NO_OF_IMAGES >= totalNoOfImages) {
                    ApplicationContext.CAPTURE_END_TIME = currentDateTimeString;
                    paint.setTextSize(40);
                    paint.setColor(Color.GREEN);
                    String text = "Images: " + ApplicationContext.CAPTURED_NO_OF_IMAGES + " of " + ApplicationContext.CAPTURED_NO_OF_IMAGES + "  Duration: " + findMinuteDifference(ApplicationContext.CAPTURE_STRAT_TIME,ApplicationContext.CAPTURE_END_TIME) + " minutes";
                    canvas.drawText(text, 20f, height + 190f, paint);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            String name = mUri.getLastPathSegment();
            // The output file is currentImagePath, a slash and the URI's last segment, created
            // empty if absent and overwritten below.
            File filepath = new File(currentImagePath + "/" + name);
            if (!filepath.exists()) {
                filepath.createNewFile();
            }

            try {
                // For example a 1536x1152 bitmap becomes 1024 wide and 1152*1024/1536 = 768 high.
                if (bitmap.getWidth() > IMAGE_SNAP_WIDTH) {
                    double heightInDouble = bitmap.getHeight() * IMAGE_SNAP_WIDTH;
                    int heightOfPicture = (int) (heightInDouble / bitmap
                            .getWidth());
                    bitmap = Bitmap.createScaledBitmap(bitmap, IMAGE_SNAP_WIDTH, heightOfPicture,
                            true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileOutputStream stream = null;
            try {

                stream = new FileOutputStream(
                        filepath);
                String sourceImagePath = filepath.getAbsolutePath();
                // sizeOfImage counts bytes and ARGB_8888 takes 4 per pixel, so only bitmaps under
                // 384 pixels stay below 1536 and get quality 100; the rest are written at 75.
                if (sizeOfImage(bitmap) >= 1536) {
                    if (bitmap != null)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                } else {
                    if (bitmap != null)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                }
                stream.flush();
                stream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A second compression at quality 75 fills the byte array for the database, whatever
            // quality the file used.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bitmap != null)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            imgArr = baos.toByteArray();
            isSaved = new ImageDatabase(mContext).AddImage(new ImageInfo(
                    folderName, name, "N", ""+latitude, ""+longitude,dateTime,imgArr, ApplicationContext.CURRENT_SREEN_TITLE));
            // A failed insert returns 1, so onPostExecute neither notifies the listener nor
            // deletes the file.
            if(!isSaved)
                return 1;
            bitmap = null;
            try {
                // The task pauses one second before finishing; an interruption counts as failure.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        // On failure only the dialog is dismissed and the source file stays in place.
        if (result == 0 && listener != null) {
            listener.saveCompleted(0, mUri);
            deleteFile(mUri);
        }
    }

    /**
     * Deletes the file at the URI's path, then broadcasts so media scanners update; every error
     * here is swallowed.
     */
    private void deleteFile(Uri mCapturedImageURI) {
        try{
            final File file = new File(mCapturedImageURI.getPath());
            if(file.exists())
                file.delete();
            try {
                // This broadcast goes out before the version check, so below API 19 it is sent
                // twice; from 19 a scan request for the deleted file follows it.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                if (Build.VERSION.SDK_INT >= 19) {
                    Intent mediaScanIntent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    mContext.sendBroadcast(mediaScanIntent);
                } else {
                    final Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
                    mContext.sendBroadcast(intent);
                }
            } catch (Exception e) {
                // If a broadcast throws, the storage root is scanned through
                // MediaScannerConnection instead, with an empty completion callback.
                MediaScannerConnection.scanFile(mContext, new String[] { Environment.getExternalStorageDirectory().toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
            }
        }catch(Exception ex){}
    }

    /**
     * Handles an upload error by dismissing the dialog and deleting the file at this task's own
     * mUri rather than the URI passed in, then shows an alert when isRetry is set.
     */
    private ImageUploadDialog.IUploadExceptionListener exceptionListener = new ImageUploadDialog.IUploadExceptionListener() {

        @Override
        public void uploadException(boolean isRetry,Uri mCapturedImageURI,String fileName, String folderName) {
            if (mDialog != null)
                mDialog.dismiss();
            deleteFile(mUri);
            if (isRetry)
                uploadAgain();

        }
    };

    public ImageUploadDialog.IUploadExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public void setExceptionListener(ImageUploadDialog.IUploadExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    /**
     * Shows an OK alert only; it starts no new upload itself.
     */
    private void uploadAgain() {

        AlertView.getInstance().showMsg(
                mContext,
                "Oops! Failed to upload image, Please try again."
                , null, AlertView.ALERT_OK);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private int sizeOfImage(Bitmap bitmap) {
        // getByteCount exists only from API 12, so older versions compute row bytes times height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        } else {
            return bitmap.getByteCount();
        }
    }


    /**
     * Returns a power of two, and never less than 2, even when the image already fits. For
     * example, 4000x3000 with a 1024x768 target gives 2 from the halving loop. The pixel cap
     * (1,572,864) then quarters 3,000,000 to 750,000, giving 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 2;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            inSampleSize = 2;
            // For example 2000x1500 against 1024x768 halves to 1000x750, which already fails this
            // test, so the value stays 2, and 3,000,000/4 = 750,000 pixels is under the cap.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize = 2 * inSampleSize;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory allocation of the
            // device code
            long totalPixels = width * height / (inSampleSize * inSampleSize);

            // Anything more than 2x the requested pixels we'll sample down further
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels > totalReqPixelsCap) {
                totalPixels /= 4;
                inSampleSize = 2 * inSampleSize;
            }
        }
        return inSampleSize;
    }

    /**
     * Returns only the minute part of the gap modulo 60, so 10:00:00 to 11:15:30 gives 15, not 75;
     * a null, empty or unparseable time gives 0.
     */
    private long findMinuteDifference(String startTime, String endTime) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long minute = 0;
        if (startTime != null && endTime != null) {
            try {
                if (!startTime.equals("") && !endTime.equals("")) {
                    Date d1 = format.parse(startTime);
                    Date d2 = format.parse(endTime);

                    long diff = d2.getTime() - d1.getTime();

                    long second = (diff / 1000) % 60;
                    minute = (diff / (60 * 1000)) % 60;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return minute;
    }

}
