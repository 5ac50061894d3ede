/*
 * Shows one week of a user's sleep as a bar chart with averages, a popup of per-bar durations, a
 * week picker, an AI analysis dialog and a banner ad. Data flows one way: initData, or a week
 * picked in CalendarWeekDialog, calls querySleepData, which records the range and asks the
 * presenter; the presenter answers through showSleepBarsSummary. Tapping a bar positions and fills
 * the popup through showSleepPopup. The fields currentDate, analysisStartTime and analysisEndTime
 * carry the last requested week into the next dialog that gets created. The banner is built lazily
 * once the fragment is both resumed and visible, and torn down with the view.
 */
package com.miletro.protect.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.contract.SleepWeekView;

import com.miletro.protect.R;
import com.miletro.protect.di.component.DaggerSleepWeekComponent;
import com.miletro.protect.mvp.presenter.SleepWeekPresenter;
import com.miletro.protect.ui.dialog.AiAnalysisDialog;
import com.miletro.protect.ui.dialog.CalendarWeekDialog;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.widget.sleep.SleepBarChartView;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements SleepWeekView so the presenter injected in setupFragmentComponent can push results
 * back, and OnWeekSelectListener so the week dialog can report a new range.
 */
@SuppressLint("NonConstantResourceId")
public class SleepWeekFragment extends BaseFragment<SleepWeekPresenter> implements SleepWeekView, CalendarWeekDialog.OnWeekSelectListener {
    @BindView(R.id.sleepBarChartView)
    SleepBarChartView sleepBarChartView;
    @BindView(R.id.ll_sleep_pop)
    LinearLayout llSleepPop;
    @BindView(R.id.tv_sleep_info)
    TextView tvSleepInfo;
    @BindView(R.id.tv_range_time)
    TextView tvRangeTime;
    @BindView(R.id.tv_avg_deep_time)
    TextView tvAvgDeepTime;
    @BindView(R.id.tv_avg_light_time)
    TextView tvAvgLightTime;
    @BindView(R.id.tv_deepSleep)
    TextView tvDeepSleep;
    @BindView(R.id.tv_lightSleep)
    TextView tvLightSleep;
    @BindView(R.id.tv_awakeSleep)
    TextView tvAwakeSleep;
    @BindView(R.id.tv_remSleep)
    TextView tvRemSleep;
    @BindView(R.id.btn_ai_analyze)
    ImageView btnAiAnalyze;

    /**
     * Set once lazyLoadAd has created and started the banner, and reset only in onDestroyView and
     * onDestroy, so the banner is built at most once per view.
     */
    private boolean adLoaded = false;  // 广告加载标记
    private boolean adShown = false;   // 广告显示标记
    private ATBannerView bannerView;
    @BindView(R.id.adview_container)
    FrameLayout adviewContainer;
    private String userId;
    private CalendarWeekDialog calendarWeekDialog;
    /**
     * Date of the shown week as yyyy-MM-dd; it seeds the CalendarWeekDialog when that dialog is
     * next created.
     */
    private String currentDate;
    private AiAnalysisDialog aiAnalysisDialog;
    /**
     * Range of the last query actually sent to the presenter; showAiAnalysisDialog hands it to a
     * newly built AiAnalysisDialog.
     */
    private String analysisStartTime;
    private String analysisEndTime;

    /**
     * The user id travels in the arguments Bundle so it survives fragment recreation; initParams
     * reads it back under the same "userId" key.
     */
    public static SleepWeekFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        SleepWeekFragment fragment = new SleepWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The listener's barWidth is passed on, but showSleepPopup measures its centre with the
        // chart's own getBarWidth().
        sleepBarChartView.setOnBarSelectedListener((index, data, centerX, barTop, barWidth) -> {
            Log.d("SleepWeekFragment", ">>>>>>position:" + index + " data:" + data);
            showSleepPopup(centerX, barWidth, data);
        });

        // 设置周日期选择
        tvRangeTime.setOnClickListener(v -> showCalendarSelectorDialog());

        // AI 分析按钮点击事件
        btnAiAnalyze.setOnClickListener(v -> showAiAnalysisDialog());

