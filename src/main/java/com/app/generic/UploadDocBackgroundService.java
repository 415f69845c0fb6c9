/*
 * Uploads the images stored in a local ImageDatabase as queued background work, then reports the
 * result with toasts. Callers start it through enqueueWork, and onHandleWork runs for each
 * enqueued Intent without reading anything from that Intent. It first checks that the database
 * holds images and that a connection exists, then uploads each image in turn. After each
 * successful upload it sends that image's pin location, and the row is deleted only when that send
 * reports back through its callback. showToast posts every message to the main thread, because the
 * work runs on a worker thread.
 */
package com.app.generic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.app.app_specific.image_upload.ImageDatabase;
import com.app.app_specific.image_upload.ImageInfo;
import com.app.app_specific.image_upload.ImageUploadService;
import com.app.web_service_specific_xmls.PinLatitudeLongitudeXML;
import com.app.util_custom.ConnectionDetector;

import java.util.ArrayList;

public class UploadDocBackgroundService extends JobIntentService
{

    /**
     * Passed on every enqueueWork call, since JobIntentService expects one fixed job ID for each
     * service class.
     */
    public static final int JOB_ID = 101;

    String TAG = "UploadDocService";

    public static void enqueueWork(Context context, Intent work)
    {
        enqueueWork(context, UploadDocBackgroundService.class, JOB_ID, work);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    /**
     * Reset at the start of each onHandleWork, so the final toast counts that run's uploads only.
     */
    private int imageUploaded;

    /**
     * JobIntentService calls this on a worker thread, so the upload calls in the loop do not run
     * on the UI thread.
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent)
    {
        System.out.println(">>> Starting UploadDocBackgroundServicePie");
        imageUploaded = 0;
        final ImageDatabase db = new ImageDatabase(getApplicationContext());
        if (db.getImageCount() > 0)
        {
            if (ConnectionDetector.getInstance().isInternetConnAvailable(this))
            {
                ArrayList<ImageInfo> images = db.getAllImages();
                for (int i = 0; i < images.size(); i++)
                {
                    final ImageInfo imageInfo = images.get(i);
                    // Returns a status code that is compared against the two FLAG constants. A
                    // code matching neither constant is not counted and shows no toast.
                    int res = ImageUploadService.getInstance().uploadImages(imageInfo.get_imgByte(), imageInfo.get_fileName(), imageInfo.get_pinNo());

                    // Only FLAG_IMAGE_UPLOAD_SUCCESS counts as uploaded and starts the location
                    // send. A failed upload shows a failure toast, and the image stays in the
                    // database for a later run.
                    if (res == ImageUploadService.FLAG_IMAGE_UPLOAD_SUCCESS)
                    {
                        imageUploaded = imageUploaded + 1;
                        // Send the pin location; the local image is deleted once that succeeds
                        new PinLatitudeLongitudeXML(getApplicationContext(), imageInfo.get_pinNo(), imageInfo.get_latitude(), imageInfo.get_longitude(), new PinLatitudeLongitudeXML.IOnUpload()
                        {
                            // This one-argument callback does nothing, so the image is kept if
                            // only this overload is called.
                            @Override
                            public void onUpload(Context context)
                            {

                            }

                            @Override
                            public void onUpload(Context context, String pinCode, String latitude, String longitude)
                            {
                                // imageInfo is final so that the anonymous callback can capture
                                // it. Deleting the row keeps later runs from uploading this image
                                // again.
                                db.deleteImg(imageInfo);
                            }
                        });
                    }

                    else if (res == ImageUploadService.FLAG_IMAGE_UPLOAD_FAIL)
                    {
                        showToast("Image Upload Failed");
                    }
                }

                // Shown after the loop even when some uploads failed. For example, three images
                // with two successes show one "Image Upload Failed" toast and then "2 Image
                // Uploaded".
                showToast(imageUploaded + " Image Uploaded");
            }
            else
                {
                    showToast("Please enable internet connection ");
                }
        }
        else
            {
                showToast("No images found to upload");
            }
    }

    /**
     * A Toast needs a thread with a Looper, so the message is posted to the main looper. msg is
     * final so that the anonymous Runnable can use it.
     */
    protected void showToast(final String msg)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
                                                 {
                                                     @Override
                                                     public void run()
                                                     {
                                                         Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                                     }
                                                 }
        );
    }
}
