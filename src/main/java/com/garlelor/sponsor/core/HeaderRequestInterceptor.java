/*
 * Sets one header on an outgoing request: applyValue casts the given value to Header, and
 * applyHeader replaces the first header with the same name or skips a null one.
 */
package com.garlelor.sponsor.core;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpRequestBase;

public class HeaderRequestInterceptor extends AbstractRequestModifier {
    public HeaderRequestInterceptor(ValueProvider provider) {
        super(provider);
    }

    public void applyHeader(HttpRequestBase request, Header header) {
        if (header != null) {
            request.setHeader(header);
        }
    }


    @Override
    public void applyValue(HttpRequestBase request, Object value) throws AdException {
        // A value that is not a Header throws ClassCastException.
        applyHeader(request, (Header) value);
    }
}
