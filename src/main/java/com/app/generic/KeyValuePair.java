package com.app.generic;

public class KeyValuePair {
	private String keyStr;
	private String valuesStr;
	private String strConstant1, valuesStr1;
	private String position;

	public KeyValuePair() {

	}

	/**
	 * title, imgname and imgthumb are trimmed, so none may be null. desc is stored unchanged, and
	 * valuesStr1 stays null.
	 */
	public KeyValuePair(String title, String imgname, String imgthumb, String desc) {
		super();
		this.keyStr = title.trim();
		this.valuesStr = imgname.trim();
		this.strConstant1 = imgthumb.trim();

		this.position = desc;
	}

	public String getKeyStr() {
		return keyStr;
	}

	/**
	 * trim() makes a null argument throw NullPointerException. The same holds for setValuesStr and
	 * setStrConstant1, while setPosition and setValuesStr1 accept null.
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

	public void setValuesStr1(String valuesStr1) {
		this.valuesStr1 = valuesStr1;
	}

}
