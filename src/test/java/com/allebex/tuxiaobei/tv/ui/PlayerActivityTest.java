/*
 * Robolectric tests drive the TV player screens against a local backend started by Backend. They
 * feed in playlists built from the backend's catalog JSON and check playback, on-screen controls,
 * play modes, history and favourites tables, definition switching and loading the next page of a
 * list. reset runs before each test: it clears the database manager singleton, rebuilds the play
 * settings, starts the backend, makes every shadow media player report a one-minute video and
 * keeps the newest player in a static field. open builds an activity and then fires surfaceCreated
 * by hand. Waits poll through Backend.waitFor or advance the main looper's clock through idle.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.a.a.d.h;
import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.PlaySettings;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.AccountInfo;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.widget.video.PlayMode;
import com.allebex.tuxiaobei.tv.widget.video.VideoView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Backend base URL, from which every expected media URL is built.
     */
    static String base;
    /**
     * The most recently created shadow player; a new source creates a new one, so tests can tell a
     * replay apart by comparing references.
     */
    static ShadowMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** Fresh app statics (database, settings) and the host's media player answering every URL. */
    static void reset() throws Exception {
        // Reflection clears DatabaseManager's static instance so a test never reuses the manager
        // left behind by the previous one.
        Field db = DatabaseManager.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        player = null;
        BaseApplication.playSettings = new PlaySettings(RuntimeEnvironment.getApplication());
        base = Backend.start().baseUrl();
        // Every source reports a 60000 ms duration with no preparation delay, so the total time
        // reads 01:00 and toEnd's seek leaves 200 ms to play.
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Replaces the static with each newly created shadow, so after a source change it points
        // at the current player.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
    }

    /** A page of the catalog, turned into items the way the app's list callbacks do. */
    static ArrayList<GoodsDetail> videos(int count) throws Exception {
        // Asks for page 1 with pageSize equal to count, so the list holds at most count items.
        return items(Backend.get("/tv/videos?pageSize=" + count + "&page=1").getJSONArray("data"));
    }

    /**
     * Copies the keys id, name, pic, res_url, hd_url and tid onto a GoodsDetail; a missing key
     * throws JSONException and fails the test.
     */
    static ArrayList<GoodsDetail> items(JSONArray data) throws Exception {
        ArrayList<GoodsDetail> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            GoodsDetail g = new GoodsDetail();
            g.setVideoId(o.getInt("id"));
            g.setTitle(o.getString("name"));
            g.setImage(o.getString("pic"));
            g.setVideoUrl(o.getString("res_url"));
            g.setHdUrl(o.getString("hd_url"));
            g.setCategoryId(o.getInt("tid"));
            list.add(g);
        }
        return list;
    }


    /** Starts the player as the list screens do; the host's part: its surface comes up. */
    static <T extends Activity> T open(Class<T> type, ArrayList<GoodsDetail> list, int position, boolean fromFavorites) {
        // These extra names are the ones the player reads; fromFavorites adds the flag that makes
        // finishing return the favourites list.
        Intent intent = new Intent().putExtra("playlist", list).putExtra("currPosition", position);
        if (fromFavorites) intent.putExtra("favorites_activity", true);
        return open(type, intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // Robolectric creates no real surface, so the fake holder's callbacks are fired by hand to
        // let the video view start.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(a.findViewById(R.id.id_video_view))).getFakeSurfaceHolder();
        // Iterates over a copy, because a callback may add or remove callbacks while it runs,
        // which would otherwise break the loop.
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        return a;
    }

    static PlayerActivity open(ArrayList<GoodsDetail> list, int position, boolean fromFavorites) {
        return open(PlayerActivity.class, list, position, fromFavorites);
    }

    /**
     * For item 42 with suffix "-hd" this gives base + "/media/42-hd.mp4"; the suffix "" gives the
     * standard-definition file.
     */
    static String media(GoodsDetail g, String suffix) {
        return base + "/media/" + g.getVideoId() + suffix + ".mp4";
    }

    static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Seeks close to the end and lets the video run out. */
    static void toEnd(VideoView v) {
        // 59800 of the 60000 ms duration leaves 200 ms, so idling 400 ms runs past the end and the
        // completion handling fires.
        v.seekTo(59800);
        idle(400);
    }

    /** The remote moves up from control to the progress bar, which shows its hint; DPAD right there seeks. */
    static int seekRight(Activity a, View control) {
        // The height check makes sure the bar is laid out before focus search is asked to reach
        // it.
        SeekBar bar = a.findViewById(R.id.id_seekbar);
        assertTrue(bar.getHeight() > 0);
        assertSame(bar, control.focusSearch(View.FOCUS_UP));
        bar.requestFocus();
        assertEquals(a.getString(R.string.str_forward_back), ShadowToast.getTextOfLatestToast());
        int at = bar.getProgress();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // One DPAD right press from progress p must leave a pending seek at p + 3000.
        assertEquals(at + 3000, player.getPendingSeek());
        return at;
    }

    static void awaitPlaying(VideoView v, String url) throws InterruptedException {
        // String.valueOf lets a player with no source yet compare as "null" instead of throwing.
        waitFor(() -> player != null && url.equals(String.valueOf(player.getSourceUri())) && v.isPlaying());
    }

    /** Finishing hands the favourites screen its list as it is now. */
    static void assertReturned(Activity a, GoodsDetail... expected) {
        // finish is what sets the result, so the extras are read only after calling it.
        a.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        ArrayList back = (ArrayList) shadowOf(a).getResultIntent().getSerializableExtra("favoritesList");
        assertEquals(expected.length, back.size());
        // Compares ids position by position, so both the order and the length of the returned list
        // matter.
        for (int i = 0; i < expected.length; i++) assertEquals(expected[i].getVideoId(), ((GoodsDetail) back.get(i)).getVideoId());
    }

    @Test
    public void opensPlaysShowsListAndRecordsHistory() throws Exception {
        ArrayList<GoodsDetail> list = videos(3);
        GoodsDetail item = list.get(1);
        // The expected URL below lacks this suffix, which proves the played URL came from the
        // play-URL answer and not from the list item.
        item.setVideoUrl(item.getVideoUrl() + "?not-asked"); // the played URL comes from the play-URL answer
        PlayerActivity a = open(list, 1, false);
        awaitPlaying(a.videoView, media(item, ""));
        assertEquals(item.getTitle(), a.titleView.getText().toString());
        assertEquals(3, a.episodeList.getCount());
        // Only the current row, index 1, shows its icon.
        assertEquals(View.VISIBLE, a.episodeList.getChildAt(1).findViewById(R.id.fItemIcon).getVisibility());
        assertEquals(View.GONE, a.episodeList.getChildAt(0).findViewById(R.id.fItemIcon).getVisibility());
        assertTrue(DatabaseManager.getInstance(a).exists("history_play", item.getVideoId()));
        // After 5300 ms of play the clock shows 00:05, and the 60000 ms duration shows as 01:00.
        idle(5300);
        assertEquals("00:05", a.currentTimeView.getText().toString());
        assertEquals("01:00", a.totalTimeView.getText().toString());
    }

    @Test
    public void unusableOrFailedAnswerFallsBackAndOnlyTheNewestRequestCounts() throws Exception {
        GoodsDetail unknown = videos(1).get(0);
        // Id 99999 is not in the backend's catalog, so its play-URL answer is unusable and
        // playback falls back to the item's own res_url while the definition is standard.
        unknown.setVideoId(99999);
        unknown.setVideoUrl(base + "/media/res-fallback.mp4");
        unknown.setHdUrl(base + "/media/hd-fallback.mp4");
        ArrayList<GoodsDetail> list = new ArrayList<>();
        list.add(unknown);
        PlayerActivity a = open(list, 0, false);
        awaitPlaying(a.videoView, unknown.getVideoUrl());

        // High definition is chosen, and port 1 has no listener, so the play-URL request fails and
        // playback falls back to the catalog item's hd_url.
        BaseApplication.playSettings.setPlayDefinition(1);
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            a = open(videos(1), 0, false);
            awaitPlaying(a.videoView, media(a.currentItem, "-hd"));
        } finally {
            // Restores the backend address even if the wait throws, so the tests that follow still
            // reach the backend.
            System.setProperty("api.base", base);
        }
        // Bumping playSequence makes callbacks created with the old number stale; both a usable
        // answer and a failure for that number must leave videoUrl null.
        int stale = a.playSequence;
        a.playSequence++;
        a.videoUrl = null;
        new PlayUrlRequestCallback(a, stale).a(new h<>("{\"code\":0,\"data\":\"x\"}"));
        new PlayUrlRequestCallback(a, stale).a(null, "failed");
        assertNull(a.videoUrl);
    }

    @Test
    public void controlsPauseSeekRewindAndDrivePlaylistByMode() throws Exception {
        ArrayList<GoodsDetail> list = videos(3);
        PlayerActivity a = open(list, 2, false);
        awaitPlaying(a.videoView, media(list.get(2), ""));
        // Lets about ten seconds play so the seeks below start from a non-zero position.
        idle(10000);
        a.playPauseButton.performClick();
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, a.playIconView.getVisibility());
        a.playPauseButton.performClick();
        assertTrue(a.videoView.isPlaying());
        int at = seekRight(a, a.playPauseButton);
        a.findViewById(R.id.id_rewind).performClick();
        assertEquals(at + 2980, player.getPendingSeek());

        // Starting at index 2 of 3, next wraps round to 0, previous goes back to 2, and running
        // out of video in the starting mode advances to 0 again.
        a.findViewById(R.id.id_next_btn).performClick();
        awaitPlaying(a.videoView, media(list.get(0), ""));
        a.findViewById(R.id.id_previous_btn).performClick();
        awaitPlaying(a.videoView, media(list.get(2), ""));
        toEnd(a.videoView);
        awaitPlaying(a.videoView, media(list.get(0), ""));

        // One click moves the mode on to SINGLE, and in that mode the next button leaves item 0
        // playing.
        a.playModeView.performClick();
        assertEquals(PlayMode.SINGLE, a.playMode);
        a.findViewById(R.id.id_next_btn).performClick();
        awaitPlaying(a.videoView, media(list.get(0), ""));
        SQLiteDatabase db = a.openOrCreateDatabase("tuxiaobei_flat.db", 0, null);
        // Back-dates the history rows, so the replay below must refresh cTime on the existing row
        // and not add a second one.
        db.execSQL("UPDATE history_play SET cTime='2000-01-01 00:00:00'");
        ShadowMediaPlayer before = player;
        toEnd(a.videoView);
        // In SINGLE mode the end of the video creates a new player for the same item, which the
        // reference comparison detects.
        waitFor(() -> player != before && a.videoView.isPlaying());
        assertEquals(media(list.get(0), ""), String.valueOf(player.getSourceUri()));
        Cursor c = db.rawQuery("SELECT cTime FROM history_play WHERE vid=" + list.get(0).getVideoId(), null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertNotEquals("2000-01-01 00:00:00", c.getString(0));
        c.close();
        db.close();

        // A further click moves the mode on to LOOP, and clicking row 1 both plays that item and
        // moves currentIndex to it.
        a.playModeView.performClick();
        assertEquals(PlayMode.LOOP, a.playMode);
        a.episodeList.performItemClick(a.episodeList.getChildAt(1), 1, 1);
        awaitPlaying(a.videoView, media(list.get(1), ""));
        assertEquals(1, a.currentIndex);
    }

    /** A home tile hands the player its subject's first page; DPAD down on the last row brings the next. */
    @Test
    public void episodeListBringsTheSubjectsNextPageWhichPlays() throws Exception {
        // The first settings tile brings its subject's first page in "videos"; page 2 is fetched
        // directly to know which items should be appended.
        JSONObject tile = Backend.get("/tv/settings?tid=1").getJSONArray("data").getJSONObject(0);
        JSONArray next = Backend.get("/tv/subjects/view?pageSize=10&page=2&subject_id=" + tile.getInt("subject_id"))
                .getJSONArray("data");
        // The same paging flow is checked on both player activities.
        for (Class<? extends Activity> type : List.of(PlayerActivity.class, NativePlayerActivity.class)) {
            ArrayList<GoodsDetail> list = items(tile.getJSONArray("videos"));
            Activity a = open(type, new Intent().putExtra("playlist", list).putExtra("currPosition", 0)
                    .putExtra("subject_id", tile.getInt("subject_id")));
            VideoView v = a.findViewById(R.id.id_video_view);
            ListView rows = a.findViewById(R.id.id_episode_list);
            awaitPlaying(v, media(list.get(0), ""));
            assertEquals(10, rows.getCount());
            rows.requestFocus();
            // Ten DPAD downs from row 0 run past the last of the 10 rows, which asks for the next
            // page; the count then grows by that page's size.
            for (int i = 0; i < 10; i++) {
                rows.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            }
            waitFor(() -> rows.getCount() == 10 + next.length());
            // getChildAt takes an index among the visible children, so the first visible position
            // is subtracted to reach row 10.
            rows.performItemClick(rows.getChildAt(10 - rows.getFirstVisiblePosition()), 10, 10);
            awaitPlaying(v, base + "/media/" + next.getJSONObject(0).getInt("id") + ".mp4");
            // Next from row 10 must play row 11, the second item of page 2, which shows that the
            // appended rows joined the playlist.
            a.findViewById(R.id.id_next_btn).performClick();
            awaitPlaying(v, base + "/media/" + next.getJSONObject(1).getInt("id") + ".mp4");
        }
    }

    @Test
    public void favouriteToggleWritesTheTableAndReturnsTheListToFavourites() throws Exception {
        ArrayList<GoodsDetail> list = videos(2);
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // Both items start as favourites, as they would when opened from the favourites screen.
        for (GoodsDetail g : list) db.insert("favorites_info", g);
        PlayerActivity a = open(list, 0, true);
        awaitPlaying(a.videoView, media(list.get(0), ""));
        int id = list.get(0).getVideoId();
        a.favoriteView.performClick();
        assertFalse(db.exists("favorites_info", id));
        a.favoriteView.performClick();
        assertTrue(db.exists("favorites_info", id));
        // Un-favouriting and favouriting again puts item 0 behind item 1, so the returned list is
        // in that order.
        assertReturned(a, list.get(1), list.get(0));
    }

    @Test
    public void highDefinitionOnlyForVipElseDialogOffersUserScreenOrResume() throws Exception {
        ArrayList<GoodsDetail> list = videos(1);
        PlayerActivity a = open(list, 0, false);
        awaitPlaying(a.videoView, media(list.get(0), ""));
        // Without a VIP account, choosing high definition pauses playback and shows the VIP
        // dialog; cancel resumes, and ensure opens NewUserActivity while the definition stays 0.
        a.definitionButton.performClick();
        View popup = a.definitionPopup.getContentView();
        popup.findViewById(R.id.id_hight).performClick();
        assertFalse(a.videoView.isPlaying());
        assertTrue(a.vipDialog.isShowing());
        a.vipDialog.findViewById(R.id.id_cancel).performClick();
        assertTrue(a.videoView.isPlaying());
        popup.findViewById(R.id.id_hight).performClick();
        a.vipDialog.findViewById(R.id.id_ensure).performClick();
        assertEquals(NewUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, a.definition);

        // A saved account with level 1 is treated as VIP by the player.
        AccountInfo vip = new AccountInfo();
        vip.setNickname("kid01");
        vip.setLevel(1);
        BaseApplication.getInstance().getUserManager().saveUser(vip);
        // The click resumes playback after the earlier dialog, and 4000 ms then elapse, so the
        // switch to high definition must keep the position at 4000 ms or more.
        a.playPauseButton.performClick();
        idle(4000);
        popup.findViewById(R.id.id_hight).performClick();
        awaitPlaying(a.videoView, media(list.get(0), "-hd"));
        assertEquals(1, BaseApplication.playSettings.getPlayDefinition());
        assertTrue(a.videoView.getCurrentPosition() >= 4000);
        // Switching back to standard stores definition 0 in the play settings again.
        a.definitionButton.performClick();
        popup.findViewById(R.id.id_standar).performClick();
        awaitPlaying(a.videoView, media(list.get(0), ""));
        assertEquals(0, BaseApplication.playSettings.getPlayDefinition());
    }
}
