/*
 * Constants for the SOAP and JSON web services: endpoint URLs, XML namespaces, SOAP action names,
 * operation names, numeric service ids and the shared network timeout. WebServiceCaller reads the
 * image upload operation, namespace, action and TIMEOUT from here. CommercialVehicleXML uses the
 * commercial service ids as switch and branch keys and posts its envelopes to
 * URL_WEBLOGIC_BAGICGENWAP with SOAPACTION_WEBLOGIC_BAGICGENWAP.
 */
package com.app.web_service;

public class WebServiceCall {

	public static final String AUTHENTICATION_URL = "http://web7.insurer.example/BagicGenWap/BagicGenWap";
	public static final String AUTHENTICATION_NAMESPACE = "http://com.insurer.example/BagicGenWap.xsd";
	public static final String AUTHENTICATION_SOAPACTION = "BagicGenWapPortType";

	public static final String AUTHENTICATION_URL_AUTH = "http://web7.insurer.example/BagicWap/BagicWap";
	public static final String AUTHENTICATION_NAMESPACE_AUTH = "http://com.insurer.example/BagicWap.xsd";
	public static final String AUTHENTICATION_SOAPACTION_AUTH = "BagicWapPortType";


	public static final String JSON_PROD_BAGICWAP = "https://services.insurer.example/BagicWap/";
	public static final String JSON_BAGICWAP = "https://services.insurer.example/BagicWap/";

	/**
	 * Operation names that go into the body of SOAP requests.
	 */
	public static final String AUTHENTICATION_METHOD = "verifyUserDtls";
    public static final String CP_VALIDATE_USER = "cpValidateUser";
    public static final String GET_IPIN_DTLS = "getIpinDtls";
    public static final String SAVE_IPIND_TLS = "saveIpinDtls";
	/**
	 * Service ids are not sequential. The commercial vehicle ids (34 to 38 and 48) are case labels
	 * in CommercialVehicleXML.getListType, so Java requires them to stay distinct.
	 */
	public static final int LOGIN_SERVICE = 1,
							SIGN_UP_SERVICE = 2,
							WEB_SERVICE_GET_IPIN_DTLS = 3,
							WEB_SERVICE_SAVE_IPIN_DTLS = 4,
							SERVICE_COMM_VEH_TYPE = 34,
							SERVICE_COMM_VEH_MAKE = 35,
    						SERVICE_COMM_VEH_MODEL = 36,
							SERVICE_COMM_VEH_SUBTYPE = 37,
							SERVICE_COMM_VEH_CC = 38,
    						SERVICE_COMM_VEH_MISCTYPE = 48,
							SERVICE_PIN_PROCESS_APIWS_GEN_PIN = 15,
							SERVICE_WAP_AFTER_LOGIN_GET_ALL_DATA = 18;

    public static final String IMAGE_UPLOAD_URL = "http://203.0.113.10/WSUploadFile/uploadFile.asmx",
							IMAGE_UPLOAD_SOAPACTION = "http://www.uploads.example/webservices/uploadFileiPin",
		   					IMAGE_UPLOAD_METHOD = "uploadFileiPin",
		   					IMAGE_UPLOAD_NAMESPACE = "http://www.uploads.example/webservices/";

	public static final String NAMESPACE_WEBLOGIC_BAGICGENWAP = "https://com/insurer/BagicGenWap.wsdl",
                             NAMESPACE_WEBLOGIC_BAGICGENWAP1 = "http://com/insurer/BagicGenWap1.wsdl",
							 NAMESPACE_WEBLOGIC_BAGICGENWAP2 = "http://com/insurer/BagicGenWap2.wsdl";
	/**
	 * The BAGICGENWAP action goes with URL_WEBLOGIC_BAGICGENWAP.
	 * CommercialVehicleXML.createXMLData sends both of them together.
	 */
	public static final String SOAPACTION_WEBLOGIC_BAGICGENWAP = "BagicGenWap",
							 SOAPACTION_WEBLOGIC_BAGICGENWAP1 = "BagicGenWap1",
    						 SOAPACTION_WEBLOGIC_BAGICGENWAP2 = "BagicGenWap2",
							 SOAPACTION_WEBLOGIC_BAGICGENWAP5 = "BagicGenWap5";
	

	
	
	/**
	 * Unlike the plain literals around it, this URL is resolved through ServiceHost.at when the
	 * class initialises.
	 */
	public static final String URL_WEBLOGIC_BAGICGENWAP = ServiceHost.at("http://services.insurer.example/BagicGenWap/BagicGenWapPort");
	public static final String URL_WEBLOGIC_BAGICGENWAP2 = "https://services.insurer.example/BagicGenWap2/BagicGenWap2Port";


	public static final String URL_PROD_BAGICGENWAP1 = "http://services.insurer.example/BagicGenWap1/BagicGenWap1Port";
	
	
	public static final String URL_WEBLOGIC_BAGICGENWAP1 = "http://services.insurer.example/BagicGenWap1/BagicGenWap1Port";
	public static final String URL_WEBLOGIC_BAGICGENWAP5 = "http://services.insurer.example/BagicGenWap5/BagicGenWap5Port";

	public static final int SERVICE_VEHICLE_MAKE = 7;

	/**
	 * Timeout in milliseconds given to ksoap2 transports, so 60_000 is 60 seconds. The field is
	 * not final, so a change affects every transport created afterwards.
	 */
	public static int TIMEOUT = 60_000;

	

	private static String DEV_IP = "10.4.4.23";
	private static String PRE_PROD = "https://servicesdev.insurer.example/";


}
