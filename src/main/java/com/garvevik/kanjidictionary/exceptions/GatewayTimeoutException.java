package com.garvevik.kanjidictionary.exceptions;

/**
 * Signals an HTTP 504 response
 */
public class GatewayTimeoutException extends Exception {

	/**
	 * Fixed serial version so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 4325553688739563346L;

}
