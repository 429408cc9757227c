/*
 * Tests the home screen's login check and how it reacts to login, pay and logout broadcasts. setUp
 * gives the device a fresh ANDROID_ID, so the backend holds no login for it yet. The first test
 * confirms a login on the backend with no local user, then checks that home logs the device out
 * and shows the QR login dialog, which later picks up a second confirmation. The second test saves
 * a local user and checks the VIP flag, the user icon and the stored AccountInfo after each
 * broadcast.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.get;
import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.UserManager;
import com.allebex.tuxiaobei.tv.model.AccountInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 11: the home screen's login check and its VIP flag and icon. */
@RunWith(RobolectricTestRunner.class)
public class HomeLoginTest {
    private Application app;
    private String device;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each test a device id the backend has not seen before.
        device = "hl" + System.nanoTime();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
    }

    @Test
    public void deviceWithoutLocalUserIsVerifiedLoggedOutAndShownTheQrLogin() throws Exception {
        get("/test/confirm-login?device_id=" + device); // logged in remotely
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WechatLoginDialog d = h.loginDialog;
        waitFor(() -> d.qrImage.getDrawable() != null);
        assertTrue(d.dialog.isShowing());
        // With no local user, home has logged the device out on the backend, so verify no longer
        // returns code 0.
        assertNotEquals(0, get("/v2/user-news/verify?device_id=" + device).getInt("code"));

        get("/test/confirm-login?device_id=" + device);
        // Advancing the main looper's clock 15 seconds lets the dialog's delayed poll run and see
        // the second confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> !d.dialog.isShowing());
        // The nickname saved locally is the one the backend returns for a confirmed login.
        assertEquals("小贝", new UserManager(app).getUserInfo().getNickname());
    }

    @Test
    public void loginPayAndLogoutBroadcastsUpdateTheVipFlagAndIcon() {
        AccountInfo info = new AccountInfo();
        info.setNickname("kid01");
        BaseApplication.getInstance().getUserManager().saveUser(info);
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(h.loginDialog); // a local user is not asked to log in

        // A login broadcast with tv_vip 0 hides the VIP flag and stores level 0.
        send(new Intent("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER").putExtra("account", "kid01").putExtra("tv_vip", 0));
        assertEquals(View.INVISIBLE, h.vipFlag.getVisibility());
        assertEquals(0, new UserManager(app).getUserInfo().getLevel());

        // A pay broadcast with tv_vip 1 shows the flag, swaps the user icon to the VIP drawable,
        // and stores the level and the expiry date.
        send(new Intent("com.allebex.tuxiaobei.tv.MSG_PAY").putExtra("tv_vip", 1).putExtra("vip_expired_at", "2030-01-01"));
        assertEquals(View.VISIBLE, h.vipFlag.getVisibility());
        assertEquals(R.drawable.user_vip_btn_selector, shadowOf(h.userIcon.getDrawable()).getCreatedFromResId());
        AccountInfo saved = new UserManager(app).getUserInfo();
        assertEquals(1, saved.getLevel());
        assertEquals("2030-01-01", saved.getVipExpiredAt());

        send(new Intent("com.allebex.tuxiaobei.tv.MSG_LOGIN_OUT_INNER"));
        assertEquals(View.INVISIBLE, h.vipFlag.getVisibility());
        assertEquals(R.drawable.user_btn_selector, shadowOf(h.userIcon.getDrawable()).getCreatedFromResId());

        send(new Intent("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER").putExtra("account", "kid01").putExtra("tv_vip", 1));
        assertEquals(View.VISIBLE, h.vipFlag.getVisibility());

        BaseApplication.getInstance().getUserManager().clearUser(); // logged out on the user screen, then a pay push arrives
        send(new Intent("com.allebex.tuxiaobei.tv.MSG_PAY").putExtra("tv_vip", 1).putExtra("vip_expired_at", "2030-01-01"));
        // With no local user, a pay broadcast does not create one.
        assertNull(new UserManager(app).getUserInfo());
    }

    private void send(Intent intent) {
        // setPackage keeps the broadcast inside the app. Idling delivers it to home's receiver
        // before the asserts run.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }


}
