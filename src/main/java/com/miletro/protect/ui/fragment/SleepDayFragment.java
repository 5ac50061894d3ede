/*
 * Shows one day of a user's sleep data in two chart views and four duration labels, with a banner
 * ad beneath. initData wires the date and AI-analysis buttons, builds a noon-to-noon window ending
 * today and asks the presenter for data; showSleepChart is where the results are drawn. Confirming
 * a date in the calendar dialog rebuilds the window around that date and queries again, and the AI
 * dialog is opened with the most recent window. The banner is built and loaded at most once, when
 * the fragment is both resumed and visible to the user, and it is removed and destroyed in
 * onDestroy.
 */
package com.miletro.protect.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.contract.SleepChartView;

import com.miletro.protect.R;
import com.miletro.protect.di.component.DaggerSleepDayComponent;
import com.miletro.protect.mvp.presenter.SleepDayPresenter;
import com.miletro.protect.ui.dialog.AiAnalysisDialog;
import com.miletro.protect.ui.dialog.CalendarSelectorDialog;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.widget.sleep.SleepCircleView;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.miletro.protect.widget.sleep.SleepStatusView;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SleepDayFragment extends BaseFragment<SleepDayPresenter> implements SleepChartView, CalendarSelectorDialog.OnDateConfirmListener {

    @BindView(R.id.sleepStatusView)
    @SuppressLint("NonConstantResourceId")
    SleepStatusView sleepStatusView;
    @BindView(R.id.sleepCircleView)
    @SuppressLint("NonConstantResourceId")
    SleepCircleView sleepCircleView;
    @BindView(R.id.tvSleepRem)
    @SuppressLint("NonConstantResourceId")
    TextView tvSleepRem;
    @BindView(R.id.tvSleepAwake)
    @SuppressLint("NonConstantResourceId")
    TextView tvSleepAwake;
    @BindView(R.id.tvSleepShortTime)
    @SuppressLint("NonConstantResourceId")
    TextView tvSleepShortTime;
    @BindView(R.id.tvSleepLongtime)
    @SuppressLint("NonConstantResourceId")
    TextView tvSleepLongtime;
    @BindView(R.id.tvRangeTime)
    @SuppressLint("NonConstantResourceId")
    TextView tvRangeTime;
    @BindView(R.id.btnAiAnalyze)
    @SuppressLint("NonConstantResourceId")
    ImageView btnAiAnalyze;
    @BindView(R.id.adviewContainer)
    @SuppressLint("NonConstantResourceId")
    FrameLayout adviewContainer;

    /**
     * Read from the arguments in initParams and passed unchanged to every query; it stays null
     * when no arguments were given.
     */
    private String userId;

    /**
     * Kept while the dialog is open so a second tap reuses it; nulled on dismiss so the next open
     * is built with the current range text.
     */
    private CalendarSelectorDialog calendarDialog;
    private ATBannerView bannerView;
    /**
     * Set once lazyLoadAd has created, attached and started loading the banner, so later resumes
     * or visibility changes do nothing; onDestroy clears it together with bannerVisible.
     */
    private boolean bannerLoaded = false;
    private boolean bannerVisible = false;

    /**
     * 在容器中添加 ATBannerView
     */
    private void addBannerViewToContainer() {
        // Does nothing when the views are not bound yet or initBannerView has not run; the banner
        // fills the container's width and wraps its height.
        if (adviewContainer != null && bannerView != null) {
            // 创建布局参数，宽度为 MATCH_PARENT，高度为 WRAP_CONTENT
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );

            // 将 bannerView 添加到容器中
            adviewContainer.addView(bannerView, params);
        }
    }

    /**
     * 初始化横幅
     */
    private void initBannerView() {
        //创建广告视图
        bannerView = new ATBannerView(getActivity());
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBannerAdListener(new ATBannerListener() { // 设置广告事件监听
            @Override
            public void onBannerLoaded() {
            }
            @Override
            public void onBannerClose(ATAdInfo entity) {
                // After removal the banner has no parent, so a repeated close event skips this
                // block; bannerLoaded stays true, so lazyLoadAd builds no second banner for this
                // fragment.
                if (bannerView != null && bannerView.getParent() != null){
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    adviewContainer.setVisibility(View.GONE);
                    bannerView.destroy();
                }
            }
            @Override
            public void onBannerFailed(AdError adError) {
                // Failures are only logged; nothing here retries the load.
                Log.d("BannerView", ">>>>加载错误>>>>>>>>>>>>>>>>>>"+adError.getPlatformCode()+adError.getPlatformMSG());
            }
            @Override
            public void onBannerClicked(ATAdInfo entity) {
            }
            @Override
            public void onBannerShow(ATAdInfo entity) {
            }
            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }
            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d("BannerView", ">>>>加载错误>>>>>>>"+adError.getCode()+">>>>>>>>>>>"+adError.getDesc()+">>>>>>>>>>>"+adError.getPlatformCode());
            }
        });
    }

    /**
     * 根据条件决定是否加载广告
     */
    private void lazyLoadAd() {
        // Stops when a banner already exists for this fragment, then when there is no activity or
        // the container is missing or not attached, then when the fragment is not visible to the
        // user.
        if (bannerLoaded || bannerVisible) {
            return;
        }
        if (getActivity() == null || adviewContainer == null || adviewContainer.getParent() == null) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        // 初始化 bannerView
        initBannerView();
        // 将 bannerView 添加到容器中
        addBannerViewToContainer();
        // 加载广告
        loadAd();
        // Set right after the load is requested rather than on success, so later resumes do not
        // retry a failed load.
        bannerLoaded = true;
    }

    private void loadAd() {
        bannerView.setVisibility(View.VISIBLE);
        adviewContainer.setVisibility(View.VISIBLE);
        // The banner is the screen width less 15dp on each side, at half that height; for example,
        // if dpToPx(15) gives 45 on a 1080-wide screen, the width is 1080 - 90 = 990 and the
        // height is (int)(990 / 2f) = 495.
        int padding = DisplayUtils.dpToPx(15.0F);
        bannerView.setPlacementId("YOUR_PLACEMENT_ID");
        int width = DisplayUtils.getScreenWidth() - padding*2;
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width);
        localExtra.put("key_height", (int) (width / 2f));
        // The width and height reach the ad view as local extras under key_width and key_height
        // before loadAd is called.
        bannerView.setLocalExtra(localExtra);
        bannerView.loadAd();
    }

    /**
     * The userId goes into the arguments under the key that initParams reads back.
     */
    public static SleepDayFragment newInstance(String userId){
        Bundle args = new Bundle();
        args.putString("userId", userId);
        SleepDayFragment fragment = new SleepDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle bundle) {
        if (bundle != null){
            userId = bundle.getString("userId");
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_pager_my_sleep_day, container, false);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showSleepChart(List<SleepSegment> segments, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours){
        // segments must be non-null, because its size is read for the log line before anything is
        // drawn.
        Log.d(">>>>>>>SleepDayFragment", ">>>>>showSleep: "+segments.size());
        sleepCircleView.setCircleWidth(60);
        sleepStatusView.setSleepData(segments);
        // The ring takes deep, light, wake, then REM, which differs from this method's parameter
        // order, and its total is the plain sum of all four, awake time included.
        sleepCircleView.setDistribution(totalDeepHours, totalLightHours, totalWakeHours, totalRemHours);
        sleepCircleView.setTotalSleepTime(totalDeepHours+totalLightHours+totalRemHours+totalWakeHours);

        // The totals are hours with a fraction; setDurationText splits each into whole hours and
        // rounded minutes despite its parameter name.
        setDurationText(tvSleepRem, totalRemHours, "快速动眼：");

        setDurationText(tvSleepAwake, totalWakeHours,"清醒时长：");

        setDurationText(tvSleepShortTime, totalLightHours,"浅睡时长：");

        setDurationText(tvSleepLongtime, totalDeepHours,"深睡时长：");

    }

    /**
     * Formats a fractional hour count as the label, a space and an hours-and-minutes text. It
     * styles the label grey at 16sp, the digits bold and dark at 18sp, and the units dark at 16sp.
     * For example 7.5 gives 7 hours and round(0.5 × 60) = 30 minutes, shown as 7时30分, while 0.25
     * gives 15分 with no hour part.
     */
    public static void setDurationText(TextView textView, double totalMinutes, String label) {
        int hours = (int) totalMinutes;
        int minutes = (int) Math.round((totalMinutes - hours) * 60);

        // 处理60分钟的情况
        if (minutes >= 60) {
            // Rounding can reach 60: for example 1.999 gives round(59.94) = 60, which becomes 2
            // hours and 0 minutes instead of 1时60分.
            hours++;
            minutes = 0;
        }
        String timeText = (hours == 0)
                ? minutes + "分"
                : hours + "时" + minutes + "分";

        // 拼接“快速动眼：” + 时间
        String fullText = label + " " + timeText;

        // 使用 SpannableStringBuilder 设置样式
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);

        // 设置label（如“快速动眼：”）的样式
        int labelLength = label.length() + 1; // +1是为了空格
        // Size 16 with dip set to true is in density-independent pixels; all three label spans
        // cover the label and the space after it.
        spannable.setSpan(new AbsoluteSizeSpan(16, true), 0, labelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, labelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, labelLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 查找数字和单位的位置
        int hourIndex = timeText.indexOf("时");
        // Both indexes are found in timeText, not fullText, because labels such as 深睡时长 themselves
        // contain 时; adding labelLength maps them into fullText. With the label 深睡时长： (length 5,
        // so labelLength 6) and 7时30分, hourIndex is 1 and minuteIndex is 4, so the hour digit
        // spans 6–7, 时 spans 7–8, the minutes span 8–10 and 分 spans 10–11.
        int minuteIndex = timeText.indexOf("分");

        try {
            // Taken only when both units are present and hours is positive, which matches the
            // hours-and-minutes form built above.
            if (hourIndex != -1 && minuteIndex != -1 && hours > 0) {
                // 设置小时数字的样式 (18sp, 粗体)
                spannable.setSpan(new AbsoluteSizeSpan(18, true), labelLength, labelLength + hourIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), labelLength, labelLength + hourIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), labelLength, labelLength + hourIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 设置小时单位的样式 (16sp, 正常)
                spannable.setSpan(new AbsoluteSizeSpan(16, true), labelLength + hourIndex, labelLength + hourIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), labelLength + hourIndex, labelLength + hourIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.NORMAL), labelLength + hourIndex, labelLength + hourIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 设置分钟数字的样式 (18sp, 粗体)
                spannable.setSpan(new AbsoluteSizeSpan(18, true), labelLength + hourIndex + 1, labelLength + minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), labelLength + hourIndex + 1, labelLength + minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), labelLength + hourIndex + 1, labelLength + minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 设置分钟单位的样式 (16sp, 正常)
                spannable.setSpan(new AbsoluteSizeSpan(16, true), labelLength + minuteIndex, labelLength + minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), labelLength + minuteIndex, labelLength + minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.NORMAL), labelLength + minuteIndex, labelLength + minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (minuteIndex != -1 && hours == 0) {
                // 只有分钟的情况
                // 设置分钟数字的样式 (18sp, 粗体)
                spannable.setSpan(new AbsoluteSizeSpan(18, true), labelLength, labelLength + minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), labelLength, labelLength + minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), labelLength, labelLength + minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // 设置分钟单位的样式 (16sp, 正常)
                spannable.setSpan(new AbsoluteSizeSpan(16, true), labelLength + minuteIndex, labelLength + minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), labelLength + minuteIndex, labelLength + minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.NORMAL), labelLength + minuteIndex, labelLength + minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // 如果样式设置失败，直接使用普通文本
            textView.setText(fullText);
            // If any span fails, the unstyled text is shown and the styled builder is dropped.
            return;
        }

        textView.setText(spannable);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvRangeTime.setOnClickListener(view -> {
            showCalendarSelectorDialog();
        });
        btnAiAnalyze.setOnClickListener(view -> {
            showAiAnalysisDialog();
        });
        // The default window runs from yesterday at 12:00:00.000 to today at the same time, so the
        // query covers the 24 hours that end at today's noon.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Date endDate = calendar.getTime();

            calendar.add(Calendar.DAY_OF_MONTH, -1);
            Date startDate = calendar.getTime();

            calendar.add(Calendar.DAY_OF_MONTH, 1);

            // 使用 SimpleDateFormat 格式化日期
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String startTimeText = dateFormat.format(startDate);
            String endTimeText = dateFormat.format(endDate);

            // 定义日期格式化器
            DateFormat displayDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            Date displayDate = new Date();
            String defaultText = displayDateFormat.format(displayDate);
            tvRangeTime.setText(defaultText);
            querySleepData(defaultText, startTimeText, endTimeText);
        } catch (Exception e){
            Log.d("SleepDayFragment", Objects.requireNonNull(e.getMessage()));
        }
    }

    private void showCalendarSelectorDialog() {
        // A new dialog starts from the text currently shown in tvRangeTime and gets this fragment
        // as its OnDateConfirmListener.
        if (calendarDialog == null){
            calendarDialog = new CalendarSelectorDialog(getContext(), 0, tvRangeTime.getText().toString(),this);
        }
        calendarDialog.setOnDismissListener(dialog -> calendarDialog = null);
        calendarDialog.show();
    }

    @Override
    public void onDateConfirmed(String date, String selectorDate, String startDate, String endDate) {
        Log.d("SleepDayFragment", ">>>>>>onCalendarSelected: "+ date +" "+selectorDate+" "+startDate+" "+endDate);
        // 定义日期格式化器
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            // 将字符串转换为 Date 对象
            Date selectedDate = dateFormat.parse(date);

            Calendar selectDate = Calendar.getInstance();
            selectDate.setTime(selectedDate);
            Calendar endDate2 = Calendar.getInstance();
            endDate2.setTime(selectDate.getTime());
            endDate2.set(Calendar.HOUR_OF_DAY, 12);
            endDate2.set(Calendar.MINUTE, 0);
            endDate2.set(Calendar.SECOND, 0);
            Calendar strartDate = Calendar.getInstance();
            strartDate.setTime(selectDate.getTime());
            strartDate.add(Calendar.DAY_OF_MONTH, -1);
            strartDate.set(Calendar.HOUR_OF_DAY, 12);
            strartDate.set(Calendar.MINUTE, 0);
            strartDate.set(Calendar.SECOND, 0);
            // 定义日期格式化器
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            tvRangeTime.setText(selectorDate);
            // date is already in yyyy-MM-dd form, so the replacements in querySleepData leave it
            // unchanged.
            querySleepData(date, dateFormat.format(strartDate.getTime()), dateFormat.format(endDate2.getTime()));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the fragment is both visible and resumed; onResume covers the case where
        // the visibility hint arrives before the fragment resumes.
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

    /**
     * Hold the last window actually sent to the presenter, for the AI dialog; both are null until
     * a query goes out.
     */
    private String startTime;
    private String endTime;

    private void querySleepData(String date, String strartTime, String endTime) {
        String queryDate = date.replace("年","-").replace("月","-").replace("日","");
        // With no presenter, or with an empty start or end time, nothing is queried and the stored
        // window is left as it was.
        if (mPresenter != null && !TextUtils.isEmpty(strartTime) && !TextUtils.isEmpty(endTime)){
            this.startTime = strartTime;
            this.endTime = endTime;
            mPresenter.doQuerySleepData(userId, queryDate, strartTime, endTime);
        }
    }

    /**
     * Built with the window that is current at first open and reused while shown; nulled on
     * dismiss so the next open uses the newest window.
     */
    private AiAnalysisDialog aiAnalysisDialog;
    public void showAiAnalysisDialog() {
        if (aiAnalysisDialog == null){
            aiAnalysisDialog = new AiAnalysisDialog(getContext(), "sleep", startTime, endTime);
        }
        aiAnalysisDialog.setOnDismissListener(dialog -> aiAnalysisDialog = null);
        aiAnalysisDialog.show();
    }


    @Override
    public void onDestroy() {
        // Both flags are reset, and the container is emptied before the banner is destroyed, all
        // before the base class runs its own teardown.
        bannerLoaded = false;
        bannerVisible = false;
        if (adviewContainer != null) {
            adviewContainer.removeAllViews();
        }
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSleepDayComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
