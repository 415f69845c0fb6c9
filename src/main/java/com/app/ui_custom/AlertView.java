/*
 * Shows app-titled alert dialogs, plain custom-view dialogs and toasts from one shared instance.
 * Each showMsg overload copies its arguments into fields and into an Object array posted to the
 * handler. handleMessage unpacks that array in a fixed order (context, text, listener, type,
 * button names, button listeners) and builds an AlertDialog whose buttons depend on the type.
 * Because the dialog is built when the message is handled, it appears after showMsg returns, on
 * the handler's looper. The fields also feed later calls: the text overload sends whatever button
 * names and listeners the last custom call stored, and the custom overload sends the last stored
 * listener.
 */
package com.app.ui_custom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Singleton. The showMsg calls store their arguments in fields and post a message that carries
 * them, and the dialog is then built from that message's values.
 */
public class AlertView {

    /**
     * Types for showMsg: ALERT_OK gives one OK button, ALERT_OK_CANCEL adds Cancel, and
     * ALERT_CUSTOM uses caller-supplied names. Any other value is treated like ALERT_OK.
     */
    public final static int ALERT_OK = 1;
    public final static int ALERT_OK_CANCEL = 2;
    public final static int ALERT_CUSTOM = 3;
    private Context context;
    private String text;
    private DialogInterface.OnClickListener listener;
    private ArrayList<DialogInterface.OnClickListener> listenerList;
    private int alertType;
    private String[] alertNames;
    /**
     * Created at class load, so the handler below is created then too. The no-argument Handler
     * constructor binds it to the looper of the loading thread and fails on a thread without one.
     */
    private static AlertView instance = new AlertView();

    private AlertView() {
    }

    public static AlertView getInstance() {
        return instance;
    }

    public void initializeContext(Context context) {
        this.context = context;
    }

    /**
     * Show Custom Dialog View
     *
     * @param context
     * @param view
     * @param title         "Alert Title"
     */
    public Dialog showDialog(Context context, View view, String title) {
        // Unlike showMsg, this builds and shows the dialog at once on the calling thread, and
        // returns it so the caller can dismiss it.
        Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();

        return dialog;
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The values of the showMsg call that sent this message, so two calls made before
            // handling each show their own text and type.
            Object[] values = (Object[]) msg.obj;
            // These indices must match the array order built in showMsg; alertType arrives boxed
            // as an Integer.
            Context context = (Context) values[0];
            String text = (String) values[1];
            DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) values[2];
            int alertType = (Integer) values[3];
            String[] alertNames = (String[]) values[4];
            @SuppressWarnings("unchecked")
            ArrayList<DialogInterface.OnClickListener> listenerList = (ArrayList<DialogInterface.OnClickListener>) values[5];
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("I-Inspect");
            switch (alertType) {
                case ALERT_OK:
                    // With no listener, OK just dismisses. A supplied listener replaces that, and
                    // the dialog still closes itself after a button click.
                    if (listener == null) {
                        builder.setMessage(text).setCancelable(true)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        builder.setMessage(text).setCancelable(true)
                                .setPositiveButton("OK", listener);
                    }
                    break;
                case ALERT_OK_CANCEL:
                    if (listener == null) {
                        builder.setMessage(text).setCancelable(true)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        builder.setMessage(text).setCancelable(true)
                                .setPositiveButton("OK", listener);
                    }
                    // Cancel only ever dismisses; the caller's listener is attached to OK alone.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.dismiss();
                        }
                    });
                    break;
                case ALERT_CUSTOM:
                    builder.setMessage(text).setCancelable(true);
                    // alertNames must be non-null, and listenerList needs an entry at index 0, and
                    // at index 1 when there are two or more names. Index 0 becomes the positive
                    // button and index 1 the neutral one. From index 2 on, each name is set as the
                    // negative button with a dismiss-only action; since the builder keeps one
                    // negative button, the last name wins. For example, names
                    // {"Save","Skip","Back","Close"} show Save, Skip and Close.
                    for (int i = 0; i < alertNames.length; i++) {
                        if (i == 0) {
                            builder.setPositiveButton(alertNames[i], listenerList.get(i));
                        } else if (i == 1) {
                            builder.setNeutralButton(alertNames[i], listenerList.get(i));
                        } else {
                            builder.setNegativeButton(alertNames[i], new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                    break;
                default:
                    if (listener == null) {
                        builder.setMessage(text).setCancelable(true)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        builder.setMessage(text).setCancelable(true)
                                .setPositiveButton("OK", listener);
                    }
                    break;
            }
            AlertDialog alert = builder.create();
            alert.show();
        }

    };

    /**
     * Display Message with this Instance currently
     *
     * @param msg
     * @param listener
     */
    public void showMsg(String msg, DialogInterface.OnClickListener listener, int alertType) {
        // Uses the context stored by initializeContext or by the previous showMsg call.
        this.showMsg(this.context, msg, listener, alertType);
    }

    /**
     * Display Message
     *
     * @param context  must specify context object
     * @param msg
     * @param listener
     */
    public void showMsg(Context context, String msg, DialogInterface.OnClickListener listener, int alertType) {
        // The handler reads only the message's values; these fields matter only to later overloads
        // that pass them on.
        this.context = context;
        this.text = msg;
        this.listener = listener;
        this.alertType = alertType;
        // The "what" value is ignored. The handler reads the values the message carries.
        handler.obtainMessage(0, new Object[]{context, msg, listener, alertType, alertNames, listenerList}).sendToTarget();
    }

    /**
     * Display Message with custom buttons
     *
     * @param context       must specify with context object
     * @param msg
     * @param alertNames    Button Text
     * @param listenerList  Click listeners of the first two Buttons
     */
    public void showMsg(Context context, String msg, String[] alertNames, ArrayList<DialogInterface.OnClickListener> listenerList) {
        this.context = context;
        this.text = msg;
        this.alertNames = alertNames;
        this.listenerList = listenerList;
        // The type is forced to custom, and the listener from the last plain showMsg call is sent
        // along but not used in the custom branch.
        alertType = ALERT_CUSTOM;
        handler.obtainMessage(0, new Object[]{context, msg, listener, alertType, alertNames, listenerList}).sendToTarget();
    }

    /**
     * Display Message
     *
     * @param context  must specify context object
     * @param msg
     */
    public void showToast(Context context, String msg) {
        // Shown at once on the calling thread, without going through the handler.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
