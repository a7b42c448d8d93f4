package com.garlelor.sponsor.core;

import android.webkit.WebView;

/**
 * The web view that shows each ad's HTML as the scheduler hands it over.
 */
public class AdWebView extends WebView implements ResultCallback {

	public AdWebView(AdConfig config) {
		super(config.getContext());
		setWebChromeClient(new ConsoleLogChromeClient(this));
	}

	@Override
	public void onResult(Object result) {
		WebContentLoader loader = new WebContentLoader(this);
		loader.setHtml((String) result);
		loader.run();
	}

}
