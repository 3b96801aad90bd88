/*
 * Shows one goods with its count, VIP price and picture, then asks the presenter for the user's
 * package order and, once it arrives, shows the number of deliveries left and the total. Control
 * runs from initData to loadPackageOrder, which answers through showLoading and then
 * showPackageOrder or showError; onRetry asks again. The goods is stored in the presenter in
 * initData and read back from it when the total is computed. btnNext calls submitOrder, which
 * answers through showSubmitStart and then showSubmitResult or showSubmitError.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.mvp.PackageOrderContract2;
import com.quavavan.client.mvp.PackageOrderPresenter2;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

/**
 * Adds one goods (the "entity" extra, with its buy_count) to the user's running package: the
 * package order is loaded first, then the goods is ordered for each of its remaining deliveries.
 */
public class BuyPackageGoodsActivity extends PresenterActivity<PackageOrderPresenter2> implements
        PackageOrderContract2.PackageOrderView {

    @Bind(R.id.ivPic)
    ImageView ivPic;
    @Bind(R.id.tvGoodsName)
    TextView tvGoodsName;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvTimes)
    TextView tvTimes;
    @Bind(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @Bind(R.id.btnNext)
    TextView btnNext;

    /**
     * The goods travels as a Parcelable under "entity", which initData reads back.
     */
    public static void start(Context context, GoodsBean goods) {
        Intent intent = new Intent(context, BuyPackageGoodsActivity.class);
        intent.putExtra("entity", goods);
        context.startActivity(intent);
    }

    @Override
    protected PackageOrderPresenter2 createPresenter() {
        return new PackageOrderPresenter2(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_package_goods;
    }

    @Override
    public void initData() {
        super.initData();
        // The screen must be opened with this extra, as start does, because goods is used below
        // without a null check.
        GoodsBean goods = getIntent().getParcelableExtra("entity");
        // This must come before loadPackageOrder, since showPackageOrder reads the goods back
        // through getPresenter().getGoods().
        getPresenter().setGoods(goods);
        setupToolbar(toolbar, getString(R.string.title_buy_package_goods));
        setClickListeners(btnNext);

        tvGoodsName.setText(goods.name);
        tvCount.setText(getString(R.string.format_package_goods_count, goods.buy_count));
        tvPrice.setText(StringUtils.formatPrice(goods.vipprice));
        // The picture is loaded at 90dp square and center-cropped to fill the view.
        ImageUtils.displayScaled(this, ivPic, goods.picture, AppContext.size90dp, AppContext.size90dp, ImageUtils.ScaleTyle.CENTER_CROP);

        // This runs last so the static goods views are already filled; the answer arrives through
        // showLoading and then showPackageOrder or showError.
        getPresenter().loadPackageOrder();
    }

    @Override
    protected void onViewClicked(View v) {
        if (v.getId() == R.id.btnNext) {
            getPresenter().submitOrder();
        }
    }

    @Override
    public void onRetry() {
        // This reloads the same way initData does; the goods set earlier stays in the presenter.
        getPresenter().loadPackageOrder();
    }

    @Override
    public void showLoading() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        // dataView is shown again only by showPackageOrder, so after showError it stays hidden
        // behind the failure state.
        dataView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable e) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    /**
     * The total is the VIP amount of the goods times the deliveries left, as the presenter
     * submits it.
     */
    @Override
    public void showPackageOrder(PackageOrderBean packageOrder) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        tvTimes.setText(getString(R.string.format_delivery_times, packageOrder.ongoingTimes));
        // For example, a VIP amount of 12.5 and 4 deliveries left give 50.0, which formatPrice
        // then renders.
        tvTotalAmount.setText(StringUtils.formatPrice(getPresenter().getGoods().getVipAmout() * packageOrder.ongoingTimes));
        btnNext.setEnabled(true);
    }

    @Override
    public void showSubmitStart() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    /**
     * The order is paid as a package order (type 3); this screen closes so that back does not
     * submit it again.
     */
    @Override
    public void showSubmitResult(SubmitOrderBean submitOrder) {
        // The progress is dismissed before this screen hands over to PayActivity and finishes.
        hideProgress();
        PayActivity.start(this, submitOrder, 3);
        finish();
    }

    @Override
    public void showSubmitError(Throwable e) {
        hideProgress();
        // On failure the screen stays open, so the user can tap btnNext again.
        showToast(e.getMessage());
    }
}
