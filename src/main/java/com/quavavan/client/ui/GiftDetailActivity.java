/*
 * Shows one gift order and lets the user rename the recipient, edit a note and share the order by
 * SMS or WeChat. start puts an order id and a type into the intent. initData passes both extras to
 * an OrderSharePresenter and calls onLoad. The presenter then calls the View2 methods here to move
 * the screen between loading, loaded and failed states. The share buttons ask the presenter for
 * share content. showShare posts an OrderEvent and hands that content to ShareUtils and
 * shareService, and GiftShareCallback reports the result. The presenter holds the order, and
 * onNoteSaved writes the new recipient name into it, so later events carry that name.
 */
package com.quavavan.client.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.ChildOrderBean;
import com.quavavan.client.bean.GroupOrderBean;
import com.quavavan.client.bean.OrderBean;
import com.quavavan.client.bean.ShareBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.OrderEvent;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.OrderSharePresenter;
import com.quavavan.client.mvp.OrderShareContract;
import com.quavavan.client.share.ShareResultListener;
import com.dalretec.android.utils.DialogUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.ShareUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.TipsView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.functions.Action0;

public class GiftDetailActivity extends ShareActivity implements OrderShareContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.container)
    LinearLayout container; // 商品列表
    @Bind(R.id.etContent)
    EditText etConent;
    @Bind(R.id.btnMobile)
    View btnMobile; // 短信
    @Bind(R.id.btnWx)
    View btnWx; // 微信
    @Bind(R.id.tvName)
    TextView tvName; // 姓名
    @Bind(R.id.tvCity)
    TextView tvCity; // 城市
    @Bind(R.id.tvTotalAmount)
    TextView tvTotalAmount; // 总金额
    @Bind(R.id.ivEdit)
    ImageView ivEdit;
    @Bind(R.id.bottomOperateLayout)
    View bottomOperateLayout; // 底部操作layout
    /**
     * These values go to shareTo. showShare compares its type argument only with typeMobile, so
     * any other value, typeWx included, shares to WeChat.
     */
    private final int typeMobile = 1;
    private final int typeWx = 2;
    /**
     * Created once in initData and shared by both share channels to toast the outcome.
     */
    private ShareResultListener shareCallback;

    /**
     * Kept as a field so the confirm listener can read the dialog's own input and onDestroy can
     * dismiss the dialog if it is still open.
     */
    private Dialog editDialog;


    public static void start(Context context, String id) {
        // Uses type 1, the same default initData reads when the extra is absent.
        start(context, id, 1);
    }

    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    protected OrderSharePresenter newPresenter() {
        return new OrderSharePresenter(appContext, this);
    }


    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, "礼物详情");
        // Runs before the share buttons get their listeners, so sharing is never reached before
        // init.
        ShareUtils.init(this);
        shareCallback = new GiftShareCallback();
        ((OrderSharePresenter)getPresenter()).setOrderId(getIntent().getStringExtra("id"));
        ((OrderSharePresenter)getPresenter()).setType(getIntent().getIntExtra("type", 1));

        setClickListeners(new View[]{btnMobile, btnWx, ivEdit});
        // Each edit of the note field reaches onTextEdited, which copies the text into the
        // presenter.
        setTextEditListeners(new TextView[]{etConent});
        ((OrderSharePresenter) getPresenter()).onLoad();
    }

    @Override
    public void onRetry() {
        // A retry after a failed load asks the presenter to load the order again.
        super.onRetry();
        ((OrderSharePresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnMobile:
                ((OrderSharePresenter) getPresenter()).shareTo(typeMobile);
                break;
            case R.id.btnWx:
                ((OrderSharePresenter) getPresenter()).shareTo(typeWx);
                break;
            case R.id.ivEdit:
                showNameDialog();
                break;
        }
    }

    /**
     * 显示修改收礼人姓名对话框
     */
    private void showNameDialog() {
        // The dialog opens prefilled with the current recipient name. The listener reads the
        // etContent field inside the dialog, not the activity's field with the same id. An empty
        // name shows a toast and keeps the dialog open. A non-empty name closes the dialog and
        // calls giftOrder, which answers through onNoteSaved or onNoteError.
        editDialog = DialogUtils.createConfirmDialog(this, "请输入收礼人姓名", StringUtils.getText(tvName), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = ((EditText) editDialog.findViewById(R.id.etContent)).getText().toString();
                if (StringUtils.isEmpty(name)) {
                    GiftDetailActivity.this.showToast("姓名不能为空");
                } else {
                    editDialog.dismiss();
                    hideKeyboard();
                    ((OrderSharePresenter)getPresenter()).giftOrder(name);
                }
            }
        });
        editDialog.show();
    }

    @Override
    protected void onTextEdited(TextView view) {
        // Each edit replaces the previously stored note with the full current text.
        super.onTextEdited(view);
        ((OrderSharePresenter)getPresenter()).setNote(view.getText().toString()); // 保存编辑内容
    }

    //-------------------------------------------- 订单接口
    @Override
    public void onNoteSaved(String orderName) {
        // Runs after giftOrder succeeds. It updates the label and also the presenter's order, so
        // the OrderEvent sent in showShare carries the new name.
        updateProgress(ProgressHub.State.LOAD_SUCCESS, "修改成功");
        tvName.setText(orderName);
        // 更新Presenter内订单的收礼人姓名
        ((OrderSharePresenter) getPresenter()).getOrder().ordername = orderName;
    }

    @Override
    public void onNoteError(Throwable exp) {
        // Reports the failure through the progress overlay, using the exception message.
        showProgress(ProgressHub.State.LOAD_FAIL, exp.getMessage());
    }

    @Override
    public void showOrderLoading() {
        // The content and the bottom share bar stay hidden until showOrder or onOrderError
        // replaces the loading state.
        tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
        dataView.setVisibility(View.GONE);
        bottomOperateLayout.setVisibility(View.GONE);
    }

    @Override
    public void showOrder(OrderBean order) {
        // Restores the content and the bottom bar that showOrderLoading hid.
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
        bottomOperateLayout.setVisibility(View.VISIBLE);

        // 只有状态 1 和 5 可修改姓名并分享
        if (order.orderstatus != 1 && order.orderstatus != 5) {
            // For example, status 5 keeps the note field and edit icon visible and both share
            // buttons enabled, while status 2 hides the field and icon and disables both buttons.
            etConent.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            btnMobile.setEnabled(false);
            btnWx.setEnabled(false);
        } else {
            etConent.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            btnWx.setEnabled(true);
            btnMobile.setEnabled(true);
        }

        // Binding comes after the visibility rules; it does not depend on them.
        bindOrder(order);
    }

    @Override
    public void onOrderError(Throwable exp) {
        // Only the tips view changes; the content stays hidden, and onRetry can reload.
        tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
    }


    //------------------------------------------------订单分享接口
    @Override
    public void showSubmitProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void showShareLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.get_share_content);
    }


    @Override
    public void showShare(ShareBean share, int type) {
        // Clears the progress that showShareLoading opened. It then posts the presenter's current
        // order, including any renamed recipient, before starting the share.
        hideProgress();
        EventBusHolder.getBus().post(new OrderEvent(((OrderSharePresenter) getPresenter()).getOrder()));
        if (type == typeMobile) {
            ShareUtils.shareSms(this, shareService, share);
            shareService.postShare(GiftDetailActivity.this, SHARE_MEDIA.SMS, shareCallback);
        }else{
            ShareUtils.shareWechat(this, shareService, share);
            shareService.postShare(GiftDetailActivity.this, SHARE_MEDIA.WEIXIN, shareCallback);
        }

    }

    /**
     * An inner, non-static class, so its callbacks can call the activity's toast methods.
     */
    public class GiftShareCallback extends ShareResultListener {

        @Override
        public void onSuccess() {
            showToastRes(R.string.share_success);
        }

        @Override
        public void onFailure() {
            showToastRes(R.string.share_fail);
        }
    }

    @Override
    public void showError(Throwable exp) {
        // Turns the progress overlay into a failure message, the same route onNoteSaved uses for
        // success.
        updateProgress(ProgressHub.State.LOAD_FAIL, exp.getMessage());
    }

