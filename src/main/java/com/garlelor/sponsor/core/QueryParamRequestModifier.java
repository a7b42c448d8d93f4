/*
 * Interceptor that appends one query parameter to GET request URLs; the name is set at
 * construction and the value comes from a provider.
 */
package com.garlelor.sponsor.core;

import android.net.Uri;

import java.net.URI;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class QueryParamRequestModifier extends AbstractRequestModifier {

	private String paramName;

	public QueryParamRequestModifier(String paramName, ValueProvider provider) {
		super(provider);
		this.paramName = paramName;
	}

	public void applyValue(HttpRequestBase request, String value)
			throws AdException {
		// Only HttpGet is accepted; any other request type throws AdException before its URI is
		// touched.
		if (!(request instanceof HttpGet)) {
			throw new AdException(LibraryConfig.decode(""));
		}

		HttpGet get = (HttpGet) request;
		String url = get.getURI().toString();
		Uri uri = Uri.parse(url);
		Uri modified = uri.buildUpon().appendQueryParameter(paramName, value).build();
		get.setURI(URI.create(modified.toString()));
		
	}

	@Override
	public void applyValue(HttpRequestBase request, Object value)
			throws AdException {
		// The cast throws ClassCastException if the provider returns something other than a
		// String.
		applyValue(request, (String) value);

	}

}
