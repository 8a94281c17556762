package com.selvarix.mtx.homepage

import com.selvarix.mtx.homepage.bean.BookBean

internal class ShowChaptersNumberComparator<T> : Comparator<T> {
  override fun compare(a: T, b: T): Int {
    val ba = a as BookBean
    val bb = b as BookBean
    // Non-numeric numbers map to Int.MAX_VALUE, so they sort after all numeric chapters and tie
    // with each other.
    val na = ba.number.toIntOrNull() ?: Int.MAX_VALUE
    val nb = bb.number.toIntOrNull() ?: Int.MAX_VALUE
    return compareValues(na, nb)
  }
}
