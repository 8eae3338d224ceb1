/*
 * Saves and restores a list of strings under one key of a private SharedPreferences file, turning
 * it into a JSON array with Gson and back.
 */
package com.hx.bj.vi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 字符串列表以 json 存入 SharedPreferences（文件名 preferenceName，键 tag）
 */
public class ListDataSave {

    private SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<String> dataList) {
        // apply writes to disk in the background, but the in-memory value is updated at once, so a
        // read straight after sees the new list.
        preferences.edit().putString(tag, new Gson().toJson(dataList)).apply();
    }

    /**
     * 没有存过时返回空列表
     */
    public List<String> getDataList(String tag) {
        // The "[]" default parses to an empty list, and the TypeToken keeps the element type so
        // that Gson builds a List<String>.
        String json = preferences.getString(tag, "[]");
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
