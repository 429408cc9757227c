/*
 * Main screen hosting six content sections in a tab host, with top-bar buttons, Wi-Fi and account
 * state, update checks and an exit confirmation. onCreate must run initData first: it creates the
 * handler and binds the views, and the fragment height is computed from those views' layout params
 * while loadUserInfo hands the handler to the login dialog. The Wi-Fi receiver is registered in
 * initData and the login/pay/logout receiver on the first onResume; both are released in
 * onDestroy. Back never closes the activity directly but opens a confirmation dialog.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b;
import com.tencent.android.tpush.XGPushManager;
import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.update.UpdateManager;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.widget.StoryFragment;
import com.allebex.tuxiaobei.tv.widget.MineFragment;
import com.allebex.tuxiaobei.tv.widget.EnglishFragment;
import com.allebex.tuxiaobei.tv.widget.WhyFragment;
import com.allebex.tuxiaobei.tv.widget.SinologyFragment;
import com.allebex.tuxiaobei.tv.widget.SongFragment;

import java.util.ArrayList;
import java.util.List;

import reco.frame.tv.view.TvTabHost;

public class HomeActivity extends BaseActivity {
    Context context;
    private ImageButton searchButton;
    private ImageButton settingButton;
    private TvTabHost tabHost;
    private ImageView logoIcon;
    private Button brandButton;
    ImageView userIcon;
    ImageView wifiIcon, vipFlag;
    List fragments = new ArrayList();
    BaseApplication app;
    HomeHandler handler;
    /**
     * The same tag is passed to b in onResume and onPause so the two calls match.
     */
    private final String tag = "TuxiaobeiTVHome";
    /**
     * Request code compared in onActivityResult; RESULT_OK with this code and no stored user
     * starts a fresh login.
     */
    final int userRequestCode = 123;
    private UpdateManager updateManager;
    /**
     * wifiReceiver exists from construction; loginReceiver stays null until the first onResume,
     * which onDestroy checks for.
     */
    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this), loginReceiver;
    AlertDialog exitDialog;
    TextView topTextTip;
    private Button ensureButton;
    WechatLoginDialog loginDialog;

    private void initFragments(int fragmentHeight) {
        fragments.add(MineFragment.newInstance(R.layout.fragment_recommend, fragmentHeight));
        fragments.add(SongFragment.newInstance(R.layout.fragment_song, fragmentHeight));
        fragments.add(StoryFragment.newInstance(R.layout.fragment_story, fragmentHeight));
        fragments.add(SinologyFragment.newInstance(R.layout.fragment_sinology, fragmentHeight));
        fragments.add(WhyFragment.newInstance(R.layout.fragment_why, fragmentHeight));
        fragments.add(EnglishFragment.newInstance(R.layout.fragment_english, fragmentHeight));
        // Tab labels are added in the same section order as the fragments above; keep both
        // sequences aligned when adding or moving a section.
        tabHost.a("兔小贝推荐", R.id.id_my_favorite, R.id.id_brand);
        tabHost.a("兔小贝儿歌", R.id.id_whole_song, R.id.id_brand);
        tabHost.a("兔小贝故事", R.id.id_whole_story, R.id.id_brand);
        tabHost.a("兔小贝国学", R.id.id_whole_sinology, R.id.id_brand);
        tabHost.a("十万个为什么", R.id.id_whole_why, R.id.id_brand);
        tabHost.a("英语宝典", R.id.id_whole_english, R.id.id_brand);
        tabHost.a(getSupportFragmentManager(), fragments);
        tabHost.setOnPageChangeListener(new PageChangeListener(this));
    }

    private void loadUserInfo() {
        BaseApplication app = BaseApplication.getInstance();
        // A login dialog is created only when no user is stored; verifyLogin reports back through
        // HomeLoginCallback.
        if (app.getUserManager().getUserInfo() == null) {
            loginDialog = new WechatLoginDialog(this, handler);
            loginDialog.verifyLogin(new HomeLoginCallback(this));
        }
    }

    private void initUpdate() {
        // updateManager is created here, and the install branch of onActivityResult uses it
        // without a null check, so it relies on this having run in onCreate.
        loadUserInfo();
        updateManager = new UpdateManager(context, true);
        updateManager.checkUpdate();
    }

    private void registerLoginReceiver() {
        // The guard stops repeated onResume calls from registering a second receiver, since it is
        // only unregistered in onDestroy.
        if (loginReceiver == null) {
            loginReceiver = new UserStateReceiver(this);
            IntentFilter filter = new IntentFilter();
            // MSG_PAY is the broadcast MessageReceiver sends after a successful payment message.
            filter.addAction("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER");
            filter.addAction("com.allebex.tuxiaobei.tv.MSG_PAY");
            filter.addAction("com.allebex.tuxiaobei.tv.MSG_LOGIN_OUT_INNER");
            registerReceiver(loginReceiver, filter);
        }
    }

    final void exitApp() {
        b.c(context);
        finish();
        // The activity is finished and then the whole process is killed, so cleanup in onDestroy
        // may not get to run.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void initView() {
        wifiIcon = (ImageView) findViewById(R.id.id_wifi);
        searchButton = (ImageButton) findViewById(R.id.id_search);
        settingButton = (ImageButton) findViewById(R.id.id_setting);
        logoIcon = (ImageView) findViewById(R.id.id_logo);
        tabHost = (TvTabHost) findViewById(R.id.tth_container);
        brandButton = (Button) findViewById(R.id.id_brand);
        userIcon = (ImageView) findViewById(R.id.id_user);
        vipFlag = (ImageView) findViewById(R.id.id_vip_flag);
        topTextTip = (TextView) findViewById(R.id.id_top_text_tip);
        // The label text is filled in, but the view starts hidden.
        topTextTip.setText(BaseApplication.extraLabel);
        topTextTip.setVisibility(View.GONE);
        // For builds whose channel string contains this marker the brand button is hidden; its
        // click listener is still attached in initListener.
        if (BaseApplication.getInstance().channel.contains("huawei")) {
            brandButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The handler is created before the views and before initUpdate, which passes it to the
        // login dialog.
        handler = new HomeHandler(this);
        initView();
        registerReceiver(wifiReceiver, new IntentFilter
                (WifiManager.WIFI_STATE_CHANGED_ACTION));
        initListener();
    }

    @Override
    protected void initListener() {
        searchButton.setOnClickListener(new HomeSearchClickListener(this));
        settingButton.setOnClickListener(new SettingClickListener(this));
        brandButton.setOnClickListener(new BrandClickListener(this));
        userIcon.setOnClickListener(new NewUserClickListener(this));
    }

    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(context).create();
            // show() precedes setContentView so the custom layout isn't replaced by the
            // AlertDialog's own content; the dialog and ensureButton are kept for reuse.
            exitDialog.show();
            exitDialog.setCanceledOnTouchOutside(false);
            Window exitWindow = exitDialog.getWindow();
            exitWindow.setContentView(R.layout.exit_app_tip_dialog);
            exitWindow.setWindowAnimations(R.style.dialogAnimation);
            exitWindow.setBackgroundDrawable(null);
            exitWindow.setBackgroundDrawableResource(android.R.color.transparent);
            ensureButton = (Button) exitWindow.findViewById(R.id.id_ensure);
            Button cancelButton = (Button) exitWindow.findViewById(R.id.id_cancel);
            ensureButton.setOnClickListener(new HomeConfirmClickListener(this));
            cancelButton.setOnClickListener(new HomeCancelClickListener(this));
        } else {
            // On reuse, focus goes to the confirm button before showing, so the remote starts
            // there.
            ensureButton.requestFocus();
            exitDialog.show();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = false;
        // Back is consumed on both press and release, so the default handling never finishes the
        // activity; the dialog opens only on ACTION_DOWN, so one press opens it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                showExitDialog();
            }
            flag = true;
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK with userRequestCode falls to the else branch, so
        // request 102 is handled whatever its result code.
        if (resultCode == Activity.RESULT_OK && requestCode == userRequestCode) {
            BaseApplication app = BaseApplication.getInstance();
            if (app.getUserManager().getUserInfo() == null) {
                loginDialog = new WechatLoginDialog(this, handler);
                loginDialog.startWechatLogin();
            }
        } else {
            if (requestCode == 102) {
                // canRequestPackageInstalls needs API 26, hence the NewApi suppression; when
                // allowed, installApk is called with null.
                if (getPackageManager().canRequestPackageInstalls()) {
                    updateManager.installApk(null);
                } else {
                    // Without the permission, a forced update closes this screen after a toast,
                    // while an optional update only shows a toast.
                    if (updateManager.isForceUpdate()) {
                        CommonUtils.showToast(this, "获取安装未知应用权限失败，应用即将退出");
                        if (updateManager.isForceUpdate()) {
                            finish();
                        }
                    } else {
                        CommonUtils.showToast(this, "获取安装未知应用权限失败，应用更新失败");
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        app = BaseApplication.getInstance();
        initData();
        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoIcon.getLayoutParams();
        // Fragment height is screen height minus the logo block (top margin plus height), the tab
        // text height and the tab host's vertical margins, e.g. 1080 - (30 + 90) - 60 - (20 + 20)
        // = 860. These are layout-param values, so the logo needs a fixed height in its layout;
        // wrap_content or match_parent would give a negative constant.
        int topHeight = logoParams.topMargin + logoParams.height;
        int tabTextHeight = tabHost.getTabTextHeight();
        int tabHostMargins = RelativeLayout.LayoutParams.class.cast(tabHost.getLayoutParams()).topMargin +
                RelativeLayout.LayoutParams.class.cast(tabHost.getLayoutParams()).bottomMargin;
        int height = CommonUtils.getScreenHeight(context);
        int fragmentHeight = height - topHeight - tabTextHeight - tabHostMargins;
        initFragments(fragmentHeight);
        initUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
        // loginReceiver is still null if onResume never ran.
        if (loginReceiver != null)
            unregisterReceiver(loginReceiver);
        // Also unregisters the app from push delivery when the home screen is destroyed.
        XGPushManager.unregisterPush(context.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        b.b(tag);
        b.a(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results that arrive before initUpdate has run are dropped.
        if (updateManager != null)
            updateManager.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b.a(tag);
        b.b(this);
        registerLoginReceiver();
    }
}
