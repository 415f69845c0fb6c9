// Stand-in for the ksoap2 library: a small working replacement with only the members this app calls.
package org.ksoap2;

/** A SOAP 1.1 envelope: bodyOut is the request body, bodyIn the parsed reply body. */
public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyIn;
	public Object bodyOut;
	/** Kept as set; it is not written into the envelope. */
	public String encodingStyle;
	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
