/*
 * Shows either the play history or the favourites as a grid of videos read from the local
 * database, chosen by the tab extra. onCreate reads tab before initData so the right table, title
 * and empty-state text are picked, then posts a task to the grid. The grid is built in code and
 * placed into the layout's container with an empty view. Pressing Menu while the grid has focus
 * opens a delete dialog whose two buttons are handled by listener classes.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.allebex.tuxiaobei.tv.BaseActivity;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.db.DatabaseManager;
import com.allebex.tuxiaobei.tv.widget.TVListView;
import com.allebex.tuxiaobei.tv.widget.VideoGridView;
import com.allebex.tuxiaobei.tv.widget.adapter.GridVideoAdapter;
import com.allebex.tuxiaobei.tv.widget.adapter.VideoListAdapter;

import java.util.ArrayList;

import reco.frame.tv.view.gridview.BaseGridViewContainer;

public class HistoryPlayActivity extends BaseActivity {
    private TVListView listView;
    VideoGridView gridView;
    BaseGridViewContainer gridContainer;
    GridVideoAdapter gridAdapter;
    ArrayList historyList;
    private VideoListAdapter listAdapter;
    private Button emptyView;
    /**
     * Holds one title keyed by this activity's layout id and is handed to VideoListAdapter.
     */
    private SparseArray titles = new SparseArray();
    Context context = this;
    /**
     * tab 0 selects the play history; any other value selects favourites.
     */
    int tab, selectedIndex;
    HistoryPlayHandler handler;
    AlertDialog deleteDialog;

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // The dialog is built once and reused; show() comes before setting the window's
            // content view because an AlertDialog installs its own content when first shown, which
            // would otherwise replace the custom layout.
            deleteDialog = new AlertDialog.Builder(context).create();
            deleteDialog.show();
            deleteDialog.setCanceledOnTouchOutside(false);
            Window deleteWindow = deleteDialog.getWindow();
            deleteWindow.setContentView(R.layout.delete_tip_dialog);
            deleteWindow.setWindowAnimations(R.style.dialogAnimation);
            deleteWindow.setBackgroundDrawable(null);
            Button deleteButton = (Button) deleteWindow.findViewById(R.id.id_delete);
            Button clearButton = (Button) deleteWindow.findViewById(R.id.id_clear);
            deleteButton.setOnClickListener(new HistoryPlayDeleteListener(this));
            clearButton.setOnClickListener(new HistoryPlayClearListener(this));
        } else {
            // Later calls only reshow the existing dialog, whose buttons keep the listeners
            // attached on creation.
            deleteDialog.show();
        }
    }

    @Override
    protected void initView() {
        listView = (TVListView) findViewById(R.id.tlv_lists);
        gridContainer = (BaseGridViewContainer) findViewById(R.id.id_gridview);
        emptyView = (Button) findViewById(R.id.id_empty_view);
    }

    @Override
    protected void initData() {
        initView();
        if (tab == 0) {
            historyList = DatabaseManager.getInstance(context).queryAll("history_play");
            titles.put(R.layout.activity_history, getResources().getString(R.string.str_recent_play));
            emptyView.setText(R.string.str_hository_play_tip);
        } else {
            historyList = DatabaseManager.getInstance(context).queryAll("favorites_info");
            titles.put(R.layout.activity_history, getResources().getString(R.string.str_my_favorite));
            emptyView.setText(R.string.str_favorite_tip);
        }
        gridView = new VideoGridView(this);
        gridView.setEmptyView(emptyView);
        // The empty view starts hidden.
        emptyView.setVisibility(View.GONE);
        gridContainer.a(gridView);
        gridContainer.setFirstFocusView(null);
        initListener();
        listAdapter = new VideoListAdapter(context, titles);
        listView.setAdapter(listAdapter);
    }

    @Override
    protected void initListener() {
        gridView.setOnItemClickListener(new HistoryPlayItemClickListener(this));
        gridView.setOnItemSelectedListener(new HistoryPlayItemSelectedListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tab == 1) {
            // Only the favourites tab reacts, and only to request 110 with RESULT_OK; the returned
            // list replaces the current one when the counts differ, so 5 held and 4 returned
            // triggers a refresh while 5 and 5 does not.
            if (resultCode == Activity.RESULT_OK && requestCode == 110) {
                ArrayList newList = (ArrayList) data.getSerializableExtra("favoritesList");
                if (historyList.size() != newList.size()) {
                    historyList = newList;
                    gridAdapter.setItems(historyList);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        tab = getIntent().getIntExtra("tab", 0);
        handler = new HistoryPlayHandler(this);
        initData();
        // post queues the task on the UI thread, so it runs after onCreate has returned rather
        // than during setup.
        gridView.post(new HistoryPlayDelayedTask(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // Menu opens the dialog only when focus is inside the grid; the key is passed on
                // to super either way.
                if (gridView.hasFocus()) {
                    showDeleteDialog();
                }
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
