/*
 * Unchecked exception that wraps a runtime exception or any throwable as its cause.
 */
package com.app.connection.json.exceptions;

public class BajajRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BajajRuntimeException(RuntimeException e){
		super(e);
	}
	public BajajRuntimeException(Throwable e){
		super(e);
	}
}
