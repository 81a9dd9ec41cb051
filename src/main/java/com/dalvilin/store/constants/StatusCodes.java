/*
 * Three int status constants, 0 through 2, shared as interface fields.
 */
package com.dalvilin.store.constants;

/**
 * 状态码
 */
public interface StatusCodes {
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;

}
