/*
 * Supplies the request that AbstractContentHttpManager.get edits and executes on each call.
 */
package com.garlelor.sponsor.core;

import org.apache.http.client.methods.HttpRequestBase;

public interface RequestFactory {

	HttpRequestBase createRequest();

}
