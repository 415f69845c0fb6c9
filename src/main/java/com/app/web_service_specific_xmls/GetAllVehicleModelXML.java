/*
 * Fetches vehicle model data for a product code and vehicle make on a background thread and
 * reports the outcome through a callback or an alert. getVehicleModels shows a progress dialog and
 * then starts a worker thread. That thread builds the envelope with getXML, sends it through
 * CommunicationWorkerSoapXML, and uses pErrorCode_out to choose between the error alert and the
 * callback.
 */
package com.app.web_service_specific_xmls;

import android.app.Activity;
import android.content.Context;

import com.app.ui_custom.AlertProgress;
import com.app.ui_custom.AlertView;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.WebServiceContants;

import org.ksoap2.serialization.SoapObject;

public class GetAllVehicleModelXML {
    /**
     * productCode and vehicleMake are the only caller values; the credentials and the three _out
     * elements are fixed. A null argument is written as the text null.
     */
    private static String getXML(String productCode, String vehicleMake) {
        return new StringBuffer()
                .append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/bajajallianz/BagicGenWap.wsdl/types/\">")
                .append("<env:Header/>")
                .append("<env:Body>")
                .append("<ns:getAllVehicleMake>")
                .append("<pUserId xsi:type=\"xsd:string\">api-user@company.example</pUserId>")
                .append("<pPassword xsi:type=\"xsd:string\">YOUR_PASSWORD</pPassword>")
                .append("<pProductCode xsi:type=\"xsd:string\">" + escapeXml(productCode) + "</pProductCode>")
                .append("<pVehicleMake xsi:type=\"xsd:string\">" + escapeXml(vehicleMake) + "</pVehicleMake>")
                .append("<pVehicleMasterList_out xsi:type=\"ns1:BjazWsVehicleMasterObjUserArray\"/>")
                .append("<pError_out xsi:type=\"ns1:WeoTygeErrorMessageUserArray\"/>")
                .append("<pErrorCode_out xsi:type=\"xsd:decimal\"/>")
                .append("</ns:getAllVehicleMake>")
                .append("</env:Body>")
                .append("</env:Envelope>").toString();
    }

    /**
     * The same five-entity escape used by the other builders in this package, kept private to this
     * class.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns at once, and the result arrives later on the worker thread. callback.onAllDataLoad
     * runs on that thread, not the UI thread, so a callback that touches views must post to the UI
     * thread itself. context must be an Activity because the error branch casts it.
     */
    public static void getVehicleModels(final Context context, final String productCode, final String vehicleMake, final GetVehicleMakeXML.getAllDataLoaderCallback callback) {
        AlertProgress.getInstance().showProgressDialog(context, "Retrieving details...");
        AlertView.getInstance().initializeContext(context);
        new Thread() {
            @Override
            public void run() {
                try {
                    String xml = getXML(productCode, vehicleMake);
                    SoapResponseInfo soapResponseInfo = new CommunicationWorkerSoapXML(WebServiceContants.URL, xml, "BagicGenWap", "get_vehicle_model", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV).communicate();
                    System.out.println(">>> get_vehicle_Model_Responce:-" + soapResponseInfo.getSoapObject().toString());
                    final String pErrorCode_out;
                    pErrorCode_out = soapResponseInfo.getParam("pErrorCode_out");
                    // A null, empty or 0 code counts as success. A code of 0 reaches the callback,
                    // while 1 or any other text takes the error branch. The comparison is on text,
                    // so 00 is treated as an error.
                    if (pErrorCode_out != null && !pErrorCode_out.equalsIgnoreCase("") && !pErrorCode_out.equalsIgnoreCase("0")) {
                        SoapObject pError_out = soapResponseInfo.getObjectParam("pError_out");
                        // If pError_out comes back null, getProperty throws and the catch below
                        // shows the generic message instead.
                        final String errorText = soapResponseInfo.getParam("errText", (SoapObject) pError_out.getProperty("WeoTygeErrorMessageUser"));
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertView.getInstance().showMsg(errorText, null, AlertView.ALERT_OK);
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onAllDataLoad(soapResponseInfo);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertView.getInstance().showMsg("Oops! Could not load content. Please check your connection and refresh.", null, AlertView.ALERT_OK);
                } finally {
                    AlertProgress.getInstance().dismissProgressDialog();
                    System.gc();
                }
            }
        }.start();
    }
}
