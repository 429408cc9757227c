/*
 * Key listener installed by PrivacyDialog that returns false for every key, back included, so
 * nothing is consumed here and the non-cancelable dialog's own key handling decides.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final PrivacyDialog privacyDialog;

    BackKeyListener(PrivacyDialog dialog) {
        privacyDialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() != KeyEvent.ACTION_UP) {

            }
            return false;
        } else {
            return false;
        }
    }
}
