package com.selvarix.mtx.homepage.bean

import java.io.Serializable

/**
 * 漫画（系列）条目：首页、详情页与书架共用，Gson 从接口与本地缓存中填充。
 * Every parameter has a default, so Gson finds a no-arg constructor and the defaults hold.
 */
data class BookItemBean(
    val id: String = "",
    val name: String = "",
    val title: String = "",
    val bookName: String = "",
    val author: String = "",
    val desc: String = "",
    var coverUrl: String = "",
    val status: String = "",
    val isUpdate: Boolean = false,
    val tags: List<String> = emptyList(),
    val lastUpdateInfo: String = "",
    val chaptersCount: String = "0",
    val viewCount: String = "0"
) : Serializable
