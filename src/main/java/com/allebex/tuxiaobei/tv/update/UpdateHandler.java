/*
 * Turns the message codes sent by the check callback, the download task and the manager into UI
 * actions. Having no looper argument, it binds to the looper of the thread that creates the
 * UpdateManager, so messages from the download thread are handled there.
 */
package com.allebex.tuxiaobei.tv.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.HomeActivity;
import com.allebex.tuxiaobei.tv.util.CommonUtils;

class UpdateHandler extends Handler
{
	final UpdateManager manager;

	UpdateHandler(UpdateManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			/*获取更新信息成功*/
			case 0:
				// LoadState becomes 1 for a loaded check and 2 for a failed one; 0 means idle.
				manager.loadState = 1;
				// After what=303 has set closed, a late success shows nothing.
				if (!manager.closed)
				{
					Log.e("fuck", "GET_DATA_SUCCESS");
					// A latest version equal to or older than the installed one shows no dialog; a
					// manual check shows a toast and an automatic one schedules what=6 after 500
					// ms.
					if (manager.latestVersion <= manager.currentVersion)
					{
						if (manager.autoCheck)
						{
							manager.handler.sendEmptyMessageDelayed(6, 500);
						}
						else
						{
							Toast.makeText(manager.context, R.string.isNew, Toast.LENGTH_SHORT).show();
						}
						return;
					}
					manager.showUpdateDialog();
				}
				break;
			case 2:
				Log.e("fuck", "GET_DATA_FAILURE");
				manager.loadState = 2;
				if (manager.autoCheck)
				{
					manager.handler.sendEmptyMessageDelayed(6, 500);
				}
				break;
			case 3:
				CommonUtils.showToast(manager.context, "下载文件失败！");
				break;
			case 4:
				CommonUtils.showToast(manager.context, "安装失败！");
				break;
			// Posted 2 s after the install intent: the context must be a HomeActivity, which is
			// finished before the process is killed.
			case 7:
				((HomeActivity) manager.context).finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				break;
			// Marks the manager closed so that later check results stop showing UI.
			case 303:
				manager.closed = true;
				if (manager.loadState != 1 && manager.autoCheck)
				{
				}
				break;
			default:
				break;
		}
	}
}
