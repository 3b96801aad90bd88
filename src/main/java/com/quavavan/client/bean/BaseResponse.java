/*
 * Plain holder for an int result code and a message, printable through toString.
 */
package com.quavavan.client.bean;

public class BaseResponse {
    public int result;
    public String message;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "result=" + result +
                ", message='" + message + '\'' +
                '}';
    }
}
