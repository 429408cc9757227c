/*
 * Checks the app's custom TV views under Robolectric on a bare FragmentActivity. The tests cover
 * tile sizes taken from the layout's type and style attributes, the list loading its subject's
 * next page at the end, and the grid handler after its weak reference is cleared. They also check
 * the clock following the 12/24-hour setting and the seekbar thumb built from layout attributes.
 * idle advances the main looper's clock so delayed messages run.
 */
package com.allebex.tuxiaobei.tv.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;
import com.allebex.tuxiaobei.tv.widget.adapter.PlayerListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    Activity activity;

    @Before
    public void setUp() {
        // Sets api.base, so the list's page request reaches the local backend.
        Backend.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tileTypeAndStyleFromTheLayoutSizeTheTiles() {
        SongFragment song = SongFragment.newInstance(R.layout.fragment_song, 900);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, song).commitNow();
        int gap = song.contentLayout.a;
        ViewGroup.LayoutParams cell = song.getView().findViewById(R.id.id_whole_song).getLayoutParams(); // 1x1
        ViewGroup.LayoutParams big = song.getView().findViewById(R.id.id_pic1).getLayoutParams();        // 2x2
        ViewGroup.LayoutParams flat = song.getView().findViewById(R.id.id_pic2).getLayoutParams();       // 2x1
        ViewGroup.LayoutParams wide = song.getView().findViewById(R.id.id_pic4).getLayoutParams();       // 4x1
        assertTrue(cell.width > 0 && cell.height > 0);
        // n cells across add n-1 gaps; with a cell 100 wide and a gap of 10, a 2x2 tile is 210
        // wide and a 4x1 tile 430.
        assertEquals(2 * cell.width + gap, big.width);
        assertEquals(2 * cell.height + gap, big.height);
        assertEquals(big.width, flat.width);
        assertEquals(cell.height, flat.height);
        assertEquals(4 * cell.width + 3 * gap, wide.width);
    }

    /** A list of the subject's first page, the last row selected, DPAD down pressed. */
    static TVListView pressDownAtEnd(Activity activity, boolean keepSelection, ArrayList<GoodsDetail> items) {
        // The attributes are built in code, with keepSelection passed as the string "true" or
        // "false".
        TVListView list = new TVListView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.selector, "@drawable/list_selector").addAttribute(R.attr.keepSelection, String.valueOf(keepSelection)).build());
        list.setAdapter(new PlayerListAdapter(activity, items, 40));
        // Subject 101 is the one whose next page the list asks for.
        list.setSubjectId(101);
        activity.setContentView(list);
        list.requestFocus();
        list.setSelection(items.size() - 1);
        // Idling lets the selection of the last row settle before the key arrives.
        idle(100);
        list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        return list;
    }

    @Test
    public void listKeepingSelectionLoadsTheSubjectsNextPageAtTheEnd() throws Exception {
        ArrayList<GoodsDetail> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) items.add(new GoodsDetail());
        // The plain list gets its own copy, so the list below still starts from ten untouched
        // items.
        TVListView plain = pressDownAtEnd(activity, false, new ArrayList<>(items));
        // Without keepSelection, DPAD down on the last row requests no next page.
        assertEquals(1, plain.page);

        TVListView list = pressDownAtEnd(activity, true, items);
        // The page number moves to 2 at once, while the rows arrive later from the backend, hence
        // the wait.
        assertEquals(2, list.page);
        Backend.waitFor(() -> list.getAdapter().getCount() != 10);
        assertEquals(15, list.getAdapter().getCount()); // subject 101 has 15 videos
        // Ten old rows plus five new give 15, and the selection moves to index 10, the first new
        // row.
        assertEquals(10, list.getSelectedItemPosition());
        assertFalse(list.hasMore); // a short page was the last
    }

    @Test
    public void gridDropsMessagesOnceCollected() throws Exception {
        VideoGridView grid = new VideoGridView(activity);
        Backend.collect(grid.handler);
        // After the weak references are cleared, handling message 1 must not throw; the test
        // passes just by returning.
        grid.handler.handleMessage(Message.obtain(null, 1));
    }

    @Test
    public void clockShowsTheTimeAndKeepsItsFormatWhileTicking() {
        // The 24-hour setting should make the clock format k:mm, an hour from 0 to 23 without a
        // leading zero.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        CustomClock clock = new CustomClock(activity);
        activity.setContentView(clock);
        idle(2000); // DigitalClock ticks too (its own format), before the clock's ticker each second
        assertEquals(DateFormat.format("k:mm", System.currentTimeMillis()).toString(), clock.getText().toString());
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        idle(2000); // the observer takes the new setting
        assertEquals(DateFormat.format("h:mm aa", System.currentTimeMillis()).toString(), clock.getText().toString());

        // the settings observer lives only while the clock is shown
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The observer is registered while the clock is attached and is gone once setContentView
        // detaches it.
        assertFalse(resolver.getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        activity.setContentView(new View(activity));
        assertTrue(resolver.getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void seekbarThumbTakesTheLayoutsPicturesAndSize() {
        // Both player layouts declare the seekbar with the same thumb attributes, so each gets the
        // same checks.
        for (int layout : new int[]{R.layout.activity_player, R.layout.activity_native_player}) {
            FlexibleThumbSeekbar bar = LayoutInflater.from(activity).inflate(layout, null)
                    .findViewById(R.id.id_seekbar);
            Drawable thumb = bar.getThumb();
            // Expected size is 24 dp in pixels; at density 1 that is 24 px.
            int px = Math.round(24 * activity.getResources().getDisplayMetrics().density);
            thumb.setState(new int[]{android.R.attr.state_focused});
            // The thumb changes picture with state: the focused state gives the focused bitmap,
            // and an empty state gives the normal one.
            BitmapDrawable focused = (BitmapDrawable) thumb.getCurrent();
            thumb.setState(new int[0]);
            BitmapDrawable normal = (BitmapDrawable) thumb.getCurrent();
            assertEquals(px, focused.getBitmap().getWidth());
            assertEquals(px, normal.getBitmap().getHeight());
            // the legacy canvas notes in each thumb which picture was drawn into it
            assertTrue(shadowOf(focused.getBitmap()).getDescription().contains("drawable/seek_thumb_focused"));
            assertTrue(shadowOf(normal.getBitmap()).getDescription().contains("drawable/seek_thumb_normal"));
        }
    }
}
