/*
 * Uploads a byte array as a file through a SOAP 1.1 call made with ksoap2, and returns the
 * response body as text. A single eagerly built instance is shared. The operation name, namespace
 * and action come from WebServiceCall, and the endpoint comes from WebServiceContants.
 */
package com.app.web_service;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceCaller
{
	/**
	 * The instance is created when the class loads, so getInstance never returns null.
	 */
	private static WebServiceCaller instance = new WebServiceCaller();

	private WebServiceCaller()
	{

	}

	public static WebServiceCaller getInstance()
	{
		return instance;
	}

	public String uploadImageByte(byte[] imageArray, String fileName, String userId) throws Exception, SecurityException
	{

		final String methodName = WebServiceCall.IMAGE_UPLOAD_METHOD;
		SoapObject request = new SoapObject(WebServiceCall.IMAGE_UPLOAD_NAMESPACE, methodName);

		SoapSerializationEnvelope sEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		// Registering MarshalBase64 lets the byte[] property be serialised as base64. Without it,
		// ksoap2 cannot encode the image data.
		MarshalBase64 marshal = new MarshalBase64();
		marshal.register(sEnvelope);
		sEnvelope.setOutputSoapObject(request);
		sEnvelope.encodingStyle = SoapEnvelope.XSD;
		// The dotNet flag makes ksoap2 namespace-qualify the parameters in the way an ASP.NET
		// .asmx service expects.
		sEnvelope.dotNet = true;

		request.addProperty("data", imageArray);
		request.addProperty("pfileName", fileName);
		request.addProperty("pFolderName", userId);

		sEnvelope.setOutputSoapObject(request);

		// The endpoint is WebServiceContants.IMAGE_UPLOAD_URL, and the timeout is the shared
		// WebServiceCall.TIMEOUT.
		HttpTransportSE transportSE =
				new HttpTransportSE(WebServiceContants.IMAGE_UPLOAD_URL, WebServiceCall.TIMEOUT);
		transportSE.debug = true;

		transportSE.call(WebServiceCall.IMAGE_UPLOAD_SOAPACTION, sEnvelope);

		Object response = sEnvelope.getResponse();
		response = sEnvelope.bodyIn;

		// A missing body becomes an exception. Otherwise the caller gets toString of the body
		// object, not a parsed value.
		if(response ==null) {
			throw new Exception("Invalid Response.");
		}

		return response.toString();

	}
}
