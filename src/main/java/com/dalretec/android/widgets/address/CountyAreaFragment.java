/*
 * Shows the counties of one city and lets the user pick one. It reads the list from the address
 * view's cache, keyed by the province and city ids. It requests the list from the server only when
 * that entry is null or empty, and it stores the response back in the cache. Load progress and
 * failure go to the tips view, and its retry runs the same load. A tap rebuilds the adapter with
 * the tapped county marked and hands the county to the listener.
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

public class CountyAreaFragment extends AreaFragment implements BaseAdapter.ItemClickListener<AreaBean>, TipsView.RetryListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.tipsView)
    TipsView tipsView;

    private AreaAdapter adapter;
    private AreaBean province;
    private AreaBean city;
    /**
     * The county shown as chosen; it starts as the one passed in and is replaced on each tap.
     */
    private AreaBean area;
    private List<AreaBean> areas;
    private AreaSelectListener listener;
    private DeliveryAddressView addressView;

    /**
     * The city is stored under the key "entity", the same key the city page uses for its province;
     * onCreate reads it back into city.
     */
    public static CountyAreaFragment newInstance(AreaBean provinceEntity, AreaBean cityEntity, AreaBean area) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("province", provinceEntity);
        bundle.putParcelable("entity", cityEntity);
        bundle.putParcelable("area", area);
        CountyAreaFragment fragment = new CountyAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.province = getArguments().getParcelable("province");
        this.city = getArguments().getParcelable("entity");
        this.area = getArguments().getParcelable("area");
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tipsView.setOnLoadFailureListener(this);
        // The address view must already be set, because loadCounties reads its cache before
        // anything else.
        loadCounties();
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
        loadCounties();
    }

    private void loadCounties() {
        // Both ids are needed because the cache and the request are keyed by the pair of province
        // and city.
        areas = addressView.getCountyList(province.id, city.id);
        if (areas == null || areas.size() <= 0) {
            subscription = ApiClient.getInstance().getAreas(province.id, city.id)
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
                            // Each emission is cast to Response before it reaches onResponse, so
                            // any other item type would throw ClassCastException.
                            onResponse((Response) o);
                        }

                        public void onResponse(Response<List<AreaBean>> response) {
                            super.onNext(response);
                            tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
                            areas = response.data;
                            // Stores the fetched list so a later page for the same province and
                            // city pair reads it from the cache.
                            addressView.setCountyList(province.id, city.id, areas);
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
        this.area = item;
        // A new adapter is needed because the mark is fixed when an adapter is built.
        createAdapter();
        // Reports the tapped county through the listener's onAreaCancelled callback once the new
        // adapter is in place.
        listener.onAreaCancelled(item);
    }

    private void refreshAdapter() {
        // Only the first load builds an adapter. Later loads reuse it with the new list and the
        // mark it was built with.
        if (adapter == null) {
            createAdapter();
        } else {
            adapter.setItems(areas);
            adapter.notifyDataSetChanged();
        }
    }

    private void createAdapter() {
        adapter = new AreaAdapter(context, areas, this, area);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    public void setAddressView(DeliveryAddressView addressView) {
        this.addressView = addressView;
    }
}
