/*
 * Template for interceptors that pull one value from a ValueProvider on each request and pass it
 * to a subclass's applyValue.
 */
package com.garlelor.sponsor.core;

import org.apache.http.client.methods.HttpRequestBase;

public abstract class AbstractRequestModifier implements RequestInterceptor {

	private ValueProvider provider;

	public AbstractRequestModifier(ValueProvider provider) {
		this.provider = provider;
	}

	@Override
	public void process(HttpRequestBase request) throws AdException {
		// The provider is asked again on every call, so each request can carry a fresh value; if
		// it throws, applyValue is not reached.
		Object value = provider.provide();
		applyValue(request, value);

	}

	public abstract void applyValue(HttpRequestBase request, Object value)
			throws AdException;

}
