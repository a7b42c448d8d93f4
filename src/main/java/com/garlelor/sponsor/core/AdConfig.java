/*
 * Holds the settings for one ad placement: context, server base URL, publisher, slot, refresh
 * interval in seconds, format and token. Instances come only from create, which fills in defaults
 * and then sets the base URL and publisher. Every field stays mutable, so the scheduler, fetch
 * task and response handlers all read and rewrite the same shared object.
 */
package com.garlelor.sponsor.core;

import android.content.Context;

public class AdConfig {
    /**
     * Supplies system services to AdScheduler's connectivity check and the SharedPreferences used
     * by the response handlers that persist data.
     */
    private Context context;
    private String baseUrl;
    private String publisher;
    private String slot;
    /**
     * Delay in seconds between fetch cycles, which AdFetchTask rereads on each reschedule;
     * HeaderAdParamsResponseHandler can overwrite it from a response header.
     */
    private int refreshSeconds;
    private String format;
    private String token;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Leaves baseUrl and publisher null; create sets them right after construction.
     */
    private AdConfig(Context ctx, String slot, int refreshSeconds, String format, String token) {
        this.context = ctx;
        this.slot = slot;
        this.refreshSeconds = refreshSeconds;
        this.format = format;
        this.token = token;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getFormat() {
        return format;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public static AdConfig create(Context context, String baseUrl, String publisher) {
        // Starts with an empty slot and a 30-second refresh, and takes format and token from
        // AppContext.decode results.
        AdConfig config = new AdConfig(context, "", 30, AppContext.decode(""), AppContext.decode(""));
        config.setBaseUrl(baseUrl);
        config.setPublisher(publisher);
        return config;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public String getSlot() {
        return slot;
    }

    public void setRefreshSeconds(int refreshSeconds) {
        this.refreshSeconds = refreshSeconds;
    }

    public int getRefreshSeconds() {
        return refreshSeconds;
    }

    public String getToken() {
        return token;
    }
}
