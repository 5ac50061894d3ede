/*
 * Shows the signed-in user's sleep durations and average heart rate on a health dashboard.
 * initData builds a window from ten days ago to now and asks the injected presenter for sleep and
 * heart-rate data. The presenter's answers come back through showHeartRateRange and showHeartRate,
 * which turn the numbers into styled text on the bound views. The two static helpers build
 * SpannableStrings mixing sizes, weights and colors, and can style any TextView. Taps on the sleep
 * card and the heart card open detail activities for the current session's user id.
 */
package com.miletro.protect.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.HeartRateView;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.di.component.DaggerHealthComponent;
import com.miletro.protect.mvp.model.entity.HeartRate;
import com.miletro.protect.mvp.presenter.HealthPresenter;
import com.miletro.protect.ui.activity.HeartActivity;
import com.miletro.protect.ui.activity.SleepActivity;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.widget.heart.HeartRateWaveView;
import com.miletro.protect.widget.sleep.SleepCircleView;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;
import com.common.module.mvp.IView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HealthFragment extends BaseFragment<HealthPresenter> implements HeartRateView {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.sleep_chart)
    SleepCircleView sleepChart;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_sleep_longtime)
    TextView tvSleepLongtime;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_sleep_shorttime)
    TextView tvSleepShorttime;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_curr_datetime)
    TextView tvCurrDatetime;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rl_sleep_more)
    RelativeLayout rlSleepMore;

    /**
     * Puts "value unit" on the first line and desc on the second: the value large, bold and dark,
     * the unit medium and dark, the desc small and grey. Every span offset comes from string
     * lengths, so inputs of any length line up; for value "7.50" and unit "小时", valueEnd is 4 and
     * unitEnd is 6.
     */
    public static void setDurationText(TextView tvSleepLongtime, String value, String unit, String desc) {
        String text = value + unit + "\n" + desc;

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        int valueEnd = value.length();
        // Passing true makes the size count in dip rather than raw pixels, so 22 scales with
        // screen density.
        builder.setSpan(
                new AbsoluteSizeSpan(22, true),
                0,
                valueEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                valueEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                valueEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        // The unit span begins exactly where the value span ends. SPAN_EXCLUSIVE_EXCLUSIVE keeps a
        // span from growing over text inserted at its edges.
        int unitEnd = valueEnd + unit.length();
        builder.setSpan(
                new AbsoluteSizeSpan(14, true),
                valueEnd,
                unitEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#333333")),
                valueEnd,
                unitEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.NORMAL),
                valueEnd,
                unitEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        // The plus one skips the newline between unit and desc. Continuing the example, the
        // newline sits at index 6, so "睡眠时长" spans 7 to 11.
        int descStart = unitEnd + 1;
        int descEnd = text.length();
        builder.setSpan(
                new AbsoluteSizeSpan(12, true),
                descStart,
                descEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#999999")),
                descStart,
                descEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.NORMAL),
                descStart,
                descEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tvSleepLongtime.setText(builder);
    }

    /**
     * Styles the prefix "平均", the number and "次/分" separately. The prefix range is fixed at 0..2
     * because "平均" is two characters, so changing the prefix text means changing these offsets
     * too. For heartRate "72" the text is seven characters long: the number spans 2 to 4 and the
     * unit spans 4 to 7.
     */
    public static void setHeartRateText(TextView tvHeart, String heartRate) {
        String text = "平均" + heartRate + "次/分";

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // "平均" 部分：灰色、正常、14sp
        builder.setSpan(
                new AbsoluteSizeSpan(14, true),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#999999")),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.NORMAL),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 心率数值部分：蓝色、加粗、20sp
        int heartRateStart = 2;
        // The number's end depends on its digit count, so a three-digit rate such as "105" moves
        // the unit span to start at 5.
        int heartRateEnd = 2 + heartRate.length();
        builder.setSpan(
                new AbsoluteSizeSpan(20, true),
                heartRateStart,
                heartRateEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1062ec")),
                heartRateStart,
                heartRateEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.BOLD),
                heartRateStart,
                heartRateEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // "次/分" 部分：灰色、正常、14sp
        int unitStart = heartRateEnd;
        int unitEnd = text.length();
        builder.setSpan(
                new AbsoluteSizeSpan(14, true),
                unitStart,
                unitEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#999999")),
                unitStart,
                unitEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new StyleSpan(Typeface.NORMAL),
                unitStart,
                unitEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        tvHeart.setText(builder);
    }

    /**
     * Fills the sleep ring and both duration labels from the presenter's max and min values. Each
     * label shows the value with two decimals (7.5 becomes "7.50") and is marked in hours, with
     * different captions for the long and short labels.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void showHeartRateRange(float maxValue, float minValue) {
        sleepChart.setDistribution(maxValue, minValue, 21f, 33f);

        // 睡眠时长
        String value = String.format("%.2f", maxValue);// 根据实际数据获取（单位：小时）
        String minStr = String.format("%.2f", minValue);// 根据实际数据获取（单位：小时）

        setDurationText(tvSleepLongtime, value, "小时", "睡眠时长");
        setDurationText(tvSleepShorttime, minStr, "小时", "小憩时长");
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Nothing is requested and the date label is not set until a presenter has been injected.
        if (mPresenter != null) {
            // 获取当前日期和时间
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH 是从0开始的，所以需要加1
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            // 格式化输出当前日期和时间
            String currDate = String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
            // The header shows only the date part, without the clock time.
            String displayDate = String.format("%d-%02d-%02d", year, month, day);

            // 计算十天前的时间作为开始时间
            calendar.add(Calendar.DAY_OF_MONTH, -10);
            // calendar.add on DAY_OF_MONTH rolls back across month and year boundaries, so the
            // fields read here are the real calendar date ten days earlier, at the same clock time
            // as now.
            int startYear = calendar.get(Calendar.YEAR);
            int startMonth = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH 是从0开始的
            int startDay = calendar.get(Calendar.DAY_OF_MONTH);
            int startHour = calendar.get(Calendar.HOUR_OF_DAY);
            int startMinute = calendar.get(Calendar.MINUTE);
            int startSecond = calendar.get(Calendar.SECOND);

            // 格式化输出开始时间
            String startTime = String.format("%d-%02d-%02d %02d:%02d:%02d", startYear, startMonth, startDay, startHour, startMinute, startSecond);
            // Both requests use the same start and end strings in yyyy-MM-dd HH:mm:ss form, so
            // sleep and heart data cover an identical window.
            mPresenter.loadSleepData(startTime, currDate);
            mPresenter.loadHeartRates(startTime, currDate);
            tvCurrDatetime.setText(displayDate);
        }

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_health, container, false);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.rl_sleep_more, R.id.heart_card})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Both branches pass the session user id as a string,
        // so each detail screen opens on the current user's data.
        switch (view.getId()) {
            case R.id.rl_sleep_more:
                SleepActivity.start(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
                break;
            case R.id.heart_card:
                HeartActivity.launchSelf(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
                break;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component, with this fragment bound as the
        // view, then injects this fragment.
        DaggerHealthComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void showError() {
        // Falls through to the interface's default error handling.
        HeartRateView.super.showError();
    }

    @Override
    public void showHeartRate(List<HeartRate> data) {
        // Turns each reading into a value paired with an hour:minute label, while summing the
        // values and counting them for the average.
        List<HeartRateWaveView.ValueLabel> mData = new ArrayList<>();

        int sum = 0;
        int count = 0;
        for (HeartRate bean : data) {
            int value = bean.getValue();
            sum += value;
            count++;
            mData.add(new HeartRateWaveView.ValueLabel(value, DateUtils.extractHourMinute(bean.getTime())));
        }

        // 计算平均心率
        int averageHeartRate = 0;
        if (count > 0) {
            // Division happens only when count is positive, so an empty list shows an average of
            // 0. The cast truncates: readings 70 and 71 sum to 141 over 2 = 70.5, which shows as
            // 70.
            averageHeartRate = (int) ((double) sum / (double) count);
        }

        setHeartRateText(tvHeart, String.valueOf(averageHeartRate));

    }
}
