/*
 * Response handler that returns the body of a 200 response as a string, whatever earlier handlers
 * produced.
 */
package com.garlelor.sponsor.core;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;

public class HtmlBodyResponseHandler implements ResponseHandler {

	private static final String TAG = "GetBodyHtmlResponseHandler";

	/**
	 * Does nothing, so the previous handler's result has no effect on this handler's output.
	 */
	@Override
	public void finish(Object result) throws HttpFailureException {

	}

	@Override
	public String parse(HttpResponse response) throws HttpFailureException {
		AdLogger.debug(TAG, LibraryConfig.decode(""));
		HttpEntity entity = response.getEntity();

		// A missing entity or any other status, including other 2xx codes, returns null instead of
		// throwing.
		if (entity != null
				&& response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

			try {
				// EntityUtils uses the entity's declared charset, or ISO-8859-1 when none is
				// declared, and consumes the stream, so the body can be read only once.
				String body = EntityUtils.toString(entity);
				AdLogger.verbose(TAG, String.format(AppContext.decode(""), body));
				return body;
			} catch (IOException | ParseException e) {
				// Read and parse failures are rethrown as HttpFailureException with the original
				// exception kept as the cause.
				throw new HttpFailureException(LibraryConfig.decode(""),
						e);
			}
		} else {
			AdLogger.verbose(TAG, AppContext.decode(""));
			return null;
		}
	}

}
