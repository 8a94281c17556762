package com.selvarix.mtx.homepage

import com.selvarix.mtx.homepage.bean.BookBean

/**
 * 获取指定系列的所有书籍 (suspend 版本)。
 *
 * @param seriesId 系列ID
 */
internal suspend fun ReaderActivity.fetchSeriesBooks(seriesId: String): List<BookBean> =
    fetchBooksBySeries(seriesId, 0, 2000)
