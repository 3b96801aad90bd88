/*
 * Lets a signed-in user change the login password with the old password plus the new one entered
 * twice. initData titles the toolbar, disables Save, and registers click and text-edit listeners
 * through BaseActivity. Each edit re-evaluates Save, and a click routes through onViewClicked.
 * When Save is clicked and both new entries match, the request goes to ApiClient with the stored
 * mobile number. On success the user is logged out and sent to LoginActivity; on failure the error
 * message is shown in the progress hub.
 */
package com.quavavan.client.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavavan.client.AppContext;
import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.RequestSubscriber;
import com.dalretec.android.net.ResponseTransformer;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Modify login Password
 */
public class ChangeLoginPasswdActivity extends BaseActivity {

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
    @Bind(R.id.tvForgetPasswd)
    TextView tvForgetPasswd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_passwd;
    }

    @Override
    public void initData() {
        setupToolbar(toolbar, getString(R.string.change_login_passwd));
        // Save starts disabled; onTextEdited enables it only once all three fields hold text.
        btnSave.setEnabled(false);
        setClickListeners(new View[]{tvForgetPasswd, btnSave});
        setTextEditListeners(new TextView[]{etPasswd, etNewPasswd, etNewPasswdAgain});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the matching ViewBinder; until this runs, those fields
        // are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvForgetPasswd:
                // The forgotten-password link opens the reset flow instead of submitting anything.
                navigateTo(this, ForgetLoginPasswdActivity.class);
                break;
            case R.id.btnSave:
                showSubmitProgress();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView textView) {
        super.onTextEdited(textView);
        // Save is re-evaluated on each edit of one of the three fields.
        if (StringUtils.isEmpty(StringUtils.getText(etPasswd)) || StringUtils.isEmpty(StringUtils.getText(etNewPasswd)) || StringUtils.isEmpty(StringUtils.getText(etNewPasswdAgain))) {
           btnSave.setEnabled(false);
        }
        else
            btnSave.setEnabled(true);
    }

    private void showSubmitProgress() {
        // Only the two new entries are compared; the old password is checked no further than being
        // non-empty, which Save's enabled state already requires. A mismatch shows a toast and
        // sends no request.
        if(!StringUtils.getText(etNewPasswd).equals(StringUtils.getText(etNewPasswdAgain)))
            showToastRes(R.string.passwd_not_equal);
        else {
            showProgressRes(ProgressHub.State.LOAD_GOING, R.string.passwd_change_going);
            // The account's mobile number comes from the stored user preferences, and the old and
            // new passwords are read straight from the fields. addSubscription hands the request
            // to BaseActivity. Results are observed on the main thread because the callbacks
            // update views and start activities.
            addSubscription(ApiClient.getInstance().changePasswordByUser(SpUtils.getString2(appContext, "user", "mobile", ""), etPasswd.getText().toString(),etNewPasswd.getText().toString())
                    .map(new ResponseTransformer())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((Response) o);
                        }

                        // Runs the base subscriber's handling first, then reports success in the
                        // same progress hub that showSubmitProgress opened.
                        public void handleResponse(Response baseModel) {
                            super.onNext(baseModel);
                            updateProgressRes(ProgressHub.State.LOAD_SUCCESS, R.string.passwd_change_success);
                            // After logging out, the login screen is opened from the activity on
                            // top of the app's stack, so the user signs in again with the new
                            // password.
                            logout();
                            navigateTo(AppContext.activityStack.getLast(), LoginActivity.class);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The hub switches to its failure state and shows the exception's own
                            // message.
                            updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
                        }
                    }));
        }
    }
}
