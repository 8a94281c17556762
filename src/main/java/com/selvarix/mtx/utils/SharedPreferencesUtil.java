package com.selvarix.mtx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvarix.mtx.splash.MyApplication;

/**
 * Wraps one private preferences file; all writes use apply(), so they are queued and not yet on
 * disk when the setter returns.
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil mInstance;

    private SharedPreferences mSharedPreferences;

    private SharedPreferencesUtil() {
        // Needs MyApplication.mContext to be set before the first getInstance() call.
        mSharedPreferences = MyApplication.mContext.getSharedPreferences("mtx_SharedPreferences",
                Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking without volatile on mInstance.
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
        editor.apply();
    }

    public boolean getBooleanValue(String key, boolean defautValue) {
        boolean result = mSharedPreferences.getBoolean(key, defautValue);
        return result;
    }

    public boolean getBooleanValue(String key) {
        boolean result = mSharedPreferences.getBoolean(key, false);
        return result;
    }


    public void setLongValue(String key, long value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Autoboxes the primitive; a missing key gives 0, never null.
     */
    public Long getLongValue(String key) {
        Long result = mSharedPreferences.getLong(key, 0);
        return result;
    }

    public Long getLongValue(String key, long value) {
        Long result = mSharedPreferences.getLong(key, value);
        return result;
    }

    /**
     * Throws ClassCastException if the key was stored with a different type, as do the other
     * getters.
     */
    public int getIntValue(String key, int value) {
        int result = mSharedPreferences.getInt(key, value);
        return result;
    }

    public void setStringValue(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getStringValue(String key, String defaultValue) {
        String result = mSharedPreferences.getString(key, defaultValue);
        return result;
    }

    public String getStringValue(String key) {
        // A missing key gives an empty string, so empty and absent are not told apart.
        String result = mSharedPreferences.getString(key, "");
        return result;
    }

    public void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
