/*
 * Function object whose call asks the fragment to save the image.
 */
package com.selvarix.mtx.diy

private class SaveImageAction(
    private val fragment: DiyFragment
) : () -> Unit {
    override fun invoke() {
        fragment.saveImage()
    }
}
