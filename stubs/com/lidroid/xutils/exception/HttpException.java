/*
 * Stand-in for xUtils 2's HttpException (xUtils 2 is not served by the registries here).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }
}
