/*
 * Hands one fetched creative to the scheduler's result callback; AdFetchTask passes it through
 * runOnMainThread, so onResult runs on the main thread.
 */
package com.garlelor.sponsor.core;

public class AdDisplayTask implements Runnable {
    private static final String TAG = "AdHandler";
    private String content;
    public final AdScheduler scheduler;

    public AdDisplayTask(AdScheduler scheduler, String content) {
        this.scheduler = scheduler;
        this.content = content;
    }

    @Override
    public void run() {
        AdLogger.debug(TAG, AdException.decode(""));
        AdScheduler.getAdSink(scheduler).onResult(content);
    }
}
