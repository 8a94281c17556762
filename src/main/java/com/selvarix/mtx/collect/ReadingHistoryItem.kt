/*
 * Holds one row of reading history bound by HistoryAdapter, and implements Java Serializable.
 */
package com.selvarix.mtx.collect

import java.io.Serializable

data class ReadingHistoryItem(
    val bookId: String,
    val bookName: String,
    val coverUrl: String,
    val lastReadTime: Long,  // 时间戳
    val lastReadChapter: String = ""
) : Serializable
