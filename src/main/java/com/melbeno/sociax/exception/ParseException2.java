package com.melbeno.sociax.exception;

public class ParseException2 extends ApiException {

	public ParseException2(String message) {
		super(message);
	}
}
