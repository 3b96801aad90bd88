/*
 * Shows the confirmation screen for a package order. The PackageBean passed under the "entity"
 * extra goes to an OrderPresenter, its checked goods are drawn grouped by category, and the
 * address panel switches between a filled and an empty state. The presenter reports back through
 * the AddressContract.View2 callbacks, and an address picked in SelectDeliveryAddressActivity
 * returns through onActivityResult and is given to both the presenter and the panel. Submitting
 * runs through the presenter, and onSaved opens PayActivity with the presenter's order and closes
 * this screen.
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
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.PackageBean;
import com.quavavan.client.bean.PackageGoodsGroupBean;
import com.quavavan.client.mvp.AddressContract;
import com.quavavan.client.mvp.OrderPresenter;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

/**
 * 套餐确认订单
 */
public class SubmitPackageOrderActivity extends PresenterActivity<OrderPresenter> implements
        AddressContract.View2 {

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
    @Bind(R.id.tvDuration)
    TextView tvDuration;
    @Bind(R.id.goodsContainer)
    LinearLayout goodsContainer;
    @Bind(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @Bind(R.id.btnNext)
    TextView btnNext;

    /**
     * The package being confirmed; initData reads it from the launching intent, and showGoods
     * draws from it.
     */
    private PackageBean packageBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled and requestCode is not checked; the only result request
        // started here is the address picker with code 5. A cancelled pick leaves the shown
        // address as it was.
        if (resultCode == RESULT_OK) {
            DeliveryAddress address = data.getParcelableExtra("entity");
            getPresenter().setDeliveryAddress(address);
            showDeliveryAddress(address);
        }
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_package_order;
    }

    @Override
    public void initData() {
        super.initData();

        // Reads the key that start() writes. showGoods dereferences packageBean and its groupList
        // without a null check, so the extra has to be present.
        packageBean = getIntent().getParcelableExtra("entity");
        getPresenter().setPackageBean(packageBean);

        setupToolbar(toolbar, "确认套餐");

        // Both address layouts get listeners because showDeliveryAddress shows one of them and
        // hides the other.
        setClickListeners(new View[]{btnNext, emptyAddressLayout, addressLayout});

        showGoods();

        getPresenter().onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.addressLayout:
                startActivityForResult(new Intent(SubmitPackageOrderActivity.this, SelectDeliveryAddressActivity.class), 5);
                break;
            case R.id.btnNext:
                getPresenter().submit();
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
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.please_waitting));
    }

    @Override
    public void onSaved() {
        hideProgress();

        // The order built by the presenter goes to PayActivity with 3 as its last argument; finish
        // then removes this screen, so Back from payment does not land here.
        PayActivity.start(this, getPresenter().getOrder(), 3);

        finish();
    }

    @Override
    public void showError(Throwable e) {
        hideProgress();
        showToast(e.getMessage());
    }

    @Override
    public void showAddress(DeliveryAddress entity) {
        showDeliveryAddress(entity);
    }

    @Override
    public void showSubmitProgress() {

    }

    @Override
    public void showDefaultAddress(DeliveryAddress entity) {
        showDeliveryAddress(entity);
    }

    @Override
    public void showSaveError(Throwable e) {
        // Does not report the error itself; it switches the address panel to its empty state, the
        // same state showDeliveryAddress uses for a null address.
        emptyAddressLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDone() {
        showToastRes(R.string.delivery_address_should_not_nul);
    }

    @Override
    public void onCleared() {
        // The single button dismisses the dialog. setCanceledOnTouchOutside(false) stops a tap
        // outside from closing it, while Back still can.
        AppCompatDialog dialog = new AlertDialog.Builder(this).setPositiveButton("好的,知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle("提示")
                .setMessage("抱歉，套餐订购仅支持深圳配送\n")
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Adds one category block per entry of groupList, each with a row for every goods item whose
     * isChecked is true. A category with no checked goods still gets its header over an empty
     * list. Example: a group of three goods with two checked adds one block holding two rows.
     */
    private void showGoods() {
        tvDuration.setText(packageBean.deliveryCount + "个月");
        tvTotalAmount.setText(getPresenter().formatAmount());

        // The local tvName shadows the field of the same name, so inside this method tvName is the
        // goods row label, not the address name view. The outer list is reached as
        // this.goodsContainer, and goodsContainer2 is the inner list of each block.
        LinearLayout goodsContainer2;
        View container;
        ImageView ivPic;
        TextView tvName;
        TextView tvCount;
        TextView tvPrice;
        for (PackageGoodsGroupBean classItem : packageBean.groupList) {
            // attachToRoot is false, so the block takes the outer container's layout params
            // without being added yet; it is added at the end, after its rows are filled.
            container = LayoutInflater.from(this).inflate(R.layout.layout_submit_package_class, this.goodsContainer, false);
            goodsContainer2 = (LinearLayout) ButterKnife.findById(container, R.id.goodsContainer);

            TextView tvCategoryName = (TextView) ButterKnife.findById(container, R.id.tvCategoryName);
            tvCategoryName.setText(classItem.categoryname);

            for (GoodsBean goodsBean : classItem.commoditys) {
                if (goodsBean.isChecked) {
                    View goodsItemView = LayoutInflater.from(this).inflate(R.layout.layout_submit_package_goods, goodsContainer2, false);
                    ivPic = (ImageView) ButterKnife.findById(goodsItemView, R.id.ivPic);
                    tvName = (TextView) ButterKnife.findById(goodsItemView, R.id.tvGoodsName);
                    tvCount = (TextView) ButterKnife.findById(goodsItemView, R.id.tvCount);
                    tvPrice = (TextView) ButterKnife.findById(goodsItemView, R.id.tvPrice);


                    tvName.setText(goodsBean.name);
                    // buy_count is shown per month, for example 2 becomes "2件/月".
                    tvCount.setText(goodsBean.buy_count + "件/月");
                    tvPrice.setText(StringUtils.formatPrice(goodsBean.vipprice));
                    ImageUtils.displayScaled(this, ivPic, goodsBean.picture, AppContext.size90dp, AppContext.size90dp, ImageUtils.ScaleTyle.CENTER_CROP);

                    goodsContainer2.addView(goodsItemView);
                }
            }

            this.goodsContainer.addView(container);
        }
    }

    private void showDeliveryAddress(DeliveryAddress entity) {
        // A null address shows the empty panel, whose click opens AddDeliveryAddressActivity.
        // Otherwise the filled panel shows the name, the mobile and getAddressDetail().
        if (null == entity) {
            emptyAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
        } else {
            emptyAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);

            tvName.setText(entity.name);
            tvMobile.setText(entity.mobile);
            tvAddress.setText(entity.getAddressDetail());
        }
    }

    public static void start(Context context, PackageBean entity) {
        Intent intent = new Intent(context, SubmitPackageOrderActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }
}
