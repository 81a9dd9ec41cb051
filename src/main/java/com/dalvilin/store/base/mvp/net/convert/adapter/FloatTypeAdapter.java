/*
 * Gson adapter for Float with the same reading rules as the Double adapter: null, booleans,
 * non-numeric strings and unreadable values read as 0.0f and are logged.
 */
package com.dalvilin.store.base.mvp.net.convert.adapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FloatTypeAdapter extends TypeAdapter {
    @Override
    public Object read(JsonReader in) throws IOException {
        return readFloat(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeFloat(out, (Float) value);
    }

    public void writeFloat(JsonWriter out, Float value) {
        try {
            if ( value == null )
                value = 0.00f;
            // Writes the value as text, so 1.5f goes out as the JSON string "1.5" rather than a
            // number, and a null becomes "0.0".
            out.value(value.toString());
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    public Float readFloat(JsonReader in) {
        try {
            if ( in.peek() == JsonToken.NULL ) {
                in.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0.00f;
            }
            if ( in.peek() == JsonToken.BOOLEAN ) {
                Log.e("TypeAdapter", in.nextBoolean() + " is not a number");
                return 0.00f;
            }
            if ( in.peek() == JsonToken.STRING ) {
                String value = in.nextString();
                if ( isNumeric(value) ) {
                    return Float.parseFloat(value);
                } else {
                    Log.e("TypeAdapter", value + " is not a number");
                    return 0.00f;
                }
            }
            // Reached for number tokens: nextString returns the number's text, so 2.25 gives
            // "2.25" and then 2.25f; an object or array throws and falls to the catch.
            return Float.valueOf(in.nextString());
        } catch ( Exception e ) {
            Log.e("TypeAdapter", e.getMessage(), e);
            try {
                // Moves past the value that failed so that later fields still parse.
                in.skipValue();
            } catch ( Exception e1 ) {
                Log.e("TypeAdapter", e1.getMessage(), e1);
            }
        }
        return 0.00f;
    }

    public boolean isNumeric(String str) {
        // Same pattern as the Double adapter, so a string "1e3" is rejected here, while a bare
        // number token 1e3 is accepted through Float.valueOf.
        Pattern pattern = Pattern.compile("^(-?\\d+)(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
