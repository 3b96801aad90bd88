package com.quavavan.client.bean;

/**
 * 交易记录
 */
public class TradeRecordsBean {
    public String createdate;
    /**
     * Id of the order.
     */
    public String extens;
    /**
     * 0 = goods order, 1 = recharge, 2 = gift order.
     */
    public int ordertype;
    public float price;
}
