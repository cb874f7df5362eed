/*
 * Stand-in for xUtils 2's HttpRequest (xUtils 2 is not served by the registries here): its method names.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET
    }
}
