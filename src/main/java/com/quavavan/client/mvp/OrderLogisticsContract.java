/*
 * Declares the logistics view: a BaseView of a tracking list plus an empty-state switch.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.LogisticsBean;

import java.util.List;

public class OrderLogisticsContract {

    public interface LogisticsView extends BaseView<List<LogisticsBean>> {
        void setEmpty(boolean empty);
    }
}
