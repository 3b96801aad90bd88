package com.quavavan.client.bean;

/**
 * 一个月的佣金
 */
public class MonthCommissionBean {
    public float total_commission;
}
