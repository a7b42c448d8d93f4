/*
 * Owns the ad refresh loop. start creates a single-thread scheduled executor and submits the first
 * AdFetchTask, which then reschedules itself; stop ends the loop with shutdownNow. Creatives go
 * from the AdSupplier on the background thread to the ResultCallback through runOnMainThread. The
 * scheduler must be built on the main thread, because the default Handler binds to the calling
 * thread's looper. The static getters give the task classes access to the private fields.
 */
package com.garlelor.sponsor.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AdScheduler {
    private AdConfig config;
    private ResultCallback adSink;
    private ScheduledExecutorService executor;
    private AdSupplier adSource;
    private Handler handler;
    private static final String TAG = "AdHandler";

    public AdScheduler(ResultCallback result, AdConfig config, AdSupplier adSource) {
        this(result, config, adSource, new Handler());
    }

    public AdScheduler(ResultCallback result, AdConfig config, AdSupplier adSource, Handler handler) {
        // Rejects construction from any other thread, so the handler's looper is the main one and
        // posted results reach the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException(AdException.decode(""));
        }
        this.adSink = result;
        this.handler = handler;
        this.config = config;
        this.adSource = adSource;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) config.getContext().getSystemService(AdException.decode("&]+\\ Q1[3[1K"));
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    public void stop() {
        if (isRunning()) {
            AdLogger.info(TAG, AdException.decode(""));
            // Interrupts a fetch in progress and drops the pending reschedule; isRunning then
            // reports false, so start can create a fresh executor.
            executor.shutdownNow();
        } else {
            AdLogger.info(TAG, AdException.decode(""));
        }
    }

    public static AdConfig getConfig(AdScheduler scheduler) {
        return scheduler.config;
    }

    public static ResultCallback getAdSink(AdScheduler scheduler) {
        return scheduler.adSink;
    }

    public static ScheduledExecutorService getExecutor(AdScheduler scheduler) {
        return scheduler.executor;
    }

    public static AdSupplier getAdSource(AdScheduler scheduler) {
        return scheduler.adSource;
    }

    public void start() {
        if (!isRunning()) {
            AdLogger.info(TAG, AdException.decode(""));
            // Each start builds a new executor; before the first start the field is null, which
            // isRunning treats as not running.
            executor = Executors.newSingleThreadScheduledExecutor(new AdThreadFactory(this));
            executor.execute(new AdFetchTask(this, null));
        } else {
            AdLogger.info(TAG, AdException.decode(""));
        }
    }

    /**
     * Runs the task inline when the caller is already on the main thread, and posts it otherwise.
     */
    public void runOnMainThread(Runnable task) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    public boolean isRunning() {
        return this.executor != null && !executor.isShutdown();
    }
}
