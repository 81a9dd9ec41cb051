/*
 * Gson adapter that turns any JSON value into a Double instead of failing. It returns 0.0 for
 * null, booleans, non-numeric strings and unreadable values, logging each such case, and writes
 * 0.0 in place of a null Double.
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

public class DoubleTypeAdapter extends TypeAdapter {
    @Override
    public Object read(JsonReader in) throws IOException {
        return readDouble(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeDouble(out, (Double) value);
    }

    public void writeDouble(JsonWriter out, Double value) {
        try {
            if ( value == null )
                value = 0.00;
            out.value(value);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Example: 3.5 and "3.5" both give 3.5, null and true give 0.0, and "abc" or "1e3" give 0.0
     * because the string check rejects them.
     */
    public Double readDouble(JsonReader in) {
        try {
            if ( in.peek() == JsonToken.NULL ) {
                in.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0.00;
            }
            if ( in.peek() == JsonToken.BOOLEAN ) {
                Log.e("TypeAdapter", in.nextBoolean() + " is not a number");
                return 0.00;
            }
            if ( in.peek() == JsonToken.STRING ) {
                String value = in.nextString();
                if ( isNumeric(value) ) {
                    return Double.parseDouble(value);
                } else {
                    Log.e("TypeAdapter", value + " is not a number");
                    return 0.00;
                }
            }
            Double value = in.nextDouble();
            if ( value == null )
                value = 0.00;
            return value;
        } catch ( Exception e ) {
            Log.e("TypeAdapter", e.getMessage(), e);
            try {
                // Skips the value that failed, such as an object or array, so the reader stays
                // positioned for the next field and the rest of the parse goes on.
                in.skipValue();
            } catch ( Exception e1 ) {
                Log.e("TypeAdapter", e1.getMessage(), e1);
            }
        }
        return 0.00;
    }

    public boolean isNumeric(String str) {
        // Accepts an optional minus sign, digits and an optional fraction with digits: "-2.50"
        // passes, while "+2", ".5", "5." and exponents do not.
        Pattern pattern = Pattern.compile("^(-?\\d+)(\\.\\d+)?$");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
