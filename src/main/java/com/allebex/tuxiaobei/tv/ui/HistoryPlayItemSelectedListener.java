/*
 * Records the focused grid position in selectedIndex, which the handler's delete message uses
 * later. Losing the selection keeps the last index.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.widget.AdapterView;

class HistoryPlayItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final HistoryPlayActivity activity;

	HistoryPlayItemSelectedListener(HistoryPlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
