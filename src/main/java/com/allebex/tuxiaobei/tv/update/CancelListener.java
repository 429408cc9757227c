/*
 * Click handler for the update prompt's cancel button.
 */
package com.allebex.tuxiaobei.tv.update;

import android.app.AlertDialog;
import android.view.View;

class CancelListener implements View.OnClickListener
{
	final UpdateManager manager;
	final AlertDialog dialog;

	CancelListener(UpdateManager manager, AlertDialog dialog)
	{
		this.manager = manager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// Only closes the dialog; no UpdateManager state changes, so no download starts.
		dialog.dismiss();
	}
}
