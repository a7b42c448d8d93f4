/*
 * Runs one fetch cycle on the scheduler's single background thread and then reschedules itself,
 * which makes a repeating poll. Each cycle checks connectivity, pulls a creative from the supplier
 * and passes any non-null result to the main thread. The delay is reread from the config every
 * cycle, so a changed refresh value applies from the next reschedule.
 */
package com.garlelor.sponsor.core;

import java.util.concurrent.TimeUnit;

/**
 * Recurrent async ad load task
 */
public class AdFetchTask implements Runnable {
    public final AdScheduler scheduler;

    private AdFetchTask(AdScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * The thread factory argument is ignored.
     */
    public AdFetchTask(AdScheduler scheduler, AdThreadFactory threadFactory) {
        this(scheduler);
    }

    @Override
    public void run() {
        if (scheduler.isNetworkAvailable()) {
            AdLogger.debug(TAG, LibraryConfig.decode(""));
            String result = (String) AdScheduler.getAdSource(scheduler).get();
            AdLogger.debug(TAG, String.format(AdException.decode(""), result));

            if (result != null) {
                scheduler.runOnMainThread(new AdDisplayTask(scheduler, result));
            }
        } else {
            AdLogger.debug(TAG, LibraryConfig.decode(""));
        }
        // stop shuts the executor down, which ends the loop here; without this check, scheduling
        // on a shut-down executor would be rejected with an exception.
        if (!AdScheduler.getExecutor(scheduler).isShutdown()) {
            AdScheduler.getExecutor(scheduler).schedule(this, AdScheduler.getConfig(scheduler).getRefreshSeconds(), TimeUnit.SECONDS);
        }
    }

    private static final String TAG = "AdHandler";
}
