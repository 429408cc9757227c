package com.allebex.tuxiaobei.tv.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /** The folder downloads are saved in, or null when there is no external storage. */
    public static File getSaveDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = context.getExternalFilesDir("download");
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
