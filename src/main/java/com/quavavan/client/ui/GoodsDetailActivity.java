/*
 * Shows one goods item, loaded by id, inside a drag-paged layout with cart, buy and arrival-notice
 * buttons and a collect and share menu. initData hands the intent's "id" extra to the presenter
 * and calls onLoad, and the presenter answers through the View2 methods, which switch the tips
 * view, progress hub and data view and, on success, put a profile fragment and a web detail
 * fragment into two frames. Clicks and menu items check login, and for salesCategory 2 also VIP,
 * before asking the presenter to buy, add to cart, apply for notice, toggle collection or fetch
 * share content. The cart badge reads the shared AppContext.cartBadgeCount on resume and after
 * each add.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.mvp.GoodsDetailPresenterImpl;
import com.quavavan.client.mvp.GoodsShareContract;
import com.dalretec.android.utils.ShareUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;
import com.dalretec.android.widgets.tbscrollview.DragPagingLayout;

public class GoodsDetailActivity extends ShareActivity implements GoodsShareContract.View2, TipsView.RetryListener, DragPagingLayout.OnNextPageListener {

    @Bind(R.id.tvCount)
    TextView tvCount;

    @Bind(R.id.dragLayout)
    DragPagingLayout dragLayout;
    @Bind(R.id.btnNotice)
    View btnNotice;
    @Bind(R.id.btnCart)
    View btnCart;
    @Bind(R.id.cartView)
    RelativeLayout cartView;
    @Bind(R.id.btnBuy)
    TextView btnBuy;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the badge on every resume, so a cart count changed while another screen was in
        // front is shown on return.
        updateCartCount();
    }

    @Override
    protected GoodsDetailPresenterImpl createPresenter() {
        // The presenter gets the app context and this activity as its view; every later presenter
        // call in this class casts getPresenter() back to GoodsDetailPresenterImpl.
        return new GoodsDetailPresenterImpl(appContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbarRes(toolbar, R.string.goods_detail);
        ((GoodsDetailPresenterImpl) getPresenter()).setGoodsId(getIntent().getStringExtra("id"));
        dragLayout.setNextPageListener(this);
        ShareUtils.init(this);
        // All four views route their clicks to onViewClicked.
        setClickListeners(cartView, btnCart, btnNotice, btnBuy);
        ((GoodsDetailPresenterImpl) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cartView:
                //打开购物车，不需要区用户！
                navigateTo(this, CartActivity.class);
                break;
            // Buy and cart use the same gate. When isLogin() is false the user goes to
            // LoginActivity. Goods with salesCategory 2 then stop with a toast unless isVip().
            case R.id.btnBuy:
                if (!isLogin()) {
                    navigateTo(this, LoginActivity.class);
                    return;
                }
                if (((GoodsDetailPresenterImpl) getPresenter()).getGoods().salesCategory == 2 && !isVip()) {//VIP商品！！
                    showToast("抱歉，该商品属于VIP特供！");
                    return;
                }
                //立刻购买， 提交订单
                SubmitOrderActivity.start(this, ((GoodsDetailPresenterImpl) getPresenter()).getGoods());
                break;
            case R.id.btnCart:
                if (!isLogin()) {
                    navigateTo(this, LoginActivity.class);
                    return;
                }
                if (((GoodsDetailPresenterImpl) getPresenter()).getGoods().salesCategory == 2 && !isVip()) {//VIP商品！！
                    showToast("抱歉，该商品属于VIP特供！");
                    return;
                }
                ((GoodsDetailPresenterImpl) getPresenter()).addToCart();
                break;
            case R.id.btnNotice:
                // This test is the reverse of the one in the buy and cart branches: the presenter
                // is called only when isLogin() is true.
                if (isLogin()) {
                    ((GoodsDetailPresenterImpl) getPresenter()).applyArrivalNotice();
                } else {
                    navigateTo(this, LoginActivity.class);
                }
                break;
            default:
        }
    }

    /**
     * Required by OnNextPageListener; no work is needed on the second page because both frames are
     * already filled in setupContent.
     */
    @Override
    public void onNextPage() {
    }

    @Override
    public void onRetry() {
        ((GoodsDetailPresenterImpl) getPresenter()).onLoad();
    }

    @Override
    public void showLoadingState() {
        // Only the tips view changes here; dataView keeps whatever visibility it had.
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    }

    @Override
    public void showData(GoodsBean goods) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        // Invalidating the menu runs onPrepareOptionsMenu again, so the collect icon matches the
        // goods just loaded.
        invalidateOptionsMenu();
        setupContent(goods);
    }

    @Override
    public void showNetworkError(Throwable e) {
        // The activity implements TipsView.RetryListener, so leaving the fail state goes through
        // onRetry and a new onLoad.
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }

    @Override
    public void showReloading() {
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        // Unlike showLoadingState, this hides the current content and opens a progress hub;
        // showGoods and showReloadError both close it again.
        dataView.setVisibility(View.GONE);
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    /**
     * Unlike showData, this also hides the progress shown by showReloading before the content
     * appears.
     */
    @Override
    public void showGoods(GoodsBean goods) {
        hideProgress();
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        setupContent(goods);
        invalidateOptionsMenu();
    }

    @Override
    public void showReloadError(Throwable e) {
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
        // Both steps are needed because showReloading opened both the loading state and the
        // progress hub.
        hideProgress();
    }

    //加载商品相关信息
    private void setupContent(GoodsBean goods) {
        //详细信息
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frame1, GoodsProfileFragment.newInstance(goods)).
                replace(R.id.frame2, GoodsDetailFragment.newInstance(goods)).commit();
        // Three cases: status 0 disables buy and cart and hides notice; otherwise a count below 1
        // shows notice, hides buy and disables cart; otherwise notice hides and buy and cart show.
        // With status 1 and count 0 the second branch runs.
        if (goods.status == 0) {
            btnCart.setEnabled(false);
            btnNotice.setVisibility(View.GONE);
            btnBuy.setEnabled(false);
        } else if (goods.count < 1) {//无库存
            btnNotice.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.GONE);
            btnCart.setEnabled(false);
        } else {//有库存
            btnNotice.setVisibility(View.GONE);
            btnCart.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAddToCartProgress() {
        // The same hub is then changed by updateProgress in onAddedToCart or showError.
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.please_waitting));
    }

    @Override
    public void onAddedToCart(int cartCount, int added) {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.add_goods_2_cart_success));
        updateCartCount();
        invalidateOptionsMenu();//刷新菜单
    }

    @Override
    public void showError(Throwable e) {
        // The hub text is the exception's own message.
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showArrivalNoticeError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void onArrivalNoticeApplied() {
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.apply_arrival_notice_success));
    }

    @Override
    public void showArrivalNoticeProgress() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.apply_arrival_notice_going));
    }

    @Override
    public void showShareInfoProgress() {
        showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.get_share_content));
    }

    @Override
    public void showShare(ShareBean shareBean) {
        // Closes the hub opened by showShareInfoProgress before the dialog appears; shareService
        // and shareListener are inherited fields.
        hideProgress();
        showShareDialog(shareBean, shareService, shareListener);
    }

    @Override
    public void showShareInfoError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showCollectProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.collect_going);
    }

    @Override
    public void onCollected() {
        // The menu refresh below lets onPrepareOptionsMenu swap the icon from the presenter's new
        // isCollected() value; onUncollected does the same.
        updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.collect_success);
        invalidateOptionsMenu();//刷新菜单
    }

    @Override
    public void showCollectError(Throwable e) {
        updateProgressRes(ProgressHub.State.LOAD_FAIL, R.string.collect_fail);
    }

    @Override
    public void showUncollectProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.cancel_collect_going);
    }

    @Override
    public void onUncollected() {
        updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.cancel_collect_success);
        invalidateOptionsMenu();//刷新菜单
    }

    @Override
    public void showUncollectError(Throwable e) {
        updateProgressRes(ProgressHub.State.LOAD_FAIL, R.string.cancel_collect_fail);
    }

    //更新购物车数量
    private void updateCartCount() {
        // The badge shows AppContext.cartBadgeCount. A value of 0 hides it; 3 shows "3".
        if (AppContext.cartBadgeCount == 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(AppContext.cartBadgeCount + "");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Entry point for other screens; the id goes under the "id" extra that initData reads.
     */
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_share supplies the collect and share items handled in onOptionsItemSelected; its
        // first item is the one whose icon onPrepareOptionsMenu changes.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the first item of menu_share gets its icon changed. isCollected() true shows the
        // collected icon.
        if (((GoodsDetailPresenterImpl) getPresenter()).isCollected()) {//已收藏
            menu.getItem(0).setIcon(R.drawable.ic_collected);
        } else {//未收藏
            menu.getItem(0).setIcon(R.drawable.ic_uncollected);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();
        // The collect item calls toggleCollect and the share item calls loadShareInfo. Both act only
        // when isLogin() is true, otherwise LoginActivity opens, and both consume the event.
        if (id == R.id.action_menu_collect) {//收藏
            if (isLogin()) {
                ((GoodsDetailPresenterImpl) getPresenter()).toggleCollect();
            } else {
                navigateTo(this, LoginActivity.class);
            }
            result = true;
        } else if (id == R.id.action_menu_share) {//分享好友
            if (isLogin()) {
                ((GoodsDetailPresenterImpl) getPresenter()).loadShareInfo();
            } else {
                navigateTo(this, LoginActivity.class);
            }
            result = true;
        } else {
            // Any other item id falls through to the parent implementation, which decides the
            // return value.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The share dialog is dismissed before super.onDestroy so it is not left attached to a
        // destroyed activity window.
        dismissShareDialog();
        super.onDestroy();
    }
}
