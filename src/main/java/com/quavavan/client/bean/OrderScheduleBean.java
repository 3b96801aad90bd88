package com.quavavan.client.bean;

/**
 * One delivery of a package order.
 */
public class OrderScheduleBean {
    public String suborderid;
    public String scheduledate;
    public String deliverydate;
    public String expressname;
    public String expressno;
    /**
     * 1 = delivered.
     */
    public int status;
}
