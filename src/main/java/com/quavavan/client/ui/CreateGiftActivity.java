/*
 * Builds a gift order from goods held by a CartPresenter. The screen lists those goods, forwards
 * every row action and tap to the presenter, and redraws when the presenter reports a change. Each
 * change callback pairs an adapter notification with refreshSummary, which resyncs the select-all
 * mark and the total price from the presenter. Goods passed in through start arrive as the
 * "entity" extra and are added before the list is first built. Submitting sends the entered name
 * and an option code of 1 or 2, and the success callback opens the payment screen.
 */
package com.quavavan.client.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.CreateGiftAdapter;
import com.quavavan.client.bean.GoodsBean;
import com.quavavan.client.bean.SubmitOrderBean;
import com.quavavan.client.mvp.CartContracts;
import com.quavavan.client.mvp.CartPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import java.util.Locale;

public class CreateGiftActivity extends PresenterActivity implements BaseAdapter.ItemClickListener<GoodsBean>, CartContracts.CartView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ivCheck1)
    ImageView ivCheck1;
    @Bind(R.id.ivCheck2)
    ImageView ivCheck2;
    @Bind(R.id.ivAllSelect)
    ImageView ivAllSelect;
    @Bind(R.id.allSelectView)
    LinearLayout allSelectView;
    @Bind(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @Bind(R.id.btnPay)
    TextView btnPay;
    @Bind(R.id.checkView1)
    View checkView1;
    @Bind(R.id.checkView2)
    View checkView2;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.etName)
    EditText etName;

    /**
     * Built by refreshAdapter. The notify callbacks below assume it already exists.
     */
    private CreateGiftAdapter adapter;


    @Override
    protected LifecycleCallbacks createPresenter() {
        // createGiftPresenter is protected, but the casts in this class require it to return a
        // CartPresenter.
        return createGiftPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_gift;
    }

    @Override
    protected void initData() {
        // When isLogin() is false, the login screen opens and this one finishes before setup.
        if (!isLogin()) {
            navigateTo(this, LoginActivity.class);
            finish();
            return;
        }
        super.initData();
        setupToolbar(toolbar, "创建礼包");

        // start() stores the goods under "entity". A null extra leaves the presenter's goods
        // unchanged.
        GoodsBean goods = getIntent().getParcelableExtra("entity");
        if (goods != null) {
            ((CartPresenter) getPresenter()).addGoods(goods);
        }

        // The first option is the default, so submit sends 1 unless checkView2 was tapped.
        ivCheck1.setSelected(true);

        recyclerView.setLayoutManager(linearLayoutManager);

        setClickListeners(allSelectView, btnPay, checkView1, checkView2);

        // Runs after addGoods, so the first list already shows the goods passed in. If addGoods
        // called showGoodsAdded, the adapter already exists and this call only refreshes it.
        refreshAdapter();
    }

    protected CartPresenter createGiftPresenter() {
        return new CartPresenter(appContext, this);
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.checkView1:
                // The two options are exclusive, and only ivCheck1's state is read at submit.
                ivCheck1.setSelected(true);
                ivCheck2.setSelected(false);
                break;
            case R.id.checkView2:
                ivCheck1.setSelected(false);
                ivCheck2.setSelected(true);
                break;
            case R.id.allSelectView:
                ((CartPresenter) getPresenter()).selectAll(!ivAllSelect.isSelected());
                break;
            case R.id.btnPay:
                ((CartPresenter) getPresenter()).submitOrder(StringUtils.getText(etName), ivCheck1.isSelected() ? 1 : 2);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, com.quavavan.client.bean.GoodsBean item) {
        // The adapter passes the tapped child view, so the action depends on that child's id.
        switch (view.getId()) {
            case R.id.ivSelect:
                ((CartPresenter) getPresenter()).selectGoods(item, !view.isSelected());
                break;
            case R.id.ivReduce:
                ((CartPresenter) getPresenter()).decreaseCount(item);
                break;
            case R.id.ivIncrease:
                ((CartPresenter) getPresenter()).increaseCount(item);
                break;
            case R.id.ivDelete:
                ((CartPresenter) getPresenter()).removeGoods(item);
                break;
            case R.id.addView:
                // Opens goods selection with the current goods list.
                SelectGiftGoodsActivity.start(this, ((CartPresenter) getPresenter()).getGoods());
                break;
        }
    }

    @Override
    public void showGoodsAdded(com.quavavan.client.bean.GoodsBean goods) {
        // Goes through refreshAdapter, which builds the adapter if needed, so this works even
        // before the adapter exists.
        refreshSummary();
        refreshAdapter();
    }

    /**
     * Row-level notifications redraw only the affected row. Each is followed by refreshSummary
     * because a selection, count or removal changes the total.
     */
    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
        refreshSummary();
    }

    @Override
    public void notifyAllChanged() {
        adapter.notifyDataSetChanged();
        refreshSummary();
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
        refreshSummary();
    }

    @Override
    public void notifyCountChanged(int position) {
        adapter.notifyItemChanged(position);
        refreshSummary();
    }

    @Override
    public void showNoSelection() {
        showToast("请选中要送礼的商品");
    }

    @Override
    public void showLoading() {
        // showOrderSubmitted later hides this indicator, or showError switches it to a failure
        // with the message.
        showProgress(ProgressHub.State.LOAD_GOING, "正在生成订单");
    }

    @Override
    public void showOrderSubmitted(SubmitOrderBean order) {
        hideProgress();
        PayActivity.start(this, order, 2);
    }

    @Override
    public void showError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showElsewhereGoods(com.quavavan.client.bean.GoodsBean goods) {
        // Called by the presenter for goods outside the supported delivery area, and the toast
        // names those goods.
        showToast(String.format(Locale.CHINA, "抱歉,%s仅支持深圳配送", goods.name));
    }

    /**
     * The first call creates the adapter over the presenter's goods and attaches it. Later calls
     * hand it the list again and redraw every row.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new CreateGiftAdapter(appContext, ((CartPresenter) getPresenter()).getGoods(), this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(((CartPresenter) getPresenter()).getGoods());
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshSummary() {
        // The select-all icon and the formatted total are both read fresh from the presenter.
        ivAllSelect.setSelected(((CartPresenter) getPresenter()).isAllChecked());
        tvTotalAmount.setText(StringUtils.formatPrice(((CartPresenter) getPresenter()).getTotalPrice()));
    }

    /**
     * The goods travel as a Parcelable extra under "entity", the key that initData reads.
     */
    public static void start(Context context, GoodsBean goods) {
        Intent intent = new Intent(context, CreateGiftActivity.class);
        intent.putExtra("entity", goods);
        context.startActivity(intent);
    }

}
