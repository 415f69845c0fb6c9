/*
 * Uploads one image's bytes through WebServiceCaller and reduces the outcome to a status code.
 * uploadImages returns FLAG_IMAGE_UPLOAD_SUCCESS when uploadImageByte returns without throwing and
 * FLAG_IMAGE_UPLOAD_FAIL when it throws. It never returns the bypass or update-fail codes,
 * although callers compare against them. One shared instance is created when the class loads.
 */
package com.app.app_specific.image_upload;

import com.app.web_service.WebServiceCaller;

/**
 * Class for image upload service
 * 
 */
public class ImageUploadService
{
    
    private static ImageUploadService instance = new ImageUploadService();
    
    public static final int           FLAG_IMAGE_UPLOAD_FAIL    = 0;   // exception
                                                                       // while
                                                                       // uploading
    
    public static final int           FLAG_IMAGE_UPLOAD_BYPASS  = 1;
    
    public static final int           FLAG_IMAGE_UPDATE_FAIL    = 2;   // image
                                                                       // uploading
                                                                       // fails
    
    public static final int           FLAG_IMAGE_UPLOAD_SUCCESS = 3;   // image
                                                                       // uploading
                                                                       // success
    private ImageUploadService()
    {
        
    }
    
    public static ImageUploadService getInstance()
    {
        return instance;
    }
    
    public int uploadImages(byte[] imageByte, String fileName, String folderName)
    {
        // Starts as the failure code, so only a call that completes normally reaches the success
        // assignment.
        int retValue = FLAG_IMAGE_UPLOAD_FAIL;
        try
        {
            WebServiceCaller.getInstance().uploadImageByte(imageByte, fileName,
                    folderName);
            retValue = FLAG_IMAGE_UPLOAD_SUCCESS;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("### ImageUpload FAIL: "+fileName);
            retValue = FLAG_IMAGE_UPLOAD_FAIL;
        }
        finally
        {
            // Runs after both the success and the failure path, just before the status is
            // returned.
            System.gc();
        }
        
        return retValue;
    }
          
}
