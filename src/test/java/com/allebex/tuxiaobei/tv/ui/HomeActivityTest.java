/*
 * Drives the home screen against the backend, and in one test against a local HttpServer that
 * answers every request with a fixed JSON body. The helpers build the activity, fetch one of its
 * six tab fragments, click a tab in the tab strip, and report whether all of a fragment's picture
 * tiles hold bitmaps. The tests cover loading and switching tabs, a picture tile starting the
 * player, fixed tiles opening the list screens, the top buttons, the wifi icon, the exit dialog,
 * and the toasts and retries that follow failed tab loads. tearDown stops the local server and
 * calls Backend.start again, which points requests back at the backend.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.get;
import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.widget.TVImageView;
import com.allebex.tuxiaobei.tv.widget.TVRelativeLayout;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The tab id that each of the six fragments, by index, puts in the intents of its list tiles.
     * For example, fragment 3 sends 4.
     */
    static final int[] TIDS = {0, 1, 2, 4, 8, 9};
    /**
     * The backend's address, written back into api.base when the failure test wants real data
     * again.
     */
    String base;
    HttpServer fake;
    /**
     * Written by the test thread between requests and read on the server's handler thread.
     */
    volatile String body;

    @Before
    public void setUp() {
        base = Backend.start().baseUrl();
    }

    @After
    public void tearDown() {
        if (fake != null) fake.stop(0);
        Backend.start();
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static Fragment page(HomeActivity home, int i) {
        return (Fragment) home.fragments.get(i);
    }

    static void choose(HomeActivity home, int tab) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tth_container)).getChildAt(0)).getChildAt(tab).performClick();
        // Idling lets the tab click's fragment switch, and any load it starts, run before the
        // caller checks visibility.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All picture tiles of the tab show a picture from the backend. */
    static boolean loaded(Fragment f) {
        List<TVImageView> tiles = new ArrayList<>();
        Backend.collect(f.getView(), TVImageView.class, tiles);
        // An empty tile list counts as not loaded, so a fragment whose view has no tiles yet
        // cannot pass. A tile still showing a placeholder that is not a BitmapDrawable fails the
        // check.
        return !tiles.isEmpty() && tiles.stream().allMatch(t -> t.getDrawable() instanceof BitmapDrawable);
    }

    /** Points api.base at a server that answers every request with {@link #body}. */
    void serve(String json) throws Exception {
        body = json;
        // The server is created once per test. Later calls only swap body, so the port and
        // api.base stay the same.
        if (fake == null) {
            // Port 0 lets the system pick a free loopback port.
            fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            fake.createContext("/", ex -> {
                byte[] b = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                ex.close();
            });
            fake.start();
            // api.base now sends the app's requests to this server's port instead of the backend.
            System.setProperty("api.base", "http://127.0.0.1:" + fake.getAddress().getPort());
        }
    }

    @Test
    public void eachTabLoadsItsTilesAndChoosingATabShowsItsFragment() throws Exception {
        HomeActivity home = home();
        // Waits until all six fragments have loaded their tiles.
        waitFor(() -> home.fragments.stream().allMatch(f -> loaded((Fragment) f)));
        for (int tab = 5; tab >= 0; tab--) {
            choose(home, tab);
            // After each choice only the fragment at the chosen index is visible; the other five
            // are not.
            for (int j = 0; j < 6; j++) assertEquals(tab == j, page(home, j).isVisible());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPictureTilePlaysItsSubject() throws Exception {
        HomeActivity home = home();
        waitFor(() -> loaded(page(home, 1)));
        // Clears anything started during setup, so the next started activity is the one the tile
        // click opened.
        shadowOf(home).clearNextStartedActivities();
        page(home, 1).getView().findViewById(R.id.id_pic3).performClick(); // group 3: the tab's third subject
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("currPosition", -1));
        // The expected values come from the backend's settings response for tab 1; data index 2 is
        // the third subject, the one that id_pic3 stands for.
        JSONObject tile = get("/tv/settings?tid=1").getJSONArray("data").getJSONObject(2);
        assertEquals(tile.getInt("subject_id"), play.getIntExtra("subject_id", -1));
        List<GoodsDetail> list = (List<GoodsDetail>) play.getSerializableExtra("playlist");
        assertEquals(tile.getJSONArray("videos").length(), list.size());
        assertEquals(tile.getJSONArray("videos").getJSONObject(0).getInt("id"), list.get(0).getVideoId());
    }

    @Test
    public void fixedTilesOpenTheirListsWithTheTabsId() {
        HomeActivity home = home();
        shadowOf(home).clearNextStartedActivities();
        // Counts the fixed tiles over all six fragments. The total of 16 at the end fails if a
        // tile is added or lost.
        int clicked = 0;
        for (int i = 0; i < 6; i++) {
            List<TVRelativeLayout> fixed = new ArrayList<>();
            Backend.collect(page(home, i).getView(), TVRelativeLayout.class, fixed);
            for (TVRelativeLayout tile : fixed) {
                String name = home.getResources().getResourceEntryName(tile.getId());
                tile.performClick();
                Intent in = shadowOf(home).getNextStartedActivity();
                String screen = in.getComponent().getShortClassName();
                // The favourite and recent tiles open the stored-rows screen on tab 1 or tab 0,
                // the same tabs HistoryPlayActivityTest uses.
                if (name.equals("id_my_favorite") || name.equals("id_recent_play")) {
                    assertEquals(name, ".ui.HistoryPlayActivity", screen);
                    assertEquals(name, name.equals("id_my_favorite") ? 1 : 0, in.getIntExtra("tab", -1));
                } else {
                    // Every other tile passes its fragment's TIDS entry. id_whole tiles open
                    // WholeVideoActivity; the rest open LatestActivity, with activity_flag 1 for
                    // id_top tiles and 0 otherwise.
                    assertEquals(name, TIDS[i], in.getIntExtra("tab", -1));
                    assertEquals(name, name.startsWith("id_whole") ? ".ui.WholeVideoActivity" : ".ui.LatestActivity", screen);
                    if (!name.startsWith("id_whole")) {
                        assertEquals(name, name.startsWith("id_top") ? 1 : 0, in.getIntExtra("activity_flag", -1));
                    }
                }
                clicked++;
            }
        }
        assertEquals(16, clicked);
    }

    @Test
    public void buttonsOpenTheirScreensWifiIconFollowsAndBackAsksBeforeExit() {
        HomeActivity home = home();
        shadowOf(home).clearNextStartedActivities();
        // The buttons and screens arrays are matched by index.
        int[] buttons = {R.id.id_search, R.id.id_setting, R.id.id_brand, R.id.id_user};
        Class<?>[] screens = {SearchActivity.class, SettingActivity.class, BrandActivity.class, NewUserActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        for (int state : new int[]{WifiManager.WIFI_STATE_ENABLED, WifiManager.WIFI_STATE_DISABLED}) {
            home.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
            shadowOf(Looper.getMainLooper()).idle();
            // With wifi disabled the icon becomes INVISIBLE, not GONE, so it still keeps its place
            // in the layout.
            assertEquals(state == WifiManager.WIFI_STATE_ENABLED ? View.VISIBLE : View.INVISIBLE,
                    home.findViewById(R.id.id_wifi).getVisibility());
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 2; i++) { // first on the login dialog that home opens for a new device, then on home
            if (i == 0) home.loginDialog.dialog.dispatchKeyEvent(back);
            else home.dispatchKeyEvent(back);
            assertTrue(home.exitDialog.isShowing());
            home.exitDialog.findViewById(R.id.id_cancel).performClick();
            assertFalse(home.exitDialog.isShowing());
        }
        // Cancelling the exit dialog both times leaves the home screen running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void failedTabLoadsEndInTheirToastsAndAreRetriedWhenTheTabIsShown() throws Exception {
        serve("{\"code\":0,\"data\":[{}]}"); // one entry for four picture tiles
        HomeActivity home = home();
        waitFor(() -> ShadowToast.showedToast(home.getString(R.string.str_load_not_match))); // only the mine tab tells
        // The empty-data toast has not been shown at this point.
        assertFalse(ShadowToast.showedToast(home.getString(R.string.str_load_no_data)));

        // An empty data array makes tab 1 show the no-data toast when it is chosen, so a failed
        // tab is loaded again when it is shown.
        serve("{\"code\":0,\"data\":[]}");
        choose(home, 1);
        waitFor(() -> ShadowToast.showedToast(home.getString(R.string.str_load_no_data)));

        fake.stop(0); // nothing answers: the request fails
        fake = null;
        choose(home, 2);
        waitFor(() -> ShadowToast.showedToast(home.getString(R.string.str_load_data_fail)));

        // With the backend restored, choosing tab 3 loads it. Tab 4, never chosen, stays unloaded,
        // so retries happen only for the tab being shown.
        System.setProperty("api.base", base);
        choose(home, 3);
        waitFor(() -> loaded(page(home, 3)));
        assertFalse(loaded(page(home, 4)));
    }
}
