package com.app.app_specific.image_upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.app.generic.ApplicationContext;
import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.util_custom.MarshMallowPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Resizes an image from a Uri, uploads it as JPEG bytes under ApplicationContext.PIN_NO, and
 * launches the camera. Each instance keeps the state of one upload or capture.
 */
public class ImageUploadDialog
{
    
    public static final boolean UPLOAD_CONSOLIDATE = true;
    
    /**
     * JPEG quality that doInBackground compresses the upload with.
     */
    public static final int IMAGE_QUALITY          = 75;
    
    public static final int REQ_WIDTH              = 1024;                // width
                                                                            // of
                                                                            // resized
                                                                            // image
    
    public static final int REQ_HEIGHT             = 768;                 // height
                                                                            // of
                                                                            // resized
                                                                            // image
    
    private ProgressDialog                         mDialog;
    
    private int                                    mImgSeq;
    
    private Uri                                    mUri;
    
    // for camera capture
    public static final int                        CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    
    private Context                                context;
    
    private UploadListener                         listener;
    
    private ImageUploadDialog()
    {
        
    }
    
    public static ImageUploadDialog getInstance()
    {
        // Returns a new instance on every call, so the fields of one upload are never shared with
        // another.
        return new ImageUploadDialog();
    }
    
    public void showDialog(Context context, Uri uri, int imgSeq,
            UploadListener listener)
    {
        this.context = context;
        mUri = uri;
        mImgSeq = imgSeq;
        this.listener = listener;
        // The background upload and its progress dialog start on every call; a listener, if
        // given, is told when the upload succeeds.
        getStatusView();
        new myAsyncTask().execute();
    }
    
    private void getStatusView()
    {
        
        mDialog = AlertProgress.getInstance().showProgressDialog(context,
                "Uploading Image...");
    }
    
    public static Bitmap getResizedBitmap(Context context, Uri uri)
            throws Exception
    {
        InputStream is;
        try
        {
            
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // This pass only reads the image bounds into opt.outWidth and opt.outHeight; no pixels
            // are allocated.
            opt.inJustDecodeBounds = true;
            opt.inSampleSize = 4;
            BitmapFactory.decodeStream(is, null, opt);
            // The bounds pass consumed the stream, so it is closed here and reopened for the real
            // decode.
            is.close();
            // The new size we want to scale to
            int reqWidth = REQ_WIDTH;
            int reqHeight = REQ_HEIGHT;
            
            // Find the correct scale value. It should be the power of 2.
            opt.inSampleSize = calculateInSampleSize(opt, reqWidth, reqHeight);
            // Switches back to a full decode, now at the computed sample size.
            opt.inJustDecodeBounds = false;
            
            is = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
            
            is.close();
            return bitmap;
        }
        catch (Exception e)
        {
            System.out.println("Image processing Exception");
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            System.out.println("Image processing Throwable error");
            // Any Throwable, such as an OutOfMemoryError while decoding, is rethrown as a plain
            // Exception, so callers need only catch Exception.
            throw new Exception("Image processing Throwable error");
        }
        
    }
    
