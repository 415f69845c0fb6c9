/*
 * Uploads stored image records. upload first drops every image whose file name is not dated today,
 * tells an Activity user which pins were dropped, and then passes the rest to UploadImageFromDB
 * with uploadListener. For each image that UploadImageFromDB reports as done, uploadListener
 * builds a PinLatitudeLongitudeXML for that image's pin and coordinates. The detailed onUpload
 * callback deletes the image record, and a set observer gets the image marked "Y".
 * navigateToCallingScreen returns to OTPFillScreen, clearing the activities above it.
 */
package com.app.app_specific.image_upload;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.app.screens.OTPFillScreen;
import com.app.web_service_specific_xmls.PinLatitudeLongitudeXML;
import com.app.screens.TwoWheelrCapture7;
import com.app.ui_custom.AlertView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageUploader
{
    /**
     * Used for the image database, alerts, toasts and navigation; the alert and the navigation
     * happen only when it is an Activity.
     */
    private Context mContext;
    
    /**
     * Shared result text that showUploadingCompleted sets just before it navigates to
     * OTPFillScreen.
     */
    public static String IMAGE_MSG = "";
    
    private IUploadObserver observer ;
   
    /**
     * Only the single-image success callback acts; the list callbacks and both failure callbacks
     * do nothing.
     */
    private UploadImageFromDB.UploadDBListener uploadListener = new  UploadImageFromDB.UploadDBListener()
                                            {
                                                
                                                @Override
                                                public void uploadCompleted(ArrayList<ImageInfo> imgList)
                                                {
                                                }

                                                @Override
                                                public void uploadCompleted(final ImageInfo imageInfo)
                                                {
                                                    // The second onUpload overload deletes this image's
                                                    // record from ImageDatabase; the context-only
                                                    // overload does nothing.
                                                    PinLatitudeLongitudeXML pinLatiLongXML = new PinLatitudeLongitudeXML(mContext,
                                                            imageInfo.get_pinNo(),
                                                            imageInfo.get_latitude(),
                                                            imageInfo.get_longitude(),
                                                            new PinLatitudeLongitudeXML.IOnUpload() 
                                                            {
                                                                @Override
                                                                public void onUpload(Context context)
                                                                {
                                                                    
                                                                }

                                                                @Override
                                                                public void onUpload(Context context,String pinNo, String latitude,
                                                                        String longitude)
                                                                {
                                                                    new ImageDatabase(mContext).deleteImg(imageInfo);
                                                                }
                                                    });
                                                    // The image is flagged "Y" and reported only when an
                                                    // observer is set, so without one the flag stays as
                                                    // it was.
                                                    if(getObserver()!=null){
                                                        imageInfo.set_imageUploaded("Y");
                                                        getObserver().uploaded(imageInfo);
                                                    }
                                           
                                                }
                                                
                                                @Override
                                                public void uploadFailded(ArrayList<ImageInfo> imgList)
                                                {
                                                }
                                                
                                                @Override
                                                public void uploadFailed(ImageInfo imgInfo)
                                                {
                                                }
                                        };
    //=============UPLOADING OF CAPTURED IMAGE=======================
                                       
    
    public ImageUploader(Context mContext)
    {
        super();
        this.mContext = mContext;
    }
    
    /**
     * callback runs only when no image is left after filtering; otherwise progress is reported per
     * image through uploadListener and the observer. imgList must not be null, because the filter
     * iterates it before the null check below.
     */
    public void upload(final ArrayList<ImageInfo> imgList, final Runnable callback){
        tooOldImagesFilter(imgList, new Runnable()
        {
            
            @Override
            public void run()
            {
                // imgList has been filtered in place by now, so this sees only images dated today.
                if(imgList!=null && imgList.size() > 0){
                    new UploadImageFromDB(mContext).upload(imgList, uploadListener);
                    
                }else{
                    if(callback!=null)
                        callback.run();
                }
            }
        });
        
    }
   
    // FILTER ALL IMAGE DATA NOT TAKEN TODAY
    private void tooOldImagesFilter(final ArrayList<ImageInfo> imgList,
            final Runnable callback)
    {
        // Used as a set, so a pin with several stale images is listed and cleared once.
        HashMap<String, String> pinNosMap = new HashMap<String, String>();
        Iterator<ImageInfo> iterator = imgList.iterator();
        while (iterator.hasNext())
        {
            ImageInfo imgInfo = iterator.next();
            // The date part is the text before the first "-" of this name. A non-null name with no
            // "-" makes indexOf return -1, and substring then throws. Images with a null name are
            // always kept.
            String imageFileName = imgInfo.get_extCol3();
            if (imageFileName != null)
            {
                String imgDate = imageFileName.substring(0,
                        imageFileName.indexOf("-"));
                if (!imgDate.equals(todaysDate()))
                {
                    pinNosMap.put(imgInfo.get_pinNo(), imgInfo.get_pinNo());
                    // Removing through the iterator keeps the loop valid while it shrinks the
                    // caller's list.
                    iterator.remove();
                }
            }
        }
        
        String msg = "";
        StringBuffer pinNoBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : pinNosMap.entrySet())
        {
            pinNoBuffer.append(entry.getKey()).append(" ");
            // deleteAllImg runs once per stale pin, and each pin number goes into the message
            // followed by a space.
            new ImageDatabase(mContext).deleteAllImg(entry.getKey());
        }
        
        // With a non-Activity context no alert is shown and callback runs at once, so the stale
        // images are dropped without notice.
        if (pinNosMap.entrySet().size() > 0
                && (mContext instanceof Activity))
        {
            msg = "Images for the pin no: " + pinNoBuffer.toString()
                    + "would not be uploaded since these images are older.";
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // After the notice, the upload continues only if images are left; otherwise a
                    // toast is shown and the caller's callback still runs.
                    if (imgList.size() > 0)
                    {
                        callback.run();
                    }
                    else
                    {
                        Toast.makeText(mContext, "No image to upload",
                                Toast.LENGTH_LONG).show();
                        callback.run();
                    }
                }
            };
            // The rest of the upload waits for this alert, because callback runs only from its
            // click listener.
            AlertView.getInstance().showMsg(mContext, msg, listener,
                    1);
        }
        else
        {
            callback.run();
        }
    }
    
    /**
     * Formats the current time with the same ddMMyyyy-hh.mm.ss pattern as
     * ImageUploadDialog.imageDateTime and keeps the part before "-". Only file names whose text
     * before "-" is this ddMMyyyy day count as taken today.
     */
    private String todaysDate()
    {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat dateformat = new SimpleDateFormat("ddMMyyyy-hh.mm.ss");
        String timeStamp = dateformat.format(date);
        return timeStamp.substring(0, timeStamp.indexOf("-"));
    }
    
    /**
     * Walks pinNos in order. The next pin starts only from the previous pin's detailed onUpload
     * callback, so at most one request is pending at a time. With an empty pinNos it goes straight
     * to showUploadingCompleted with an empty string, which picks the failure message.
     */
    @SuppressWarnings("unused")
    private  void  updateCoordinatesRecursive(final Map<String, ArrayList<ImageInfo>> imgMap,
                                              final ArrayList<String> pinNos,final int index)
    {
        if (index == pinNos.size())
        {
            // Joins the pins with ", ". For example, pins A and B give "A, B".
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < pinNos.size(); i++)
            {
                String pinNo = pinNos.get(i);
                if (i != 0)
                    buffer.append(", ");
                buffer.append(pinNo);
            }
            showUploadingCompleted(buffer.toString());
            
        }
        else
        {
            String pinNo = pinNos.get(index);
            // Uses the first image's coordinates for the whole pin. imgMap must hold a non-empty
            // list for every pin in pinNos.
            ImageInfo imgInfo = imgMap.get(pinNo).get(0);
            PinLatitudeLongitudeXML pinLatiLongXML = new PinLatitudeLongitudeXML(mContext,
                    pinNo, imgInfo.get_latitude(), imgInfo.get_longitude(),
                    new PinLatitudeLongitudeXML.IOnUpload() 
                    {
                        @Override
                        public void onUpload(Context context)
                        {
                            
                        }

                        @Override
                        public void onUpload(Context context,String pinNo, String latitude,
                                String longitude)
                        {
                            updateCoordinatesRecursive(imgMap, pinNos, index + 1);
                        }
                    });
        }
    }
    
    private void showUploadingCompleted(String pinNo)
    {
        // Any non-empty pin list counts as success; TwoWheelrCapture7.SAVE_IMAGES picks the saved
        // text over the uploaded text.
        if (pinNo != null && pinNo.length() > 0)
            if(TwoWheelrCapture7.SAVE_IMAGES)
                IMAGE_MSG = "Image Saved Successfully. Thank you for your patience.";
            else
                IMAGE_MSG = "Image Uploaded Successfully. Thank you for your patience. You will shortly be notified about the status of your vehicle's preinspection.";
        else
            IMAGE_MSG = "Due to technical issue images could not be uploaded.";
        
        navigateToCallingScreen(mContext);
    }
    
    public static void navigateToCallingScreen(Context context)
    {
        // Does nothing for a non-Activity context, which leaves IMAGE_MSG set without a screen
        // change.
        if (context instanceof Activity)
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setClass(context, OTPFillScreen.class);
            ((Activity) context).startActivity(i);
        }
    }

    /**
     * Receives each image that uploadListener reports, after its uploaded flag has been set to
     * "Y".
     */
    public static interface IUploadObserver
    {
        public void  uploaded(ImageInfo imageInfo);
    }
    
    public IUploadObserver getObserver()
    {
        return observer;
    }

    public void setObserver(IUploadObserver observer)
    {
        this.observer = observer;
    }
}
