/*
 * Wraps a no-argument callback as a function object; invoking it runs the callback.
 */
package com.selvarix.mtx.diy

private class CheckManagePermissionsAction(
    private val getPermissionSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        getPermissionSuccess()
    }
}
