/*
 * Builds the SOAP envelope asking the service to validate an OTP for a mobile number.
 */
package com.app.web_service_specific_xmls;

public class validateOTPXML
{
	/**
	 * Both values are inserted verbatim; the empty pValidOtp_out element is a placeholder that the
	 * service fills in its reply.
	 */
	public static String getXML(String mobileNo, String otpNo)
	{
		final StringBuffer xml = new StringBuffer();

		xml.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://com/bajajallianz/BagicGenWap2.wsdl\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		xml.append("<env:Header/>");
		xml.append("<env:Body>");
		xml.append("<ns:validateOtp>");
		xml.append("<pMobileNo xsi:type=\"xsd:string\">" +mobileNo+ "</pMobileNo>");
		xml.append("<pOtpNo xsi:type=\"xsd:string\">" +otpNo+ "</pOtpNo>");
		xml.append("<pValidOtp_out xsi:type=\"xsd:string\"/>");
		xml.append("</ns:validateOtp>");
		xml.append("</env:Body>");
		xml.append("</env:Envelope>");

		return xml.toString();
	}
}
