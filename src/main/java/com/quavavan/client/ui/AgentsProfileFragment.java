/*
 * Shows an agent's profile (grade, number, today's and total earnings, level progress with a grade
 * picture) and a line chart of commission per month. initData runs in a fixed order: it loads the
 * month names, builds the chart, registers the navigation click targets, and only then asks the
 * AgentsPresenter to load. The presenter answers through showAgents and showCommissions. Both the
 * chart setup and every later update depend on the months array, whose length sets the label count
 * and how many points the chart has. The chart is seeded once with zero values, and later
 * commission lists replace the values of that same dataset.
 */
package com.quavavan.client.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.quavavan.client.R;
import com.quavavan.client.bean.AgentsBean;
import com.quavavan.client.bean.MonthCommissionBean;
import com.quavavan.client.mvp.AgentsContract;
import com.quavavan.client.mvp.AgentsPresenter;
import com.quavavan.client.mvp.LifecycleCallbacks;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dalretec.android.net.ApiUrls;
import com.dalretec.android.utils.DeviceUtils;
import com.dalretec.android.utils.ImageUtils;
import com.dalretec.android.utils.StringUtils;
import com.dalretec.android.widgets.chart.MyMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AgentsProfileFragment extends IPresenterFragment implements AgentsContract.View2{

    @Bind(R.id.tvNumb) TextView tvNumb;
    @Bind(R.id.tvProgress) TextView tvProgress;
    @Bind(R.id.tvTodayEarnings) TextView tvTodayEarnings;
    @Bind(R.id.tvTotalEarnings) TextView tvAmountEarning;
    @Bind(R.id.tvPosition) TextView tvPosition;
    @Bind(R.id.ivPositionLevel) ImageView ivPositionLevel;
    @Bind(R.id.agentsLevelBar) ProgressBar spyLevelBar;
    @Bind(R.id.chart) LineChart chart;
    private String[] months;
    @Override
    protected LifecycleCallbacks createPresenter() {
        return newPresenter();
    }
    /**
     * Builds the presenter with this fragment as its view, so the presenter's results come back
     * through showAgents and showCommissions.
     */
    protected AgentsPresenter newPresenter() {
        return new AgentsPresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agents_profile;
    }

    @Override
    public void initData() {
        // Must come before initChart, because the label count, the axis formatter and the seeded
        // zero points all read months.length.
        months = getResources().getStringArray(R.array.months);
        initChart();
        // Clicks on these six ids are routed to onViewClicked below.
        setClickListenersByIds(new int[]{R.id.invitationView, R.id.memberView, R.id.earningView, R.id.contactView, R.id.agentsArticleView,
            R.id.agentsLevelView});
        ((AgentsPresenter) getPresenter()).onLoad();
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invitationView:
                navigateTo(activity, AgentsQRcodeActivity.class);
                break;
            case R.id.memberView:
                MemberManageActivity.start(activity);
                break;
            case R.id.earningView:
                EarningsActivity.start(context, "", 0);
                break;
            case R.id.contactView:
                navigateTo(activity, ContactUsActivity.class);
                break;
            case R.id.agentsArticleView:
                navigateTo(activity, AgentsArticleActivity.class);
                break;
            case R.id.agentsLevelView:
                BrowerActivity.start(context, getString(R.string.city_007_level_desc), ApiUrls.LEVEL_DESC_URL);
                break;
        }
    }

    @Override
    public void showAgents(AgentsBean agents) {
        // A null bean leaves every view showing what it already had.
        if (agents != null) {
            tvPosition.setText(agents.spygrade);
            tvNumb.setText("编号: " + agents.spyno);
            // Two decimals in the China locale, e.g. 12.5 is shown as "12.50".
            tvTodayEarnings.setText(String.format(Locale.CHINA, "%.2f", agents.todaymoney));
            tvAmountEarning.setText(String.format(Locale.CHINA, "%.2f", agents.totalcommission));
            // The same spyprogress value drives the bar and its label, e.g. 45 gives a bar at 45
            // and the text "45%".
            spyLevelBar.setProgress(agents.spyprogress);
            tvProgress.setText(agents.spyprogress + "%");
            // The grade picture is fitted inside a 63 by 92 dp box, converted to pixels for this
            // device.
            ImageUtils.displayScaled(context, ivPositionLevel, agents.spygradepicture,
                DeviceUtils.toPixelsIntFromDip(context, 63f), DeviceUtils.toPixelsIntFromDip(context, 92f), ImageUtils.ScaleTyle.FIT_CENTER);
        }
    }

    @Override
    public void showCommissions(List<MonthCommissionBean> commissionBeen) {
        updateChart(commissionBeen);
    }


    /**
     * Turns off scaling, dragging and pinch zoom while keeping touch, so tapping can still show
     * the marker view. It then labels the x axis with month names, fixes the left axis at 0 to
     * 1000 and hides the right axis.
     */
    private void initChart() {
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setPinchZoom(false);
        // create a custom MarkerView and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(context, R.layout.layout_custom_marker_view);
        // set the marker to the chart
        chart.setMarkerView(mv);
        chart.setDescription("");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(Color.parseColor("#A3B8C9"));
        xAxis.setYOffset(6f);
        // Forces one label per month, so labels land on the integer x values 0 to months.length -
        // 1.
        xAxis.setLabelCount(months.length, true);
        xAxis.setAvoidFirstLastClipping(true);
        // x axis labels are the month names
        xAxis.setValueFormatter(new AxisValueFormatter(){
            @Override
            public String getFormattedValue(float v, com.github.mikephil.charting.components.AxisBase axis) {
                // Truncates the x value to an index into months. Entries use x from 0 to
                // months.length - 1, so x = 2 is labelled months[2].
                return months[((int)v)];
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinValue(0);
        leftAxis.setAxisMaxValue(1000);
        leftAxis.enableGridDashedLine(5f,5f,0f);
        leftAxis.setGridColor(getResources().getColor(R.color.tips_color));
        leftAxis.setDrawZeroLine(false);
        leftAxis.setXOffset(8f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        // With no data yet, this takes the else branch and installs a zero-valued dataset, so
        // every later call takes the replace branch.
        updateChart(null);
    }

    /**
     * Has two paths. When the chart already holds a dataset, a non-null list replaces its values
     * and may raise the y maximum. When the chart has no dataset yet, a styled series of zeros is
     * created, one point per month.
     */
    private void updateChart(List<MonthCommissionBean> data) {
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            // A null list on the replace path changes nothing.
            if (data != null){
                // Finds the largest total_commission, starting from 0, so an all-zero or
                // all-negative list leaves maxValue at 0.
                float maxValue = 0f;
                for (MonthCommissionBean commission : data) {
                    if (commission.total_commission - maxValue > 0){
                        maxValue = commission.total_commission;
                    }
                }
                List<Entry> values = new ArrayList<>();
                // Reads data by month index, so the list must hold at least months.length items.
                // Any item past that count is not plotted.
                for (int i = 0; i < months.length; i++) {
                    values.add(new Entry(i, data.get(i).total_commission));
                }
                YAxis left = chart.getAxisLeft();
                // Only reached when some total is positive, e.g. a largest total of 850 passes
                // 950. Otherwise leftAxis.setAxisMaxValue(1000) from initChart remains the last such call.
                if (maxValue > 0) {
                    left.setAxisMaxValue(maxValue + 100);
                }
                // New values go into the existing dataset. The data object and the chart are then
                // told about the change, and invalidate redraws the chart with the new y range.
                set.setValues((values));
                chart.getData().notifyDataChanged();
                // let the chart know it's data has changed
                chart.notifyDataSetChanged();
                chart.invalidate();
            }
        } else {
            // First call only: one zero entry per month gives the chart a dataset to update later.
            List<Entry> values = new ArrayList<Entry>();
            for (int j = 0; j < months.length; j++) {
                values.add(new Entry(j, 0));
            }

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "年收益");

            set1.setColor(Color.parseColor("#133041"));
            set1.setCircleColor(Color.parseColor("#001B37"));
            set1.setLineWidth(0.5f);
            set1.setCircleRadius(4f);
            set1.setCircleHoleRadius(3f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setDrawCircleHole(true);
            set1.setFillColor(Color.parseColor("#F0F5F8"));
            set1.setFillAlpha(160);
            set1.setCubicIntensity(0.2f);
            // Draws the points as a smoothed cubic Bezier line, with the area below filled and no
            // value text on the points.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawValues(false);
            set1.setDrawCircles(true);

            // create a data object with the datasets
            LineData data2 = new LineData(set1);

            // set data
            chart.setData(data2);
            // Animates both axes over 2000 ms when the seeded series first appears.
            chart.animateXY(2000, 2000);
        }
    }

    /**
     * Reads lastfeatherurl from the bean the presenter holds, so getAgents() must already return a
     * loaded bean. An empty URL shows a toast; otherwise the URL opens in BrowerActivity.
     */
    public void openSecretMessage() {
        if (StringUtils.isEmpty(((AgentsPresenter) getPresenter()).getAgents().lastfeatherurl)) {
            showToast("您还未收到任何鸡毛信");
        } else {
            BrowerActivity.start(context, getString(R.string.secret_message), ((AgentsPresenter) getPresenter()).getAgents().lastfeatherurl);
        }
    }
}
