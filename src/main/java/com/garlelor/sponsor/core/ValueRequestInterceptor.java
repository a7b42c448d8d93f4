/*
 * Binds one value at construction and passes it, with each request, to the subclass's apply
 * method, so one instance applies the same value to every request it processes.
 */
package com.garlelor.sponsor.core;

import org.apache.http.client.methods.HttpRequestBase;

public abstract class ValueRequestInterceptor implements RequestInterceptor {
    private Object value;

    public ValueRequestInterceptor(Object value) {
        this.value = value;
    }

    @Override
    public void process(HttpRequestBase request) throws HttpFailureException {
        apply(request, value);
    }

    public abstract void apply(HttpRequestBase request, Object value) throws HttpFailureException;
}
