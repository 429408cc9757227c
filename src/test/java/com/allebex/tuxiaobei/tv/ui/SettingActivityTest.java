/*
 * Robolectric tests for the settings screen: choosing tabs, storing definition and play-mode
 * choices, the privacy page and posting feedback to the local backend. setUp starts the backend
 * and rebuilds the static play settings before creating the activity. tab selects a tab by its
 * layout id, mark returns an option's check mark, and stored values are confirmed by reading a
 * fresh PlaySettings. The feedback test counts the server's stored feedback texts before and after
 * each click.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.PlaySettings;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.widget.TVListView;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    BackendServer server;
    Application app;
    SettingActivity a;

    @Before
    public void setUp() {
        server = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The settings as a fresh start of the app reads them (the static outlives the test's application).
        BaseApplication.playSettings = new PlaySettings(app);
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Selects the tab whose key is the given fragment layout. */
    void tab(int layout) {
        TVListView tabs = a.findViewById(R.id.tlv_lists);
        // Each tab's item id is its fragment layout resource, so matching it selects that tab.
        for (int i = 0; i < tabs.getCount(); i++) if (tabs.getItemIdAtPosition(i) == layout) tabs.setSelection(i);
        // Idling the main looper lets the fragment change run before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View mark(int item) {
        // The second child of each option row is its check mark.
        return ((ViewGroup) a.findViewById(item)).getChildAt(1);
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tabsStoreAndMarkChoicesHdOnlyForVip() {
        tab(R.layout.fragment_setting_definition);
        assertTrue(a.findViewById(R.id.id_definition_hight).isShown());
        assertEquals(View.VISIBLE, mark(R.id.id_definition_standar).getVisibility());

        // Without a VIP account, high definition raises the VIP tip, stays unmarked and stores 0.
        a.findViewById(R.id.id_definition_hight).performClick();
        assertEquals(a.getString(R.string.str_vip_setting_tip), toast());
        assertEquals(View.GONE, mark(R.id.id_definition_hight).getVisibility());
        // A fresh PlaySettings reads the stored value, not the activity's copy.
        assertEquals(0, new PlaySettings(app).getPlayDefinition());

        AccountInfo vip = new AccountInfo();
        vip.setNickname("kid");
        vip.setLevel(1);
        // A saved account with level 1 counts as VIP, so the same tap now moves the mark and
        // stores 1.
        BaseApplication.getInstance().getUserManager().saveUser(vip);
        a.findViewById(R.id.id_definition_hight).performClick();
        assertEquals(View.VISIBLE, mark(R.id.id_definition_hight).getVisibility());
        assertEquals(View.GONE, mark(R.id.id_definition_standar).getVisibility());
        assertEquals(1, new PlaySettings(app).getPlayDefinition());

        tab(R.layout.fragment_setting_play);
        // Switching tabs replaces the definition fragment, so its option is no longer shown.
        assertFalse(a.findViewById(R.id.id_definition_hight).isShown());
        assertEquals(View.VISIBLE, mark(R.id.id_play_loop).getVisibility());
        a.findViewById(R.id.id_play_single).performClick();
        assertEquals(View.VISIBLE, mark(R.id.id_play_single).getVisibility());
        assertEquals(View.GONE, mark(R.id.id_play_loop).getVisibility());
        // Choosing single play stores 1 and moves the mark away from loop.
        assertEquals(1, new PlaySettings(app).getPlayMode());

        tab(R.layout.fragment_setting_privacy);
        WebView web = a.findViewById(R.id.id_webview);
        assertTrue(web.isShown());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/privacy.html"));
    }

    @Test
    public void feedbackPostedOnceRepeatAndFailureToasts() throws Exception {
        tab(R.layout.fragment_setting_suggest);
        View item = a.findViewById(R.id.id_suggest_1);
        // The option's first child holds the text that is posted as feedback.
        String text = ((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString();
        // The server may already hold this text from other tests, so only the increase is checked.
        int before = Collections.frequency(server.feedbacks(), text);
        item.performClick();
        waitFor(() -> mark(R.id.id_suggest_1).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.commit_success), toast());
        assertEquals(before + 1, Collections.frequency(server.feedbacks(), text));

        // A second tap on the same option only toasts the repeat tip and posts nothing.
        item.performClick();
        assertEquals(a.getString(R.string.str_submit_repeat_tip), toast());
        assertEquals(before + 1, Collections.frequency(server.feedbacks(), text));

        // With no server reachable, the post fails with the no-connection toast and the option
        // stays unmarked.
        System.setProperty("api.base", "http://127.0.0.1:1"); // nothing listens there
        try {
            a.findViewById(R.id.id_suggest_2).performClick();
            waitFor(() -> a.getString(R.string.network_noconnect).equals(toast()));
        } finally {
            System.setProperty("api.base", server.baseUrl());
        }
        assertEquals(View.GONE, mark(R.id.id_suggest_2).getVisibility());
    }
}
