package com.selvarix.mtx.homepage

import com.selvarix.mtx.homepage.bean.BookBean

/**
 * 拉取跨章翻页使用的话列表（一次请求 2000 条）。
 */
internal suspend fun ReaderActivity.fetchCrossNavigationBooks(): List<BookBean> =
    fetchBooksBySeries(currentSeriesId, 0, 2000)
