/*
 * Backs a phone verification screen: each setter stores the input and recomputes which buttons are
 * enabled, sendCode requests an SMS code for the phone, and submitCode checks the entered code for
 * that phone. Both requests pass the same 2 and report progress, success and error to
 * VerifyCodeView on the main thread.
 */
package com.quavavan.client.mvp;

import android.content.Context;

import com.quavavan.client.bean.Response;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.StringUtils;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeView> {

	private String phone;
	private String code;

	public VerifyCodePresenter(Context context, VerifyCodeView view) {
		super(context, view);
	}

	public void setPhone(String phone) {
		this.phone = phone;
		// Only a phone change re-checks the send button; setCode leaves it as it is.
		validatePhone();
		updateSubmitState();
	}

	public void setCode(String code) {
		this.code = code;
		updateSubmitState();
	}

	public void sendCode() {
		addSubscription(dataManager.sendSmsCode(phone, 2)
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						view.showSendProgress();
					}
				})
				.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber() {
					@Override
					public void onNext(Object o) {
						onResponse((Response) o);
					}

					public void onResponse(Response response) {
						super.onNext(response);
						view.onCodeSent();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.onSendError(e);
					}
				}));
	}

	public void submitCode() {
		addSubscription(dataManager.verifySmsCode(code, 2, phone)
				.doOnSubscribe(new rx.functions.Action0() {
					@Override
					public void call() {
						view.showSubmitProgress();
					}
				})
				.subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ResponseSubscriber() {
					@Override
					public void onNext(Object o) {
						onResponse((Response) o);
					}


					public void onResponse(Response o) {
						super.onNext(o);
						view.onSubmitSuccess();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						view.onSubmitError(e);
					}
				}));
	}

	public void validatePhone() {
		// Send is enabled only for exactly 11 characters: "1234567890" (10) disables it, and any
		// 11-character text, digits or not, enables it.
		if (StringUtils.isEmpty(phone) || phone.length() != 11) {
			view.setSendEnabled(false);
		} else {
			view.setSendEnabled(true);
		}
	}

	private void updateSubmitState() {
		// Submit needs only both fields non-empty, not a valid phone, so a 10-character phone with
		// code "1234" enables submit while send stays disabled.
		if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
			view.disableSubmit();
		} else {
			view.enableSubmit();
		}
	}

}
