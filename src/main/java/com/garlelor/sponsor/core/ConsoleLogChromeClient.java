/*
 * WebChromeClient that forwards page console messages to AdLogger at debug level, with the source
 * line number appended.
 */
package com.garlelor.sponsor.core;

import android.annotation.TargetApi;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class ConsoleLogChromeClient extends WebChromeClient {

	public final AdWebView webView;


	public ConsoleLogChromeClient(AdWebView webView) {
		super();

		this.webView = webView;
	}

	@TargetApi(8)
	@Override
	public boolean onConsoleMessage(ConsoleMessage msg) {
		AdLogger.debug("", LibraryConfig.decode("") + msg.message() + AdException.decode("") + msg.lineNumber());
		// Returning true marks the message as handled, so the WebView does not log it again
		// itself.
		return true;
	}

	
}
