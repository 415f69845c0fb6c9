// Stand-in for the ksoap2 library: a small working replacement with only the members this app calls.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Writes bodyOut (a SoapObject) as a SOAP 1.1 envelope and parses a reply into bodyIn: each
 * element with child elements (or none at all) becomes a SoapObject, an element with only text a
 * SoapPrimitive, an xsi:nil element null. A Fault in the reply body throws SoapFault.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** true: child elements are qualified with the request's namespace (the .NET style). */
	public boolean dotNet;
	MarshalBase64 base64;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The first property of bodyIn, or null when there is none. */
	public Object getResponse() {
		if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0)
			return ((SoapObject) bodyIn).getProperty(0);
		return null;
	}

	public void write(XmlSerializer writer) throws IOException {
		SoapObject request = (SoapObject) bodyOut;
		writer.startDocument("UTF-8", null);
		writer.setPrefix("soapenv", ENV);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Body");
		writer.setPrefix(dotNet ? "" : "n0", request.namespace);
		writer.startTag(request.namespace, request.name);
		writeProperties(writer, request, dotNet ? request.namespace : "");
		writer.endTag(request.namespace, request.name);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
		writer.endDocument();
	}

	private void writeProperties(XmlSerializer writer, SoapObject object, String namespace) throws IOException {
		for (int i = 0; i < object.getPropertyCount(); i++) {
			Object value = object.getProperty(i);
			writer.startTag(namespace, object.names.get(i));
			if (value instanceof SoapObject)
				writeProperties(writer, (SoapObject) value, namespace);
			else if (value instanceof byte[] && base64 != null)
				writer.text(base64.write((byte[]) value));
			else if (value != null)
				writer.text(value.toString());
			writer.endTag(namespace, object.names.get(i));
		}
	}

	/** Reads a whole envelope; the parser must process namespaces. */
	public void parse(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		if (parser.nextTag() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
			readElement(parser);
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		bodyIn = null;
		if (parser.nextTag() == XmlPullParser.START_TAG) {
			boolean fault = ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
			bodyIn = readElement(parser);
			if (fault) {
				SoapObject detail = (SoapObject) bodyIn;
				int index = detail.names.indexOf("faultstring");
				throw new SoapFault(index < 0 ? "SOAP Fault" : String.valueOf(detail.values.get(index)));
			}
		}
	}

	/** Reads the element the parser stands on, up to and including its end tag. */
	private Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
		SoapObject object = new SoapObject(namespace, name);
		StringBuilder text = new StringBuilder();
		boolean children = false;
		for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				children = true;
				object.addProperty(parser.getName(), readElement(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document in " + name);
			}
		}
		if (nil)
			return null;
		if (!children && text.toString().trim().length() > 0)
			return new SoapPrimitive(text.toString());
		return object;
	}
}
