/*
 * Creates a new HTTP POST for the fixed URL on each createRequest call; no body or headers are set
 * here.
 */
package com.garlelor.sponsor.core;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

public class PostRequestFactory implements RequestFactory {
    private final String url;

    public PostRequestFactory(String url) {
        this.url = url;
    }

    @Override
    public HttpRequestBase createRequest() {
        return new HttpPost(url);
    }
}
