/*
 * JSON envelope of each API reply: a numeric code that BaseObserver switches on, a message it
 * reports for unhandled codes, and the typed payload in data.
 */
package com.dalvilin.store.base.mvp;

public class BaseResponse<T> {
    private String message;
    private int code;
    private T data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
