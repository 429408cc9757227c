/*
 * Tests the user screen against the backend with a fresh device id per test. saveUser stores a
 * local account at a given level, start builds the screen, openQrDialog opens the QR login and
 * waits for its code, and idleFor advances the main looper's clock so delayed polls run. The tests
 * cover how a stored user and the VIP expiry are shown, QR login by polling and by push, logout
 * that clears the user and the stored definition, price tiles that ask for a login first, and an
 * order where only a paid push grants VIP.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.get;
import static com.allebex.tuxiaobei.tv.Backend.push;
import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.PlaySettings;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.UserManager;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 10: the user screen (NewUserActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewUserActivityTest {
    private Application app;
    private String device;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix keeps each test's device unknown to the backend.
        device = "nu" + System.nanoTime();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        XGPushManager.unregisterPush(app);
    }

    @Test
    public void storedUserIsShownWithVipStateOnlyAtLevelOne() {
        saveUser(0);
        NewUserActivity a = start();
        assertEquals("kid01", a.phoneTv.getText().toString());
        assertEquals(View.VISIBLE, a.logoutBtn.getVisibility());
        assertEquals(View.GONE, a.loginNowBtn.getVisibility());
        // At level 0 the expiry row stays hidden.
        assertEquals(View.GONE, a.expireTimeLayout.getVisibility());

        saveUser(1);
        a = start();
        // At level 1 the expiry row shows the stored date.
        assertEquals(View.VISIBLE, a.expireTimeLayout.getVisibility());
        assertEquals("2030-01-01", a.expireTimeTv.getText().toString());
    }

    @Test
    public void qrLoginPollsUntilConfirmedThenSavesAndShowsTheUser() throws Exception {
        NewUserActivity a = start();
        WechatLoginDialog d = openQrDialog(a);
        // Fifteen seconds of looper time run the first poll. The login is not yet confirmed, so
        // message 1010 is queued again.
        idleFor(15);
        waitFor(() -> a.handler.hasMessages(1010)); // not logged in yet: polls again
        assertTrue(d.dialog.isShowing());

        get("/test/confirm-login?device_id=" + device);
        // Once the backend has confirmed, two more seconds are enough for the next poll to pick it
        // up.
        idleFor(2);
        waitFor(() -> !d.dialog.isShowing());
        assertEquals("小贝", a.phoneTv.getText().toString());
        AccountInfo saved = new UserManager(app).getUserInfo();
        assertEquals("小贝", saved.getNickname());
        assertEquals(0, saved.getLevel()); // a login is no purchase

        Backend.collect(a.handler); // a poll queued when the screen is gone is dropped
        a.handler.handleMessage(Message.obtain(null, 1010));
    }

    @Test
    public void logoutAsksTheBackendAndClearsTheUser() throws Exception {
        saveUser(1);
        BaseApplication.playSettings = new PlaySettings(app); // the static outlives each test's app
        BaseApplication.playSettings.setPlayDefinition(1); // the VIP chose HD
        get("/test/confirm-login?device_id=" + device);
        NewUserActivity a = start();
        // isShown is true only when the view and all of its ancestors are visible.
        assertTrue(a.expireTimeLayout.isShown());
        a.logoutBtn.performClick();
        waitFor(() -> a.loginNowBtn.getVisibility() == View.VISIBLE);
        assertNull(new UserManager(app).getUserInfo());
        assertFalse(a.expireTimeLayout.isShown());
        // Logout resets the play definition to 0 and stores it, so a new PlaySettings reads 0.
        assertEquals(0, new PlaySettings(app).getPlayDefinition()); // back to standard, stored
        // The backend no longer reports this device as logged in.
        assertNotEquals(0, get("/v2/user-news/verify?device_id=" + device).getInt("code"));
        assertNotNull(Backend.broadcast("com.allebex.tuxiaobei.tv.MSG_LOGIN_OUT_INNER"));

        WechatLoginDialog d = openQrDialog(a); // a level-0 login on the same screen
        // Pushing the confirm-login data completes the login without waiting for a poll.
        push(get("/test/confirm-login?device_id=" + device).getJSONObject("data"));
        waitFor(() -> !d.dialog.isShowing());
        assertEquals(View.VISIBLE, a.logoutBtn.getVisibility());
        // The new login is level 0, so the expiry row stays hidden.
        assertFalse(a.expireTimeLayout.isShown());
        assertEquals("小贝", new UserManager(app).getUserInfo().getNickname());
    }

    @Test
    public void priceTilesLoadAndAskForALoginFirst() throws Exception {
        NewUserActivity a = start();
        ImageView month = a.findViewById(R.id.id_one_month);
        ImageView year = a.findViewById(R.id.id_one_year);
        waitFor(() -> month.getDrawable() != null && year.getDrawable() != null);
        month.performClick();
        assertEquals(app.getString(R.string.str_login_tip_), ShadowToast.getTextOfLatestToast());
        // With no user, the pay popup is never built.
        assertNull(a.payLoadingBar);
    }

    @Test
    public void planOrderShowsItsQrAndOnlyAPaidOrderMakesVip() throws Exception {
        saveUser(0);
        NewUserActivity a = start();
        // priceLoadState reaches 1 once the price tiles have loaded.
        waitFor(() -> a.priceLoadState == 1);
        a.findViewById(R.id.id_one_month).performClick();
        // The pay options live in the popup that holds payLoadingBar, so they are reached through
        // its root view.
        a.payLoadingBar.getRootView().findViewById(R.id.id_weixin_pay_tv).performClick();
        waitFor(() -> a.orderPopup.isShowing() && a.qrCodeImage.getDrawable() != null);
        assertEquals("VIP月卡", a.productNameTv.getText().toString());
        String order = a.orderIdTv.getText().toString();

        a.orderPopup.dismiss(); // closed unpaid
        // Closing the order unpaid shows the pay-fail toast and grants no VIP.
        assertEquals(app.getString(R.string.str_pay_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.expireTimeLayout.getVisibility());

        // The order id read from the screen is marked paid on the backend, and its push data is
        // then delivered to the app.
        JSONObject paid = get("/test/pay?order=" + order).getJSONObject("data");
        assertNotEquals("0", paid.getString("uuid")); // the order named this device's push token
        push(paid);
        waitFor(() -> a.expireTimeLayout.getVisibility() == View.VISIBLE);
        // The expiry shown is the one the paid order's push carried.
        assertEquals(paid.getString("vip_expired_at"), a.expireTimeTv.getText().toString());
    }

    private WechatLoginDialog openQrDialog(NewUserActivity a) throws InterruptedException {
        a.loginNowBtn.performClick();
        WechatLoginDialog d = a.loginDialog;
        assertTrue(d.dialog.isShowing());
        waitFor(() -> d.qrImage.getDrawable() != null);
        return d;
    }

    private void saveUser(int level) {
        AccountInfo info = new AccountInfo();
        info.setUid("10001");
        info.setNickname("kid01");
        info.setLevel(level);
        info.setVipExpiredAt("2030-01-01");
        BaseApplication.getInstance().getUserManager().saveUser(info);
    }

    private NewUserActivity start() {
        return Robolectric.buildActivity(NewUserActivity.class).setup().get();
    }

    private static void idleFor(int seconds) {
        // Advances the main looper's clock, running any messages due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

}
