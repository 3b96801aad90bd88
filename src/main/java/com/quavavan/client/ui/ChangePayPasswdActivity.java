/*
 * Lets the user change the payment password by entering the old one and the new one twice. Save is
 * enabled only while all three fields hold text, and the binder's watchers call onAfterTextChanged
 * after every edit to keep that so. On click, validateInputs requires each entry to be exactly six
 * characters and the two new entries to match, showing a toast for the first rule that fails.
 * changePayPassword then sends the old and new passwords and shows progress when the request is
 * subscribed. On success it closes the screen after a short delay; on failure it shows a fixed
 * message.
 */
package com.quavavan.client.ui;

import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.RequestSubscriber;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ChangePayPasswdActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etPasswd)
    EditText etPasswd;
    @Bind(R.id.etNewPasswd)
    EditText etNewPasswd;
    @Bind(R.id.etNewPasswdAgain)
    EditText etNewPasswdAgain;
    @Bind(R.id.btnSave)
    View btnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_paypasswd;
    }

    @Override
    public void initData() {
        setupToolbarRes(toolbar,R.string.change_payment_passwd);

        btnSave.setEnabled(false);
        // The forgotten-password link has no bound field here, so clicks are registered by
        // resource id.
        setClickListenersByIds(new int[]{R.id.tvForgetPasswd,R.id.btnSave});
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tvForgetPasswd:
                navigateTo(this, ResetPayPasswdActivity.class);
                break;
            case R.id.btnSave:
                // The request is sent only when every input rule passes.
                if(validateInputs())
                    changePayPassword(StringUtils.getText(etPasswd),StringUtils.getText(etNewPasswd));
                break;
        }
    }
    @OnTextChanged(value = {R.id.etPasswd, R.id.etNewPasswd, R.id.etNewPasswdAgain},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanged(CharSequence s) {
        // All three fields are checked on each edit whichever one changed, so the argument s is
        // not used.
        if(StringUtils.isEmpty(etPasswd.getText().toString())||StringUtils.isEmpty(etNewPasswd.getText().toString())||StringUtils.isEmpty(etNewPasswdAgain.getText().toString()))
            btnSave.setEnabled(false);
        else
            btnSave.setEnabled(true);
    }
    private boolean validateInputs(){
        boolean canSave = false;
         // Rules apply in order. With old "12345" the old-length toast shows. With old "123456",
         // new "123456" and repeat "12345", the new-length toast shows. With all three at six
         // characters but new entries "123456" and "654321", the mismatch toast shows.
         if(StringUtils.getText(etPasswd).length() != 6)
              showToast(getString(R.string.old_payment_passwd_length_error));
        else if(StringUtils.getText(etNewPasswdAgain).length() != 6 || StringUtils.getText(etNewPasswd).length() != 6)
              showToast(getString(R.string.new_payment_passwd_length_error));
        else if(!StringUtils.getText(etNewPasswd).equals(StringUtils.getText(etNewPasswdAgain))) {
              showToast(getString(R.string.new_payment_passwd_unequal));
          }
        else
            canSave = true;
        // Stays false unless none of the three rules fired.
        return canSave;
    }
    private void changePayPassword(String originalPass, String newPassword) {
        // doOnSubscribe shows the progress hub when the subscription starts. subscribeOn keeps
        // that start, and with it the progress call, on the main thread.
        ApiClient.getInstance().changePassword(originalPass, newPassword)
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RequestSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((Response) o);
                            }

                            public void handleResponse(Response baseModel) {
                                super.onNext(baseModel);
                                updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.payment_passwd_change_success);
                                // The Handler is created on the main thread, where results are
                                // observed. The 500 ms delay leaves the success message visible
                                // briefly before finish closes the screen.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The failure state shows a fixed payment-failure string rather
                                // than the exception's message.
                                updateProgress(ProgressHub.State.LOAD_FAIL, getString(R.string.payment_pass_change_fail));
                            }
                        });
    }
}
