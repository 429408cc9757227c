/*
 * Runs the update check HomeActivity starts on creation, against the local backend. A newer
 * catalog version opens the dialog, and confirming downloads the apk into the save folder behind a
 * progress dialog. The screen then asks for the install permission (request 101); a denial sends
 * the user to unknown-sources settings (102), and a grant starts an install intent with a content
 * URI. Other tests use a recording server to check the URL per channel, then cover an equal
 * version, cancel and force update. The last covers the fallbacks: no storage opens the browser,
 * an unwritable target toasts, and an error page saves nothing.
 */
package com.allebex.tuxiaobei.tv.update;

import static com.allebex.tuxiaobei.tv.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.allebex.tuxiaobei.tv.Backend;
import com.allebex.tuxiaobei.tv.BaseApplication;
import com.allebex.tuxiaobei.tv.R;
import com.allebex.tuxiaobei.tv.ui.HomeActivity;
import com.allebex.tuxiaobei.tv.util.StorageUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Job 13: the update check HomeActivity starts, the dialog, the apk download and its install.
// Only idle() is used: the delayed message 7 (exit 2 s after the install) must never run.
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void newerVersionDownloadsAndAsksToInstall() throws Exception {
        Backend.start();
        // With storage mounted, StorageUtil.getSaveDir returns a folder, so the apk is downloaded
        // here instead of being opened in a browser as in the last test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The dialog comes from HomeActivity's own check; no UpdateManager is made in this test.
        Dialog dialog = awaitUpdateDialog();
        assertEquals("1. 新增英语频道\n2. 修复已知问题", text(dialog, R.id.id_detail));
        // Cancel shows because the catalog's force_update is 0 unless a test changes it.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.id_cancel).getVisibility());

        ShadowActivity shadow = shadowOf(home);
        dialog.findViewById(R.id.id_ok).performClick();
        // By the time permission is asked, the download has finished, as the file and 100% asserts
        // below confirm.
        waitFor(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES, asked.requestedPermissions[0]);
        // The saved file has the same name as the last segment of the URL the browser test sees,
        // /apk/app-2.apk.
        File apk = new File(StorageUtil.getSaveDir(home), "app-2.apk");
        assertEquals("stand-in body of /apk/app-2.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Dialog progress = dialogWith(R.id.progress_size);
        // At the end, downloaded and total bytes both equal the file length; a 31-byte file reads
        // 31B/31B.
        assertEquals(apk.length() + "B/" + apk.length() + "B", text(progress, R.id.progress_size));
        assertEquals("100%", text(progress, R.id.progress_percent));

        // On a denied result, the screen opens the unknown-app-sources settings for result 102
        // instead of installing.
        home.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult setting = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.intent.getAction());
        assertEquals(102, setting.requestCode);

        // Once the package manager reports that installs may be requested, the granted result goes
        // straight to the install intent.
        shadowOf(home.getPackageManager()).setCanRequestPackageInstalls(true);
        home.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent install = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The apk is handed out through the app's file provider, with the download folder under
        // /download/, and the installer gets read permission on it.
        assertEquals("content://com.allebex.tuxiaobei.tv.fileprovider/download/app-2.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void channelPicksCheckUrlAndFailedCheckShowsNothing() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        // A server that records each request path and answers 404 takes the place of the backend
        // once api.base points at it, so every check fails.
        HttpServer rec = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        rec.createContext("/", ex -> {
            seen.add(ex.getRequestURI().toString());
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        rec.start();
        System.setProperty("api.base", "http://127.0.0.1:" + rec.getAddress().getPort());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The default channel's check URL carries version=1, the test package's version code.
            waitFor(() -> seen.contains("/tv/app-updates?version=1"));
            // Appending to the channel makes the next check use the channel's own path and
            // platform parameter.
            BaseApplication.getInstance().channel += "dangbei";
            UpdateManager manager = new UpdateManager(home, true);
            manager.checkUpdate();
            // loadState 2 follows the failed check, and no update dialog appears.
            waitFor(() -> manager.loadState == 2);
            assertTrue(seen.contains("/v2/dangbei/update?platform=dangbei&version=1"));
            assertNull(dialogWith(R.id.id_detail));
        } finally {
            rec.stop(0);
            // api.base is pointed back at the backend, so later tests reach it again.
            Backend.start();
        }
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // A version code of 2 equals the catalog's latest version, so the check ends with
        // loadState 1 and shows no dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UpdateManager manager = new UpdateManager(home, true);
        manager.checkUpdate();
        waitFor(() -> manager.loadState == 1);
        assertEquals(2, manager.currentVersion);
        assertNull(dialogWith(R.id.id_detail));
    }

    @Test
    public void cancelClosesAndForceUpdateHidesCancel() throws Exception {
        BackendServer server = Backend.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog dialog = awaitUpdateDialog();
        dialog.findViewById(R.id.id_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The server's catalog object is changed in place, so the next check sees force_update 1.
        // The finally block resets it because every test shares the same server through
        // Backend.start.
        Field f = BackendServer.class.getDeclaredField("catalog");
        f.setAccessible(true);
        JSONObject latest = ((JSONObject) f.get(server)).getJSONObject("latest_version");
        latest.put("force_update", 1);
        try {
            UpdateManager manager = new UpdateManager(home, true);
            manager.checkUpdate();
            // With force update on, the new dialog hides cancel.
            assertEquals(View.GONE, awaitUpdateDialog().findViewById(R.id.id_cancel).getVisibility());
            assertTrue(manager.isForceUpdate());
        } finally {
            latest.put("force_update", 0);
        }
    }

    @Test
    public void noSaveFolderOpensBrowserAndFailedDownloadToasts() throws Exception {
        BackendServer server = Backend.start();
        // With storage removed, getSaveDir returns null, so confirming opens the download URL in a
        // browser.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        awaitUpdateDialog().findViewById(R.id.id_ok).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "/apk/app-2.apk", browser.getDataString());

        // the apk cannot be written: a folder stands where it goes
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A folder made at the apk's path makes writing the file fail; the download then toasts
        // and closes its progress dialog.
        assertTrue(new File(StorageUtil.getSaveDir(home), "app-2.apk").mkdirs());
        new UpdateManager(home, true).checkUpdate();
        awaitUpdateDialog().findViewById(R.id.id_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("下载文件失败！"));
        waitFor(() -> !dialogWith(R.id.progress_size).isShowing());

        // an error page is no apk: nothing is saved or installed
        UpdateManager manager = new UpdateManager(home, true);
        // The task gets its folder and file name directly and fetches a path the backend answers
        // with an error page; no file, install or permission request may follow.
        manager.saveDir = StorageUtil.getSaveDir(home);
        manager.fileName = "gone.apk";
        new DownloadTask(manager).execute(server.baseUrl() + "/apk/gone");
        waitFor(() -> !dialogWith(R.id.progress_size).isShowing());
        assertFalse(new File(manager.saveDir, "gone.apk").exists());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns the last shown dialog that contains the view, or null. Shown dialogs stay in this
     * list after dismissal, so callers check isShowing themselves.
     */
    private static Dialog dialogWith(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id) != null) found = d;
        }
        return found;
    }

    private static Dialog awaitUpdateDialog() throws InterruptedException {
        waitFor(() -> dialogWith(R.id.id_detail) != null && dialogWith(R.id.id_detail).isShowing());
        return dialogWith(R.id.id_detail);
    }

}
