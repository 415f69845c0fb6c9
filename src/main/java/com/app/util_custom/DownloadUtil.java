/*
 * Downloads one URL into the app directory while showing a progress dialog, and reports the
 * outcome to a listener with one of three status codes. start() posts a message to a Handler.
 * Handling it opens the dialog and starts a worker thread, which streams bytes to a file, posts
 * progress messages back, and finally posts a completion message that dismisses the dialog and
 * calls the listener. The handler, the cancel button and the worker thread share the fields abort,
 * dialog and downloadedFilePath. setCancellable and setDeleteAfterDownload only take effect if
 * called before the start message is handled.
 */
package com.app.util_custom;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUtil {
    /**
     * Status values passed to the listener; COMPLETED also travels as a handler message code.
     */
    public static final int DOWNLOAD_COMPLETED = 3;
    public static final int DOWNLOAD_CANCELLED = 4;
    public static final int DOWNLOAD_FAIL = 5;

    /**
     * Codes used only between the worker and the handler; they never reach the listener.
     */
    private static final int DOWNLOAD_START = 1;
    private static final int DOWNLOAD_UPDATE = 2;
    private final String url;

    private Context context;
    private String fileName, downloadedFilePath = null;
    private ProgressDialog dialog;
    private boolean abort = false;
    private OnDownloadCompleteListener listener;
    private boolean isCancellable = false;
    private boolean deleteAfterDownload = false;

    public DownloadUtil(String fileName, String url, Context context, OnDownloadCompleteListener listener) {
        this.fileName = fileName;
        this.url = url;
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        Message message = progressHandler.obtainMessage();
        message.what = DOWNLOAD_START;
        progressHandler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs DownloadUtil, so
     * the object has to be created on a thread with a Looper, normally the main thread, and all
     * dialog work then runs there.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DOWNLOAD_START:
                    try {
                        // Sleeps one second on the handler's thread before the dialog appears.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }

                    startupDialogUI();
                    startDownloadProcess();

                    break;

                case DOWNLOAD_UPDATE:
                    dialog.setMessage("" + message.obj);
                    break;

                case DOWNLOAD_COMPLETED:
                    downloadCompleteProcess();
                    break;

                default:
            }
        }
    };

    private void startupDialogUI() {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(isCancellable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("I-Inspect");
        dialog.setMessage("Downloading " + fileName);

        if (isCancellable) {
            // Cancel sets abort, reports DOWNLOAD_CANCELLED with the chosen path at once and
            // closes the dialog; the worker sees abort after its next read and stops without
            // posting completion.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    try {
                        abort = true;
                        if (listener != null) {
                            listener.downloadCompleted(DOWNLOAD_CANCELLED, fileName, downloadedFilePath);
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
        }

        dialog.show();
    }

    private void startDownloadProcess() {
        // The path is fixed before the thread starts, so the cancel, fail and complete callbacks
        // all report the same file.
        downloadedFilePath = getfilePath();

        new Thread() {
            @Override
            public void run() {
                try {
                    byte buffer[] = new byte[1024];
                    int downloadedSize = 0;
                    int totalSize;

                    URL url = new URL(DownloadUtil.this.url);
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.setUseCaches(false);
                    totalSize = urlConnection.getContentLength();

                    InputStream inputStream = urlConnection.getInputStream();
                    OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(downloadedFilePath));

                    while (true) {
                        int bufferLength = inputStream.read(buffer);
                        if (bufferLength == -1) {
                            break;
                        }
                        // abort is tested after each read, so a chunk read at the moment of
                        // cancelling is not written.
                        if (abort) {
                            break;
                        }
                        outputStream.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        Message message = progressHandler.obtainMessage();
                        message.what = DOWNLOAD_UPDATE;
                        // getContentLength gives -1 when the server sends no length; this keeps
                        // totalSize at least equal to the bytes received.
                        if (totalSize < downloadedSize) {
                            totalSize = downloadedSize;
                        }
                        // The progress text shows the bytes received so far, not a percentage.
                        message.obj = "Downloading File: " + fileName + " \n( " + downloadedSize + " )";
                        progressHandler.sendMessage(message);
                    }

                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    Thread.sleep(200);

                    // Completion is posted only when there was no cancel, so a cancelled download
                    // never reaches downloadCompleteProcess.
                    if (!abort) {
                        Message message = progressHandler.obtainMessage();
                        message.what = DOWNLOAD_COMPLETED;
                        message.obj = DOWNLOAD_COMPLETED;
                        progressHandler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Any failure, such as an unreachable URL or an unwritable file, dismisses the
                    // dialog and reports DOWNLOAD_FAIL from the worker thread rather than through
                    // the handler.
                    try {
                        dialog.dismiss();
                    } catch (Exception ex) {
                    }
                    if (listener != null) {
                        listener.downloadCompleted(DOWNLOAD_FAIL, fileName, downloadedFilePath);
                    }
                }
            }
        }.start();
    }

    private void downloadCompleteProcess() {
        dialog.dismiss();
        try {
            if (listener != null) {
                listener.downloadCompleted(DOWNLOAD_COMPLETED, fileName, downloadedFilePath);
            }

            // Delete downloaded file if specified in code
            if (deleteAfterDownload) {
                // The file is deleted after the listener returns, so a listener that needs the
                // content must read it during the callback.
                new File(downloadedFilePath).delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns a path under the app directory for a file that does not yet exist there, creating
     * the directory first if needed.
     */
    private String getfilePath() {
        String localFilePath = Functionalities.getInstance().getAppDirectoryPath(context);
        String saveFileName = localFilePath + "/" + fileName;

        try {
            File file = new File(localFilePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            int fileCount = 0;
            String candidateFileName = localFilePath + "/" + fileName;
            File fileInstance = new File(candidateFileName);

            // Append a counter before the extension until the name is free
            while (fileInstance.exists()) {
                // Each pass rebuilds the name from the pieces of fileName: the last piece becomes
                // the extension after a space and the counter, and the others are rejoined with
                // dots, so the pieces report and pdf give report 1.pdf, then report 2.pdf.
                fileCount++;
                String[] split_fileName = Functionalities.getInstance().distinguishElements(fileName, ".");
                String newFileName = "";
                for (int i = 0; i < split_fileName.length; i++) {
                    if (i == (split_fileName.length - 1)) {
                        newFileName = newFileName + " " + fileCount + "." + split_fileName[i];
                    } else {
                        if (i == 0) {
                            newFileName = split_fileName[i];
                        } else {
                            newFileName = newFileName + "." + split_fileName[i];
                        }
                    }
                }

                candidateFileName = localFilePath + "/" + newFileName;
                fileInstance = new File(candidateFileName);
            }
            saveFileName = candidateFileName;

        } catch (Exception e) {
            // On failure the plain fileName path is returned, even if that file exists.
            System.out.println("### DownloadUtil: Fail to create saveFileName.");
        }
        return saveFileName;
    }

    public void setCancellable(boolean flag) {
        isCancellable = flag;
    }

    public void setDeleteAfterDownload(boolean flag) {
        deleteAfterDownload = flag;
    }

    /**
     * Called on the handler's thread for completion and cancellation, but on the worker thread for
     * DOWNLOAD_FAIL.
     */
    public interface OnDownloadCompleteListener {
        void downloadCompleted(int downLoadStatus, String fileName, String filePath);
    }
}
