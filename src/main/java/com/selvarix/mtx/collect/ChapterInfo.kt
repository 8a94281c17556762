/*
 * Maps a chapter id to its chapter number in cached chapter lists.
 */
package com.selvarix.mtx.collect

data class ChapterInfo(val id: String, val number: String)
