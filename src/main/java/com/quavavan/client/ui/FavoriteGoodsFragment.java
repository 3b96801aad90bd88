/*
 * Lists the user's favorite goods in a pull-to-refresh list driven by a FavoriteGoodsPresenter.
 * Tapping a row opens the goods detail screen, and the item action asks for confirmation before
 * removing the favorite. Loading starts in initData when the page is already visible, or in
 * setUserVisibleHint once the activity exists and the list is empty. The presenter reports removal
 * progress through showList, onItemRemoved and showError, which update the activity's progress
 * hub.
 */
package com.quavavan.client.ui;

import android.app.Dialog;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.FavoriteGoodsAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.FavoriteGoodsBean;
import com.quavavan.client.mvp.FavoriteGoodsContract;
import com.quavavan.client.mvp.FavoriteGoodsPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.widgets.DividerItemDecoration;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;

public class FavoriteGoodsFragment extends ListPresenterFragment<ListAdapter<FavoriteGoodsBean>, FavoriteGoodsPresenter, FavoriteGoodsBean> implements BaseAdapter.ItemClickListener<FavoriteGoodsBean>, BaseAdapter.ItemActionListener<FavoriteGoodsBean>, FavoriteGoodsContract.View2 {

    /**
     * Confirm dialog reused across removals; held here so onDestroy can dismiss it.
     */
    Dialog cancelDialog;

    @Override
    public ListAdapter createAdapter(List items) {
        return newAdapter(items);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    public static FavoriteGoodsFragment newInstance(){
        return new FavoriteGoodsFragment();
    }

    protected FavoriteGoodsPresenter newPresenter() {
        return new FavoriteGoodsPresenter(context, this);
    }

    @Override
    public void initData() {
        super.initData();
        // Text the tips view shows when the list comes back with no goods.
        tipsView.setEmptyMessage(R.string.empty_tips_collected_goods);

        ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView()).addItemDecoration(
                DividerItemDecoration.create(context));
        // Handles the page that is already visible at creation, since a setUserVisibleHint call
        // made before the activity existed was skipped.
        if(getUserVisibleHint()){
            ((FavoriteGoodsPresenter) getPresenter()).onLoad();
        }
    }

    /**
     * Left empty: row taps reach this fragment through onItemClick and onItemAction instead.
     */
    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call this before the activity is created. The activityCreated check keeps
        // onLoad from running too early. Loading also requires hasNoItems().
        if (getUserVisibleHint() && activityCreated && ((FavoriteGoodsPresenter) getPresenter()).hasNoItems()) {
            ((FavoriteGoodsPresenter) getPresenter()).onLoad();
        }
    }

    public FavoriteGoodsAdapter newAdapter(List<FavoriteGoodsBean> list){
        return new FavoriteGoodsAdapter(context, list, this, this);
    }

    @Override
    public void onItemClick(View view, int position, FavoriteGoodsBean data) {
        // Only the goods id is passed, so the detail screen works from that id.
        GoodsDetailActivity.startWithId(activity, data.id);
    }

    @Override
    public void onItemAction(View view, final int position, final FavoriteGoodsBean bean) {
        // A dialog is rebuilt only when none is showing, so the captured bean is the one from the
        // latest action; an open dialog is simply shown again.
        if(cancelDialog == null || !cancelDialog.isShowing()){
            cancelDialog = DialogUtils.createCommandDialog(activity, "取消收藏", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling removeFavorite so the dialog closes before the
                    // request starts.
                    cancelDialog.dismiss();
                    ((FavoriteGoodsPresenter) getPresenter()).removeFavorite(bean);
                }
            });
        }
        cancelDialog.show();
    }

    @Override
    public void showList() {

        // Busy state while a removal runs; onItemRemoved or showError replaces it.
        activity.showProgressRes(ProgressHub.State.LOAD_GOING, R.string.cancel_collect_going);
    }

    @Override
    public void onItemRemoved(int position) {
        // -1 means no row to animate; the success message appears either way.
        if (position != -1) {
            ((FavoriteGoodsAdapter)getAdapter()).notifyItemRemoved(position);
        }
        activity.showProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.cancel_collect_success);

    }

    @Override
    public void showError(Throwable throwable) {
        activity.showProgressRes(ProgressHub.State.LOAD_FAIL, R.string.cancel_collect_fail);
    }

    @Override
    public void onDestroy() {
        // Dismisses an open dialog before teardown so it does not outlive the fragment's window.
        if(cancelDialog != null && cancelDialog.isShowing())
            cancelDialog.dismiss();

        super.onDestroy();
    }



}
