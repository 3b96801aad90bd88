/*
 * Lets a user type feedback and post it to the server together with a stored mobile value. The
 * post button starts disabled and showSubmitProgress re-checks it on every text change. A click
 * hides the keyboard and calls postFeedback, whose subscription shows a wait state, then success
 * (clearing the text) or failure in the progress hub.
 */
package com.quavavan.client.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.Response;
import com.quavavan.client.network.ApiClient;
import com.dalretec.android.net.ResponseSubscriber;
import com.dalretec.android.utils.SpUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.ProgressHub;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.etContent)
    EditText etContent;

    @Bind(R.id.btnPost)
    View btnPost;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        setupToolbarRes(toolbar, R.string.feed_back);
        // Starts disabled because the text box is empty until the user types.
        btnPost.setEnabled(false);

        setClickListeners(btnPost);
        setTextEditListeners(etContent);
    }

    @Override
    protected void onViewClicked(View view) {
        hideKeyboard();

        // Sends the current text with the value SpUtils returns for the "user"/"mobile" keys,
        // using "" as the default argument.
        postFeedback(etContent.getText().toString(),
                SpUtils.getString2(appContext, "user", "mobile", ""));
    }

    @Override
    protected void onTextEdited(TextView view) {
        super.onTextEdited(view);

        showSubmitProgress();
    }


    /**
     * Registered through addSubscription; the progress hub switches to its wait state as soon as
     * the request is subscribed.
     */
    public void postFeedback(String content, String cName){
        addSubscription(ApiClient.getInstance().submitFeedback(content, cName)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressRes(ProgressHub.State.LOAD_GOING, R.string.please_waitting);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        // Casts each emitted value to Response and routes it to onSuccess.
                        onSuccess((Response) response);
                    }

                    public void onSuccess(Response res){
                        super.onNext(res);

                        updateProgress(ProgressHub.State.LOAD_SUCCESS, getString(R.string.feedback_success));

                        // Clearing the box leaves the text empty, so the next check in
                        // showSubmitProgress disables the post button again.
                        etContent.setText("");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Shows the fixed failure string; the throwable's message is passed only
                        // to the base class.
                        updateProgress(ProgressHub.State.LOAD_FAIL, getString(R.string.feedback_fail));

                    }
                }));
    }

    private void showSubmitProgress() {
        // The button tracks whether the text is empty: typing "a" enables it, and deleting back to
        // "" disables it again.
        if (StringUtils.isEmpty(StringUtils.getText(etContent))) {
            btnPost.setEnabled(false);
        } else {
            btnPost.setEnabled(true);
        }
    }
}
