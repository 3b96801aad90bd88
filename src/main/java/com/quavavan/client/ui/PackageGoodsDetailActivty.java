/*
 * Shows one package good loaded by a GoodsDetailPresenter2, with a quantity stepper and either a
 * buy or an add action. The goods id arrives as the "id" intent extra that start sets. initData
 * hands that id to the presenter and calls onLoad, and the presenter reports back through the
 * View2 callbacks. Those callbacks switch the tips view state and bind the goods into two
 * fragments. Clicks change buy_count on the presenter's goods; the add button posts those goods on
 * the event bus and closes the screen, while buy opens the purchase screen with them.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.GoodsEvent2;
import com.quavavan.client.mvp.GoodsDetailContract2;
import com.quavavan.client.mvp.GoodsDetailPresenter2;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

public class PackageGoodsDetailActivty extends PresenterActivity implements GoodsDetailContract2.View2{
    @Bind(R.id.btnAdd)
    TextView btnAdd;
    @Bind(R.id.btnBuy)
    TextView btnBuy;
    @Bind(R.id.ivReduce)
    View ivReduce;
    @Bind(R.id.ivIncrease)
    View ivIncrease;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.buyLayout)
    View buyLayout;
    @Bind(R.id.addLayout)
    View addLayout;
    /**
     * The presenter comes from showSubmitProgress, so a subclass that overrides that method
     * changes which presenter this screen uses.
     */
    @Override
    protected LifecycleCallbacks createPresenter() {
        return showSubmitProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_goodsdetail;
    }

    protected GoodsDetailPresenter2 showSubmitProgress() {
        return new GoodsDetailPresenter2(appContext,this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbarRes(toolbar,R.string.goods_detail);
        ((GoodsDetailPresenter2)getPresenter()).setGoodsId(getIntent().getStringExtra("id"));
        // Exactly one action row is visible: when isPackageUser() is true buyLayout shows and
        // addLayout is hidden, otherwise the reverse.
        if(isPackageUser()){
            buyLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.GONE);
        }else{
            buyLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);

        }
        // The four clickable views are routed to onViewClicked, which switches on their ids.
        setClickListeners(btnAdd,btnBuy,ivReduce,ivIncrease);
        ((GoodsDetailPresenter2)getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()){
            case R.id.btnAdd:
                EventBusHolder.getBus().post(new GoodsEvent2(((GoodsDetailPresenter2)getPresenter()).getGoods()));
                finish();
                break;
            case R.id.btnBuy:
                BuyPackageGoodsActivity.start(this,((GoodsDetailPresenter2)getPresenter()).getGoods());
                break;
            // Example: at 3 a tap makes it 2 and tvCount shows "2"; at 1 nothing changes.
            case R.id.ivReduce:
                // the count never goes below one
                if(((GoodsDetailPresenter2)getPresenter()).getGoods().buy_count!=1){
                    ((GoodsDetailPresenter2)getPresenter()).getGoods().buy_count--;
                    tvCount.setText(""+((GoodsDetailPresenter2)getPresenter()).getGoods().buy_count);
                }
                break;
            // Increase has no upper bound. The count is joined to an empty string so setText
            // receives text rather than an int, which would be taken as a resource id.
            case R.id.ivIncrease:
                ((GoodsDetailPresenter2)getPresenter()).getGoods().buy_count++;
                tvCount.setText(""+((GoodsDetailPresenter2)getPresenter()).getGoods().buy_count);
                break;
        }
    }

    /**
     * Retry reruns the same load that initData started.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        ((GoodsDetailPresenter2)getPresenter()).onLoad();
    }

    @Override
    public void showLoadingState() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    /**
     * Same steps as showData, except that no progress dialog is hidden.
     */
    public void showGoods4(GoodsBean goods) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        bindFragments(goods);
    }

    /**
     * Only the tips view switches to the failure state; hideProgress is not called here, unlike in
     * showError.
     */
    @Override
    public void showNetworkError(Throwable ex) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void showRefreshing() {
        // The data view is hidden while refreshing. Only showData and showGoods4 make it visible
        // again.
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        dataView.setVisibility(View.GONE);
        showProgressRes(ProgressHub.State.LOAD_GOING ,R.string.please_waitting);
    }

    @Override
    public void showData(GoodsBean goods) {
        hideProgress();
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        bindFragments(goods);
    }

    @Override
    public void showError(Throwable ex) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
        hideProgress();
    }

    /**
     * tvCount is reset to the bound goods' buy_count, so the stepper starts from that value each
     * time data arrives.
     */
    private void bindFragments(GoodsBean goods){
        tvCount.setText(""+goods.buy_count);
        // Fragments are replaced in frame1 and frame2 on every call.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame1, PackageGoodsProfileFragment.newInstance(goods))
                .replace(R.id.frame2, GoodsDetailFragment.newInstance(goods)).commit();
    }

    /**
     * The id is stored under the key "id", the same key initData reads back.
     */
    public static void start(Context context,String id){
        Intent intent = new Intent(context,PackageGoodsDetailActivty.class);
        intent.putExtra("id",id);
        context.startActivity(intent);

    }
}
