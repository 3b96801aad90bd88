/*
 * Loads the agent record and the monthly commissions as two independent server requests and hands
 * each result to the view on the Android main thread. Both loads run when the presenter loads, and
 * again whenever an event bus message carries the value "agentsTag", so revisiting that tab
 * fetches both again. The bus registration made in onStart is undone in onStop, so the tab-change
 * handler is live only between those two calls.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.AgentsBean;
import com.quavavan.client.bean.MonthCommissionBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent;
import com.dalretec.android.net.ResponseSubscriber;

import java.util.List;

public class AgentsPresenter extends BasePresenter<AgentsContract.View2> implements AgentsContract.Actions {

    /**
     * The last agent record received; it stays null until the first agent response arrives, so
     * getAgents returns null before then.
     */
    private AgentsBean agents;
    /**
     * Seconds since the epoch at the last successful agent load; commissionTime below holds the
     * same for commissions.
     */
    private long agentsTime;
    private long commissionTime;

    public AgentsPresenter(Context context, AgentsContract.View2 view) {
        super(context, view);
    }

    public AgentsBean getAgents() {
        return agents;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The two requests are not chained, so their results can reach the view in either order.
        loadAgents();
        loadCommissions();
    }

    @Override
    public void loadAgents() {
        // The subscription is handed to addSubscription in the base presenter, and results are
        // moved to the main thread before the view is touched.
        addSubscription(dataManager.getAgentInfo(null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The raw object is cast unchecked to the expected response type;
                        // handleResponse runs the base subscriber's onNext before storing the
                        // data.
                        handleResponse((Response<AgentsBean>) o);
                    }

                    public void handleResponse(Response<AgentsBean> response) {
                        super.onNext(response);
                        // Integer division turns milliseconds into whole seconds, e.g. 1500 ms
                        // becomes 1.
                        agentsTime = System.currentTimeMillis() / 1000;
                        agents = response.data;
                        view.showAgents(agents);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure goes only to the base subscriber; the view gets no error
                        // callback here.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void loadCommissions() {
        addSubscription(dataManager.getMonthCommissions(null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response<List<MonthCommissionBean>>) o);
                    }

                    public void handleResponse(Response<List<MonthCommissionBean>> response) {
                        super.onNext(response);
                        commissionTime = System.currentTimeMillis() / 1000;
                        view.showCommissions(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @com.squareup.otto.Subscribe
    public void onTabChangeEvent(StringEvent event) {
        // Only an event with exactly this value reloads; other values are ignored, and a null
        // value would throw here.
        if (event.getValue().equals("agentsTag")) {
            loadAgents();
            loadCommissions();
        }
    }

    @Override
    public void onStop() {
        // Unregistering happens before the base onStop, the reverse of the order used in onStart.
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
