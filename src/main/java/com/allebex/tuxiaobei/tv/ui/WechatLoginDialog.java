/*
 * Runs a QR-code login inside an AlertDialog that is shown as soon as the object is built.
 * startWechatLogin registers for push, listens for the login broadcast and requests the QR link
 * with the push token, and ScanCodeCallback hands the link to showQrCode. Its image listener posts
 * 1010 to the caller's handler. onLoginSuccess ends the flow, and dismiss removes the receiver and
 * any pending 1010.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.util.CacheManager;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

public class WechatLoginDialog {
	Activity activity;
	/**
	 * The caller owns this handler; message 1010 is posted to it and removed from it on dismiss.
	 */
	Handler handler;
	AlertDialog dialog;
	ImageView qrImage;
	private TextView tipText; 
	View loadingView;
	
	private BroadcastReceiver loginReceiver;
	private final String linkErrorMsg  = "获取登录二维码链接失败！";
	private final String qrErrorMsg = "加载登录二维码图片失败！";
	/**
	 * PushRegisterCallback sets this on success, and showQrCode reads it to choose the re-check
	 * delay.
	 */
	boolean pushRegistered = false;
	
	public WechatLoginDialog(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		initDialog();
	}

	void showError(String errorMsg) {
		loadingView.setVisibility(View.GONE);
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(errorMsg);
	}

	/**
	 * Callers pass the push token as deviceId. It is sent as uuid, and device_id comes from
	 * CommonUtils. With no network, a toast and an inline error appear and no request is made.
	 */
	private void requestScanCode(String deviceId) {
		if(!CommonUtils.isNetworkAvailable(activity)){
			CommonUtils.showToast(activity, R.string.str_network_error);
			showError(activity.getResources().getString(R.string.str_network_error));
			return;
		}
		String url = "http://api.kidsapp.example/v2/user-news/scan-code" + "?app=tv&uuid="+ deviceId + "&device_id=" + CommonUtils.getDeviceId(activity, false);
		HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new ScanCodeCallback(this));
	}
	
	final void showQrCode(String qrPath) {
		// Re-check the login status sooner when no usable push token is available
		boolean shortTimeout = !(pushRegistered && (!XGPushConfig.getToken(activity).contains("0") || XGPushConfig.getToken(activity).length() != 1));
		if (!TextUtils.isEmpty(qrPath)) {
			CacheManager.getCache(activity).a(qrImage, qrPath, new QrImageLoadListener(this, shortTimeout));
		} else {
			showError(qrErrorMsg + "(TextUtils)");
		}
	}
	
	private void initDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TipDialogStyle);
		dialog = builder.create();
		// setContentView comes after show because the dialog installs its own content when it is
		// first shown, which would replace a layout set earlier.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_wechat_login_dialog);
		window.setWindowAnimations(R.style.dialogAnimation);
		window.setBackgroundDrawable(null);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		// The dialog is not cancelable, so back does nothing by default; DialogKeyListener decides
		// what back does.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogKeyListener(this));
		
		qrImage = (ImageView)window.findViewById(R.id.id_scancode_img);
		tipText = (TextView)window.findViewById(R.id.id_tip_text);
		loadingView = window.findViewById(R.id.id_loading_bar);

		// All three views shift by the same px108 amount, so they stay aligned.
		qrImage.setTranslationX(-activity.getResources().getDimension(R.dimen.px108)); 
		tipText.setTranslationX(-activity.getResources().getDimension(R.dimen.px108));
		loadingView.setTranslationX(-activity.getResources().getDimension(R.dimen.px108));
	}

	private void registerLoginReceiver() {
		// The null check stops a second registration. dismiss clears the field so that a later
		// start registers again.
		if (loginReceiver == null) {
			loginReceiver = new LoginBroadcastReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.allebex.tuxiaobei.tv.MSG_LOGIN_XG");
			activity.registerReceiver(loginReceiver, filter);
		}
	}
	
	/**
	 * Each step has a guard, so a second call only repeats removeMessages. Removing 1010 cancels
	 * any pending re-check.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (loginReceiver != null) {
			activity.unregisterReceiver(loginReceiver);
			loginReceiver = null;
		}
		handler.removeMessages(1010);
	}
	
	/**
	 * Saves the account, closes the dialog, then refreshes the user info when the host is
	 * NewUserActivity or UserActivity; other hosts get no refresh.
	 */
	public synchronized void onLoginSuccess(AccountInfo info) {
		BaseApplication.getInstance().getUserManager().saveUser(info);
		CommonUtils.showToast(activity, R.string.str_login_success);
		dismiss();
		if (activity instanceof NewUserActivity) {
			((NewUserActivity)activity).refreshUserInfo();
		} else if (activity instanceof UserActivity) {
			((UserActivity)activity).refreshUserInfo();
		}
	}

	public void verifyLogin(LoginVerifyListener callback) {
		final String url = "http://api.kidsapp.example/v2/user-news/verify?device_id="+CommonUtils.getDeviceId(activity, false);
		HttpClientHolder.getClient(true).a(com.a.a.d.b.d.GET, url, null, new LoginVerifyCallback(this, callback));
	}

	public void startWechatLogin() {
		// The token is read right after registerPush is started, so it is whatever the push config
		// holds at that moment.
		XGPushManager.registerPush(activity, new PushRegisterCallback(this));
		registerLoginReceiver();
		requestScanCode(XGPushConfig.getToken(activity));
	}

	public void logout() {
		final String url = "http://api.kidsapp.example/v2/user-news/logout?device_id="+CommonUtils.getDeviceId(activity, false);
		// No callback object is passed, so this code does not examine the logout response.
		HttpClientHolder.getClient(true).a(com.a.a.d.b.d.GET, url, null, null);
	}
}
