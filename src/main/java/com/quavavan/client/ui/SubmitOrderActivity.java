/*
 * Shows the rows being ordered with their total, lets the user pick or add a delivery address, and
 * submits the order through CheckoutPresenter. In initData the items from the "list" extra are
 * handed to the presenter, the rows and total are built from the presenter's copy, and then onLoad
 * fetches the address, which answers through showLoading and then showDefaultAddress or showError.
 * An address picked by the user comes back through onActivityResult and is both stored in the
 * presenter and shown. btnNext calls submitOrder, which answers through showSubmitLoading and then
 * onOrderSubmitted, showSubmitError, showOutOfStock or hideLoading.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.CartBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.mvp.CheckoutContract;
import com.quavavan.client.mvp.CheckoutPresenter;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单: the cart rows (or one goods bought at once) arrive as the "list" extra.
 */
public class SubmitOrderActivity extends PresenterActivity<CheckoutPresenter> implements
        CheckoutContract.View2 {

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvMobile)
    TextView tvMobile;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.addressLayout)
    View addressLayout;
    @Bind(R.id.emptyAddressLayout)
    View emptyAddressLayout;
    @Bind(R.id.goodsContainer)
    LinearLayout goodsContainer;
    @Bind(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @Bind(R.id.btnNext)
    TextView btnNext;

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
     * type.
     */
    public static void start(Context context, List<CartBean> items) {
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putParcelableArrayListExtra("list", new ArrayList<>(items));
        context.startActivity(intent);
    }

    /**
     * This is the same as start(Context, List).
     */
    public static void startWithItems(Context context, List<CartBean> items) {
        start(context, items);
    }

    /**
     * Buy now: the goods becomes a single row of count 1 that belongs to no cart row.
     */
    public static void start(Context context, GoodsBean goods) {
        CartBean item = new CartBean();
        item.commodity = goods;
        // With a count of 1, the total for a buy-now order is a single unit of the goods.
        item.count = 1;
        List<CartBean> items = new ArrayList<>();
        items.add(item);
        start(context, items);
    }

    /**
     * Request 5 is the address picker, which returns the address under "entity".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the presenter's address and the shown address unchanged.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            DeliveryAddress address = data.getParcelableExtra("entity");
            // The presenter must hold the same address that is shown, because submitOrder sends
            // the presenter's copy.
            getPresenter().setAddress(address);
            showDeliveryAddress(address);
        }
    }

    @Override
    protected CheckoutPresenter createPresenter() {
        return new CheckoutPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initData() {
        super.initData();
        List<CartBean> items = getIntent().getParcelableArrayListExtra("list");
        // This must precede showGoods, which builds the rows from getPresenter().getCartItems().
        getPresenter().setCartItems(items);
        setupToolbar(toolbar, getString(R.string.title_submit_order));
        setClickListeners(btnNext, emptyAddressLayout, addressLayout);
        // The rows are built once here; this method never clears goodsContainer, so calling it
        // again would add duplicates.
        showGoods();
        getPresenter().onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.addressLayout:
                // Request code 5 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, SelectDeliveryAddressActivity.class), 5);
                break;
            case R.id.btnNext:
                getPresenter().submitOrder();
                break;
            case R.id.emptyAddressLayout:
                // The new address comes back through the DeliveryAddressEvent the presenter
                // listens to.
                navigateTo(this, AddDeliveryAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The progress stays up until showDefaultAddress, showError or hideLoading dismisses it.
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    /**
     * Called when there is no address to submit to.
     */
    @Override
    public void hideLoading() {
        hideProgress();
        showToastRes(R.string.delivery_address_should_not_nul);
    }

    @Override
    public void showDefaultAddress(DeliveryAddress address) {
        hideProgress();
        showDeliveryAddress(address);
    }

    @Override
    public void showAddress(DeliveryAddress address) {
        // Unlike showDefaultAddress, this leaves any progress as it is.
        showDeliveryAddress(address);
    }

    @Override
    public void showError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }

    /**
     * Goods that ship only to Shenzhen, while the address is elsewhere.
     */
    @Override
    public void showOutOfStock(List<GoodsBean> goodsList) {
        // Each name is followed by a newline, so goods A and B give "A\nB\n" inside the formatted
        // tip.
        StringBuilder names = new StringBuilder();
        for (GoodsBean goods : goodsList) {
            names.append(goods.name).append('\n');
        }
        AppCompatDialog dialog = new AlertDialog.Builder(this).setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle(R.string.tips)
                .setMessage(getString(R.string.tips_goods_only_deliver_shenzhen, names))
                .create();
        // A tap outside does not close the dialog; the positive button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showSubmitLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    /**
     * The order goes on to PayActivity, and this screen closes so that back does not submit it
     * again.
     */
    @Override
    public void onOrderSubmitted() {
        hideProgress();
        // The order comes from the presenter, which keeps what submitOrder produced.
        PayActivity.start(this, getPresenter().getOrder());
        finish();
    }

    @Override
    public void showSubmitError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }

    private void showGoods() {
        // VIP status is read once, and every row shows vipprice or price to match it.
        boolean vip = isVip();
        for (CartBean item : getPresenter().getCartItems()) {
            // The row is inflated with the container as parent only for its layout params; addView
            // attaches it below.
            View goodsItemView = LayoutInflater.from(this).inflate(R.layout.layout_submit_package_goods, goodsContainer, false);
            ImageView ivPic = (ImageView) ButterKnife.findById(goodsItemView, R.id.ivPic);
            TextView tvGoodsName = (TextView) ButterKnife.findById(goodsItemView, R.id.tvGoodsName);
            TextView tvCount = (TextView) ButterKnife.findById(goodsItemView, R.id.tvCount);
            TextView tvPrice = (TextView) ButterKnife.findById(goodsItemView, R.id.tvPrice);

            tvGoodsName.setText(item.commodity.name);
            tvCount.setText(getString(R.string.format_goods_count, item.count));
            tvPrice.setText(StringUtils.formatPrice(vip ? item.commodity.vipprice : item.commodity.price));
            ImageUtils.displayScaled(this, ivPic, item.commodity.picture, AppContext.size90dp, AppContext.size90dp, ImageUtils.ScaleTyle.CENTER_CROP);

            goodsContainer.addView(goodsItemView);
        }
        // The total and the button label come from the presenter rather than being summed from
        // these rows.
        tvTotalAmount.setText(getPresenter().formatTotal());
        btnNext.setText(getPresenter().getConfirmLabel());
    }

    /**
     * A null address shows the add-address prompt instead of the address block.
     */
    private void showDeliveryAddress(DeliveryAddress address) {
        // Both blocks are always set, so exactly one of the two is visible afterwards.
        if (null == address) {
            emptyAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            emptyAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);

            tvName.setText(address.name);
            tvMobile.setText(address.mobile);
            tvAddress.setText(address.getAddressDetail());
        }
    }
}
