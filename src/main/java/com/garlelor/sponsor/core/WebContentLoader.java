/*
 * Shows stored HTML in an AdWebView when run. It first loads a URL taken from AppContext.decode,
 * then loads the html field as UTF-8 text/html data. run uses whatever html holds at that moment,
 * so setHtml should come first.
 */
package com.garlelor.sponsor.core;

/**
 * HTML display implementation.
 */
public class WebContentLoader implements Runnable {
    private AdWebView webView;
    private String html;

    public String getHtml() {
        return html;
    }

    public WebContentLoader(AdWebView webView) {
        this.webView = webView;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public void run() {
        webView.loadUrl(AppContext.decode(""));
        webView.loadData(html, "text/html", "utf-8");
    }
}
