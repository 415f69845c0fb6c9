/*
 * Builds a SOAP request for the after-login bulk data call and sends it off the main thread,
 * handing the reply to a caller's callback. getVehicleList shows a progress dialog and binds
 * AlertView to the context on the calling thread. It then starts a worker thread that builds the
 * body with getXML, posts it through CommunicationWorkerSoapXML and checks pErrMesg_out before
 * deciding whether to alert or call back. Exceptions end in a connection message run on the
 * activity's UI thread, and the finally block dismisses the progress dialog on every path.
 */
package com.app.web_service_specific_xmls;

import android.app.Activity;
import android.content.Context;

import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.WebServiceContants;

public class GetVehicleMakeXML
{
	/**
	 * operationType becomes pFlag and dateTime becomes pInputData, inserted verbatim; the empty
	 * elements ending in _inout or _out are placeholders that the service fills in its reply.
	 */
	public static String getXML(String operationType, String dateTime)
	{
		StringBuffer xml = new StringBuffer();

		xml.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap.wsdl/types/\">");
		xml.append("<env:Header/>");
		xml.append("<env:Body>");
		xml.append("<ns:wapAfterLoginGetAllData>");
		xml.append("<pUserId xsi:type=\"xsd:string\">sample.user@mail.example</pUserId>");
		xml.append("<pPasskey xsi:type=\"xsd:string\">PASSKEY_PLACEHOLDER</pPasskey>");
		xml.append("<pImeiNo xsi:type=\"xsd:string\">000000000000000</pImeiNo>");
		xml.append("<pFlag xsi:type=\"xsd:string\">" +operationType+ "</pFlag>");
		xml.append("<pInputData xsi:type=\"xsd:string\">" +dateTime+ "</pInputData>");
		xml.append("<p1801VehicleMakeList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<p1802VehicleMakeList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<pStateList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<pRegCityList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<pRtoStateList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<pPrevInsurCompList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<pNewNcbList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<p1801VolexList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<p1802VolexList_inout xsi:type=\"ns1:BjazWapDataObjWsUserArray\"/>");
		xml.append("<pPincodeAddressList_inout xsi:type=\"ns1:WeoRecStrings10UserArray\"/>");
		xml.append("<pErrCode_out xsi:type=\"xsd:string\"/>");
		xml.append("<pErrMesg_out xsi:type=\"xsd:string\"/>");
		xml.append("<pLoginImdCode_out xsi:type=\"xsd:string\"/>");
		xml.append("</ns:wapAfterLoginGetAllData>");
		xml.append("</env:Body>");
		xml.append("</env:Envelope>");

		return xml.toString();
	}

	/**
	 * Receives the whole parsed reply, from which the caller reads whichever lists it needs.
	 */
	public static interface getAllDataLoaderCallback
	{
		public void onAllDataLoad(SoapResponseInfo info);
	}

	/**
	 * context must be an Activity, because the failure path casts it to run the alert on its UI
	 * thread; with a null callback a successful reply is simply dropped.
	 */
	public static void getVehicleList(final Context context,final String operationType,final  String dateTime,
			final getAllDataLoaderCallback callback)
	{
		AlertProgress.getInstance().showProgressDialog(context, null);
		AlertView.getInstance().initializeContext(context);
		new Thread()
		{
			public void run()
			{
				try
				{
					String xmlReq = getXML(operationType, dateTime);

					CommunicationWorkerSoapXML xmlWorker = new CommunicationWorkerSoapXML(WebServiceContants.URL, xmlReq, "BagicGenWap", "get_vehicle_make", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV);
					SoapResponseInfo info = xmlWorker.communicate();

					String errorStatus = info.getParam("pErrMesg_out");

					// Null, empty or SUCCESS (any case) counts as success and goes to the
					// callback; any other text, for example "Invalid user", is shown as an alert
					// and the callback is never called.
					if ((errorStatus != null) && (!errorStatus.equalsIgnoreCase("")) && (!errorStatus.equalsIgnoreCase("SUCCESS")))
					{
						AlertView.getInstance().showMsg(errorStatus, null, AlertView.ALERT_OK);
					}
					else if (callback != null)
					{
						// Runs on the worker thread, not the UI thread, so the callback must post
						// any view changes itself.
						callback.onAllDataLoad(info);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();

					((Activity)context).runOnUiThread(new Runnable()
					{
						public void run()
						{
							// Uses the overload that takes the context, since this runs later on
							// the UI thread.
							AlertView.getInstance().showMsg(context, "Oops! Could not load content. Please check your connection and refresh.", null, AlertView.ALERT_OK);
						}
					});
				}
				finally
				{
					// Sits in finally so the dialog shown before the thread started is closed
					// after success, server error or exception alike.
					AlertProgress.getInstance().dismissProgressDialog();

					System.gc();
				}
			}
		}.start();
	}
}
