/*
 * Typed read and write helpers over one private SharedPreferences file, for subclasses to build
 * named settings on. Setters write synchronously with commit. Long and double values are stored as
 * strings and parsed back on read, so a key must keep one type between its setter and its getter.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class AbsPrefs {
    private static final String MY_PREF_NAME = "CRM_PREFRENCE";
    protected Context mContext;

    /**
     * Held for the object's lifetime; every accessor reopens the preferences file through it.
     */
    protected AbsPrefs(Context context) {
        mContext = context;
    }

    protected void setString(String key, String value) {
        mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    protected String getString(String key, String defaultValue) {
        return mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    protected void setBoolean(String key, boolean value) {
        mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }


    protected void setInt(String key, int value) {
        mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    protected int getInt(String key, int defaultValue) {
        return mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    /**
     * Stored as text rather than as a native long, so only getLong can read it back; getInt on the
     * same key would fail with a ClassCastException.
     */
    protected void setLong(String key, long value) {
        mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, Long.toString(value)).commit();
    }

    /**
     * The default is turned into a string and parsed again, so a missing key returns it unchanged;
     * a stored non-numeric string throws NumberFormatException.
     */
    protected long getLong(String key, long defaultValue) {
        return Long.parseLong(mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, Long.toString(defaultValue)));
    }

    protected void setDouble(String key, double value) {
        mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, Double.toString(value)).commit();
    }

    protected double getDouble(String key, double defaultValue) {
        return Double.parseDouble(mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, Double.toString(defaultValue)));
    }

    /**
     * Unlike the setters, this uses apply, so the file is written in the background while reads
     * straight afterwards already see the cleared values in memory.
     */
    protected void clearAllPrefrence(){
        SharedPreferences prefrence = mContext.getSharedPreferences(MY_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefrence.edit();
        editor.clear();
        editor.apply();
    }
}
