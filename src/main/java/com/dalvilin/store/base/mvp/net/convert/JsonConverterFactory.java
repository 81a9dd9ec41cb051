/*
 * Retrofit converter factory that treats bodies as plain strings. Each response body is read whole
 * into a String, and each request body must be a String, which is sent as UTF-8 bytes with the
 * JSON media type. Both converters are returned for any type, without checking the type or
 * annotations given.
 */
package com.dalvilin.store.base.mvp.net.convert;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okio.Buffer;

/**
 * @describe 用于字符串与JSON请求体之间转换的转化工厂
 */

public class JsonConverterFactory extends retrofit2.Converter.Factory {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");


    /**
     * 创建
     *
     * @return 工厂对象
     */
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    private JsonConverterFactory() {

    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // ResponseBody.string() reads the whole body into memory and closes it, so the body cannot
        // be read a second time.
        return new Converter<ResponseBody, Object>() {

            @Override
            public Object convert(ResponseBody value) throws IOException {
                return readBody(value);
            }

            public String readBody(ResponseBody responseBody) throws IOException {
                return responseBody.string();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {

            @Override
            public RequestBody convert(Object value) throws IOException {
                // The value is cast to String, so passing any other object as a body fails with
                // ClassCastException.
                return toRequestBody(((String) value));
            }

            public RequestBody toRequestBody(String content) throws IOException {
                // Example: the content {"a":1} is encoded into 7 UTF-8 bytes in an in-memory okio
                // Buffer, which then becomes the request body.
                okio.Buffer buffer = new Buffer();
                Writer writer = new OutputStreamWriter(buffer.outputStream(), "utf-8");
                writer.write(content);
                // Closing flushes the writer's buffered bytes into buffer. Reading it before this
                // could miss them.
                writer.close();
                return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
            }
        };
    }
}
