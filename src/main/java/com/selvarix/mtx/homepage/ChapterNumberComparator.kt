package com.selvarix.mtx.homepage

import com.selvarix.mtx.homepage.bean.BookBean

internal class ChapterNumberComparator : Comparator<BookBean> {
  override fun compare(a: BookBean, b: BookBean): Int {
    // Non-numeric numbers map to Int.MAX_VALUE, so "5" sorts before "abc": they sort after all
    // numeric chapters and tie with each other at the end.
    val na = a.number.toIntOrNull() ?: Int.MAX_VALUE
    val nb = b.number.toIntOrNull() ?: Int.MAX_VALUE
    return compareValues(na, nb)
  }
}
