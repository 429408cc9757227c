/*
 * On click, reads the account and password fields, trimmed, and starts an account login unless
 * either one is empty.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.text.TextUtils;
import android.view.View;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class LoginClickListener implements android.view.View.OnClickListener{
	final LogicActivity activity;
	LoginClickListener(LogicActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The trimmed account is stored on the activity before the check, even when it is empty,
		// while the password stays local.
		activity.account = activity.accountEdit.getText().toString().trim();
		String password = activity.pwdEdit.getText().toString().trim();
		if ((TextUtils.isEmpty(activity.account)) || (TextUtils.isEmpty(password))) {
			CommonUtils.showToast(activity.context, R.string.str_input_text_empty);
			return;
		}
		activity.loginByAccount(activity.account, password);
	}
}
