/*
 * Builds a new HTTP GET for the fixed URL on each createRequest call, so each caller gets its own
 * request object.
 */
package com.garlelor.sponsor.core;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class GetRequestFactory implements RequestFactory {
    private final String url;

    public GetRequestFactory(String url) {
        this.url = url;
    }

    @Override
    public HttpRequestBase createRequest() {
        return new HttpGet(url);
    }
}
