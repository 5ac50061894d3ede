/*
 * Shows step, distance and calorie totals for a day, week or month, chosen by the integer type (0,
 * 1 or 2) that newInstance stores in the arguments. initData sets the view mode on both bar
 * charts. It then calls refreshData, which builds the current period's range through DateUtils,
 * clears the display with an empty list and asks the presenter for sport records. The presenter's
 * answer comes back through showSport into setSportText, which sums the records, formats spans and
 * fills the charts. Tapping the duration text opens a day, week or month calendar dialog, and the
 * pick goes through onHeartCalendarSelected to the same request path. A banner ad is loaded once,
 * when the fragment is both resumed and visible, and is torn down in onDestroy.
 */
package com.miletro.protect.dhl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.databinding.FragmentMySportBinding;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.component.DaggerSportFragmentComponent;
import com.miletro.protect.dhl.mvp.contract.SportFragmentContract;
import com.miletro.protect.dhl.mvp.presenter.SportFragmentPresenter;
import com.miletro.protect.dhl.widget.CustomBarChart;
import com.miletro.protect.ui.dialog.CalendarMonthDialog;
import com.miletro.protect.ui.dialog.CalendarSelectorDialog;
import com.miletro.protect.ui.dialog.CalendarWeekDialog;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.DisplayUtils;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SportFragment extends BaseFragment<SportFragmentPresenter> implements SportFragmentContract.View {
    /**
     * Tag for the log messages written by refreshData and getFirstDayOfMonth.
     */
    private static final String TAG = "BloodOxygenFragment";
    /**
     * Period selector: 0 is day, 1 is week, 2 is month. Every branch in this class tests only
     * these three values; any other value gets no chart mode, no title and no dialog.
     */
    private int type;
    /**
     * When this is null or empty, requestHeart sends no query, so the totals stay at zero.
     */
    private String userId;
    private boolean isSelf;
    private LoadingDialog loadingDialog;
    private FragmentMySportBinding mySportBinding;
    /**
     * Registered in onCreate. A RESULT_OK return reloads the current period through refreshData.
     */
    private ActivityResultLauncher<Intent> measurementLauncher;
    /**
     * Range currently shown, set by refreshData or by a calendar pick. setSportText reads
     * startTime to count the month's days and to place the chart reference point.
     */
    private String startTime;
    private String endTime;
    /**
     * Preselected dates handed to the month and week dialogs. refreshData resets both to today's
     * yyyy-MM-dd.
     */
    private String defaultSelectedMonthDate;
    private String defaultSelectedWeekDate;
    private ATBannerView mBannerView;
    /**
     * Makes lazyLoadAd create and load the banner at most once per fragment instance. onDestroy
     * resets it.
     */
    private boolean hasLoadedAd = false;
    private boolean isLoadingAd = false;
    /**
     * Each dialog is cached only while it is showing. Its dismiss listener nulls the field, so the
     * next tap builds a fresh dialog with the current defaults.
     */
    private CalendarSelectorDialog calendarSelectorDialog;
    private CalendarMonthDialog calendarMonthDialog;
    private CalendarWeekDialog calendarWeekDialog;

    /**
     * The argument keys written here must match the ones initParams reads back.
     */
    public static SportFragment newInstance(int type, String userId, boolean isSelf) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userId", userId);
        args.putBoolean("isSelf", isSelf);
        SportFragment fragment = new SportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle bundle) {
        // With no bundle the fields keep their defaults: type 0 (day view), userId null (no query
        // is ever sent) and isSelf false.
        if (bundle != null) {
            type = bundle.getInt("type");
            userId = bundle.getString("userId");
            isSelf = bundle.getBoolean("isSelf");
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. The binding is kept because every later
        // view access goes through it.
        mySportBinding = FragmentMySportBinding.inflate(inflater, container, false);
        return mySportBinding.getRoot();
    }

    /**
     * 初始化广告View
     */
    private void initBannerView() {
        mBannerView = new ATBannerView(getActivity());
        mBannerView.setVisibility(View.VISIBLE);
        // Only onBannerClose does any work; the other callbacks are left empty.
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // 广告关闭时的回调，移除View并清理资源
                if (mBannerView != null && mBannerView.getParent() != null) {
                    // On close the view is detached and the container hidden, so the space kept
                    // for the ad collapses. The parent check stops a repeated close from acting on
                    // a view that is already detached.
                    ViewGroup parent = (ViewGroup) mBannerView.getParent();
                    parent.removeView(mBannerView);
                    mySportBinding.frameContainer.setVisibility(View.GONE);
                    mBannerView.destroy(); // 销毁广告实例
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });
    }

    /**
     * 懒加载广告，只有当Fragment可见时才执行
     */
    private void lazyLoadAd() {
        // 如果已经加载过或正在加载，则不再重复加载
        if (hasLoadedAd || isLoadingAd) {
            return;
        }

        // 确保Fragment已经添加到Activity并且可见
        if (getActivity() == null || mySportBinding.frameContainer == null ||
                mySportBinding.frameContainer.getParent() == null || !getUserVisibleHint()) {
            // Returning here leaves hasLoadedAd false, so a later onResume or setUserVisibleHint
            // call tries again.
            return;
        }

        // 初始化并加载广告
        initBannerView();
        // Order matters. initBannerView must create mBannerView before it is added and before
        // loadAd, which dereferences it without a null check.
        addBannerViewToContainer();
        loadAd();
        // The flag is set once loading starts, not when it succeeds, so a banner that fails is not
        // requested again during this fragment's life.
        hasLoadedAd = true;
    }

    private void addBannerViewToContainer() {
        ViewGroup frameContainer = mySportBinding.frameContainer;
        if (frameContainer != null && mBannerView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            frameContainer.addView(mBannerView, params);
        }
    }

    // 加载广告
    private void loadAd() {
        mBannerView.setVisibility(View.VISIBLE);
        mySportBinding.frameContainer.setVisibility(View.VISIBLE);
        // The ad is the screen width minus 15 dp on each side, and half as tall as it is wide. If
        // dpToPx(15) gives 45 px, a 1080 px screen yields 990 by 495.
        int padding = DisplayUtils.dpToPx(15.0F);
        int adWidth = DisplayUtils.getScreenWidth() - (padding * 2);
        int adHeight = (int) (adWidth / 2.0f);
        Map<String, Object> localExtra = new HashMap<>();
        // The requested size goes in as local extras and the placement is set, both before loadAd
        // is called.
        localExtra.put("key_width", adWidth);
        localExtra.put("key_height", adHeight);
        mBannerView.setPlacementId("b68f5f4cf5eb04");
        mBannerView.setLocalExtra(localExtra);

        // 加载广告
        mBannerView.loadAd();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Each period opens its own picker. All three report back through onHeartCalendarSelected.
        mySportBinding.durationText.setOnClickListener(v -> {
            if (type == 0) {
                // 日历-每日历史
                showCalendarDayDialog();
            } else if (type == 1) {
                // 日历-每周历史
                showCalendarWeekDialog();
            } else if (type == 2) {
                // 日历-每月历史
                showCalendarMonthDialog();
            }
        });
        // 根据 type 设置 CustomBarChart 的视图模式
        if (type == 0) {
            // type == 0: 按天显示
            mySportBinding.barChartWeek.setViewMode(CustomBarChart.ViewMode.DAY);
            // Both charts use the same time granularity, so their bars line up for the chosen
            // period.
            mySportBinding.barChartMonth.setViewMode(CustomBarChart.ViewMode.DAY);
        } else if (type == 1) {
            // type == 1: 按周显示
            mySportBinding.barChartWeek.setViewMode(CustomBarChart.ViewMode.WEEK);
            mySportBinding.barChartMonth.setViewMode(CustomBarChart.ViewMode.WEEK);
        } else if (type == 2) {
            // type == 2: 按月显示
            mySportBinding.barChartWeek.setViewMode(CustomBarChart.ViewMode.MONTH);
            mySportBinding.barChartMonth.setViewMode(CustomBarChart.ViewMode.MONTH);
        }
        refreshData();
        // refreshData has already sent the query. This empty list shows zero totals and empty
        // charts until showSport delivers records.
        List<SportRate> oxygenRateList = new ArrayList<>();
        setSportText(oxygenRateList);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because the Activity Result API needs launchers registered before
        // the fragment is started.
        measurementLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                        // 返回成功,刷新数据
                        refreshData();
                    }
                }
        );
    }

    @SuppressLint("DefaultLocale")
    public void refreshData() {
        try {
            Calendar currentCalendar = Calendar.getInstance();
            // Builds today as yyyy-MM-dd. Calendar.MONTH starts at 0, so the third month with day
            // five formats as 03 and 05.
            String currentDateTimeNow = String.format(
                    "%d-%02d-%02d",
                    currentCalendar.get(Calendar.YEAR),
                    currentCalendar.get(Calendar.MONTH) + 1,  // Calendar.MONTH从0开始
                    currentCalendar.get(Calendar.DAY_OF_MONTH)
            );
            // Returns a map with the keys startTime, endTime and displayTime for the current type.
            // The display text becomes the label on the duration control.
            Map<String, String> dateRangeMap = DateUtils.buildDateRange(type, currentDateTimeNow);
            startTime = dateRangeMap.get("startTime");
            endTime = dateRangeMap.get("endTime");
            String displayText = dateRangeMap.get("displayTime");
            mySportBinding.durationText.setText(displayText);
            List<SportRate> oxygenRateList = new ArrayList<>();
            // Clears the old period's figures before the new request, so stale totals are not
            // shown while it is in flight.
            setSportText(oxygenRateList);
            defaultSelectedWeekDate = currentDateTimeNow;
            defaultSelectedMonthDate = currentDateTimeNow;
            requestHeart(currentDateTimeNow, startTime, endTime);
        } catch (Exception e) {
            // Any failure while building the range or updating views is only logged. In that case
            // no query is sent and the earlier range stays.
            Log.e(TAG, "Error refreshing data", e);
        }
    }

    private void requestHeart(String date, String startTime, String endTime) {
        // Without an injected presenter nothing is requested and the range fields are left as they
        // were.
        if (mPresenter != null) {
            this.startTime = startTime;
            this.endTime = endTime;
            // An empty userId skips the query, so the display stays at the zeroed state.
            if (!TextUtils.isEmpty(userId)) {
                mPresenter.doQuerySport(userId, type, startTime, endTime);
            }
        }
    }

    /**
     * Shared callback for all three calendar dialogs. It updates the label and range first, then
     * clears the charts, then requests the new period.
     */
    public void onHeartCalendarSelected(String date, String formattedText, String startTime, String endTime) {
        mySportBinding.durationText.setText(formattedText);
        this.startTime = startTime;
        this.endTime = endTime;
        List<SportRate> oxygenRateList = new ArrayList<>();
        setSportText(oxygenRateList);
        requestHeart(date, startTime, endTime);
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger injection supplies mPresenter. requestHeart still checks it for null before using
        // it.
        DaggerSportFragmentComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // One loading dialog is created lazily and reused by every later showLoading call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSport(List<SportRate> rateList) {
        // The presenter's result path: the spinner is dismissed first, then the records are
        // rendered.
        hideLoading();
        setSportText(rateList);
    }

    /**
     * Renders a record list. It sums all records into the totals, turns each record with both
     * times into a bar for the charts, and for week and month also shows per-day averages. A null
     * or empty list gives zeros and empty charts.
     */
    public void setSportText(List<SportRate> rateList) {
        if (type == 0) {
            // The heading and detail row depend on the period. The detail row, which holds the
            // averages, is hidden for the day view.
            mySportBinding.averageText.setText("今日概览");
            mySportBinding.detailLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            mySportBinding.averageText.setText("本周概览");
            mySportBinding.detailLayout.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            mySportBinding.averageText.setText("本月概览");
            mySportBinding.detailLayout.setVisibility(View.VISIBLE);
        }
        // Long accumulators keep the sums of many int fields from overflowing.
        long totalStep = 0;
        long totalDistance = 0;
        long totalCalorie = 0;

        List<CustomBarChart.TimeIntervalData> stepIntervalDataList = new ArrayList<>();
        List<CustomBarChart.TimeIntervalData> calorieIntervalDataList = new ArrayList<>();

        // One formatter serves every record. A time not in yyyy-MM-dd HH:mm:ss format throws
        // ParseException; that record still counts in the totals but gets no bar.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        if (rateList != null && !rateList.isEmpty()) {
            for (SportRate rate : rateList) {
                int step = rate.getSportStep();
                int distance = rate.getSportDistance();
                int calorie = rate.getSportCalorie();

                totalStep += step;
                totalDistance += distance;
                totalCalorie += calorie;
                try {
                    // A record missing either time adds to the totals only, with no chart
                    // interval.
                    if (!TextUtils.isEmpty(rate.getSportStartTime()) && !TextUtils.isEmpty(rate.getSportEndTime())) {
                        Date startDate = sdf.parse(rate.getSportStartTime());
                        Date endDate = sdf.parse(rate.getSportEndTime());
                        long startTime = startDate.getTime();
                        long endTime = endDate.getTime();

                        stepIntervalDataList.add(new CustomBarChart.TimeIntervalData(startTime, endTime, step));
                        calorieIntervalDataList.add(new CustomBarChart.TimeIntervalData(startTime, endTime, calorie));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // 设置总步数显示
        String stepText = String.valueOf(totalStep);
        // For 1234 steps the text is "1234步". Span ranges 0 to 4 make the digits blue at double
        // size; the unit after them stays grey at normal size.
        SpannableString totalTextSpan = new SpannableString(stepText + "步");

        totalTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x10, 0x62, 0xEC)),
                0, stepText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalTextSpan.setSpan(new RelativeSizeSpan(2.0f),
                0, stepText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        totalTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66)),
                stepText.length(), totalTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalTextSpan.setSpan(new RelativeSizeSpan(1.0f),
                stepText.length(), totalTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mySportBinding.totalText.setText(totalTextSpan);
        // The base size is set to 14 sp, and the relative spans scale from it, so the digits
        // render at 28 sp.
        mySportBinding.totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 设置总距离显示（公里，保留两位小数）
        double distanceInKm = totalDistance / 1000.0;
        String distanceText = String.format(Locale.getDefault(), "%.2f", distanceInKm);
        SpannableString minimumTextSpan = new SpannableString(distanceText + "公里");
        minimumTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x10, 0x62, 0xEC)),
                0, distanceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        minimumTextSpan.setSpan(new RelativeSizeSpan(2.0f),
                0, distanceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        minimumTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66)),
                distanceText.length(), minimumTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        minimumTextSpan.setSpan(new RelativeSizeSpan(1.0f),
                distanceText.length(), minimumTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mySportBinding.minimumText.setText(minimumTextSpan);
        mySportBinding.minimumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 设置总卡路里显示
        String calorieText = String.valueOf(totalCalorie);
        // Calories use the same span layout as steps, but the digits are orange instead of blue.
        SpannableString maximumTextSpan = new SpannableString(calorieText + "千卡");
        maximumTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0xEC, 0x67, 0x33)),
                0, calorieText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        maximumTextSpan.setSpan(new RelativeSizeSpan(2.0f),
                0, calorieText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        maximumTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66)),
                calorieText.length(), maximumTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        maximumTextSpan.setSpan(new RelativeSizeSpan(1.0f),
                calorieText.length(), maximumTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mySportBinding.maximumText.setText(maximumTextSpan);
        mySportBinding.maximumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 计算每日平均值
        int daysInPeriod = 1; // 默认为1天
        if (type == 1) {
            // 每周，取固定值 7
            daysInPeriod = 7;
        } else if (type == 2) {
            // 每月，根据startTime所在月份计算实际天数
            if (startTime != null) {
                try {
                    // 从startTime解析出年月
                    SimpleDateFormat monthSdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                    // 如果startTime已经是yyyy-MM格式，直接使用；否则提取yyyy-MM部分
                    String monthStr = startTime.length() >= 7 ? startTime.substring(0, 7) : startTime;
                    Date monthDate = monthSdf.parse(monthStr);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(monthDate);
                    daysInPeriod = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                } catch (Exception e) {
                    // Any parse failure falls back to a 30-day month.
                    e.printStackTrace();
                    // 解析失败时使用默认值
                    daysInPeriod = 30;
                }
            }
        }

        // The day view skips the averages; their row was hidden above.
        if (type != 0) {
            // Integer division truncates. For example, 10000 steps over 7 days gives 1428.
            // Distance is truncated to whole units before the km conversion, so 10000 becomes 1428
            // and then "1.43".
            long averageStep = totalStep / daysInPeriod;
            long averageDistance = totalDistance / daysInPeriod;
            long averageCalorie = totalCalorie / daysInPeriod;
            // 计算并显示每日平均步数
            String averageStepText = String.valueOf(averageStep);
            SpannableString caloriesTextSpan = new SpannableString(averageStepText + "步");
            caloriesTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x10, 0x62, 0xEC)),
                    0, averageStepText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            caloriesTextSpan.setSpan(new RelativeSizeSpan(2.0f),
                    0, averageStepText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            caloriesTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66)),
                    averageStepText.length(), caloriesTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            caloriesTextSpan.setSpan(new RelativeSizeSpan(1.0f),
                    averageStepText.length(), caloriesTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mySportBinding.caloriesText.setText(caloriesTextSpan);
            mySportBinding.caloriesText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // 计算并显示每日平均距离
            double averageDistanceInKm = averageDistance / 1000.0;
            String averageDistanceText = String.format(Locale.getDefault(), "%.2f", averageDistanceInKm);
            SpannableString distanceTextSpan = new SpannableString(averageDistanceText + "公里");
            distanceTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x10, 0x62, 0xEC)),
                    0, averageDistanceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            distanceTextSpan.setSpan(new RelativeSizeSpan(2.0f),
                    0, averageDistanceText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            distanceTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66)),
                    averageDistanceText.length(), distanceTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            distanceTextSpan.setSpan(new RelativeSizeSpan(1.0f),
                    averageDistanceText.length(), distanceTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mySportBinding.distanceText.setText(distanceTextSpan);
            mySportBinding.distanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // 计算并显示每日平均卡路里
            String averageCalorieText = String.valueOf(averageCalorie);
            SpannableString stepsTextSpan = new SpannableString(averageCalorieText + "千卡");
            stepsTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0xEC, 0x67, 0x33)),
                    0, averageCalorieText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepsTextSpan.setSpan(new RelativeSizeSpan(2.0f),
                    0, averageCalorieText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepsTextSpan.setSpan(new ForegroundColorSpan(Color.rgb(0x66, 0x66, 0x66)),
                    averageCalorieText.length(), stepsTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepsTextSpan.setSpan(new RelativeSizeSpan(1.0f),
                    averageCalorieText.length(), stepsTextSpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mySportBinding.stepsText.setText(stepsTextSpan);
            mySportBinding.stepsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        // Despite the field names, steps go to barChartWeek and calories to barChartMonth, which
        // is drawn in orange.
        mySportBinding.barChartWeek.setIntervalData(stepIntervalDataList);
        mySportBinding.barChartMonth.setBarColor(Color.parseColor("#EC6733"));
        mySportBinding.barChartMonth.setIntervalData(calorieIntervalDataList);
        if (type == 2 && startTime != null) {
            // For months, both charts are anchored to midnight of startTime, which
            // DateUtils.parseFlexible reads in whichever layout it accepts.
            long referenceTimestamp = DateUtils.startOfDay(DateUtils.parseFlexible(startTime)).getTimeInMillis();
            mySportBinding.barChartWeek.setReferenceTimestamp(referenceTimestamp);
            mySportBinding.barChartMonth.setReferenceTimestamp(referenceTimestamp);
        }
    }

    private void showCalendarDayDialog() {
        // A dialog is built only when none is cached and a context exists. The current label is
        // passed in as its initial selection.
        if (calendarSelectorDialog == null && getContext() != null) {
            calendarSelectorDialog = new CalendarSelectorDialog(
                    this.getContext(),
                    type,
                    mySportBinding.durationText.getText().toString(),
                    this::onHeartCalendarSelected
            );
        }
        // Clearing the cache on dismiss means the next open is rebuilt with the latest label.
        calendarSelectorDialog.setOnDismissListener(dialog -> calendarSelectorDialog = null);
        calendarSelectorDialog.show();
    }

    private void showCalendarMonthDialog() {
        if (getContext() == null) {
            return;
        }
        if (calendarMonthDialog == null) {
            // The month pick is also stored as the first day of its month, and that becomes the
            // next preselection.
            calendarMonthDialog = new CalendarMonthDialog(
                    getContext(),
                    type,
                    defaultSelectedMonthDate,
                    (date, text, start, end) -> {
                        String firstDayOfMonth = getFirstDayOfMonth(date);
                        defaultSelectedMonthDate = firstDayOfMonth;
                        onHeartCalendarSelected(date, text, start, end);
                    }
            );
        }
        calendarMonthDialog.setOnDismissListener(dialog -> calendarMonthDialog = null);
        calendarMonthDialog.show();
    }

    private void showCalendarWeekDialog() {
        if (getContext() == null) {
            return;
        }
        if (calendarWeekDialog == null) {
            calendarWeekDialog = new CalendarWeekDialog(
                    getContext(),
                    type,
                    defaultSelectedWeekDate,
                    (date, text, start, end) -> {
                        // The week pick is stored as given, so reopening the dialog starts on that
                        // date.
                        this.defaultSelectedWeekDate = date;
                        onHeartCalendarSelected(date, text, start, end);
                    }
            );
        }
        calendarWeekDialog.setOnDismissListener(dialog -> calendarWeekDialog = null);
        calendarWeekDialog.show();
    }

    /**
     * Turns yyyy-MM or yyyy-MM-dd into yyyy-MM-01. SimpleDateFormat.parse reads the leading
     * yyyy-MM and ignores what follows, and the result is formatted as day one.
     */
    private String getFirstDayOfMonth(String targetDate) {
        DateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = monthFormat.parse(targetDate);
            if (date != null) {
                return dayFormat.format(date);
            }
        } catch (ParseException e) {
            Log.e(TAG, "Error parsing date: " + e.getMessage());
        }
        // Reached only when parsing fails. It appends "-01" to the raw input unchanged.
        return targetDate + "-01";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The ad needs the fragment both visible and resumed. This covers visibility arriving
        // after resume, and onResume covers the other order.
        if (isVisibleToUser && isResumed()) {
            lazyLoadAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            lazyLoadAd();
        }
    }

    @Override
    public void onDestroy() {
        // The flags are reset, the container emptied and the banner destroyed before
        // super.onDestroy runs.
        hasLoadedAd = false;
        isLoadingAd = false;
        // 清除广告资源
        if (mySportBinding.frameContainer != null) {
            mySportBinding.frameContainer.removeAllViews();
        }
        // 销毁广告实例
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        super.onDestroy();
    }
}
