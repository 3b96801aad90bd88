/*
 * Shows one package order loaded by PackageOrderPresenter and offers pay, cancel, change address,
 * change delivery day or buy again, depending on the order status. initData gives the presenter
 * the order id from the launching intent and starts the load, and the presenter answers through
 * the View2 callbacks. showData rebuilds the screen through bindOrder, which fills the address,
 * order number, status buttons and one goods section for the package and for each sub-order.
 * Button taps go to onViewClicked, which calls the presenter or opens other screens, and the
 * address and delivery-day updates report back through their own progress callbacks.
 * selectedAddress carries the address picked in onActivityResult until onExpressSubmitted writes
 * it into the presenter's order.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.ExpressBean;
import com.quavavan.client.bean.OrderScheduleBean;
import com.quavavan.client.bean.PackageOrderBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.PackageOrderContract;
import com.quavavan.client.mvp.PackageOrderPresenter;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

import java.util.List;
import java.util.Locale;

import rx.functions.Action0;

/**
 * Every presenter call casts getPresenter() to PackageOrderPresenter, which holds because
 * createPresenter returns createDetailPresenter's result; an override of createDetailPresenter
 * must keep that type.
 */
public class PackageOrderDetailActivity extends PresenterActivity
        implements PackageOrderContract.View2 {

    /**
     * These fields are filled by the generated ViewBinder when the layout is bound and set back to
     * null on unbind.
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
    @Bind(R.id.btnPay)
    TextView btnPay;
    @Bind(R.id.btnCancel)
    View btnCancel;
    @Bind(R.id.btnBuy)
    TextView btnBuy;
    @Bind(R.id.btnChangeAddress)
    TextView btnChangeAddress;
    @Bind(R.id.btnChangeTime)
    View btnChangeTime;
    @Bind(R.id.tvState)
    TextView tvState;
    @Bind(R.id.bottomOperateLayout)
    View bottomOperateLayout;

    /**
     * Set only in onActivityResult for an accepted address and read back in onExpressSubmitted; it
     * is null until then.
     */
    private DeliveryAddress selectedAddress;
    /**
     * Labels for days 1 to 28, one per item in the delivery-day dialog; item index i stands for
     * day i + 1.
     */
    private final CharSequence[] dayItems = {"1号","2号","3号","4号","5号","6号","7号","8号","9号","10号","11号","12号","13号","14号",
            "15号","16号","17号","18号","19号","20号","21号","22号","23号","24号","25号","26号","27号","28号"};
    /**
     * One-based day kept across dialog openings, so the dialog reopens on the last tapped item;
     * day 1 preselects index 0.
     */
    private int deliveryDay = 1;

    @Override
    protected LifecycleCallbacks createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled and requestCode is not checked, so any successful child result
        // is read as an address under the "entity" extra.
        if (resultCode == RESULT_OK) {
            DeliveryAddress address = data.getParcelableExtra("entity");
            // A city listed in AppContext.regionCodes is stored and sent to the presenter by id;
            // any other city only shows a toast, leaving selectedAddress and the order unchanged.
            if (AppContext.regionCodes.contains(address.city)) {
                selectedAddress = address;
                // The address field is overwritten with getAddressDetail() because bindAddress
                // shows address.address once the update succeeds.
                selectedAddress.address = selectedAddress.getAddressDetail();
                ((PackageOrderPresenter) getPresenter()).updateAddress(selectedAddress.id);
            } else {
                showToast("抱歉，套餐订购仅支持深圳配送");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_order_detail;
    }

    /**
     * Hook used by createPresenter, so a subclass can supply its own PackageOrderPresenter.
     */
    protected PackageOrderPresenter createDetailPresenter() {
        return new PackageOrderPresenter(appContext, this);
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, "套餐详情");
        ((PackageOrderPresenter) getPresenter()).setPackageId(getIntent().getStringExtra("id"));
        // Taps on these five buttons reach onViewClicked; which of them are visible is decided by
        // updateButtons.
        setClickListeners(new View[]{btnBuy, btnPay, btnChangeAddress, btnCancel, btnChangeTime});
        ((PackageOrderPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuy:
                goToVipTab();
                break;
            case R.id.btnCancel:
                ((PackageOrderPresenter) getPresenter()).applyRefund();
                break;
            case R.id.btnChangeAddress:
                // Opens the address picker with nothing preselected; the chosen address comes back
                // through onActivityResult.
                SelectDeliveryAddressActivity.start((Activity) this, (DeliveryAddress) null);
                break;
            case R.id.btnChangeTime:
                showDeliveryDatePicker();
                break;
            case R.id.btnPay:
                // Pays for the order object the presenter currently holds, which includes any
                // address written by onExpressSubmitted.
                PayActivity.start(this, ((PackageOrderPresenter) getPresenter()).getPackageOrder(), 3);
                break;
        }
    }

    /**
     * With SINGLE_TOP and CLEAR_TOP, an existing MainActivity lower in the task is brought
     * forward, the activities above it are finished, and it receives this intent with the custom
     * action.
     */
    private void goToVipTab() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("android.action.change_tab_2_vip");
        startActivity(intent);
    }

    /**
     * deliveryDay changes on every item tap, before either button is pressed. Only the positive
     * button sends it through updateShipping, and the negative button just dismisses. For example,
     * tapping the fifth item gives which = 4, so deliveryDay becomes 5 and confirming calls
     * updateShipping(5).
     */
    private void showDeliveryDatePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(dayItems, deliveryDay - 1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deliveryDay = which + 1;
            }
        })
                .setTitle("选择配送日期")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ((PackageOrderPresenter) getPresenter()).updateShipping(deliveryDay);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * A retry starts the order fetch, and its result comes back through
     * showData.
     */
    @Override
    public void onRetry() {
        ((PackageOrderPresenter) getPresenter()).loadOrder();
    }

    /**
     * The data area and the bottom buttons stay hidden until showData makes them visible
     * again.
     */
    @Override
    public void showLoadingState() {
        dataView.setVisibility(View.GONE);
        bottomOperateLayout.setVisibility(View.GONE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    /**
     * The views are made visible before bindOrder fills them. bottomOperateLayout is shown even
     * though updateButtons may then hide every button inside it.
     */
    public void showData(PackageOrderBean result) {
        bottomOperateLayout.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.VISIBLE);
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        bindOrder(result);
    }

    @Override
    public void showNetworkError(Throwable ex) {
        // Only the tips state changes; the data area keeps whatever visibility showLoadingState
        // gave it.
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void showRefunding() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.cancel_order_going));
    }

    @Override
    public void onRefunded() {
        // Finishes the progress that showRefunding opened. -1 matches no case in updateButtons, so
        // every action button is hidden and tvState keeps its previous text.
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.cancel_order_success));
        updateButtons(-1);
    }

    @Override
    public void showError(Throwable error) {
        // Turns the open progress into a failure that shows the throwable's message.
        updateProgress(ProgressHub.State.LOAD_FAIL, error.getMessage());
    }

    @Override
    public void showStatus(int status) {
        ((PackageOrderPresenter) getPresenter()).loadOrder();
    }

    @Override
    public void showSubmitProgress() {
        showProgress(ProgressHub.State.LOAD_GOING, "正在更新收货地址");
    }

    @Override
    public void onExpressSubmitted() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, "收货地址更新成功");
        ((PackageOrderPresenter) getPresenter()).getPackageOrder().address = selectedAddress;
        bindAddress(selectedAddress);
    }

    @Override
    public void showSubmitError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showShipping() {
        showProgress(ProgressHub.State.LOAD_GOING, "正在更新配送时间");
    }

    @Override
    public void onShippingUpdated() {
        // Only the progress changes here; deliveryDay already holds the new day, and no view
        // displays it.
        updateProgress(ProgressHub.State.LOAD_SUCCESS, "配送时间更新成功");
    }

    @Override
    public void showShippingError(Throwable error) {
        updateProgress(ProgressHub.State.LOAD_FAIL, error.getMessage());
    }

    /**
     * The main package is added first, then the sub-orders in list order. Sections are appended to
     * goodsContainer after the sections of any earlier bind are removed.
     */
    private void bindOrder(PackageOrderBean result) {
        // Clearing first keeps a reload through onRetry or showStatus from stacking a second copy
        // of every section.
        goodsContainer.removeAllViews();
        bindAddress(result.address);
        tvOrderNumb.setText(result.ordernumber);
        updateButtons(result.orderstatus);
        addGoodsSection(result, true);
        // size() is called on suborder, so the list must be non-null, though it may be empty; each
        // sub-order gets the same section layout with isMainPackage false.
        int size = result.suborder.size();
        for (int i = 0; i < size; i++) {
            PackageOrderBean bean = result.suborder.get(i);
            addGoodsSection(bean, false);
        }
    }

    /**
     * Used both for the loaded order's address and for a newly confirmed one; the mobile number is
     * shown through StringUtils.formatMobile.
     */
    private void bindAddress(DeliveryAddress address) {
        tvName.setText(address.name);
        tvMobile.setText(StringUtils.formatMobile(address.mobile));
        tvAddress.setText(address.address);
    }

    /**
     * A package or sub-order whose commodity list is null or empty adds nothing, not even its
     * delivery schedule. Otherwise one section is inflated and filled, its goods rows are added,
     * and only then is it appended to goodsContainer.
     */
    private void addGoodsSection(final PackageOrderBean result, boolean isMainPackage) {
        if (!CollectionUtils.isEmpty(result.commodity)) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_package_order_class, goodsContainer, false);
            final LinearLayout container = ButterKnife.findById(view, R.id.goodsContainer);
            TextView tvOrderName = ButterKnife.findById(view, R.id.tvOrderName);
            TextView tvTotalAmount = ButterKnife.findById(view, R.id.tvTotalAmount);
            TextView tvDeliverDesc = ButterKnife.findById(view, R.id.tvDeliverDesc);
            TextView tvCreateTime = ButterKnife.findById(view, R.id.tvCreateTime);
            View logisticsDescView = ButterKnife.findById(view, R.id.logisticsDescView);
            final ImageView ivState = ButterKnife.findById(view, R.id.ivState);
            final LinearLayout logisticsLayout = ButterKnife.findById(view, R.id.logisticsLayout);
            // ivState's selected flag and logisticsLayout's visibility are flipped together on
            // each tap of logisticsDescView, so they stay paired, starting from unselected.
            ivState.setSelected(false);
            tvCreateTime.setText(result.createdate);
            tvTotalAmount.setText(StringUtils.formatPrice("", result.totalprice));
            // The month figure is the number of deliverplan entries, so a package with 12
            // scheduled deliveries shows 12. deliverplan must be non-null here because size() is
            // called on it.
            tvOrderName.setText(String.format(Locale.CHINA, "%s%d个月",
                    isMainPackage ? "家庭套餐：" : "新增商品：",
                    result.deliverplan.size()));
            addDeliverySchedule(result.deliverplan, logisticsLayout, tvDeliverDesc);
            Action0 onClickAction = new Action0() {
                @Override
                public void call() {
                    ivState.setSelected(!ivState.isSelected());
                    logisticsLayout.setVisibility(logisticsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            };
            RxViewUtils.setThrottledClickListener(logisticsDescView, onClickAction);
            int count = result.commodity.size();
            // max is the last index, and that row hides its divider: with 3 goods, rows 0 and 1
            // keep the divider and row 2 drops it.
            int max = count - 1;
            for (int i = 0; i < count; i++) {
                ChildOrderBean bean = result.commodity.get(i);
                // Inflating against the container with attachToRoot false gives the row the
                // container's layout params, and addView then attaches it once.
                View itemView = LayoutInflater.from(this).inflate(R.layout.layout_package_order_goods, container, false);
                final TextView tvGoodsName = ButterKnife.findById(itemView, R.id.tvGoodsName);
                final TextView tvCount = ButterKnife.findById(itemView, R.id.tvCount);
                final TextView tvPrice = ButterKnife.findById(itemView, R.id.tvPrice);
                final ImageView ivPic = ButterKnife.findById(itemView, R.id.ivPic);
                View divider = ButterKnife.findById(itemView, R.id.divide);
                divider.setVisibility(i == max ? View.GONE : View.VISIBLE);
                tvGoodsName.setText(bean.commodityname);
                tvCount.setText(bean.commoditycount + "件/月");
                tvPrice.setText(StringUtils.formatPrice(bean.commodityprice));
                // The picture is requested at AppContext.size90dp on both sides with CENTER_CROP
                // scaling.
                ImageUtils.displayScaled(this, ivPic, bean.commoditypicture, AppContext.size90dp, AppContext.size90dp, ImageUtils.ScaleTyle.CENTER_CROP);
                container.addView(itemView);
            }
            goodsContainer.addView(view);
        }
    }

    /**
     * Fills the collapsible logisticsLayout with a header row and one numbered row per delivery,
     * then writes the delivered and remaining counts into deliverDesc. A null or empty plan adds
     * nothing and leaves deliverDesc as inflated.
     */
    private void addDeliverySchedule(List<OrderScheduleBean> deliverplan, LinearLayout container, TextView deliverDesc) {
        if (!CollectionUtils.isEmpty(deliverplan)) {
            container.addView(LayoutInflater.from(this).inflate(R.layout.layout_schedule_progress_item_header, container, false));
            int size = deliverplan.size();
            int delivered = 0;
            int notDelivered = 0;
            for (int i = 0; i < size; i++) {
                OrderScheduleBean bean = deliverplan.get(i);
                View itemView = LayoutInflater.from(this).inflate(R.layout.layout_schedule_progress_item, container, false);
                TextView tvNumb = ButterKnife.findById(itemView, R.id.tvNumb);
                TextView tvStartDate = ButterKnife.findById(itemView, R.id.tvStartDate);
                TextView tvEndDate = ButterKnife.findById(itemView, R.id.tvEndDate);
                TextView tvState = ButterKnife.findById(itemView, R.id.tvState);
                ImageView ivOrderTag = ButterKnife.findById(itemView, R.id.ivOrderTag);
                tvNumb.setText(i + 1 + "");
                tvStartDate.setText(bean.scheduledate);
                // Status 1 counts as remaining, 3 as delivered, and 2 as neither, so statuses 3,
                // 3, 2, 1, 1 give a summary of 2 done and 2 remaining. Any other status leaves the
                // row's texts and colors as inflated.
                switch (bean.status) {
                    case 1:
                        tvState.setText("待配送");
                        tvEndDate.setText("————");
                        ++notDelivered;
                        tvNumb.setTextColor(getResources().getColor(R.color.txt_333));
                        tvStartDate.setTextColor(getResources().getColor(R.color.txt_333));
                        tvEndDate.setTextColor(getResources().getColor(R.color.txt_333));
                        tvState.setTextColor(getResources().getColor(R.color.txt_333));
                        ivOrderTag.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvState.setText("配送中");
                        tvEndDate.setText(bean.deliverydate);
                        tvNumb.setTextColor(getResources().getColor(R.color.tips_color));
                        tvStartDate.setTextColor(getResources().getColor(R.color.tips_color));
                        tvEndDate.setTextColor(getResources().getColor(R.color.tips_color));
                        tvState.setTextColor(getResources().getColor(R.color.tips_color));
                        ivOrderTag.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvState.setText("已送达");
                        tvEndDate.setText(bean.deliverydate);
                        ++delivered;
                        tvNumb.setTextColor(getResources().getColor(R.color.txt_999));
                        tvStartDate.setTextColor(getResources().getColor(R.color.txt_999));
                        tvEndDate.setTextColor(getResources().getColor(R.color.txt_999));
                        tvState.setTextColor(getResources().getColor(R.color.txt_999));
                        ivOrderTag.setVisibility(View.VISIBLE);
                        break;
                }
                // Each row gets its own ExpressBean, so its click handler opens the logistics of
                // that delivery's sub-order.
                final ExpressBean express = new ExpressBean();
                express.expressname = bean.expressname;
                express.expressno = bean.expressno;
                express.orderType = 3;
                express.orderid = bean.suborderid;
                express.ordenumber = "";
                // Rows at status 1 get no click listener; every other status, including values
                // outside 1 to 3, opens LogisticsActivity.
                if (bean.status != 1) {
                    RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                        @Override
                        public void call() {
                            LogisticsActivity.start(PackageOrderDetailActivity.this, express);
                        }
                    });
                }
                container.addView(itemView);
            }
            // Html.fromHtml renders the font tags, so both counts are drawn in the accent color.
            deliverDesc.setText(Html.fromHtml(String.format(Locale.CHINA,
                    "配送信息: 已完成配送(<font color='#c7a163'>%d</font>)次,剩余(<font color='#c7a163'>%d</font>)次",
                    delivered,
                    notDelivered)));
        }
    }

    /**
     * Hides every button, then shows the set for the status: 0 shows pay and cancel, 1 shows
     * change-address and change-time, and 3 or 4 shows buy again. Any other value, such as 2 or
     * the -1 passed by onRefunded, leaves all buttons hidden and tvState unchanged.
     */
    private void updateButtons(int status) {
        hideAllButtons();
        switch (status) {
            case 0:// 待支付
                btnPay.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                tvState.setText("待付款");
                break;
            case 1:// 进行中
                btnChangeAddress.setVisibility(View.VISIBLE);
                btnChangeTime.setVisibility(View.VISIBLE);
                tvState.setText("进行中");
                break;
            case 3:// 已完成
            case 4:
                btnBuy.setVisibility(View.VISIBLE);
                tvState.setText("已完成");
                break;
        }
    }

    private void hideAllButtons() {
        btnBuy.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnChangeAddress.setVisibility(View.GONE);
        btnChangeTime.setVisibility(View.GONE);
    }

    /**
     * The id extra is the value that initData passes to setPackageId.
     */
    public static void start(Context ctx, String id) {
        Intent intent = new Intent(ctx, PackageOrderDetailActivity.class);
        intent.putExtra("id", id);
        ctx.startActivity(intent);
    }

}
