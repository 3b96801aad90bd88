package com.quavavan.client.bean;

import java.util.List;

/**
 * 套餐订单
 */
public class PackageOrderBean extends BaseOrderBean {
    public List<ChildOrderBean> commodity;
    public List<ChildOrderBean> commoditygroup;
    public List<OrderScheduleBean> deliverplan;
    public List<PackageOrderBean> suborder;
    public int ongoingTimes;
}
