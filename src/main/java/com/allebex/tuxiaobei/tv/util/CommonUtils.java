/*
 * Static helpers for the UI: toasts, network and device checks, screen metrics, time formatting,
 * visibility changes and file URIs. The only state kept is textToast, the reused toast behind
 * showTextToast.
 */
package com.allebex.tuxiaobei.tv.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class CommonUtils {
    /**
     * Created from the application context on first use, so this static reference does not hold on
     * to an activity.
     */
    private static Toast textToast;

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** One toast reused, so a new text replaces the one still showing. */
    public static void showTextToast(Context context, String text) {
        if (textToast == null) {
            textToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            textToast.setText(text);
        }
        textToast.show();
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showTip(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both give false, as does a network that
        // is present but not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The device's id (ANDROID_ID, else the serial), as its md5 when md5 is true. */
    public static String getDeviceId(Context context, boolean md5) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = Build.SERIAL;
        }
        return md5 ? Md5Util.md5(id) : id;
    }

    public static String getDeviceInfo(Context context, boolean md5) {
        // The parts are joined as key=value pairs separated by semicolons; the version is 0 when
        // getVersionCode cannot find the package.
        return "model=" + Build.MODEL + ";android=" + Build.VERSION.RELEASE
                + ";version=" + PackageUtil.getVersionCode(context, context.getPackageName())
                + ";device_id=" + getDeviceId(context, md5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** seconds as mm:ss */
    public static String formatTime(int seconds) {
        // Minutes are not capped at 59: 3725 seconds gives 62:05, and -5 gives 00:-5.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * This does the same as showView. hideLoading, dismissLoading and hideProgress all set GONE,
     * which, unlike INVISIBLE, also gives up the view's layout space.
     */
    public static void showLoading(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideLoading(View view) {
        view.setVisibility(View.GONE);
    }

    public static void dismissLoading(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hideProgress(View view) {
        view.setVisibility(View.GONE);
    }

    /** A content URI from CustomFileProvider from Android N on, else a file URI. */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus .fileprovider, and it must match a provider
            // declared in the manifest for getUriForFile to succeed.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
