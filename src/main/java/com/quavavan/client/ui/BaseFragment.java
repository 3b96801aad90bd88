/*
 * Gives fragments a shared base. onCreateView inflates getLayoutId() and binds views.
 * onActivityCreated caches the host as BaseActivity, builds the layout managers and calls
 * initData. Most helpers delegate to that host, so it must be a BaseActivity and the helpers work
 * only after onActivityCreated has set activity. Subscriptions go to the host's set, so they last
 * until the activity is destroyed rather than the fragment.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.dalretec.android.utils.RxViewUtils;

import rx.functions.Action0;
import rx.Subscription;

public abstract class BaseFragment extends Fragment {
    protected abstract int getLayoutId();

    protected abstract void initData();

    public BaseActivity activity;
    protected LinearLayoutManager linearLayoutManager;
    protected GridLayoutManager gridLayoutManager;
    private View rootView;
    protected Context context;
    /**
     * Set true in onActivityCreated and not reset anywhere in this class.
     */
    protected boolean activityCreated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach, so a context exists before activity is set.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Views are bound against rootView, and onDestroyView unbinds them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) getActivity();
        linearLayoutManager = new LinearLayoutManager(activity.getApplicationContext());
        gridLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 2);
        // Runs last, once activity and both layout managers exist.
        initData();
    }

    protected void setClickListeners(View... views) {
        for (final View view : views) {
            RxViewUtils.setThrottledClickListener(view, new Action0() {
                @Override
                public void call() {
                    onViewClicked(view);
                }
            });
        }
    }

    protected void setClickListenersByIds(int... ids) {
        for (int id : ids) {
            // Ids are resolved in rootView, so this works only after onCreateView.
            final View view = ButterKnife.findById(rootView, id);
            RxViewUtils.setThrottledClickListener(view, new Action0() {

                @Override
                public void call() {
                    onViewClicked(view);
                }
            });
        }
    }

    protected void onViewClicked(View view) {
        // 子类重写事件绑定
    }

    protected void setToolbarTitle(Toolbar toolbar, String title) {
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Unlike the activity's version, the title is set as given, null included.
        toolbarTitle.setText(title);
    }

    protected void setToolbarTitleRes(Toolbar toolbar, int titleRes) {
        setToolbarTitle(toolbar, getString(titleRes));
    }

    public void showToast(String message) {
        try {
            // Shows the host activity's custom toast layout.
            activity.showToast(message);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    public void showToastRes(int resId) {
        try {
            showToast(getString(resId));
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @return 是否为登录用户
     */
    protected boolean isLogin() {
        return activity.isLogin();
    }

    protected boolean isCity007User() {
        return activity.isCity007User();
    }

    /**
     * @return 是否为VIP
     */
    public boolean isVip() {
        return activity.isVip();
    }

    /**
     * @return 是否为套餐用户
     */
    public boolean isPackageUser() {
        return activity.isPackageUser();
    }

    protected void navigateTo(Context context, Class<? extends Activity> clazz) {
        activity.navigateTo(context, clazz);
    }

    protected boolean isLoginRequired() {
        // Returns false here; subclasses may override it.
        return false;
    }

    protected void addSubscription(Subscription subscription) {
        // Tied to the host activity's lifetime, so it can outlive this fragment's view.
        activity.addSubscription(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the keyboard through the host when the fragment is destroyed.
        activity.hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view is destroyed, since the fragment itself can
        // outlive its view.
        ButterKnife.unbind(this);
    }
}
