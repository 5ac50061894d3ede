/*
 * Shows one user's sleep for a month as a bar chart, with a popup of figures for a tapped bar,
 * average deep and light sleep times, a month picker, an AI analysis dialog and a lazily loaded
 * banner ad. initData wires the listeners and queries the current month through the presenter, and
 * onDateConfirmed queries a chosen month the same way. The presenter answers through
 * showSleepBars. The last range sent is kept so the AI dialog analyses the same period. The banner
 * is built and requested at most once until onDestroy, only when the fragment is marked visible.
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
import android.util.DisplayMetrics;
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

import app.contract.SleepMonthView;

import com.miletro.protect.R;
import com.miletro.protect.di.component.DaggerSleepMonthComponent;
import com.miletro.protect.mvp.presenter.SleepMonthPresenter;
import com.miletro.protect.ui.dialog.AiAnalysisDialog;
import com.miletro.protect.ui.dialog.CalendarMonthDialog;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.widget.sleep.SleepBarChartView;
import com.miletro.protect.widget.sleep.SleepBarChartView.SleepBar;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 睡眠按月~~
 */
@SuppressLint("NonConstantResourceId")
public class SleepMonthFragment extends BaseFragment<SleepMonthPresenter>
    implements SleepMonthView, CalendarMonthDialog.OnDateConfirmListener {

  /**
   * Read from the arguments in initParams and passed with every query. It stays null when no
   * arguments bundle was set.
   */
  private String userId;

  /**
   * Cached month picker. Its dismiss listener clears it, so the next open builds a fresh dialog.
   */
  private CalendarMonthDialog calendarDialog;

  /**
   * Initial value handed to the picker: today's yyyy-MM-dd string at start, and the first day of
   * the chosen month after each confirmation.
   */
  private String currentMonth;

  /**
   * Cached AI dialog, cleared on dismiss so the next opening picks up the latest range.
   */
  private AiAnalysisDialog aiAnalysisDialog;

  /**
   * Bounds of the last query actually sent to the presenter, reused by the AI dialog. Both are
   * null until a query is made.
   */
  private String analysisStartTime;
  private String analysisEndTime;

  @BindView(R.id.sleep_bar_chart_view) SleepBarChartView sleepBarChartView;

  /**
   * Popup that positionSleepPop places horizontally over the tapped bar.
   */
  @BindView(R.id.ll_sleep_pop) LinearLayout llSleepPop;
  @BindView(R.id.tv_sleep_info) TextView tvSleepInfo;
  @BindView(R.id.tv_range_time) TextView tvRangeTime;
  @BindView(R.id.tv_deep_sleep) TextView tvDeepSleep;
  @BindView(R.id.tv_light_sleep) TextView tvLightSleep;
  @BindView(R.id.tv_awake_sleep) TextView tvAwakeSleep;
  @BindView(R.id.tv_rem_sleep) TextView tvRemSleep;
  @BindView(R.id.tv_avg_deep_time) TextView tvAvgDeepTime;
  @BindView(R.id.tv_avg_light_time) TextView tvAvgLightTime;

  @BindView(R.id.btn_ai_analyze) ImageView btnAiAnalyze;
  @BindView(R.id.ad_banner_container) FrameLayout adviewContainer;
  /**
   * Created by initBannerView on the first ad load and destroyed in onDestroy.
   */
  private ATBannerView bannerView;
  // 广告单元状态
  private boolean adLoaded = false;
  /**
   * Set once a banner load has started, so lazyLoadAd returns early on later calls. It is reset
   * only in onDestroy.
   */
  private boolean adRequested = false;

  private void showCalendarSelectorDialog() {
    if (calendarDialog == null) {
      // Passes the same type code 2 that initData gives DateUtils.buildDateRange for the monthly
      // range.
      calendarDialog = new CalendarMonthDialog(getContext(), 2, currentMonth, this);
    }
    // The listener is set on every call so the cache is nulled whenever the dialog closes.
    calendarDialog.setOnDismissListener(dialogInterface -> calendarDialog = null);
    calendarDialog.show();
  }

  private void showSleepStats(SleepBar sleepBar) {
    // Each popup line shows a value from the selected bar with two decimals; for example, 1.5 is
    // shown as 1.50.
    tvDeepSleep.setText(String.format("深睡  %.2f小时", sleepBar.getDeepMinutes()));
    tvLightSleep.setText(String.format("浅睡  %.2f小时", sleepBar.getAwakeMinutes()));
    tvAwakeSleep.setText(String.format("清醒  %.2f小时", sleepBar.getScore()));
    tvRemSleep.setText(String.format("快速眼动期 %.2f小时", sleepBar.getLightMinutes()));
  }

  /**
   * 添加广告视图
   */
  private void addBannerViewToContainer() {
    // Adds the banner at full container width and its own height. It does nothing if either view
    // is absent.
    if (adviewContainer != null && bannerView != null) {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.WRAP_CONTENT
      );
      adviewContainer.addView(bannerView, layoutParams);
    }
  }

  /**
   * 辅助：从 yyyy-MM 转成 yyyy-MM-01
   */
  private String getFirstDayOfMonth(String yearMonth) {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    try {
      // DateFormat.parse need not consume the whole string, so a yyyy-MM-dd input is also accepted
      // and cut to its year and month before being written back as the first day.
      Date parsedDate = inputFormat.parse(yearMonth);
      if (parsedDate != null) {
        return outputFormat.format(parsedDate);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // 如果解析失败，返回原始输入并添加-01
    return yearMonth + "-01";
  }

  /**
   * 初始化Banner
   */
  private void initBannerView() {
    // The banner is built on the host activity. Its listener only logs load failures and removes
    // the banner when the user closes it.
    bannerView = new ATBannerView(getActivity());
    bannerView.setVisibility(View.VISIBLE);
    // 设置监听回调
    bannerView.setBannerAdListener(new ATBannerListener() {
      @Override
      public void onBannerLoaded() {
      }

      @Override
      public void onBannerFailed(AdError adError) {
        Log.d("BannerView", ">>>>加载错误>>>>>>>>>>>>>>>>>>" + adError.getPlatformCode() +
            adError.getFullErrorInfo());
      }

      @Override
      public void onBannerAutoRefreshed(ATAdInfo adInfo) {

      }

      @Override
      public void onBannerAutoRefreshFail(AdError adError) {
        Log.d("BannerView", ">>>>加载错误>>>>>>>" + adError.getCode()
            + ">>>>>>>>>>>" + adError.getDesc()
            + ">>>>>>>>>>>" + adError.getPlatformCode());
      }

      @Override
      public void onBannerShow(ATAdInfo adInfo) {

      }

      @Override
      public void onBannerClicked(ATAdInfo adInfo) {

      }

      @Override
      public void onBannerClose(ATAdInfo adInfo) {
        // Detaches the banner from whatever parent holds it, hides the container and destroys the
        // banner. This is skipped if the banner is already detached.
        if (bannerView != null && bannerView.getParent() != null) {
          ((ViewGroup) bannerView.getParent()).removeView(bannerView);
          adviewContainer.setVisibility(View.GONE);
          bannerView.destroy();
        }
      }
    });
  }

  /**
   * 懒加载广告
   */
  private void lazyLoadAd() {
    // Proceeds only when no request has been made yet, the fragment has an activity and the
    // container is bound.
    if (!adLoaded && !adRequested && getActivity() != null && adviewContainer != null) {
      // A container without a parent is not attached yet, so the load waits for a later onResume
      // or visibility call.
      if (adviewContainer.getParent() == null) {
        return;
      }
      boolean isVisible = getUserVisibleHint();
      if (!isVisible) return;
      // Marked before the banner is built, so any later call returns early even if loading fails.
      adRequested = true;
      // 初始化广告
      initBannerView();
      // 添加到容器（确保View已附着）
      addBannerViewToContainer();
      loadAd();
    }
  }

  private void loadAd() {
    bannerView.setVisibility(View.VISIBLE);
    adviewContainer.setVisibility(View.VISIBLE);
    // Width is the screen width minus 15dp on each side, and height is half that width. For
    // example, with 45 px padding on a 1080 px screen the width is 990 and the height is 495.
    int bannerPadding = DisplayUtils.dpToPx(15.0F);
    // 设置广告位ID
    bannerView.setPlacementId("b68f5f4cf5eb04");
    int bannerScreenWidth = DisplayUtils.getScreenWidth();
    int bannerWidth = bannerScreenWidth - bannerPadding * 2;
    int bannerHeight = (int) (bannerWidth / 2F); // 高度为宽度一半
    // 设置广告尺寸
    Map<String, Object> localExtras = new HashMap<>();
    localExtras.put("key_width", bannerWidth);
    localExtras.put("key_height", bannerHeight);
    bannerView.setLocalExtra(localExtras);
    bannerView.loadAd();
  }

  @Override
  public void initParams(Bundle bundle) {
    if (bundle != null) {
      this.userId = bundle.getString("userId");
    }
  }

  /**
   * 创建实例，参数："userId", userId
   */
  public static SleepMonthFragment newInstance(String userId) {
    SleepMonthFragment fragment = new SleepMonthFragment();
    Bundle args = new Bundle();
    // Stored under the same key that initParams reads.
    args.putString("userId", userId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework attaches the returned view itself.
    return inflater.inflate(R.layout.sleep_month_layout, container, false);
  }


  private void positionSleepPop(float barLeft, float barTop, SleepBarChartView.SleepBar sleepBar) {
    // 先测量浮窗，获取它的实际宽度
    if (llSleepPop.getMeasuredWidth() == 0) {
      // Measures with unspecified specs only when the popup has no measured width yet, so its
      // natural size is known before it is first placed.
      llSleepPop.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
    int popWidth = llSleepPop.getMeasuredWidth();
    int popHeight = llSleepPop.getMeasuredHeight();

    // 获取屏幕宽度
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // The right bound comes from the screen width minus the parent's right padding, not from the
    // parent's own width.
    int screenWidth = metrics.widthPixels;

    // 获取父容器的padding
    int leftPadding = 0;
    int rightPadding = 0;
    ViewParent parent = llSleepPop.getParent();
    if (parent instanceof ViewGroup) {
      ViewGroup parentLayout = (ViewGroup) parent;
      leftPadding = parentLayout.getPaddingLeft();
      rightPadding = parentLayout.getPaddingRight();
    }

    // 计算bar的中心位置
    float barCenterX = barLeft + sleepBarChartView.getBarWidth() / 2f;
    int halfPopWidth = popWidth / 2;

    // 计算浮窗居中时的左边距
    int idealX = (int) (barCenterX - halfPopWidth);

    // 判断居中时是否超出左右边界
    int rightBound = screenWidth - rightPadding;
    boolean outOfLeft = idealX < leftPadding;
    boolean outOfRight = idealX + popWidth > rightBound;

    int adjustedX;
    // Example: a 1080 px screen with no padding, a 400 px popup, and a bar at 40 with width 20.
    // The centre is 50 and the ideal x of -150 is out of left. leftSpace is 50, below both 200 and
    // 400, while rightSpace of 1030 fits, so x becomes the bar's left edge, 40.
    if (outOfLeft || outOfRight) {
      int centerX = (int) barCenterX;
      int leftSpace = centerX - leftPadding;
      int rightSpace = rightBound - centerX;
      // 默认贴左边界
      adjustedX = leftPadding;
      if (leftSpace < halfPopWidth || rightSpace < halfPopWidth) {
        // Enough room on the left: the popup's right edge is aligned with the bar's right edge.
        if (leftSpace >= popWidth) {
          // 左侧空间足够，浮窗向左展开
          adjustedX = (int) (barLeft + sleepBarChartView.getBarWidth() - popWidth);
        } else if (rightSpace < popWidth) {
          // 两侧都放不下时，右侧空间更大则贴右边界
          if (rightSpace > leftSpace) {
            adjustedX = rightBound - popWidth;
          }
        } else {
          // 右侧空间足够，从柱子左边开始显示
          adjustedX = (int) barLeft;
        }
      } else if (!outOfLeft) {
        adjustedX = outOfRight ? rightBound - popWidth : idealX;
      }
    } else {
      // 正常居中
      adjustedX = idealX;
    }

    // 设置浮窗位置
    if (llSleepPop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) llSleepPop.getLayoutParams();
      params.leftMargin = adjustedX;
      llSleepPop.setLayoutParams(params);
    } else {
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      );
      params.leftMargin = adjustedX;
      llSleepPop.setLayoutParams(params);
    }

    showSleepStats(sleepBar);
    llSleepPop.setVisibility(View.VISIBLE);
  }

  /**
   * 查询睡眠数据～～
   */
  private void querySleepData(String timeType, String startTime, String endTime) {
    // No query is sent if the presenter is not injected or either bound is empty. In that case the
    // previous range stays in place for the AI dialog.
    if (mPresenter != null && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
      analysisStartTime = startTime;
      analysisEndTime = endTime;
      mPresenter.doQuerySleepData(this.userId, timeType, startTime, endTime);
    }
  }

  /**
   * Splits decimal hours into whole hours and rounded minutes. For example, 7.75 gives 7时45分, and
   * 0.999 rounds to 60 minutes, which is carried to 1时0分.
   */
  public static void setDurationText(TextView textView, double totalValue, String prefix) {
    int hours = (int) totalValue;
    int minutes = (int) Math.round((totalValue - hours) * 60);

    // 处理可能的进位（当minutes=60时）
    if (minutes >= 60) {
      hours += 1;
      minutes = 0;
    }

    // 格式化时长字符串
    String text;
    // With zero hours only minutes are shown; for example, 0.5 gives 30分.
    if (hours == 0) {
      text = minutes + "分";
    } else {
      text = hours + "时" + minutes + "分";
    }

    SpannableStringBuilder spannable = new SpannableStringBuilder(text);

    // Span ranges come from the positions of 时 and 分. The digits before each unit get 20sp bold in
    // the accent colour, and each unit gets 14sp regular in grey.
    int hourIndex = text.indexOf("时");
    int minuteIndex = text.indexOf("分");

    try {
      // 小时部分：20sp + 加粗 + 主色
      if (hourIndex != -1 && minuteIndex != -1 && hours > 0) {
        // 小时数字 -> 20sp（粗体+深蓝）
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 0, hourIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, hourIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), 0, hourIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 文字“时” -> 14sp（常规+暗)
        spannable.setSpan(new AbsoluteSizeSpan(14, true), hourIndex, hourIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), hourIndex,
            hourIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), hourIndex, hourIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 分钟数字 -> 20sp（粗体+深蓝）
        spannable.setSpan(new AbsoluteSizeSpan(20, true), hourIndex + 1, minuteIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), hourIndex + 1, minuteIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), hourIndex + 1,
            minuteIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 文字“分” -> 14sp（常规+暗）
        spannable.setSpan(new AbsoluteSizeSpan(14, true), minuteIndex, minuteIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), minuteIndex,
            minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), minuteIndex, minuteIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // 仅分钟部分：分钟数字 -> 20sp + 加粗 + 主色
      else if (minuteIndex != -1 && hours == 0) {
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 0, minuteIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, minuteIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), 0, minuteIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new AbsoluteSizeSpan(14, true), minuteIndex, minuteIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), minuteIndex,
            minuteIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), minuteIndex, minuteIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    } catch (Exception e) {
      textView.setText(text);
      return;
    }
    textView.setText(spannable);
  }

  /**
   * 显示AI分析弹窗
   */
  public void showAiAnalysisDialog() {
    if (aiAnalysisDialog == null) {
      // The range is fixed when the dialog is created. Since the dialog is dropped on dismiss,
      // each opening uses the latest query's range.
      aiAnalysisDialog = new AiAnalysisDialog(getContext(), "sleep", // 数据类型为睡眠
          analysisStartTime, analysisEndTime);
    }
    aiAnalysisDialog.setOnDismissListener(dialog -> aiAnalysisDialog = null);
    aiAnalysisDialog.show();
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // A tapped bar reports its edges, and the popup is placed from the bar's left edge.
    sleepBarChartView.setOnBarSelectedListener(
        (actualIndex, sleepBar, barLeft, barRight, barTop) -> {
          positionSleepPop(barLeft, barTop, sleepBar);
        });

    btnAiAnalyze.setOnClickListener(v -> {
      // 显示AI分析弹窗
      showAiAnalysisDialog();
    });

    tvRangeTime.setOnClickListener(v -> {
      showCalendarSelectorDialog();
    });

    // 设置默认显示当前月份数据（按月查询）
    try {
      if (mPresenter != null) {
        // 当前日期
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added for the string.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String nowInMonthDay = String.format("%d-%02d-%02d", year, month, day);

        // DateUtils builds the monthly range (type 2) around today. Its displayTime labels the
        // range, and today's date string itself is sent as the time type.
        Map<String, String> currentTimes = DateUtils.buildDateRange(2, nowInMonthDay);
        String startTime = currentTimes.get("startTime");
        String endTime = currentTimes.get("endTime");
        String currTime = currentTimes.get("displayTime");

        tvRangeTime.setText(currTime);
        currentMonth = nowInMonthDay;

        querySleepData(nowInMonthDay, startTime, endTime);
      }
    } catch (Exception e) {
      // Any failure while building the range is only printed, and no query is sent.
      e.printStackTrace();
    }
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Injects mPresenter, with this fragment as the view the presenter reports to.
    DaggerSleepMonthComponent
        .builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public void onDateConfirmed(String timeType, String currTime, String startTime, String endTime) {
    tvRangeTime.setText(currTime);

    Log.d("onCalendarSelected", ">>当前时间>>currDateTime: " + timeType + ", startTime: " + startTime
        + ", endTime: " + endTime);

    // The picker's timeType is reduced to the first day of its month, both for the next picker and
    // as the query's time type.
    currentMonth = getFirstDayOfMonth(timeType);
    querySleepData(getFirstDayOfMonth(timeType), startTime, endTime);
  }

  @Override
  public void showSleepBars(List<SleepBar> resultList, String timeType, String chartHeadTime,
      String avgLightTime, String avgDeepTime) {
    // Bars go to the chart first. Average deep time is shown as hours and minutes when it parses
    // as a number, otherwise as the raw text plus 小时. Average light time is shown as given.
    sleepBarChartView.setData(resultList);
    // 转换 String 得时间为 double/float
    try {
      double durationValue = Double.parseDouble(avgDeepTime);
      setDurationText(tvAvgDeepTime, durationValue, "");
    } catch (Exception e) {
      tvAvgDeepTime.setText(avgDeepTime + "小时");
    }
    tvAvgLightTime.setText(avgLightTime);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Together with setUserVisibleHint, this tries the ad once the fragment is both resumed and
    // marked visible, whichever happens second.
    if (getUserVisibleHint()) {
      // 检查是否需要加载广告
      lazyLoadAd();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && isResumed()) {
      lazyLoadAd();
    }
  }

  @Override
  public void onDestroy() {
    // Flags are reset here, and the container is emptied before the banner is destroyed and the
    // base class runs.
    adLoaded = false;
    adRequested = false;
    // 清理广告容器
    if (adviewContainer != null) {
      adviewContainer.removeAllViews();
    }
    // 销毁Banner
    if (bannerView != null) {
      bannerView.destroy();
    }
    super.onDestroy();
  }
}
