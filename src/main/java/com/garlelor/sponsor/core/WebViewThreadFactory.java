/*
 * ThreadFactory that gives each new thread one fixed decoded name and keeps a reference to its web
 * view.
 */
package com.garlelor.sponsor.core;

import java.util.concurrent.ThreadFactory;

public class WebViewThreadFactory implements ThreadFactory {

	public final AdWebView webView;

	public WebViewThreadFactory(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, AdException.decode(""));
	}

}
