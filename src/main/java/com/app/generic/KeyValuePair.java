/*
 * Holds a key, a value, a constant string, a position and a second value. The first three are
 * trimmed whenever they are set, so the stored text never carries leading or trailing whitespace.
 */
package com.app.generic;

public class KeyValuePair {
	private String keyStr;
	private String valuesStr;
	private String strConstant1, valuesStr1;
	private String position;

	/**
	 * Leaves every field null.
	 */
	public KeyValuePair() {

	}

	/**
	 * keyStr, valuesStr and strConstant1 are trimmed, so none may be null. position is stored
	 * unchanged, and valuesStr1 stays null.
	 */
	public KeyValuePair(String keyStr, String valuesStr, String strConstant1, String position) {
		super();
		this.keyStr = keyStr.trim();
		this.valuesStr = valuesStr.trim();
		this.strConstant1 = strConstant1.trim();

		this.position = position;
	}

	public String getKeyStr() {
		return keyStr;
	}

	/**
	 * Trims before storing, for example " AB " becomes "AB", so a null argument throws
	 * NullPointerException. The other two trimming setters behave the same way.
	 */
	public void setKeyStr(String keyStr) {
		this.keyStr = keyStr.trim();
	}

	public String getValuesStr() {
		return valuesStr;
	}

	public void setValuesStr(String valuesStr) {
		this.valuesStr = valuesStr.trim();
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getStrConstant1() {
		return strConstant1;
	}

	public void setStrConstant1(String strConstant1) {
		this.strConstant1 = strConstant1.trim();
	}

	public String getValuesStr1() {
		return valuesStr1;
	}

	/**
	 * Unlike the key and value setters, this stores the value untrimmed and accepts null, as
	 * setPosition does.
	 */
	public void setValuesStr1(String valuesStr1) {
		this.valuesStr1 = valuesStr1;
	}

}
