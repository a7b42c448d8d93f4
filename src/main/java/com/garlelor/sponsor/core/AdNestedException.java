/*
 * AdException subtype whose four constructors pass straight to the superclass, so callers can
 * catch this case on its own.
 */
package com.garlelor.sponsor.core;

public class AdNestedException extends AdException {

	public AdNestedException(String detailMessage) {
		super(detailMessage);
	}

	public AdNestedException(String message, Throwable cause) {
		super(message, cause);
	}

	public AdNestedException() {
		super();
	}

	public AdNestedException(Throwable throwable) {
		super(throwable);
	}

}
