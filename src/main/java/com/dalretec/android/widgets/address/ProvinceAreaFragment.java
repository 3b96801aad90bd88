/*
 * Shows the provinces on the first page of the address picker. initData uses the province list
 * cached on the DeliveryAddressView, and only when that is null or empty fetches the list from the
 * API, stores it back on the view and shows it. The tips view reports loading, success or failure,
 * and a retry runs the load again. A tap passes the province to the listener's onAreaSelected.
 * setAddressView and setListener must be called before initData and before any click, since both
 * fields are used without null checks.
 */
package com.dalretec.android.widgets.address;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.bean.AreaBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.listener.AreaSelectListener;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ProvinceAreaFragment extends AreaFragment implements BaseAdapter.ItemClickListener<AreaBean>,
        TipsView.RetryListener {

    @Bind(value = R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(value = R.id.tipsView)
    TipsView tipsView;
    private List<AreaBean> provinces;
    private AreaBean area;
    private AreaSelectListener listener;
    private DeliveryAddressView addressView;
    private AreaAdapter adapter;

    /**
     * The entity is stored under "entity", read back in onCreate and passed on to AreaAdapter.
     */
    public static ProvinceAreaFragment newInstance(AreaBean entity) {
        ProvinceAreaFragment fragment = new ProvinceAreaFragment();
        Bundle args = new Bundle();
        args.putParcelable("entity", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was created through newInstance; without arguments getArguments
        // returns null and this line throws.
        area = getArguments().getParcelable("entity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area;
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tipsView.setOnLoadFailureListener(this);
        loadProvinces();
    }

    @Override
    public void onRetry() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        loadProvinces();
    }

    /**
     * A non-empty cached list skips the network entirely, so provinces are fetched at most once
     * while the view keeps the cache.
     */
    private void loadProvinces() {
        provinces = addressView.getProvinceList();
        if (provinces != null && provinces.size() > 0) {
            refreshAdapter();
        } else {
            // doOnSubscribe shows the loading state as soon as the request is subscribed, and
            // observeOn moves the result callbacks to the main thread, where the tips view and
            // adapter are updated.
            subscription = ApiClient.getInstance().getDistricts(null)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The raw Object is cast to Response and passed to the typed handler,
                            // which in turn calls the base onNext with it.
                            handleResponse((Response) o);
                        }

                        public void handleResponse(Response<List<AreaBean>> response) {
                            super.onNext(response);
                            tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
                            // Storing response.data on the view lets later loads and other page
                            // instances reuse it.
                            provinces = response.data;
                            addressView.setProvinceList(provinces);
                            refreshAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
                        }
                    });
        }
    }

    /**
     * The first call creates and attaches the adapter; later calls swap its items and redraw.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.setItems(provinces);
            adapter.notifyDataSetChanged();
        }
    }

    private void setupAdapter() {
        // context is a field inherited from AreaFragment.
        adapter = new AreaAdapter(context, provinces, this, area);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, AreaBean data) {
        // Forwards the tapped province; the picker then resets the lower levels and moves to the
        // city page.
        listener.onAreaSelected(data);
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    public void setAddressView(DeliveryAddressView addressView) {
        this.addressView = addressView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
