/*
 * One step in a response chain: get calls finish with the prior result, then parse, whose return
 * becomes the new result.
 */
package com.garlelor.sponsor.core;

import org.apache.http.HttpResponse;

public interface ResponseHandler {

	Object parse(HttpResponse response) throws HttpFailureException;

	void finish(Object current) throws HttpFailureException;

}
