// Stand-in for the outside runtime-permission helper library: an Activity that asks for the missing
// permissions and tells its listener when all are granted, or shows the ask-again text.
package base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionActivity extends Activity {
    private static final int REQUEST_PERMISSIONS = 16060;
    private a.a.h listener;
    private int askAgainRes;

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

    /** True when all permissions are granted; else asks for the missing ones and returns false. */
    protected boolean checkPermissions(a.a.h listener, int askAgainRes, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        this.listener = listener;
        this.askAgainRes = askAgainRes;
        requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || listener == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            a.a.h done = listener;
            listener = null;
            done.a();
        } else {
            Toast.makeText(this, getString(askAgainRes), Toast.LENGTH_LONG).show();
        }
    }
}
