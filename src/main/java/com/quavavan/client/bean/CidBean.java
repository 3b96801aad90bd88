/*
 * Pairs a cid string with an integer count, with no behaviour.
 */
package com.quavavan.client.bean;

public class CidBean{
    public String cid;
    public int count;
}
