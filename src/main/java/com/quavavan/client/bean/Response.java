package com.quavavan.client.bean;

/**
 * The envelope every API call answers with: the result code and message of BaseResponse, plus the
 * payload in data. ResponseFunc decides from result whether the call succeeded.
 */
public class Response<T> extends BaseResponse {
    public T data;
}
