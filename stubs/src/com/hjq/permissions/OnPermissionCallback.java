// Stand-in for the XXPermissions library's callback (no registry here serves the library).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Called with the granted permissions; allGranted is true when every requested one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Called with the permissions that are not granted. */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
