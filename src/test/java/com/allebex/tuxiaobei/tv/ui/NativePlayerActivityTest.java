/*
 * Runs the PlayerActivityTest flow against NativePlayerActivity, reusing that class's static
 * helpers and its shared player field. The tests open the player on a list at a position, wait for
 * the matching media to play, then check: the marked row and the history record, next and
 * completion under each play mode, the favourite toggle with the list returned to the caller, and
 * high definition being refused without VIP.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static com.allebex.tuxiaobei.tv.ui.PlayerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

/** The legacy player: the same flow with PlayerControlView's buttons. */
@RunWith(RobolectricTestRunner.class)
public class NativePlayerActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    static NativePlayerActivity open(ArrayList<GoodsDetail> list, int position, boolean fromFavorites) {
        return PlayerActivityTest.open(NativePlayerActivity.class, list, position, fromFavorites);
    }

    @Test
    public void opensPlaysMarksTheRowAndRecordsHistory() throws Exception {
        ArrayList<GoodsDetail> list = videos(3);
        list.get(1).setVideoUrl(list.get(1).getVideoUrl() + "?not-asked");
        NativePlayerActivity a = open(list, 1, false);
        awaitPlaying(a.videoView, media(list.get(1), ""));
        // The row being played shows its fItemIcon.
        assertEquals(View.VISIBLE, a.listView.getChildAt(1).findViewById(R.id.fItemIcon).getVisibility());
        seekRight(a, a.findViewById(R.id.id_play_pause_btn));
        // After the seek, the played video has a row in history_play.
        assertTrue(DatabaseManager.getInstance(a).exists("history_play", list.get(1).getVideoId()));
    }

    @Test
    public void nextAndCompletionFollowThePlayMode() throws Exception {
        ArrayList<GoodsDetail> list = videos(3);
        NativePlayerActivity a = open(list, 1, false);
        awaitPlaying(a.videoView, media(list.get(1), ""));
        a.findViewById(R.id.id_next_btn).performClick();
        // Next moves from position 1 to 2. Playing to the end then wraps to position 0 in the
        // starting play mode.
        awaitPlaying(a.videoView, media(list.get(2), ""));
        toEnd(a.videoView);
        awaitPlaying(a.videoView, media(list.get(0), ""));
        assertEquals(0, a.currentPosition);

        a.findViewById(R.id.id_play_mode_iv).performClick();
        ShadowMediaPlayer before = player;
        toEnd(a.videoView);
        // After the mode change, completion starts a new media player on the same video, so the
        // wait requires a different player, not just playback.
        waitFor(() -> player != before && a.videoView.isPlaying());
        assertEquals(media(list.get(0), ""), String.valueOf(player.getSourceUri()));
    }

    @Test
    public void favouriteToggleWritesTheTableAndReturnsTheList() throws Exception {
        ArrayList<GoodsDetail> list = videos(2);
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // Seeding the table makes both videos favourites before the player opens from the
        // favourites screen.
        for (GoodsDetail g : list) db.insert("favorites_info", g);
        NativePlayerActivity a = open(list, 0, true);
        awaitPlaying(a.videoView, media(list.get(0), ""));
        a.favouriteIcon.performClick();
        // Toggling off removes the row, and toggling on writes it again.
        assertFalse(db.exists("favorites_info", list.get(0).getVideoId()));
        a.favouriteIcon.performClick();
        assertTrue(db.exists("favorites_info", list.get(0).getVideoId()));
        // The returned list is expected as the second video followed by the first.
        assertReturned(a, list.get(1), list.get(0));
    }

    @Test
    public void highDefinitionIsRefusedWithoutVip() throws Exception {
        ArrayList<GoodsDetail> list = videos(1);
        NativePlayerActivity a = open(list, 0, false);
        awaitPlaying(a.videoView, media(list.get(0), ""));
        a.controlView.definitionButton.performClick();
        View high = a.controlView.getPopupWindow().getContentView().findViewById(R.id.id_hight);
        high.performClick();
        // Choosing high definition without VIP pauses playback and shows the VIP dialog.
        assertFalse(a.videoView.isPlaying());
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        vip.findViewById(R.id.id_cancel).performClick();
        assertTrue(a.videoView.isPlaying());
        // Cancel resumes playback and leaves handler message 1 queued.
        assertTrue(a.handler.hasMessages(1));
        high.performClick();
        vip.findViewById(R.id.id_ensure).performClick();
        assertEquals(NewUserActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Ensure opens the user screen, and the definition stays at 0.
        assertEquals(0, a.controlView.definition);
    }
}
