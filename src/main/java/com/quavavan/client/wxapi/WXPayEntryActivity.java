/*
 * Shows the outcome of a WeChat payment. initData registers with the event bus and hands the
 * launching intent to the WeChat API, which calls onResp. onResp keeps the response and posts
 * whether errCode was 0. A later IntegerEvent with the order type sets the title and adds a
 * success or failure fragment, or else closes the screen.
 */
package com.quavavan.client.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.event.BooleanEvent;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.IntegerEvent;
import com.quavavan.client.ui.BaseActivity;
import com.quavavan.client.ui.PayFailFragment;
import com.quavavan.client.ui.PaySuccessFragment;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Read by onGetOrderType, so onResp must store it before an IntegerEvent arrives.
     */
    private BaseResp baseResp;
    /**
     * Stays 0 until a result is shown, then becomes 1 after success and 2 after failure.
     */
    private int payState;
    private int orderType;


    @Bind(R.id.toolbar)
    Toolbar toolbar; //标题栏

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // api is created in initData, so an intent that arrives later is dispatched to onReq or
        // onResp the same way.
        api.handleIntent(intent, this);
    }

    @Override
    public void initData() {
        EventBusHolder.getBus().register(this);
        setupToolbar(toolbar, "");

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        /*不处理微信发来的请求*/
    }

    @Override
    public void onResp(BaseResp baseResp) {
        this.baseResp = baseResp;
        EventBusHolder.getBus().post(new BooleanEvent(this.baseResp.errCode == 0));

    }


    @Subscribe
    public void onGetOrderType(IntegerEvent e) {
        orderType = e.getValue();
        Bundle args = new Bundle();
        args.putInt("type_order", orderType);

        Fragment fragment = null;
        if (orderType == 1) {//充值
            setToolbarTitleRes(toolbar, R.string.recharge_result);
        } else {
            setToolbarTitleRes(toolbar, R.string.pay_result);
        }

        // errCode 0 leads to the success page with the order type in its arguments, and -1 to the
        // failure page. Any other code leaves fragment null, and the activity finishes.
        if (baseResp.errCode == 0) {
            payState = 1;
            fragment = new PaySuccessFragment();
            fragment.setArguments(args);
        } else if (baseResp.errCode == -1) {
            payState = 2;
            fragment = new PayFailFragment();
        }

        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // After a success, back also closes the order pages instead of returning to them.
        if (payState == 1) {
            finishOrderPages();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home && payState == 1) {
            finishOrderPages();
            finish();
        } else
            result = super.onOptionsItemSelected(item);
        return result;
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initData, so the bus stops delivering events to this
        // activity.
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }
}
