/*
 * Clickable span over the user-agreement title in PrivacyDialog's text. A click opens
 * PrivacyActivity with a "user_agreement" extra holding a fixed page address. It reaches the
 * Activity through the dialog's package-private activity field.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.PrivacyActivity;

class AgreementLinkSpan extends ClickableSpan {

    final PrivacyDialog dialog;

    AgreementLinkSpan(PrivacyDialog privacyDialog) {
        dialog = privacyDialog;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(dialog.activity, PrivacyActivity.class);
        intent.putExtra("user_agreement", "https://www.cartoonapp.example/h5/erge/xieyi.htm");
        dialog.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Only the color is set and super is not called, so the span is drawn without the default
        // underline.
        ds.setColor(dialog.activity.getResources().getColor(R.color.eye_tip_blue));
    }
}
