/*
 * Starts a new grid search after each edit of the search text. Pending loads are cancelled first,
 * and single quotes are escaped before the query is passed to loadVideos with 202.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;
    /**
     * Reused for every edit, so it is cleared with setLength(0) before each query is built.
     */
    private StringBuilder queryBuilder;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
        queryBuilder = new StringBuilder();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Log.e("fuck", "afterTextChanged=" + editable.toString());

        queryBuilder.setLength(0);
        queryBuilder.append(editable.toString().trim());

        // Empty or whitespace-only text does nothing, so earlier results and any pending load
        // stay.
        if (queryBuilder.length() > 0) {
            activity.gridView.cancelPending();
            // Every single quote gets a backslash, so it's becomes it\'s.
            int quoteIndex = queryBuilder.indexOf("'");
            while (quoteIndex != -1) {
                queryBuilder.insert(quoteIndex, "\\");
                // The search resumes two places on, past the inserted backslash and the quote, so
                // the same quote isn't escaped again.
                quoteIndex = queryBuilder.indexOf("'", quoteIndex + 2);
            }
            activity.gridView.loadVideos(202, queryBuilder.toString());
        }
    }
}
