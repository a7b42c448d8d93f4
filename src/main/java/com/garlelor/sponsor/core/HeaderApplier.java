/*
 * Interceptor that adds one fixed Header to each request. addHeader keeps any existing header with
 * the same name, so repeated calls can leave duplicates.
 */
package com.garlelor.sponsor.core;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpRequestBase;

public class HeaderApplier extends ValueRequestInterceptor {

	public HeaderApplier(Header header) {
		super(header);
	}

	@Override
	public void apply(HttpRequestBase request, Object value)
			throws HttpFailureException {

		Header header = (Header) value;
		applyHeader(request, header);

	}
	

	public void applyHeader(HttpRequestBase request, Header header) {
		request.addHeader(header);
	}

}
