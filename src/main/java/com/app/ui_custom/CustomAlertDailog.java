/*
 * Shows the app's alert dialogs from one shared instance. Each showMsg call stores its arguments
 * in fields and posts a message carrying them to the instance's Handler. handleMessage inflates
 * custom_alert_dialog, picks the visible button row from the alert type, wires the buttons and
 * shows the dialog. Buttons without a caller listener pass the dialog to
 * Functionalities.dismissProgressDialog. The newest dialog is kept in a field so that dismisDailog
 * can reach it, and showToast and showDialog are separate helpers.
 */
package com.app.ui_custom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.util_custom.Functionalities;
import com.bajajallianz.iinspect.R;

import java.util.ArrayList;

/**
 * Singleton that shows the app's alert dialog. showMsg stores the message, listener and type in
 * fields and sends them with a message; the dialog is built later in the handler, from the values
 * that message carries.
 */
public class CustomAlertDailog {

    /**
     * These labels are read when the message is handled, not when showMsg is called, so a change
     * made in between still reaches that dialog.
     */
    public String ok_String = "OK";
    public String cancel_String = "Cancel";
    /**
     * Alert types used by handleMessage: 1 gives one OK button plus the corner cancel button, and
     * 2 gives OK and Cancel. 3 gives up to three buttons named by the caller, 4 gives OK and
     * Cancel without the corner cancel button, and 5 gives one OK button without it. Any other
     * value takes the same path as 1.
     */
    public static final int ALERT_OK = 1, ALERT_OK_CANCEL = 2, ALERT_CUSTOM = 3, ALERT_OK_NOT_CANCEL = 4, ALERT_NOT_CANCEL = 5;
    /**
     * The instance is created during class initialisation, and that also creates the Handler field
     * below. Handler() binds to the current thread's Looper, so the class must first be loaded on
     * a thread that has one.
     */
    private static CustomAlertDailog instance = new CustomAlertDailog();
    /**
     * The three-argument showMsg uses this context; initializeContext sets it and both
     * four-argument showMsg overloads replace it.
     */
    private Context context;
    private String[] alertNames;
    private String text;
    /**
     * These fields persist across calls, and each message carries whatever they hold. A plain
     * showMsg therefore also sends the names and listeners from the last custom call, and a custom
     * call sends the last plain listener. Each alert type reads only the values it uses.
     */
    private CustomAlertViewListener customAlertViewListener;
    private ArrayList<CustomAlertViewListener> listenerList;
    private int alertType;

    private CustomAlertDailog() {

    }

    public static CustomAlertDailog getInstance() {
        return instance;
    }

    public void initializeContext(Context cntx) {
        context = cntx;
    }

    /**
     * Needs a context from initializeContext or an earlier showMsg; with none, handleMessage
     * throws when it asks the null context for the inflater service.
     */
    public void showMsg(String text, CustomAlertViewListener customAlertViewListener, int alertType) {
        showMsg(context, text, customAlertViewListener, alertType);
    }

    public void showMsg(Context context, String text, CustomAlertViewListener customAlertViewListener, int alertType) {
        this.context = context;
        this.text = text;
        this.customAlertViewListener = customAlertViewListener;
        this.alertType = alertType;
        // The dialog is built when this message is handled, not here. The message carries this
        // call's values, so a second call made before then does not change them.
        handler.obtainMessage(0, new Object[]{context, text, customAlertViewListener, alertType, alertNames, listenerList}).sendToTarget();
    }

    /**
     * Always shows an ALERT_CUSTOM dialog. The first name and first listener go to the positive
     * button and the second pair to the neutral button. Any further names label the negative
     * button, which only passes the dialog to dismissProgressDialog.
     */
    public void showMsg(Context context, String text, String[] alertNames, ArrayList<CustomAlertViewListener> listenerList) {
        this.context = context;
        this.text = text;
        this.alertNames = alertNames;
        this.listenerList = listenerList;
        this.alertType = ALERT_CUSTOM;
        handler.obtainMessage(0, new Object[]{context, text, customAlertViewListener, alertType, alertNames, listenerList}).sendToTarget();
    }

