// Stand-in for the ksoap2 library: a small working replacement with only the members this app calls.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault in a reply body; the message is its faultstring. */
public class SoapFault extends IOException {
	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
