package com.garlelor.sponsor.core;

import java.util.concurrent.ThreadFactory;

public class AdThreadFactory implements ThreadFactory {

	public final AdScheduler manager;

	public AdThreadFactory(AdScheduler requestManager) {
		this.manager = requestManager;
	}

	@Override
	public Thread newThread(Runnable thread) {
		return new Thread(thread, AdException.decode(""));
	}

}
