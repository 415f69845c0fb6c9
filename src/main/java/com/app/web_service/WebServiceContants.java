/*
 * Second set of service constants: SOAP endpoints and actions, image upload settings and
 * user-facing error messages. WebServiceCaller takes its upload endpoint from here, and
 * CommercialVehicleXML uses CONNECTION_FAIL as its error text.
 */
package com.app.web_service;

public class WebServiceContants {

    /**
     * These two URLs are resolved through ServiceHost.at. They are not final, so other code may
     * reassign them at runtime.
     */
    public static String URL =					ServiceHost.at("https://services.insurer.example/BagicGenWap/BagicGenWapPort"),
	URL_IPINNEWAPI = 		ServiceHost.at("https://services.insurer.example/BagicGenWap2/BagicGenWap2Port");

	public static final String URL_CLAIMS = "https://services.insurer.example/BagicGenWapClaim/BagicGenWapClaimPort",
	URL_WEBLOGIC_BAGICGENWAP2 = ServiceHost.at("https://services.insurer.example/BagicGenWap2/BagicGenWap2Port");


	public static final String SOAP_ACTION = "BagicGenWap",
	SOAP_ACTION_IPINNEWAPI = "BagicGenWap2";

	/**
	 * IMAGE_UPLOAD_URL is the transport endpoint that WebServiceCaller.uploadImageByte uses.
	 */
	public static final String IMAGE_UPLOAD_URL = ServiceHost.at("https://mobileimages.insurer.example/WSUploadFile/uploadFile.asmx"),
	IMAGE_UPLOAD_SOAPACTION = "http://www.uploads.example/webservices/uploadFileiPin",
	IMAGE_UPLOAD_METHOD = "uploadFileiPin",
	IMAGE_UPLOAD_NAMESPACE = "http://www.uploads.example/webservices/";

	public static final String JSON_PROD_BAGICWAP = "https://services.insurer.example/BagicWap/";
	public static final String JSON_BAGICWAP = "https://services.insurer.example/BagicWap/";



	private static String PRE_PROD = "https://servicesdev.insurer.example/";

	public static final String NAMESPACE_WEBLOGIC_BAGICGENWAP2 = "https://com/insurer/BagicGenWap2.wsdl";


	/**
	 * Messages meant for the user. CONNECTION_FAIL is the only value that
	 * CommercialVehicleXML.getErrorMessage can return.
	 */
	public static final String NO_CONFIG = "Prerequisite configuration is not available.",
	CONNECTION_FAIL = "Oops! Could not load content. Please check your connection and refresh.",
	ALLOW_ACCESS = "Allow Internet access to proceed.";


	public static final String DEV_IP = "10.4.4.136:8009";

}
