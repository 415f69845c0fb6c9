/*
 * Calls a SOAP 1.1 operation on a background thread and returns the first property of the reply
 * body, split into a name-value table. communicate() starts run() on a new thread and blocks on
 * lock until stopTimer() sets finished. run() builds the request from requestParams, calls the
 * service, and stores either the response text or the caught exception in shared fields that
 * communicate() then reads. startTimer() schedules a task that, after TIME_OUT ms, marks the call
 * as timed out and interrupts the worker thread. finished is never reset after a call.
 */
package com.app.web_service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class CommunicationWorker implements Runnable {
	private String nameSpace;
	private String method;
	private String url;
	private String action;
	private ArrayList<String[]> requestParams;
	private long startTime;
	private long stopTime;

	private Timer timer;
	private String errorString = null;
	/**
	 * The exception caught by run(), kept so communicate() can pick which exception type to throw;
	 * errorString holds its toString() text, or the timeout text.
	 */
	private Object exp;
	private Object lock = new Object();
	/** Set under lock by stopTimer(), so communicate() stops waiting even if run() ended first. */
	private boolean finished = false;
	private Thread thread;
	private HttpTransportSE httpTransport;

	/**
	 * Used both as the HTTP timeout given to HttpTransportSE and as the delay in milliseconds
	 * before the timer task marks the call as timed out.
	 */
	public static final int TIME_OUT = 60000;
	public static final String TIMEOUT_EXCEPTION_TEXT = "Timeout";

	private String response;

	public CommunicationWorker(String nameSpace, String method, String url, String action,
			ArrayList<String[]> requestParams) {
		this.nameSpace = nameSpace;
		this.method = method;
		this.url = url;
		this.action = action;
		this.requestParams = requestParams;
	}

	/**
	 * This method is the execution part of this worker class .
	 */
	@Override
	public void run() {
		try {

			// Started before the request is built so the timeout covers the whole call; the
			// finally block calls stopTimer() on every exit, including an Error, and that is what
			// releases the waiting communicate().
			this.startTimer();

			SoapObject request = new SoapObject(this.nameSpace, this.method);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			MarshalBase64 marshal = new MarshalBase64();
			marshal.register(envelope);
			envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema-instance";
			// Turns on ksoap2's .NET compatibility mode for the serialized request.
			envelope.dotNet = true;

			if (requestParams != null) {
				for (int i = 0; i < requestParams.size(); i++) {
					// name-value pair
					String[] paramValue = requestParams.get(i);
					// Each entry needs at least two elements; a shorter array throws
					// ArrayIndexOutOfBoundsException, which the generic catch turns into a plain
					// Exception from communicate().
					String name = paramValue[0];
					String value = paramValue[1];
					// set value only if there is no null
					if (name != null && value != null) {
						request.addProperty(name, value);
					}
				}
			}

			envelope.setOutputSoapObject(request);
			HttpTransportSE httpTransport = new HttpTransportSE(this.url, TIME_OUT);

			httpTransport.debug = true;

			httpTransport.call(action, envelope);

			SoapObject bodyOut = (SoapObject) envelope.getResponse();
			// Only the first property of the response body is kept, and only as text;
			// objectToHashtable() later splits that text.
			response = bodyOut.getProperty(0).toString();

		} catch (SecurityException e) {
			this.errorString = e.toString();
			this.exp = e;
		} catch (XmlPullParserException e) {
			this.errorString = e.toString();
			this.exp = e;
		} catch (IOException e) {
			this.errorString = e.toString();
			this.exp = e;
		} catch (Exception e) {
			// Anything else, such as a ClassCastException when the response is not a SoapObject,
			// is recorded the same way and rethrown by communicate() as a plain Exception.
			this.errorString = e.toString();
			this.exp = e;
		} finally {
			this.stopTimer();
			System.gc();
		}
	}

	/**
	 * Runs the request on a worker thread and waits for it to finish.
	 * 
	 * @return the response parsed into name-value pairs
	 * @throws Exception if the request failed or timed out
	 */
	public Hashtable<String, String> communicate() throws Exception {

		this.thread = new Thread(this);
		this.thread.start();

		synchronized (lock) {
			try {
				// This returns once stopTimer() has run, before or during the wait. An interrupt is
				// only printed, and the error checks below still run.
				while (!finished)
					lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// A timeout sets errorString but not exp, so if the call still ends without an exception
		// the caller gets Exception("Timeout"); SecurityException and IOException are rethrown
		// without the original message, XmlPullParserException with it.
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
			return objectToHashtable(response);
		}

	}

	// =====================================================================================================================
	/**
	 * This method is for starting of the time out and initialize the timer
	 */
	private void startTimer() {
		startTime = System.currentTimeMillis();
		System.out.println(">>> Service Requested: " + this.method);
		// The timer is created and scheduled only once per instance; stopTimer() cancels it, so
		// the task runs only if the call outlasts TIME_OUT.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					try {
						errorString = TIMEOUT_EXCEPTION_TEXT;
						if (httpTransport != null) {
							httpTransport.reset();
						}
						if (thread != null) {
							thread.interrupt();
							System.out.println("### Service response Timeout for "+method );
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
		// stopTime is reused to hold the elapsed milliseconds: a start at 1000 and a stop at 1450
		// gives 450.
		stopTime = stopTime - startTime;
		System.out.println(">>> Service response time for "+ this.method +" is: " + stopTime + "ms");
		if (timer != null)
			timer.cancel();
		synchronized (lock) {
			finished = true;
			lock.notify();
		}
	}

	private Hashtable<String, String> objectToHashtable(String object) {
		if (object == null)
			return null;
		try {
			Hashtable<String, String> hashtable = new Hashtable<String, String>();

			// For "anyType{Result=anyType{Name=Bob; Age=3; }; }" this cut drops everything up to
			// the first brace and the final character, giving "Result=anyType{Name=Bob; Age=3; };
			// "; the next line keeps what follows the next brace and blanks closing braces, giving
			// "Name=Bob; Age=3;  ; ". Text without any brace only loses its last character.
			object = object.substring(object.indexOf("{") + 1, object.length() - 1);
			object = object.substring(object.indexOf("{") + 1).replace('}', ' ');

			StringTokenizer nameValuePairs = new StringTokenizer(object, ";");
			String nameValue;

			while (nameValuePairs.hasMoreElements()) {
				nameValue = (String) nameValuePairs.nextElement();
				// Segments without "=", such as the blank leftovers, are skipped; the name ends at
				// the first "=", so a value may itself contain "=". A repeated name keeps the
				// later value.
				if (nameValue.indexOf("=") != -1) {
					String name = nameValue.substring(0, nameValue.indexOf("="));
					String value = nameValue.substring(nameValue.indexOf("=") + 1);
					value = value.trim();

					// Empty values and the literal text null are left out, so callers find no key
					// rather than an empty entry.
					if (value.equals("null") || value.equals(""))
						continue;

					hashtable.put(name.trim(), value.trim());
				}
			}

			return hashtable;
		} catch (Exception e) {
			return null;
		}
	}

}
