package com.app.app_specific.image_upload;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.app.generic.ApplicationContext;
import com.app.fragment.AppTabAFirstFragment;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Singleton that uploads the images stored under the indexClicked0..N-1 preferences one by one,
 * behind a horizontal progress dialog.
 */
public class ImageUploadViewer
{
    private final int            REQ_WIDTH = 1024;
    
    private final int            REQ_HEIGHT =  768;
    
    private static ImageUploadViewer instance = new ImageUploadViewer(); ;
    
    private Context context;
    
    private SharedPreferences pref;
    
    /**
     * The paths of the current showDialog, one per slot.
     */
    private ArrayList<String>  pathArr = new ArrayList<String>();
    
    private ProgressDialog   progressDialog;
    
    private ImageUploadListener listener;
    
    /**
     * Neither counter is reset between runs; imageIndex is only read as the starting progress.
     */
    private int imageIndex = 0 ;
    
    private int imageUploaded = 0;
    
    private ImageUploadViewer()
    {
        
    }
    
    public static ImageUploadViewer getInstance()
    {
        
        return instance;
    }
    
    public void showDialog(Context context,SharedPreferences pref,ImageUploadListener listener)
    {
        this.context = context;
        this.pref = pref;
        this.listener = listener;
        
        getStatusView();
        new myAsyncTask().execute();
       
    }
    
    private void getStatusView()
    {
       
        pathArr.clear();
        // One key per grid slot, as the tab fragments write them: indexClicked0 upwards.
        for(int i=0;i<AppTabAFirstFragment.countOfImages;i++)
        {
            // A missing key adds null. That slot is skipped in the upload but still counts toward
            // the progress maximum.
            pathArr.add(pref.getString("indexClicked"+i, null)); 
        }
       
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax( pathArr.size());
        progressDialog.setTitle("Please Wait ..");
        progressDialog.setProgress(imageIndex);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    
    private class myAsyncTask extends AsyncTask<String,Integer,String>
    {

        private String fileName;
        
        private String folderName;
    
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
           
        }

        @Override
        protected String doInBackground(String... params)
        {
            for( int i = 0  ; i < pathArr.size() ;i++ )
            {
            String path = pathArr.get(i);
            int uploadFlag = -1 ;
           
            // A null slot skips the upload, but the 1 s sleep below still runs, so every slot
            // costs at least a second.
            if(path!=null)
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                // Same two-pass decode as ImageUploadDialog: bounds first, then pixels at the
                // computed sample size.
                options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
                options.inJustDecodeBounds = false;
                Bitmap resized = BitmapFactory.decodeFile(path,options);
                // A file that is gone or does not decode is not uploaded.
                if (resized == null)
                    continue;
               
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Quality is 100 here, against 75 in ImageUploadDialog, so these uploads are
                // larger.
                resized.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] b = bos.toByteArray();
                resized.recycle();
                // The sequence i + 1 is the slot counted from 1.
                fileName =   generateFileName(i+1);
                folderName = ApplicationContext.PIN_NO ;
                uploadFlag = ImageUploadService.getInstance().uploadImages(b,fileName,folderName);
                // imageUploaded counts every status except BYPASS, so it tallies attempts rather
                // than successes.
                if (uploadFlag == ImageUploadService.FLAG_IMAGE_UPLOAD_SUCCESS)
                {
                    imageUploaded++;
                }
                else if (uploadFlag == ImageUploadService.FLAG_IMAGE_UPDATE_FAIL)
                {
                    imageUploaded++;
                }
                else if (uploadFlag == ImageUploadService.FLAG_IMAGE_UPLOAD_BYPASS)
                {
                    // do bypass
                }
                else if (uploadFlag == ImageUploadService.FLAG_IMAGE_UPLOAD_FAIL)
                {
                    imageUploaded++;
                }
                
                progressDialog.setProgress(i + 1);
                System.gc();
            }
            
                   
            try
            {
                Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        
            }
            return null;
       
        }
        
        
        
        // create file name
        private String generateFileName(int imgSeq)
        {
            return ApplicationContext.PIN_NO + "_"
                    + (currentTimeAndDate()) + "_"
                    + (imgSeq) + ".jpg";
        }
        
        @SuppressLint("SimpleDateFormat")
        private String currentTimeAndDate()
        {
            Calendar cal = Calendar.getInstance();
            
            Date date = cal.getTime();
            
            // hh is the 12-hour hour with no AM/PM marker.
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd-hh.mm.ss");
            
            return (dateformat.format(date)).replace(".", "_").replace("-", "_");
            
        }
        
        @Override
        protected void onPostExecute(String result)
        {
            progressDialog.dismiss();
            if(listener != null )
            {
                System.out.println(">>> In onPostExecute service uploadPrecessCompleted");
                // Always reports 0, 0; the counters are not passed on.
                listener.uploadPrecessCompleted(0, 0);
            }
           
        }
        
    }
    
    public static interface ImageUploadListener
    {
        public void uploadPrecessCompleted(int totalImage,int uploadedImage);
    }
    
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starts at 1 here, so images within 1024x768 decode at full size.
        int inSampleSize = 1;
        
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
                // For 4000x3000, the halves 2000x1500 pass once (giving 2), then 750 is not above
                // 768. The pixel cap below then raises the result to 4, a 1000x750 image.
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
            
            while (totalPixels > totalReqPixelsCap)
            {
                inSampleSize *= 2;
                totalPixels /= 4;
            }
        }
        return inSampleSize;
    }
    
}
