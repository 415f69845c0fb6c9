/*
 * Posts a caller-built SOAP request document to a URL on a background thread and parses the reply
 * into a SoapResponseInfo. The constructor replaces each "&" in the request with "%26". run() then
 * reparses the document, escapes its text nodes through escapeTextNodes(), serializes it again,
 * sends it in a ServiceConnectionSE POST and parses the reply with an envelope chosen by
 * responseType. communicate() starts run() on a new thread and waits on lock until stopTimer()
 * sets finished, then throws the exception run() recorded or returns soapResponse. startTimer()
 * schedules a task that, after TIME_OUT ms, records a timeout and interrupts the worker.
 */
package com.app.web_service;

import com.app.util_custom.Functionalities;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnectionSE;
import org.kxml2.io.KXmlParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CommunicationWorkerSoapXML implements Runnable {

	private String url;
	private String envelope;
	private String soapAction;
	private int responseType;
	/**
	 * Read when run() starts, both for the connection timeout and for the timer delay, so a new
	 * value must be set before communicate().
	 */
	public long TIME_OUT = 60000;
	/**
	 * Text used only to label log lines.
	 */
	private String identity;
	private long startTime;
	private long stopTime;

	private Timer timer;
	private String errorString = null;
	private Object exp;
	private Object lock = new Object();
	/** Set under lock by stopTimer(), so communicate() stops waiting only after run() has ended. */
	private boolean finished = false;
	private Thread thread;
	private HttpTransportSE httpTransport;

	private static final String TIMEOUT_EXCEPTION_TEXT = "Timeout";

	/**
	 * Values for responseType, passed to parseResponse() and also read by SoapResponseInfo.
	 */
	public static final int RESPONSE_TYPE_XSI = 1;
	public static final int RESPONSE_TYPE_ENV = 2;

	private SoapResponseInfo soapResponse;

	public CommunicationWorkerSoapXML(String url, String requestXML, String soapAction, String identity,
			int responseType) {
		this.url = url;
		// requestXML must not be null, since modifyRequest() calls replace on it here.
		this.envelope = modifyRequest(requestXML);
		this.soapAction = soapAction;
		this.identity = identity;
		this.responseType = responseType;
	}

	@Override
	public void run() {
		this.startTimer();
		// If the envelope cannot be parsed, encodeSpecialCharacters() prints the trace and returns
		// what its writer holds, so the body sent below may be empty.
		this.envelope = encodeSpecialCharacters(this.envelope);
		Functionalities.getInstance().printLog("@@@ Upload Envelope: " + this.identity, this.envelope);
		try {
			ServiceConnectionSE connection = new ServiceConnectionSE(url, (int) TIME_OUT);
			// SOAPAction names the operation, Content-Type marks the body as XML, and Connection
			// close asks the server not to keep the socket open.
			connection.setRequestProperty("User-Agent", "kSOAP/2.0");
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setRequestProperty("Content-Type", "text/xml");
			connection.setRequestProperty("Connection", "close");
			connection.setRequestMethod("POST");
			connection.connect();

			OutputStream outPutStream = connection.openOutputStream();
			// getBytes() encodes with the platform default charset.
			outPutStream.write(this.envelope.getBytes());
			outPutStream.close();
			InputStream inPutStream = connection.openInputStream();
			SoapEnvelope xmlRespond = parseResponse(inPutStream, responseType);
			// bodyIn is cast to SoapObject; a fault body, which ksoap2 stores as a SoapFault,
			// fails the cast and is reported through the generic catch as a plain Exception.
			this.soapResponse = new SoapResponseInfo((SoapObject) xmlRespond.bodyIn);
			
			connection.disconnect();

			// A failure to close is ignored, so the response already parsed still stands.
			if (inPutStream != null) {
				try {
					inPutStream.close();
				} catch (Exception e) {
				}
			}

			Functionalities.getInstance().printLog("@@@ Response >> " + this.identity, this.soapResponse.getSoapObject().toString());

		} catch (SecurityException e) {
			this.errorString = e.toString();
			this.exp = e;
		} catch (IOException e) {
			this.errorString = e.toString();
			this.exp = e;
		} catch (XmlPullParserException e) {
			this.errorString = e.toString();
			this.exp = e;
		} catch (Exception e) {
			this.errorString = e.toString();
			this.exp = e;
		} finally {
			this.stopTimer();
			System.gc();
		}
	}

	/**
	 * Round-trips the document through a DOM: parses the text, escapes every text node with
	 * escapeTextNodes(), then writes it back with a default Transformer. Each checked parse or
	 * transform failure is printed and the writer's content so far is returned, an empty string
	 * when parsing failed.
	 */
	private String encodeSpecialCharacters(String text) {
		StringWriter writer = new StringWriter();
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// refuse DOCTYPE declarations where the parser supports it
			try {
				builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
			}
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(text));
			Document doc = builder.parse(is);
			escapeTextNodes(doc.getDocumentElement());
			DOMSource domSource = new DOMSource(doc);
			StreamResult result = new StreamResult(writer);
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			transformer.transform(domSource, result);
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		return writer.toString();
	}

	/**
	 * Walks the subtree depth-first, recursing into element children and rewriting text nodes;
	 * attributes, CDATA sections and comments are left unchanged.
	 */
	public static void escapeTextNodes(Node node) {
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node child = childNodes.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				escapeTextNodes(child);
			} else if (child.getNodeType() == Node.TEXT_NODE) {
				String text = child.getTextContent();
				// "&" is replaced first so the entities added by the later replacements are not
				// escaped again. For example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
				if (text.contains("&"))
					text = text.replace("&", "&amp;");
				if (text.contains("<"))
					text = text.replace("<", "&lt;");
				if (text.contains(">"))
					text = text.replace(">", "&gt;");
				if (text.contains("\""))
					text = text.replace("\"", "&quot;");
				if (text.contains("'"))
					text = text.replace("'", "&apos;");
				child.setTextContent(text);
			}
		}
	}

	public SoapResponseInfo communicate() throws Exception {

		synchronized (lock) {
			// Started while this thread holds the lock: the worker's notify needs the lock, so it
			// cannot come before the wait below releases it.
			this.thread = new Thread(this);
			this.thread.start();
			try {
				// A wakeup without that notify waits again. An interrupt here is only printed, and
				// the error checks still run.
				while (!finished)
					lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// A timeout sets errorString but not exp, so if the request still completes normally the
		// caller gets Exception("Timeout"); SecurityException and IOException are rethrown without
		// the original message, XmlPullParserException with it.
		if (this.errorString != null) {
			if (this.exp != null) {
				if (this.exp instanceof SecurityException) {
					throw new SecurityException();
				}
				if (this.exp instanceof XmlPullParserException) {
					throw new XmlPullParserException(this.errorString);
				}
				if (this.exp instanceof IOException) {
					throw new IOException();
				}
			}
			throw new Exception(this.errorString);
		} else {
			return this.soapResponse;
		}

	}

	// =====================================================================================================================
	/**
	 * This method is for starting of the time out and initialize the timer
	 */
	private void startTimer() {
		startTime = System.currentTimeMillis();
		System.out.println(">>> XML Service Requested: " + this.identity);
		// Only the first call schedules the task; stopTimer() cancels the timer, so the task runs
		// only when run() outlasts TIME_OUT milliseconds.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					try {
						// The timeout text is written before the interrupt, so communicate() sees
						// an error even if the worker then finishes without one.
						errorString = TIMEOUT_EXCEPTION_TEXT;
						if (httpTransport != null) {
							httpTransport.reset();
						}
						if (thread != null) {
							thread.interrupt();
							System.out.println("### XML Service response Timeout for "+identity);
						}
					} catch (Exception e) {
					} finally {
						System.gc();
					}
				}
			}, TIME_OUT);
		}
	}

	/**
	 * This method is for stopping of the time out
	 */
	private void stopTimer() {
		stopTime = System.currentTimeMillis();
		// stopTime now holds the elapsed milliseconds: a start at 500 and a stop at 2000 gives
		// 1500.
		stopTime = stopTime - startTime;
		System.out.println(">>> XML Service response time for "+this.identity + " is: " + stopTime + "ms");
		if (timer != null)
			timer.cancel();
		// This is the only place finished is set, and it runs from run()'s finally; the notify
		// wakes the thread waiting in communicate().
		synchronized (lock) {
			finished = true;
			lock.notify();
		}
	}
	// =====================================================================================================================

	private SoapEnvelope parseResponse(InputStream respond, int envelopeType)
			throws XmlPullParserException, IOException {
		SoapSerializationEnvelope responseEnvelope;
		// RESPONSE_TYPE_ENV selects the SOAP envelope encodingStyle. Any other value, not only
		// RESPONSE_TYPE_XSI, selects the XSI envelope.
		if (envelopeType == RESPONSE_TYPE_ENV)
			responseEnvelope = this.getEnvelopeTypeENV();
		else
			responseEnvelope = this.getEnvelopeTypeXSI();

		// Namespace processing is on so the envelope can match SOAP elements by namespace; the
		// null encoding lets the parser detect it from the stream.
		XmlPullParser xmlParser = new KXmlParser();
		xmlParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xmlParser.setInput(respond, null);
		responseEnvelope.parse(xmlParser);

		return responseEnvelope;
	}

	private SoapSerializationEnvelope getEnvelopeTypeENV() {
		SoapSerializationEnvelope responseEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		MarshalBase64 marshal = new MarshalBase64();
		marshal.register(responseEnvelope);
		// The ENV and XSI envelopes differ only in encodingStyle; both are SOAP 1.1 with Base64
		// marshalling registered.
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

	/**
	 * Applied once in the constructor, before any XML parsing, so every "&" reaches the DOM parser
	 * as literal text; an entity such as "&lt;" arrives as "%26lt;".
	 */
	private String modifyRequest(String requestXML) {
		return requestXML.replace("&", "%26");
	}

}
