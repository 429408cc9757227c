/*
 * Secondary dialog that PrivacyDialog shows for clicks other than confirm. It is built once in the
 * constructor and shown on demand, and its close and confirm buttons both only dismiss it.
 */
package com.allebex.tuxiaobei.tv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;

public class TipDialog implements View.OnClickListener {

    private Dialog dialog;

    public TipDialog(Activity activity) {
        initDialog(activity);
    }

    private void initDialog(Activity activity) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.view_privacy_tip_dialog, null);
        dialogView.findViewById(R.id.id_close).setOnClickListener(this);
        dialogView.findViewById(R.id.id_confirm).setOnClickListener(this);
        dialog = new Dialog(activity, R.style.TipDialogStyle);
        dialog.setContentView(dialogView);
        // Unlike PrivacyDialog, it keeps the default cancelable setting, so the back key can close
        // it.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
