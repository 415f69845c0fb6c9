/*
 * Sends a lead's PIN with a latitude and longitude to a SOAP service through the WSCaller base
 * class and reports the reply to a listener on the main thread. The constructor stores the three
 * values and hands the endpoint and SOAP action to the base class. getXML writes them into the
 * envelope, and parseResponse posts onSuccess onto the main looper, which passes the same stored
 * values on to the listener. When the base class calls onException, the user is sent to the home
 * screen.
 */
package com.app.web_service_specific_xmls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.screens.TwoWheelrCapture7;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.WSCaller;
import com.app.web_service.WebServiceContants;

public class PinLatitudeLongitudeXML extends WSCaller
{
	private String mPinNo, mLatitude, mLongitude;
	private IOnUpload onUploadListener;

	/**
	 * Has exactly one abstract method, so a lambda can implement it.
	 */
	public static interface IOnUpload
	{
		public void onUpload(Context context);

		/**
		 * Called with the sent PIN and place once the reply has come back. Listeners that need
		 * none of them keep the one-argument form, which this calls.
		 */
		public default void onUpload(Context context, String pinNo, String latitude, String longitude)
		{
			onUpload(context);
		}
	}
	
	public PinLatitudeLongitudeXML(Context context, String pinNo, String latitude, String longitude, 
			final IOnUpload uploadListener)
	{
		super(context, WebServiceContants.URL_WEBLOGIC_BAGICGENWAP2, WebServiceContants.SOAP_ACTION_IPINNEWAPI);

		this.mPinNo = pinNo;
		this.mLatitude = latitude;
		this.mLongitude = longitude;
		this.onUploadListener = uploadListener;
	}

	/**
	 * mPinNo is sent as pLeadNo; the returned string is the whole buffer, including anything
	 * already in it before this call.
	 */
	@Override
	public String getXML(Context context, StringBuffer xml) throws Exception
	{
		xml.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n");
		xml.append("<env:Header/>\n");
		xml.append("<env:Body>\n");
		xml.append("<ns:pinLatitudeLongitude>\n");
		xml.append("<pLeadNo xsi:type=\"xsd:string\">" + mPinNo + "</pLeadNo>\n");
		xml.append("<pLatitude xsi:type=\"xsd:string\">" +mLatitude+ "</pLatitude>\n");
		xml.append("<pLongitude xsi:type=\"xsd:string\">" + mLongitude + "</pLongitude>\n");
		xml.append("</ns:pinLatitudeLongitude>\n");
		xml.append("</env:Body>\n");
		xml.append("</env:Envelope>\n");
		
		return xml.toString();
	}

	/**
	 * Posting to the main looper lets the listener touch views; an exception from onSuccess is
	 * printed and swallowed inside the posted task, so it never reaches the caller.
	 */
	@Override
	public void parseResponse(final SoapResponseInfo response, final Context context) 
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() 
		{
			public void run() 
			{
				try
				{
					onSuccess(context, response);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected boolean onException(Context context, Exception e) 
	{
		TwoWheelrCapture7.goToHomeScreen(context);
		return true;
	}

	/**
	 * With a null listener nothing happens; the rethrown exception ends in parseResponse's catch
	 * when called from there.
	 */
	@Override
	public void onSuccess(Context context, SoapResponseInfo response) throws Exception 
	{
		try
		{
			if (onUploadListener != null) 
			{
				onUploadListener.onUpload(context, mPinNo, mLatitude, mLongitude);
			}
		}
		catch (Exception e) 
		{
			throw e;
		}
	}
}
