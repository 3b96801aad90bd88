/*
 * Declares the view and action interfaces that connect the agents screen to its presenter.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.AgentsBean;
import com.quavavan.client.bean.MonthCommissionBean;

import java.util.List;

public class AgentsContract {

    public interface View2 {
        /**
         * Receives the agent record; commissions arrive separately, as a list by month.
         */
        void showAgents(AgentsBean agents);
        void showCommissions(List<MonthCommissionBean> commissions);
    }

    public interface Actions {
        void loadAgents();
        void loadCommissions();
    }

}
