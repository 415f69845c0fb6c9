package com.app.app_specific;

/**
 * One SMS read from the inbox: its sender number and its text.
 */
public class SMSData {
	private String body;
	private String number;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
