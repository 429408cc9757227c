/*
 * Shows the account and membership page of a TV app, lets the user log in or out, and runs a
 * WeChat payment flow for membership plans. onCreate wires the application, a message handler and
 * the payment request, then initView fills the account panel and starts loading prices. Choosing a
 * plan opens a payment popup; its pay button leads to requestPayment, and showOrderInfo then swaps
 * that popup for an order popup with a QR code. Login and payment broadcasts reach the page
 * through one receiver, registered once and removed in onDestroy.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.model.PaymentOrder;
import com.allebex.tuxiaobei.tv.payment.PaymentRequest;
import com.allebex.tuxiaobei.tv.payment.WxPayRequest;
import com.allebex.tuxiaobei.tv.util.CacheManager;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

import reco.frame.tv.view.TvRelativeLayoutAsGroup;

public class NewUserActivity extends BaseActivity {
	Button loginNowBtn;
	Button logoutBtn;
	TextView noLoginTv;
	LinearLayout loginSuccessLayout;
	TextView loginTipTv;
	WechatLoginDialog loginDialog;
	LinearLayout expireTimeLayout;
	private TvRelativeLayoutAsGroup priceLayout;
	BaseApplication app;
	View loadingBar;
	TextView phoneTv;
	TextView expireTimeTv;
	ImageView flagIcon;
	PaymentRequest paymentManager;

	TextView productNameTv;
	TextView quantityTv;
	TextView priceTv;
	TextView amountTv;
	TextView orderIdTv;
	TextView accountTv;
	ImageView qrCodeImage;
	ImageView payPlanImage;

	int priceLoadState = 0;
	Context context;
	boolean isLoggedIn = false;
	/**
	 * Maps an index to a price icon URL; loadPriceIcons looks entries up by the integer stored in
	 * each icon's tag.
	 */
	SparseArray imageUrls = new SparseArray();
	private BroadcastReceiver loginReceiver;
	NewUserHandler handler = null;
	int pushRetryCount = 0;

	private PopupWindow payPopup;
	private TextView weixinPayTv;
	View payLoadingBar;
	PopupWindow orderPopup;
	PaymentOrder orderInfo;
	int selectedPriceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);

		// These fields must be set before initView, because refreshUserInfo reads app and initView
		// asks paymentManager for prices.
		context = this;
		app = BaseApplication.getInstance();
		handler = new NewUserHandler(this);
		paymentManager = new WxPayRequest(this);

		initView();
		// Message 5 is only posted after the views exist, so the handler can use them.
		handler.sendEmptyMessage(5);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to the payment request, which may have started the activity that
		// returns here.
		paymentManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Safe to call on every resume, because registerLoginReceiver only registers when no
		// receiver exists yet.
		registerLoginReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (loginReceiver != null)
			unregisterReceiver(loginReceiver);
	}

	@Override
	protected void findViews() {
		loginNowBtn = (Button) findViewById(R.id.id_btn_logic_now);
		logoutBtn = (Button) findViewById(R.id.id_btn_logic_out);
		noLoginTv = (TextView) findViewById(R.id.id_user_nologic_tv);
		loginSuccessLayout = (LinearLayout) findViewById(R.id.id_logic_success_tv_ly);
		loginTipTv = (TextView) findViewById(R.id.id_logic_tip_tv);
		expireTimeLayout = (LinearLayout) findViewById(R.id.id_expire_time_ly);
		priceLayout = (TvRelativeLayoutAsGroup) findViewById(R.id.id_price_layout);
		loadingBar = findViewById(R.id.id_loading_bar);
		phoneTv = (TextView) findViewById(R.id.id_phone_tv);
		expireTimeTv = (TextView) findViewById(R.id.id_expire_time_tv);
		flagIcon = (ImageView) findViewById(R.id.id_icon_flag);
	}

	@Override
	protected void initView() {
		findViews();
		setListeners();
		loginNowBtn.requestFocus();
		refreshUserInfo();
		paymentManager.loadPrices(new PriceLoadCallback(this));
	}

	@Override
	protected void setListeners() {
		loginNowBtn.setOnClickListener(clickListener);
		logoutBtn.setOnClickListener(clickListener);
		priceLayout.setOnChildClickListener(new PayOptionClickListener(this));
	}

	public void refreshUserInfo() {
		AccountInfo info = app.getUserManager().getUserInfo();

		// With no user info nothing changes, so the logged-out layout from the XML or from logout
		// stays as it is.
		if (info != null) {
			isLoggedIn = true;

			noLoginTv.setVisibility(View.GONE);
			loginSuccessLayout.setVisibility(View.VISIBLE);
			loginNowBtn.setVisibility(View.GONE);
			logoutBtn.setVisibility(View.VISIBLE);
			phoneTv.setText(info.getNickname());
			loginTipTv.setVisibility(View.GONE);
			// Only level 1 shows the expiry date and VIP avatar; other levels keep the expiry row
			// and default avatar unchanged.
			if (info.getLevel() == 1) {
				expireTimeLayout.setVisibility(View.VISIBLE);
				expireTimeTv.setText(info.getVipExpiredAt());
				flagIcon.setImageResource(R.drawable.vip_avatar);
			}
		}
	}

	/**
	 * The back key closes the page unless a request is still loading.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = true;

		// The back key-down is always consumed: while loadingBar is visible, as during
		// requestLogout, it does nothing at all. Back key-up and every other key go to the default
		// dispatch.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (loadingBar.getVisibility() == View.GONE) {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			handled = super.dispatchKeyEvent(event);
		}

		return handled;
	}

	/**
	 * Needs orderInfo to be set, and needs showPayPopup to have run first, because weixinPayTv is
	 * the order popup's anchor.
	 */
	public void showOrderInfo() {
		payPopup.dismiss();
		productNameTv.setText(orderInfo.getGoods());
		quantityTv.setText(orderInfo.getQty());
		amountTv.setText(orderInfo.getAmount());
		priceTv.setText(orderInfo.getPrice());
		orderIdTv.setText(orderInfo.getOrderId());
		accountTv.setText(orderInfo.getAccount());

		// Price ids 1, 2 and 3 pick the one-month, three-month and one-year plan images; any other
		// id leaves the previous background.
		switch (orderInfo.getPriceId()) {
		case 1:
			payPlanImage.setBackgroundResource(R.drawable.payment_one_month);
			break;
		case 2:
			payPlanImage.setBackgroundResource(R.drawable.payment_three_month);
			break;
		case 3:
			payPlanImage.setBackgroundResource(R.drawable.payment_a_year);
			break;
		}

		CacheManager.getCache(context)
				.a(qrCodeImage, orderInfo.getQrcode(), new PayQrLoadListener(this));
		orderPopup.showAtLocation(weixinPayTv, Gravity.RIGHT, 0, 0);
		orderPopup.update();
	}

	/**
	 * Built when the activity object is created, so it already exists when setListeners runs from
	 * onCreate.
	 */
	private View.OnClickListener clickListener = new LoginButtonClickListener(this);

	final void logout() {
		app.getUserManager().clearUser();
		// The level is reset to 0, so it no longer matches the level-1 VIP case used by
		// refreshUserInfo.
		BaseApplication.playSettings.setUserLevel(0);
		isLoggedIn = false;
		noLoginTv.setVisibility(View.VISIBLE);
		loginSuccessLayout.setVisibility(View.GONE);
		expireTimeLayout.setVisibility(View.GONE);
		loginNowBtn.setVisibility(View.VISIBLE);
		logoutBtn.setVisibility(View.GONE);
		phoneTv.setText("");
		flagIcon.setImageResource(R.drawable.default_avatar);
		// setPackage keeps this broadcast inside the app's own package.
		sendBroadcast(new Intent("com.allebex.tuxiaobei.tv.MSG_LOGIN_OUT_INNER").setPackage(getPackageName()));
	}

	final void requestLogout() {
		// The visible loading bar also blocks the back key until the request finishes.
		loadingBar.setVisibility(View.VISIBLE);

		String url = "http://api.service.example/v2/user-news/logout?device_id="
				+ CommonUtils.getDeviceId(this, false);
		Log.e("fuck", "loginOutRequest url=" + url);

		// LogoutCallback receives the result of this GET request.
		HttpClientHolder.getClient(true).a(com.a.a.d.b.d.GET, url, null, new LogoutCallback(this));
	}

	final void loadPriceIcons() {
		ImageView iv;
		String key;

		// Only ImageView children are handled; other children of the price layout are skipped.
		for (int i = 0; i < priceLayout.getChildCount(); i++) {
			View view = priceLayout.getChildAt(i);

			if (view instanceof ImageView) {
				iv = (ImageView) view;
				// the tag holds the index of the image URL
				key = (String) iv.getTag();

				// The tag must be a numeric string. For example, tag "2" loads the URL stored in
				// imageUrls under key 2, and a key that was never stored gives a null URL.
				key = (String) imageUrls.get(Integer.parseInt(key));
				CacheManager.getCache(context).a(iv, key, new ImageViewLoadListener(this, iv));
			}
		}
	}

	private void registerLoginReceiver() {
		// The null check gives one registration per activity, so onDestroy has exactly one
		// receiver to unregister.
		if (loginReceiver == null) {
			loginReceiver = new LoginPayReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER");
			filter.addAction("com.allebex.tuxiaobei.tv.MSG_PAY");
			registerReceiver(loginReceiver, filter);
		}
	}

	final void registerPush() {
		// Registration stops once pushRetryCount exceeds 5; the counter is not changed in this
		// method.
		if (pushRetryCount > 5) {
			return;
		}

		XGPushManager.registerPush(context.getApplicationContext(), new XgRegisterCallback(this));
	}

	final void requestPayment(int priceId, View view) {
		// Without a network only a toast is shown and no order is requested.
		if (!CommonUtils.isNetworkAvailable(context)) {
			CommonUtils.showToast(context, R.string.str_network_error);
		} else {
			CommonUtils.showView(payLoadingBar);
			// Assumes a logged-in user, because the uid comes straight from the stored user info.
			// payLoadingBar comes from showPayPopup, so that method must have run first.
			paymentManager.requestOrder(app.getUserManager().getUserInfo().getUid(), priceId,
					new PayOrderMessageCallback(this, view));
		}
	}

	final void showPayPopup(View anchorView) {
		// The popup is inflated once and reused, so weixinPayTv and payLoadingBar keep the same
		// views on later calls.
		if (payPopup == null) {
			View popupView = LayoutInflater.from(context).inflate(
					R.layout.choose_pay_popuwindow, null);

			payPopup = new PopupWindow(context);
			// The popup fills the screen and takes focus, so remote-control keys go to it while it
			// is shown.
			payPopup.setFocusable(true);
			payPopup.setTouchable(true);
			payPopup.setContentView(popupView);
			payPopup.setWidth(LayoutParams.MATCH_PARENT);
			payPopup.setHeight(LayoutParams.MATCH_PARENT);
			payPopup.setAnimationStyle(R.style.popuAnimationStyle);

			weixinPayTv = (TextView) popupView.findViewById(R.id.id_weixin_pay_tv);
			payLoadingBar = popupView.findViewById(R.id.id_pay_loading_bar);

			weixinPayTv.setOnClickListener(new PayButtonClickListener(this));
		}

		payPopup.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
		payPopup.update();
	}
}
