/*
 * Tests the screen that lists stored rows, on tab 0 for the history table and on tab 1 for the
 * favourites table. open empties the given table, inserts numbered rows and starts the screen on
 * that tab, waiting until the grid shows every row. menu presses the menu key on the grid, clicks
 * a button in the delete dialog and checks that the dialog has closed. rows counts what the table
 * still holds, so each delete is checked both in the grid and in the database. The favourites test
 * also feeds back a player result and checks that the grid shows the returned list.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.ui.ListScreensTest.assertPlays;
import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp") // a TV screen: the grid beside the list gets a width
public class HistoryPlayActivityTest {

    /** Rows 1..count in the table, as the player stores them; opens the screen on that tab. */
    static HistoryPlayActivity open(String table, int tab, int count) throws Exception {
        Backend.start(); // the rows' pictures come from the backend
        DatabaseManager db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        // The table is emptied first so that the grid count equals count exactly; rows left from
        // an earlier open would make the wait below never end.
        db.clearTable(table);
        for (int i = 1; i <= count; i++) {
            GoodsDetail g = new GoodsDetail();
            g.setVideoId(i);
            g.setTitle("video " + i);
            g.setImage("http://api.kidsvideo.example/pic/video-" + i + ".png");
            g.setVideoUrl("http://api.kidsvideo.example/media/" + i + ".mp4");
            db.insert(table, g);
        }
        HistoryPlayActivity a = Robolectric.buildActivity(HistoryPlayActivity.class, new Intent().putExtra("tab", tab)).setup().get();
        // Rows and their pictures load off the main thread, so this polls until the grid holds all
        // of them, for example 3 for the history test.
        waitFor(() -> a.gridView.getCount() == count);
        return a;
    }

    static void menu(HistoryPlayActivity a, int button) {
        // The grid gets focus first, so the menu key reaches the screen as it would while the user
        // is browsing the grid.
        a.gridView.requestFocus();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(a.deleteDialog.isShowing());
        a.deleteDialog.getWindow().findViewById(button).performClick();
        // Idling runs the work the button click posted, so the dialog is dismissed and the list is
        // updated before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.deleteDialog.isShowing());
    }

    static int rows(String table) {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).queryAll(table).size();
    }

    @Test
    public void historyRowsPlayDeleteSelectedAndClearAll() throws Exception {
        HistoryPlayActivity a = open("history_play", 0, 3);
        // Position 2 is the last of the three rows; assertPlays checks the playlist size and the
        // video id at that position.
        shadowOf(a.gridView).performItemClick(2);
        Intent played = shadowOf(a).getNextStartedActivity();
        assertPlays(played, a.historyList, 2);

        // The selection only takes effect after the looper idles. The id is read before the
        // delete, because the list shifts afterwards.
        a.gridView.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        int selected = ((GoodsDetail) a.historyList.get(1)).getVideoId();
        menu(a, R.id.id_delete);
        // Three rows minus the selected one leaves 2, both on screen and in the table.
        assertEquals(2, a.gridView.getCount());
        assertEquals(2, rows("history_play"));
        assertFalse(DatabaseManager.getInstance(a).exists("history_play", selected));

        // Clear removes every row, so the grid and the table both end at 0.
        menu(a, R.id.id_clear);
        assertEquals(0, a.gridView.getCount());
        assertEquals(0, rows("history_play"));
    }

    @Test
    public void favouritePlaysForResultAndComesBackUpdated() throws Exception {
        HistoryPlayActivity a = open("favorites_info", 1, 2);
        shadowOf(a.gridView).performItemClick(0);
        ShadowActivity.IntentForResult played = shadowOf(a).getNextStartedActivityForResult();
        // From this tab the player is started for a result, with request code 110 and the
        // favorites_activity flag set.
        assertEquals(110, played.requestCode);
        assertTrue(played.intent.getBooleanExtra("favorites_activity", false));
        assertPlays(played.intent, a.historyList, 0);

        // The player comes back with the item unmarked as favourite.
        ArrayList<Object> left = new ArrayList<>(a.historyList.subList(1, 2));
        // The returned favoritesList holds only the second item, as if the first had been
        // unmarked. The screen replaces its list, so one item with that id is left.
        shadowOf(a).receiveResult(played.intent, Activity.RESULT_OK, new Intent().putExtra("favoritesList", left));
        assertEquals(1, a.gridView.getCount());
        assertEquals(((GoodsDetail) left.get(0)).getVideoId(), ((GoodsDetail) a.gridView.getItemAtPosition(0)).getVideoId());
    }
}
