/*
 * Turns the update-check reply into fields on UpdateManager and signals the result through its
 * handler. A non-empty JSON body with code 0 and a data object sets version, content, force flag,
 * download URL and file name, then posts what=0. Every other case, including a network error or a
 * JSON error, posts what=2.
 */
package com.allebex.tuxiaobei.tv.update;

import android.text.TextUtils;

import com.a.a.d.h;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback extends com.a.a.d.a.d
{
	final UpdateManager manager;

	UpdateCheckCallback(UpdateManager manager)
	{
		this.manager = manager;
	}

	/**
	 * Transfer progress is ignored for this small request.
	 */
	@Override
	public void a(long totalSize, long transferred, boolean completed)
	{

	}

	@Override
	public void a(com.a.a.c.b error, String content)
	{
		manager.handler.sendEmptyMessage(2);
	}

	@Override
	public void a(h response)
	{
		String result = (String) response.a;
		if (!TextUtils.isEmpty(result))
		{
			try
			{
				JSONObject obj = new JSONObject(result);
				if (obj.getInt("code") == 0)
				{
					if (obj.has("data"))
					{
						JSONObject detail = obj.getJSONObject("data");
						// Any missing key throws and is reported as what=2; fields assigned before
						// the throw keep their new values.
						manager.latestVersion = detail.getInt("version");
						manager.updateContent = detail.getString("content");
						manager.forceUpdate = detail.getInt("force_update");
						manager.downloadUrl = detail.getString("url").trim();
						// When the installed version code is 2, the server URL is discarded and
						// one of two fixed URLs is used, chosen by a substring of the package
						// name.
						if (manager.currentVersion == 2)
						{
							if (manager.context.getPackageName().contains("txbtv"))
							{
								manager.downloadUrl = "https://res.appvendor.example/tv/dangbeiUpdate/lpWlPTbpskOfxLasRZ4o9mHfg8Ss.apk";
							}
							else
							{
								manager.downloadUrl = "https://res.appvendor.example/tv/dangbeiUpdate/lhZuCeSdjHBgZawX-HUw4rVKzFtp.apk";
							}
						}
						//获取文件名
						manager.fileName = manager.downloadUrl.substring(manager.downloadUrl.lastIndexOf("/") + 1);
						// The name is the text after the last slash, so a URL ending in /app.apk
						// gives app.apk; a URL without a slash gives the whole URL, because -1 + 1
						// is 0; a URL ending in a slash gives an empty name, which falls back to
						// the default.
						if (manager.fileName == null || "".equals(manager.fileName) || manager.fileName.length() == 0)
						{
							manager.fileName = "apptv.apk";//默认apk文件名
						}
						// Sent only after all fields are set, since the handler reads them right
						// away.
						manager.handler.sendEmptyMessage(0);
					}
					else
					{
						manager.handler.sendEmptyMessage(2);
					}
				}
				else
				{
					manager.handler.sendEmptyMessage(2);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				manager.handler.sendEmptyMessage(2);
			}
		}
		else
		{
			manager.handler.sendEmptyMessage(2);
		}
	}
}
