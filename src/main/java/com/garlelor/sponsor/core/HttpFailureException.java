/*
 * Passes an HTTP failure message, and optionally its cause, on to AdNestedException.
 */
package com.garlelor.sponsor.core;

public class HttpFailureException extends AdNestedException {

	public HttpFailureException(String detailMessage) {
		super(detailMessage);
	}

	public HttpFailureException(String message, Throwable cause) {
		super(message, cause);
	}

}
