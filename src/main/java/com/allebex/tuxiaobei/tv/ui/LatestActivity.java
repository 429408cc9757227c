/*
 * Lists the newest or most popular videos of one category in a grid, chosen by the tab and
 * activity_flag extras. onCreate reads both extras before initData so the grid gets its type id,
 * then picks the title and asks the grid to load.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.widget.VideoGridView;

import reco.frame.tv.view.gridview.BaseGridViewContainer;

public class LatestActivity extends BaseActivity {
    private BaseGridViewContainer gridContainer;
    VideoGridView gridView;
    private TextView titleView;
    private int tab = 0;
    Context context;
    private int activityFlag = 0; // 0表示最新, 1表示热门

    @Override
    protected void initView() {
        gridContainer = (BaseGridViewContainer) findViewById(R.id.id_gridview);
        titleView = (TextView) findViewById(R.id.id_title);
    }

    @Override
    protected void initData() {
        initView();
        gridView = new VideoGridView(this);
        gridContainer.a(gridView);
        gridContainer.setFirstFocusView(null);
        gridView.setTypeId(tab);
        initListener();
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new LatestItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_song);
        context = this;
        tab = getIntent().getIntExtra("tab", 0);
        activityFlag = getIntent().getIntExtra("activity_flag", 0);
        initData();
        // Tab 1 gives song titles, 2 story and 4 sinology; any other tab falls back to the song
        // titles. For example tab 2 with activity_flag 1 shows the top-story title.
        switch (tab) {
            case 1:
                titleView.setText(activityFlag == 1 ? R.string.str_top_song : R.string.str_latest_song);
            break;
            case 2:
                titleView.setText(activityFlag == 1 ? R.string.str_top_story : R.string.str_latest_story);
            break;
            case 4:
                titleView.setText(activityFlag == 1 ? R.string.str_top_sinology : R.string.str_latest_sinology);
            break;
            default:
                titleView.setText(activityFlag == 1 ? R.string.str_top_song : R.string.str_latest_song);
            break;
        }
        // activity_flag 1 requests the hot list and any other value the new list; focus then moves
        // to the grid so the remote can navigate it at once.
        gridView.loadVideos(101, activityFlag == 1 ? "hot" : "new");
        gridView.requestFocus();
    }
}
