/*
 * Single-screen activity that inflates its layout, finds the WebView and loads one page in
 * onCreate; onDestroy frees that WebView when the screen goes.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;

/**
 * Shows the page named by the user_agreement extra, or the privacy page when it is absent.
 */
public class PrivacyActivity extends BaseActivity {
    private WebView webView;
    private final String privacyUrl = "https://park.cartoonapp.example/h5/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_privacy);
        webView = (WebView) findViewById(R.id.id_webview);
        String url = getIntent().getStringExtra("user_agreement");
        // An extra that is present but empty is not null, so it is loaded as it is rather than
        // falling back to the privacy page.
        webView.loadUrl(url != null ? url : privacyUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, once the activity's own teardown has
        // run.
        webView.destroy();
    }
}
