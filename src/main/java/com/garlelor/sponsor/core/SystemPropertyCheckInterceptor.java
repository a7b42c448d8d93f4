/*
 * Rejects each request by throwing HttpFailureException when either of two JVM system properties
 * is set; otherwise the request passes through unchanged.
 */
package com.garlelor.sponsor.core;

import org.apache.http.client.methods.HttpRequestBase;

public class SystemPropertyCheckInterceptor implements RequestInterceptor {
    @Override
    public void process(HttpRequestBase request) throws HttpFailureException {
        if (hasBlockingProperty()) {
            throw new HttpFailureException(AdException.decode(""));
        }
    }

    private boolean hasBlockingProperty() {
        boolean has = false;

        // The non-short-circuit |= runs both lookups, and the result is true if at least one
        // property is non-null.
        has |= System.getProperty(AdException.decode("")) != null;
        has |= System.getProperty(AdException.decode("")) != null;
        return has;
    }
}
