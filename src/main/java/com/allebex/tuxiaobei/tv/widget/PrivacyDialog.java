/*
 * Consent gate for the agreement and privacy terms. show either reports acceptance at once from a
 * stored flag, or builds a modal dialog whose text carries two clickable spans. Confirming stores
 * the flag, closes the dialog and calls the listener. Any other button only shows a TipDialog, so
 * the listener hears nothing until the user confirms.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.DisplayUtils;

public class PrivacyDialog implements View.OnClickListener {

    /**
     * Package-private so AgreementLinkSpan and PrivacyLinkSpan can start activities from it.
     */
    Activity activity;
    private Dialog dialog;
    private TipDialog tipDialog;
    private OnAgreeListener listener;
    private final String prefsName = "setting";
    private final String acceptedKey = "accept_agreement_privacy";

    public PrivacyDialog(Activity activity, OnAgreeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void setLinks(TextView tipText) {
        String text = activity.getResources().getString(R.string.str_agreement_privacy_text);
        SpannableString linkString = new SpannableString(text);
        AgreementLinkSpan agreementLink = new AgreementLinkSpan(this);
        PrivacyLinkSpan privacyLink = new PrivacyLinkSpan(this);
        // The first span runs from the opening 《 up to, but not including, the first 》. The second
        // starts two characters after that 》 and ends before the last one. For the text 《AB》x《CD》
        // this gives spans over 《AB and 《CD. The text must contain these brackets, because a
        // missing one makes an index -1.
        linkString.setSpan(agreementLink, text.indexOf("《"), text.indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkString.setSpan(privacyLink, text.indexOf("》") + 2, text.lastIndexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.append(linkString);
        tipText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // LinkMovementMethod is what dispatches clicks to the ClickableSpans.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean isAccepted(Activity activity) {
        SharedPreferences pref = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to false when nothing has been stored yet, so a fresh install shows the dialog.
        return pref.getBoolean(acceptedKey, false);
    }

    private boolean saveAccepted(Context activity, boolean isAccept) {
        SharedPreferences pref = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before onClick goes on to call
        // onAgreed.
        return pref.edit().putBoolean(acceptedKey, isAccept).commit();
    }

    public void show() {
        if (isAccepted(activity)) {
            listener.onAgreed(true);
        } else {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_privacy_dialog, null);
            View confirmTv = dialogView.findViewById(R.id.id_confirm_tv);
            View cancelTv = dialogView.findViewById(R.id.id_cancel_tv);
            confirmTv.setOnClickListener(this);
            cancelTv.setOnClickListener(this);
            confirmTv.requestFocus();
            TextView tipText = (TextView) dialogView.findViewById(R.id.id_tip_text);
            dialog = new Dialog(activity, R.style.TipDialogStyle);
            dialog.setContentView(dialogView);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            setLinks(tipText);
            // With both flags off, neither a touch outside nor the back key closes the dialog; in
            // this code only the confirm button dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new BackKeyListener(this));
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.height = DisplayUtils.dpToPx(activity, 280.0F);
            // The width keeps a fixed 1443:919 ratio to the height; a height of 560 px gives
            // 808080 / 919 = 879 px in integer math.
            attributes.width = 1443 * attributes.height / 919;
            dialog.getWindow().setAttributes(attributes);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_confirm_tv) {
            saveAccepted(activity, true);
            dialog.dismiss();
            listener.onAgreed(true);
        } else {
            if (tipDialog == null) {
                tipDialog = new TipDialog(activity);
            }
            tipDialog.show();
        }
    }

}
