/*
 * Account-safety screen with rows that lead to changing the login password and to setting,
 * changing or resetting the payment password. On start it reads the is_set_passwd flag from the
 * user preferences, default false, and shows either the set row or the change and reset rows with
 * their dividers, then reveals the content. It registers on the shared event bus in initData and
 * unregisters in onDestroy, so the two calls must stay paired.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.event.EventBusHolder;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.widgets.TipsView;

public class AccountSafeActivity extends BaseActivity implements TipsView.RetryListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.changePasswdView)
    View changePasswdView;
    @Bind(R.id.setPayPasswdView)
    View setPayPasswdView;
    @Bind(R.id.changePayPasswdView)
    View changePayPasswdView;
    @Bind(R.id.forgetPayPasswdView)
    View forgetPayPasswdView;
    @Bind(R.id.divide1)
    View divide1;
    @Bind(R.id.divide2)
    View divide2;
    @Bind(R.id.divide3)
    View divide3;
    @Bind(R.id.dataView)
    View dataView;
    @Bind(R.id.tipsView)
    TipsView tipsView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initData() {
        setupToolbar(toolbar, getString(R.string.account_safe));
        EventBusHolder.getBus().register(this);
        setClickListeners(new View[]{changePasswdView, setPayPasswdView, changePayPasswdView, forgetPayPasswdView});
        // updatePasswdViews runs only here, so the rows reflect the flag's value at the moment the
        // screen starts.
        updatePasswdViews(SpUtils.getBoolean2(this, "user", "is_set_passwd", false));
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.changePasswdView:
                navigateTo(this, ChangeLoginPasswdActivity.class);
                break;
            case R.id.setPayPasswdView:
                navigateTo(this, SetPayPasswdActivity.class);
                break;
            case R.id.changePayPasswdView:
                navigateTo(this, ChangePayPasswdActivity.class);
                break;
            case R.id.forgetPayPasswdView:
                navigateTo(this, ResetPayPasswdActivity.class);
                break;
        }
    }

    private void updatePasswdViews(boolean isSetPasswd) {
        // True hides the set row and divide1 and shows the change and forget rows with divide2 and
        // divide3; false is the exact inverse.
        if (isSetPasswd) {
            setPayPasswdView.setVisibility(View.GONE);
            divide1.setVisibility(View.GONE);

            divide2.setVisibility(View.VISIBLE);
            divide3.setVisibility(View.VISIBLE);
            changePayPasswdView.setVisibility(View.VISIBLE);
            forgetPayPasswdView.setVisibility(View.VISIBLE);
        } else {
            setPayPasswdView.setVisibility(View.VISIBLE);
            divide1.setVisibility(View.VISIBLE);

            divide2.setVisibility(View.GONE);
            divide3.setVisibility(View.GONE);
            changePayPasswdView.setVisibility(View.GONE);
            forgetPayPasswdView.setVisibility(View.GONE);
        }
        // Both branches end by marking the tips view as loaded and making dataView visible.
        tipsView.showState(TipsView.Mode.STATE_LOAD_SUCCESS);
        dataView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
    }
}
