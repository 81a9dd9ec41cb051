package com.dalvilin.store.base.mvp.net.convert.adapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Lenient reader like DoubleTypeAdapter: null, booleans, non-integer strings and unreadable values
 * become 0 and are logged.
 */
public class IntegerTypeAdapter extends TypeAdapter {
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");

    @Override
    public Object read(JsonReader in) throws IOException {
        return readInt(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        // A null value is written as 0, not as JSON null.
        out.value(value == null ? 0 : (Integer) value);
    }

    public Integer readInt(JsonReader in) {
        try {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0;
            }
            if (token == JsonToken.BOOLEAN) {
                Log.e("TypeAdapter", in.nextBoolean() + " is not a number");
                return 0;
            }
            if (token == JsonToken.STRING) {
                // Quoted values must be plain integers: "12" and "-3" parse, "1.5" and "" do not.
                String value = in.nextString();
                try {
                    if (INTEGER.matcher(value).matches()) {
                        return Integer.valueOf(value);
                    }
                } catch (NumberFormatException e) {
                    // out of range
                }
                Log.e("TypeAdapter", value + " is not a number");
                return 0;
            }
            // nextInt/nextLong reject fractions such as 1.5, which end in the catch below.
            return in.nextInt();
        } catch (Exception e) {
            Log.e("TypeAdapter", e.getMessage(), e);
            try {
                // Skipping keeps the reader in step for the following fields.
                in.skipValue();
            } catch (Exception e1) {
                Log.e("TypeAdapter", e1.getMessage(), e1);
            }
        }
        return 0;
    }
}
