/*
 * Function object whose call opens the fragment's image picker.
 */
package com.selvarix.mtx.diy

private class ImagePickerAction(
    private val fragment: DiyFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openImagePicker()
    }
}
