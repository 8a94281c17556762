/*
 * Book-selection callback that ignores the chosen book and does nothing.
 */
package com.selvarix.mtx.homepage

import com.selvarix.mtx.homepage.bean.BookBean

private object NoOpBookSelection : (BookBean) -> Unit {
  override fun invoke(it: BookBean) {}
}
