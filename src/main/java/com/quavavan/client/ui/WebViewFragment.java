package com.quavavan.client.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.orhanobut.logger.e;
import com.dalretec.android.js.JsBridge;
import com.dalretec.android.utils.NetworkUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.utils.WebViewUtils;

import rx.c.o;
import rx.c.c;
import rx.c_2;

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
        webView.addJavascriptInterface(new JsBridge(activity), "client");
        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    private void requestUrl(String url) {
        c_2.a(url)
                .l(new o<String, Boolean>() {
                    @Override
                    public Boolean call(String url) {
                        return !StringUtils.isEmpty(url);
                    }
                })
                .l(new o<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return NetworkUtils.isConnected(context);
                    }
                })
                .r(new o<String, String>() {
                    @Override
                    public String call(String url) {
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            url = "http://" + url;
                        }
                        return url;
                    }
                })
                .a(rx.a.b.a_2.a())
                .g(new c<String>() {
                    @Override
                    public void call(String request) {
                        e.c(request, new Object[0]);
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
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    private class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
