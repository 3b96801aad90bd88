/*
 * Lists the user's favorite links in a pull-to-refresh list backed by a LinkListPresenter, and
 * lets the user remove one after a confirm dialog. Loading starts in initData if the page is
 * already visible, or later in setUserVisibleHint once the activity exists and the list is still
 * empty. Removal runs from the dialog to presenter.deleteLink, and the presenter answers through
 * showList, onItemRemoved or showError. Those callbacks drive the hosting activity's progress hub.
 */
package com.quavavan.client.ui;

import android.app.Dialog;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.FavoriteArticleAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.mvp.LinkContract;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.LinkListPresenter;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.widgets.DividerItemDecoration;
import com.dalretec.android.widgets.ProgressHub;

import java.util.List;

public class FavoriteArticleFragment extends ListPresenterFragment<ListAdapter<LinkBean>, LinkListPresenter, LinkBean> implements BaseAdapter.ItemClickListener<LinkBean>, BaseAdapter.ItemActionListener<LinkBean>, LinkContract.LinkView {

    /**
     * Shared confirm dialog for removals, kept in a field so onDestroy can dismiss it.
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

    public static FavoriteArticleFragment newInstance(){
        return new FavoriteArticleFragment();
    }

    protected LinkListPresenter newPresenter() {
        return new LinkListPresenter(context, this);
    }

    @Override
    public void initData() {
        super.initData();

        tipsView.setEmptyMessage(R.string.empty_tips_favorite_article);

        ((ObservableRecyclerView) ptrRecyclerView.getRefreshableView()).addItemDecoration(
                DividerItemDecoration.create(context));

        // Covers the page that is visible when the view is first built, because an earlier
        // setUserVisibleHint call may have come before the activity existed.
        if(getUserVisibleHint()){
            ((LinkListPresenter) getPresenter()).onLoad();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    public FavoriteArticleAdapter newAdapter(List<LinkBean> list) {
        return new FavoriteArticleAdapter(context, list, this, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can call this before the activity is created. The activityCreated check keeps
        // onLoad from running on a presenter that is not set up. Loading also requires hasNoItems().
        if (getUserVisibleHint() && activityCreated && ((LinkListPresenter) getPresenter()).hasNoItems()) {
            ((LinkListPresenter) getPresenter()).onLoad();
        }
    }

    @Override
    public void onItemClick(View view, int position, LinkBean data) {
        data.support_collect = true;
        BrowerActivity.start(activity, data);
    }

    @Override
    public void onItemAction(View view, final int position, final LinkBean bean) {
        // A new dialog is built only when none is showing, so its listener captures the bean from
        // the latest action. If one is already showing, it is shown again unchanged.
        if(cancelDialog == null || !cancelDialog.isShowing()){
            cancelDialog = DialogUtils.createCommandDialog(activity, "取消收藏", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then asks the presenter to delete the link that was
                    // captured when the dialog was built.
                    cancelDialog.dismiss();
                    ((LinkListPresenter) getPresenter()).deleteLink(bean);
                }
            });
        }
        cancelDialog.show();
    }

    @Override
    public void showList() {
        // Called while a removal request is in flight. onItemRemoved or showError later replaces
        // this busy state.
        activity.showProgressRes(ProgressHub.State.LOAD_GOING, R.string.cancel_collect_going);
    }

    @Override
    public void onItemRemoved(int position) {
        // A position of -1 means there is no row to animate away, but the success message is still
        // shown.
        if (position != -1) {
            ((FavoriteArticleAdapter)getAdapter()).notifyItemRemoved(position);
        }
        activity.showProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.cancel_collect_success);
    }

    @Override
    public void showError(Throwable throwable) {
        // Shows the fixed failure string; the throwable is not used.
        activity.showProgressRes(ProgressHub.State.LOAD_FAIL, R.string.cancel_collect_fail);
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still open before the fragment is destroyed, so the dialog does
        // not outlive its window.
        if(cancelDialog != null && cancelDialog.isShowing())
            cancelDialog.dismiss();

        super.onDestroy();
    }
}
