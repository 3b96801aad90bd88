/*
 * Feeds a RecyclerView home page: three fixed rows (a caller-supplied header view, a row of
 * function entries and a horizontal strip of article pictures) followed by one row per advert in
 * the HomePageBean. getItemViewType maps each position to a fixed type or to that advert's
 * itemtype, onCreateViewHolder picks a holder class for the type, and onBindViewHolder casts back
 * to that holder and fills it from the current homePage. Taps on each picture and entry are
 * forwarded to the HomeView passed in, and agentMode decides which of two entries the function row
 * shows.
 */
package com.quavavan.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.AdvBean;
import com.quavavan.client.bean.HomePageBean;
import com.quavavan.client.bean.LinkBean;
import com.quavavan.client.mvp.HomeContract;
import com.dalretec.android.utils.DeviceUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpringScaleUtils;
import com.dalretec.android.widgets.ImageView_1_1;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class HomeAdapter extends BaseAdapter {


    /**
     * Receives every tap from the rows: advert pictures, function entries, article pictures and
     * the more-articles view.
     */
    private HomeContract.HomeView clickListener;
    /**
     * Read on every bind rather than copied, so index lookups use whatever setHomePage last
     * stored.
     */
    private HomePageBean homePage;
    /**
     * Supplied by the caller and shown as it is at position 0; the adapter never inflates or binds
     * it.
     */
    private View headerView;
    /**
     * These fixed row types share one view-type number space with the advert itemtype values, so
     * an advert whose itemtype equals 100, 200 or 300 would be handled as a fixed row.
     */
    private static final int TYPE_HEADER = 100;
    private static final int TYPE_ARTICLE = 200;
    private static final int TYPE_FUNCTION = 300;

    /**
     * Chooses whether the function row shows the recruit entry or the agents entry; changed
     * through setAgentMode.
     */
    private boolean agentMode;

    public HomeAdapter(HomeContract.HomeView clickListener, Context context, HomePageBean homePage, View headerView
            , boolean agentMode) {
        super(context);
        this.agentMode = agentMode;
        this.clickListener = clickListener;
        this.homePage = homePage;
        this.headerView = headerView;
        exposureTracker = new SpringScaleUtils();
    }

    // Header, function entries and articles come before the advert rows
    @Override
    public int getItemCount() {
        // Example: a null advert list gives 3 rows; 4 adverts give 7, with the adverts at
        // positions 3 to 6.
        return homePage.advBeanList == null ? 3 : homePage.advBeanList.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // From position 3 on, the advert at position - 3 supplies its own itemtype, e.g. position
        // 5 reads advBeanList index 2. A null list is never read here because getItemCount then
        // stops at 3.
        return (position == 0 ? TYPE_HEADER : (position == 1 ? TYPE_FUNCTION : (position == 2 ? TYPE_ARTICLE : homePage.advBeanList.get(position - 3).itemtype)));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header holder wraps the single headerView instance, and marking it unrecyclable
        // keeps that one view out of the pool of holders offered for reuse.
        if (viewType == TYPE_HEADER) {
            holder = new PlaceholderHolder(headerView);
            holder.setIsRecyclable(false);
            return holder;
        } else if (viewType == TYPE_FUNCTION) {
            return new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_function_entry, parent, false));
        } else if (viewType == TYPE_ARTICLE) {
            return new ArticleHolder(LayoutInflater.from(context).inflate(R.layout.layout_home_topic_item, parent, false));
        } else if (viewType == 2) {
            // Advert itemtype 2 gets the one-picture layout with countdown, 1 the two-picture
            // layout and 3 the three-picture layout.
            return new GoodsHolderType1(LayoutInflater.from(context).inflate(R.layout.layout_home_adv_type_item_1, parent, false));
        } else if (viewType == 1) {
            return new GoodsHolderType2(LayoutInflater.from(context).inflate(R.layout.layout_home_adv_type_item_2, parent, false));
        } else if (viewType == 3) {
            return new GoodsHolderType3(LayoutInflater.from(context).inflate(R.layout.layout_home_adv_type_item_3, parent, false));
        } else {
            // Any other itemtype falls back to the one-picture layout, matching the default branch
            // of onBindViewHolder.
            return new GoodsHolderType1(LayoutInflater.from(context).inflate(R.layout.layout_home_adv_type_item_1, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The casts assume onCreateViewHolder built the holder for the same type, so a new type
        // must be added to both switches; advert rows subtract 3 to turn the adapter position into
        // an advBeanList index.
        switch (getItemViewType(position)) {

            case 1:
                ((GoodsHolderType2) holder).bindItem(position - 3);
                break;

            case 2:
                ((GoodsHolderType1) holder).bindItem(position - 3);
                break;

            case 3:
                ((GoodsHolderType3) holder).bindItem(position - 3);
                break;

            // Nothing to bind; the header's content is managed by whoever supplied headerView.
            case TYPE_HEADER:
                break;
            case TYPE_FUNCTION:
                ((FunctionHolder) holder).bindFunctions();
                break;
            case TYPE_ARTICLE:
                ((ArticleHolder) holder).bindArticles();
                break;
            default:
                ((GoodsHolderType1) holder).bindItem(position - 3);
                break;
        }
    }

    /**
     * One tracker shared by every holder; each bind hands it the row's clickable picture views
     * through bindSpringScale.
     */
    protected SpringScaleUtils exposureTracker;

    /**
     * Row for a single advert picture, plus a countdown area shown for time-limited links.
     */
    class GoodsHolderType1 extends RecyclerView.ViewHolder {

        @Bind(R.id.ivPic)
        ImageView ivPic;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvHour)
        TextView tvHour;
        @Bind(R.id.tvMin)
        TextView tvMin;
        @Bind(R.id.tvSecond)
        TextView tvSecond;
        @Bind(R.id.tvDesc)
        TextView tvDesc;

        @Bind(R.id.countdownLayout)
        View countdownLayout;


        public GoodsHolderType1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindItem(int position) {

            // Only the advert's first link is shown, so its itemList is expected to hold at least
            // one entry.
            final LinkBean link = homePage.advBeanList.get(position).itemList.get(0);
            // Both branches set visibility because holders are reused, and a previous row's
            // countdown state would otherwise remain.
            if (link.isTimeLimit) {
                countdownLayout.setVisibility(View.VISIBLE);
            } else {
                countdownLayout.setVisibility(View.GONE);
            }
            ImageUtils.displayPicture(context, ivPic, link.picture);
            // A new listener is made on each bind so it captures this row's link rather than one
            // from an earlier binding of the same holder.
            RxViewUtils.setThrottledClickListener(ivPic, new Action0() {
                @Override
                public void call() {
                    clickListener.showLinkDialog(link);
                }
            });
            exposureTracker.bindSpringScale(ivPic);
        }
    }

    /**
     * Row of up to two advert pictures side by side.
     */
    class GoodsHolderType2 extends RecyclerView.ViewHolder {

        @Bind(R.id.ivPic1)
        ImageView ivPic1;

        @Bind(R.id.ivPic2)
        ImageView ivPic2;

        /**
         * Filled after ButterKnife.bind in the constructor, so index i holds ivPic(i+1) and
         * bindItem can treat all slots in one loop.
         */
        private List<ImageView> pictureViews = new ArrayList<>();

        public GoodsHolderType2(View view) {
            super(view);
            ButterKnife.bind(this, view);
            pictureViews.add(ivPic1);
            pictureViews.add(ivPic2);
        }

        public void bindItem(int position) {

            AdvBean<LinkBean> advBean = homePage.advBeanList.get(position);
            // Caps the shown links at the number of slots: 5 links show 2, while 1 link shows 1
            // and leaves the second slot empty.
            final int itemCount = advBean.itemList.size() > 2 ? 2 : advBean.itemList.size();
            for (int i = 0; i < pictureViews.size(); i++) {
                // INVISIBLE keeps an empty slot's space, so a lone picture sits where it would
                // with two; visibility is set for every slot, used or not, so a reused holder
                // drops pictures from its previous row.
                pictureViews.get(i).setVisibility(i < itemCount ? View.VISIBLE : View.INVISIBLE);
                if (i >= itemCount) {
                    continue;
                }
                final LinkBean link = advBean.itemList.get(i);
                ImageUtils.displayPicture(context, pictureViews.get(i), link.picture);
                RxViewUtils.setThrottledClickListener(pictureViews.get(i), new Action0() {
                    @Override
                    public void call() {
                        clickListener.showLinkDialog(link);
                    }
                });
                exposureTracker.bindSpringScale(pictureViews.get(i));
            }

        }
    }

    /**
     * Three-slot version of the two-picture row; the cap is 3, so 2 links leave ivPic3 INVISIBLE
     * and 4 links show only the first three.
     */
    class GoodsHolderType3 extends RecyclerView.ViewHolder {

        @Bind(R.id.ivPic1)
        ImageView ivPic1;

        @Bind(R.id.ivPic2)
        ImageView ivPic2;

        @Bind(R.id.ivPic3)
        ImageView ivPic3;

        private List<ImageView> pictureViews = new ArrayList<>();

        public GoodsHolderType3(View view) {
            super(view);
            ButterKnife.bind(this, view);
            pictureViews.add(ivPic1);
            pictureViews.add(ivPic2);
            pictureViews.add(ivPic3);
        }

        public void bindItem(int position) {

            AdvBean<LinkBean> advBean = homePage.advBeanList.get(position);
            final int itemCount = advBean.itemList.size() > 3 ? 3 : advBean.itemList.size();
            for (int i = 0; i < pictureViews.size(); i++) {
                pictureViews.get(i).setVisibility(i < itemCount ? View.VISIBLE : View.INVISIBLE);
                if (i >= itemCount) {
                    continue;
                }
                final LinkBean link = advBean.itemList.get(i);
                ImageUtils.displayPicture(context, pictureViews.get(i), link.picture);
                RxViewUtils.setThrottledClickListener(pictureViews.get(i), new Action0() {
                    @Override
                    public void call() {
                        clickListener.showLinkDialog(link);
                    }
                });
                exposureTracker.bindSpringScale(pictureViews.get(i));
            }

        }
    }


    /**
     * Row of fixed function entries, each forwarding a tap to its own HomeView callback.
     */
    class FunctionHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.giftView)
        View giftView;
        @Bind(R.id.vipView)
        View vipView;
        @Bind(R.id.groupOrderView)
        View groupOrderView;
        @Bind(R.id.recruitView)
        View recruitView;
        @Bind(R.id.agentsGateView)
        View agentsGateView;


        public FunctionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindFunctions() {
            // Exactly one of the recruit and agents entries is visible; setAgentMode rebinds this
            // row so the swap takes effect.
            if (agentMode) {
                recruitView.setVisibility(View.GONE);
                agentsGateView.setVisibility(View.VISIBLE);
            } else {
                recruitView.setVisibility(View.VISIBLE);
                agentsGateView.setVisibility(View.GONE);
            }


            RxViewUtils.setThrottledClickListener(giftView, new Action0() {
                @Override
                public void call() {
                    clickListener.showBanner();
                }
            });
            RxViewUtils.setThrottledClickListener(vipView, new Action0() {
                @Override
                public void call() {
                    clickListener.hideLoading4();
                }
            });
            RxViewUtils.setThrottledClickListener(groupOrderView, new Action0() {
                @Override
                public void call() {
                    clickListener.showContent();
                }
            });
            RxViewUtils.setThrottledClickListener(recruitView, new Action0() {
                @Override
                public void call() {
                    clickListener.showEmpty();
                }
            });
            RxViewUtils.setThrottledClickListener(agentsGateView, new Action0() {
                @Override
                public void call() {
                    clickListener.hideContent();
                }
            });

        }
    }

    /**
     * Horizontally scrolling strip of article pictures, plus a view that opens more articles.
     */
    class ArticleHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.moreKnowledgeView)
        View moreKnowledgeView;

        @Bind(R.id.knowledgeContainer)
        LinearLayout knowledgeContainer;

        @Bind(R.id.knowledgeScrollView)
        HorizontalScrollView knowledgeScrollView;

        public ArticleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindArticles() {
            // Clearing first keeps a rebind from appending a second set of pictures to the strip.
            knowledgeContainer.removeAllViews();
            // With no article list the strip stays empty and moreKnowledgeView gets no listener
            // from this bind.
            if (homePage.articleList != null) {
                for (final LinkBean link : homePage.articleList) {
                    // The flags are written on the LinkBean objects held by homePage, so they stay
                    // set on those objects after binding.
                    link.support_share = true;
                    link.support_collect = true;
                    ImageView_1_1 imageView = new ImageView_1_1(context);
                    // Each article gets a square of AppContext.size100dp with 4dp side margins, so
                    // every entry takes size100dp plus 8dp of the strip's width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppContext.size100dp,
                            AppContext.size100dp);
                    layoutParams.setMargins(DeviceUtils.toPixelsIntFromDip(context, 4.0F), 0, DeviceUtils.toPixelsIntFromDip(context, 4.0F), 0);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageUtils.displayScaled(context, imageView, link.picture, AppContext.size100dp,
                            AppContext.size100dp,
                            ImageUtils.ScaleTyle.CENTER_CROP);
                    knowledgeContainer.addView(imageView);
                    RxViewUtils.setThrottledClickListener(imageView, new Action0() {
                        @Override
                        public void call() {
                            clickListener.showLink(link);
                        }
                    });
                    exposureTracker.bindSpringScale(imageView);
                }
                // Set once after the loop, and only when an article list exists.
                RxViewUtils.setThrottledClickListener(moreKnowledgeView, new Action0() {
                    @Override
                    public void call() {
                        clickListener.showLoading();
                    }
                });
            }
        }
    }

    /**
     * Wraps headerView without binding anything, since its content comes from the caller.
     */
    class PlaceholderHolder extends RecyclerView.ViewHolder {

        public PlaceholderHolder(View view) {
            super(view);
        }

    }

    /**
     * A full refresh is needed because a new page can change the row count and the type of every
     * advert row.
     */
    public void setHomePage(HomePageBean homePage) {
        this.homePage = homePage;
        notifyDataSetChanged();
    }

    /**
     * Only the function row at position 1 reads agentMode, so only that row is rebound.
     */
    public void setAgentMode(boolean agentMode) {
        this.agentMode = agentMode;
        notifyItemChanged(1);
    }
}
