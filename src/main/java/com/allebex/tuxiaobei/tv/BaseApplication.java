/*
 * Sets up process-wide state when the app starts. It looks up the current process name, and when
 * setup runs it builds the channel string from manifest metadata, runs AppInitializer, publishes
 * itself as the static instance, and creates the shared PlaySettings and UserManager. Other
 * components reach this state through getInstance(), the static playSettings field and
 * getUserManager(). legacyOs flags devices older than KitKat.
 */
package com.allebex.tuxiaobei.tv;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import com.allebex.tuxiaobei.tv.app.AppInitializer;

import java.util.Iterator;
import java.util.List;

/**
 * Application entry point. Setup in onCreate runs only in the main process (or when the running
 * process isn't listed), so getInstance() returns null in any other process.
 */
public class BaseApplication extends Application {

	/**
	 * Assigned near the end of onCreate's setup, after AppInitializer.init; it stays null before
	 * then.
	 */
	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	/**
	 * Static, so it is created once per process; the null check in onCreate keeps an existing
	 * object.
	 */
	public static PlaySettings playSettings;
	public boolean legacyOs = false;

	public static String extraLabel = "";
	/**
	 * Fixed prefix; loadChannel appends the APP_CHANNEL metadata value to it, e.g. metadata "abc"
	 * gives the prefix followed by "abc".
	 */
	public String channel = "兔小贝儿歌TV-";

	/**
	 * Scans the running-process list for the entry whose pid equals this process's pid. Returns
	 * null when the list is null, when no entry matches, or when matching entries have no name.
	 */
	private String getProcessName(Context context) {
		List processes = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		if (processes == null) {
			return null;
		}
		Iterator i = processes.iterator();
		while (true) {
			ActivityManager.RunningAppProcessInfo processInfo;
			if (!i.hasNext()) {
				return null;
			}
			processInfo = (ActivityManager.RunningAppProcessInfo) i
					.next();
			if (processInfo.pid != Process.myPid())
				continue;
			if (processInfo.processName == null)
				continue;
			return processInfo.processName;
		}
	}

	/**
	 * Reads the application's meta-data bundle; on NameNotFoundException the channel keeps only
	 * its prefix.
	 */
	private void loadChannel() {
		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			channel = channel + appInfo.metaData.getString("APP_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	
	
	private UserManager userManager;

	public UserManager getUserManager() {
		return userManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	
		Log.e("fuc", "BaseApplication onCreate");
		
		// The main process is named after the package; other listed processes skip all setup below.
		String processName = getProcessName(this);
		if (processName == null || processName.equals(getPackageName())) {
			loadChannel();
			Log.e("fuck", "QUDAO==" + channel);
		// AppInitializer runs before instance is assigned, so getInstance() returns null for any
		// code reached from init.
		AppInitializer.getInstance().init(getApplicationContext());
		instance = this;
		if (playSettings == null) {
			playSettings = new PlaySettings(getApplicationContext());
		}
		if(userManager == null){
			// The UserManager constructor loads any stored account at this point.
			userManager = new UserManager(this);
		}
		
		// KITKAT is API 19, so legacyOs is true on API 18 and lower.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			legacyOs = true;
		}
		}
	}
}
