/*
 * JSON exception that carries only a message and no cause.
 */
package com.app.connection.json.exceptions;

import org.json.JSONException;

public class BajajJSONException extends JSONException {

	private static final long serialVersionUID = 1L;

	public BajajJSONException(String message) {
		super(message);
	}
}