        // Any exception from date formatting or building the range is printed and swallowed,
        // leaving the range label unset and no query sent.
        try {
            // 第一次进入页面时，按当前日期查询日期范围
            if (mPresenter != null) {
                // 获取当前日期
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, formatted as "03".
                int currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份从0开始，需要加1
                int currentDay = calendar.get(Calendar.DATE);

                // For 5 March 2024 this builds "2024-03-05"; the %02d padding keeps the yyyy-MM-dd
                // shape that DateUtils.buildDateRange receives.
                String currentDate = String.format("%d-%02d-%02d", currentYear, currentMonth, currentDay);
                // The 1 passed here is the same value given to CalendarWeekDialog, so the first
                // load and later picks build their ranges the same way. The returned map must hold
                // the keys startTime, endTime and displayTime.
                Map<String, String> range = DateUtils.buildDateRange(1, currentDate);
                String startTime = range.get("startTime");
                String endTime = range.get("endTime");
                String displayTime = range.get("displayTime");

                // 设置当前时间显示
                tvRangeTime.setText(displayTime);
                // 设置当前日期
                this.currentDate = currentDate;
                // 查询数据
                querySleepData(currentDate, startTime, endTime);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            userId = params.getString("userId");
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sleep_week, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSleepWeekComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onWeekSelected(String currDate, String currDateTime, String startTime, String endTime) {
        // The dialog supplies both the raw date and the formatted range text; only the text is
        // shown, the raw date is kept for the next dialog.
        tvRangeTime.setText(currDateTime);
        Log.d("onCalendarSelected", ">>当前时间>>currDateTime: " + currDate + ", startTime: " + startTime + ", endTime: " + endTime);

        this.currentDate = currDate;
        querySleepData(currDate, startTime, endTime);
    }

    @Override
    public void showSleepBarsSummary(List<SleepBarChartView.SleepBar> entries, String avgDeepTimeStr, String avgLightTimeStr) {
        try {
            // The deep-sleep average arrives as decimal hours; when it parses, it is shown as
            // styled hours and minutes, otherwise the raw text is shown with an hours suffix.
            double decimalHours = Double.parseDouble(avgDeepTimeStr);
            setDurationText(tvAvgDeepTime, decimalHours, "");
        } catch (Exception ex) {
            tvAvgDeepTime.setText(avgDeepTimeStr + "小时");
        }


        // The light-sleep average is shown exactly as the presenter formatted it.
        tvAvgLightTime.setText(avgLightTimeStr);
        sleepBarChartView.setData(entries);
        // The popup described the bar of the previous data set, so it is hidden whenever new bars
        // arrive.
        llSleepPop.setVisibility(View.GONE);

    }

    private void showCalendarSelectorDialog() {
        // The dialog is built with the currentDate at creation time; the dismiss listener clears
        // the field, so the next open starts from the latest selected week.
        if (calendarWeekDialog == null) {
            calendarWeekDialog = new CalendarWeekDialog(getContext(), 1, currentDate, this);
        }
        calendarWeekDialog.setOnDismissListener(dialog -> {
            calendarWeekDialog = null;
        });
        calendarWeekDialog.show();
    }

    private void querySleepData(String currentDate, String startTime, String endTime) {
        // Both the stored range and the request are skipped when either bound is empty, so the AI
        // dialog keeps the last range that was really queried.
        if (mPresenter != null && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            analysisStartTime = startTime;
            analysisEndTime = endTime;
            mPresenter.doQuerySleepData(userId, currentDate, startTime, endTime);
        }
    }

    /**
     * Places the popup above the tapped bar, clamped to the parent's padded width, then fills and
     * shows it. Example: screen 1080 px, parent padding 40 px each side, popup 300 px wide,
     * centerX 1000 and bar width 40 give a bar centre of 1020; the popup would end at 1170, past
     * the visible right edge of 1040, and with 980 px free on the left it is placed at 1000 + 40 -
     * 300 = 740, so its right edge meets the bar's right edge.
     */
    private void showSleepPopup(float centerX, float barWidth, SleepBarChartView.SleepBar entry) {
        // Before the popup's first layout its measured width is 0, so it is measured unconstrained
        // here to get a usable width and height.
        if (llSleepPop.getMeasuredWidth() == 0) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            llSleepPop.measure(widthSpec, heightSpec);
        }

        int llWidth = llSleepPop.getMeasuredWidth();
        int llHeight = llSleepPop.getMeasuredHeight();

        // The right limit is taken from the full screen width, which assumes the popup's parent
        // spans the screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // 获取 ll_sleep_pop 父容器的 padding（如果父容器是 ViewGroup）
        int parentPaddingLeft = 0;
        int parentPaddingRight = 0;

        ViewParent parent = llSleepPop.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentVg = (ViewGroup) parent;
            parentPaddingLeft = parentVg.getPaddingLeft();
            parentPaddingRight = parentVg.getPaddingRight();
        }

        // 柱子中心位置
        float barCenterX = sleepBarChartView.getBarWidth() / 2.0F + centerX;
        int halfWidth = llWidth / 2;

        // popup 左边原始位置（柱子中心 - popup 宽度/2）
        int originalLeft = (int) (barCenterX - halfWidth);
        int originalRight = originalLeft + llWidth;
        int visibleRight = screenWidth - parentPaddingRight;

        // 判断是否超出屏幕边界（考虑父容器 padding 后的可视区域）
        boolean isOutLeft = originalLeft < parentPaddingLeft;
        boolean isOutRight = originalRight > visibleRight;

        // 计算最终 popup 的 X 位置
        int popupX;

        if (isOutLeft || isOutRight) {
            // 柱子中心左右两边的空间
            int spaceLeft = (int) barCenterX - parentPaddingLeft;
            int spaceRight = visibleRight - (int) barCenterX;

            // When either side of the bar centre has less than half the popup width, centring is
            // impossible and the popup is anchored to one edge of the bar or of the visible area.
            if (spaceLeft < halfWidth || spaceRight < halfWidth) {
                // With 300 px of popup and at least 300 px free on the left, the popup ends at the
                // bar's right edge and extends leftwards.
                if (spaceLeft >= llWidth) {
                    // 左边够，往左偏移
                    popupX = (int) (centerX + sleepBarChartView.getBarWidth() - llWidth);
                } else if (spaceRight < llWidth) {
                    // 两边都不够，靠向空间较大的一侧
                    if (spaceRight > spaceLeft) {
                        popupX = visibleRight - llWidth;
                    } else {
                        popupX = parentPaddingLeft;
                    }
                } else {
                    // 右边够，从柱子左边开始
                    popupX = (int) centerX;
                }
            } else if (isOutLeft) {
                // 左边越界，靠齐可视区域左边
                popupX = parentPaddingLeft;
            } else {
                // 右边越界，靠齐可视区域右边
                popupX = visibleRight - llWidth;
            }
        } else {
            // 不越界，按原始左边位置
            popupX = originalLeft;
        }

        // 设置 ll_sleep_pop 布局位置
        ViewGroup.LayoutParams params = llSleepPop.getLayoutParams();
        // Only the left margin is changed; the popup's other margins and rules from the layout
        // stay as they are.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = popupX;
            llSleepPop.setLayoutParams(marginParams);
        } else {
            // 如果不是 MarginLayoutParams，使用 RelativeLayout.LayoutParams
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relParams.leftMargin = popupX;
            llSleepPop.setLayoutParams(relParams);
        }

