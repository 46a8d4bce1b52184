/*
 * Loads one URL in a WebView and titles the screen with the file name FileUtils takes from that
 * same URL.
 */
package com.zc.zby.zfoa.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zc.zby.zfoa.R;
import com.zc.zby.zfoa.Utils.Constants;
import com.zc.zby.zfoa.Utils.FileUtils;
import com.zc.zby.zfoa.base.BaseActivity;

/**
 * Shows an attachment page (doc, pdf, xls ...) given as an absolute URL under
 * IdBundle / Constants.Url.
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.web_view_page);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData() {
        // The caller must send the IdBundle extra; the title and the page both come from this one
        // string.
        String url = getIntent().getBundleExtra(Constants.IdBundle).getString(Constants.Url);
        getToolbarTitle().setText(FileUtils.getFileName(url));
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView releases its internal resources; it must not be used after this
        // point.
        mWebView.destroy();
        super.onDestroy();
    }
}
