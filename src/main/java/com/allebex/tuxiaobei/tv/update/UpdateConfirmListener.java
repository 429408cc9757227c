/*
 * Handles the update prompt's confirm button by starting the download, or by opening the URL
 * elsewhere when there is no storage directory.
 */
package com.allebex.tuxiaobei.tv.update;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.allebex.tuxiaobei.tv.util.StorageUtil;

class UpdateConfirmListener implements View.OnClickListener
{
	final UpdateManager manager;
	final AlertDialog dialog;

	UpdateConfirmListener(UpdateManager manager, AlertDialog dialog)
	{
		this.manager = manager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		// Stored on the manager because DownloadTask builds the target file path from it.
		manager.saveDir = StorageUtil.getSaveDir(manager.context);
		if (manager.saveDir == null || !manager.saveDir.exists())
		{
			// 无可用存储目录时交给浏览器下载
			Intent i = new Intent();
			// The URL goes to whatever activity handles ACTION_VIEW, and no DownloadTask runs.
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse(manager.downloadUrl));
			manager.context.startActivity(i);
			return;
		}
		// The URL becomes params[0] in DownloadTask.download.
		new DownloadTask(manager).execute(manager.downloadUrl);
	}
}
