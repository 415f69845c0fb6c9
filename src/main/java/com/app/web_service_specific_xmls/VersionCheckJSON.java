/*
 * Compares the installed app version with the one the server reports, then either offers a
 * download or moves on to the OTP screen. check builds a JSONParameters for the version URL with
 * appName as its last segment, attaches jsonCallBack and runs it through JSONConnection. The
 * callback reads status, version and download base from the response by the keys in TOKENS. A
 * differing version shows the download dialog through a Handler, a matching one opens
 * OTPFillScreen and finishes the current activity, and any failure shows an alert whose OK button
 * finishes it. mContext must be an Activity for every path.
 */
package com.app.web_service_specific_xmls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.app.connection.json.connection.JSONConnection;
import com.app.connection.json.connection.JSONParameters;
import com.app.connection.json.exceptions.BajajException;
import com.app.connection.json.exceptions.BajajJSONException;
import com.app.screens.OTPFillScreen;
import com.app.ui_custom.AlertView;
import com.app.util_custom.DownloadUtils;
import com.app.web_service.ServiceHost;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionCheckJSON 
{
	/**
	 * Order matters: index 0 is the status, 1 the server version and 2 the download base URL.
	 */
	private String[] TOKENS = {"pErrorMsg_out", "pVersionNo_out", "pAppUrl_out"};
	private Context mContext;
	private String mAppName;
	
	public VersionCheckJSON(Context context, String appName)
	{
		mContext = context;
		mAppName = appName;
	}

	public void check()
	{
		JSONConnection connection 		= new JSONConnection(mContext);
		JSONParameters parameter 		= new JSONParameters();
		// The base ends in a slash, so appName becomes the final path segment.
		parameter.setUrl(ServiceHost.at("https://webservices.insurer.example/BagicWap/bjazAppVersion/") + mAppName);
		parameter.setMethod("1");
		parameter.setParams(null);
		parameter.setCallBack(jsonCallBack);
		connection.execute(parameter);
	}
	
	/**
	 * A Handler built without a Looper binds to the looper of the thread that creates it; the
	 * message content is ignored and only triggers the dialog.
	 */
	private Handler getHandler(final Context context, final String appURL)
	{
		return new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
					super.handleMessage(msg);
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("New version of iCSI available for download.")
							.setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog, final int id) {
									// The base URL from the response is joined with a fixed APK
									// path.
									String url = appURL + "/icsi/Android/icsi.apk";
									try {
										DownloadUtils download = new DownloadUtils(url, ((Activity) context));
										download.start();
									} catch (ActivityNotFoundException e) {
										e.printStackTrace();
									}
								}
							});
					final AlertDialog alert = builder.create();
					alert.show();
			}
		};
	}
	
	private JSONParameters.IOnCallBack jsonCallBack = new JSONParameters.IOnCallBack()
	{
		public void onCallBack(JSONObject response) throws BajajException, BajajJSONException
		{
			try 
			{
				if (response.getString(TOKENS[0]).equals("SUCCESS"))
				{
					String versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
					String appVersion = response.getString(TOKENS[1]);
					String appURL = response.getString(TOKENS[2]);
					// Exact string comparison: "1.2" against "1.2.0", or a server version older
					// than the installed one, still counts as different and prompts a download.
					if (!appVersion.equals(versionName))
					{
						Handler handler = getHandler(mContext, appURL);
						handler.sendEmptyMessage(0);
					}
					else
					{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// Clears activities above OTPFillScreen, and the finish below removes this
						// one so Back does not return to it.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.setClass(mContext, OTPFillScreen.class);
						((Activity)mContext).startActivity(intent);
						((Activity)mContext).finish();
					}
				}
				else
				{				
					// A status other than SUCCESS shows a bare error, and dismissing it finishes
					// the activity.
					AlertView.getInstance().showMsg(mContext, "ERROR", finishListener, AlertView.ALERT_OK);
				}
			} 

			catch (JSONException e) 
			{
				// Raised when a key is missing or not a string; the alert is shown first, then the
				// error is rethrown as BajajJSONException.
				AlertView.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", 
						finishListener, 1);
				throw new BajajJSONException("JSON parsing error");
			}

			catch(Exception e) 
			{
				AlertView.getInstance().showMsg(mContext, "Oops! Could not load content. Please check your connection and refresh.", 
						finishListener, 1);
				throw new BajajException(e);
			}
		}		
	};
	
	/**
	 * Shared by every failure alert so that pressing OK closes the current activity.
	 */
	private DialogInterface.OnClickListener finishListener = new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int which)
		{
			if (mContext != null)
			{
				((Activity)mContext).finish();
			}
		}
	};
}
