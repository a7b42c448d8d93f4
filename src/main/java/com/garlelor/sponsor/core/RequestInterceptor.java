/*
 * A step that modifies a built request or stops it by throwing AdException.
 */
package com.garlelor.sponsor.core;

import org.apache.http.client.methods.HttpRequestBase;

public interface RequestInterceptor {
    void process(HttpRequestBase request) throws AdException;
}
