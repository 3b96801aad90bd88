/*
 * Shows the monthly delivery day passed as "date" by start and listens for clicks on the confirm
 * button and the new-date text.
 */
package com.quavavan.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;

import java.util.Locale;

public class ChangeDeliverDateActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvNewDate)
    TextView tvNewDate;
    @Bind(R.id.btnOK)
    TextView btnOK;

    /**
     * Day of the month read from the intent; it defaults to 1 when the extra is absent.
     */
    private int deliverDate;
    private int pendingDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_deliver_date;
    }

    @Override
    protected void initData() {
        setupToolbar(toolbar, "修改配送日期");
        deliverDate = getIntent().getIntExtra("date", 1);
        // For example, a date of 15 is shown as "每月15号"; Locale.CHINA fixes how the digits are
        // formatted.
        tvDate.setText(String.format(Locale.CHINA, "每月%d号", deliverDate));
        setClickListeners(btnOK, tvNewDate);
    }

    @Override
    protected void onViewClicked(View view) {
        // Every click reaches the superclass handler first; only the confirm button adds a step of
        // its own.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btnOK:
                showSubmitProgress();
                break;
        }
    }

    private void showSubmitProgress() {
    }

    /**
     * Puts the int under "date", the key initData reads.
     */
    public static void start(Activity activity, int deliverDate) {
        Intent intent = new Intent(activity, ChangeDeliverDateActivity.class);
        intent.putExtra("date", deliverDate);
        activity.startActivity(intent);
    }
}
