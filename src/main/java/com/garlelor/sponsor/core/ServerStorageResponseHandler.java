/*
 * Gathers every value of a named response header, joins them and saves the text through
 * SessionStorage. It also passes through a result that finish stored earlier. parse returns that
 * result once and resets it to null, so finish has to run before parse for each response.
 */
package com.garlelor.sponsor.core;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class ServerStorageResponseHandler implements ResponseHandler {
    private AdConfig config;
    private String pendingValue;
    private String headerName;
    private static final String LOG_TAG = "ServerStorageResponseHandlerImpl";

    public ServerStorageResponseHandler(AdConfig config, String headerName) {
        this.config = config;
        this.headerName = headerName;
    }

    @Override
    public String parse(HttpResponse response) throws HttpFailureException {
        // Fails before reading any headers when the handler was built without a header name.
        if (headerName == null) {
            throw new HttpFailureException(LibraryConfig.decode(""));
        }

        Header[] headers = response.getHeaders(headerName);
        StringBuilder sb = new StringBuilder();
        // A separator goes before each header after the first non-empty content; a null value adds
        // nothing but still gets a separator, so values a, null, b produce a, separator,
        // separator, b.
        for (Header h : headers) {
            if (sb.length() > 0) {
                sb.append(AdException.decode(""));
            }
            String value = h.getValue();
            if (value != null) {
                sb.append(value);
            }
        }
        // Saves whenever the header appears at all, even if every value was null, which stores an
        // empty string; if the header is absent, the saved copy is left unchanged.
        if (headers.length > 0) {
            String storage = sb.toString();
            AdLogger.debug(LOG_TAG, String.format(LibraryConfig.decode(""), storage));
            SessionStorage.saveServerStorage(config.getContext(), storage);
        } else {
            AdLogger.debug(LOG_TAG, AdException.decode(""));
        }

        try {
            return pendingValue;
        } finally {
            pendingValue = null;
        }
    }


    public void setPendingValue(String value) throws HttpFailureException {
        pendingValue = value;
    }

    @Override
    public void finish(Object result) throws HttpFailureException {
        setPendingValue((String) result);
    }
}
