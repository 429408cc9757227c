/*
 * Clickable span over the privacy title in PrivacyDialog's text. A click opens PrivacyActivity
 * with no extras, unlike AgreementLinkSpan, which adds a user_agreement extra.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.PrivacyActivity;

class PrivacyLinkSpan extends ClickableSpan {

    final PrivacyDialog dialog;

    PrivacyLinkSpan(PrivacyDialog privacyDialog) {
        dialog = privacyDialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(dialog.activity, PrivacyActivity.class);
        dialog.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so only the color changes and no underline is drawn.
        ds.setColor(dialog.activity.getResources().getColor(R.color.eye_tip_blue));
    }
}
