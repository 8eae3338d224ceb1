/*
 * Static helpers over one private SharedPreferences file named JSON_CACHE. Every write uses apply,
 * and when a key is missing, reads fall back to "" for strings and false for booleans.
 */
package com.hx.bj.vi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的设置与账号信息，保存在 SharedPreferences 里。
 */
public class RxSPTool {

    private static final String JSON_CACHE = "JSON_CACHE";

    /**
     * Fetched on every call; Android caches the instance per file name, so this is only a lookup.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(JSON_CACHE, Context.MODE_PRIVATE);
    }

    /**
     * Same as putString, so content and plain strings share one key space.
     */
    public static void putContent(Context context, String key, String content) {
        putString(context, key, content);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
