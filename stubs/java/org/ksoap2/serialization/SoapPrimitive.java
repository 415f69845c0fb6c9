// Stand-in for the ksoap2 library: a small working replacement with only the members this app calls.
package org.ksoap2.serialization;

/** A reply element holding only text; toString() is that text. */
public class SoapPrimitive {
	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
