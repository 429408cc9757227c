/*
 * Robolectric tests for the startup screen: the agreement dialog, the permission request, loading
 * settings from the local backend and moving on to the home screen. Agreeing stores the
 * acceptance, asks for three permissions and, once they are granted, loads the settings label and
 * starts HomeActivity one second later. Refusing shows a tip instead, and the dialog's two links
 * open the agreement and privacy pages. The other tests cover an app set up when its process is
 * missing from the running list, and a start with the agreement already stored whose settings
 * request cannot connect. setUp and tearDown both start the backend, which points api.base back at
 * it.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
    /**
     * The permissions in the order the activity requests them; assertArrayEquals checks that
     * order.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void setUp() {
        Backend.start();
        // The label starts empty, so a non-empty value shows that the settings load finished.
        BaseApplication.extraLabel = "";
    }

    @After
    public void tearDown() {
        // Some tests point api.base elsewhere, and starting the backend points it back.
        Backend.start(); // api.base back at the backend
    }


    static StartupActivity start() {
        return Robolectric.buildActivity(StartupActivity.class).setup().get();
    }

    @Test
    public void agreeingAsksPermissionsThenLoadsSettingsAndReachesHome() throws Exception {
        StartupActivity startup = start();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.id_confirm_tv).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(startup.getSharedPreferences("setting", 0).getBoolean("accept_agreement_privacy", false));

        ShadowActivity.PermissionsRequest asked = shadowOf(startup).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // An int array of three zeros reports each permission as PERMISSION_GRANTED, which is 0.
        startup.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[3]);
        // Clears the started intent left by the permission request, so the next read sees only the
        // move to home.
        shadowOf(startup).clearNextStartedActivities(); // the permission request

        waitFor(() -> !BaseApplication.extraLabel.isEmpty());
        // Home is started only after the one-second splash, so nothing has started before the
        // clock is advanced.
        assertNull(shadowOf(startup).getNextStartedActivity()); // the splash stays a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The home screen shows the label that the settings load stored.
        assertEquals(BaseApplication.extraLabel, ((TextView) home.findViewById(R.id.id_top_text_tip)).getText().toString());
    }

    @Test
    public void refusingShowsTipAndTheLinksOpenAgreementAndPrivacyPages() {
        StartupActivity startup = start();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Cancelling opens a separate tip on top of the agreement, asks for no permissions and
        // stores no acceptance.
        agreement.findViewById(R.id.id_cancel_tv).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, tip);
        assertTrue(tip.isShowing() && agreement.isShowing());
        tip.findViewById(R.id.id_close).performClick();
        assertFalse(tip.isShowing());
        assertNull(shadowOf(startup).getLastRequestedPermission());
        assertFalse(startup.getSharedPreferences("setting", 0).getBoolean("accept_agreement_privacy", false));

        TextView text = agreement.findViewById(R.id.id_tip_text);
        Spanned spanned = (Spanned) text.getText();
        // The agreement text holds exactly two clickable spans, checked by their text.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = new String[2];
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? "《用户协议" : "《隐私政策",
                    spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            // Each link starts PrivacyActivity, whose web view loads the agreement page for the
            // first link and the privacy page for the second.
            Intent intent = shadowOf(startup).getNextStartedActivity();
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            WebView web = page.findViewById(R.id.id_webview);
            pages[i] = shadowOf(web).getLastLoadedUrl();
        }
        assertTrue(pages[0], pages[0].endsWith("xieyi.htm"));
        assertTrue(pages[1], pages[1].endsWith("privacy.html"));
    }

    /** A main process missing from the running-process list still sets the app up. */
    @Test
    public void unlistedProcessStillSetsTheAppUp() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // An empty running-process list means the main process is not listed, yet onCreate must
        // still create the play settings and startup must still show its dialog.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        BaseApplication.playSettings = null;
        app.onCreate();
        assertNotNull(BaseApplication.playSettings);
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storedAgreementSkipsTheDialogAndAFailedSettingsLoadStillReachesHome() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
                .putBoolean("accept_agreement_privacy", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The socket closes at the end of the try, so connections to its port are refused and the
        // settings request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.base", "http://127.0.0.1:" + closed.getLocalPort());
        }
        StartupActivity startup = start();
        // With the acceptance stored and the permissions granted, no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> startup.loadState == 2); // the settings request failed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even after the failed load, home starts after the one-second splash, and the label stays
        // empty.
        assertEquals(HomeActivity.class.getName(), shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", BaseApplication.extraLabel);
    }
}
