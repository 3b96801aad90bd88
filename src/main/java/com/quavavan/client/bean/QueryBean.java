package com.quavavan.client.bean;

/**
 * Result of a form post or an upload.
 */
public class QueryBean {
    /**
     * Id of a saved record.
     */
    public String id;
    /**
     * Address of an uploaded file.
     */
    public String url;
}
