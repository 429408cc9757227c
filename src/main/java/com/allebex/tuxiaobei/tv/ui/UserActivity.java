/*
 * Account and payment screen: it shows the signed-in user's state, loads a price list, creates an
 * order for a chosen price and completes payment through either a QR-code dialog or the Dangbei
 * pay activity. onCreate sets the context, registers for push and then runs initData, which binds
 * views, wires listeners, fills in user info and requests prices. The network and click callbacks
 * are given this activity so they can call back into it. payInfo is the order shared by
 * showOrderDialog, startDangbeiPay and onPaySuccess. A receiver for login and pay broadcasts is
 * registered on the first onResume and removed in onDestroy.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.model.PaymentOrder;
import com.allebex.tuxiaobei.tv.util.CacheManager;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;

import reco.frame.tv.view.TvRelativeLayoutAsGroup;

public class UserActivity extends BaseActivity {

	View loadingBar;
	View payLoadingBar;
	LinearLayout loginSuccessLayout;
	LinearLayout expireTimeLayout;
	TextView noLoginTip;
	TextView loginTipText;
	TextView phoneText;
	TextView expireTimeText;
	Button loginNowButton;
	Button logoutButton;
	ImageView vipIcon;
	private TvRelativeLayoutAsGroup priceLayout;
	private PopupWindow payPopupWindow;
	private TextView weixinPayText;
	
	BaseApplication app;
	
	PopupWindow confirmPopupWindow;
	TextView titleText;
	TextView quantityText;
	TextView priceText;
	TextView amountText;
	TextView orderNoText;
	TextView accountText;
	ImageView qrImage;
	ImageView durationImage;
	PaymentOrder payInfo;
	Context context;
	int selectedPriceId;
	
	/**
	 * loadPrices sets this to 2 when there is no network; it starts at 0.
	 */
	int priceLoadState = 0;
	boolean isLoggedIn = false;
	
	private BroadcastReceiver receiver;
	
	/**
	 * Maps the integer in each price ImageView's tag to that image's URL string; loadImages reads
	 * it.
	 */
	SparseArray imageUrls = new SparseArray();
	
	/**
	 * Chooses the Dangbei price and order endpoints over the generic TV ones.
	 */
	boolean isDangbei = false;
	
	UserHandler handler = null;
	
	/**
	 * registerPush stops registering once this exceeds 5, so values 0 to 5 still allow a call.
	 */
	int pushRetryCount = 0;
	
	/**
	 * One listener is shared by the login and logout buttons.
	 */
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		// context must be set before registerPush and initData, which both read it.
		context = UserActivity.this;
		app = BaseApplication.getInstance();
		handler = new UserHandler(this);
		registerPush();
		initData();
	}

	/**
	 * Uses the application context for registration, and the callback receives this activity. At
	 * pushRetryCount 6 the method returns without calling XGPushManager.
	 */
	final void registerPush() {
		if (pushRetryCount > 5) {
			return;
		}
		XGPushManager.registerPush(context.getApplicationContext(), new PushRegisterCallback(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, but registerLoginReceiver only registers when receiver is null, so
		// the receiver is registered once per activity instance.
		registerLoginReceiver();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where the activity is destroyed before any onResume
		// registered the receiver.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
	
	private void loadPrices() {
		String url;
		// Dangbei builds request the Dangbei price endpoint; all other builds request the generic
		// TV price list.
		if (isDangbei) {
			if ("dangbei".equals("dangbei")) {
				url = "http://api.service.example/v2/dangbei/price?platform=dangbei";
			} else {
				url = "http://api.service.example/v2/dangbei/price";
			}
		} else {
			url = "http://api.service.example/tv/prices";
		}
		
		// When offline, the method shows a toast, records state 2 and hides the spinner with no
		// request. Otherwise it shows the spinner and sends a GET whose result goes to
		// PriceLoadCallback.
		if (!CommonUtils.isNetworkAvailable(context)) {
			CommonUtils.showToast(context, R.string.str_network_error);
			priceLoadState = 2;
			CommonUtils.hideLoading(loadingBar);
		} else {
			CommonUtils.showView(loadingBar);
			HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new PriceLoadCallback(this));
		}
	}
	
	protected void initData() {
		String tag = "SongBoxTV-dangbei";
		// The tag is a fixed literal containing "dangbei", so isDangbei is set to true here.
		isDangbei = tag.contains("dangbei");
		
		// bindViews must run first, because every later step dereferences the bound view fields.
		bindViews();
		initListeners();
		loginNowButton.requestFocus();
		refreshUserInfo();
		loadPrices();
	}
	
	protected void initListeners() {
		loginNowButton.setOnClickListener(clickListener);
		logoutButton.setOnClickListener(clickListener);
		// Clicks on the price tiles go to ChildClickListener, which holds this activity.
		priceLayout.setOnChildClickListener(new ChildClickListener(this));
	}
	
	/**
	 * payLoadingBar and weixinPayText belong to the popup layout, so showPayPopup binds them
	 * instead of this method.
	 */
	protected void bindViews() {
		loginNowButton = (Button) findViewById(R.id.id_btn_logic_now);
		logoutButton = (Button) findViewById(R.id.id_btn_logic_out);
		noLoginTip = (TextView) findViewById(R.id.id_user_nologic_tv);
		loginSuccessLayout = (LinearLayout) findViewById(R.id.id_logic_success_tv_ly);
		loginTipText = (TextView) findViewById(R.id.id_logic_tip_tv);
		expireTimeLayout = (LinearLayout) findViewById(R.id.id_expire_time_ly);
		priceLayout = (TvRelativeLayoutAsGroup) findViewById(R.id.id_price_layout);
		loadingBar = findViewById(R.id.id_loading_bar);
		phoneText = (TextView) findViewById(R.id.id_phone_tv);
		expireTimeText = (TextView) findViewById(R.id.id_expire_time_tv);
		vipIcon = (ImageView) findViewById(R.id.id_icon_flag);
	}
	
	/**
	 * Every ImageView child of priceLayout must carry a numeric String tag. Integer.parseInt
	 * throws on a null or non-numeric tag, and a key missing from imageUrls passes a null URL to
	 * the cache.
	 */
	final void loadImages() {
		for (int i = 0; i < priceLayout.getChildCount(); i++) {
			View v = priceLayout.getChildAt(i);
			if (v instanceof ImageView) {
				ImageView iv = (ImageView) v;
				int key = Integer.parseInt((String)iv.getTag());
				CacheManager.getCache(context).a(iv, (String) imageUrls.get(key), new ImageLoadCallback(this, iv));
			}
		}
	}
	
	/**
	 * This method only moves the UI into the logged-in state and has no branch that resets it. The
	 * expiry date and VIP avatar appear only for level 1; for level 0, the nickname is shown but
	 * the login tip stays.
	 */
	void refreshUserInfo() {
		AccountInfo userInfo = app.getUserManager().getUserInfo();
		if (userInfo != null) {
			isLoggedIn = true;
			noLoginTip.setVisibility(View.GONE);
			loginSuccessLayout.setVisibility(View.VISIBLE);
			loginNowButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			phoneText.setText(userInfo.getNickname());
			if (userInfo.getLevel() == 1) {
				loginTipText.setVisibility(View.GONE);
				expireTimeLayout.setVisibility(View.VISIBLE);
				expireTimeText.setText(userInfo.getVipExpiredAt());	
				vipIcon.setImageResource(R.drawable.vip_avatar);
			}
		}
	}
	
	// listens for login and payment broadcasts
	private void registerLoginReceiver() {
		// The guard prevents a second registration of the same receiver on later resumes.
		if (receiver == null) {
			receiver = new LoginReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER");
			filter.addAction("com.allebex.tuxiaobei.tv.MSG_PAY");
			registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * The user must be logged in, because getUserInfo().getUid() is dereferenced. payLoadingBar is
	 * bound only by showPayPopup, so that method must have run first. The endpoints are checked in
	 * priority order: isXiaomi=true uses the Xiaomi endpoint even when isDangbei is true.
	 */
	void createOrder(int productId, boolean isXiaomi) {
		if (!CommonUtils.isNetworkAvailable(context)) {
			CommonUtils.showToast(context, R.string.str_network_error);
			return;
		}
		CommonUtils.showView(payLoadingBar);
		String url;
		com.a.a.d.f params = new com.a.a.d.f();
		params.a("price_id", productId+"");
		params.a("uid", app.getUserManager().getUserInfo().getUid());
		if (isXiaomi) {
			url = "http://api.service.example/v2/xiaomi-notifies/create";
			params.a("payment_name", "小米");
		} else if (isDangbei) {
			url = "http://api.service.example/v2/dangbei/create";
			params.a("platform", "dangbei");
		} else {
			url = "http://api.service.example/tv/orders/create";
			params.a("payment_name", "wxpay");
			// The non-Dangbei, non-Xiaomi order sends the XG push token as uuid, so it depends on
			// registerPush having obtained a token.
			String uuid = XGPushConfig.getToken(context);
			params.a("uuid", uuid);
		}
		// The callback receives productId and isXiaomi to carry them into the order result.
		HttpClientHolder.getClient(false).a(com.a.a.d.b.d.GET, url, params, new CreateOrderCallback(this, productId, isXiaomi));
	}
	
	/**
	 * Requires payInfo and payPopupWindow to be set. The method replaces the payment-choice popup
	 * with the order details and a QR image that loads asynchronously.
	 */
	final void showOrderDialog() {
		payPopupWindow.dismiss();
		titleText.setText(payInfo.getGoods());
		quantityText.setText(payInfo.getQty());
		priceText.setText(payInfo.getPrice());
		amountText.setText(payInfo.getAmount());
		orderNoText.setText(payInfo.getOrderId());
		accountText.setText(payInfo.getAccount());
		// Price ids 1, 2 and 3 select the one-month, three-month and one-year artwork; any other
		// id leaves the previous background unchanged.
		switch (payInfo.getPriceId()) {
		case 1:
			durationImage.setBackgroundResource(R.drawable.payment_one_month);
			break;
		case 2:
			durationImage.setBackgroundResource(R.drawable.payment_three_month);
			break;
		case 3:
			durationImage.setBackgroundResource(R.drawable.payment_a_year);
			break;
		default:
			break;
		}
		CacheManager.getCache(context).a(qrImage, payInfo.getQrcode(), new ImageLoadCallback(this, qrImage));
		confirmPopupWindow.showAtLocation(weixinPayText, Gravity.RIGHT, 0, 0);
		confirmPopupWindow.update();	
	}
	
	/**
	 * The popup is inflated and wired only on the first call; later calls reuse the same window
	 * and listener.
	 */
	void showPayPopup(View parent) {
		if (payPopupWindow == null) {
			View popuView = LayoutInflater.from(context).inflate(R.layout.choose_pay_popuwindow, null);
			payPopupWindow = new PopupWindow(context);
	        payPopupWindow.setFocusable(true);
	        payPopupWindow.setTouchable(true);
	        payPopupWindow.setContentView(popuView);
	        payPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
	        payPopupWindow.setHeight(LayoutParams.MATCH_PARENT);
	        payPopupWindow.setAnimationStyle(R.style.popuAnimationStyle);
	        weixinPayText = (TextView) popuView.findViewById(R.id.id_weixin_pay_tv);
	        payLoadingBar = popuView.findViewById(R.id.id_pay_loading_bar);
	        weixinPayText.setOnClickListener(new WeixinPayClickListener(this));
		}
		payPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
		payPopupWindow.update();	
	}
	
	/**
	 * Clears the stored user, resets the play-settings level to 0 and restores the logged-out UI.
	 * It then broadcasts within this package only, so other screens can react.
	 */
	final void logout() {
		app.getUserManager().clearUser();
		BaseApplication.playSettings.setUserLevel(0);
		isLoggedIn = false;
		noLoginTip.setVisibility(View.VISIBLE);
		loginSuccessLayout.setVisibility(View.GONE);
		expireTimeLayout.setVisibility(View.GONE);
		loginNowButton.setVisibility(View.VISIBLE);
		logoutButton.setVisibility(View.GONE);
		phoneText.setText("");
		vipIcon.setImageResource(R.drawable.default_avatar);
		sendBroadcast(new Intent("com.allebex.tuxiaobei.tv.MSG_LOGIN_OUT_INNER").setPackage(getPackageName()));
	}

	/**
	 * Request code 0 is the one onActivityResult checks. Every extra is taken from the current
	 * payInfo order.
	 */
	final void startDangbeiPay() {
		Intent intent = new Intent();
		intent.setClass(context, DangBeiPayActivity.class);
		intent.putExtra("PID", payInfo.getPriceId()+"");
		intent.putExtra("Pname", payInfo.getGoods());
		intent.putExtra("Pprice", payInfo.getPrice());
		intent.putExtra("Pdesc", payInfo.getGoods());
		intent.putExtra("Pchannel", "dangbei");
		intent.putExtra("order", payInfo.getOrderId());
		intent.putExtra("extra","dangbei");
		startActivityForResult(intent, 0);
	}
	
	/**
	 * The MSG_PAY broadcast sent here is also one of the actions this activity's own LoginReceiver
	 * filters for.
	 */
	private void onPaySuccess() {
		CommonUtils.showToast(context, R.string.str_pay_success);
		loginTipText.setVisibility(View.GONE);
		expireTimeLayout.setVisibility(View.VISIBLE);
		expireTimeText.setText(payInfo.getVipExpiredAt());
		vipIcon.setImageResource(R.drawable.vip_avatar);
		Intent intent = new Intent();
		intent.setAction("com.allebex.tuxiaobei.tv.MSG_PAY");
		intent.setPackage(context.getPackageName());
		intent.putExtra("tv_vip", 1);
		intent.putExtra("小米", "小米");
		intent.putExtra("vip_expired_at", payInfo.getVipExpiredAt());
		context.sendBroadcast(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only request 0 with RESULT_OK is examined, and it expects a result intent carrying
		// extras. Any other request code or result code shows the failure toast.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			Bundle bundle = intent.getExtras();
			int back = bundle.getInt("back");
			String orderNo = bundle.getString("Out_trade_no");
			Log.e("fuck", "onActivityResult back = " + back + ", Out_trade_no =" + orderNo);
			// back == 1 means success; any other value, including an absent extra read as 0,
			// counts as failure.
			if (back == 1) {
				onPaySuccess();
			} else {
				CommonUtils.showToast(context, R.string.str_pay_fail);
			}
		} else {
			CommonUtils.showToast(context, R.string.str_pay_fail);
		}
	}

}
