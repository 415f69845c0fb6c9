/*
 * Fetches commercial vehicle lookup lists and one vehicle detail record from a SOAP service, and
 * stores the results in static fields of Constants. createXMLData builds a getCvVehicleDtls
 * envelope by hand in getXML, choosing the list type through getListType, and sends it with
 * CommunicationWorkerSoapXML. checkResponse reads the return flag. saveCommercialVehicleResponse
 * picks its parsing path from the service id in callFor. The request embeds codes already held in
 * Constants, so those must be set before the call. All state is static and shared by every caller.
 */
package com.app.web_service_specific_xmls;

import android.content.Context;
import android.util.Log;

import com.app.generic.BjazWapDataObjWsUser;
import com.app.generic.CommercialVehicleOtherDetails;
import com.app.generic.Constants;
import com.app.util_custom.StringHelper;
import com.app.web_service.CommunicationWorkerSoapXML;
import com.app.web_service.SoapResponseInfo;
import com.app.web_service.WebServiceCall;
import com.app.web_service.WebServiceContants;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class CommercialVehicleXML {
	
	private static final String RESPONSE_ERROR_STRING = "ERROR";
	private static final String RESPONSE_SUCCESS_STRING = "SUCCESS";

	private static Context _mContext = null;
	/**
	 * Positions matter because the code reads these by index. Index 0 is the flag that
	 * checkResponse reads, 1 is the list used by list services, and 2 is the detail record used
	 * for SERVICE_COMM_VEH_CC.
	 */
	private static String TOKEN[] = { "pReturnFlag_out",
									 "pVehList_out",
									 "pVehDtls_out"};
	
	/**
	 * _mResponse records the outcome of the most recent checkResponse.
	 */
	private static int RESPONSE_SUCCESS = 0,
			RESPONSE_ERROR = 1,
			_mResponse = 0;
	private static String errorMessage = WebServiceContants.CONNECTION_FAIL;

	/**
	 * Builds the SOAP envelope as a string. Every value except the fixed user name goes through
	 * escapeXml. The empty *_out elements and stringval placeholders describe the output shape the
	 * service fills in.
	 */
	private static String getXML(String product_code, int page) {

		StringBuffer xml = new StringBuffer();
		xml.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\"");
		xml.append(" xmlns:ns=\"http://com/insurer/BagicGenWap.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:ns1=\"http://com/insurer/BagicGenWap.wsdl/types/\">");
		xml.append("<env:Header/>");
		xml.append("<env:Body>");
		xml.append("<ns:getCvVehicleDtls>");

		// escapeXml uses String.valueOf, so a null code is sent as the text "null", not as an
		// empty element.
		xml.append("<pImeiNo xsi:type=\"xsd:string\">" + escapeXml(Constants.MOB_IMEI) + "</pImeiNo>");
		xml.append("<pProductCode xsi:type=\"xsd:string\">" + escapeXml(product_code) + "</pProductCode>");
		xml.append("<pUserName xsi:type=\"xsd:string\">" + "customerselfinspection@insurer.example" + "</pUserName>");
		xml.append("<pListType xsi:type=\"xsd:string\">" + escapeXml(getListType(page)) + "</pListType>");

		xml.append("<pVehicleTypeCode xsi:type=\"xsd:string\">" + escapeXml(Constants.COMMERCIAL_VEHICLE_TYPE_CODE) + "</pVehicleTypeCode>");
		xml.append("<pVehicleMakeCode xsi:type=\"xsd:string\">" + escapeXml(Constants.COMMERCIAL_VEHICLE_MAKE_CODE) + "</pVehicleMakeCode>");
		xml.append("<pVehicleModelCode xsi:type=\"xsd:string\">" + escapeXml(Constants.COMMERCIAL_VEHICLE_MODEL_CODE) + "</pVehicleModelCode>");
		xml.append("<pVehicleSubtypeCode xsi:type=\"xsd:string\">" + escapeXml(Constants.COMMERCIAL_VEHICLE_SUBTYPE_CODE) + "</pVehicleSubtypeCode>");

		xml.append("<pVehList_out xsi:type=\"ns1:WeoMotNbVechUserArray\"/>");
		xml.append("<pReturnFlag_out xsi:type=\"xsd:string\"/>");
		xml.append("<pVehDtls_out xsi:type=\"ns1:WeoRecStrings20User\">");

		xml.append("<ns1:stringval2/>");
		xml.append("<ns1:stringval3/>");
		xml.append("<ns1:stringval1/>");
		xml.append("<ns1:stringval6/>");

		xml.append("<ns1:stringval7/>");
		xml.append("<ns1:stringval4/>");
		xml.append("<ns1:stringval5/>");
		xml.append("<ns1:stringval20/>");
		xml.append("<ns1:stringval8/>");
		xml.append("<ns1:stringval9/>");
		xml.append("<ns1:stringval10/>");
		xml.append("<ns1:stringval16/>");
		xml.append("<ns1:stringval15/>");
		xml.append("<ns1:stringval18/>");
		xml.append("<ns1:stringval17/>");
		xml.append("<ns1:stringval12/>");
		xml.append("<ns1:stringval11/>");
		xml.append("<ns1:stringval14/>");
		xml.append("<ns1:stringval13/>");
		xml.append("<ns1:stringval19/>");

		xml.append("</pVehDtls_out>");
		xml.append("</ns:getCvVehicleDtls>");
		xml.append("</env:Body>");
		xml.append("</env:Envelope>");

		// Logs the entire request payload at error level.
		Log.e("ProductCodeData", xml.toString());

		return xml.toString();

	}

	/**
	 * The ampersand must be replaced first. Otherwise the entities added by later replacements
	 * would be escaped again, for example "<" would become "&amp;lt;" instead of "&lt;".
	 */
	private static String escapeXml(Object value) {
		return String.valueOf(value)
				.replace("&", "&amp;")
				.replace("<", "&lt;")
				.replace(">", "&gt;")
				.replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

	/**
	 * Maps a service id to an entry of Constants.COMMERCIAL_WS_CODE. For example, 48
	 * (SERVICE_COMM_VEH_MISCTYPE) maps to index 5, so the array needs at least six entries. An
	 * unknown id returns "", which is sent as an empty pListType.
	 */
	public static String getListType(int page){
		String returnStr = "";
		switch (page){
			case WebServiceCall.SERVICE_COMM_VEH_TYPE:
				returnStr = Constants.COMMERCIAL_WS_CODE[0];
				break;

			case WebServiceCall.SERVICE_COMM_VEH_MAKE:
				returnStr = Constants.COMMERCIAL_WS_CODE[1];
				break;

			case WebServiceCall.SERVICE_COMM_VEH_MODEL:
				returnStr = Constants.COMMERCIAL_WS_CODE[2];
				break;

			case WebServiceCall.SERVICE_COMM_VEH_SUBTYPE:
				returnStr = Constants.COMMERCIAL_WS_CODE[3];
				break;

			case WebServiceCall.SERVICE_COMM_VEH_CC:
				returnStr = Constants.COMMERCIAL_WS_CODE[4];
				break;

			case WebServiceCall.SERVICE_COMM_VEH_MISCTYPE:
				returnStr = Constants.COMMERCIAL_WS_CODE[5];
				break;

			default:
				break;

		}

		return returnStr;

	}
	

	/**
	 * Keeps the context in a static field, then posts the payload to URL_WEBLOGIC_BAGICGENWAP as a
	 * full-envelope response type. A null result becomes an exception, and any exception from
	 * communicate propagates to the caller.
	 */
	public static SoapResponseInfo createXMLData(Context mContext, String product_code, int page) throws Exception {
		_mContext = mContext;

		String payload = CommercialVehicleXML.getXML(product_code, page);
		final CommunicationWorkerSoapXML worker = new CommunicationWorkerSoapXML(
				WebServiceCall.URL_WEBLOGIC_BAGICGENWAP, payload, WebServiceCall.SOAPACTION_WEBLOGIC_BAGICGENWAP, "COMMERCIAL getVehtypeList", CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV);
		SoapResponseInfo soapXMLResponse = worker.communicate();

		if(soapXMLResponse == null){
			throw new Exception("Invalid Response.");
		}

		return soapXMLResponse;
	}

	public static String checkResponse(SoapResponseInfo soapXml) {
		/**
		 * This function is used to check only
		 * success or failure response from server
		 */
		String responseString = soapXml.getParam(TOKEN[0]);
		// The comparison is exact and case-sensitive. A missing flag counts as an error, as does
		// any other value.
		if (responseString != null && responseString.equals(RESPONSE_SUCCESS_STRING)) {
			_mResponse = RESPONSE_SUCCESS;
			return RESPONSE_SUCCESS_STRING;
		}
		_mResponse = RESPONSE_ERROR;
		return RESPONSE_ERROR_STRING;
	}

	/**
	 * Creates the shared lists and the detail object lazily, then fills them. Entries are appended
	 * and never cleared, so calling twice for the same id duplicates them.
	 */
	public static void saveCommercialVehicleResponse(SoapResponseInfo soapXml, int callFor) {
		System.out.println("callFor response" + callFor);

		if (Constants.COMMERCIAL_VEHICLE_TYPE == null) {
			Constants.COMMERCIAL_VEHICLE_TYPE = new ArrayList<BjazWapDataObjWsUser>();
		}

		if (Constants.COMMERCIAL_VEHICLE_MAKE == null) {
			Constants.COMMERCIAL_VEHICLE_MAKE = new ArrayList<BjazWapDataObjWsUser>();
		}

		if (Constants.COMMERCIAL_VEHICLE_MODEL == null) {
			Constants.COMMERCIAL_VEHICLE_MODEL = new ArrayList<BjazWapDataObjWsUser>();
		}

		if (Constants.COMMERCIAL_VEHICLE_SUBTYPE == null) {
			Constants.COMMERCIAL_VEHICLE_SUBTYPE = new ArrayList<BjazWapDataObjWsUser>();
		}

		if (Constants.COMMERCIAL_VEHICLE_MISCTYPE == null) {
			Constants.COMMERCIAL_VEHICLE_MISCTYPE = new ArrayList<BjazWapDataObjWsUser>();
		}

		if(Constants.commercialOtherObj == null){
			Constants.commercialOtherObj = new CommercialVehicleOtherDetails();
		}

		BjazWapDataObjWsUser bjazWapDataObjWsUser = null;

			// Cubic capacity responses carry one record, not a list. Its stringval1 to stringval5
			// fields overwrite the matching fields of Constants.commercialOtherObj on each call.
			if(callFor == WebServiceCall.SERVICE_COMM_VEH_CC){
			String respPos = TOKEN[2];
			SoapObject responseSoap = soapXml.getObjectParam(respPos);

			// Cubic Capacity
			String token = "stringval1";
			String responseValue = soapXml.getParam(token, responseSoap);
			Constants.commercialOtherObj.setVehicleCubicCapacity(responseValue);

			// Carrying Capacity
			token = "stringval2";
			responseValue = soapXml.getParam(token, responseSoap);
			Constants.commercialOtherObj.setVehicleCarryingCapacity(responseValue);

			// Vehicle GVW
			token = "stringval3";
			responseValue = soapXml.getParam(token, responseSoap);
			Constants.commercialOtherObj.setVehicleGVW(responseValue);

			// Vehicle Code
			token = "stringval4";
			responseValue = soapXml.getParam(token, responseSoap);
			Constants.commercialOtherObj.setVehicleCode(responseValue);

			// Vehicle Fuel
			token = "stringval5";
			responseValue = soapXml.getParam(token, responseSoap);
			Constants.commercialOtherObj.setVehicleFuel(responseValue);
		}else {

			int respPos = 1;
			String respPosStr = TOKEN[respPos];
			// Other ids read the pVehList_out array from the root object. Each element is cast to
			// SoapObject.
			Object[] responseSoap = soapXml.getListObject(respPosStr,
					soapXml.getSoapObject());

			// A missing list adds nothing, and the lists keep their earlier contents.
			if (responseSoap != null) {
				for (int counter = 0; counter < responseSoap.length; counter++) {

					bjazWapDataObjWsUser = getCommercialKeyValue(soapXml,
							(SoapObject) responseSoap[counter]);

					if (bjazWapDataObjWsUser != null) {

						// Only the five list ids store entries. Any other callFor value parses the
						// list and discards it.
						if (callFor == WebServiceCall.SERVICE_COMM_VEH_TYPE) {
							Constants.COMMERCIAL_VEHICLE_TYPE.add(bjazWapDataObjWsUser);

						} else if (callFor == WebServiceCall.SERVICE_COMM_VEH_MAKE) {
							Constants.COMMERCIAL_VEHICLE_MAKE.add(bjazWapDataObjWsUser);

						} else if (callFor == WebServiceCall.SERVICE_COMM_VEH_MODEL) {
							Constants.COMMERCIAL_VEHICLE_MODEL.add(bjazWapDataObjWsUser);

						} else if (callFor == WebServiceCall.SERVICE_COMM_VEH_SUBTYPE) {
							Constants.COMMERCIAL_VEHICLE_SUBTYPE.add(bjazWapDataObjWsUser);

						} else if (callFor == WebServiceCall.SERVICE_COMM_VEH_MISCTYPE) {
							Constants.COMMERCIAL_VEHICLE_MISCTYPE.add(bjazWapDataObjWsUser);

						}
					}


				}
			}
			// Prints the size of the misc type list whatever callFor is.
			System.out.println("callFor Constants.COMMERCIAL_VEHICLE_MISCTYPE size" + Constants.COMMERCIAL_VEHICLE_MISCTYPE.size());
		}
	}

	/**
	 * objectName is stored through setKeyValue and objectCode through setKeyName, so readers of
	 * the key name get the code. Both values first pass through StringHelper.getValidData.
	 */
	private static BjazWapDataObjWsUser getCommercialKeyValue(
			SoapResponseInfo soapXml, SoapObject keyValue) {
		BjazWapDataObjWsUser childDetailsObject;
		childDetailsObject = new BjazWapDataObjWsUser();
		String response = soapXml.getParam("objectName", keyValue);
		childDetailsObject.setKeyValue(StringHelper.getValidData(response));
		response = soapXml.getParam("objectCode", keyValue);
		childDetailsObject.setKeyName(StringHelper.getValidData(response));
		return childDetailsObject;
	}

	/**
	 * errorMessage is private and assigned only at its declaration, so this always returns
	 * WebServiceContants.CONNECTION_FAIL.
	 */
	public static String getErrorMessage() {
		return errorMessage;
	}
	
	
	}
