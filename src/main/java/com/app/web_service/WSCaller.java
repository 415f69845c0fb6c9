/*
 * The constructor shows the dialog and starts the worker thread, which calls prepairCommunication
 * from WSHelper. That call sends the request and hands the response to parseResponse, and
 * dismisses the dialog on both the normal and the exception path. parseResponse moves to the UI
 * thread, reads the status through checkResponse, and calls onSuccess or onFailure. An exception
 * on the worker thread is stored in the exception field, then reported on the UI thread with a
 * generic server-error dialog and onException. The worker thread writes the exception and message
 * fields and UI-thread code reads them.
 */
package com.app.web_service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;

/**
 * This class prepares and structures the communication with the web service.
 * The call is started from the constructor and runs on its own background thread;
 * a progress dialog is shown while it runs.
 * Subclasses supply the request through getXML and handle the reply in onSuccess.
 */
public abstract class WSCaller extends WSHelper
{
    protected final String SUCCESS_REPLY = "SUCCESS";
    protected final String ERROR_REPLY = "ERROR";
    protected final int SUCCESS_REPLY_0 = 0;
    /**
     * checkResponse reads these parameter names. Two names read status and message, one reads only
     * status, and an empty array always yields ERROR_REPLY.
     */
    protected String[] RESPONSE_TOKEN = {"pErrorCode_out", "pMsg_out"};
    /**
     * Holds the message from the last checkResponse, which onFailure then receives.
     */
    private String _mMessage = "";
    private String url = "", soapAction = "";
    private ProgressDialog progressDialog = null;
    private boolean showProgress = true;
    private Exception exception;
    

    /**
     * Constructor.
     * 
     */
    protected WSCaller(Context context)
    {
        // callWS runs here, before any subclass constructor body. Overrides such as
        // progressMessage and isShowProgress therefore see subclass fields still at their
        // defaults.
        super();
        callWS(context);
    }

    /**
     * Constructor.
     * 
     * @param pURL
     *            web service URL
     * @param pAction
     *            soap action
     */
    protected WSCaller(Context context, String pURL, String pAction)
    {
        super();
        // url and soapAction must be set before callWS, because the worker thread reads them
        // through getURL and getSoapAction.
        this.url = pURL;
        this.soapAction = pAction;
        callWS(context);
    }

    public String getURL() throws Exception
    {
        return this.url;
    }

    public String getSoapAction() throws Exception
    {
        return this.soapAction;
    }

    protected boolean isShowProgress()
    {
        return showProgress;
    }

    /**
     * takes care all the ui blocking activity for you. Please read carefully.
     * 
     * @param context
     */
    private void callWS(final Context context)
    {
        if (isShowProgress())
        {
            AlertProgress.getInstance().initializeContext(context);
            progressDialog = AlertProgress.getInstance().showProgressDialog(context, progressMessage(context));

        }

        final Runnable errorRunnable = new Runnable()
        {
            public void run()
            {
                showServerError(context, serverErrorListener());
                // The boolean returned by onException is ignored.
                onException(context, exception);
            }
        };

        // This thread loads in the data from the web
        new Thread()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(200);
                    
                    // The runnable passed here is the only way the dialog is dismissed.
                    // prepairCommunication runs it on its normal and exception paths.
                    prepairCommunication(context, new Runnable()
                    {
                        public void run()
                        {
                            if (isShowProgress() && progressDialog != null)
                                progressDialog.dismiss();
                        }
                    });

                }
                catch (Exception e)
                {
                    exception = e;
                    // With a context that is not an Activity, the failure is only printed. Neither
                    // the error dialog nor onException runs.
                    if (context instanceof Activity)
                    {
                        ((Activity) context).runOnUiThread(errorRunnable);
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void showServerError(Context context, DialogInterface.OnClickListener errorListener)
    {
        String msg = "Oops! Could not load content. Please check your connection and refresh.";
        AlertView.getInstance().showMsg(context, msg, errorListener, AlertView.ALERT_OK);
    }

    private void showConfigError(Context context, String msg, DialogInterface.OnClickListener errorListener)
    {
        if (msg == null || msg.equals(""))
            msg = "Prerequisite configuration is not available.";

        AlertView.getInstance().showMsg(context, msg, errorListener, AlertView.ALERT_OK);
    }

    /* Usually parse response happens on the background thread immediately */
    public void parseResponse(final SoapResponseInfo response, final Context context)
    {
        // With a context that is not an Activity, the response is dropped and neither onSuccess
        // nor onFailure is called.
        if (context instanceof Activity)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                public void run()
                {

                    // For example, status "SUCCESS" leads to onSuccess, and any other status leads
                    // to onFailure with pMsg_out. A missing status with two tokens returns before
                    // the message is stored, so onFailure gets the previous message. That message
                    // starts as "", which showConfigError replaces with its default text.
                    if (!checkResponse(response).equals(SUCCESS_REPLY))
                    {
                        onFailure(context, getErrorMessage());
                    }
                    else
                    {
                        try
                        {
                            // Exceptions from onSuccess are only printed and do not reach
                            // onFailure.
                            onSuccess(context, response);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    /* Called on the UI thread */
    public void onFailure(final Context context, final String result)
    {
        showConfigError(context, result, null);
    }

    private String checkResponse(SoapResponseInfo response)
    {
        String status = "";
        String message = "";

        if (RESPONSE_TOKEN.length == 2)
        {
            status = response.getParam(RESPONSE_TOKEN[0]);
            message = response.getParam(RESPONSE_TOKEN[1]);
            if (status == null)
            {
                return "No Data Record Found";
            }
        }
        else if (RESPONSE_TOKEN.length == 1)
        {

            status = response.getParam(RESPONSE_TOKEN[0]);
        }
        else if (RESPONSE_TOKEN.length == 0)
        {
            status = null;
            message = null;
        }
        try
        {
            // The comparison with "SUCCESS" is exact and case-sensitive.
            if (status != null && status.equals(SUCCESS_REPLY))
            {
                setErrorMessage(message);
                return SUCCESS_REPLY;
            }
            else
            {
                setErrorMessage(message);
                return ERROR_REPLY;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ERROR_REPLY;
    }

    private void setErrorMessage(String message)
    {
        _mMessage = message;
    }

    private String getErrorMessage()
    {
        return _mMessage;
    }

    protected DialogInterface.OnClickListener serverErrorListener()
    {
        // With a null listener, the error dialog's OK button has no callback.
        return null;
    }

    protected String progressMessage(Context context)
    {

        // Returns null by default, and that null is passed to AlertProgress as the dialog text.
        return null;
    }

    protected boolean onException(Context context, final Exception ex)
    {
        return false;
    }

    public abstract void onSuccess(Context context, SoapResponseInfo response) throws Exception;

}
