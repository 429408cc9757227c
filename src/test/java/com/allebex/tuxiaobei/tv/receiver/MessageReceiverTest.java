/*
 * Checks how the push receiver turns pushed JSON into app broadcasts. A message with code 0 whose
 * uuid matches this device's push token becomes a login broadcast for msg_type 1 or a pay
 * broadcast for msg_type 2, carrying its fields as extras. Messages for another uuid produce
 * neither a broadcast nor a toast, and code 1 for this device produces a failure toast instead.
 */
package com.allebex.tuxiaobei.tv.receiver;

import static com.allebex.tuxiaobei.tv.Backend.broadcast;
import static com.allebex.tuxiaobei.tv.Backend.push;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.allebex.tuxiaobei.tv.R;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: push messages become the app's broadcasts (pushes sent to the manifest's receiver). */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    private Application app;
    private String token;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The token read after registering is the uuid the receiver is expected to match against.
        XGPushManager.registerPush(app, null);
        token = XGPushConfig.getToken(app);
    }

    @Test
    public void loginAndPayMessagesForThisDeviceBecomeBroadcasts() throws Exception {
        push(new JSONObject().put("code", 0).put("msg_type", 1).put("uuid", token).put("account", "kid01")
                .put("uid", "10001").put("user_token", "t1").put("tv_vip", 1).put("vip_expired_at", "2030-01-01")
                .put("avatar", "a.png").put("nickname", "小贝"));
        Intent login = broadcast("com.allebex.tuxiaobei.tv.MSG_LOGIN_XG");
        // The login broadcast must be limited to this app's package.
        assertEquals(app.getPackageName(), login.getPackage());
        assertEquals("kid01", login.getStringExtra("account"));
        assertEquals("10001", login.getStringExtra("uid"));
        assertEquals("t1", login.getStringExtra("user_token"));
        // tv_vip has to arrive as an int extra; if it were missing or had another type, the
        // default 0 would be returned and the assertion would fail.
        assertEquals(1, login.getIntExtra("tv_vip", 0));
        assertEquals("2030-01-01", login.getStringExtra("vip_expired_at"));
        assertEquals("a.png", login.getStringExtra("avatar"));
        assertEquals("小贝", login.getStringExtra("nickname"));

        push(new JSONObject().put("code", 0).put("msg_type", 2).put("uuid", token).put("tv_vip", 1)
                .put("vip_expired_at", "2031-01-01"));
        // broadcast returns the last matching intent, so this reads the pay message rather than
        // anything from the login push.
        Intent pay = broadcast("com.allebex.tuxiaobei.tv.MSG_PAY");
        assertEquals(1, pay.getIntExtra("tv_vip", 0));
        assertEquals("2031-01-01", pay.getStringExtra("vip_expired_at"));
    }

    @Test
    public void otherDevicesMessagesAreIgnoredAndFailuresToasted() throws Exception {
        // Appending x makes the uuid differ from the token, so the receiver must ignore both
        // messages.
        push(new JSONObject().put("code", 0).put("msg_type", 1).put("uuid", token + "x").put("account", "kid01"));
        push(new JSONObject().put("code", 0).put("msg_type", 2).put("uuid", token + "x").put("tv_vip", 1)
                .put("vip_expired_at", "2031-01-01"));
        assertNull(broadcast("com.allebex.tuxiaobei.tv.MSG_LOGIN_XG"));
        assertNull(broadcast("com.allebex.tuxiaobei.tv.MSG_PAY"));
        // Ignored messages must not show a toast either.
        assertEquals(0, ShadowToast.shownToastCount());

        // With code 1 and the matching uuid, the login failure text is toasted; the pay failure
        // below must also send no MSG_PAY broadcast.
        push(new JSONObject().put("code", 1).put("msg_type", 1).put("uuid", token));
        assertEquals(app.getString(R.string.str_login_fail), ShadowToast.getTextOfLatestToast());
        push(new JSONObject().put("code", 1).put("msg_type", 2).put("uuid", token));
        assertEquals(app.getString(R.string.str_pay_fail), ShadowToast.getTextOfLatestToast());
        assertNull(broadcast("com.allebex.tuxiaobei.tv.MSG_PAY"));
    }

}
