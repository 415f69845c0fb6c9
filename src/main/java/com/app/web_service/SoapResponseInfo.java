/*
 * Holds a SOAP reply body as a SoapObject and reads named values out of it. One constructor parses
 * reply text with a KXmlParser into an envelope whose encodingStyle is chosen as in
 * CommunicationWorkerSoapXML; the other wraps a body that is already parsed. The getters look up a
 * property by name on the stored body or on a given SoapObject and absorb lookup errors: getParam
 * falls back to failFetchResponse, getObjectParam to null, and getListObject to an empty array.
 */
package com.app.web_service;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapResponseInfo {

	private SoapObject soapResponse;
	/**
	 * Returned by getParam() when a value is missing; null unless setFailFetchResponse() has
	 * changed it.
	 */
	private String failFetchResponse = null;

	/**
	 * The reply text is parsed from its UTF-8 bytes. envelopeType follows the
	 * CommunicationWorkerSoapXML constants. A Fault body is thrown as its SoapFault (an IOException).
	 */
	public SoapResponseInfo(String respond, int envelopeType) throws UnsupportedEncodingException,
			XmlPullParserException, IOException {
		SoapEnvelope xmlRespond = parseResponse(respond, envelopeType);
		if (xmlRespond.bodyIn instanceof SoapFault)
			throw (SoapFault) xmlRespond.bodyIn;
		// Any other body that is not a SoapObject fails this cast with a ClassCastException.
		soapResponse = (SoapObject) xmlRespond.bodyIn;
	}

	/**
	 * A null body is accepted; the getters then fall back exactly as for a missing name.
	 */
	public SoapResponseInfo(SoapObject respond) {
		this.soapResponse = respond;
	}

	public SoapObject getSoapObject() {
		return soapResponse;
	}

	public String getParam(String parameterName) {
		return this.getParam(parameterName, this.soapResponse);
	}

	public String getParam(String parameterName, SoapObject object) {
		try {
			// Lookup errors, including a null object, are swallowed and lead to the log line and
			// the fallback value; a value that is found comes back as toString() text, so a nested
			// SoapObject is returned in its text form.
			Object tagObject = object.getProperty(parameterName);
			if (tagObject != null)
				return tagObject.toString();
		} catch (Exception e) {
		}
		System.out.println("### SOAP Entity: " + parameterName + ", not found in: " + object);
		return this.failFetchResponse;
	}

	public SoapObject getObjectParam(String parameterName) {
		return this.getObjectParam(parameterName, this.soapResponse);
	}

	public SoapObject getObjectParam(String parameterName, SoapObject object) {
		try {
			Object tagObject = object.getProperty(parameterName);
			// A value that exists but is not a SoapObject, such as a primitive, also yields null.
			if (tagObject != null && tagObject instanceof SoapObject)
				return (SoapObject) tagObject;
		} catch (Exception e) {
		}
		return null;
	}

	public Object[] getListObject(String tagName, SoapObject object) {

		ArrayList<Object> list = new ArrayList<Object>();
		try {
			// Only a SoapObject child is expanded, its properties copied in order, so a child with
			// three properties gives a three-element array; anything else gives an empty one.
			Object tagObject = object.getProperty(tagName);
			if (tagObject != null && tagObject instanceof SoapObject) {
				SoapObject result = (SoapObject) tagObject;
				if (result.getPropertyCount() > 0) {
					for (int i = 0; i < result.getPropertyCount(); i++)
						list.add(result.getProperty(i));
				}
			}
		} catch (Exception e) {
		}
		// Copied into a plain Object[], so callers always get an array and never null.
		Object[] returnValue = new Object[list.size()];
		for (int i = 0; i < returnValue.length; i++)
			returnValue[i] = list.get(i);
		return returnValue;
	}
	
	public void setFailFetchResponse(String failFetchResponse) {
		this.failFetchResponse = failFetchResponse;
	}
	
	private SoapEnvelope parseResponse(String respond, int envelopeType) throws XmlPullParserException, IOException {
		SoapSerializationEnvelope responseEnvelope;
		// RESPONSE_TYPE_ENV picks the SOAP envelope encodingStyle; every other value picks XSI.
		if (envelopeType == CommunicationWorkerSoapXML.RESPONSE_TYPE_ENV)
			responseEnvelope = this.getEnvelopeTypeENV();
		else
			responseEnvelope = this.getEnvelopeTypeXSI();

		XmlPullParser xmlParser = new KXmlParser();
		xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		// The text is encoded as UTF-8 bytes, and the null encoding lets the parser detect the
		// charset from them.
		xmlParser.setInput(new ByteArrayInputStream(respond.getBytes("UTF-8")), null);
		responseEnvelope.parse(xmlParser);

		return responseEnvelope;
	}

	private SoapSerializationEnvelope getEnvelopeTypeENV() {
		SoapSerializationEnvelope responseEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		MarshalBase64 marshal = new MarshalBase64();
		marshal.register(responseEnvelope);
		responseEnvelope.encodingStyle = "http://schemas.xmlsoap.org/soap/envelope/";
		return responseEnvelope;
	}

	private SoapSerializationEnvelope getEnvelopeTypeXSI() {
		SoapSerializationEnvelope responseEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		MarshalBase64 marshal = new MarshalBase64();
		marshal.register(responseEnvelope);
		responseEnvelope.encodingStyle = "http://www.w3.org/2001/XMLSchema-instance";
		return responseEnvelope;
	}
	
}
