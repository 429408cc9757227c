/*
 * Search screen. onCreate creates the SearchHandler, builds the views and the result grid,
 * attaches the listeners and then requests the hot keywords, whose reply goes to
 * HotSearchCallback. The keyword list, the text field and the result grid each get a listener
 * object bound to this activity.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.widget.VideoGridView;
import com.allebex.tuxiaobei.tv.widget.adapter.KeywordAdapter;
import com.allebex.tuxiaobei.widget.listview.TwoWayView;

import java.util.ArrayList;
import java.util.List;

import reco.frame.tv.view.gridview.BaseGridViewContainer;

public class SearchActivity extends BaseActivity {

    Context context;
    TwoWayView horizontalList;
    EditText searchInput;
    ImageView cursorImage;
    LinearLayout hotwordLayout;
    private BaseGridViewContainer gridContainer;
    VideoGridView gridView;

    List keywords = new ArrayList();
    Class[] noParameterTypes = null;
    int selectedPosition = 0;

    KeywordAdapter searchAdapter;
    SearchHandler handler;

    private Button emptyView;

    private void loadHotWords() {
        // GET with null parameters; nothing here parses the reply, because HotSearchCallback
        // receives it together with this activity.
        HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, "http://api.kidsvideo.example/tv/videos/keyword", null, new HotSearchCallback(this));
    }

    @Override
    protected void initViews() {
        horizontalList = (TwoWayView) findViewById(R.id.id_horizontal_list);
        cursorImage = (ImageView) findViewById(R.id.id_cursor);
        searchInput = (EditText) findViewById(R.id.id_edittext);
        hotwordLayout = (LinearLayout) findViewById(R.id.id_hotword_ly);
        gridContainer = (BaseGridViewContainer) findViewById(R.id.id_gridview);
        emptyView = (Button) findViewById(R.id.id_empty_view);
    }

    @Override
    protected void initData() {
        // initData calls initViews itself, so onCreate does not; every findViewById depends on
        // setContentView having run first.
        initViews();
        horizontalList.setItemMargin(20);
        horizontalList.setScrollbarFadingEnabled(true);
        emptyView.setText(R.string.str_search_tip);

        gridView = new VideoGridView(this);
        // The empty view is registered with the grid and then hidden at once, so the
        // str_search_tip hint starts out invisible.
        gridView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        gridContainer.a(gridView);
        gridContainer.setFirstFocusView(null);
        // setTypeId gets -1 here, while WholeVideoActivity passes its tab id.
        gridView.setTypeId(-1);

        // Listeners go last because initListeners calls gridView, which is null until it is
        // created above.
        initListeners();
    }

    @Override
    protected void initListeners() {
        // Each listener object takes this activity as its only argument and is built only after
        // the views it is attached to exist.
        horizontalList.setOnItemSelectedListener(new SearchItemSelectedListener(this));
        horizontalList.setOnFocusChangeListener(new SearchFocusListener(this));
        horizontalList.setOnItemClickListener(new SearchItemClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        gridView.setOnItemClickListener(new SearchResultClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        // handler is created before initData and loadHotWords run.
        handler = new SearchHandler(this);
        initData();
        loadHotWords();
    }
}
