/*
 * Edits one delivery address passed in through the intent, and saves or deletes it through a
 * presenter that holds the working copy. initData gives the address to the presenter, registers
 * listeners and fills the form. Each text edit or checkbox change writes straight into the
 * presenter's address, and updateSaveButton decides whether saving is allowed. Save and delete
 * results come back through the View2 callbacks, which show progress and, on success, post an
 * event carrying the address and close the screen.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.event.DeliveryAddressEvent2;
import com.quavavan.client.event.DeliveryAddressEvent3;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.mvp.DeliveryAddressContract;
import com.quavavan.client.mvp.DeliveryAddressPresenter;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.address.DeliveryAddressView;

public class EditDeliverAddressActivity extends PresenterActivity<DeliveryAddressPresenter> implements
        DeliveryAddressContract.View2 {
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
    @Bind(R.id.btnSave)
    TextView btnSave;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.addressSelectView)
    DeliveryAddressView deliveryAddressView;
    @Bind(R.id.areaView)
    View areaView;

    @Override
    protected DeliveryAddressPresenter createPresenter() {
        return new DeliveryAddressPresenter(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_deliveryaddress;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.edit_delivery_address));
        // The address must be present, because fillForm reads its fields directly and the edit
        // listeners write into the same object through the presenter.
        DeliveryAddress address = getIntent().getParcelableExtra("entity");
        getPresenter().setAddress(address);
        deliveryAddressView.setupPager(getSupportFragmentManager());
        setClickListeners(areaView, btnSave);
        setTextEditListeners(etAddressDetail, etName, etMobile);
        setCheckListeners(checkBox);
        fillForm(address);
    }

    @Override
    protected void onViewClicked(View view) {
        // The keyboard is hidden before either action so it is not left open over the selector or
        // the progress display.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.areaView:
                showAddressSelector();
                break;
            case R.id.btnSave:
                getPresenter().saveAddress();
                break;
        }
    }


    @Override
    protected void onTextEdited(TextView textView) {
        super.onTextEdited(textView);
        switch (textView.getId()) {
            case R.id.etAddressDetail:
                // Each field writes into the presenter's address, which keeps the presenter's copy
                // in step with the form before saveAddress or deleteAddress uses it.
                getPresenter().getAddress().address = StringUtils.getText(etAddressDetail);
                break;
            case R.id.etName:
                getPresenter().getAddress().name = StringUtils.getText(etName);
                break;
            case R.id.etMobile:
                getPresenter().getAddress().mobile = StringUtils.getText(etMobile);
                break;
        }
        // Rechecked after every text edit; the checkbox has no effect on the result.
        updateSaveButton();
    }

    @Override
    protected void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        super.onCheckChanged(buttonView, isChecked);
        // Status 1 means checked and 0 unchecked; fillForm maps it back the same way.
        getPresenter().getAddress().status = (isChecked ? 1 : 0);
    }


    private void fillForm(DeliveryAddress address) {
        etName.setText(address.name);
        etMobile.setText(address.mobile);
        // The area label shows the address's getAddress() result, while the detail field shows its
        // address field.
        tvArea.setText(address.getAddress());
        etAddressDetail.setText(address.address);
        checkBox.setChecked(address.status == 1);
    }

    private void updateSaveButton() {
        // All four texts must be non-empty and the mobile must be exactly 11 characters. For
        // example, a 10-character mobile keeps the button disabled even when every other field is
        // filled. tvArea is only set by fillForm or showAddress, so an empty area also blocks
        // saving.
        boolean enabled = !StringUtils.isEmpty(StringUtils.getText(etAddressDetail)) &&
                !StringUtils.isEmpty(StringUtils.getText(etName)) &&
                !StringUtils.isEmpty(StringUtils.getText(etMobile)) &&
                !StringUtils.isEmpty(StringUtils.getText(tvArea)) &&
                StringUtils.getText(etMobile).length() == 11;
        btnSave.setEnabled(enabled);
    }

    @Override
    public void showProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.save_going);
    }

    @Override
    public void onSaveSuccess() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.edit_success));
        EventBusHolder.getBus().post(new DeliveryAddressEvent3(getPresenter().getAddress()));
        finish();
    }

    @Override
    public void onSaveError(Throwable throwable) {
        // The progress display is hidden before the toast, so the form can be used again after a
        // failed save.
        hideProgress();
        showToast(throwable.getMessage());
    }

    @Override
    public void onDeleteStart() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.delete_going));
    }

    @Override
    public void onDeleteSuccess() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.delete_success));
        // Deletion posts DeliveryAddressEvent2, a different class from the DeliveryAddressEvent3
        // posted after a save, so subscribers can tell a removal from an edit.
        EventBusHolder.getBus().post(new DeliveryAddressEvent2(getPresenter().getAddress()));
        finish();
    }

    @Override
    public void onDeleteError(Throwable throwable) {
        hideProgress();
        showToast(throwable.getMessage());
    }

    @Override
    public void showAddress(AddressBean address) {
        // Only the label changes here; the presenter's address object is not touched by this
        // method.
        tvArea.setText(address.getArea());
    }

    private void showAddressSelector() {
        // The null check lets this run even when the bound field has been cleared, and the
        // isShowing check avoids showing the selector twice.
        if (deliveryAddressView != null && !deliveryAddressView.isShowing()) {
            deliveryAddressView.show();
        }
    }

    private void hideAddressSelector() {
        if (deliveryAddressView != null && deliveryAddressView.isShowing()) {
            deliveryAddressView.hide();
        }
    }

    private void confirmDelete() {
        DialogUtils.createConfirmDialog(this, getString(R.string.alert),
                getString(R.string.delete_delivery_address_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Deletes the presenter's current address; the result comes back through
                        // the onDelete callbacks above.
                        getPresenter().deleteAddress(getPresenter().getAddress());
                    }
                }).show();
    }

    /**
     * Stores the address under "entity", the key initData reads back.
     */
    public static void start(Context context, DeliveryAddress address) {
        Intent intent = new Intent(context, EditDeliverAddressActivity.class);
        intent.putExtra("entity", address);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = false;
        if (item.getItemId() == R.id.action_menu_delete) {
            confirmDelete();
            consume = true;
        }
        // Only the delete item is consumed here; every other item goes to the superclass.
        return consume || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open area selector, and leaves the screen only when the selector is
        // already hidden.
        if (deliveryAddressView != null && deliveryAddressView.isShowing()) {
            deliveryAddressView.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideAddressSelector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields onto this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
