/*
 * Callbacks that VerifyCodePresenter drives: progress, success and error for sending and
 * submitting the code, and enabling of the send and submit controls.
 */
package com.quavavan.client.mvp;

public interface VerifyCodeView {
	void showSendProgress();
	void setSendEnabled(boolean enabled);
	void onCodeSent();
	void onSendError(Throwable error);
	void showSubmitProgress();
	void enableSubmit();
	void disableSubmit();
	void onSubmitSuccess();
	void onSubmitError(Throwable error);
}
