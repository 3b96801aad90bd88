/*
 * Login screen: the user types an account and a password, and the login button stays disabled
 * until both are non-empty. A tap on the button hands both texts to LoginPresenterImpl.login. The
 * presenter reports back through showLoading, onLoginSuccess (which closes the screen) and
 * showLoginError. The account field is prefilled from the stored "mobile" preference. The activity
 * also listens on the Otto bus for RegisterSuccessEvent and logs in straight away with the new
 * account; the register call in initData and the unregister call in onDestroy must stay paired.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.quavavan.client.R;
import com.quavavan.client.bean.UserBean;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.RegisterSuccessEvent;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.quavavan.client.mvp.LoginContract;
import com.quavavan.client.mvp.LoginPresenterImpl;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

/**
 * Desc: 登录窗口
 */
public class LoginActivity extends PresenterActivity implements LoginContract.LoginView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.etAccount)
    EditText etAccount;

    @Bind(R.id.etPasswd)
    EditText etPasswd;

    @Bind(R.id.ivShowPasswd)
    ImageView ivShowPasswd;

    @Bind(R.id.btnLogin)
    View btnLogin;

    @Bind(R.id.topDivide)
    View topDivide;

    @Bind(R.id.tvForgetPasswd)
    TextView tvForgetPasswd;

    @Bind(R.id.tvRegister)
    TextView tvRegister;

    /**
     * Flipped on every tap of ivShowPasswd. A true value selects plain text and the show icon in
     * togglePasswordVisibility; false selects masking and the hide icon.
     */
    boolean passwordVisible = false;

    @Override
    protected LifecycleCallbacks createPresenter() {
        return createLoginPresenter();
    }

    /**
     * Returns the concrete presenter type, which onViewClicked and onRegisterSuccess cast
     * getPresenter() back to; this activity is passed for both constructor arguments.
     */
    protected LoginPresenterImpl createLoginPresenter() {
        return new LoginPresenterImpl(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        super.initData();
        setupToolbar(toolbar, "");
        // Registering here lets onRegisterSuccess receive RegisterSuccessEvent; onDestroy
        // unregisters, so this activity is only on the bus while it exists.
        EventBusHolder.getBus().register(this);
        // Login stays disabled until both fields have text. onTextEdited re-checks this rule.
        btnLogin.setEnabled(false);
        topDivide.setVisibility(View.GONE);
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The "" default keeps the next two lines safe when nothing is stored: setText("") then
        // setSelection(0).
        String mobile = SpUtils.getString2(appContext, "user", "mobile", "");
        etAccount.setText(mobile);
        // Puts the cursor after the prefilled account so typing continues at the end.
        etAccount.setSelection(mobile.length());
        setClickListeners(new View[]{btnLogin, ivShowPasswd, tvForgetPasswd, tvRegister});
        setTextEditListeners(new TextView[]{etAccount, etPasswd});
    }

    @Override
    protected void onViewClicked(View view) {
        // Dispatches on the clicked view's id; an id that matches no case is ignored.
        switch (view.getId()) {
            // Sends the current account and password texts to the presenter; onTextEdited keeps
            // this button disabled unless both are non-empty.
            case R.id.btnLogin:
                ((LoginPresenterImpl) getPresenter()).login(StringUtils.getText(etAccount), StringUtils.getText(etPasswd));
                break;
            case R.id.ivShowPasswd:
                togglePasswordVisibility();
                break;
            case R.id.tvForgetPasswd:
                navigateTo(this, ForgetLoginPasswdActivity.class);
                break;
            case R.id.tvRegister:
                navigateTo(this, RegisterActivity.class);
                break;
        }
    }

    @Override
    protected void onTextEdited(TextView view) {
        super.onTextEdited(view);
        switch (view.getId()) {
            case R.id.etPasswd:
                // The eye icon is hidden while the password is empty; INVISIBLE keeps its space in
                // the layout, so nothing shifts when it appears.
                ivShowPasswd.setVisibility(StringUtils.isEmpty(etPasswd.getText().toString()) ? View.INVISIBLE : View.VISIBLE);
                break;
        }
        // Runs after an edit to either field. For example, account "a" with an empty password
        // disables login, and "a" with "b" enables it.
        if (StringUtils.isEmpty(etAccount.getText().toString()) || StringUtils.isEmpty(etPasswd.getText().toString())) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }


    @Override
    public void onLoginSuccess() {
        // The progress hub is closed before finish so it doesn't outlive the screen.
        hideProgress();
        finish();
    }

    @Override
    public void showLoginError(Throwable e) {
        // A login failure reuses the progress hub opened by showLoading and switches it to the
        // fail state with the exception's message.
        updateProgress(ProgressHub.State.LOAD_FAIL, e.getMessage());
    }

    @Override
    public void showError(Throwable error) {
        // Errors other than login failures go to a toast, since no progress hub is open for them.
        showToast(error.getMessage());
    }

    private void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        // HideReturnsTransformationMethod shows the password as plain text, and
        // PasswordTransformationMethod masks it.
        etPasswd.setTransformationMethod(passwordVisible ?
                HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        ivShowPasswd.setImageResource(passwordVisible ? R.drawable.ic_show_passwd : R.drawable.ic_hide_passwd);
        etPasswd.postInvalidate();
        // Moves the cursor to the end of the password after the transformation is changed.
        etPasswd.setSelection(etPasswd.getText().length());
    }


    @Subscribe
    public void onRegisterSuccess(RegisterSuccessEvent event) {
        // Fills both fields with the newly registered credentials and logs in with them right
        // away.
        UserBean userBean = event.getUser();
        etAccount.setText(userBean.mobile);
        etPasswd.setText(userBean.passwd);
        ((LoginPresenterImpl) getPresenter()).login(userBean.mobile, userBean.passwd);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus no longer delivers events to this
        // destroyed activity.
        EventBusHolder.getBus().unregister(this);
        super.onDestroy();
    }
}
