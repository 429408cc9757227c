/*
 * Runs an in-app update: checkUpdate asks a channel-specific endpoint for the latest version,
 * UpdateCheckCallback stores the reply here, and UpdateHandler decides whether to call
 * showUpdateDialog. Confirming starts a DownloadTask, whose finished file goes to installApk; on
 * Android 8+ without install permission, installApk requests it, and the host activity must
 * forward the result to onPermissionResult to finish. The helper classes share this object's
 * package-private fields as state, and handler needs a looper on the constructing thread.
 */
package com.allebex.tuxiaobei.tv.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.HomeActivity;
import com.allebex.tuxiaobei.tv.util.CommonUtils;
import com.allebex.tuxiaobei.tv.util.HttpClientHolder;
import com.allebex.tuxiaobei.tv.util.PackageUtil;

import java.io.File;

public class UpdateManager
{

	/**
	 * Static, so every instance shares it; DownloadTask writes the latest percent here.
	 */
	public static int downloadPercent;
	String updateContent;
	/**
	 * 1 means forced: the cancel button is hidden and isForceUpdate returns true.
	 */
	int forceUpdate;
	/**
	 * These three are assigned by DownloadTask.onPreExecute and are null before a download starts.
	 */
	TextView percentText;
	TextView sizeText;
	ProgressBar progressBar;
	final private int stateIdle = 0;
	/**
	 * These values match the what codes UpdateHandler switches on; the helper classes send the
	 * same numbers as literals.
	 */
	private final int msgLoadFailed = 2;//网络状态错误
	private final int msgDownloadFailed = 3;//下载失败
	private final int msgInstallFailed = 4;
	private final int msgRecheck = 6;
	private final int msgRestart = 7;
	/**
	 * Assigned in checkUpdate, so it is 0 until a check has started.
	 */
	int currentVersion;
	Context context;
	/**
	 * Replaced by the server's version before what=0 is sent.
	 */
	int latestVersion = 1;

	/**
	 * Read by DownloadTask after each chunk and again before installing.
	 */
	boolean cancelled = false;
	/**
	 * 更新包下载地址
	 */
	String downloadUrl;
	/**
	 * Chosen in UpdateConfirmListener; null or missing means the browser route or a bare file
	 * name.
	 */
	File saveDir;
	/**
	 * 是否为自动检查，非用户手动触发
	 */
	boolean autoCheck;
	/**
	 * Remembers the last valid APK so installApk(null) can retry after the install permission is
	 * granted.
	 */
	private File apkFile;
	int loadState = stateIdle;
	boolean closed = false;
	String fileName;
	/**
	 * Created by the field initializer during construction, so an UpdateManager must be built on a
	 * thread that has a looper.
	 */
	Handler handler = new UpdateHandler(this);
	/**
	 * A single instance is shared by the prompt and the progress dialog.
	 */
	DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);

	public UpdateManager(Context context, boolean autoCheck)
	{
		this.context = context;
		this.autoCheck = autoCheck;
	}


	final void showUpdateDialog()
	{
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// Shown before its window is given the custom layout and listeners.
		dialog.show();

		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(keyListener);

		Window window = dialog.getWindow();
		window.setContentView(R.layout.vw_update_available_dialog);
		window.setWindowAnimations(R.style.dialogAnimation);
		window.setBackgroundDrawable(null);

		View btnOk = window.findViewById(R.id.id_ok);
		final TextView descView = (TextView) window.findViewById(R.id.id_detail);
		descView.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Empty or null content leaves the layout's own text in place.
		if (!TextUtils.isEmpty(updateContent))
		{
			descView.setText(updateContent);
		}

		btnOk.setOnClickListener(new UpdateConfirmListener(this, dialog));

		View btnCancel = window.findViewById(R.id.id_cancel);
		// With the cancel button gone, back consumed and outside touches off, confirm is the only
		// way to leave a forced update.
		if (forceUpdate == 1)
		{
			btnCancel.setVisibility(View.GONE);
		}
		btnCancel.setOnClickListener(new CancelListener(this, dialog));
	}

	public void checkUpdate()
	{
		// The installed version code from PackageUtil is both compared with the server's and sent
		// in the query.
		currentVersion = PackageUtil.getVersionCode(context, context.getPackageName());

		String url;
		// The application channel must be non-null here, or contains throws.
		String  mid=BaseApplication.getInstance().channel;
		// The first matching substring wins, so the order of these tests decides the endpoint when
		// a channel matches more than one.
		if (mid.contains("dangbei"))
		{
			url = "https://api.appvendor.example/v2/dangbei/update?platform=dangbei&version=";
		}
		else if (mid.contains("联想"))
		{
			url = "https://api.appvendor.example/v2/lenovo-notify/update?version=";
		}
		else if (mid.contains("乐视"))
		{
			url = "https://api.appvendor.example/v2/letv-notify/update?version=";
		}
		else if(mid.contains("yunos"))
		{
			url="https://api.appvendor.example/v2/dangbei/update?platform=yunos&version=";
		}
		else
		{
			url = "https://api.appvendor.example/tv/app-updates?version=";
		}

		// The version code is appended to the query, for example version=57 when the installed
		// code is 57.
		url += currentVersion;
		// The reply is handled by UpdateCheckCallback, which reports back through handler.
		HttpClientHolder.getClient().a(com.a.a.d.b.d.GET, url, null, new UpdateCheckCallback(this));
	}

	/**
	 * 处理动态权限申请
	 */
	@SuppressLint("InlinedApi")
	public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		// 101 is the request code installApk uses, so other codes are ignored.
		if (requestCode == 101)
		{
			// Retries with the remembered apkFile, since the permission request interrupted the
			// first attempt.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{//用户同意就安装
				installApk(apkFile);
			}
			else
			{//用户不同意就打开未知来源应用设置
				Log.e("fuck", "打开安装未知应用界面");
				// On refusal this opens the unknown-sources settings with request code 102; the
				// context must be a HomeActivity.
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
				((HomeActivity) context).startActivityForResult(intent, 102);
			}
		}
	}

	public void installApk(File file)
	{
		// A null argument falls back to the last APK recorded, which is how the retry after the
		// permission grant reaches it.
		if (file == null)
		{
			file = apkFile;
		}
		// With no file at all, install failure is reported through what=4.
		if (file == null)
		{
			if (autoCheck)
			{
			}
			Message msg = new Message();
			msg.what = msgInstallFailed;
			handler.sendMessage(msg);
			return;
		}
		// Only an existing file whose path ends in .apk is installed; anything else is reported as
		// an install failure.
		if ((file != null) && file.exists() && file.toString().endsWith(".apk"))
		{
			apkFile = file;
			// On API 26+ without install permission, the request is made and this call returns,
			// and onPermissionResult resumes it; the context must be an Activity.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls())
			{//先申请安装未知应用权限，结果见onPermissionResult
				ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 101);
				return;
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				// On API 24+ the installer is granted read access to the URI from
				// CommonUtils.getFileUri.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			intent.setDataAndType(CommonUtils.getFileUri(context, file), "application/vnd.android.package-archive");
			context.startActivity(intent);
			// After 2000 ms, what=7 finishes HomeActivity and kills this process.
			handler.sendEmptyMessageDelayed(msgRestart, 2000);
		}
		else
		{
			Message msg = new Message();
			msg.what = msgInstallFailed;
			handler.sendMessage(msg);
		}
	}

	public boolean isForceUpdate()
	{
		// Only the exact value 1 counts as forced.
		return forceUpdate == 1;
	}
}
