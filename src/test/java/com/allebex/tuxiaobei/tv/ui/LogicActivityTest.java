/*
 * Tests the account login screen started on its own. The first test fills the fields one at a
 * time: a missing password gets a toast, a wrong one gets the backend's refusal shown as is with
 * nothing saved, and the right one finishes the screen, saves the account and broadcasts the
 * login. The second test sends a login push addressed to this install's push token and checks that
 * the screen closes and that the login broadcast carries the uid.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Message;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.UserManager;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.tencent.android.tpush.XGPushConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Job 12: the account login screen (LogicActivity), started directly. */
@RunWith(RobolectricTestRunner.class)
public class LogicActivityTest {
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginChecksFieldsShowsTheBackendsRefusalAndSavesTheAccount() throws Exception {
        LogicActivity a = Robolectric.buildActivity(LogicActivity.class).setup().get();
        // Both code images have to load before the fields are used.
        waitFor(() -> a.tuxiaobeiCodeImage.getDrawable() != null && a.otherCodeImage.getDrawable() != null);

        a.accountEdit.setText("kid01");
        a.findViewById(R.id.id_login_btn).performClick();
        // With only the account filled in, the empty-input toast is shown.
        assertEquals(app.getString(R.string.str_input_text_empty), ShadowToast.getTextOfLatestToast());

        a.pwdEdit.setText("wrong");
        a.findViewById(R.id.id_login_btn).performClick();
        // The refusal text comes from the backend. The screen stays open and no user is stored.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(new UserManager(app).getUserInfo());
        assertFalse(a.isFinishing());

        a.pwdEdit.setText("123456");
        a.findViewById(R.id.id_login_btn).performClick();
        // Finishing the screen is what marks a successful login.
        waitFor(a::isFinishing);
        AccountInfo saved = new UserManager(app).getUserInfo(); // survives a restart
        assertEquals("10001", saved.getUid());
        assertEquals("kid01", saved.getNickname());
        assertEquals("kid01", Backend.broadcast("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER").getStringExtra("account"));
    }

    @Test
    public void pushLoginClosesTheScreen() throws Exception {
        LogicActivity a = Robolectric.buildActivity(LogicActivity.class).setup().get();
        JSONObject push = new JSONObject().put("code", 0).put("msg_type", 1)
                .put("uuid", XGPushConfig.getToken(app)).put("account", "kid01").put("uid", "10001");
        Backend.push(push);
        waitFor(a::isFinishing);
        assertEquals("10001", Backend.broadcast("com.allebex.tuxiaobei.tv.MSG_LOGIN_INNER").getStringExtra("uid"));

        Backend.collect(a.loginHandler); // a message queued when the screen is gone is dropped
        // The test passes as long as handling message 2 after the screen is gone throws nothing.
        a.loginHandler.handleMessage(Message.obtain(null, 2));
    }


}
