/*
 * Stand-in for AccountWebFragment of the local webview module com.weblib.webview (never published): a
 * Fragment showing one page in Android's own WebView (links open inside it).
 */
package com.weblib.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Shows the url given to newInstance in a full-size WebView that keeps links inside itself and is
 * destroyed with the fragment's view.
 */
public class AccountWebFragment extends Fragment {

    private static final String ARG_URL = "url";

    private WebView webView;

    public static AccountWebFragment newInstance(String url) {
        AccountWebFragment fragment = new AccountWebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
