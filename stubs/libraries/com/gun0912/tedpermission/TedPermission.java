// Small stand-in for TedPermission 2.x's TedPermission (not served by the registries here), written from the app's calls.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/** Answers at once when every permission is granted; otherwise TedPermissionActivity asks. One request at a time. */
public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private int deniedMessage;
        private String[] permissions = new String[0];

        Builder(Context context) { this.context = context; }

        public Builder setPermissionListener(PermissionListener listener) { this.listener = listener; return this; }

        public Builder setDeniedMessage(@StringRes int deniedMessage) { this.deniedMessage = deniedMessage; return this; }

        public Builder setPermissions(String... permissions) { this.permissions = permissions; return this; }

        /**
         * A missing listener is skipped here, and an empty permission list counts as all granted,
         * whereas TedPermission 2.x throws IllegalArgumentException in either case.
         */
        public void check() {
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                if (listener != null) listener.onPermissionGranted();
                return;
            }
            TedPermissionActivity.pendingListener = listener;
            TedPermissionActivity.pendingDeniedMessage = deniedMessage;
            Intent intent = new Intent(context, TedPermissionActivity.class).putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, permissions);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
