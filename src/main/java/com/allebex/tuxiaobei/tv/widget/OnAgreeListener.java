/*
 * Callback that PrivacyDialog invokes with true once the user has accepted.
 */
package com.allebex.tuxiaobei.tv.widget;

public interface OnAgreeListener {
    void onAgreed(boolean isAgree);
}
