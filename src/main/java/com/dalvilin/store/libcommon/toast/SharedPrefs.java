/*
 * Wraps SharedPreferences in static helpers that use a Context stored by init, which must run
 * before any other call. The plain put and get methods all use one default file, and JSON values
 * are stored as their string form and parsed back on read. The encrypted methods take a file name
 * and pass both the preference name and the value through CipherUtils, with the password held in
 * key. The plain put methods use apply, while putEncryptedString uses commit.
 */
package com.dalvilin.store.libcommon.toast;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefs {
    /**
     * Password for every encrypted entry; changing it at runtime makes entries written under the
     * old value unreachable, because their stored names no longer match.
     */
    public static  String key= "";
    /**
     * Held statically for the life of the process, so whatever Context is passed to init stays
     * referenced.
     */
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void putString(String prefKey, String value) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(prefKey, value);
        editor.apply();
    }

    public static void putInt(String prefKey, int value) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt(prefKey, value);
        editor.apply();
    }

    public static void putJsonObject(String prefKey, JSONObject value) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(prefKey, value.toString());
        editor.apply();
    }

    public static void putJsonArray(String prefKey, JSONArray value) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(prefKey, value.toString());
        editor.apply();
    }

    public static int getInt(String prefKey) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
       // A missing key reads as 0, so a stored 0 and an absent entry look the same;
       // getIntOrDefault lets the caller tell them apart.
       return preferences.getInt(prefKey,0);
    }
    public static int getIntOrDefault(String prefKey,int defaultInt) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        return preferences.getInt(prefKey,defaultInt);
    }
    public static String getString(String prefKey) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // A missing key reads as an empty string.
        return preferences.getString(prefKey, "");
    }
    public static boolean contains(String prefKey) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // Only a non-empty stored string counts as present, so a key holding an empty string
        // reports false.
        return !TextUtils.isEmpty(preferences.getString(prefKey, ""));
    }

    public static JSONObject getJsonObject(String prefKey) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        JSONObject jsonObj = null;
        String json = preferences.getString(prefKey, null);

        // A missing key gives a new empty JSONObject, while stored text that fails to parse gives
        // null after the stack trace is printed.
        if (json != null) {
            try {
                jsonObj = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            jsonObj = new JSONObject();
        }

        return jsonObj;
    }

    public static JSONArray getJsonArray(String prefKey) {
        SharedPreferences preferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        JSONArray jsonArray = null;
        String json = preferences.getString(prefKey, null);

        // Same rule as getJsonObject: a missing key gives an empty JSONArray, and unparseable text
        // gives null.
        if (json != null) {
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            jsonArray = new JSONArray();
        }

        return jsonArray;
    }

    @NonNull
    public static String getEncryptedString(@NonNull String fileName, @NonNull String prefKey) {
        // CipherUtils gives null where its cipher cannot be made; then nothing is stored encrypted.
        if (CipherUtils.encrypt(prefKey, key) == null) return "";
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The stored name is the trimmed Base64 ciphertext of prefKey, recomputed on each call, so
        // lookup relies on encrypt returning the same text for the same prefKey and key every
        // time; trim strips the line break that Base64.DEFAULT appends.
        String s = preferences.getString(CipherUtils.encrypt(prefKey, key).trim(), "");
        // A key never stored has nothing to decrypt.
        if (TextUtils.isEmpty(s)) return "";
        return CipherUtils.decrypt(s,key);
    }

    public static void putEncryptedString(@NonNull String fileName, @NonNull String prefKey, String value) {
        if (CipherUtils.encrypt(prefKey, key) == null) return;
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        // Only the name is trimmed, and the value is stored exactly as encrypt returns it. A null
        // value makes encrypt return null, and putString with null removes the entry.
        editor.putString(CipherUtils.encrypt(prefKey, key).trim(), CipherUtils.encrypt(value, key));
        // commit writes synchronously and blocks until the write finishes, unlike the apply calls
        // elsewhere.
        editor.commit();
    }
    /**
     * prefKey is used as the raw stored name, with no encryption.
     */
    public static void remove(String fileName,String prefKey) {
        SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.remove(prefKey);
        editor.apply();
    }
    public static void removeEncrypted(String fileName,String prefKey) {
        if (CipherUtils.encrypt(prefKey, key) == null) return;
        // Maps prefKey to its stored name the same way putEncryptedString does, trim included, so
        // the same entry is found.
        remove(fileName,CipherUtils.encrypt(prefKey, key).trim());
    }
    public static void  removeDefault(String prefKey) {
        // Targets the same default file that the plain put and get methods use.
        remove("",prefKey);
    }

}
