/*
 * Downloads the update APK in the background and shows a progress dialog while it runs.
 * onPreExecute builds the dialog on the UI thread and stores its views on the manager; download
 * streams the URL in params[0] into manager.saveDir/fileName and publishes percent, bytes and
 * total; onPostExecute dismisses the dialog and installs unless manager.cancelled is set. Each
 * failure posts what=3 to manager.handler and yields a null file.
 */
package com.allebex.tuxiaobei.tv.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Message;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.util.FormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadTask extends AsyncTask<String, Integer, File>
{
	private Dialog progressDialog;
	final UpdateManager manager;

	DownloadTask(UpdateManager manager)
	{
		this.manager = manager;
	}

	@Override
	protected File doInBackground(String... params)
	{
		return download(params);
	}

	@Override
	protected void onPostExecute(File file)
	{
		onDownloaded(file);
	}

	@Override
	protected void onPreExecute()
	{
		// The dialog is shown first, and its window content is then replaced with the progress
		// layout.
		AlertDialog dialog = new AlertDialog.Builder(manager.context).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
		// Reuses the manager's listener so the back key cannot close the dialog, and outside
		// touches are disabled too.
		dialog.setOnKeyListener(manager.keyListener);

		Window window = dialog.getWindow();
		window.setContentView(R.layout.vw_updating_dialog);
		window.setWindowAnimations(R.style.dialogAnimation);
		window.setBackgroundDrawable(null);

		// The views go onto the manager because updateProgress reads them from there; AsyncTask
		// runs this before any progress update.
		manager.progressBar = (ProgressBar) window.findViewById(R.id.update_progress);
		manager.sizeText = (TextView) window.findViewById(R.id.progress_size);
		manager.percentText = (TextView) window.findViewById(R.id.progress_percent);
		manager.sizeText.setText("0M/0M");
		manager.percentText.setText("0%");
		progressDialog = dialog;
	}

	@Override
	protected void onProgressUpdate(Integer... progress)
	{
		updateProgress(progress);
	}

	protected File download(String... params)
	{
		File retFile = null;
		String path = params[0];
		HttpClient client = new DefaultHttpClient();
		FileOutputStream fos = null;
		try
		{
			HttpGet get = new HttpGet(path);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			InputStream is = entity.getContent();
			// A negative length means the size is unknown, which the percent calculation needs, so
			// a missing size or a non-200 status is reported as a download failure.
			if (length < 0 || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
			{
				Message msg = new Message();
				msg.what = 3;
				manager.handler.sendMessage(msg);
				return retFile;
			}
			// Without a usable save directory the bare file name is used, which resolves against
			// the process's working directory.
			if (manager.saveDir == null || !manager.saveDir.exists())
			{
				retFile = new File(manager.fileName);
			}
			else
			{
				retFile = new File(manager.saveDir, manager.fileName);
			}
			fos = new FileOutputStream(retFile);
			byte[] buf = new byte[1024];
			int ch = -1;
			int count = 0;
			// Stops at end of stream or as soon as cancelled is true; a cancelled run keeps the
			// partial file and returns it, and onDownloaded then skips installation.
			while ((ch = is.read(buf)) != -1 && !manager.cancelled)
			{
				fos.write(buf, 0, ch);
				count += ch;
				// The 100L forces long arithmetic so count*100 cannot overflow int on files over
				// about 21 MB; for example 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
				UpdateManager.downloadPercent = (int) (count * 100L / length);
				// Progress values are ordered percent, bytes so far and total bytes;
				// updateProgress relies on that order.
				publishProgress(UpdateManager.downloadPercent, count, (int) length);
			}
			fos.flush();
			if (fos != null)
			{
				fos.close();
			}
		}
		catch (Exception e)
		{
			// Any I/O or HTTP exception is reported the same way as a bad response, and the file
			// is dropped.
			Message msg = new Message();
			msg.what = 3;
			manager.handler.sendMessage(msg);
			e.printStackTrace();
			retFile = null;
		}
		finally
		{
			// 释放连接，同时关闭响应流；出错时也关闭文件
			client.getConnectionManager().shutdown();
			try
			{
				if (fos != null)
				{
					fos.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return retFile;
	}

	protected void onDownloaded(File file)
	{
		// Dismissed on every outcome, including failure, before the install decision.
		progressDialog.dismiss();
		// A null file, as returned by each failure path, skips installation.
		if ((file != null) && file.exists())
		{
			// 安装apk文件
			if (!manager.cancelled)
			{//用户没有点击取消就去安装
				manager.installApk(file);
			}
		}
		super.onPostExecute(file);
	}

	protected void updateProgress(Integer... values)
	{
		// Indexes 1 and 2 are byte counts formatted by FormatUtil.formatSize, for example into
		// text of the form done/total.
		String sizeInfo = FormatUtil.formatSize(values[1]) + "/" + FormatUtil.formatSize(values[2]);
		manager.sizeText.setText(sizeInfo);
		manager.percentText.setText(values[0] + "%");
		manager.progressBar.setProgress(values[0]);
	}
}
