package com.dalvilin.store.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Reads a JSON array into a list of clazz. Empty text or anything other than an array gives an
     * empty list.
     */
    public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JsonElement root = new JsonParser().parse(json);
        if (root.isJsonArray()) {
            for (JsonElement element : root.getAsJsonArray()) {
                list.add(GSON.fromJson(element, clazz));
            }
        }
        return list;
    }

    /** Reads a list answer that comes either as a JSON array or as a page object holding it under "list". */
    public static <T> ArrayList<T> parsePage(String json, Class<T> clazz) throws JSONException {
        return parseList(json.trim().startsWith("[") ? json : new JSONObject(json).optString("list"), clazz);
    }
}
