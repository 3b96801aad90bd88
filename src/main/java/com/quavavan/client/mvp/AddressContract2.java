/*
 * Declares the two interfaces that link the member-profile form screen to its presenter.
 * AddressView receives loading, error, job-list, chosen-address and submit-state callbacks.
 * AddressActionListener exposes the two user actions: loading the job list and submitting the
 * form.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.bean.AddressBean;
import com.quavavan.client.bean.JobBean;

import java.util.List;

/**
 * AddressContract2
 */
public class AddressContract2 {

    /**
     * Implemented by the screen. AddressPresenter calls enableSubmit or disableSubmit after the
     * name, industry, birthday or area changes. The three submit callbacks report the update
     * request's start, success and failure.
     */
    public interface AddressView {

        /**
         * showLoading
         */
        void showLoading();

        /**
         * showError
         *
         * @param e e
         */
        void showError(Throwable e);

        /**
         * showJobs
         *
         * @param jobs jobs
         */
        void showJobs(List<JobBean> jobs);

        /**
         * showAddress
         *
         * @param address address
         */
        void showAddress(AddressBean address);

        /**
         * disableSubmit
         */
        void disableSubmit();

        /**
         * enableSubmit
         */
        void enableSubmit();

        /**
         * showSubmitStart
         */
        void showSubmitStart();

        /**
         * showSubmitError
         */
        void showSubmitError(Throwable e);

        /**
         * showSubmitProgress
         */
        void showSubmitProgress();


    }

    /**
     * Implemented by AddressPresenter, whose loadJobs reuses a job list it already loaded, if that
     * list is non-empty, instead of requesting it again.
     */
    public interface AddressActionListener {

        /**
         * loadJobs
         */
        void loadJobs();

        /**
         * submit
         */
        void submit();
    }

}
