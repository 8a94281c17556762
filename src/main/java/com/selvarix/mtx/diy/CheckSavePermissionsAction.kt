/*
 * Wraps a no-argument callback as a function object; invoking it runs the callback.
 */
package com.selvarix.mtx.diy

private class CheckSavePermissionsAction(
    private val onPermissionGranted: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onPermissionGranted()
    }
}
