/*
 * Shows the welfare page in a WebView inflated from fragment_welfare, with JavaScript enabled and
 * link navigation kept inside the view by WelfareWebViewClient.
 */
package com.talmelin.androidapp.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talmelin.androidapp.R;

public class WelfareFragment extends BaseFragment {

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied.
        rootView = View.inflate(getActivity(), R.layout.fragment_welfare, null);
        initWebView();
        return rootView;
    }

    private void initWebView() {
        WebView webView = rootView.findViewById(R.id.fragment_welfare_wv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The client is attached here so links the user follows load in this WebView.
        webView.setWebViewClient(new WelfareWebViewClient(this));
    }
}
