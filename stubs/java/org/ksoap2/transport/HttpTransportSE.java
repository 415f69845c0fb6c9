// Stand-in for the ksoap2 library: a small working replacement with only the members this app calls.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Posts an envelope to url and parses the reply into the same envelope's bodyIn. */
public class HttpTransportSE {
	private final String url;
	private final int timeout;
	private volatile ServiceConnectionSE connection;
	/** Kept as set; no dumps are recorded. */
	public boolean debug;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		ServiceConnectionSE connection = new ServiceConnectionSE(url, timeout);
		this.connection = connection;
		try {
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestMethod("POST");
			connection.connect();
			OutputStream out = connection.openOutputStream();
			KXmlSerializer writer = new KXmlSerializer();
			writer.setOutput(out, "UTF-8");
			envelope.write(writer);
			writer.flush();
			out.close();
			InputStream in = connection.openInputStream();
			XmlPullParser parser = new KXmlParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(in, null);
			envelope.parse(parser);
			in.close();
		} finally {
			connection.disconnect();
		}
	}

	/** Drops the connection of a call in progress, if any. */
	public void reset() {
		ServiceConnectionSE connection = this.connection;
		if (connection != null)
			connection.disconnect();
	}
}
