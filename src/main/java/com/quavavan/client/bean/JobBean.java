package com.quavavan.client.bean;

/**
 * 行业
 */
public class JobBean {
    public String name;
}
