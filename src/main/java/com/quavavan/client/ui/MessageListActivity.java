/*
 * Lists the messages of one category. start() passes a MessageBean under "entity". initData hands
 * it to MessageDetailPresenter, picks the toolbar title from its type, then calls onLoad. A tap on
 * a row goes to handleMessageClick, which opens a destination chosen by the message type.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.MessageListAdapter;
import com.quavavan.client.bean.MessageBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.MessageDetailContract;
import com.quavavan.client.mvp.MessageDetailPresenter;
import com.dalretec.android.utils.StringUtils;

import java.util.List;

/**
 * Desc: 消息窗体
 */
public class MessageListActivity extends ListPresenterActivity<ListAdapter<MessageBean>, MessageDetailPresenter, MessageBean> implements BaseAdapter.ItemClickListener<MessageBean>, MessageDetailContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public ListAdapter createAdapter(List data) {
        return createMessageAdapter(data);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        // Returns the presenter built by showSubmitProgress.
        return showSubmitProgress();
    }

    protected MessageDetailPresenter showSubmitProgress() {
        return new MessageDetailPresenter(getApplicationContext(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    public MessageListAdapter createMessageAdapter(List<MessageBean> data) {
        return new MessageListAdapter(this, data, this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The "entity" extra is required: its type picks the title and it is given to the
        // presenter before onLoad.
        MessageBean entity = getIntent().getParcelableExtra("entity");
        ((MessageDetailPresenter) getPresenter()).setMessage(entity);
        setupToolbar(toolbar, getTitleForType(entity));
        ((MessageDetailPresenter) getPresenter()).onLoad();
    }

    /**
     * Types 1, 2, 3, 5, 6, 7 and 8 each pick a title; any other type, for example 4, falls back to
     * the system-message title, the same as type 1.
     */
    private String getTitleForType(MessageBean bean) {
        String title;
        switch (bean.type) {
            case 1:
                title = getString(R.string.title_message_system);
                break;
            case 2:
                title = getString(R.string.title_message_logistics);
                break;
            case 3:
                title = getString(R.string.title_message_goods);
                break;
            case 5:
                title = getString(R.string.title_message_reverse);
                break;
            case 6:
                title = getString(R.string.title_message_withdraw);
                break;
            case 7:
                title = getString(R.string.title_message_earnings);
                break;
            case 8:
                title = getString(R.string.title_message_coupon);
                break;
            default:
                title = getString(R.string.title_message_system);
        }
        return title;
    }

    public static void start(Context context, MessageBean message) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("entity", message);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position, MessageBean entity) {
        handleMessageClick(entity);
    }

    /**
     * Routes by type. For example, type 3 with an extid opens goods detail; with no extid it opens
     * its link if one is set, and otherwise nothing happens. Type 4 and any unlisted type do
     * nothing.
     */
    private void handleMessageClick(MessageBean message) {
        switch (message.type) {
            case 1:
                if (!StringUtils.isEmpty(message.link)) {
                    BrowerActivity.start(this, "", message.link);
                }
                break;
            case 2:
                // Order detail opens only when the message carries an extid.
                if (!StringUtils.isEmpty(message.extid)) {
                    OrderDetailActivity.start(this, message.extid);
                }
                break;
            case 3:
                if (!StringUtils.isEmpty(message.extid)) {
                    // 商品详情页面
                    GoodsDetailActivity.startWithId(this, message.extid);
                } else {
                    if (!StringUtils.isEmpty(message.link)) {
                        BrowerActivity.start(this, "", message.link);
                    }
                }
                break;
            case 5:
                // Types 5 to 8 open their list screens without passing any id from the message.
                navigateTo(this, PackageOrderListActivity.class);
                break;
            case 6:
                navigateTo(this, WithdrawCashRecordsActivity.class);
                break;
            case 7:
                navigateTo(this, EarningsActivity.class);
                break;
            case 8:
                navigateTo(this, GiftActivity.class);
                break;
        }
    }
}
