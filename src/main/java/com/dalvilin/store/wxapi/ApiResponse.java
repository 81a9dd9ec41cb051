/*
 * Base for server responses; success means the code equals 200.
 */
package com.dalvilin.store.wxapi;

public abstract class ApiResponse {
    // code为200是成功
    public int code;

    public boolean isSuccess(){
        return 200==code;
    }
}
