/*
 * Runs the login screen and holds the account fields that sendLoginBroadcast passes on. onCreate
 * lays out the views, registers XgLoginReceiver for the push-login action and this device for
 * push, then sends message 3 to start the QR request. Both requests show loadingBar first and hand
 * their reply to a callback built with this activity. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.a.a.d.f;
import com.tencent.android.tpush.XGPushManager;
import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CacheManager;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

/**
 * Account login: name and password (LoginClickListener → LoginCallback), the two app QR pictures
 * (handler message 3 → requestAppQr → AppQrCallback → message 0), and a push login
 * (XgLoginReceiver), which closes the screen.
 */
public class LogicActivity extends BaseActivity {
    Context context;
    BaseApplication app;
    LogicHandler loginHandler;
    View loadingBar;
    EditText accountEdit;
    EditText pwdEdit;
    ImageView tuxiaobeiCodeImage;
    ImageView otherCodeImage;

    /**
     * Read here only by sendLoginBroadcast, so they must be set before it runs.
     */
    String account;
    String uid;
    String userToken;
    int tvVip;
    String vipExpiredAt;
    /**
     * Set by AppQrCallback before it sends message 0, and read by loadCodeImages.
     */
    String tuxiaobeiCodeUrl;
    String otherCodeUrl;

    private XgLoginReceiver loginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logic);
        context = this;
        app = BaseApplication.getInstance();
        loginHandler = new LogicHandler(this);
        initView();

        loginReceiver = new XgLoginReceiver(this);
        registerReceiver(loginReceiver, new IntentFilter("com.allebex.tuxiaobei.tv.MSG_LOGIN_XG"));
        XGPushManager.registerPush(getApplicationContext(), new XgOperateCallback(this));
        // Sent last, after the views, the receiver and the push registration are in place.
        loginHandler.sendEmptyMessage(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate; Android throws when unregistering a
        // receiver that is not registered, so the two calls must stay matched.
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void initView() {
        loadingBar = findViewById(R.id.id_loading_bar);
        accountEdit = (EditText) findViewById(R.id.id_account_edit);
        pwdEdit = (EditText) findViewById(R.id.id_password_edit);
        tuxiaobeiCodeImage = (ImageView) findViewById(R.id.id_app_code_img);
        otherCodeImage = (ImageView) findViewById(R.id.id_other_code_img);
        findViewById(R.id.id_login_btn).setOnClickListener(new LoginClickListener(this));
    }

    /**
     * Posts the name and password as form fields, and LoginCallback handles the reply.
     */
    final void loginByAccount(String name, String password) {
        CommonUtils.showLoading(loadingBar);
        f params = new f();
        params.b("username", name);
        params.b("password", password);
        HttpClientHolder.getClient(true).a(com.a.a.d.b.d.POST,
                "http://api.kidsapp.example/v2/user-news/login", params, new LoginCallback(this));
    }

    /** Asks for the app QR pictures, naming this device's push token. */
    final void requestAppQr(String token) {
        CommonUtils.showLoading(loadingBar);
        f params = new f();
        params.a("uuid", token);
        HttpClientHolder.getClient(true).a(com.a.a.d.b.d.GET,
                "http://api.kidsapp.example/tv/settings/app-qr", params, new AppQrCallback(this));
    }

    /**
     * Needs tuxiaobeiCodeUrl and otherCodeUrl to be set. Each picture is loaded through the shared
     * cache with its own ImageLoadCallback, which is bound to its target view.
     */
    final void loadCodeImages() {
        CacheManager.getCache(context).a(tuxiaobeiCodeImage, tuxiaobeiCodeUrl,
                new ImageLoadCallback(this, tuxiaobeiCodeImage));
        CacheManager.getCache(context).a(otherCodeImage, otherCodeUrl,
                new ImageLoadCallback(this, otherCodeImage));
    }

    /** The saved login for the other screens (UserStateReceiver, LoginPayReceiver), then closes. */
    final void sendLoginBroadcast() {
        Intent intent = new Intent("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER");
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(getPackageName());
        intent.putExtra("account", account);
        intent.putExtra("uid", uid);
        intent.putExtra("user_token", userToken);
        intent.putExtra("tv_vip", tvVip);
        intent.putExtra("vip_expired_at", vipExpiredAt);
        sendBroadcast(intent);
        // finish follows the broadcast, so the screen closes only after the other screens have
        // been told.
        finish();
    }
}
