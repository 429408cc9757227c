/*
 * Settings page that shows the privacy policy in a WebView, loaded from a fixed address when the
 * view is created.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.allebex.tuxiaobei.tv.R;

public class PrivacyFragment extends Fragment {
    private WebView webView;
    private final String privacyUrl = "https://park.cartoonapp.example/h5/privacy.html";

    private void initWebView(View root) {
        webView = (WebView) root.findViewById(R.id.id_webview);
        webView.loadUrl(privacyUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting_privacy, container, false);
        initWebView(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null if onCreateView never ran. Child views are removed before destroy, and
        // nulling the field drops the fragment's reference to the WebView.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

}
