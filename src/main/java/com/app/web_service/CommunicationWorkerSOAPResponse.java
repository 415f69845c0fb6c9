package com.app.web_service;

import com.app.util_custom.Functionalities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Same flow as CommunicationWorker, but communicate() returns the reply body wrapped in
 * SoapResponseInfo instead of a parsed table.
 */
public class CommunicationWorkerSOAPResponse implements Runnable {
	private String nameSpace;
	private String method;
	private String url;
	private String action;
	private ArrayList<String[]> requestParams;
	private long startTime;
	private long stopTime;

	private Timer timer;
	private String errorString = null;
	private Object exp;
	private Object lock = new Object();
	/** Set under lock by stopTimer(), so communicate() stops waiting even if run() ended first. */
	private boolean finished = false;
	private Thread thread;
	private HttpTransportSE httpTransport;

	public static final int TIME_OUT = 60000;
	public static final String TIMEOUT_EXCEPTION_TEXT = "Timeout";

	private SoapResponseInfo response;

	public CommunicationWorkerSOAPResponse(String nameSpace, String method, String url, String action,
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

			// The timeout task fires after TIME_OUT ms (60 s), sets errorString to "Timeout" and
			// interrupts the worker thread.
			this.startTimer();

			SoapObject request = new SoapObject(this.nameSpace, this.method);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			MarshalBase64 marshal = new MarshalBase64();
			marshal.register(envelope);
			envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema-instance";
			envelope.dotNet = true;

			if (requestParams != null) {
				for (int i = 0; i < requestParams.size(); i++) {
					// name-value pair
					String[] paramValue = requestParams.get(i);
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

			// A body that is not a SoapObject throws ClassCastException, which is reported as a
			// plain Exception.
			SoapObject bodyOut = (SoapObject) envelope.getResponse();
			this.response=new SoapResponseInfo(bodyOut);
			
			Functionalities.getInstance().printLog("@@@ Response >> " + this.method, this.response.getSoapObject().toString());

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
			this.errorString = e.toString();
			this.exp = e;
		} finally {
			// This is the only path that notifies lock. Skipping it leaves communicate() waiting.
			this.stopTimer();
			System.gc();
		}
	}

	/**
	 * Runs the request on a worker thread and waits for it to finish.
	 * 
	 * @return the SOAP response
	 * @throws Exception if the request failed or timed out
	 */
	public SoapResponseInfo communicate() throws Exception {

		this.thread = new Thread(this);
		this.thread.start();

		synchronized (lock) {
			try {
				// This returns once stopTimer() has run, before or during the wait. An interrupt
				// here is only printed, and the checks below still run.
				while (!finished)
					lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Only XmlPullParserException keeps the original message. SecurityException and
		// IOException are rethrown empty. A timeout alone gives Exception("Timeout").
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
			return this.response;
		}

	}

	// =====================================================================================================================
	/**
	 * This method is for starting of the time out and initialize the timer
	 */
	private void startTimer() {
		startTime = System.currentTimeMillis();
		System.out.println(">>> Service Requested: " + this.method);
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
		stopTime = stopTime - startTime;
		// Whole seconds by integer division, so 1999 ms logs as 1.
		stopTime = stopTime / 1000;
		System.out.println(">>> Service response time for "+ this.method +" is: " + stopTime);
		if (timer != null)
			timer.cancel();
		synchronized (lock) {
			finished = true;
			lock.notify();
		}
	}

}
