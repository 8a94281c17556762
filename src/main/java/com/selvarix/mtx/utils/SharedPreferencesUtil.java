/*
 * Wraps one SharedPreferences file named mtx_SharedPreferences, opened in private mode through
 * MyApplication.mContext, behind a lazily created singleton. Each setter writes one key through an
 * editor and then calls apply. Each getter reads with the caller's default or a fixed one: false,
 * 0 or the empty string.
 */
package com.selvarix.mtx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvarix.mtx.splash.MyApplication;

public class SharedPreferencesUtil {

    private static SharedPreferencesUtil mInstance;

    /**
     * Opened once in the private constructor. The constructor reads MyApplication.mContext, so
     * getInstance must not be called before that context is set.
     */
    private SharedPreferences mSharedPreferences;

    private SharedPreferencesUtil() {
        mSharedPreferences = MyApplication.mContext.getSharedPreferences("mtx_SharedPreferences",
                Context.MODE_PRIVATE);
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static SharedPreferencesUtil getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesUtil();
                }
            }
        }
        return mInstance;
    }

    public void setBooleanValue(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background. A get
        // right afterwards sees the new value, but no success result is returned.
        editor.apply();
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public boolean getBooleanValue(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }


    public void setLongValue(String key, long value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Returns a boxed Long, which is 0 when the key is missing.
     */
    public Long getLongValue(String key) {
        return mSharedPreferences.getLong(key, 0);
    }

    public Long getLongValue(String key, long value) {
        return mSharedPreferences.getLong(key, value);
    }

    /**
     * There is no single-argument int getter, so the caller always supplies the default.
     */
    public int getIntValue(String key, int value) {
        return mSharedPreferences.getInt(key, value);
    }

    public void setStringValue(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringValue(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public String getStringValue(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
