// Small stand-in for TedPermission 2.x's permission screen (not served by the registries here), written from the app's calls.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;

/** Requests the permissions passed by TedPermission, reports the answer to its listener and finishes. */
public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static PermissionListener pendingListener;
    static int pendingDeniedMessage;

    private String[] asked() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        return permissions != null ? permissions : new String[0];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the earlier request is still pending and its answer comes here.
        if (savedInstanceState == null) ActivityCompat.requestPermissions(this, asked(), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request comes back empty: then the current grants are checked instead.
        String[] asked = permissions.length > 0 ? permissions : asked();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            int result = i < grantResults.length ? grantResults[i] : ContextCompat.checkSelfPermission(this, asked[i]);
            if (result != PackageManager.PERMISSION_GRANTED) denied.add(asked[i]);
        }
        PermissionListener listener = pendingListener;
        pendingListener = null;
        finish();
        if (listener == null) return;
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            if (pendingDeniedMessage != 0) Toast.makeText(getApplicationContext(), pendingDeniedMessage, Toast.LENGTH_LONG).show();
            listener.onPermissionDenied(denied);
        }
    }
}
