// Small stand-in for TedPermission's PermissionListener (TedPermission 2.x is not served by the registries here), written from the app's calls.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
