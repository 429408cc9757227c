/*
 * Brand screen that requests a settings document over HTTP and shows a brand image through the
 * shared image cache. onCreate sets the layout and context, then initData binds the views, and
 * only then is loadSettings called, since it needs the loading bar already found.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.a.a.a_2;
import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CacheManager;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

public class BrandActivity extends BaseActivity {
    View loadingBar;
    ImageView brandImage;
    Context context;
    String imageUrl;
    BrandHandler handler = null;

    private void loadSettings() {
        String url = "http://api.videoapp.example/tv/settings/other";
        // Without a network connection only a toast is shown; no request is made and the loading
        // bar stays as it was.
        if (!CommonUtils.isNetworkAvailable(context)) {
            CommonUtils.showToast(context, R.string.str_network_error);
        } else {
            CommonUtils.showView(loadingBar);
            HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new BrandCallback(this));
        }
    }

    final void loadBrandImage() {
        a_2 cache = CacheManager.getCache(context);
        // imageUrl is not assigned in this class, so it must already hold the image address when
        // this runs; the single cache from CacheManager does the loading.
        cache.a(brandImage, imageUrl, new BrandImageLoadListener(this));
    }

    @Override
    protected void initView() {
        loadingBar = findViewById(R.id.id_loading_bar);
        brandImage = (ImageView) findViewById(R.id.id_brand_iv);
    }

    @Override
    protected void initData() {
        initView();
        initListener();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        context = this;
        handler = new BrandHandler(this);
        initData();
        loadSettings();
    }
}
