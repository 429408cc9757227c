package com.allebex.tuxiaobei.tv;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. The hooks do nothing here; each screen overrides the ones it uses and
 * calls them itself from onCreate, after setContentView.
 */
public class BaseActivity extends FragmentActivity {

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }
}
