/*
 * Final step of resetting a forgotten login password. It is started through start with the SMS
 * code and mobile number, collects the new password twice, checks it locally, and sends mobile,
 * password and code to ApiClient.resetLoginPasswd. The result is observed on the main thread. On
 * success it shows a confirmation, finishes every ForgetLoginPasswdActivity found in
 * AppContext.activityStack and then closes itself. On failure the error message appears in the
 * progress indicator.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.ApiSubscriber;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import rx.android.schedulers.AndroidSchedulers;

public class ResetLoginPasswdActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etPasswd)
    EditText etPasswd;
    @Bind(R.id.etPasswdAgain)
    EditText etPasswdAgain;
    @Bind(R.id.btnSave)
    TextView btnSave;

    /**
     * These flags track whether each password field currently shows plain text; each toggle flips
     * its flag and picks the transformation from it.
     */
    boolean passwdVisible = false;
    boolean passwdAgainVisible = false;
    private String code;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_login_passwd;
    }

    @Override
    public void initData() {
        setupToolbarRes(toolbar, R.string.reset_login_passwd);
        // start writes both extras under these same keys.
        this.code = getIntent().getStringExtra("code");
        this.mobile = getIntent().getStringExtra("mobile");
        // Save stays disabled until both password fields are non-empty; length and match are
        // checked only on submit.
        btnSave.setEnabled(false);

        setClickListeners(new View[]{btnSave});
        setTextEditListeners(new TextView[]{etPasswd, etPasswdAgain});
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivShowPasswd:
                togglePasswdVisibility();
                break;

            case R.id.ivShowPasswd2:
                togglePasswdAgainVisibility();
                break;

            case R.id.btnSave:
                hideKeyboard();
                submit();
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView textView) {
        super.onTextEdited(textView);
        if(!StringUtils.isEmpty(etPasswd.getText().toString()) && !StringUtils.isEmpty(etPasswdAgain.getText().toString())) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    private void togglePasswdVisibility() {
        passwdVisible = !passwdVisible;
        etPasswd.setTransformationMethod(passwdVisible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        etPasswd.postInvalidate();
        // The cursor is placed after the last character, so typing continues at the end once the
        // display changes.
        etPasswd.setSelection(etPasswd.getText().length());
    }

    private void togglePasswdAgainVisibility() {
        passwdAgainVisible = !passwdAgainVisible;
        etPasswdAgain.setTransformationMethod(passwdAgainVisible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        etPasswdAgain.postInvalidate();
        etPasswdAgain.setSelection(etPasswdAgain.getText().length());
    }

    private void submit() {
        if (checkPasswd()) {
            showProgress(ProgressHub.State.LOAD_GOING, getString(R.string.passwd_change_going));
            // The password goes out as typed, together with the code and mobile read from the
            // intent in initData.
            addSubscription(ApiClient.getInstance().resetLoginPasswd(mobile, etPasswd.getText().toString(), code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Response>() {
                        @Override
                        public void onNext(Response resp) {
                            super.onNext(resp);
                            updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.passwd_change_success));
                            // The forgot-password screens are closed along with this one, so going
                            // back after the reset does not return to them.
                            for(Activity activity : AppContext.activityStack) {
                                if(activity instanceof ForgetLoginPasswdActivity) {
                                    activity.finish();
                                }
                            }
                            finish();
                        }

                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                            updateProgress(ProgressHub.State.LOAD_FAIL, error.getMessage());
                        }
                    }));
        }
    }

    private boolean checkPasswd() {
        // The length rule runs first. A 5-character password gets the length toast even if the
        // second field differs, and a password of 6 or more characters must then match the second
        // field exactly.
        if (StringUtils.getText(etPasswd).length() < 6) {
            showToast(getString(R.string.passwd_length_error));
            return false;
        }
        if (!StringUtils.getText(etPasswd).equals(StringUtils.getText(etPasswdAgain))) {
            showToast(getString(R.string.passwd_unequal));
            return false;
        }

        return true;
    }

    /**
     * Entry point for this screen: callers supply the code and mobile that initData reads back
     * from the intent.
     */
    public static void start(Context context, String code, String mobile) {
        Intent intent = new Intent(context, ResetLoginPasswdActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }
}
