/*
 * Splash screen that shows a privacy dialog, asks for phone-state and storage permissions, and
 * then either loads remote settings or just posts a delayed step. Timed steps are StartupHandler
 * messages: 101 after 1000 ms and, from Lollipop on, 303 after 5000 ms, while
 * StartupConfigCallback receives the settings reply. onDestroy clears the handler's queue, so no
 * delayed step runs after the activity is gone.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import base.permission.PermissionActivity;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.widget.PrivacyDialog;

public class StartupActivity extends PermissionActivity {
    private Context context;
    ImageView splashImage;
    StartupHandler delayHandler;
    private boolean returnedFromSettings = false; // 权限设置返回
    private boolean paused = false;// 标识程序是否处于停止状态
    boolean permissionsGranted = false; // 权限申请完毕
    boolean timedOut = false;
    int loadState = 0;
    String pendingUrl;

    /**
     * Finishes and returns false when a launcher start lands on a task that already has other
     * activities below it, e.g. the icon tapped while the app is open; any other start returns
     * true.
     */
    private boolean finishIfDuplicateLaunch() {
        if (!isTaskRoot()) {
            Intent startIntent = getIntent();
            if (startIntent != null) {
                String action = startIntent.getAction();
                if (startIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return false;
                }
            }
        }
        return true;
    }

    final void proceedToMain() {
        // Below Lollipop the splash image is hidden and no settings are fetched; only message 101
        // follows a second later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            splashImage.setVisibility(View.GONE);
            delayHandler.sendEmptyMessageDelayed(101, 1000);
        } else {
            loadSettings();
            // Message 303 is posted alongside the settings request, so it runs five seconds later
            // whether or not the reply has arrived.
            delayHandler.sendEmptyMessageDelayed(303, 5000);
        }
    }

    final void requestPermissions() {
        if (checkPermissions(new StartupReadyListener(this), R.string.ask_again,
                "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE") && !permissionsGranted) {
            permissionsGranted = true;
            proceedToMain();
        }
    }

    private void showAgreement() {
        PrivacyDialog agreementDialog = new PrivacyDialog(this , new StartupResultListener(this));
        agreementDialog.show();
    }

    private void loadSettings() {
        // Without a network the request is skipped and 101 is posted, as in skipToMain, with a
        // toast added.
        if (!CommonUtils.isNetworkAvailable(context)) {
            delayHandler.sendEmptyMessageDelayed(101, 1000);
            CommonUtils.showToast(context, R.string.str_network_error);
        } else {
            HttpClientHolder.getClient().a(com.a.a.d.b.d.GET,
                    "http://api.kidsvideo.example/tv/settings/other", null,
                    new StartupConfigCallback(this));
        }
    }

    final void skipToMain() {
        delayHandler.sendEmptyMessageDelayed(101, 1000);
    }

    @Override
    protected void initViews() {
        splashImage = (ImageView) findViewById(R.id.id_startup_image);
        if (BaseApplication.getInstance().channel.contains("dangbei")) {
            splashImage.setImageResource(R.drawable.icon_startup_dangbei);
        }
    }

    @Override
    protected void initData() {
        delayHandler = new StartupHandler(this);
        initViews();
        initListeners();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("fuck",
                "requestCode=" + requestCode);
        // Only request code 16061 sets returnedFromSettings; any other result is only logged.
        if (requestCode == 16061) {
            returnedFromSettings = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A duplicate launch finishes without a layout, so initData never runs and delayHandler
        // stays null, which onDestroy checks.
        if (finishIfDuplicateLaunch()) {
            setContentView(R.layout.activity_startup);
            context = this;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused is set in onPause and never cleared in this class, so the privacy dialog shows
        // only on the first resume, not after a return from the background.
        if (!paused) {
            showAgreement();
        }
    }
}
