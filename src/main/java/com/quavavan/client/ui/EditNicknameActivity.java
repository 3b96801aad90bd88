/*
 * Lets the user change a nickname that is kept locally under "user"/"nickname" and sent to the
 * server through ApiClient. onResume fills the field from the stored value, and each edit toggles
 * the clear icon and the save button. Save sends the text; on success the new value is stored, a
 * StringEvent2 with it is posted and the screen closes, while a failure shows the error in the
 * progress display.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.event.EventBusHolder;
import com.quavavan.client.event.StringEvent2;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.HttpSubscriber;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class EditNicknameActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.etName)
    AppCompatEditText etName;
    @Bind(R.id.ivDelete)
    ImageView ivDelete;
    @Bind(R.id.btnSave)
    View btnSave;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the field is reset to the stored nickname each time the screen
        // comes back; an absent value gives an empty string.
        String nickname = SpUtils.getString2(this, "user", "nickname", "");
        etName.setText(nickname);
        if (!StringUtils.isEmpty(nickname)) {
            // Puts the cursor after the last character; this is skipped for an empty name.
            etName.setSelection(nickname.length());
        }
    }

    @Override
    public void initData() {
        setupToolbar(toolbar, getString(R.string.edit_nickname));
        setClickListeners(btnSave, ivDelete);
        setTextEditListeners(etName);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId())
        {
            case R.id.btnSave:
                // The text is read at click time, then read again in onSaveSuccess to store and
                // broadcast it.
                onNoteSaved(StringUtils.getText(etName));
                break;
            case R.id.ivDelete:
                etName.setText("");
                break;
        }
    }


    @Override
    protected void onTextEdited(TextView tv) {
        super.onTextEdited(tv);
        // Empty text hides the clear icon and disables saving; any other text shows the icon and
        // enables saving.
        if (StringUtils.isEmpty(tv.getText().toString())) {
            ivDelete.setVisibility(View.GONE);
            btnSave.setEnabled(false);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            btnSave.setEnabled(true);
        }
    }

    public void onNoteSaved(String note) {
        addSubscription(ApiClient.getInstance().updateNickname(note)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showSubmitProgress();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Response>() {
                    @Override
                    public void onNext(Response responseBodyResponse) {
                        // The base HttpSubscriber handling runs first, then this screen's own
                        // success step.
                        super.onNext(responseBodyResponse);
                        onSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onSaveFailure(e);
                    }
                }));
    }

    public void showSubmitProgress() {
        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
    }

    public void onSaveSuccess() {
        // Stores the field's current text rather than the value that was sent; the two match
        // unless the text changed during the request.
        SpUtils.putString(appContext, "user", "nickname", StringUtils.getText(etName));
        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.edit_nickname_success));
        EventBusHolder.getBus().post(new StringEvent2(StringUtils.getText(etName)));
        finish();
    }

    public void onSaveFailure(Throwable throwable) {
        // The error message is shown in the progress display, and the screen stays open so the
        // user can try again.
        updateProgress(ProgressHub.State.LOAD_FAIL, throwable.getMessage());
    }
}
