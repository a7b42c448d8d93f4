/*
 * Source of the value that AbstractRequestModifier reads on each request it modifies; it may fail
 * with AdException.
 */
package com.garlelor.sponsor.core;

public interface ValueProvider {

	Object provide() throws AdException;
}
