/*
 * Reads a refresh interval from a named response header into the shared AdConfig, and passes
 * through a result that finish stored earlier. parse returns that result once and then clears it,
 * so finish must run before parse for each response.
 */
package com.garlelor.sponsor.core;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HeaderAdParamsResponseHandler implements ResponseHandler {
    private final AdConfig config;
    private final String headerName;
    private final String logTag = "HeaderAdParamsResponseHandlerImpl";
    private String result;

    public HeaderAdParamsResponseHandler(AdConfig config, String headerName) {
        this.config = config;
        this.headerName = headerName;
    }

    /**
     * Uses the char code of the first character, and only when the value has at least two
     * characters. Codes below 100 become -1 and others drop by 100; that number times 5 becomes
     * the refresh in seconds. Examples: 'x' (120) gives 20*5 = 100 seconds, and '0' (48) gives -5.
     */
    private void parseHeader(String value) {
        int refresh;
        if (value.length() > 1) {
            refresh = value.charAt(0);
            if (refresh < 100) {
                refresh = -1;
            } else {
                refresh -= 100;
            }
            refresh *= 5;
            AdLogger.debug(logTag, String.format(AdException.decode(""), refresh));
            config.setRefreshSeconds(refresh);
        }
    }

    public void setResult(String result) throws HttpFailureException {
        this.result = result;
    }

    @Override
    public String parse(HttpResponse response) throws HttpFailureException {
        Header header = response.getFirstHeader(headerName);
        if (header != null && header.getValue() != null) {
            parseHeader(header.getValue());
        }
        try {
            return result;
        } finally {
            // The finally block clears the stored result after it is returned, so a second parse
            // without a new finish returns null.
            result = null;
        }
    }

    @Override
    public void finish(Object result) throws HttpFailureException {
        setResult((String) result);
    }
}
