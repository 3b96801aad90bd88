/*
 * Shows the cities of one province and lets the user pick one. It first reads the list from the
 * address view's cache for that province. It fetches from the server only when that entry is null
 * or empty, then stores the result back in the cache. Loading, failure and success states appear
 * in the tips view, and its retry runs the same load. Picking a city marks it in a rebuilt adapter
 * and reports it to the listener.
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
import com.quavavan.client.network.ApiClient;
import com.quavavan.client.bean.AreaBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.listener.AreaSelectListener;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class CityAreaFragment extends AreaFragment implements BaseAdapter.ItemClickListener<AreaBean>, TipsView.RetryListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tipsView)
    TipsView tipsView;

    private AreaAdapter adapter;
    /**
     * The province whose id keys both the cache lookup and the server request.
     */
    private AreaBean entity;
    /**
     * The city shown as chosen; it starts as the one passed in and is replaced on each tap.
     */
    private AreaBean city;
    private List<AreaBean> areas;
    private AreaSelectListener listener;
    private DeliveryAddressView addressView;

    /**
     * Only the two areas go into the arguments. The listener and address view must be set through
     * their setters before the view is created, because initData reads the address view's cache.
     */
    public static CityAreaFragment newInstance(AreaBean entity, AreaBean oldCity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        bundle.putParcelable("city", oldCity);
        CityAreaFragment fragment = new CityAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.entity = getArguments().getParcelable("entity");
        this.city = getArguments().getParcelable("city");
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tipsView.setOnLoadFailureListener(this);
        // The layout manager is set first because refreshAdapter can attach an adapter right away
        // when the cache already has cities.
        loadCities();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area;
    }

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    public void onRetry() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        loadCities();
    }

    private void loadCities() {
        areas = addressView.getCityList(entity.id);
        if (areas == null || areas.size() <= 0) {
            subscription = ApiClient.getInstance().getCitiesByProvince(entity.id)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Runs at subscription time, so the loading state shows before the
                            // request goes out.
                            tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // Each emission is cast to Response and passed to onResponse; an item
                            // of any other type would throw ClassCastException.
                            onResponse((Response) o);
                        }

                        public void onResponse(Response<List<AreaBean>> response) {
                            super.onNext(response);
                            tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
                            areas = response.data;
                            // Caching under the province id lets a later page for the same
                            // province skip the request.
                            addressView.setCityList(entity.id, areas);
                            refreshAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
                        }
                    });
        } else {
            refreshAdapter();
        }
    }

    @Override
    public void onItemClick(View v, int position, AreaBean item) {
        // The adapter keeps the chosen area it was built with, so a new one is built to move the
        // mark to the tapped city before the listener is told.
        this.city = item;
        createAdapter();
        listener.onAreaConfirmed(item);
    }

    private void refreshAdapter() {
        // The first load creates the adapter with the current city marked. Later loads put the new
        // list into the existing adapter and keep its old mark.
        if (adapter == null) {
            createAdapter();
        } else {
            adapter.setItems(areas);
            adapter.notifyDataSetChanged();
        }
    }

    private void createAdapter() {
        adapter = new AreaAdapter(context, areas, this, city);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setAddressView(DeliveryAddressView addressView) {
        this.addressView = addressView;
    }
}