//------------------------------------------------订单信息绑定
    private void bindOrder(OrderBean order){
        // The total and each item price go through StringUtils.formatPrice. The city label shows
        // order.extend.
        tvTotalAmount.setText(StringUtils.formatPrice(order.totalprice));
        tvCity.setText(order.extend);
        tvName.setText(order.ordername);
        // Clearing the list first keeps a second load from duplicating rows.
        container.removeAllViews();
        // Adds one row per ChildOrderBean across all groups. For example, groups with 2 and 3
        // children give 5 rows.
        for (GroupOrderBean groupOrder : order.commodity) {
            for (final ChildOrderBean childOrder : groupOrder.commoditygroup) {
                // The row is inflated without attaching, so it takes the container's layout
                // params. It is added once it is filled.
                View view = LayoutInflater.from(appContext).inflate(R.layout.layout_giftorder_goods_item, container, false);
                TextView tvGoodsName = ButterKnife.findById(view, R.id.tvGoodsName);
                TextView tvPrice = ButterKnife.findById(view, R.id.tvPrice);
                TextView tvCount = ButterKnife.findById(view, R.id.tvCount);
                ImageView ivPic = ButterKnife.findById(view, R.id.ivPic);
                tvGoodsName.setText(childOrder.commodityname);
                tvPrice.setText(StringUtils.formatPrice(childOrder.commodityprice));
                tvCount.setText(childOrder.getCount() + "件");
                ImageUtils.displayScaled(this, ivPic, childOrder.commoditypicture, AppContext.size75dp, AppContext.size75dp,
                        ImageUtils.ScaleTyle.CENTER_CROP);
                // The throttled listener limits repeated taps. Each row captures its own final
                // childOrder, so it opens the goods page for that row's commodityid.
                RxViewUtils.setThrottledClickListener(view, new Action0() {
                    @Override
                    public void call() {
                        GoodsDetailActivity.startWithId(GiftDetailActivity.this, childOrder.commodityid);
                    }
                });
                container.addView(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The rename dialog may still be showing when the activity is destroyed, so it is
        // dismissed here.
        DialogUtils.dismissDialog(editDialog);
    }
}