        // 设置内容
        showSleepDurations(entry);

        // 显示 popup
        llSleepPop.setVisibility(View.VISIBLE);
    }


    /**
     * Each row formats one SleepBar getter with two decimals; the pairing of labels and getters is
     * fixed here, so changing either changes what the popup reports.
     */
    private void showSleepDurations(SleepBarChartView.SleepBar sleepEntry) {
        tvDeepSleep.setText(String.format("深睡  %.2f小时", sleepEntry.getDeepMinutes()));
        tvLightSleep.setText(String.format("浅睡  %.2f小时", sleepEntry.getAwakeMinutes()));
        tvAwakeSleep.setText(String.format("清醒  %.2f小时", sleepEntry.getScore()));
        tvRemSleep.setText(String.format("快速眼动期 %.2f小时", sleepEntry.getLightMinutes()));
    }

    /**
     * 将小数形式的小时数转换成带样式的字符串：XX时XX分（不足一小时时为 XX分）
     *
     * @param textView     要显示的 TextView
     * @param decimalHours 小时（小数）
     * @param prefix       未使用
     */
    public static void setDurationText(TextView textView, double decimalHours, String prefix) {

        // Example: 7.75 gives 7 hours and round(0.75 × 60) = 45 minutes, shown as "7时45分".
        // Negative input truncates toward zero and can yield negative parts.
        int totalHours = (int) decimalHours;
        int totalMinutes = (int) Math.round((decimalHours - totalHours) * 60);

        // 自动进位
        if (totalMinutes >= 60) {
            totalHours += totalMinutes / 60;
            totalMinutes = totalMinutes % 60;
        }

        String timeStr;
        if (totalHours == 0) {
            timeStr = totalMinutes + "分";
        } else {
            timeStr = totalHours + "时" + totalMinutes + "分";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(timeStr);

        int hourIndex = timeStr.indexOf("时");
        int minuteIndex = timeStr.indexOf("分");

        try {
            // In "7时45分" the hour mark is at index 1 and the minute mark at 4: digits before each
            // mark get 20sp bold blue, each mark gets 14sp normal grey.
            if (hourIndex != -1 && minuteIndex != -1 && totalHours > 0) {
                ssb.setSpan(new AbsoluteSizeSpan(20, true), 0, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), 0, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(14, true), hourIndex, hourIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), hourIndex, hourIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.NORMAL), hourIndex, hourIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb.setSpan(new AbsoluteSizeSpan(20, true), hourIndex + 1, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), hourIndex + 1, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), hourIndex + 1, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(14, true), minuteIndex, minuteIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), minuteIndex, minuteIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.NORMAL), minuteIndex, minuteIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (minuteIndex != -1 && totalHours == 0) {
                ssb.setSpan(new AbsoluteSizeSpan(20, true), 0, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), 0, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(14, true), minuteIndex, minuteIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), minuteIndex, minuteIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.NORMAL), minuteIndex, minuteIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            textView.setText(timeStr);
            return;
        }
        textView.setText(ssb);
    }


    /**
     * The dialog is reused while open and rebuilt after dismiss, so it picks up the current
     * query range.
     */
    public void showAiAnalysisDialog() {
        if (aiAnalysisDialog == null) {
            aiAnalysisDialog = new AiAnalysisDialog(getContext(), "sleep", analysisStartTime, analysisEndTime);
        }
        aiAnalysisDialog.setOnDismissListener(dialog -> {
            aiAnalysisDialog = null;
        });
        aiAnalysisDialog.show();
    }


    /**
     * Resetting the flags lets lazyLoadAd build a new banner for the next view; the container is
     * emptied before the banner is destroyed so no destroyed view stays attached.
     */
    @Override
    public void onDestroyView() {
        // 重置广告状态
        adLoaded = false;
        adShown = false;
        if (adviewContainer != null) {
            adviewContainer.removeAllViews();
        }
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        super.onDestroyView();
    }

    /**
     * Repeats the cleanup for the case where the fragment is destroyed without the view teardown
     * having run first.
     */
    @Override
    public void onDestroy() {
        // 重置广告状态
        adLoaded = false;
        adShown = false;

        // 清理广告
        if (adviewContainer != null) {
            adviewContainer.removeAllViews();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates the banner and its listener but does not load it; addBannerViewToContainer and
     * loadAd must follow, in that order, since both need bannerView set.
     */
    private void initBannerView() {
        bannerView = new ATBannerView(getActivity());
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("BannerView", ">>>>加载错误>>>>>>>>>>>>>>>>>>" + adError.getPlatformCode() + adError.getPlatformMSG());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {

            }

            // On close the banner is detached, the container hidden and the banner destroyed;
            // bannerView keeps its reference and adLoaded stays true, so no new banner loads until
            // the view is recreated.
            @Override
            public void onBannerClose(ATAdInfo entity) {
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    adviewContainer.setVisibility(View.GONE);
                    bannerView.destroy();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d("BannerView", ">>>>加载错误>>>>>>>" + adError.getCode() + ">>>>>>>>>>>" + adError.getDesc() + ">>>>>>>>>>>" + adError.getPlatformCode());
            }
        });

    }

    /**
     * Skips silently when the view is gone or the banner was not built, so loadAd would then load
     * a banner that is not on screen.
     */
    private void addBannerViewToContainer() {
        if (adviewContainer != null && bannerView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            adviewContainer.addView(bannerView, params);
        }
    }

    /**
     * Requests a banner whose size is the screen width minus 15dp on each side, at a 2:1 ratio.
     * Example: 1080 px wide at density 3 gives 45 px margins, width 990 and height 495.
     */
    private void loadAd() {
        // 加载广告
        bannerView.setVisibility(View.VISIBLE);
        adviewContainer.setVisibility(View.VISIBLE);

        int dp15 = DisplayUtils.dpToPx(15.0F);
        String bannerPlacementId = "b68f5f4cf5eb04";
        bannerView.setPlacementId(bannerPlacementId);
        int adWidth = DisplayUtils.getScreenWidth() - dp15 * 2;
        Map<String, Object> extras = new HashMap<>();
        extras.put("key_width", adWidth); // 宽度
        int adHeight = (int) (adWidth / 2.0F);
        extras.put("key_height", adHeight); // 高度
        bannerView.setLocalExtra(extras);
        bannerView.loadAd();
    }


    /**
     * Ads load only when the fragment is both resumed and visible; onResume covers the case where
     * it became visible first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            lazyLoadAd();
        }
    }

    /**
     * Covers the reverse order, where a resumed fragment becomes visible later, as in a pager.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoadAd();
        }
    }

    /**
     * A non-null parent on the container means the view is attached to a hierarchy, so the banner
     * has somewhere to show.
     */
    private void lazyLoadAd() {
        // adLoaded makes this run at most once per view until onDestroyView resets it. The banner must be
        // created before it is added to the container and loaded.
        if (!adLoaded && !adShown && getActivity() != null && adviewContainer != null && adviewContainer.getParent() != null) {
            // 确保Fragment可见
            if (!getUserVisibleHint()) {
                return;
            }


            // 初始化并加载广告
            initBannerView();
            addBannerViewToContainer();
            loadAd();
            adLoaded = true;
        }
    }

}