    // deletes flagged file
    private void deleteFile(Uri uri)
    {
        try
        {
            // uri.getPath() is taken as a file system path. Any failure in this method is
            // swallowed, so deleting never throws to the caller.
            File file = new File(uri.getPath());
            if (file.exists())
                file.delete();
            try
            {
                // Announces the external storage as remounted so media listings can drop the
                // deleted file.
                context.sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                                + Environment.getExternalStorageDirectory())));
                
            }
            catch (Exception e)
            {
                // fall back to scanning the storage when the broadcast is refused
                MediaScannerConnection.scanFile(context, new String[]
                { Environment.getExternalStorageDirectory().toString() }, null,
                        new MediaScannerConnection.OnScanCompletedListener()
                        {
                            
                            @Override
                            public void onScanCompleted(String path, Uri uri)
                            {
                                
                            }
                        });
            }
        }
        catch (Exception e)
        {
            
        }
        
    }
    
    // create file name
    private String generateFileName(int imgSeq)
    {
        // With PIN_NO "P7", sequence 3 and clock 14:07:09, the name is
        // "P7_<yyyyMMdd>_02_07_09_3.jpg".
        return ApplicationContext.PIN_NO + "_"
                + (currentTimeAndDate()) + "_"
                + (imgSeq) + ".jpg";
    }
    
    private String imageDateTime()
    {
        Calendar c = Calendar.getInstance();
        
        Date date = c.getTime();
        
        // The text before "-" is the ddMMyyyy day, the same form that ImageUploader.todaysDate
        // compares.
        SimpleDateFormat dateformat = new SimpleDateFormat("ddMMyyyy-hh.mm.ss");
        
        return dateformat.format(date);
        
    }
    
    @SuppressLint("SimpleDateFormat")
    private String currentTimeAndDate()
    {
        Calendar cal = Calendar.getInstance();
        
        Date date = cal.getTime();
        
        // hh is the 12-hour hour with no AM/PM marker, so 14:07:09 and 02:07:09 format the same.
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyyMMdd-hh.mm.ss");
        
        // Dots and dashes become underscores, so "-02.07.09" turns into "_02_07_09".
        return (dateformat.format(date)).replace(".", "_").replace("-", "_");
        
    }
    
    /**
     * A background procedure to resize the image at the uri, compress it into
     * a JPEG byte array and send the bytes to the upload method
     */
    
    private class myAsyncTask extends AsyncTask<String, Integer, Integer>
    {
        private String fileName;
        
        private String folderName;
        
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
        
        @Override
        protected Integer doInBackground(String... params)
        {
            // -1 matches no upload flag. An exception before the upload therefore returns a status
            // that onPostExecute treats as failure.
            int sentStatus = -1;
            try
            {
                
                System.out.println("path :- " + mUri.getPath());
                
                Bitmap resized = ImageUploadDialog.getResizedBitmap(context,
                        mUri);
                
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                resized.compress(Bitmap.CompressFormat.JPEG, IMAGE_QUALITY, bos);
                byte[] b = bos.toByteArray();
                // The JPEG bytes are complete in b, so the bitmap's pixels can be released before
                // the network call.
                resized.recycle();
                fileName = generateFileName(mImgSeq);
                folderName = ApplicationContext.PIN_NO;
                sentStatus = ImageUploadService.getInstance().uploadImages(b,
                        fileName, folderName);
                
                IUploadExceptionListener exceptionListener = getExceptionListener();
                
                // Every non-success status notifies the exception listener here with isUploadAgain
                // false, and onPostExecute notifies it again with true. With the default listener,
                // the dialog is dismissed on both calls and the file is kept for another try.
                if (sentStatus == ImageUploadService.FLAG_IMAGE_UPLOAD_SUCCESS)
                {
                    
                }
                else if (sentStatus == ImageUploadService.FLAG_IMAGE_UPDATE_FAIL)
                {
                    if (exceptionListener != null)
                    {
                        exceptionListener.uploadException(false, mUri,
                                fileName, folderName);
                    }
                    
                }
                else if (sentStatus == ImageUploadService.FLAG_IMAGE_UPLOAD_BYPASS)
                {
                    if (exceptionListener != null)
                    {
                        exceptionListener.uploadException(false, mUri,
                                fileName, folderName);
                    }
                    
                }
                else if (sentStatus == ImageUploadService.FLAG_IMAGE_UPLOAD_FAIL)
                {
                    if (exceptionListener != null)
                    {
                        exceptionListener.uploadException(false, mUri,
                                fileName, folderName);
                    }
                }
                System.gc();
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            return sentStatus;
        }
        
        @Override
        protected void onPostExecute(Integer result)
        {
            // hide dialog once image uploaded successfully
            if (result == ImageUploadService.FLAG_IMAGE_UPLOAD_SUCCESS)
            {
                // On success: dismiss the progress dialog, notify the listener with 0, 0 as
                // counts, then delete the local image.
                if (mDialog != null)
                {
                    mDialog.dismiss();
                }
                if (listener != null)
                    listener.uploadCompleted(0, 0, mUri);
                deleteFile(mUri);
            }
            else
            {
                // Any other result, including -1 from an exception, goes to the exception listener
                // with isUploadAgain true. The default listener then shows the retry message.
                if (getExceptionListener() != null)
                {
                    getExceptionListener().uploadException(true, mUri,
                            fileName, folderName);
                }
            }
        }
    }
    
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starts at 2, so even an image already within reqWidth x reqHeight decodes at half width
        // and height.
        int inSampleSize = 2;
        
        if (height > reqHeight || width > reqWidth)
        {
            
            // Calculate ratios of height and width to requested height and
            // width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            
            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth)
            {
                // Doubles while both halved sides still exceed the target. For 4000x3000 against
                // 1024x768, 1500 / 2 = 750 is not above 768, so this loop stays at 2.
                inSampleSize *= 2;
            }
            
            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory of the GPU, which
            // has
            // a hard limit. This will be good for most images, but feel free to
            // augment this with any other limits you might want to impose
            long totalPixels = width * height / (inSampleSize * inSampleSize);
            
            // Anything more than 2x the requested pixels we'll sample down
            // further
            final long totalReqPixelsCap = reqWidth * reqHeight * 2;
            
            // The sample size divides both sides, so the decoded pixels are the total over its
            // square. Continuing the example: 12,000,000 / 4 = 3,000,000 against a cap of
            // 1,572,864. One doubling gives 4 and 750,000, a 1000x750 image.
            while (totalPixels > totalReqPixelsCap)
            {
                inSampleSize *= 2;
                totalPixels /= 4;
            }
        }
        return inSampleSize;
    }
    
    /**
     * Shows the photo just taken in imgView, resized like an upload. uri is the file Uri that
     * launchCamera handed back. A photo that cannot be read leaves the view as it was.
     */
    public void setImage(Context context, ImageView imgView, Uri uri)
    {
        try
        {
            imgView.setImageBitmap(getResizedBitmap(context, uri));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public interface UploadListener
    {
        public void uploadCompleted(int totalUploaded, int sucessUploaded,
                Uri lastUploadedUri);
    }
    
    public Uri launchCamera(Context context, StringBuilder imageStr,
            int imageSeq)
    {
        
        // The capture folder path is also stored in the global
        // ApplicationContext.CURRENT_IMGE_FOLDER. It is the app's own external files folder, which
        // needs no storage permission and which the FileProvider's external-files-path covers.
        ApplicationContext.CURRENT_IMGE_FOLDER = context.getExternalFilesDir(null)
                + "/I-Inspect/";
        
        // The cast requires context to be an Activity; any other context throws ClassCastException
        // here.
        marshMallowPermission = new MarshMallowPermission((Activity) context);
        
        final File mainFolder = new File(
                ApplicationContext.CURRENT_IMGE_FOLDER);
        
        if (!mainFolder.exists())
        {
            mainFolder.mkdirs();
        }
        mImgSeq = imageSeq;
        
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        
        String fileName = generateFileName(mImgSeq);
        final File mainF = new File(mainFolder, fileName);
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            imageUri = FileProvider.getUriForFile(context,
                    "com.bajajallianz.iinspect.provider", mainF);
        }
        else
        {
            imageUri = Uri.fromFile(mainF);
        }
        
        // obtain permission for camera from marshMallowPermission
        
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // Only one step runs per call. A missing permission is requested and the camera is
                // not started, so launchCamera must be called again after the grant.
                if (!marshMallowPermission.checkPermissionForCamera())
                {
                    marshMallowPermission.requestPermissionForCamera();
                }
                else if (!marshMallowPermission.checkPermissionForExternalStorage())
                {
                    marshMallowPermission.requestPermissionForExternalStorage();
                }
                else
                {
                    // The camera app writes the photo to imageUri. The result returns to the
                    // activity's onActivityResult with CAMERA_CAPTURE_IMAGE_REQUEST_CODE.
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // start the image capture Intent
                    ((Activity) context).startActivityForResult(intent,
                            CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                    
                }
            }
        }).start();
        
        // The prefix is added only once, but the path is appended on every call. imageStr should
        // therefore be empty or hold just the prefix when passed in.
        if (!imageStr.toString().contains("file://"))
        {
            imageStr.append("file://");
        }
        
        imageStr.append(mainF.getAbsolutePath());
        
        // Returns before the permission thread has run, so the capture may not have started yet.
        return imageUri;
        
    }
    
    public IUploadExceptionListener getExceptionListener()
    {
        
        return exceptionListener;
    }
    
    private MarshMallowPermission marshMallowPermission;
    
    private Uri                   imageUri;
    
    public void setExceptionListener(IUploadExceptionListener exceptionListener)
    {
        
        this.exceptionListener = exceptionListener;
    }
    
    /**
     * Default handler, used unless setExceptionListener replaces it. Setting null there turns off
     * all failure handling, since callers check for null.
     */
    private IUploadExceptionListener exceptionListener = new IUploadExceptionListener()
                                                       {
                                                           @Override
                                                           public void uploadException(
                                                                   boolean isUploadAgain,
                                                                   Uri imgUri,
                                                                   String imageName,
                                                                   String folderName)
                                                           {
                                                               if (mDialog != null)
                                                               {
                                                                   mDialog.dismiss();
                                                               }
                                                               // The photo at mUri is kept, so the upload can be
                                                               // tried again.
                                                               if (isUploadAgain)
                                                               {
                                                                   // Only the notification with isUploadAgain true asks
                                                                   // for a retry; the others just clean up.
                                                                   uploadAgain();
                                                               }
                                                               
                                                           }
                                                           
                                                       };
    
    public static interface IUploadExceptionListener
    {
        public void uploadException(boolean isUploadAgain, Uri imgUri,
                String imageName, String folderName);
    }
    
    // call alert dialog
    private void uploadAgain()
    {
        // Only shows a message; no upload is restarted here.
        AlertView.getInstance().showMsg(context,
                "Oops! Failed to upload image, Please try again.", null,
                1);
    }
    
}
