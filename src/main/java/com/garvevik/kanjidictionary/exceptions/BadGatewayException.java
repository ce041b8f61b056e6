package com.garvevik.kanjidictionary.exceptions;

/*
 * Signals an HTTP 502 response
 */
public class BadGatewayException extends Exception {

	/**
	 * Fixed serial version so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 7862760556571340418L;

}
