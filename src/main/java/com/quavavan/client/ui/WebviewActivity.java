/*
 * Base activity that loads a URL into a WebView while a TipsView covers it with loading, success
 * or failure states. onNoteSaved records the URL for onRetry and sends it through requestUrl.
 * There an empty URL becomes an error that shows the failure state; otherwise a scheme is added if
 * needed and the page loads on the main thread. The page and chrome clients share loadFailed: it
 * is reset when a page starts, set by an error or an error-like title, and read when the page
 * finishes.
 */
package com.quavavan.client.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.dalretec.android.js.JsBridge;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.utils.WebViewUtils;
import com.dalretec.android.widgets.TipsView;

import rx.functions.Func1;
import rx.Observable;

public abstract class WebviewActivity extends BaseActivity implements TipsView.RetryListener {

    @Bind(com.quavavan.client.R.id.progressBar)
    ProgressBar progressBar;
    @Bind(com.quavavan.client.R.id.webView)
    public WebView webView;
    @Bind(com.quavavan.client.R.id.tipsView)
    TipsView tipsView;

    /**
     * Holds the last URL passed to onNoteSaved, which onRetry reloads; it stays null until a first
     * load.
     */
    private String currentUrl;
    /**
     * Set during a load by onReceivedError or by a title containing error, cleared in
     * onPageStarted and read in onPageFinished.
     */
    private boolean loadFailed;

    protected void onNoteSaved(String url) {
        currentUrl = url;
        requestUrl(url);
    }

    @Override
    protected void initData() {
        // The web view starts hidden behind the loading state and is shown only once a page
        // finishes without a recorded failure.
        tipsView.setOnLoadFailureListener(this);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        webView.setVisibility(View.GONE);
        initWebView();
    }

    @Override
    public void onRetry() {
        onNoteSaved(currentUrl);
    }

    private void initWebView() {
        WebViewUtils.initSettings(webView.getSettings());
        webView.addJavascriptInterface(new JsBridge(this), "client");
        // Removes these two named interfaces from the page script scope, leaving client as the one
        // bridge added here.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new TitleChromeClient());
    }

    private void requestUrl(final String url) {
        Observable.just(url)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String url) {
                        // Throwing inside the filter sends the error to onError instead of
                        // silently dropping the URL, so an empty URL ends in the failure state.
                        if (StringUtils.isEmpty(url)) {
                            throw new IllegalArgumentException("url不能为空");
                        }
                        return true;
                    }
                })
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            url = "http://" + url;
                        }
                        return url;
                    }
                })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onNext(String request) {
                        super.onNext(request);
                        Logger.e(request, new Object[0]);
                        webView.loadUrl(request);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
                    }
                });
    }

    private class TitleChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Logger.e("" + title, new Object[0]);
            // The match ignores case, so a title such as "404 Error" marks the load failed even
            // when no error callback fired.
            if (!StringUtils.isEmpty(title)
                    && title.toLowerCase().contains("error")) {
                loadFailed = true;
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        private void updateProgress(int newProgress) {
            progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                // Visibility is changed only when the bar is hidden, so most progress ticks just
                // update the value.
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
            webView.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A failure reported earlier in this load keeps the web view hidden and shows the
            // failure state instead.
            if (!loadFailed) {
                tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
                webView.setVisibility(View.VISIBLE);
            } else {
                tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.e(errorCode + ":" + description, new Object[0]);
            loadFailed = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from following the link itself; handleUrl picks
            // between the dialer and an in-view load.
            handleUrl(view, url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        private void handleUrl(WebView view, String url) {
            // tel: links open the dialer with the number filled in. Every other URL loads in the
            // same view without going through requestUrl, so currentUrl is not updated.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        WebViewUtils.destroy(webView);
        super.onDestroy();

    }
}
