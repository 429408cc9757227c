/*
 * Tests the list screens: the latest or top list for a tab, with paging and playing; the
 * whole-video list, with its subject filter and total; and the brand picture page. assertPlays is
 * shared with HistoryPlayActivityTest. It checks that the started intent targets PlayerActivity
 * and carries the shown list and the clicked position.
 */
package com.allebex.tuxiaobei.tv.ui;

import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.model.GoodsDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    @Before
    public void setUp() {
        Backend.start();
    }


    /** The player was started with the shown list and the clicked position. */
    static void assertPlays(Intent started, List<?> shown, int position) {
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        // The playlist extra must be an ArrayList, or the cast fails the test.
        ArrayList<?> list = (ArrayList<?>) started.getSerializableExtra("playlist");
        assertEquals(shown.size(), list.size());
        // Besides the size, only the clicked position's video id is compared.
        assertEquals(((GoodsDetail) shown.get(position)).getVideoId(), ((GoodsDetail) list.get(position)).getVideoId());
        assertEquals(position, started.getIntExtra("currPosition", -1));
    }

    @Test
    public void latestTopListPagesOnLastRowAndPlays() throws Exception {
        // As the song tab's "top" tile starts it.
        Intent in = new Intent().putExtra("tab", 1).putExtra("activity_flag", 1);
        LatestActivity a = Robolectric.buildActivity(LatestActivity.class, in).setup().get();
        List<GoodsDetail> videos = a.gridView.getVideoList();
        // The first page holds 40 videos.
        waitFor(() -> videos.size() == 40);
        assertEquals(a.getString(R.string.str_top_song), ((TextView) a.findViewById(R.id.id_title)).getText().toString());
        // Every video belongs to category 1, matching tab 1, and play counts never increase down
        // the list. For example, 900 may be followed by 900 or 850, but not by 901.
        for (int i = 0; i < videos.size(); i++) {
            assertEquals(1, videos.get(i).getCategoryId());
            if (i > 0) assertTrue(videos.get(i - 1).getPlayCount() >= videos.get(i).getPlayCount());
        }
        assertEquals(40, a.gridView.getCount());

        // The last row asks for page 2; when that fails, reaching the last row again asks for page 2 again.
        System.setProperty("api.base", "http://127.0.0.1:1"); // nothing listens there
        try {
            a.gridView.setSelection(39);
            waitFor(() -> a.getString(R.string.str_load_data_fail).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Backend.start();
        }
        // Moving away from the last row and back triggers the page request again. 45 means page 2
        // added 5 videos.
        a.gridView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        a.gridView.setSelection(39);
        waitFor(() -> a.gridView.getCount() == 45);

        // Position 41 is on page 2.
        shadowOf(a.gridView).performItemClick(41);
        assertPlays(shadowOf(a).getNextStartedActivity(), videos, 41);

        // Without a network the next page is not asked for and the loading bar goes again.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Calling a() directly with no network shows the network-error toast and leaves the
        // loading bar gone.
        a.gridView.a();
        assertEquals(a.getString(R.string.str_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.id_loading_bar).getVisibility());
    }

    @Test
    public void wholeListShowsSubjectsTotalAndReloadsBySubject() throws Exception {
        WholeVideoActivity a = Robolectric.buildActivity(WholeVideoActivity.class, new Intent().putExtra("tab", 2)).setup().get();
        // The adapter exists only once the subjects have loaded: the "all" entry plus four
        // subjects make 5.
        waitFor(() -> a.categoryAdapter != null && a.categoryAdapter.getCount() == 5);
        TextView total = a.findViewById(R.id.id_total_num);
        // The "all" entry comes first and is selected: the whole tab.
        assertEquals(a.getString(R.string.str_all_story), a.categoryAdapter.getItem(0));
        // The "all" entry loads the whole tab, so the total and the grid both show 12.
        waitFor(() -> "12".equals(total.getText().toString()) && a.gridView.getCount() == 12);

        // Selecting entry 2 reloads only that subject, so both drop to 3.
        a.categoryList.setSelection(2);
        waitFor(() -> "3".equals(total.getText().toString()) && a.gridView.getCount() == 3);

        shadowOf(a.gridView).performItemClick(1);
        assertPlays(shadowOf(a).getNextStartedActivity(), a.gridView.getVideoList(), 1);
    }

    @Test
    public void brandPageShowsThePicture() throws Exception {
        BrandActivity a = Robolectric.buildActivity(BrandActivity.class).setup().get();
        waitFor(() -> a.brandImage.getDrawable() != null);
        // Once the picture has loaded, the loading bar is gone.
        assertTrue(a.imageUrl.endsWith("/pic/brand.png"));
        assertEquals(View.GONE, a.loadingBar.getVisibility());
    }
}
