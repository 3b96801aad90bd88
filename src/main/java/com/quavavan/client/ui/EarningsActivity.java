/*
 * Shows a list of earnings for one user, loaded by an earnings presenter. start puts the user id
 * and a type into the intent. initData reads them back, hands them to the presenter and then
 * triggers the first load.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.EarningsAdapter;
import com.quavavan.client.bean.EarningsBean;
import com.quavavan.client.mvp.EarningsContracts;
import com.quavavan.client.mvp.EarningsPresenter;

import java.util.List;

public class EarningsActivity extends ListPresenterActivity<EarningsAdapter, EarningsPresenter, EarningsBean> implements EarningsContracts.EarningsView{
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_earnings;
    }

    @Override
    public EarningsAdapter createAdapter(List<EarningsBean> data) {
        return new EarningsAdapter(getApplicationContext(),data);
    }

    @Override
    protected EarningsPresenter createPresenter() {
        return new EarningsPresenter(getApplicationContext(),this);
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, getString(R.string.earningsDetail));
        tipsView.setEmptyMessage("您当前收益为0\n赶快邀请朋友注册吧!");
        // A missing type extra falls back to 0, and a missing userid comes back as null and is
        // passed on unchanged.
        int type = getIntent().getIntExtra("type", 0);
        String userid = getIntent().getStringExtra("userid");
        getPresenter().setType(type);
        // setType and setDate must run before onLoad so that the first request already carries
        // both values.
        getPresenter().setDate(userid);
        getPresenter().onLoad();
    }

    @Override
    protected void onViewClicked(View v) {

    }

    /**
     * The extra keys "type" and "userid" must match the ones initData reads.
     */
    public static void start(Context context, String userId, int type) {
        Intent intent = new Intent(context, EarningsActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("userid",userId);
        context.startActivity(intent);
    }
}
