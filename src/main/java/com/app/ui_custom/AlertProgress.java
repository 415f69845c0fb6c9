/*
 * Keeps one shared ProgressDialog holder for the app. A context is stored by initializeContext or
 * by the two-argument show, and the one-argument show reuses it. dismissProgressDialog closes
 * whichever dialog the last successful show created.
 */
package com.app.ui_custom;

import android.app.ProgressDialog;
import android.content.Context;

public class AlertProgress {

    private Context context;
    private ProgressDialog progressDialog;
    private static AlertProgress instance = new AlertProgress();

    private AlertProgress() {
    }

    public static AlertProgress getInstance() {
        return instance;
    }

    public void initializeContext(Context context) {
        this.context = context;
    }

    /**
     * Show ProgressDialog with single instance
     *
     * @param msg
     *
     * @return
     */
    public ProgressDialog showProgressDialog(String msg) {
        return showProgressDialog(this.context, msg);
    }

    /**
     * Show ProgressDialog with new instance
     *
     * @param context
     * @param msg
     *
     * @return
     */
    public ProgressDialog showProgressDialog(Context context, String msg) {
        // The given context replaces the stored one, so later calls to the one-argument overload
        // use it.
        this.context = context;
        if (msg == null) {
            msg = "Please Wait ..";
        }
        // If show throws, null is returned and progressDialog keeps the previous dialog, which
        // dismissProgressDialog would then close.
        try {
            progressDialog = ProgressDialog.show(context, "I-Inspect", msg);
        } catch (Exception e) {
            System.out.println("### AlertProgress showProgressDialog: " + e.getMessage());
            return null;
        }
        return progressDialog;
    }

    /**
     * Dismiss ProgressDialog with single instance
     */
    public void dismissProgressDialog() {
        // Only the latest dialog is referenced; a dialog shown earlier and then replaced is not
        // closed here.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
