/*
 * Shows one order's details and lets the user act on it according to its status. initData passes
 * the order id and type from the intent to OrderDetailPresenter and starts loading. The presenter
 * then calls back the View2 methods, which switch between the loading, data and failure states and
 * report progress for delete, buy again, cancel and confirm receipt. fillOrderData builds the
 * address block and one inflated view per order group, each holding its goods rows. updateButtons
 * decides which action buttons are visible for a given status.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.ChildOrderBean;
import com.quavavan.client.bean.ExpressBean;
import com.quavavan.client.bean.GroupOrderBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.constant.OrderStateUtil;
import com.quavavan.client.mvp.OrderDetailContract2;
import com.quavavan.client.mvp.OrderDetailPresenter;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

import java.util.Locale;

import rx.functions.Action0;

/**
 * 订单详情
 */
public class OrderDetailActivity extends PresenterActivity implements OrderDetailContract2.View2 {

    /**
     * These fields are set by OrderDetailActivity$$ViewBinder and set to null on unbind, so they
     * can only be used between those two calls.
     */
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMobile)
    TextView tvMobile;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvOrderNumb)
    TextView tvOrderNumb;
    @Bind(R.id.goodsContainer)
    LinearLayout goodsContainer;
    @Bind(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @Bind(R.id.btnDelete)
    TextView btnDelete;
    @Bind(R.id.btnPay)
    TextView btnPay;
    @Bind(R.id.btnService)
    View btnService;
    @Bind(R.id.btnBuy)
    TextView btnBuy;
    @Bind(R.id.btnCancel)
    TextView btnCancel;
    @Bind(R.id.bottomOperateLayout)
    View bottomOperateLayout;
    @Bind(R.id.btnConfimReceive)
    TextView btnConfimReceive;
    @Bind(R.id.tvCreateTime)
    TextView tvCreateTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        // appContext and this view go to the presenter, which reports back through the View2
        // callbacks below.
        return new OrderDetailPresenter(appContext, this);
    }

    @Override
    public void initData() {
        super.initData();
        // The order number and type must reach the presenter before onLoad is called at the end of
        // this method.
        setupToolbar(toolbar, getString(R.string.order_info));
        ((OrderDetailPresenter) getPresenter()).setOrderNo(getIntent().getStringExtra("id"));
        ((OrderDetailPresenter) getPresenter()).setType(getIntent().getIntExtra("type", 1));
        // btnService is registered here, and updateButtons never hides it, so it stays clickable
        // in every order state.
        setClickListeners(btnBuy, btnPay, btnDelete, btnService, btnCancel, btnConfimReceive);
        ((OrderDetailPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        // Each case maps a button id to one presenter call or screen. Delete goes through a
        // confirmation dialog first, while cancel and confirm receipt call the presenter straight
        // away.
        switch (v.getId()) {
            case R.id.btnBuy://再次购买
                ((OrderDetailPresenter) getPresenter()).buyAgain();
                break;
            case R.id.btnPay://支付
                PayActivity.start(this, ((OrderDetailPresenter) getPresenter()).getOrder());
                break;
            case R.id.btnDelete://删除
                showDeleteConfirm();
                break;
            case R.id.btnService://客服
                callCustomerService();
                break;
            case R.id.btnCancel://取消订单
                ((OrderDetailPresenter) getPresenter()).applyRefund();
                break;
            case R.id.btnConfimReceive://确认收货
                ((OrderDetailPresenter) getPresenter()).confirmReceipt();
                break;
            default:
                break;
        }
    }

    /**
     * Called when a failed load is retried; it reloads through loadOrder, not onLoad.
     */
    @Override
    public void onRetry() {
        ((OrderDetailPresenter) getPresenter()).loadOrder();
    }

    @Override
    public void showLoadingState() {
        // The order content and the action bar are both hidden, so no button from an earlier state
        // can be tapped while the order loads.
        dataView.setVisibility(View.GONE);
        bottomOperateLayout.setVisibility(View.GONE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    public void showData(OrderBean order) {
        bottomOperateLayout.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.VISIBLE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        fillOrderData(order);
    }

    @Override
    public void showNetworkError(Throwable e) {
        // Only the tips view changes here; dataView and the button bar stay as showLoadingState
        // left them.
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    /**
     * This is reached through showDeleteConfirm and the presenter's cancelOrder, even though the
     * method name speaks of cancelling.
     */
    @Override
    public void showCancelling() {
        /*删除订单*/
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void onCancelled() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.delete_order_success));
        // After a successful delete, the screen closes right after the success message is posted.
        finish();
    }

    @Override
    public void showError(Throwable e) {
        // The message always reports a failed delete, whatever the error; e is not shown.
        updateProgress(ProgressHub.State.LOAD_FAIL, getString(R.string.delete_order_fail));
    }

    @Override
    public void showSubmitProgress() {
        /*再次购买*/
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.add_goods_to_cart));
    }

    @Override
    public void onBoughtAgain() {
        hideProgress();
        navigateTo(this, CartActivity.class);
    }

    @Override
    public void showBuyAgainError(Throwable e) {
        hideProgress();
        // The exception message is the one format argument for the add_to_cart_fail string.
        showToast(String.format(Locale.CHINA, getString(R.string.add_to_cart_fail), e.getMessage()));
    }

    /**
     * This is reached from btnCancel through the presenter's applyRefund, so cancelling an order
     * runs as a refund request.
     */
    @Override
    public void showRefunding() {
        /*取消订单*/
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.cancel_order_going));
    }

    @Override
    public void onRefunded() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.cancel_order_success));
        // Nothing is reloaded; the buttons are set as for state -1, showing delete and buy again,
        // and the rest of the screen keeps the old data.
        updateButtons(-1);
    }

    @Override
    public void showRefundError(Throwable e) {
        // Unlike the delete failure, this shows the exception's own message.
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    /**
     * The status value is ignored, and the whole order is fetched again.
     */
    @Override
    public void showStatus(int status) {
        ((OrderDetailPresenter) getPresenter()).loadOrder();//重新加载
    }

    @Override
    public void showReceiving() {
        showProgress(ProgressHub.State.LOAD_GOING, "确认收货中");
    }

    @Override
    public void onReceived() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, "确认收货成功");
        // As in onRefunded, nothing is reloaded; the buttons are set as for state 3, showing buy
        // again and delete.
        updateButtons(3);
    }

    @Override
    public void showReceiveError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    private void showDeleteConfirm() {
        // The listener given here dismisses the dialog first, then asks the presenter to delete
        // the order through cancelOrder.
        DialogUtils.createConfirmDialog(this, "注意", "确定删除此订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((OrderDetailPresenter) getPresenter()).cancelOrder();
            }
        }).show();
    }

    /**
     * Buttons always follow orderstatus. The rest of the screen is filled only when commodity is
     * non-null, and then order.address must be non-null too. The group views replace those
     * already in goodsContainer.
     */
    private void fillOrderData(OrderBean order) {
        // Buttons are set first, so even an order without commodity still gets the right actions.
        updateButtons(order.orderstatus);
        if (order.commodity != null) {
            /*填充订单内容*/
            tvName.setText(order.address.name);
            tvMobile.setText(StringUtils.formatMobile(order.address.mobile));
            tvAddress.setText(order.address.address);
            tvOrderNumb.setText(order.ordernumber);
            // totalprice is printed with two decimals after the yuan sign; for example, 12.5 shows
            // as ￥12.50.
            tvTotalAmount.setText(String.format(Locale.CHINA, "￥%.2f", order.totalprice));
            tvCreateTime.setText(order.createdate);

            // Clearing the container first stops repeated loads, such as a retry or showStatus,
            // from stacking duplicate groups.
            goodsContainer.removeAllViews();
            for (final GroupOrderBean group : order.commodity) {
                View groupView = LayoutInflater.from(this).inflate(R.layout.layout_order_goods_group_item, goodsContainer, false);
                LinearLayout container = (LinearLayout) ButterKnife.findById(groupView, R.id.container);
                View tvLogistics = ButterKnife.findById(groupView, R.id.tvLogistics);

                TextView tvState = (TextView) ButterKnife.findById(groupView, R.id.tvState);
                //没有快递单号时显示状态，否则显示物流
                if (StringUtils.isEmpty(group.expressno)) {
                    tvState.setText(OrderStateUtil.getOrderStateText(appContext, group.status));
                    tvState.setVisibility(View.VISIBLE);
                    tvLogistics.setVisibility(View.GONE);
                } else {
                    tvState.setText("");
                    tvState.setVisibility(View.GONE);
                    tvLogistics.setVisibility(View.VISIBLE);
                }

                // The express query uses the first child's suborderid, so every group needs at
                // least one entry in commoditygroup or get(0) throws. orderType is fixed at 0.
                final ExpressBean express = new ExpressBean();
                express.orderType = 0;
                express.orderid = group.commoditygroup.get(0).suborderid;
                express.expressname = group.expressname;
                express.expressno = group.expressno;
                // express is final and created on each pass of the loop, so each group's logistics
                // link opens that group's own data.
                RxViewUtils.setThrottledClickListener(tvLogistics, new Action0() {
                    @Override
                    public void call() {
                        LogisticsActivity.start(OrderDetailActivity.this, express);
                    }
                });

                for (final ChildOrderBean child : group.commoditygroup) {
                    View goodsView = LayoutInflater.from(this).inflate(R.layout.layout_order_goods_item, goodsContainer, false);
                    ImageView ivPic = (ImageView) ButterKnife.findById(goodsView, R.id.ivPic);
                    // This local tvName shadows the field of the same name; inside the loop it
                    // means the goods row, not the recipient name.
                    TextView tvName = (TextView) ButterKnife.findById(goodsView, R.id.tvName);
                    TextView tvDesc = (TextView) ButterKnife.findById(goodsView, R.id.tvDesc);
                    View goodsLayout = ButterKnife.findById(goodsView, R.id.goodsLayout);

                    tvName.setText(child.commodityname);
                    // Count and amount are shown in colour via Html.fromHtml. For example,
                    // commoditycount 2 with getAmount() 39.8 reads 共2件商品 合计: ￥39.80.
                    tvDesc.setText(Html.fromHtml(String.format(Locale.CHINA, "共<font color='#c7a163'>%d</font>件商品 合计: <font color='#c7a163'>￥%.2f</font>", child.commoditycount, child.getAmount())));

                    // The image is scaled to AppContext.size75dp on both sides with centre crop.
                    ImageUtils.displayScaled(this, ivPic, child.commoditypicture, AppContext.size75dp, AppContext.size75dp,
                            ImageUtils.ScaleTyle.CENTER_CROP);

                    RxViewUtils.setThrottledClickListener(goodsLayout, new Action0() {
                        @Override
                        public void call() {
                            GoodsDetailActivity.startWithId(OrderDetailActivity.this, child.commodityid);
                        }
                    });

                    // Goods rows go into the group's own container, and the group joins
                    // goodsContainer only after all its rows are added.
                    container.addView(goodsView);
                }
                goodsContainer.addView(groupView);
            }
        }
    }

    /**
     * Known states are -1, 0, 2, 3 and 4. Any other value leaves all five buttons hidden. btnService
     * is never changed here.
     */
    private void updateButtons(int state) {
        // Hiding every button first means a change of state never leaves a button from the
        // previous state visible.
        hideAllButtons();
        switch (state) {
            case -1://已取消
                btnDelete.setVisibility(View.VISIBLE);//删除订单
                btnBuy.setVisibility(View.VISIBLE);//继续购买
                break;
            case 0://等待付款
                btnPay.setVisibility(View.VISIBLE);//付款
                btnCancel.setVisibility(View.VISIBLE);//取消订单
                break;
            case 2://已发货
                btnConfimReceive.setVisibility(View.VISIBLE);//确认收货
                break;
            // State 3 falls through to 4, so both show buy again and delete.
            case 3://已收货
            case 4:
                btnBuy.setVisibility(View.VISIBLE);//继续购买
                btnDelete.setVisibility(View.VISIBLE);//删除
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏所有操作按钮
     */
    private void hideAllButtons() {
        btnBuy.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        btnConfimReceive.setVisibility(View.GONE);
    }

    public static void start(Context context, String id) {
        // Sets the type to 1, the same default initData uses when the "type" extra is absent.
        start(context, id, 1);
    }

    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        // These "id" and "type" keys must match the ones initData reads.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
