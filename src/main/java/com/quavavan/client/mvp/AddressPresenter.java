/*
 * Collects the fields of a member-profile form (name, gender, birthday, industry, area) and sends
 * them through dataManager.updateMemberInfo. The setters for name, industry and birthday, and the
 * AddressEvent handler for the area, each re-run updateSubmitState, so the view's submit control
 * follows whether every required field is filled; gender is stored without that check. The
 * presenter registers on the shared Otto bus in onStart and unregisters in onStop, so area
 * selections reach it only between those calls. A successful submit saves the name to preferences,
 * sets a flag and posts BooleanEvent2(true) before telling the view.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.JobBean;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.AddressEvent;
import com.quavavan.client.event.BooleanEvent2;
import com.quavavan.client.event.EventBusHolder;
import com.dalretec.android.net.BaseSubscriber;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * AddressPresenter
 */
public class AddressPresenter extends BasePresenter<AddressContract2.AddressView> implements AddressContract2
        .AddressActionListener {

    /**
     * Cached job list; loadJobs shows it without a network call once it holds at least one entry.
     */
    private List<JobBean> jobs;
    private AddressBean address;
    private String name;
    private int gender;
    /**
     * The birthday parts as handed to setBirthday; a birthYear of 0, the field default, counts as
     * not set.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    private String industry;

    /**
     * This setter does not call updateSubmitState, because updateSubmitState never looks at
     * gender.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
        updateSubmitState();
    }

    public void setIndustry(String industry) {
        this.industry = industry;
        updateSubmitState();
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * The month is taken as zero-based, since formatBirthday adds one; for example, (1990, 0, 5)
     * is later sent as "1990-1-5".
     */
    public void setBirthday(int year, int month, int daysOfMonth) {
        this.birthYear = year;
        this.birthMonth = month;
        this.birthDay = daysOfMonth;
        updateSubmitState();
    }

    public AddressPresenter(Context context, AddressContract2.AddressView view) {
        super(context, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lets onAreaSelected receive AddressEvent posts; onStop undoes it.
        EventBusHolder.getBus().register(this);
    }

    @Override
    public void loadJobs() {
        // A null or empty cache falls through to a fresh request, so an empty server result is
        // requested again on the next call.
        if (jobs != null && jobs.size() > 0) {
            view.showJobs(jobs);
        } else {
            addSubscription(dataManager.getJobs(null)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            view.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Response<List<JobBean>>>() {
                        @Override
                        public void onNext(Response<List<JobBean>> response) {
                            super.onNext(response);
                            jobs = response.data;
                            view.showJobs(jobs);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            view.showError(e);
                        }
                    }));
        }
    }

    @Override
    public void submit() {
        // address must be set here, or address.getArea() throws. updateSubmitState enables submit
        // only after onAreaSelected has stored an address.
        addSubscription(dataManager.updateMemberInfo(name, gender, formatBirthday(), industry, address.getArea())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showSubmitStart();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        super.onNext(response);
                        // Saves the submitted name in the "user" preferences and sets its
                        // isCity007 flag before BooleanEvent2(true) is broadcast on the bus.
                        SpUtils.putString(context, "user", "name", name);
                        SpUtils.putBoolean(context, "user", "isCity007", true);
                        EventBusHolder.getBus().post(new BooleanEvent2(true));
                        view.showSubmitProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSubmitError(e);
                    }

                }));
    }

    /**
     * Submit is enabled only when name and industry are non-empty, birthYear is non-zero and an
     * area has been chosen. For example, with every field set but birthYear still 0, the view gets
     * disableSubmit.
     */
    private void updateSubmitState() {
        if (StringUtils.isEmpty(name) || birthYear == 0 || StringUtils.isEmpty(industry)
                || address == null) {
            view.disableSubmit();
        } else {
            view.enableSubmit();
        }
    }

    /**
     * Builds year-month-day with no zero padding and turns the month back into one-based form:
     * year 2000, month 11, day 3 gives "2000-12-3".
     */
    private String formatBirthday() {
        return birthYear + "-" + (birthMonth + 1) + "-" + birthDay;
    }

    @Subscribe
    public void onAreaSelected(AddressEvent event) {
        // The area arrives only through the bus; storing it here is what lets updateSubmitState
        // and submit see a chosen address.
        address = event.getValue();
        view.showAddress(address);
        updateSubmitState();
    }

    @Override
    public void onStop() {
        // Unregisters before the superclass stop runs, the reverse of the order in onStart.
        EventBusHolder.getBus().unregister(this);
        super.onStop();
    }
}
