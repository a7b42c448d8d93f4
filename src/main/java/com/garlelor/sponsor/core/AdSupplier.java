package com.garlelor.sponsor.core;

/**
 * A class to provide creatives for "sink" to "display"
 */
public interface AdSupplier {
    /**
     * @return creative for "display"
     */
    Object get();
}
