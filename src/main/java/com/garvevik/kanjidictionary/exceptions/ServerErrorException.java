package com.garvevik.kanjidictionary.exceptions;

/*
 * Signals an HTTP 500 response
 */
public class ServerErrorException extends Exception {

	/**
	 * Fixed serial version so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 9089885078167027251L;

}
