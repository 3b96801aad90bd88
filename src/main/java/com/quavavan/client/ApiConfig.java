/*
 * Holds the request prefix constant, which ends in a slash.
 */
package com.quavavan.client;

public class ApiConfig {

    /**请求前缀*/
    public static final String BASE_URL = "http://api.example/";

}
