/*
 * A full-screen overlay slides a panel up from the bottom so the user can pick province, city and
 * county on tabbed pager pages, and it posts the finished address on the event bus. The adapter's
 * area list holds one entry per tab. The last unfilled level is a placeholder entry with id "-1".
 * Each AreaSelectListener callback replaces the entry at its own level, drops the deeper entries
 * and appends a new placeholder. setupPager must run before show, the callbacks or any touch,
 * because all of them use pagerAdapter. The view also caches fetched province, city and county
 * lists so that pages can reuse them.
 */
package com.dalretec.android.widgets.address;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.AreaBean;
import com.quavavan.client.event.AddressEvent;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.listener.AreaSelectListener;
import com.dalretec.android.widgets.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class DeliveryAddressView extends FrameLayout implements AreaSelectListener {

    private Context context;
    @Bind(value = R.id.ivCancel)
    ImageView ivCancel;
    @Bind(value = R.id.dataLayout)
    View dataView;
    @Bind(value = R.id.bgView)
    View bgView;
    @Bind(value = R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(value = R.id.viewPager)
    ViewPager vPager;
    @Bind(value = R.id.tvTitle)
    TextView tvTitle;
    private AreaPagerAdapter pagerAdapter;
    /**
     * The current pick at each level; choosing a higher level resets the lower ones to null.
     */
    private AreaBean province, city, county;
    private AddressBean address;
    /**
     * Tracks the intended state, which can differ from visibility: during the hide animation
     * opened is already false while the view is still VISIBLE.
     */
    private boolean opened;
    /**
     * City lists are keyed by province id; county lists are keyed by the province id and city id
     * joined together.
     */
    private Map<String, List<AreaBean>> cityListMap = new HashMap<>();
    private Map<String, List<AreaBean>> countyListMap = new HashMap<>();
    private List<AreaBean> provinceList;

    public DeliveryAddressView(Context context) {
        this(context, null);
    }

    public DeliveryAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes root this view itself. The view starts GONE until
     * show is called.
     */
    public DeliveryAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View root = LayoutInflater.from(this.context).inflate(R.layout.view_select_address, this, true);
        ButterKnife.bind(this, root);
        this.setVisibility(View.GONE);
    }

    public void setupPager(FragmentManager fm) {
        // When a touch is released above the panel's top, on the dimmed background, the picker
        // closes. For example, with the panel top at 600 px, a release at y 400 hides it, while a
        // release at 700 does not. Returning true consumes every touch so nothing beneath the
        // overlay receives it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int y = dataView.getTop();
                int evY = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (evY < y) {
                        hide();
                    }
                }
                return true;
            }
        });

        // Pages the fragment manager restored with a recreated screen get this view and listener
        // again, as new pages do from the adapter.
        if (fm.getFragments() != null) {
            for (Fragment page : fm.getFragments()) {
                if (page instanceof AreaFragment) {
                    ((AreaFragment) page).setAddressView(this);
                    ((AreaFragment) page).setListener(this);
                }
            }
        }
        // This view acts as both the address view and the listener for pages the adapter creates.
        pagerAdapter = new AreaPagerAdapter(fm, this, this);
        vPager.setAdapter(pagerAdapter);
        tabs.setViewPager(vPager);
        styleTabs(tabs, context.getResources().getDisplayMetrics());
    }

    @OnClick(value = R.id.ivCancel)
    void onCancle() {
        hide();
    }

    private void styleTabs(final PagerSlidingTabStrip tabs, DisplayMetrics dm) {
        tabs.setShouldExpand(false);
        tabs.setDividerColor(Color.TRANSPARENT);
        // Each dp value is converted to pixels and truncated; at density 3, for example, 1 dp
        // becomes 3 px and 14 dp becomes 42 px.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        tabs.setIndicatorColor(getResources().getColor(R.color.tab_indicator_color));
        tabs.setSelectedTextColor(getResources().getColor(R.color.tab_text_selected_color));
        tabs.setTabBackground(0);
        tabs.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm));
        tabs.setUseAnimation(false);
    }

    /**
     * Handles the province level. The new province goes at index 0, entries are removed from the
     * end down to index 1 so that the indexes still to be visited stay valid, and a placeholder is
     * appended. With [P, C, K] the list becomes [P'] and then [P', placeholder], and page 1 is
     * shown.
     */
    @Override
    public void onAreaSelected(AreaBean entity) {
        if (entity != null) {
            province = entity;
            city = null;
            county = null;
            pagerAdapter.getAreaList().set(0, province);
            for (int i = pagerAdapter.getCount() - 1; i > 0; i--) {
                pagerAdapter.getAreaList().remove(i);
            }
            pagerAdapter.getAreaList().add(1, createSelectPlaceholder());
            // The adapter and tabs must be refreshed before setCurrentItem so that the pager
            // already knows the new page exists.
            refreshTabs();
            vPager.setCurrentItem(1, false);
        }
    }

    /**
     * The adapter is notified first because the tab strip builds its tabs from the pager's
     * adapter.
     */
    private void refreshTabs() {
        pagerAdapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
    }

    /**
     * Handles the city level in the same way, one index deeper. set(1) requires the list to
     * already hold at least two entries, as left by onAreaSelected. For example, [P, C, K] becomes
     * [P, C'] and then [P, C', placeholder], and page 2 is shown.
     */
    @Override
    public void onAreaConfirmed(AreaBean entity) {
        if (entity != null) {
            city = entity;
            county = null;
            pagerAdapter.getAreaList().set(1, city);
            for (int i = pagerAdapter.getCount() - 1; i > 1; i--) {
                pagerAdapter.getAreaList().remove(i);
            }
            pagerAdapter.getAreaList().add(2, createSelectPlaceholder());
            refreshTabs();
            vPager.setCurrentItem(2, false);
        }
    }

    /**
     * Despite its name, this callback completes the county level: it fills index 2, copies all
     * three levels into the address, posts an AddressEvent and closes the picker.
     */
    @Override
    public void onAreaCancelled(AreaBean entity) {
        if (entity != null) {
            county = entity;
            pagerAdapter.getAreaList().set(2, county);
            refreshTabs();
            // An address passed in through setAddress is reused and overwritten in place rather
            // than replaced by a copy.
            if (address == null) {
                address = new AddressBean();
            }
            address.province = province;
            address.city = city;
            address.county = county;
            EventBusHolder.getBus().post(new AddressEvent(address));
            hide();
        }
    }

    private AreaBean createSelectPlaceholder() {
        AreaBean entity = new AreaBean();
        entity.id = "-1";
        entity.name = "请选择";
        return entity;
    }

    /**
     * Does nothing while already open. setY places the panel at screen height, and animating
     * translationY to 0 returns it to its layout position while the background fades to 0.7 alpha,
     * both over 300 ms.
     */
    public void show() {
        if (!opened) {
            opened = true;
            this.setVisibility(View.VISIBLE);
            this.setClickable(true);
            bgView.setAlpha(0f);
            dataView.setY(AppContext.screenHeight);
            // With no address there is a single placeholder tab. Otherwise the three saved levels
            // fill the tabs and the county page is shown.
            if (address == null) {
                pagerAdapter.getAreaList().clear();
                pagerAdapter.getAreaList().add(createSelectPlaceholder());
                refreshTabs();
            } else {
                pagerAdapter.getAreaList().clear();
                pagerAdapter.getAreaList().add(address.province);
                pagerAdapter.getAreaList().add(address.city);
                pagerAdapter.getAreaList().add(address.county);
                refreshTabs();
                vPager.setCurrentItem(2, false);
            }
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(bgView, "alpha", 0.7f);
            ObjectAnimator ayAnim = ObjectAnimator.ofFloat(dataView, "translationY", 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(alphaAnim, ayAnim);
            animatorSet.start();
        }
    }

    /**
     * opened is cleared at once, so calling show during the fade-out starts it opening again. The
     * end listener re-checks opened so that a reopened view is not set to GONE.
     */
    public void hide() {
        if (opened) {
            opened = false;
            this.setClickable(false);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(bgView, "alpha", 0f);
            ObjectAnimator ayAnim = ObjectAnimator.ofFloat(dataView, "translationY", AppContext.screenHeight);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(alphaAnim, ayAnim);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!opened) {
                        DeliveryAddressView.this.setVisibility(View.GONE);
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Reads visibility, so this stays true until the hide animation has finished.
     */
    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public List<AreaBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<AreaBean> provinceList) {
        this.provinceList = provinceList;
    }

    public List<AreaBean> getCityList(String provinceId) {
        return cityListMap.get(provinceId);
    }

    /**
     * The first list stored for a province is kept and later calls are ignored, even if the first
     * value was null.
     */
    public void setCityList(String provinceId, List<AreaBean> cityList) {
        if (!cityListMap.containsKey(provinceId)) {
            cityListMap.put(provinceId, cityList);
        }
    }

    public List<AreaBean> getCountyList(String provinceId, String cityId) {
        // The key is plain string concatenation; for example, province "11" and city "01" give the
        // key "1101".
        return countyListMap.get(provinceId + cityId);
    }

    public void setCountyList(String provinceId, String cityId, List<AreaBean> countyList) {
        if (!countyListMap.containsKey(provinceId + cityId)) {
            countyListMap.put(provinceId + cityId, countyList);
        }
    }
}
