/*
 * Singleton helpers for image and storage files: one turns an image URI into JPEG bytes, two
 * delete the file named by a URI string, one prunes empty subfolders of a public storage folder,
 * and one resolves a database file path. The delete methods share the instance field count, so the
 * value they return accumulates across calls for as long as the instance lives.
 */
package com.app.util_custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.app_specific.image_upload.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapImageUtils {
    /**
     * Running total for both deteleImageFromFolder overloads and never reset, so after three calls
     * that each found an existing file, the third returns 3.
     */
    int count =0;

    private static BitmapImageUtils bitmapImageUtils;
    private BitmapImageUtils() {}

    public static BitmapImageUtils getInstance() {
        if (bitmapImageUtils == null) {
            bitmapImageUtils = new BitmapImageUtils();
        }
        return bitmapImageUtils;
    }


    public byte[] getByteArrayImageBitmap(Context context, String path) {
        // Stays empty when loading or compressing throws, so callers get a zero-length array
        // rather than null.
        byte[] byteArray = new byte[0];
        Uri pathDest = Uri.parse(path);
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), pathDest);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // JPEG at quality 95 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, bos);
            byteArray = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;

    }

    public int deteleImageFromFolder(ImageInfo imageInfo) {
        try {
            Uri pathDest = Uri.parse(imageInfo.get_imageUploaded());
            File imageFile = new File(pathDest.getPath());
            // The count rises whenever the file existed, whether or not delete() returned true.
            if (imageFile.exists()) {
                imageFile.delete();
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public int deteleImageFromFolder(ImageData imageData) {
        try {
            Uri pathDest = Uri.parse(imageData.getFileUrl());
            File imageFile = new File(pathDest.getPath());
            if (imageFile.exists()) {
                imageFile.delete();
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static int deleteEmptyFolders() {
        final String FOLDER_NAME = "I-Inspect";
        // A local count, separate from the instance field; only direct subfolders of the folder
        // are checked, not deeper levels.
        int count = 0;

        try {
            File dir = Environment.getExternalStoragePublicDirectory(FOLDER_NAME);
            if(dir.exists()){
                File[] folders = dir.listFiles();
                for(File folder : folders){
                    boolean directory = folder.isDirectory();
                    if(directory){
                        File[] files = folder.listFiles();
                        int fileCount = files.length;
                        if(fileCount == 0){
                            folder.delete();
                            count++;
                        }
                    }
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return count;
    }


    public String dbBackupHelper(Context context,String dbName){
        // Returns the absolute path of the named database file under the app's database directory.
        return context.getDatabasePath(dbName).getAbsolutePath();
    }

}
