/*
 * Lists the user's delivery addresses so one can be picked and sent back to the caller. start
 * opens the screen for a result with request code 5 and passes the current address under "entity";
 * initData reads it back for the AddressSelectAdapter and asks the AddressListPresenter to load.
 * The presenter reports changes through onDataSetChanged, onItemChanged and onItemRemoved, which
 * forward to the adapter, and its errors appear as toasts. Tapping an address returns it under
 * "entity" with RESULT_OK and closes the screen.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.AddressSelectAdapter;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.DeliveryAddress;
import com.quavavan.client.mvp.AddressContracts;
import com.quavavan.client.mvp.AddressListPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dalretec.android.widgets.DividerItemDecoration;

import java.util.List;

public class SelectDeliveryAddressActivity extends ListPresenterActivity<ListAdapter<DeliveryAddress>, AddressListPresenter, DeliveryAddress>
    implements BaseAdapter.ItemClickListener<DeliveryAddress>, AddressContracts.AddressView {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.btnAdd) View btnAdd;
  /**
   * Read from the launching intent in initData; null when the intent has no "entity" extra.
   */
  private DeliveryAddress selectedAddress;

  @Override public ListAdapter createAdapter(List entities) {
    return createAddressAdapter(entities);
  }

  @Override protected LifecycleCallbacks createPresenter() {
    return createAddressPresenter();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_select_delivery_address;
  }

  public AddressSelectAdapter createAddressAdapter(List<DeliveryAddress> entities) {
    return new AddressSelectAdapter(this, entities, selectedAddress, this);
  }

  protected AddressListPresenter createAddressPresenter() {
    return new AddressListPresenter(this, this);
  }

  @Override public void initData() {
    super.initData();
    setupToolbarRes(toolbar, R.string.address_select);
    // Uses the same "entity" key that start writes.
    selectedAddress = getIntent().getParcelableExtra("entity");

    ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView())
        .addItemDecoration(DividerItemDecoration.create(this));

    // btnAdd is the only view given this listener, so onViewClicked opens the add-address screen
    // without checking which view was clicked.
    setClickListeners(new View[]{btnAdd});
    ((AddressListPresenter) getPresenter()).onLoad();
  }

  @Override protected void onViewClicked(View view) {
    navigateTo(this, AddDeliveryAddressActivity.class);
  }

  @Override public void onDataSetChanged() {
    getAdapter().notifyDataSetChanged();
  }

  public void onUpdateError(Throwable e) {
    showToast(e.getMessage());
  }

  @Override public void onItemChanged(int position) {
    getAdapter().notifyItemChanged(position);
  }

  public void onRemoveError(Throwable e) {
    showToast(e.getMessage());
  }

  @Override public void onItemRemoved(int position) {
    getAdapter().notifyItemRemoved(position);
  }

  public void onAddError(Throwable e) {
    showToast(e.getMessage());
  }

  public void onItemClick(View view, int position, DeliveryAddress entity) {
    // 把选中的地址回传给发起页面
    Intent data = new Intent();
    data.putExtra("entity", entity);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  /**
   * The caller's onActivityResult must check request code 5 and read the chosen address from the
   * "entity" extra.
   */
  public static void start(Activity activity, DeliveryAddress selectedAddress) {
    Intent starter = new Intent(activity, SelectDeliveryAddressActivity.class);
    starter.putExtra("entity", selectedAddress);
    activity.startActivityForResult(starter, 5);
  }

}
