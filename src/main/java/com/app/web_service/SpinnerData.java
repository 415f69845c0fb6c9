package com.app.web_service;

/**
 * One entry of a picker list: the id the screen stores and the text it shows.
 */
public class SpinnerData {
	private int id;
	private String value;

	public SpinnerData(int id, String value) {
		this.id = id;
		this.value = value;
	}

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
