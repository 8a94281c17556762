package com.selvarix.mtx.homepage

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.selvarix.mtx.collect.ChapterInfo
import com.selvarix.mtx.homepage.bean.BookBean
import com.selvarix.mtx.homepage.bean.BookItemBean
import com.selvarix.mtx.splash.SerialConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * 拉取系列列表（path 为 /api/v1/series 或 /api/v1/series/latest），每个系列转为 BookItemBean：
 * name/title 取系列名，desc 取 summary，chaptersCount/viewCount 取 booksCount；封面由调用方设置。
 * execute() 会阻塞，须在 IO 线程调用；非 2xx 应答抛出 IOException。
 */
internal fun fetchSeriesList(path: String): List<BookItemBean> {
    val request = Request.Builder()
        .url(SerialConfig.apiBaseUrl + path)
        .addHeader("Accept", "*/*")
        .addHeader("X-API-Key", "YOUR_API_KEY")
        .build()
    OkHttpClient().newCall(request).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $path")
        val page = Gson().fromJson(response.body!!.string(), SeriesPage::class.java)
        return page.content.map {
            BookItemBean(
                id = it.id, name = it.name, title = it.name, desc = it.summary,
                chaptersCount = it.booksCount.toString(), viewCount = it.booksCount.toString()
            )
        }
    }
}

/**
 * 拉取系列 [seriesId] 的话（第 [page] 页，每页 [size] 条）；execute() 会阻塞，须在 IO 线程调用；
 * 请求或解析失败时返回空列表。
 */
internal fun fetchSeriesBookList(seriesId: String, page: Int, size: Int): List<BookBean> {
    return try {
        val request = Request.Builder()
            .url("${SerialConfig.apiBaseUrl}/api/v1/series/$seriesId/books?page=$page&size=$size")
            .addHeader("Accept", "application/json")
            .addHeader("X-API-Key", "YOUR_API_KEY")
            .build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: series $seriesId books")
            Gson().fromJson(response.body!!.string(), BookPage::class.java)?.content ?: emptyList()
        }
    } catch (e: Exception) {
        Log.e("FetchSeriesList", "获取章节失败: ${e.message}")
        emptyList()
    }
}

/** 缓存章节列表（id、话数）：书架据此把读到的话 id 换成话号、算总话数 */
internal fun Context.cacheChapterList(seriesId: String, books: List<BookBean>) {
    getSharedPreferences("chapter_list_cache", Context.MODE_PRIVATE).edit()
        .putString("series_$seriesId", Gson().toJson(books.map { ChapterInfo(it.id, it.number) }))
        .apply()
}

/** 接口分页外壳 {"content":[...]} 与其中的系列、话字段 */
private class SeriesPage(val content: List<Series> = emptyList())

private class BookPage(val content: List<BookBean>? = null)

private class Series(val id: String = "", val name: String = "", val summary: String = "", val booksCount: Int = 0)
