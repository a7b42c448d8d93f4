/*
 * Callback that receives a single fetched result as a plain Object.
 */
package com.garlelor.sponsor.core;

public interface ResultCallback {

	void onResult(Object result);
}
