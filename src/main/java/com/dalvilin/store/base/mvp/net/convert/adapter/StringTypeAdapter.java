/*
 * Gson adapter that reads a JSON null, or any value it cannot read, as an empty string and writes
 * a null String as "", so reads never yield null.
 */
package com.dalvilin.store.base.mvp.net.convert.adapter;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter {
    @Override
    public Object read(JsonReader in) throws IOException {
        return readString(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        writeString(out, (String) value);
    }

    public void writeString(JsonWriter out, String value) {
        try {
            if ( value == null )
                value = "";
            out.value(value);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    public String readString(JsonReader in) {
        try {
            String value;
            if ( in.peek() == JsonToken.NULL ) {
                in.nextNull();
                value = "";
            } else {
                // nextString also accepts number tokens, so 42 reads as "42"; booleans, objects
                // and arrays throw and end up as "" through the catch.
                value = in.nextString();
            }
            return value;
        } catch ( Exception e ) {
            Log.e("TypeAdapter", e.getMessage(), e);
            try {
                // Skips the value that could not be read so the parse can continue with the next
                // field.
                in.skipValue();
            } catch ( Exception e1 ) {
                Log.e("TypeAdapter", e1.getMessage(), e1);
            }
        }
        return "";
    }

}
