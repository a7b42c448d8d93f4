/*
 * ThreadFactory that gives every thread it creates the same decoded name and keeps a reference to
 * the scheduler it was built with.
 */
package com.garlelor.sponsor.core;

import java.util.concurrent.ThreadFactory;

public class AdThreadFactory implements ThreadFactory {

	public final AdScheduler manager;

	public AdThreadFactory(AdScheduler scheduler) {
		this.manager = scheduler;
	}

	@Override
	public Thread newThread(Runnable thread) {
		return new Thread(thread, AdException.decode(""));
	}

}
