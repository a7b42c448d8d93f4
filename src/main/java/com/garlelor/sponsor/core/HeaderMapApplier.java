/*
 * Interceptor that copies a map of header names to values onto each request it processes.
 */
package com.garlelor.sponsor.core;

import java.util.Map;
import java.util.Set;

import org.apache.http.client.methods.HttpRequestBase;

public class HeaderMapApplier extends ValueRequestInterceptor {

	public HeaderMapApplier(Map headers) {
		super(headers);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void apply(HttpRequestBase request, Object value)
			throws HttpFailureException {
		Map headers = (Map) value;
		applyHeaders(request, headers);
	}

	@SuppressWarnings("unchecked")
	public void applyHeaders(HttpRequestBase request, Map headers) {

		// setHeader replaces any header already using that name; null values are skipped and leave
		// the header unchanged, and a non-String key or value throws ClassCastException.
		for (String name : (Set<String>) headers.keySet()) {

			String value = (String) headers.get(name);
			if (value != null) {
				request.setHeader(name, value);
			}
		}

	}

}
