/*
 * Forwards clicks on the view it is attached to into showDefinitionPopup on the PlayerActivity it
 * was built with.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;

class DefinitionButtonClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    DefinitionButtonClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDefinitionPopup();
    }
}
