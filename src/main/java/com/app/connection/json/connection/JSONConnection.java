/*
 * Performs one HTTP request on a background thread and returns the body, parsed as a JSONObject,
 * to a callback while a progress dialog that cannot be cancelled is shown. The caller executes it
 * with a JSONParameters holding URL, method code, parameter map, timeout and callback.
 * doInBackground stores the callback and calls makeServiceCall, and onPostExecute on the main
 * thread dismisses the dialog and passes on the result, which is null on failure. An optional
 * listener is told of exceptions from the background thread.
 */
package com.app.connection.json.connection;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.app.connection.json.exceptions.BajajException;
import com.app.connection.json.exceptions.BajajJSONException;
import com.app.util_custom.MessageHandler;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class JSONConnection extends AsyncTask<JSONParameters, Void, JSONObject> {

    private static final int CONN_TIMEOUT = 180000; // 3 Minutes
    private static final int CONN_MGR_TIMEOUT = 180000; // 3 Minutes
    private static final int SO_TIMEOUT = 180000; // 3 Minutes


    public static final int POST = 2;
    public static final int GET = 1;
    /**
     * Minimum timeout in ms (180000 = 3 minutes); makeServiceCall uses a caller's timeout only
     * when it is larger.
     */
    public static final int TIME_OUT = 180000;// 3 Minutes
    public static final String CONNECTION_FAIL = "Oops! Could not load content. Please check your connection and refresh.";
    public static final String NO_CONFIG = "Prerequisite configuration is not available.";
    public static final String ALLOW_ACCESS = "Allow Internet access to proceed.";
    public static final String SUCCESS_REPLY = "SUCCESS";
    public static final String ERROR_REPLY = "ERROR";

    private ProgressDialog pDialog;
    private JSONParameters.IOnCallBack callBack;
    private Context mContext;
    /**
     * Collects text from putParam; getParams encodes the whole concatenation at once, not each
     * piece.
     */
    private StringBuffer urlBuilder = new StringBuffer();
    private String mSpinnerTitle;
    private Timer timer;
    private IJSONException exceptionListener = null;


    public JSONConnection(Context context) {
        mContext = context;
    }

    public JSONConnection(Context context, String spinnerTitle) {
        mContext = context;
        mSpinnerTitle = spinnerTitle;
    }

    public void putParam(String param) {
        urlBuilder.append(param);
    }

    /**
     * Returns the buffer percent-encoded as UTF-8, for example "a b&c" becomes "a+b%26c".
     */
    public String getParams() {
        String param = "";
        try {
            param = URLEncoder.encode(urlBuilder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return param;
    }

    private long startTime;
    private long stopTime;

    @Override
    protected void onPreExecute() {
        startTime = System.currentTimeMillis();
        // The dialog needs a context that can show windows, and as it cannot be cancelled it stays
        // up until onPostExecute dismisses it.
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please wait...");
        pDialog.setTitle(mSpinnerTitle != null ? mSpinnerTitle : "Loading");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    protected JSONObject doInBackground(JSONParameters... params) {
        // Only the first JSONParameters is used; the method string must parse as an integer (1 for
        // GET, 2 for POST), or NumberFormatException is thrown outside makeServiceCall's handlers.
        JSONParameters jsonParams = params[0];
        // Kept in a field so onPostExecute, which runs on the main thread, can call it.
        callBack = jsonParams.getCallBack();

        MessageHandler.displayLog(mContext.getClass().getName(), "",
                jsonParams.getUrl());
        return makeServiceCall(jsonParams.getUrl(),
                Integer.parseInt(jsonParams.getMethod()),
                jsonParams.getParams(), jsonParams.getConnectionTimeout());
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        super.onPostExecute(json);
        stopTime = System.currentTimeMillis();
        // Measured from onPreExecute, so it includes dialog setup, queuing and parsing as well as
        // the network round trip.
        long elapsedTime = stopTime - startTime;
        System.out.println("Response Time: " + elapsedTime + "ms");

        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

        try {
            // The callback gets null when the request failed; the checked exceptions it throws are
            // only printed.
            if (callBack != null)
                callBack.onCallBack(json);
        } catch (BajajException e) {
            e.printStackTrace();
        } catch (BajajJSONException e) {
            e.printStackTrace();
        }
    }

    private JSONObject makeServiceCall(String strUrl, int method,
                                       HashMap<String, String> params, int connectionTimeOut) {
        String response = "";
        System.out.println();
        try {

            // Only the last path segment is URL-encoded
            int index = strUrl.lastIndexOf('/') + 1;
            URL url = new URL(strUrl.substring(0, index) + URLEncoder.encode(strUrl.substring(index), "utf-8"));

            HttpURLConnection connection;
            if (url.getProtocol().toLowerCase().equals("https")) {
                connection = (HttpsURLConnection) url.openConnection();
            } else {
                connection = (HttpURLConnection) url.openConnection();
            }
            // A caller timeout of 60000 still gives 180000, while 300000 is used as given; the
            // value sets both connect and read timeouts.
            int timeout = TIME_OUT;
            if (connectionTimeOut > TIME_OUT)
                timeout = connectionTimeOut;

            connection.setReadTimeout(timeout);
            connection.setConnectTimeout(timeout);
            // A method code other than 1 or 2 leaves HttpURLConnection's default GET.
            if (method == POST) {
                connection.addRequestProperty("Accept", "application/json");
                connection.addRequestProperty("Content-Type", "application/json");
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // The parameter map is sent as one flat JSON object whose values are all strings.
                JSONObject jsonObj = new JSONObject(params);
                writer.write(jsonObj.toString());
                writer.flush();
                // The body must be fully written and closed before getResponseCode sends the
                // request and waits for the reply.
                writer.close();
                os.close();

            } else if (method == GET) {
                connection.setRequestMethod("GET");
            }

            int responseCode = connection.getResponseCode();
            InputStream is;
            // Only status 200 is read; any other code, other 2xx included, is replaced by a fixed
            // object with an "Error" key, so callers must check for that key.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(is));

                String s;
                while ((s = in.readLine()) != null) {
                    // readLine drops line breaks and lines are joined directly, which JSON parsing
                    // does not depend on.
                    response += s;

                }
            } else {
                response = "{\"Error\":\"Error while getting response.\"}";
            }

            // A body that is not a JSON object throws JSONException, which the last catch handles,
            // so null is returned.
            return new JSONObject(response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The listener runs on the background thread, before onPostExecute delivers null to
            // the callback.
            if (exceptionListener != null)
                exceptionListener.onJsonException(e);
        } catch (IOException e) {
            e.printStackTrace();
            if (exceptionListener != null)
                exceptionListener.onJsonException(e);
        } catch (Exception e) {
            e.printStackTrace();
            if (exceptionListener != null)
                exceptionListener.onJsonException(e);
        }
        return null;
    }

    /**
     * Must be set before execute for makeServiceCall to report failures to it.
     */
    public void setExceptionListener(IJSONException listener) {
        this.exceptionListener = listener;
    }


    public interface IJSONException {
        void onJsonException(Exception e);
    }
}
