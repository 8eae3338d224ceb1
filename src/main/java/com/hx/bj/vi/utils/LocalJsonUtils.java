/*
 * Reads a whole asset file into one string and parses JSON text into a given class with Gson.
 */
package com.hx.bj.vi.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 下的本地 json，并用 Gson 转成对象。
 */
public class LocalJsonUtils {

    /**
     * 读取 assets 中文件的全部文本（UTF-8），读不到时返回 ""。
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets its "\n" back, so line breaks are kept and one trailing newline
                // is added, which JSON parsing ignores.
                sb.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            // On a read failure the error is printed and the text read so far is returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * json 转对象
     */
    public static <T> T JsonToObject(String json, Class<T> type) {
        // Gson returns null for empty input, which is what an unopened asset from getJson gives.
        return new Gson().fromJson(json, type);
    }
}
