/*
 * Collects a new delivery address from three text fields, a default check box and a
 * province/city/county picker, and saves it through ApiClient. The address is built up in one
 * DeliveryAddress object as the user edits. Every text edit and area selection reruns
 * updateSaveState, which gates the save button. The picker reports its choice as an AddressEvent
 * on the shared Otto bus, so the activity stays registered from onCreate to onDestroy. After a
 * successful save, the returned id is written back and the address is posted as a
 * DeliveryAddressEvent before the screen closes.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.bean.QueryBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.AddressEvent;
import com.quavavan.client.event.DeliveryAddressEvent;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.address.DeliveryAddressView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 添加收货地址界面
 * 用于新增收货地址
 */
public class AddDeliveryAddressActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etAddressDetail)
    EditText etAddressDetail;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etMobile)
    EditText etMobile;
    @Bind(R.id.checkBox)
    AppCompatCheckBox checkBox;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.addressSelectView)
    DeliveryAddressView deliveryAddressView;
    @Bind(R.id.btnSave)
    View btnSave;
    @Bind(R.id.areaView)
    View areaView;

    private AddressBean selectedArea;
    /**
     * Filled field by field by onTextEdited, onCheckChanged and onAreaSelected, then sent as is by
     * saveAddress; the reference is never replaced.
     */
    private DeliveryAddress deliveryAddress = new DeliveryAddress();

    @Override protected void onCreate(Bundle savedInstanceState) {
        // 订阅接收城市选择事件
        EventBusHolder.getBus().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override public void initData() {
        setupToolbar(toolbar, getString(R.string.new_delivery_address));

        deliveryAddressView.setupPager(getSupportFragmentManager());

        // Starts disabled because every field is empty; only updateSaveState turns it on.
        btnSave.setEnabled(false);

        setClickListeners(new View[] { btnSave, areaView });
        setTextEditListeners(new TextView[] { etAddressDetail, etName, etMobile });
        setCheckListeners(new CompoundButton[] { checkBox });
    }

    @Override protected void onViewClicked(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.areaView:
                showAreaPicker();
                break;
            case R.id.btnSave:
                saveAddress();
                break;
        }
    }

    @Override protected void onTextEdited(TextView view) {
        super.onTextEdited(view);
        switch (view.getId()) {
            case R.id.etAddressDetail:
                deliveryAddress.address = StringUtils.getText(etAddressDetail);
                break;
            case R.id.etName:
                deliveryAddress.name = StringUtils.getText(etName);
                break;
            case R.id.etMobile:
                deliveryAddress.mobile = StringUtils.getText(etMobile);
                break;
        }
        updateSaveState();
    }

    @Override protected void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckChanged(buttonView, isChecked);
        // Stores 1 when checked and 0 otherwise. This does not rerun updateSaveState, so the check
        // box has no effect on whether saving is allowed.
        deliveryAddress.status = isChecked ? 1 : 0;
    }

    // 检查地址信息的输入完整性
    // 添加地址的按钮才能进行添加操作
    private void updateSaveState() {
        // All four texts must be non-empty and the mobile must be exactly 11 characters, so a
        // 10-digit entry such as 1381234567 keeps the button disabled. tvArea is filled only by
        // onAreaSelected, so saving needs a picker choice.
        if (!StringUtils.isEmpty(StringUtils.getText(etAddressDetail))
                && !StringUtils.isEmpty(StringUtils.getText(etName))
                && !StringUtils.isEmpty(StringUtils.getText(etMobile))
                && !StringUtils.isEmpty(StringUtils.getText(tvArea))
                && StringUtils.getText(etMobile).length() == 11) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    // 将用户输入的信息进行保存
    // 成功之后,发送收货地址 deliveryAddress 事件
    private void saveAddress() {

        addSubscription(ApiClient.getInstance()
                .saveAddress(deliveryAddress)
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        showProgress(ProgressHub.State.LOAD_GOING,
                                getString(R.string.add_delivery_address_going));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response<QueryBean>>() {
                    @Override public void onNext(Response<QueryBean> result) {
                        super.onNext(result);
                        // The server's id is copied in before the event is posted, so
                        // DeliveryAddressEvent subscribers receive the saved address with its id.
                        deliveryAddress.id = result.data.id;
                        updateProgress(ProgressHub.State.LOAD_SUCCESS,
                                getString(R.string.add_success));
                        DeliveryAddressEvent event = new DeliveryAddressEvent(deliveryAddress);
                        EventBusHolder.getBus().post(event);//事件发送
                        finish();
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the progress view is removed and the error message is
                        // toasted; the screen stays open so the user can retry.
                        hideProgress();
                        showToast(e.getMessage());
                    }
                }));
    }

    private void showAreaPicker() {
        if (deliveryAddressView != null && !deliveryAddressView.isShowing()) {
            deliveryAddressView.show();
        }
    }

    private void clearUserData() {
        if (deliveryAddressView != null && deliveryAddressView.isShowing()) {
            deliveryAddressView.hide();
        }
    }

    // 省市区选择器的选择结果
    @Subscribe public void onAreaSelected(AddressEvent event) {
        // 获取对应的省市区id与显示名称
        selectedArea = event.getValue();
        // The county's name and id go into the areaname and area fields.
        deliveryAddress.provincename = selectedArea.province.name;
        deliveryAddress.province = selectedArea.province.id;
        deliveryAddress.cityname = selectedArea.city.name;
        deliveryAddress.city = selectedArea.city.id;
        deliveryAddress.areaname = selectedArea.county.name;
        deliveryAddress.area = selectedArea.county.id;

        tvArea.setText(selectedArea.getArea());

        updateSaveState();
    }

    @Override public void onBackPressed() {
        // Back first closes an open area picker and leaves the screen only when the picker is
        // hidden.
        if (deliveryAddressView != null && deliveryAddressView.isShowing()) {
            deliveryAddressView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        clearUserData();
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * 打开添加收货地址界面
     *
     * @param activity 发起打开的界面
     */
    public static void start(Activity activity) {
        // Started for a result with request code 11, which the caller's onActivityResult receives.
        activity.startActivityForResult(new Intent(activity, AddDeliveryAddressActivity.class), 11);
    }
}
