/*
 * Fetches ad content over HTTP in one synchronous pass. A factory builds the request, each
 * interceptor edits it in array order, and the client executes it. The response handlers then run
 * in order, and the last one's parse result is returned. An IOException or AdException is logged
 * rather than thrown, and the caller gets whatever result existed at that point.
 */
package com.garlelor.sponsor.core;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class AbstractContentHttpManager implements AdSupplier {

	private static final String TAG = "AbstractContentHttpManager";

	private HttpClient httpClient;
	private RequestFactory requestFactory;
	private RequestInterceptor[] modifiers;
	private ResponseHandler[] handlers;


	/**
	 * Wraps the single interceptor and handler in one-element arrays and uses a new
	 * DefaultHttpClient.
	 */
	public AbstractContentHttpManager(RequestFactory requestFactory, RequestInterceptor modifier, ResponseHandler handler) {
		this(requestFactory, new RequestInterceptor[]{ modifier }, new ResponseHandler[] { handler }, new DefaultHttpClient());
	}

	public AbstractContentHttpManager(RequestFactory requestFactory, RequestInterceptor modifier, ResponseHandler handler, HttpClient httpClient) {
		this(requestFactory, new RequestInterceptor[]{ modifier }, new ResponseHandler[]{ handler }, httpClient);
	}


	public AbstractContentHttpManager(RequestFactory requestFactory, RequestInterceptor[] modifiers, ResponseHandler[] handlers) {
		this(requestFactory, modifiers, handlers, new DefaultHttpClient());
	}

	/**
	 * Stores the arrays as given, without copying them, so later changes to their elements affect
	 * the next get() call.
	 */
	public AbstractContentHttpManager(RequestFactory requestFactory, RequestInterceptor[] modifiers,
									  ResponseHandler[] handlers,
									  HttpClient httpClient) {
		this.requestFactory = requestFactory;
		this.modifiers = modifiers;
		this.handlers = handlers;
		this.httpClient = httpClient;
	}




	@Override
	public Object get() {
		Object result = null;

		try {

			HttpRequestBase request = requestFactory.createRequest();
			for (RequestInterceptor modifier : modifiers) {
				modifier.process(request);
			}
			// Blocks the calling thread until the response arrives; an IOException here skips
			// every handler and leaves result null.
			HttpResponse response = httpClient.execute(request);

			// Each handler is given the previous result before parsing the response.
			for (ResponseHandler handler : handlers) {
				// With one handler, finish receives null and its parsed value is returned; with
				// two, the second handler's parse result replaces the first's.
				handler.finish(result);
				result = handler.parse(response);
			}

		}
		catch (IOException | AdException e) {
			// Logs the failure at error level and falls through, returning the result of the last
			// handler that finished parsing, or null if none did.
			AdLogger.error(TAG, e.getMessage(), e);
		}
		return result;
	}

}
