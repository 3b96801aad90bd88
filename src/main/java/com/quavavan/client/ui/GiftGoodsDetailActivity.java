/*
 * Shows one goods item in the gift flow and lets the user add it to the gift list. initData passes
 * the intent "id" to a GoodsDetailPresenter and calls onLoad. The presenter reports back through
 * the View2 callbacks, and bindGoods fills two fragment frames and sets the add button from the
 * stock count. Pressing add posts a GoodsEvent carrying the presenter's goods. It then finishes
 * every SelectGiftGoodsActivity in AppContext.activityStack, and finally this activity.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.GoodsEvent;
import com.quavavan.client.mvp.GoodsDetailContract;
import com.quavavan.client.mvp.GoodsDetailPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

public class GiftGoodsDetailActivity extends PresenterActivity implements GoodsDetailContract.View2{

    @Bind(R.id.btnAdd)TextView btnAdd;

    public static void start(Context context, String id) {
        // Only the goods id travels in the intent; the presenter loads everything else.
        Intent intent = new Intent(context, GiftGoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_goods_detail;
    }

    protected GoodsDetailPresenter newPresenter() {
        return  new GoodsDetailPresenter(appContext, this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupToolbarRes(toolbar, R.string.goods_detail);
        ((GoodsDetailPresenter)getPresenter()).setGoodsId(getIntent().getStringExtra("id"));
        setClickListeners(new View[]{btnAdd});
        ((GoodsDetailPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.btnAdd:
                // The event is posted before any activity closes, so listeners receive the chosen
                // goods. Finishing the selection screens as well means the user returns past them
                // in one step.
                EventBusHolder.getBus().post(new GoodsEvent(((GoodsDetailPresenter) getPresenter()).getGoods()));
                for (Activity activity : AppContext.activityStack) {
                    if (activity instanceof SelectGiftGoodsActivity) {
                        activity.finish();
                    }
                }
                finish();
                break;
        }
    }

    @Override
    public void showData(GoodsBean data) {
        // Unlike showGoods, this path leaves any progress overlay in place.
        showGoods2((GoodsBean) data);
    }

    /**
     * Reloads the goods each time a retry is asked for.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        ((GoodsDetailPresenter) getPresenter()).onLoad();
    }

    @Override
    public void showLoadingState() {
        // Only the tips view changes here. showRefreshing also hides the content and opens a
        // progress overlay.
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    public void showGoods2(GoodsBean goods) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        bindGoods(goods);
    }

    @Override
    public void showNetworkError(Throwable exp) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void showRefreshing() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        dataView.setVisibility(View.GONE);
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void showGoods(GoodsBean goods) {
        // Closes the overlay that showRefreshing opened before showing the goods.
        hideProgress();
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        bindGoods(goods);
    }
    @Override
    public void showError(Throwable exp) {
        // The overlay is hidden on failure too, so it never stays stuck after a refresh error.
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
        hideProgress();
    }

    /**
     * Each call replaces both fragments in frame1 and frame2 in one transaction.
     */
    private void bindGoods(GoodsBean goods) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame1, GiftGoodsProfileFragment.newInstance(goods)).replace(R.id.frame2, GoodsDetailFragment.newInstance(goods)).commit();
        // Any count below 1, including 0 or a negative value, marks the item out of stock and
        // disables the button. For example, a count of 3 shows "加入礼单" with the button enabled.
        if (goods.count < 1) {
            btnAdd.setText("无货");
            btnAdd.setEnabled(false);
        } else {
            btnAdd.setText("加入礼单");
            btnAdd.setEnabled(true);
        }
    }

}
