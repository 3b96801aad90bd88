/*
 * Collects a city-agent profile (gender, birthday, name, job and address) and passes each value to
 * an AddressPresenter as the user picks it, then submits the profile when the next button is
 * pressed. Clicks arrive at onViewClicked and go to the matching picker or presenter call. The
 * presenter answers through the AddressView callbacks: it lists jobs in a bottom popup, shows
 * progress or errors, enables or disables the next button and finally opens the main screen. The
 * address picker and the job popup open only when hidden and close only when showing. Back press
 * closes those two, and teardown closes them along with the date dialog.
 */
package com.quavavan.client.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.R;
import com.quavavan.client.adapter.ListAdapter;
import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.JobBean;
import com.quavavan.client.event.BooleanEvent4;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.mvp.AddressContract2;
import com.quavavan.client.mvp.AddressPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.dalretec.android.utils.RxViewUtils;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.BottomPopupLayout;
import com.dalretec.android.widgets.ProgressHub;
import com.dalretec.android.widgets.address.DeliveryAddressView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.functions.Action0;

/**
 * 城市代理
 */

public class CityAgentsRegisterActivity extends PresenterActivity implements AddressContract2.AddressView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.popLayout)
    BottomPopupLayout popupLayout;

    /**
     * Created on the first job load and reused afterwards, so later loads only swap its items.
     */
    private JobAdapter adapter;

    @Override
    protected LifecycleCallbacks createPresenter() {
        // createRegisterPresenter is protected and can be overridden, but every getPresenter() use
        // in this class casts to AddressPresenter, so any override must return that type.
        return createRegisterPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_city_agents_register;
    }

    @Override
    public void initData() {
        // When isLogin() is false, the login screen opens and this one finishes before any
        // setup, so none of the views below are touched.
        if (!isLogin()) {
            navigateTo(this, LoginActivity.class);
            finish();
            return;
        }

        // Base setup runs only after the login check has passed.
        super.initData();

        setupToolbar(toolbar, "特工档案");

        deliveryAddressView.setupPager(getSupportFragmentManager());
        deliveryAddressView.setTitle("选择地址");

        // The job list reuses the layout manager held by the base activity.
        recyclerView.setLayoutManager(linearLayoutManager);

        // Male is the default, so the screen and the presenter agree on gender 1 before any click.
        ivMale.setSelected(true);
        ((AddressPresenter) getPresenter()).setGender(genderMale);
        // Next stays disabled until the presenter calls enableSubmit.
        btnNext.setEnabled(false);

        setClickListeners(ivMale, ivFemal, dateView, jobView, addressView, btnNext);
        // The name is also passed to the presenter from onTextEdited.
        setTextEditListeners(etName);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            // The two gender icons work as a pair: selecting one deselects the other, and the
            // presenter gets 1 for male or 0 for female.
            case R.id.ivMale:
                ivMale.setSelected(true);
                ivFemal.setSelected(false);
                ((AddressPresenter) getPresenter()).setGender(genderMale);
                break;
            case R.id.ivFemal:
                ivFemal.setSelected(true);
                ivMale.setSelected(false);
                ((AddressPresenter) getPresenter()).setGender(genderFemale);
                break;
            case R.id.dateView:
                showDatePicker();
                break;
            case R.id.jobView:
                ((AddressPresenter) getPresenter()).loadJobs();
                break;
            case R.id.addressView:
                // The keyboard is hidden first so it does not cover the address picker.
                hideKeyboard();
                showAddressPicker();
                break;
            // The name is set again just before submit, so the presenter holds the field's current
            // text even if no edit callback delivered it.
            case R.id.btnNext:
                ((AddressPresenter) getPresenter()).setName(StringUtils.getText(etName));
                ((AddressPresenter) getPresenter()).submit();
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView textView) {
        // Each edit sends the whole current text as the name, not just the change.
        super.onTextEdited(textView);
        ((AddressPresenter) getPresenter()).setName(textView.getText().toString());
    }

    @Override
    public void showLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void showJobs(List<JobBean> jobs) {
        // Clears the progress that showLoading put up before the list appears.
        hideProgress();
        // Example: the first load builds the adapter and attaches it. A second tap on the job row
        // reuses the adapter, replaces its items and redraws every row, which also refreshes the
        // checkmark for the chosen job.
        if (adapter == null) {
            adapter = new JobAdapter(getApplicationContext(), jobs);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(jobs);
            adapter.notifyDataSetChanged();
        }
        // Opening only when hidden keeps a repeated load from reopening a popup that is already
        // visible.
        showJobPopup();
    }

    @Override
    public void showError(Throwable e) {
        // Errors reuse the open progress indicator, switching it to the failed state with the
        // exception's message.
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showSubmitStart() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    @Override
    public void showSubmitProgress() {
        // On success, the entered name is stored through SpUtils under "user" and "name", and an
        // event carrying true is posted before the progress is hidden.
        SpUtils.putString(appContext, "user", "name", StringUtils.getText(etName));
        EventBusHolder.getBus().post(new BooleanEvent4(true));
        hideProgress();
        Intent main = new Intent(CityAgentsRegisterActivity.this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP means that if a MainActivity is already in the task, the
        // activities above it are finished and the existing instance receives the intent instead
        // of a new one being created.
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(main);
    }

    @Override
    public void showSubmitError(Throwable e) {
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void disableSubmit() {
        // The presenter decides when the form is complete, and this screen only mirrors that in
        // the button's enabled state.
        btnNext.setEnabled(false);
    }

    @Override
    public void enableSubmit() {
        btnNext.setEnabled(true);
    }

    @Override
    public void showAddress(AddressBean address) {
        // Only the area part of the chosen address is displayed.
        tvAddress.setText(address.getArea());
    }

    private void showAddressPicker() {
        if (deliveryAddressView != null && !deliveryAddressView.isShowing()) {
            deliveryAddressView.show();
        }
    }

    private void hideAddressPicker() {
        if (deliveryAddressView != null && deliveryAddressView.isShowing()) {
            deliveryAddressView.hide();
        }
    }

    private void showJobPopup() {
        if (!popupLayout.isShowing()) {
            popupLayout.show();
        }
    }

    private void hideJobPopup() {
        if (popupLayout.isShowing()) {
            popupLayout.hide();
        }
    }

    /**
     * The dialog is built once and reused. year, month and day hold the last chosen date, with
     * month 0-based as in Calendar and DatePicker, and they start at the date the calendar was
     * first read.
     */
    private DatePickerDialog datePickerDialog;
    private Calendar calendar;
    private int year;
    private int month;
    private int day;

    /**
     * The first call creates the calendar and the dialog seeded with today's date. Later calls
     * only move the dialog back to the last saved date, so it reopens on what was last set rather
     * than on whatever was scrolled to. The maximum date also comes from that one calendar, so it
     * stays fixed at the moment of the first call.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            if (calendar == null) {
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }

            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Saving the choice here is what lets the next showDatePicker call reopen the
                    // dialog on it.
                    CityAgentsRegisterActivity.this.year = year;
                    CityAgentsRegisterActivity.this.month = monthOfYear;
                    CityAgentsRegisterActivity.this.day = dayOfMonth;
                    // DatePicker months count from 0, so one is added for display only. Picking 5
                    // January 1990 arrives as (1990, 0, 5) and shows "1990-1-5", while the
                    // presenter still receives month 0.
                    tvDate.setText(String.format(Locale.CHINA, "%d-%d-%d", year, monthOfYear + 1, dayOfMonth));
                    ((AddressPresenter) getPresenter()).setBirthday(year, monthOfYear, dayOfMonth);
                }

            }, year, month, day);
        } else {
            datePickerDialog.updateDate(year, month, day);
        }

        // the birthday cannot be later than today
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void hideDatePicker() {
        // Dismisses only a dialog that exists and is visible, so it does nothing if the picker was
        // never opened.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

    /**
     * Each back press closes one overlay, the address picker first and then the job popup. The
     * screen itself goes back only when neither is open. The date dialog is not checked here.
     */
    @Override
    public void onBackPressed() {
        if (deliveryAddressView != null && deliveryAddressView.isShowing()) {
            deliveryAddressView.hide();
            return;
        }
        if (popupLayout != null && popupLayout.isShowing()) {
            popupLayout.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Open overlays are closed before the base teardown runs.
        hideAddressPicker();
        hideJobPopup();
        hideDatePicker();
        super.onDestroy();
    }

    /**
     * Uses the application context held by the base class and reports to this screen as the
     * presenter's view.
     */
    protected AddressPresenter createRegisterPresenter() {
        return new AddressPresenter(appContext, this);
    }

    @Bind(R.id.ivMale)
    ImageView ivMale;
    @Bind(R.id.ivFemal)
    ImageView ivFemal;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.etName)
    TextView etName;
    @Bind(R.id.tvJob)
    TextView tvJob;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.dateView)
    View dateView;
    @Bind(R.id.jobView)
    View jobView;
    @Bind(R.id.addressView)
    View addressView;
    @Bind(R.id.btnNext)
    View btnNext;
    @Bind(R.id.addressSelectView)
    DeliveryAddressView deliveryAddressView;

    /**
     * Gender codes sent to the presenter: 1 for male, 0 for female.
     */
    private final int genderMale = 1;
    private final int genderFemale = 0;

    /**
     * An inner, non-static class, so rows can reach the activity's presenter, tvJob and popup
     * directly.
     */
    class JobAdapter extends ListAdapter<JobBean> {

        public JobAdapter(Context appContext, List<JobBean> items) {
            super(appContext, items);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates layout_job_item without attaching it to parent, because
            // RecyclerView adds the row itself.
            RecyclerView.ViewHolder holder = new ValueHolder(LayoutInflater.from(context).inflate(R.layout.layout_job_item, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ValueHolder) holder).bindData(position);
        }

        class ValueHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tvName)
            TextView tvName;
            @Bind(R.id.ivSelect)
            ImageView ivSelect;

            public ValueHolder(View itemView) {
                super(itemView);
                // Binds tvName and ivSelect through the holder's own binder when the row is
                // created.
                ButterKnife.bind(this, itemView);
            }

            /**
             * The checkmark shows only when the presenter holds a non-empty industry equal to this
             * job's name. For example, with industry "Sales" only the row named "Sales" is marked.
             */
            public void bindData(int position) {
                final JobBean job = items.get(position);
                tvName.setText(job.name);
                if (!StringUtils.isEmpty(((AddressPresenter) getPresenter()).getIndustry()) && job.name.equals(((AddressPresenter) getPresenter()).getIndustry())) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
                // The listener is set again on every bind because a recycled row can show a
                // different job, and the click must use that row's current job.
                RxViewUtils.setThrottledClickListener(itemView, new Action0() {
                    @Override
                    public void call() {
                        ((AddressPresenter) getPresenter()).setIndustry(job.name);
                        // The label is read back from the presenter rather than taken from
                        // job.name, so it shows the value the presenter actually kept.
                        tvJob.setText(((AddressPresenter) getPresenter()).getIndustry());
                        hideJobPopup();
                    }
                });
            }
        }
    }

}
