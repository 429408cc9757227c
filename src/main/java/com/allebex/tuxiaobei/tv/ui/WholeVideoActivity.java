/*
 * Category screen for one tab. The tab id from the intent's "tab" extra, 1 by default, picks the
 * title of the single list entry, becomes the grid's type id and is sent as tid in the subjects
 * request, whose reply goes to VideoListCallback.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.widget.TVListView;
import com.allebex.tuxiaobei.tv.widget.VideoGridView;
import com.allebex.tuxiaobei.tv.widget.adapter.VideoListAdapter;

import reco.frame.tv.view.gridview.BaseGridViewContainer;

public class WholeVideoActivity extends BaseActivity {

    Context context;
    TVListView categoryList;
    VideoListAdapter categoryAdapter;
    private BaseGridViewContainer gridContainer;
    VideoGridView gridView;
    private int tabId;
    private TextView totalNumText;

    SparseArray titles = new SparseArray();

    WholeVideoHandler handler;
    TextView selectedTitle;

    private String TAG = "WholeVideoActivity";

    private void loadSubjects(int type) {
        // The tab id is appended as a plain number, e.g. tab 2 gives tid=2.
        String url = "http://api.kidsvideo.example/tv/subjects?tid=" + type;
        HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new VideoListCallback(this));
    }

    @Override
    protected void initViews() {
        categoryList = (TVListView) findViewById(R.id.tlv_list);
        gridContainer = (BaseGridViewContainer) findViewById(R.id.id_gridview);
        totalNumText = (TextView) findViewById(R.id.id_total_num);
    }

    @Override
    protected void initData() {
        // Only tabs 1, 2 and 4 have their own title; any other id, such as 3, falls back to the
        // song title but is still sent as tid.
        switch (tabId) {
            case 1:
                titles.put(0, getResources().getString(R.string.str_all_song));
                break;

            case 2:
                titles.put(0, getResources().getString(R.string.str_all_story));
                break;

            case 4:
                titles.put(0, getResources().getString(R.string.str_all_sinology));
                break;

            default:
                titles.put(0, getResources().getString(R.string.str_all_song));
        }
        gridView = new VideoGridView(this);
        gridView.setNextFocusView(categoryList);
        gridView.setTotalTextView(totalNumText);
        gridContainer.a(gridView);
        gridContainer.setFirstFocusView(categoryList);
        gridView.setTypeId(tabId);

        loadSubjects(tabId);
        // Focus moves to the category list as soon as the request is sent, not after its reply.
        categoryList.requestFocus();
    }

    @Override
    protected void initListeners() {
        categoryList.setOnItemSelectedListener(new WholeVideoItemSelectedListener(this));
        gridView.setOnItemClickListener(new WholeVideoItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_video);
        context = this;
        tabId = this.getIntent().getIntExtra("tab", 1);
        // The handler exists before initData sends the subjects request.
        handler = new WholeVideoHandler(this);

        // initListeners must follow initData, since it uses gridView.
        initViews();
        initData();
        initListeners();
    }
}
