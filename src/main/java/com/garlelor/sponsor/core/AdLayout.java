package com.garlelor.sponsor.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Layout that hosts the ad web view and starts or stops ad requests as its
 * visibility and window focus change.
 */
public abstract class AdLayout extends FrameLayout {

	private static final String TAG = "AdLayout";

	private AdConfig session;

	private AdScheduler scheduler;

	private AdWebView webView;

	

	public AdLayout(Context context, String slotId) {
		super(context);
		session = AdConfig.create(context, slotId, null);
		initialize(session);
	}

	/**
	 * Creates the manager that the scheduler uses to fetch ad content.
	 *
	 * @param session
	 * @return
	 */
	public abstract AdSupplier createHttpManager(AdConfig session);

	public String getContentUrl() {
		return session.getSlot();
	}

	public String getAdId() {

		return session.getFormat();
	}

	public String getSlotId() {
		return session.getBaseUrl();
	}

	public int getPosition() {
		return session.getRefreshSeconds();
	}

	public String getUserAgent() {
		return session.getPublisher();
	}

	public void setContentUrl(String contentUrl) {
		session.setSlot(contentUrl);
	}

	public void setSlotId(String slotId) {
		session.setBaseUrl(slotId);
	}

	public void setPosition(int position) {
		session.setRefreshSeconds(position);
	}

	public void setUserAgent(String publisher) {
		session.setPublisher(publisher);
	}

	/**
	 * Returns if this view is visible by using the window visibility and actual visibility.
	 *
	 * @return
	 */
	private boolean isVisibleOnScreen() {
		return (getVisibility() | getWindowVisibility()) == VISIBLE && isShown();
	}

	/**
	 * Returns if this view is visible with the given visibility flag.
	 *
	 * @param visibilityFlag
	 * @return
	 */
	private boolean isVisibleWith(int visibilityFlag) {
		return (getWindowVisibility() | visibilityFlag) == VISIBLE && isShown();
	}

	/**
	 * Sets up the webview and the request scheduler.
	 *
	 * @param config
	 */
	public void initialize(AdConfig config) {
		webView = new AdWebView(config);
		session.setPublisher(webView.getSettings().getUserAgentString());
		AdSupplier httpManager = createHttpManager(config);
		scheduler = new AdScheduler(webView, config, httpManager);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(webView, params);
	}

	@Override
	public void dispatchVisibilityChanged(View changedView, int visibility)
	{
		super.dispatchVisibilityChanged(changedView, visibility);
		AdLogger.verbose(TAG, AppContext.decode("") + visibility);

		if (isVisibleWith(visibility))
		{
			AdLogger.verbose(TAG, AdException.decode(""));
			scheduler.start();
		}
		else
		{
			AdLogger.verbose(TAG, AppContext.decode(""));
			scheduler.stop();
		}
	}
	
	
	@Override
	public void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		AdLogger.verbose(TAG, AppContext.decode("") + visibility);

		if (isVisibleWith(visibility))
		{
			AdLogger.verbose(TAG, AdException.decode(""));
			scheduler.start();
		}
		else
		{
			AdLogger.verbose(TAG, AppContext.decode(""));
			scheduler.stop();
		}
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		AdLogger.debug(TAG, AdException.decode("") + hasFocus);

		if (hasFocus && isShown())
		{
			AdLogger.verbose(TAG, AppContext.decode(""));
			scheduler.start();
		}
		else
		{
			AdLogger.verbose(TAG, AdException.decode(""));
			scheduler.stop();
		}
	}

	

}
