// Stand-in for the ksoap2 library: a small working replacement with only the members this app calls.
package org.ksoap2.serialization;

import android.util.Base64;

/** Once registered on an envelope, byte[] property values are written as base64 text. */
public class MarshalBase64 {
	public void register(SoapSerializationEnvelope envelope) {
		envelope.base64 = this;
	}

	String write(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
