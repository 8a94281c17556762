/*
 * Keeps reading-time totals and growth points in the private preferences file reading_stats.
 * Minutes come in through recordReadingTime, either directly or from a session.
 * startReadingSession opens a session by storing its start time, and endReadingSession closes it
 * by turning the elapsed time into whole minutes. Today's count is tied to a stored local date:
 * recordReadingTime restarts it when the date changes, and getTodayReadingMinutes reports 0 for an
 * old date without rewriting it. Growth points grow with each recorded minute, and setGrowthPoints
 * can overwrite them.
 */
package com.selvarix.mtx.utils

import android.content.Context
import java.util.Calendar

/**
 * 阅读统计管理器
 * 用于记录和获取用户的阅读时间数据
 */
object ReadingStatsManager {
    
    private const val PREFS_NAME = "reading_stats"
    private const val KEY_TODAY_READING_MINUTES = "today_reading_minutes"
    private const val KEY_TOTAL_READING_MINUTES = "total_reading_minutes"
    private const val KEY_LAST_UPDATE_DATE = "last_update_date"
    private const val KEY_TOTAL_GROWTH_POINTS = "total_growth_points"
    
    /**
     * 记录阅读时长（分钟）
     */
    fun recordReadingTime(context: Context, minutes: Int) {
        // Zero or negative minutes change nothing, so no date rollover is stored either.
        if (minutes <= 0) return
        
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        
        val today = getTodayString()
        val lastUpdateDate = prefs.getString(KEY_LAST_UPDATE_DATE, "")
        
        // 如果是新的一天，重置今日数据
        if (lastUpdateDate != today) {
            editor.putInt(KEY_TODAY_READING_MINUTES, 0)
            editor.putString(KEY_LAST_UPDATE_DATE, today)
        }
        
        // 更新今日阅读时间
        val todayMinutes = if (lastUpdateDate != today) 0 else prefs.getInt(KEY_TODAY_READING_MINUTES, 0)
        // This put overrides the zero written above for the same key, so only today's new sum is
        // stored.
        editor.putInt(KEY_TODAY_READING_MINUTES, todayMinutes + minutes)
        
        // 更新累计阅读时间
        val totalMinutes = prefs.getInt(KEY_TOTAL_READING_MINUTES, 0)
        editor.putInt(KEY_TOTAL_READING_MINUTES, totalMinutes + minutes)
        
        // 按照 150 分 / 45 分钟 的比例计算成长点
        val addedPoints = (minutes * 150L / 45).toInt()
        val currentPoints = prefs.getInt(KEY_TOTAL_GROWTH_POINTS, 0)
        editor.putInt(KEY_TOTAL_GROWTH_POINTS, currentPoints + addedPoints)
        
        // All four values go through one editor and one apply, so they are written together,
        // asynchronously.
        editor.apply()
    }
    
    /**
     * 获取今日阅读时长（分钟）
     */
    fun getTodayReadingMinutes(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val today = getTodayString()
        val lastUpdateDate = prefs.getString(KEY_LAST_UPDATE_DATE, "")
        
        // 如果不是今天，返回0
        if (lastUpdateDate != today) {
            return 0
        }
        
        return prefs.getInt(KEY_TODAY_READING_MINUTES, 0)
    }
    
    /**
     * 获取累计阅读时长（分钟）
     */
    fun getTotalReadingMinutes(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getInt(KEY_TOTAL_READING_MINUTES, 0)
    }
    
    /**
     * 获取今日阅读时长（小时）
     */
    fun getTodayReadingHours(context: Context): Double {
        val minutes = getTodayReadingMinutes(context)
        // Gives fractional hours, so 90 minutes become 1.5.
        return minutes / 60.0
    }
    
    /**
     * 获取累计阅读时长（小时）
     */
    fun getTotalReadingHours(context: Context): Double {
        val minutes = getTotalReadingMinutes(context)
        return minutes / 60.0
    }
    
    /**
     * 获取今日日期字符串
     */
    private fun getTodayString(): String {
        // Calendar uses the default time zone, so "today" follows the device clock and zone. Its
        // month is 0-based, which is why 1 is added.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return String.format("%04d-%02d-%02d", year, month, day)
    }
    
    /**
     * 开始阅读计时
     */
    fun startReadingSession(context: Context): String {
        // The id is the start time in milliseconds. Two sessions started in the same millisecond
        // share one key, and the second overwrites the first.
        val sessionId = System.currentTimeMillis().toString()
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putLong("session_$sessionId", System.currentTimeMillis()).apply()
        return sessionId
    }
    
    /**
     * 结束阅读计时并记录时长
     */
    fun endReadingSession(context: Context, sessionId: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val sessionStartTime = prefs.getLong("session_$sessionId", 0)
        
        // An unknown or already closed id reads as 0 and is ignored.
        if (sessionStartTime > 0) {
            val endTime = System.currentTimeMillis()
            // Elapsed time is rounded down to whole minutes, so 150000 ms gives 2. Anything under
            // 60000 ms gives 0 and is not recorded, but the session key is still removed.
            val durationMinutes = ((endTime - sessionStartTime) / 60000).toInt()
            
            if (durationMinutes > 0) {
                recordReadingTime(context, durationMinutes)
            }
            
            // 清理session记录
            prefs.edit().remove("session_$sessionId").apply()
        }
    }
    /**
     * 获取累计成长点
     */
    fun getTotalGrowthPoints(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getInt(KEY_TOTAL_GROWTH_POINTS, 0)
    }

    /**
     * 设置成长点
     */
    fun setGrowthPoints(context: Context, points: Int) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // This replaces the stored total outright instead of adding to it.
        prefs.edit().putInt(KEY_TOTAL_GROWTH_POINTS, points).apply()
    }
}
