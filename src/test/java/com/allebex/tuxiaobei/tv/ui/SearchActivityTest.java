/*
 * Robolectric tests for the search screen, run against the local backend. setUp waits until the
 * backend's suggested keywords fill the horizontal list. One test taps a keyword, checks that it
 * fills the input and that every result title contains it, then opens a result through the shared
 * assertPlays check. The other checks the empty-result view and that a blank query leaves the
 * shown results untouched.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.ui.ListScreensTest.assertPlays;
import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    SearchActivity a;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The keywords arrive asynchronously, so setUp waits for the adapter before any test reads
        // it.
        waitFor(() -> a.horizontalList.getAdapter() != null);
    }

    @Test
    public void keywordClickSearchesAndResultPlays() throws Exception {
        // The backend offers seven keywords.
        assertEquals(7, a.horizontalList.getCount());
        String word = (String) a.horizontalList.getAdapter().getItem(0);
        shadowOf(a.horizontalList).performItemClick(0);
        assertEquals(word, a.searchInput.getText().toString());

        // The list is taken before the results arrive and read after, so the check relies on the
        // grid filling this same list.
        List<GoodsDetail> found = a.gridView.getVideoList();
        waitFor(() -> a.gridView.getCount() > 0);
        for (GoodsDetail g : found) assertTrue(g.getTitle().contains(word));

        shadowOf(a.gridView).performItemClick(0);
        // assertPlays checks that the started player intent carries the results and position 0.
        assertPlays(shadowOf(a).getNextStartedActivity(), found, 0);
    }

    @Test
    public void noMatchShowsTheTipAndBlankQuerySendsNothing() throws Exception {
        View empty = a.findViewById(R.id.id_empty_view);
        // A query with no match shows the empty view and raises no toast.
        a.searchInput.setText("no-such-video");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, a.gridView.getCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        a.searchInput.setText("小星星");
        waitFor(() -> a.gridView.getCount() > 0);
        int shown = a.gridView.getVideoList().size();
        // Blank input must start no search, so the earlier results stay in place and the loading
        // bar stays hidden.
        a.searchInput.setText("   ");
        // A new search would have cleared the list and shown the loading bar.
        assertEquals(shown, a.gridView.getVideoList().size());
        assertEquals(View.GONE, a.findViewById(R.id.id_loading_bar).getVisibility());
    }
}
