/*
 * Key listener shared by the update dialogs to block dismissing them with the back key.
 */
package com.allebex.tuxiaobei.tv.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
	final UpdateManager manager;

	BackKeyListener(UpdateManager manager)
	{
		this.manager = manager;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// 拦截返回键，对话框不可通过返回键关闭
		return keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0;
	}
}
