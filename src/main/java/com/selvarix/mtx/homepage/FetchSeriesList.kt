package com.selvarix.mtx.homepage

import com.google.gson.Gson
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

/** 接口分页外壳 {"content":[...]} 与其中的系列字段 */
private class SeriesPage(val content: List<Series> = emptyList())

private class Series(val id: String = "", val name: String = "", val summary: String = "", val booksCount: Int = 0)
