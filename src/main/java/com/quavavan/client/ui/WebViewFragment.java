/*
 * Base fragment that hosts a WebView with a progress bar and sends every load through one Rx
 * pipeline. initData sets up the settings, the script bridge and both clients, so loadUrl relies
 * on initData having run first. Explicit loads and links clicked inside the page both pass through
 * requestUrl. requestUrl drops empty URLs and drops loads while offline, adds a scheme when none
 * is present, and loads on the main thread. The chrome client mirrors progress into the bar, and
 * onDestroy hands the view to WebViewUtils before the base teardown.
 */
package com.quavavan.client.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.orhanobut.logger.Logger;
import com.dalretec.android.js.JsBridge;
import com.dalretec.android.utils.NetworkUtil;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.utils.WebViewUtils;

import rx.functions.Func1;
import rx.functions.Action1;
import rx.Observable;

public abstract class WebViewFragment extends BaseFragment {

    @Bind(com.quavavan.client.R.id.progressBar)
    ProgressBar progressBar;
    @Bind(com.quavavan.client.R.id.webView)
    WebView webView;

    @Override
    public void initData() {
        initWebView();

    }

    protected void loadUrl(String url) {
        requestUrl(url);
    }

    private void initWebView() {
        WebViewUtils.initSettings(webView.getSettings());
        // Page scripts see a JsBridge built on the host activity under the name client.
        webView.addJavascriptInterface(new JsBridge(activity), "client");
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    private void requestUrl(String url) {
        Observable.just(url)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String url) {
                        return !StringUtils.isEmpty(url);
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        // When the network is unavailable the URL is filtered out, so nothing
                        // loads and no error is shown.
                        return NetworkUtil.isNetworkAvailable(context);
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
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String request) {
                        Logger.i(request, new Object[0]);
                        webView.loadUrl(request);
                    }
                });
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.postInvalidate();
                // At 100 the bar is hidden, and any lower value, such as a new load starting,
                // shows it again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating by itself; the link is reloaded
            // through requestUrl instead, so the same empty, offline and scheme rules apply.
            requestUrl(url);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        WebViewUtils.destroy(webView);
        super.onDestroy();
    }
}
