/*
 * Forwards each tab selection's view and position to SettingActivity.onTabSelected. When nothing
 * is selected it only logs.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SettingItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final SettingActivity activity;

    SettingItemSelectedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        activity.onTabSelected(view, position);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        Log.e("fuck", "onNothingSelected");
    }
}
