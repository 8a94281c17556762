/*
 * All fields have defaults, which gives a no-arg constructor, so an absent field stays an empty
 * string or zero pages; the nested Media is Serializable too.
 */
package com.selvarix.mtx.homepage.bean

import java.io.Serializable

/**
 * 一话（接口中的 book）：number 为话数文本，media.pagesCount 为页数。
 */
data class BookBean(
    val id: String = "",
    val seriesId: String = "",
    val name: String = "",
    val number: String = "",
    val media: Media = Media()
) : Serializable {
    data class Media(val pagesCount: Int = 0) : Serializable
}
