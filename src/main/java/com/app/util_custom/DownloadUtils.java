/*
 * Downloads a package file from a URL into the app's private files folder and then asks the system
 * installer to open it. start() posts a message to eventHandler, which shows a spinner dialog and
 * starts a worker thread. The worker streams the bytes and posts progress and completion messages
 * back to the same handler, which updates the dialog text and finally launches the install intent.
 * The Cancel button and the worker share bCancelled. The worker passes the chosen path to the
 * handler through downloadedFilePath before it posts completion.
 */
package com.app.util_custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUtils {
    /**
     * Created when DOWNLOAD_START is handled; the update and completion messages use it, so they
     * must not arrive before a start.
     */
    ProgressDialog dialog;
    private static final int DOWNLOAD_START=1;
    private static final int DOWNLOAD_CANCEL=2;
    private static final int DOWNLOAD_UPDATE=3;
    private static final int DOWNLOAD_COMPLETED=4;
    /**
     * Set by the dialog's Cancel button on the handler thread and read by the worker between
     * chunks; once it is set, the worker stops writing and posts no completion message.
     */
    boolean bCancelled=false;
    final String url;
    /**
     * Written by the worker just before it opens the output file, and read by the handler when
     * DOWNLOAD_COMPLETED arrives.
     */
    String downloadedFilePath=null;
    String apkName;
    Activity currentActivity;
    public DownloadUtils(String url, Activity activity) {
        this.url = url;
        this.currentActivity = activity;
    }
    public DownloadUtils(String apkName,String url, Activity activity) {
        this.apkName=apkName;
        this.url = url;
        this.currentActivity = activity;
    }
	/**
	 * Only queues DOWNLOAD_START and returns at once; the dialog and the download begin when the
	 * handler processes the message.
	 */
	public void start(){
		Message msg=eventHandler.obtainMessage();
		msg.what=DOWNLOAD_START;
		eventHandler.sendMessage(msg);
	}
	
	/**
	 * Built with no explicit looper, so it runs on the looper of the thread that constructs this
	 * object; its dialog calls need that to be the main thread.
	 */
	public Handler eventHandler = new Handler()
    {

        @Override

        public void handleMessage(Message msg)
        {

            switch (msg.what)
            {
            case DOWNLOAD_START:
                try {
                    // Holds the handler's thread for one second before the dialog appears; an
                    // interruption just cuts the wait short.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                dialog=new ProgressDialog(currentActivity);
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle("Downloading");
                dialog.setMessage(	"Downloading EEZEETab Application.\n Please wait...");
                // Placed as the positive button but labelled Cancel; it only raises the flag, and
                // the worker notices it at its next chunk.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try{
                            bCancelled=true;
                            dialog.dismiss();
                        }catch(Exception e){
                        }
                    }
                });
                dialog.show();
                // The worker starts only after the dialog is shown, so every progress message
                // finds a dialog to update.
                startDownload();
                break;
            case DOWNLOAD_UPDATE:
                // msg.obj carries the text built by the worker, e.g. ending in (2048/10240) after
                // 2048 bytes of a 10240-byte file.
                dialog.setMessage(""+msg.obj);
                break;
            case DOWNLOAD_COMPLETED:
                dialog.dismiss();
                try{
                    // The file is in the app's own folder: the installer reads it through the FileProvider.
                    Uri uri = FileProvider.getUriForFile(currentActivity, "com.bajajallianz.iinspect.provider", new File(downloadedFilePath));
                    Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                    promptInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                    promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    currentActivity.startActivity(promptInstall);
                    // Drops the activity once the installer has been asked to open the file; this
                    // instance then has no activity left for another start().
                    currentActivity=null;
                }catch(Exception e){

                }
                break;
        	}
           }
    };
    private void startDownload(){

        // All network and file work runs on this thread, which reaches the UI only by posting
        // messages to eventHandler.
        Thread background = new Thread(){

        public void run(){
            // The app's own folder, which other apps cannot write to before the install.
            final String DIR_PATH = currentActivity.getFilesDir()+"/EEZEETab/";

            try {
                URL url = new URL(DownloadUtils.this.url);
                URLConnection conection = url.openConnection();
                conection.setUseCaches(false);
                // getContentLength gives -1 when the server sends no length; the loop below raises
                // total so it never shows less than the bytes received.
                int total=conection.getContentLength();

                InputStream input = conection.getInputStream();
                String filePath=apkName;
                new File(DIR_PATH).mkdirs();
                filePath=DIR_PATH+filePath;
                File file=new File(filePath);
                int i=0;
                // pick a file name that does not exist yet
                while(file.exists()){
                    i++;
                    // Example: with apkName "app.apk" already present, the names tried are
                    // "app.apk-1.apk", then "app.apk-2.apk", and so on.
                    filePath=DIR_PATH+apkName+"-"+i+".apk";
                    file=new File(filePath);
                }
                // Set before writing, so the handler gets the exact path used, including any
                // numeric suffix.
                downloadedFilePath=filePath;
                OutputStream output = new BufferedOutputStream(new FileOutputStream(filePath));

                byte data[] = new byte[1024];
                int sum = 0;
                int count;
                // Each pass reads at most 1024 bytes. The flag is checked after the read, so the
                // chunk in hand at cancel time is dropped and the partial file is left in place.
                while ((count = input.read(data)) != -1) {
                    if(bCancelled)
                        break;
                    output.write(data, 0, count);
                    sum += count;
                    Message msg = eventHandler.obtainMessage();
                    msg.what=DOWNLOAD_UPDATE;
                    // With total -1, the first 1024 bytes make total 1024, so the text reads
                    // (1024/1024) and then grows along with sum.
                    if(total< sum)
                        total=sum;
                    msg.obj ="Downloading Application.\n Please wait...("+sum+"/"+total+")";
                    eventHandler.sendMessage(msg);
                }

                // close connections
                input.close();
                output.flush();
                output.close();
                Thread.sleep(200);
                if(!bCancelled){
                    Message msg = eventHandler.obtainMessage();
                    msg.what=DOWNLOAD_COMPLETED;
                    msg.obj="Downloading completed";
                    eventHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } 
        }
        };
        background.start();           
    }
    /**
     * Repeats the steps of startDownload, with the same folder, naming rule and messages.
     */
    private void startVideoDownload(){

        Thread background = new Thread(){

            public void run(){
                final String DIR_PATH = currentActivity.getFilesDir()+"/EEZEETab/";

                try {
                    URL url = new URL(DownloadUtils.this.url);
                    URLConnection conection = url.openConnection();
                    conection.setUseCaches(false);
                    int total=conection.getContentLength();

                    InputStream input = conection.getInputStream();
                    String filePath=apkName;
                    new File(DIR_PATH).mkdirs();
                    filePath=DIR_PATH+filePath;
                    File file=new File(filePath);
                    int i=0;
                    // pick a file name that does not exist yet
                    while(file.exists()){
                        i++;
                        filePath=DIR_PATH+apkName+"-"+i+".apk";
                        file=new File(filePath);
                    }
                    downloadedFilePath=filePath;
                    OutputStream output = new BufferedOutputStream(new FileOutputStream(filePath));

                    byte data[] = new byte[1024];
                    int sum = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        if(bCancelled)
                            break;
                        output.write(data, 0, count);
                        sum += count;
                        Message msg = eventHandler.obtainMessage();
                        msg.what=DOWNLOAD_UPDATE;
                        if(total< sum)
                            total=sum;
                        msg.obj ="Downloading Application.\n Please wait...("+sum+"/"+total+")";
                        eventHandler.sendMessage(msg);
                    }

                    // close connections
                    input.close();
                    output.flush();
                    output.close();
                    Thread.sleep(200);
                    if(!bCancelled){
                        Message msg = eventHandler.obtainMessage();
                        msg.what=DOWNLOAD_COMPLETED;
                        msg.obj="Downloading completed";
                        eventHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        background.start();
    }


}
