package com.quavavan.client.bean;

import java.util.List;

/**
 * 订单
 */
public class OrderBean extends BaseOrderBean {
    public List<GroupOrderBean> commodity;
    public List<ChildOrderBean> commoditygroup;

    /**
     * Sum of the counts in commoditygroup.
     */
    public int getTotalCount() {
        int count = 0;
        for (ChildOrderBean child : commoditygroup) {
            count += child.getCount();
        }
        return count;
    }
}
