/*
 * Builds a package order: the user browses required and optional goods groups passed in as
 * arguments, picks one of three durations and a delivery day of the month, then moves on to
 * SubmitPackageOrderActivity. Each group list drives a side menu whose selected group is kept in
 * currentRequiredGroup or currentOptionalGroup, and switching rows swaps a fresh
 * SelectPackageGoodsFragment into the matching container; the public getters return the selected
 * group's goods. The duration choice sets packageId and deliveryCount together, and deliveryCount
 * scales the total that updateTotalPrice shows. onCreate must read the lists before initData
 * builds the menus and price from them.
 */
package com.quavavan.client.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.PackageBean;
import com.quavavan.client.bean.PackageGoodsGroupBean;
import com.dalretec.android.utils.CollectionUtils;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class PackageBuyFragment extends BaseFragment {

    @Bind(R.id.requiredMenuLayout) LinearLayout requiredMenuLayout;
    @Bind(R.id.optionalMenuLayout) LinearLayout optionalMenuLayout;
    @Bind(R.id.ivCheck1) ImageView ivCheck1;
    @Bind(R.id.duration1) View duration1;
    @Bind(R.id.ivCheck2) ImageView ivCheck2;
    @Bind(R.id.duration2) View duration2;
    @Bind(R.id.ivCheck3) ImageView ivCheck3;
    @Bind(R.id.duration3) View duration3;
    @Bind(R.id.tvDate) TextView tvDate;
    @Bind(R.id.tvTotalPrice) TextView tvTotalPrice;
    @Bind(R.id.btnNext) TextView btnNext;

    /**
     * Read from the arguments in onCreate; the menu builders and updateTotalPrice skip a null or
     * empty list.
     */
    private List<PackageGoodsGroupBean> requiredGoodsList;
    private List<PackageGoodsGroupBean> optionalGoodsList;

    /**
     * Set to the first group when its menu is built and stays null for an empty list, so the
     * getters below need a non-empty list.
     */
    private PackageGoodsGroupBean currentRequiredGroup;
    private PackageGoodsGroupBean currentOptionalGroup;

    /**
     * packageId 1, 2 or 3 goes with deliveryCount 3, 6 or 12; the pair starts at 1 and 3, and
     * onViewClicked changes both together.
     */
    private int packageId;
    private int deliveryCount = 3;
    /**
     * Day of the month from 1 to 28, picked in showDatePicker and defaulting to 1.
     */
    private int deliveryDay = 1;
    /**
     * Twenty-eight labels, one per day; picker index which maps to day which + 1.
     */
    private final CharSequence[] dayLabels = {"1号", "2号", "3号", "4号", "5号", "6号", "7号",
            "8号", "9号", "10号", "11号", "12号","13号", "14号", "15号", "16号", "17号", "18号",
            "19号", "20号", "21号", "22号", "23号", "24号", "25号", "26号","27号", "28号"};

    /**
     * Cleared at the start of each submit; the PackageBean gets this same list object, not a copy.
     */
    private List<PackageGoodsGroupBean> selectedGroups = new ArrayList<>();

    public PackageBuyFragment() {
        packageId = 1;
    }

    /**
     * Both lists must be ArrayList instances, or the casts throw ClassCastException.
     */
    public static PackageBuyFragment newInstance(List<PackageGoodsGroupBean> requiredList, List<PackageGoodsGroupBean> optionalList) {
        PackageBuyFragment fragment = new PackageBuyFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("required_list", (ArrayList<? extends Parcelable>) requiredList);
        args.putParcelableArrayList("optional_list", (ArrayList<? extends Parcelable>) optionalList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; without them getArguments() is null and this
        // throws.
        requiredGoodsList = getArguments().getParcelableArrayList("required_list");
        optionalGoodsList = getArguments().getParcelableArrayList("optional_list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_buy;
    }

    @Override
    protected void initData() {
        // Restores the first duration each time the view is set up, consistent with ivCheck1 being
        // selected, and prices the package before the menus are added.
        packageId = 1;
        deliveryCount = 3;
        ivCheck1.setSelected(true);

        updateTotalPrice();

        setClickListeners(duration1, duration2, duration3, tvDate, btnNext);
        initRequiredMenu();
        initOptionalMenu();
    }

    @Override
    protected void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            // Each duration case clears all three checks, selects its own and reprices; choosing
            // duration2 with a per-delivery sum of 50 sets packageId 2 and deliveryCount 6 and
            // shows 300.
            case R.id.duration1:
                resetDurationChecks();
                packageId = 1;
                deliveryCount = 3;
                ivCheck1.setSelected(true);
                updateTotalPrice();
                break;
            case R.id.duration2:
                resetDurationChecks();
                packageId = 2;
                deliveryCount = 6;
                ivCheck2.setSelected(true);
                updateTotalPrice();
                break;
            case R.id.duration3:
                resetDurationChecks();
                packageId = 3;
                deliveryCount = 12;
                ivCheck3.setSelected(true);
                updateTotalPrice();
                break;
            case R.id.tvDate:
                showDatePicker();
                break;
            case R.id.btnNext:
                submitOrder();
                break;
        }
    }

    private void showDatePicker() {
        // The dialog always opens with the first day checked, whatever deliveryDay is; tapping
        // index 4 sets deliveryDay to 5, shows "5号" on tvDate and closes.
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(dayLabels, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliveryDay = which + 1;
                        tvDate.setText(deliveryDay + "号");
                        dialog.dismiss();
                    }
                })
                .setTitle("选择配送日期")
                .create()
                .show();
    }

    private void resetDurationChecks() {
        ivCheck1.setSelected(false);
        ivCheck2.setSelected(false);
        ivCheck3.setSelected(false);
    }

    /**
     * Adds one row per required group: the first row starts selected with its divider hidden and
     * becomes currentRequiredGroup, and later rows show their dividers.
     */
    private void initRequiredMenu() {
        if (!CollectionUtils.isEmpty(requiredGoodsList)) {
            final int length = requiredGoodsList.size();

            for (int i = 0; i < length; i++) {
                final PackageGoodsGroupBean group = requiredGoodsList.get(i);
                final View menuItem = LayoutInflater.from(context).inflate(R.layout.layout_left_side_menu,
                        requiredMenuLayout, false);
                TextView tvName = ButterKnife.findById(menuItem, R.id.tvName);
                final View divider = ButterKnife.findById(menuItem, R.id.divide);
                tvName.setText(group.categoryname);

                if (i == 0) {
                    currentRequiredGroup = group;
                    group.isChecked = true;
                    divider.setVisibility(View.GONE);
                    menuItem.setSelected(true);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    menuItem.setSelected(false);
                }

                RxViewUtils.setThrottledClickListener(menuItem, new Action0() {
                    @Override
                    public void call() {
                        // A matching categoryid means the tapped row is already current, so
                        // nothing is swapped or redrawn.
                        if (!group.categoryid.equals(currentRequiredGroup.categoryid)) {
                            currentRequiredGroup = group;
                            replaceRequiredGoodsFragment();

                            // Clearing every child also covers the trailing row from
                            // addBottomDivider, which is inflated from the same layout and so has
                            // a divide view too.
                            resetMenuSelection(requiredMenuLayout);
                            menuItem.setSelected(true);
                            divider.setVisibility(View.GONE);
                        }
                    }
                });
                requiredMenuLayout.addView(menuItem);
            }
            // Appended after the group rows, so the layout has one child more than the list has
            // groups.
            addBottomDivider(requiredMenuLayout);
            // The first goods fragment is put in only for a non-empty list, replacing one restored
            // with a rebuilt view. Later switches replace it in the same container.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.requiredGoodsContainer, SelectPackageGoodsFragment.newInstance(true)).commit();
        }
    }

    /**
     * Mirrors initRequiredMenu for the optional groups and container, except that a new selection
     * is detected with group.equals instead of by categoryid.
     */
    private void initOptionalMenu() {
        if (!CollectionUtils.isEmpty(optionalGoodsList)) {
            final int length = optionalGoodsList.size();

            for (int i = 0; i < length; i++) {
                final PackageGoodsGroupBean group = optionalGoodsList.get(i);
                final View menuItem = LayoutInflater.from(context).inflate(R.layout.layout_left_side_menu,
                        optionalMenuLayout, false);
                TextView tvName = ButterKnife.findById(menuItem, R.id.tvName);
                final View divider = ButterKnife.findById(menuItem, R.id.divide);
                tvName.setText(group.categoryname);

                if (i == 0) {
                    currentOptionalGroup = group;
                    group.isChecked = true;
                    divider.setVisibility(View.GONE);
                    menuItem.setSelected(true);
                } else {
                    divider.setVisibility(View.VISIBLE);
                    menuItem.setSelected(false);
                }

                RxViewUtils.setThrottledClickListener(menuItem, new Action0() {
                    @Override
                    public void call() {
                        if (!group.equals(currentOptionalGroup)) {
                            currentOptionalGroup = group;
                            replaceOptionalGoodsFragment();

                            resetMenuSelection(optionalMenuLayout);
                            menuItem.setSelected(true);
                            divider.setVisibility(View.GONE);
                        }
                    }
                });
                optionalMenuLayout.addView(menuItem);
            }
            addBottomDivider(optionalMenuLayout);

            // Same first placement as for required goods, into optionalGoodsContainer with
            // newInstance(false).
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.optionalGoodsContainer, SelectPackageGoodsFragment.newInstance(false)).commit();
        }
    }

    /**
     * Inflates one more side-menu row with its bottomDivide hidden; only when the layout is
     * optionalMenuLayout does it get the rounded background.
     */
    private void addBottomDivider(LinearLayout layout) {
        View menuItem = LayoutInflater.from(context).inflate(R.layout.layout_left_side_menu,
                layout, false);
        View divider = ButterKnife.findById(menuItem, R.id.bottomDivide);
        divider.setVisibility(View.GONE);
        if (layout.getId() == R.id.optionalMenuLayout) menuItem.setBackgroundResource(R.drawable.left_side_menu_space_round);
        layout.addView(menuItem);
    }

    /**
     * Deselects every child and shows its divide view; the click handler then reselects the tapped
     * row and hides that row's divider.
     */
    private void resetMenuSelection(LinearLayout layout) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View menuItem = layout.getChildAt(i);
            menuItem.setSelected(false);
            menuItem.findViewById(R.id.divide).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new fragment on every switch, passing true here and false in the optional version
     * below.
     */
    private void replaceRequiredGoodsFragment() {
        SelectPackageGoodsFragment fragment = SelectPackageGoodsFragment.newInstance(true);
        getChildFragmentManager().beginTransaction().replace(R.id.requiredGoodsContainer, fragment).commit();
    }

    private void replaceOptionalGoodsFragment() {
        SelectPackageGoodsFragment fragment = SelectPackageGoodsFragment.newInstance(false);
        getChildFragmentManager().beginTransaction().replace(R.id.optionalGoodsContainer, fragment).commit();
    }

    private void submitOrder() {
        // Cleared before any early return, so after a login redirect or a failed check the list is
        // empty rather than holding the last submit's groups.
        selectedGroups.clear();
        if (!isLogin()) {
            navigateTo(activity, LoginActivity.class);
            return;
        }

        // Every required group is sent, plus only the optional groups for which isHasGoodsChecked
        // is true: two required groups and optional groups A and B, where only B has checked
        // goods, give three groups.
        if (checkRequiredGoodsChecked()) {

            if (packageId == 0)  {
                showToast("您还没选中套餐配送持续时间");
                return;
            }

            selectedGroups.addAll(requiredGoodsList);
            for (PackageGoodsGroupBean group : optionalGoodsList) {
                if (group.isHasGoodsChecked()) {
                    selectedGroups.add(group);
                }
            }

            // The bean carries the duration pair and delivery day with the groups to the next
            // screen.
            PackageBean bean = new PackageBean();
            bean.deliveryCount = deliveryCount;
            bean.packageid = packageId;
            bean.deliveryday = deliveryDay;
            bean.groupList = selectedGroups;

            SubmitPackageOrderActivity.start(activity, bean);
        }
    }

    /**
     * Stops at the first required group without checked goods and names its category in the toast,
     * so one tap reports only one missing group.
     */
    private boolean checkRequiredGoodsChecked() {
        for (PackageGoodsGroupBean group : requiredGoodsList) {
            if (!group.isHasGoodsChecked()) {
                showToast(String.format("请先去必选区（%s）下挑选您中意的商品", group.categoryname));
                return false;
            }
        }
        return true;
    }

    public List<GoodsBean> getCurrentRequiredGoods() {
        return currentRequiredGroup.commoditys;
    }

    public List<GoodsBean> getCurrentOptionalGoods() {
        return currentOptionalGroup.commoditys;
    }

    /**
     * Adds getVipAmount of every group in both lists, then multiplies by deliveryCount: groups of
     * 20 and 15 with the second duration give (20 + 15) × 6 = 210, formatted with an empty prefix.
     */
    public void updateTotalPrice() {
        float totalPrice = 0;
        if (!CollectionUtils.isEmpty(requiredGoodsList)) {
            for (PackageGoodsGroupBean group : requiredGoodsList) {
                totalPrice += group.getVipAmount();
            }
        }

        if (!CollectionUtils.isEmpty(optionalGoodsList)) {
            for (PackageGoodsGroupBean group : optionalGoodsList) {
                totalPrice += group.getVipAmount();
            }
        }

        totalPrice *= deliveryCount;
        tvTotalPrice.setText(StringUtils.formatPrice("", totalPrice));
    }
}