    /**
     * Every handled message builds a new Dialog, so messages handled while an earlier alert is
     * still open show another dialog on top of it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The values of the showMsg call that sent this message.
            Object[] values = (Object[]) msg.obj;
            Context context = (Context) values[0];
            String text = (String) values[1];
            CustomAlertViewListener customAlertViewListener = (CustomAlertViewListener) values[2];
            int alertType = (Integer) values[3];
            String[] alertNames = (String[]) values[4];
            @SuppressWarnings("unchecked")
            ArrayList<CustomAlertViewListener> listenerList = (ArrayList<CustomAlertViewListener>) values[5];
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = layoutInflater.inflate(R.layout.custom_alert_dialog, null);

            LinearLayout linear_two_buttons = (LinearLayout) dialogView.findViewById(R.id.linear_two_buttons);
            LinearLayout linear_single_button = (LinearLayout) dialogView.findViewById(R.id.linear_single_button);
            LinearLayout linear_three_buttons = (LinearLayout) dialogView.findViewById(R.id.linear_three_buttons);

            Button btn_custom_dailog_cancel = (Button) dialogView.findViewById(R.id.btn_custom_dailog_cancel);
            TextView textview_custom_dailog_heading = (TextView) dialogView.findViewById(R.id.textview_custom_dailog_heading);
            // The heading text is fixed and is not taken from any showMsg argument.
            textview_custom_dailog_heading.setText("I-Inspect");
            TextView textMessage = (TextView) dialogView.findViewById(R.id.message_custom_dailog);
            TextView btn_two_negative_dailog = (TextView) dialogView.findViewById(R.id.btn_two_negative_dailog);
            TextView btn_two_positive_dailog = (TextView) dialogView.findViewById(R.id.btn_two_positive_dailog);
            TextView btn_single_ok_button = (TextView) dialogView.findViewById(R.id.btn_single_ok_button);
            TextView btn_neutral_dailog = (TextView) dialogView.findViewById(R.id.btn_neutral_dailog);
            TextView btn_negative_dailog = (TextView) dialogView.findViewById(R.id.btn_negative_dailog);
            TextView btn_positive_dailog = (TextView) dialogView.findViewById(R.id.btn_positive_dailog);

            // Only the latest dialog is kept in the field, so dismisDailog closes this one and not
            // earlier ones. This dialog's own buttons close this dialog.
            final Dialog dialog = new Dialog(context);
            CustomAlertDailog.this.dialog = dialog;
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside touches do not close the dialog, so it closes only through
            // its buttons, a caller listener or dismisDailog.
            dialog.setCancelable(false);
            dialog.setContentView(dialogView);

            switch (alertType) {
                case ALERT_OK:
                default:
                    linear_single_button.setVisibility(View.VISIBLE);
                    linear_two_buttons.setVisibility(View.GONE);
                    linear_three_buttons.setVisibility(View.GONE);
                    btn_custom_dailog_cancel.setVisibility(View.VISIBLE);
                    btn_custom_dailog_cancel.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View v) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);
                        }
                    });
                    // With no listener, the OK button only passes the dialog to
                    // dismissProgressDialog. A supplied listener replaces that handler entirely,
                    // so the listener has to close the dialog itself, for example through
                    // dismisDailog, or pressing OK leaves it open.
                    if (customAlertViewListener == null) {
                        textMessage.setText(text);
                        btn_single_ok_button.setText(ok_String);

                        btn_single_ok_button.setOnClickListener(new CustomAlertViewListener() {
                            @Override
                            public void onClick(View v) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);
                            }
                        });
                    } else {
                        textMessage.setText(text);
                        btn_single_ok_button.setText(ok_String);
                        btn_single_ok_button.setOnClickListener(customAlertViewListener);
                    }

                    break;
                case ALERT_OK_CANCEL:

                    linear_single_button.setVisibility(View.GONE);
                    linear_three_buttons.setVisibility(View.GONE);
                    linear_two_buttons.setVisibility(View.VISIBLE);
                    textMessage.setText(text);
                    btn_custom_dailog_cancel.setVisibility(View.VISIBLE);
                    btn_custom_dailog_cancel.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View v) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);
                        }
                    });
                    // The OK button follows the same listener rule as the single-button case. The
                    // Cancel button always just passes the dialog to dismissProgressDialog,
                    // whatever listener was given.
                    if (customAlertViewListener == null) {
                        btn_two_positive_dailog.setText(ok_String);
                        btn_two_positive_dailog.setOnClickListener(new CustomAlertViewListener() {
                            @Override
                            public void onClick(View v) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);
                            }
                        });
                    } else {
                        btn_two_positive_dailog.setText(ok_String);
                        btn_two_positive_dailog.setOnClickListener(customAlertViewListener);
                    }

                    btn_two_negative_dailog.setText(cancel_String);
                    btn_two_negative_dailog.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View v) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);
                        }
                    });

                    break;
                case ALERT_CUSTOM:
                    linear_single_button.setVisibility(View.GONE);
                    linear_two_buttons.setVisibility(View.GONE);
                    linear_three_buttons.setVisibility(View.VISIBLE);
                    btn_custom_dailog_cancel.setVisibility(View.VISIBLE);
                    textMessage.setText(text);
                    btn_custom_dailog_cancel.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View v) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);
                        }
                    });

                    // alertNames must not be null here. Indexes 0 and 1 read listeners 0 and 1, so
                    // a listenerList shorter than the names throws IndexOutOfBoundsException. Each
                    // index from 2 up rewrites the negative button's text, so with four names the
                    // fourth is shown and the third never appears.
                    for (int i = 0; i < alertNames.length; i++) {

                        switch (i) {

                            case 0:
                                btn_positive_dailog.setText(alertNames[i]);
                                btn_positive_dailog.setOnClickListener(listenerList.get(i));
                                break;
                            case 1:
                                btn_neutral_dailog.setText(alertNames[i]);
                                btn_neutral_dailog.setOnClickListener(listenerList.get(i));
                                break;
                            default:
                                btn_negative_dailog.setText(alertNames[i]);
                                btn_negative_dailog.setOnClickListener(new CustomAlertViewListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Functionalities.getInstance().dismissProgressDialog(dialog);
                                    }
                                });
                                break;
                        }
                    }

                    break;
                case ALERT_OK_NOT_CANCEL:
                    linear_single_button.setVisibility(View.GONE);
                    linear_three_buttons.setVisibility(View.GONE);
                    linear_two_buttons.setVisibility(View.VISIBLE);
                    textMessage.setText(text);

                    // The corner cancel button is hidden, but the Cancel button in the row still
                    // passes the dialog to dismissProgressDialog.
                    btn_custom_dailog_cancel.setVisibility(View.GONE);
                    btn_custom_dailog_cancel.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View v) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);
                        }
                    });
                    if (customAlertViewListener == null) {
                        btn_two_positive_dailog.setText(ok_String);
                        btn_two_positive_dailog.setOnClickListener(new CustomAlertViewListener() {
                            @Override
                            public void onClick(View v) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);
                            }
                        });
                    } else {
                        btn_two_positive_dailog.setText(ok_String);
                        btn_two_positive_dailog.setOnClickListener(customAlertViewListener);
                    }

                    btn_two_negative_dailog.setText(cancel_String);
                    btn_two_negative_dailog.setOnClickListener(new CustomAlertViewListener() {
                        @Override
                        public void onClick(View v) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);
                        }
                    });

                    break;
                case ALERT_NOT_CANCEL:

                    linear_single_button.setVisibility(View.VISIBLE);
                    linear_two_buttons.setVisibility(View.GONE);
                    linear_three_buttons.setVisibility(View.GONE);
                    // With the corner cancel button hidden, the OK button is the only way out for
                    // the user, so a supplied listener must close the dialog itself.
                    btn_custom_dailog_cancel.setVisibility(View.GONE);
                    btn_custom_dailog_cancel.setOnClickListener(new CustomAlertViewListener() {

                        @Override
                        public void onClick(View v) {
                            Functionalities.getInstance().dismissProgressDialog(dialog);
                        }
                    });
                    if (customAlertViewListener == null) {
                        textMessage.setText(text);
                        btn_single_ok_button.setText(ok_String);

                        btn_single_ok_button.setOnClickListener(new CustomAlertViewListener() {

                            @Override
                            public void onClick(View v) {
                                Functionalities.getInstance().dismissProgressDialog(dialog);
                            }
                        });
                    } else {
                        textMessage.setText(text);
                        btn_single_ok_button.setText(ok_String);
                        btn_single_ok_button.setOnClickListener(customAlertViewListener);
                    }

                    break;
            }
            dialog.show();
        }
    };

    public void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This is separate from the alert flow: the view is added at full size under the title, and
     * the returned Dialog is not stored in the dialog field. The caller must close it, because
     * dismisDailog does not reach it. The view must not already have a parent.
     */
    public Dialog showDialog(Context context, View view, String title) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.show();
        return dialog;
    }

    /**
     * handleMessage sets this to the most recently built alert dialog; it stays null until the
     * first message is handled.
     */
    Dialog dialog;

    /**
     * Reaches only the latest alert; before any alert has been built it passes null, and alerts
     * built earlier are not reached.
     */
    public void dismisDailog() {
        Functionalities.getInstance().dismissProgressDialog(dialog);
    }

    /**
     * Extending View.OnClickListener lets one object go straight to setOnClickListener on the
     * dialog's buttons.
     */
    public interface CustomAlertViewListener extends android.view.View.OnClickListener {

        @Override
        void onClick(View v);
    }
}
