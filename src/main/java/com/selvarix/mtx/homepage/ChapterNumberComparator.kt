package com.selvarix.mtx.homepage

import com.selvarix.mtx.homepage.bean.BookBean

internal class ChapterNumberComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int {
    val ba = a as BookBean
    val bb = b as BookBean
    // Non-numeric numbers map to Int.MAX_VALUE, so "5" sorts before "abc" and unparseable entries
    // tie at the end.
    val na = ba.number.toIntOrNull() ?: Int.MAX_VALUE
    val nb = bb.number.toIntOrNull() ?: Int.MAX_VALUE
    return compareValues(na, nb)
  }
}
