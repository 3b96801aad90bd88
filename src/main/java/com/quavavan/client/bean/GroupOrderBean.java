package com.quavavan.client.bean;

import java.util.List;

/**
 * The goods of an order that ship together.
 */
public class GroupOrderBean {
    public List<ChildOrderBean> commoditygroup;
    public String expressname;
    public String expressno;
    public int status;
}
