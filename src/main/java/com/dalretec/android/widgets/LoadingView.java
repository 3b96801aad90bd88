/*
 * Inflates a layout holding a progress bar and an info text into this LinearLayout and switches it
 * between loading, failure, empty-data and hidden states. Every state method except
 * setLoadingSuccess sets this view's own visibility plus that of the bar and the text, so those
 * states can follow one another in any order. The overloads taking a String show the caller's
 * text; the others show a fixed built-in message.
 */
package com.dalretec.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavavan.client.R;

public class LoadingView extends LinearLayout {

    private Context context;

    private View loadLayout;
    private TextView infoText;
    private ProgressBar progressBar;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the freshly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        loadLayout = view.findViewById(R.id.loadLayout);
        infoText = (TextView) view.findViewById(R.id.tvInfo);
        // Starts with the text from the loading string resource until a state method replaces it.
        infoText.setText(context.getString(R.string.loading));
    }

    /**
     * Hides the whole view but leaves the children's visibility untouched; every other state
     * method resets the bar and the text, so a later call restores a consistent look.
     */
    public void setLoadingSuccess() {
        setVisibility(GONE);
    }

    public void setLoadingFailure() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        infoText.setVisibility(VISIBLE);
        infoText.setText("数据加载失败，请稍后重试");
    }

    public void setLoadingFailure(String msg) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        infoText.setVisibility(VISIBLE);
        infoText.setText(msg);
    }

    public void setLoadingGoing() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        infoText.setVisibility(VISIBLE);
        infoText.setText("加载中...");
    }

    public void setLoadingGoing(String msg) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        infoText.setVisibility(VISIBLE);
        infoText.setText(msg);
    }


    public void setEmptyData() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        infoText.setVisibility(VISIBLE);
        infoText.setText("暂无数据");
    }

    public void setEmptyData(String msg) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        infoText.setVisibility(VISIBLE);
        infoText.setText(msg);
    }

}
