/*
 * Copies the title of a clicked hot-word item into the search input. Items whose view has no
 * tv_title TextView are ignored.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TextView textView = (TextView) view.findViewById(R.id.tv_title);
        if (textView != null) {
            activity.searchInput.setText(textView.getText());
        }
    }
}
