package com.quavavan.client.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.bean.PackageGoodsGroupBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.bean.VipHomePageBean;
import com.quavavan.client.event.BooleanEvent3;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.ObjectEvent3;
import com.quavavan.client.event.StringEvent;
import com.quavavan.client.event.UserEvent;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.BaseSubscriber;
import com.dalretec.android.widgets.TipsView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * VIP home screen. It loads the page, then shows a package fragment and a goods fragment. It
 * reloads on tab, purchase, login and logout events.
 */
public class VipHomeFragment extends BaseFragment implements TipsView.RetryListener {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.tipsView) TipsView tipsView;
  @Bind(R.id.dataView) View dataView;

  private VipHomePageBean homePage;

  private Fragment packageFragment;
  private Fragment goodsFragment;

  @Override protected int getLayoutId() {
    return R.layout.fragment_vip_home;
  }

  @Override protected void initData() {
    setToolbarTitleRes(toolbar, R.string.vip);
    // Paired with getBus().unregister(this) in onDestroyView.
    EventBusHolder.getBus().register(this);
    dataView.setVisibility(View.GONE);
    tipsView.setOnLoadFailureListener(this);
    setClickListenersByIds(R.id.vipIntroduceView, R.id.familyPlanIntroduceView);
    tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    loadHomePage();
  }

  @Override protected void onViewClicked(View view) {
    super.onViewClicked(view);
    switch (view.getId()) {
      case R.id.vipIntroduceView:
        navigateTo(activity, VipIntroActivity.class);
        break;
      case R.id.familyPlanIntroduceView:
        navigateTo(activity, PackageIntroActivity.class);
        break;
    }
  }

  /**
   * Overridden to retry: shows loading and requests the page again.
   */
  @Override public void onRetry() {
    tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
    loadHomePage();
  }

  private void loadHomePage() {
    addSubscription(ApiClient.getInstance()
        .getVipHomePage(null)
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            dataView.setVisibility(View.GONE);
            tipsView.showState(TipsView.Mode.STATE_LOAD_GOING);
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber() {
          public void handleResponse(Response<VipHomePageBean> response) {
            super.onNext(response);
            showHomePage(response.data);
          }

          @Override public void onNext(Object t) {
            handleResponse((Response) t);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            tipsView.showState(TipsView.Mode.STATE_LOAD_FAIL);
          }
        }));
  }

  private void showHomePage(VipHomePageBean response) {
    homePage = response;
    tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
    dataView.setVisibility(View.VISIBLE);
    bindFragments();
  }

  @Subscribe public void onTabChangeEvent(StringEvent event) {
    // Only the "vipTag" value triggers a reload; other values are ignored.
    if (event.getValue().equals("vipTag")) {
      reloadAll();
    }
  }

  @Subscribe public void onBuyPackageEvent(BooleanEvent3 event) {
    reloadAll();
  }

  @Subscribe public void onLoginEvent(UserEvent event) {
    reloadAll();
  }

  @Subscribe public void onLogoutEvent(ObjectEvent3 event) {
    reloadAll();
  }

  private void reloadAll() {
    // Removes the old child fragments first so their content is gone while the page reloads.
    removeFragments();
    loadHomePage();
  }

  private void bindFragments() {
    removeFragments();
    if (homePage != null) {
      // Package users see the required and optional groups merged into one list. Other users get
      // both lists separately.
      if (isPackageUser()) {
        // 套餐用户
        List<PackageGoodsGroupBean> allList = new ArrayList<>();
        allList.addAll(homePage.requiredCategoryList);
        for (PackageGoodsGroupBean temp : homePage.optionalCategoryList) {
          // Matching uses the bean's equals. Goods of a matching optional group are appended to
          // the equal required group, which changes that group's list in place.
          if (allList.contains(temp)) {
            int index = allList.indexOf(temp);
            if (index != -1) {
              allList.get(index).commoditys.addAll(temp.commoditys);
            }
          } else {
            // Optional groups with no required match go at the end, after all required groups.
            allList.add(temp);
          }
        }
        packageFragment = PackageGoodsHomeFragment.newInstance(allList);
      } else {
        // 非套餐用户
        packageFragment =
            PackageBuyFragment.newInstance(homePage.requiredCategoryList, homePage.optionalCategoryList);
      }
      goodsFragment = VipGoodsFragment.newInstance(homePage.groupGoodsList);

      // commitAllowingStateLoss lets this run from a network callback after state is saved. The
      // cost is that the change may be lost when state is restored.
      getChildFragmentManager().beginTransaction()
          .replace(R.id.packageContainer, packageFragment).commitAllowingStateLoss();
      getChildFragmentManager().beginTransaction()
          .replace(R.id.vipGoodsContainer, goodsFragment).commitAllowingStateLoss();
    }
  }

  /**
   * The fields keep their references after removal until bindFragments replaces them.
   */
  private void removeFragments() {
    if (packageFragment != null) {
      getChildFragmentManager().beginTransaction().remove(packageFragment).commitAllowingStateLoss();
    }
    if (goodsFragment != null) {
      getChildFragmentManager().beginTransaction().remove(goodsFragment).commitAllowingStateLoss();
    }
  }

  @Override public void onDestroyView() {
    EventBusHolder.getBus().unregister(this);
    super.onDestroyView();
  }
}
