/*
 * Runnable that calls get on its supplier and discards the result, so a fetch can run on an
 * executor thread.
 */
package com.garlelor.sponsor.core;

public class ManagerRunnable implements Runnable {

	private AdSupplier manager;

	public ManagerRunnable(AdSupplier manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.get();

	}

}
