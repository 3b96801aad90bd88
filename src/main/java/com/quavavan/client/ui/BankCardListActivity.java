/*
 * Shows the user's bank cards in a list screen driven by a presenter. initData sets the toolbar
 * title and asks the presenter to load, and any handled view click reloads. Tapping a null item
 * opens card validation. An item action asks for confirmation and then hands the card to the
 * presenter for deletion. The presenter reports back through showDeleting, onRemoved and
 * showError, which drive one progress hub in that order.
 */
package com.quavavan.client.ui;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BankCardListAdapter;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.BankCardBean;
import com.quavavan.client.mvp.BankCardContract2;
import com.quavavan.client.mvp.BankCardPresenter2;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;

import java.util.List;

public class BankCardListActivity extends ListPresenterActivity<ListAdapter<BankCardBean>, BankCardPresenter2, BankCardBean> implements BaseAdapter.ItemClickListener<BankCardBean>, BaseAdapter.ItemActionListener<BankCardBean>, BankCardContract2.BankCardView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the current delete confirmation. onItemAction checks it so a second dialog is not
     * stacked on a showing one, and onDestroy dismisses it.
     */
    Dialog dialog;

    @Override
    public ListAdapter createAdapter(List data) {
        return createBankCardAdapter(data);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return createBankCardPresenter();
    }

    protected BankCardPresenter2 createBankCardPresenter() {
        return new BankCardPresenter2(getApplicationContext(),this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_list;
    }

    public BankCardListAdapter createBankCardAdapter(List<BankCardBean> data) {
        return new BankCardListAdapter(appContext, data, this, this);
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, "银行卡");
        ((BankCardPresenter2) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        ((BankCardPresenter2) getPresenter()).onLoad();
    }

    @Override
    public void setEmpty(boolean empty) {
        // The empty flag is ignored: the list area always shows its loaded state, even when there
        // are no cards.
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
    }

    @Override
    public void onItemClick(View holder, int position, BankCardBean item) {
        // Only a null item navigates; taps on real cards do nothing here.
        if (item == null) {
            navigateTo(this, ValidateBankCardActivity.class);
        }
    }

    @Override
    public void onItemAction(View holder, int position, final BankCardBean bankCard) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.createCommandDialog(this, "删除银行卡", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the field, which by then refers to this same dialog, so
                    // the dialog closes before the delete request starts.
                    dialog.dismiss();
                    ((BankCardPresenter2) getPresenter()).onBankCardDelete(bankCard);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showDeleting() {
        showProgress(ProgressHub.State.LOAD_GOING, "正在删除");
    }

    @Override
    public void onRemoved(int position) {
        // updateProgress only changes a hub that already exists, so this success text relies on
        // showDeleting having opened one.
        updateProgress(ProgressHub.State.LOAD_SUCCESS, "删除成功");
        // A position of -1 means there is no row to touch. When the presenter's list has become
        // empty, the whole adapter is rebound instead of animating one removal.
        if (position != -1) {
            if (((BankCardPresenter2) getPresenter()).hasNoItems()) {
                ((BankCardListAdapter) getAdapter()).notifyDataSetChanged();
            } else {
                ((BankCardListAdapter) getAdapter()).notifyItemRemoved(position);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        updateProgress(ProgressHub.State.LOAD_FAIL, throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        if(dialog != null && dialog.isShowing()){
            // Dismissed before super.onDestroy so a showing dialog does not outlive the activity's
            // window.
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
