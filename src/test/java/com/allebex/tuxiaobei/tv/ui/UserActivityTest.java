/*
 * Drives the user screen under Robolectric against the local test backend. The first test waits
 * for the price tiles and checks that a logged-out click only shows the login tip. It then
 * confirms the QR login through the backend's test control and logs out, checking that the saved
 * user is cleared and the logout broadcast is sent. The second test starts logged in and runs two
 * pay rounds through the started pay screen. Only the round that returns paid shows the expiry
 * date and sends the pay broadcast.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.get;
import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.UserManager;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** Job 10, the other version of the user screen (UserActivity, DangBei pay), started directly. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
    private Application app;
    private String device;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // System.nanoTime gives each test its own ANDROID_ID, and the confirm-login control below
        // is keyed by that device id.
        device = "ua" + System.nanoTime();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
    }

    @Test
    public void pricesThenQrLoginAndLogout() throws Exception {
        // setup() runs create, start and resume, so the screen's price request is already sent
        // when this returns.
        UserActivity a = start();
        ImageView month = a.findViewById(R.id.id_one_month);
        // The tile's picture comes from the price list, so once it shows, the prices have loaded;
        // ChildClickListener ignores clicks until priceLoadState is 1.
        waitFor(() -> month.getDrawable() != null);
        month.performClick();
        // No user is saved for this device, so the click stops at the login tip instead of opening
        // the pay popup.
        assertEquals(app.getString(R.string.str_login_tip_), ShadowToast.getTextOfLatestToast());

        a.loginNowButton.performClick();
        // The dialog is held in a local, so it can still be checked after login closes it.
        WechatLoginDialog d = a.handler.loginDialog;
        // Waits until the QR code has been fetched and shown, then marks this device's login
        // confirmed through the backend's test endpoint.
        waitFor(() -> d.qrImage.getDrawable() != null);
        get("/test/confirm-login?device_id=" + device);
        // Runs every main-looper message due within the next 15 seconds of looper time, so timed
        // checks of the login state fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> !d.dialog.isShowing());
        assertEquals("小贝", a.phoneText.getText().toString());
        assertEquals(View.VISIBLE, a.logoutButton.getVisibility());

        a.logoutButton.performClick();
        waitFor(() -> a.loginNowButton.getVisibility() == View.VISIBLE);
        // Logout must do both: clear the stored user and announce it inside the app.
        assertNull(new UserManager(app).getUserInfo());
        assertNotNull(Backend.broadcast("com.allebex.tuxiaobei.tv.MSG_LOGIN_OUT_INNER"));
    }

    @Test
    public void dangbeiOrderUnpaidFailsAndOnlyAPaidOneMakesVip() throws Exception {
        AccountInfo info = new AccountInfo();
        info.setUid("10001");
        info.setNickname("kid01");
        // A user saved before start makes the screen open logged in, so the tile click passes the
        // login tip and opens the pay popup.
        BaseApplication.getInstance().getUserManager().saveUser(info);
        UserActivity a = start();
        waitFor(() -> a.priceLoadState == 1);
        a.findViewById(R.id.id_three_month).performClick();
        // payLoadingBar sits in the pay popup, so its root view is the popup's, and the pay button
        // is looked up there rather than in the activity layout.
        View pay = a.payLoadingBar.getRootView().findViewById(R.id.id_weixin_pay_tv);

        pay.performClick();
        payScreenAnswers(a);
        // The first round takes the pay screen's default result, unpaid: a failure toast, the
        // expiry row stays hidden and no MSG_PAY broadcast is sent.
        assertEquals(app.getString(R.string.str_pay_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.expireTimeLayout.getVisibility());
        assertFalse(payBroadcastSent());

        DangBeiPayActivity.setNextResultPaid(true);
        pay.performClick();
        payScreenAnswers(a);
        assertEquals(app.getString(R.string.str_pay_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.expireTimeLayout.getVisibility());
        // The three-month tile was chosen, so the expiry reads today plus three months.
        assertEquals(LocalDate.now().plusMonths(3).toString(), a.expireTimeText.getText().toString());
        assertTrue(payBroadcastSent());
    }

    /** The host's part: the started DangBei pay screen runs and its result comes back. */
    private void payScreenAnswers(UserActivity a) throws InterruptedException {
        // The pay screen is started for result only after a network answer, so this waits for it.
        // It then builds that screen from the same intent and hands its result back to the user
        // screen, as the system would.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        DangBeiPayActivity payScreen = Robolectric.buildActivity(DangBeiPayActivity.class, started.intent).setup().get();
        shadowOf(a).receiveResult(started.intent, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
    }

    private boolean payBroadcastSent() {
        Intent pay = Backend.broadcast("com.allebex.tuxiaobei.tv.MSG_PAY");
        // tv_vip must be 1; a missing extra reads as 0 and does not count.
        return pay != null && pay.getIntExtra("tv_vip", 0) == 1;
    }

    private UserActivity start() {
        return Robolectric.buildActivity(UserActivity.class).setup().get();
    }

}
