/*
 * Fragment that lists members in a presenter-driven list. The "type" argument from newInstance is
 * passed to the presenter as its page in onCreate. Loading is lazy: initData loads only if the
 * fragment is visible, and setUserVisibleHint loads when it becomes visible after the activity
 * exists and the list is still empty. Tapping a member opens EarningsActivity for that member's
 * userid with the value 1.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.view.View;

import com.quavavan.client.R;
import com.quavavan.client.adapter.BaseAdapter;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.adapter.MemberAdapter;
import com.quavavan.client.bean.MemberBean;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.MemberContract;
import com.quavavan.client.mvp.MemberListPresenter;

import java.util.List;

public class MemberListFragment extends ListPresenterFragment<ListAdapter<MemberBean>, MemberListPresenter, MemberBean> implements BaseAdapter.ItemClickListener<MemberBean>, MemberContract.MemberView {
    @Override
    public ListAdapter createAdapter(List list) {
        // The base class's untyped factory is routed to the typed one, which builds a
        // MemberAdapter with this fragment as its click listener.
        return createMemberAdapter(list);
    }

    @Override
    protected LifecycleCallbacks createPresenter() {
        return newMemberListPresenter();
    }

    /**
     * The page travels as the "type" argument, so it is restored with the fragment and read back
     * in onCreate.
     */
    public static MemberListFragment newInstance(int page) {
        MemberListFragment fragment = new MemberListFragment();
        Bundle args = new Bundle();
        args.putInt("type", page);
        fragment.setArguments(args);
        return fragment;
    }

    public MemberAdapter createMemberAdapter(List<MemberBean> data) {
        return new MemberAdapter(context, data, this);
    }

    protected MemberListPresenter newMemberListPresenter() {
        return new MemberListPresenter(context, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, setPage is never called and the presenter keeps its own default page.
        if (getArguments() != null) {
            int page = getArguments().getInt("type");
            ((MemberListPresenter) getPresenter()).setPage(page);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before the activity exists, hence the activityCreated check.
        // hasNoItems() decides whether a load is still required.
        if (getUserVisibleHint() && activityCreated && ((MemberListPresenter) getPresenter()).hasNoItems()) {
            ((MemberListPresenter) getPresenter()).onLoad();
        }
    }

    @Override
    public void initData() {
        super.initData();
        tipsView.setEmptyMessage("赶快去邀请朋友注册吧!");
        // A fragment that is not visible at this point waits for setUserVisibleHint to load it
        // when it is shown.
        if (getUserVisibleHint()) {
            ((MemberListPresenter) getPresenter()).onLoad();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_list;
    }

    @Override
    public void onItemClick(View view, int position, MemberBean entity) {
        // The userid of the tapped member and 1 are passed to EarningsActivity.
        EarningsActivity.start(context, entity.userid, 1);
    }

}
