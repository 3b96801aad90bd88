/*
 * Lists gift goods in a RecyclerView and lets the user pick them, greying out goods already
 * picked. Each row's ValueHolder fills its views from items in bindItem. The selectedGoods list
 * passed in by the caller is read there and added to when the cart icon is tapped, so the caller
 * sees picks as they happen. A cart tap also plays animateSelected, reports the tap to the item
 * listener and posts a GoodsEvent on the shared event bus.
 */
package com.quavavan.client.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.GoodsEvent;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpringScaleUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.List;

import rx.functions.Action0;

public class SelectGiftGoodsAdapter extends ListAdapter<GoodsBean> {

    // 已经选中的列表，用来将已选中的商品选择按钮置灰
    private List<GoodsBean> selectedGoods;

    /**
     * selectedGoods is kept by reference, not copied, and must not be null, since bindItem calls
     * contains on it for every row.
     */
    public SelectGiftGoodsAdapter(Context context, List<GoodsBean> items, List<GoodsBean> selectedGoods, BaseAdapter.ItemClickListener listener) {
        super(context, items, listener);
        exposureTracker = new SpringScaleUtils();
        this.selectedGoods = selectedGoods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_select_gift_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ValueHolder valueHolder = (ValueHolder) holder;

        valueHolder.bindItem(position);
    }

    class ValueHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvVipPrice)
        TextView tvVipPrice;
        @Bind(R.id.ivCart)
        ImageView ivCart;
        @Bind(R.id.ivAreaTag)
        View ivAreaTag;
        @Bind(R.id.zeroStockView)
        View zeroStockView;
        @Bind(R.id.tvDesc)
        TextView tvDesc;

        public ValueHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindItem(final int position) {
            // position is fixed at bind time and is the index later passed to both click
            // listeners.
            final GoodsBean goods = items.get(position);

            tvName.setText(goods.name);
            // 会员价
            tvVipPrice.setText(StringUtils.formatPrice(goods.vipprice));
            // 市场价
            tvPrice.setText(StringUtils.formatPrice(goods.price));
            tvDesc.setText(goods.remark);
            //商品图片
            ImageUtils.displayScaled(context, ivPic, goods.picture, AppContext.screenWidth, AppContext.threeFifthsScreenWidth, ImageUtils.ScaleTyle.CENTER_CROP);
            // 本地商品，显示“本地”标识
            ivAreaTag.setVisibility(goods.iselsewhere ? View.GONE : View.VISIBLE);
            // 0库存
            zeroStockView.setVisibility(goods.count < 1 ? View.VISIBLE : View.GONE);

            // contains matches this row's item against the picked list through GoodsBean's equals.
            // The cart visibility below uses the opposite test to zeroStockView: count 0 hides the
            // cart and shows the zero-stock view, and count 3 does the reverse.
            if (selectedGoods.contains(goods)) {
                // 选中是， 置灰
                ivCart.setSelected(true);
                // Disabled as well as selected, so a picked row's cart icon no longer fires its
                // click action.
                ivCart.setEnabled(false);
            } else {
                // 未选中
                ivCart.setSelected(false);
                // Both branches set both states because holders are recycled; without this branch,
                // a row reused for an unpicked item would stay greyed.
                ivCart.setEnabled(true);
            }

            // 如果没有库存，不显示选择按钮
            ivCart.setVisibility(goods.count > 0 ? View.VISIBLE : View.GONE);

            // A tap on the picture only reports ivPic to the item listener and leaves
            // selectedGoods unchanged.
            RxViewUtils.setThrottledClickListener(ivPic, new Action0() {
                @Override
                public void call() {
                    itemClickListener.onItemClick(ivPic, position, goods);
                }
            });

            // 添加到选中列表
            RxViewUtils.setThrottledClickListener(ivCart, new Action0() {
                @Override
                public void call() {
                    // The goods are in selectedGoods before onItemClick runs and before the
                    // GoodsEvent is posted, so both see them as picked. The icon itself greys only
                    // when the 150 ms shrink ends.
                    selectedGoods.add(goods);
                    animateSelected(ivCart);

                    itemClickListener.onItemClick(ivCart, position, goods);
                    EventBusHolder.getBus().post(new GoodsEvent(goods));
                }
            });

            // Runs on every bind, so a recycled ivPic is handed to exposureTracker again for its
            // new item.
            exposureTracker.bindSpringScale(ivPic);
        }

        /**
         * 点击后，选中物品，并且该item的更新动画
         */
        private void animateSelected(final View goodsIv) {
            // The icon shrinks and fades out over 150 ms. On end it is marked selected and
            // disabled, then grows back over another 150 ms, so it returns in its greyed state.
            // The grow-back drops this listener; otherwise its end would start it again forever.
            ViewPropertyAnimator animator = goodsIv.animate().scaleX(0).scaleY(0).alpha(0).setDuration(150);
            animator.setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // These match the state bindItem gives a picked item, so a later rebind of the
                    // row keeps the same look.
                    goodsIv.setSelected(true);
                    goodsIv.setEnabled(false);
                    goodsIv.animate().setListener(null).scaleX(1f).scaleY(1f).setDuration(150).alpha(1f).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }

    }
}
