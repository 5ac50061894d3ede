/*
 * Shows today's health summary on the home screen: blood oxygen, heart rate, sleep, sport totals
 * and an unread-message badge, with a banner ad above them. initView inflates the binding.
 * initData then wires pull-to-refresh and click handlers, builds, attaches and loads the banner,
 * and subscribes to the event bus. loadData works out today's date ranges and asks the presenter
 * for each metric. The presenter answers through the show* callbacks, which stop the refresh
 * spinner and render values through the static span formatters. loadData runs on every resume, on
 * every pull-to-refresh and on every MAINDATA bus event, and all of these share mBinding,
 * mBannerView and disposable.
 */
package com.miletro.protect.dhl.fragment;

import event.EventMessage;
import event.RxBus;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.databinding.FragmentNewMainBinding;
import com.miletro.protect.dhl.activity.AiReportListActivity;
import com.miletro.protect.dhl.activity.BloodOxygenActivity;
import com.miletro.protect.dhl.activity.ECGMyMainActivity;
import com.miletro.protect.dhl.activity.SportActivity;
import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.data.MsgUnreadData;
import com.miletro.protect.dhl.data.SportRate;
import com.miletro.protect.dhl.mvp.component.DaggerNewMainComponent;
import com.miletro.protect.dhl.mvp.contract.NewMainContract;
import com.miletro.protect.dhl.mvp.presenter.NewMainPresenter;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.ui.activity.HeartActivity;
import com.miletro.protect.ui.activity.SleepActivity;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.widget.sleep.SleepSegment;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Serves as the MVP view for NewMainPresenter, which Dagger injects in setupFragmentComponent, and
 * as the pull-to-refresh listener. Every presenter callback calls finishRefresh, so the spinner
 * stops at the first query that answers, success or error.
 */
@SuppressLint("NonConstantResourceId")
public class NewMainFragment extends BaseFragment<NewMainPresenter> implements NewMainContract.View, OnRefreshListener {

    /**
     * Created in initBannerView and stays null until initData runs. It is destroyed by
     * onBannerClose or onDestroy.
     */
    private ATBannerView mBannerView;
    /**
     * Subscription made by subscribeEvents. onDestroyView disposes it, and onDestroy disposes it
     * again only if it is still live, then drops the reference.
     */
    private Disposable disposable;

    /**
     * Set in initView and read by every view update, so any method that touches views assumes
     * initView has already run.
     */
    private FragmentNewMainBinding mBinding;
    /**
     * Main-thread handler; onDestroy removes all its pending callbacks and messages, then sets it
     * to null.
     */
    private Handler debounceHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared formatter that setSportRateText uses to read start times that include seconds.
     * SimpleDateFormat keeps mutable parse state, so keep all use of this instance on one thread.
     */
    private static final SimpleDateFormat TIME_FORMAT =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Does nothing unless initBannerView has already set mBannerView. The banner spans the
     * container's width and takes its own height.
     */
    private void addBannerViewToContainer() {
        ViewGroup bannerContainer = mBinding.frameLayout1;
        if (bannerContainer != null && mBannerView != null) {
            bannerContainer.addView(mBannerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds the banner with the host activity as context and attaches a listener. Load and
     * refresh failures are only logged, and a close removes and destroys the view.
     */
    private void initBannerView() {
        mBannerView = new ATBannerView(getActivity());  // 创建广告实例
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Platform code and platform message are joined with no separator.
                Log.d("BannerView", ">>>>加载错误>>>>>>>>>>>>>>>>>>" + adError.getPlatformCode() + adError.getPlatformMSG());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // 广告展示
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.d("BannerView", ">>>>>>>>>>>onBannerClose");
                // Checking the parent makes a repeated close do nothing, because the first close
                // has already detached the view.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    // Hiding the container stops an empty strip from holding space where the
                    // banner was.
                    mBinding.frameLayout1.setVisibility(View.GONE);
                    mBannerView.destroy();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // Auto-refresh failures are only logged; the container keeps whatever visibility
                // it had.
                Log.d("BannerView", ">>>>加载错误>>>>>>>" + adError.getCode() + ">>>>>>>>>>>" + adError.getDesc() + ">>>>>>>>>>>" + adError.getPlatformCode());
            }
        });
    }

    /**
     * Sizes the request to the screen width minus a 15 dp margin on each side, at a 6:1
     * width-to-height ratio. Example: a 1080 px screen where 15 dp is 45 px gives a width of 1080
     * − 90 = 990 and a height of 165.
     */
    private void loadAd() {
        mBannerView.setVisibility(View.VISIBLE);
        // Both the view and its container are made visible before the request, because
        // onBannerClose sets the container to GONE.
        mBinding.frameLayout1.setVisibility(View.VISIBLE);
        // 15dp转像素值
        int app15dpInPx = DisplayUtils.dpToPx(15.0f);
        // 配置视图尺寸，单位为px
        mBannerView.setPlacementId("YOUR_BANNER_PLACEMENT_ID");  // 放置位置,这个申请的 ID 是 bannerid
        // 根据6:1的比例计算高度（整数运算）
        int screenWidth = DisplayUtils.getScreenWidth();
        int adWidth = screenWidth - (app15dpInPx * 2);
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", adWidth);        // 广告宽
        // Divides as a float and then truncates, so a width of 995 gives a height of 165, not
        // 165.83.
        localExtras.put("key_height", (int) (adWidth / 6.0f)); // 广告高度
        mBannerView.setLocalExtra(localExtras);
        // 开始广告的请求和展示
        mBannerView.loadAd();
    }

    /**
     * Takes no arguments; the fragment reads the user from AppSession when it needs it.
     */
    public static NewMainFragment newInstance() {
        NewMainFragment fragment = new NewMainFragment();
        return fragment;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" into epoch milliseconds in the default time zone. Any failure,
     * including a null result, returns -1, which the callers use as the signal to skip that point.
     * DateFormat.parse ignores text after the matched pattern, so any seconds are dropped.
     */
    private long parseToMillis(String xLabel) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        try {
            Date date = inputFormat.parse(xLabel);
            return date.getTime(); // 返回毫秒数
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Renders the value followed by a percent sign. The number is drawn at 20 dp, bold and in the
     * highlight colour; the sign is drawn at 14 dp, normal weight and grey. Example: "98" becomes
     * "98%" with the value span at [0,2) and the unit span at [2,3).
     */
    public static void setBloodOxygenText(TextView textView, String value) {
        // 数值（大号、加粗、蓝色），单位（小号、灰色、正常）
        String bloodOxygenText = value + "%";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(bloodOxygenText);

        // 数值部分（0到数值长度）
        int valueStart = 0;
        // The end comes from the length of the value, so values of any width keep the unit span
        // aligned.
        int valueEnd = valueStart + value.length(); // 动态计算数值长度

        // 应用样式到数值
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(20, true),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // Size, weight and colour are separate spans over the same range and stack on top of each
        // other.
        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.BOLD),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#1062ec")),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 单位部分（从数值结束到字符串末尾）
        int unitStart = valueEnd;
        int unitEnd = bloodOxygenText.length(); // 到字符串末尾

        // 应用样式到单位
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(14, true),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#999999")),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // NORMAL is set explicitly so the unit never picks up the bold applied to the value.
        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.NORMAL),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        textView.setText(spannableStringBuilder);
    }

    /**
     * Uses the same two-part styling as setBloodOxygenText, but the unit suffix is three
     * characters. Example: "85" gives the value span at [0,2) and the unit span at [2,5).
     */
    public static void setHeartRateText(TextView textView, String value) {
        // "数值次/分" 格式，如 "85次/分"
        String heartRateText = value + "次/分";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(heartRateText);

        // 数值部分（0到数值长度）
        int valueStart = 0;
        int valueEnd = valueStart + value.length(); // 动态计算数值长度

        // 应用样式到数值
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(20, true),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.BOLD),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#1062ec")),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 单位部分（从数值结束到字符串末尾）
        int unitStart = valueEnd;
        int unitEnd = heartRateText.length(); // 到字符串末尾

        // 应用样式到单位
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(14, true),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#999999")),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.NORMAL),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        textView.setText(spannableStringBuilder);
    }

    /**
     * Shows a number of hours as whole hours plus minutes, rounding to the nearest minute by
     * adding 0.5 before truncating. Example: 7.26 h → 435.6 + 0.5 = 436.1 → 436 min → 7 and 16.
     * Minutes are not zero-padded, so 7.05 h shows 7 and 3.
     */
    public static void setSleepTimeText(TextView textView, float totalHours) {
        // 四舍五入取整分钟
        int totalMinutes = (int) (totalHours * 60 + 0.5f);

        // 计算小时和纯分钟（直接取整，不转两位数）
        int hours = totalMinutes / 60;
        // The text is split as hour value, hour unit, minute value and minute unit; each segment
        // starts where the previous one ended, which is tracked by currentPosition.
        int minutes = totalMinutes % 60;

        // 拼接文本时，直接用 hours 和 minutes 的字符串形式
        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String sleepTimeText = hoursStr + "小时" + minutesStr + "分钟";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sleepTimeText);
        int currentPosition = 0;

        // 小时数值（蓝色、大字号、加粗）
        int hourValueEnd = currentPosition + hoursStr.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20, true), currentPosition, hourValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), currentPosition, hourValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), currentPosition, hourValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentPosition = hourValueEnd;

        // “小时”单位（灰色、小字号）
        int hourUnitEnd = currentPosition + 2;
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), currentPosition, hourUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), currentPosition, hourUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), currentPosition, hourUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentPosition = hourUnitEnd;

        // 分钟数值（蓝色、大字号、加粗）
        int minuteValueEnd = currentPosition + minutesStr.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(20, true), currentPosition, minuteValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), currentPosition, minuteValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1062ec")), currentPosition, minuteValueEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        currentPosition = minuteValueEnd;

        // “分钟”单位（灰色、小字号）
        int minuteUnitEnd = sleepTimeText.length(); // 直接用文本总长度
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), currentPosition, minuteUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), currentPosition, minuteUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), currentPosition, minuteUnitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableStringBuilder);
    }

    /**
     * The unit string starts with a space, so that space gets the small grey unit style. Example:
     * 1234 gives "1234" at [0,4) and the unit at [4,7). For a negative value, the minus sign falls
     * inside the value span.
     */
    public static void setSportCalorieText(TextView textView, int calorieValue) {
        // 数值部分（0到数值长度）
        String calorieValueStr = String.valueOf(calorieValue);
        // 完整文本：数值 + " 千卡"
        String calorieText = calorieValueStr + " 千卡";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(calorieText);

        // 数值部分（0到数值长度）
        int valueStart = 0;
        int valueEnd = valueStart + calorieValueStr.length(); // 仅数值部分

        // 应用样式到数值
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(20, true),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.BOLD),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#1062ec")),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 单位部分（从数值结束到字符串末尾）
        int unitStart = valueEnd;
        int unitEnd = calorieText.length(); // 到字符串末尾

        // 应用样式到单位
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(14, true),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#999999")),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.NORMAL),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        textView.setText(spannableStringBuilder);
    }

    /**
     * Same layout as setSportCalorieText with a one-character unit after the space. Example: 5500
     * gives the value at [0,4) and the unit at [4,6).
     */
    public static void setSportStepText(TextView textView, int stepValue) {
        // 数值部分（0到数值长度）
        String stepValueStr = String.valueOf(stepValue);
        // 完整文本：数值 + " 步"
        String stepText = stepValueStr + " 步";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stepText);

        // 数值部分（0到数值长度）
        int valueStart = 0;
        int valueEnd = valueStart + stepValueStr.length(); // 仅数值部分

        // 应用样式到数值
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(20, true),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.BOLD),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#1062ec")),
            valueStart, valueEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // 单位部分（从数值结束到字符串末尾）
        int unitStart = valueEnd;
        int unitEnd = stepText.length(); // 到字符串末尾

        // 应用样式到单位
        spannableStringBuilder.setSpan(
            new AbsoluteSizeSpan(14, true),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(Color.parseColor("#999999")),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannableStringBuilder.setSpan(
            new StyleSpan(Typeface.NORMAL),
            unitStart, unitEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        textView.setText(spannableStringBuilder);
    }

    /**
     * The order matters. The banner must be created before it is added to its container, and
     * loadAd dereferences mBannerView, so it must come after initBannerView. Every step here uses
     * mBinding, which initView has already set.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBinding.refreshLayout.setOnRefreshListener(this);
        setOnClick();
        initBannerView();
        addBannerViewToContainer();
        loadAd();
        subscribeEvents();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view to
        // the container itself.
        mBinding = FragmentNewMainBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        return view;
    }

    /**
     * Issues one query per metric for the current user. If the presenter has not been injected
     * yet, it only stops the spinner so the refresh does not hang.
     */
    @SuppressLint("DefaultLocale")
    void loadData() {
        if (mPresenter == null) {
            mBinding.refreshLayout.finishRefresh();
            return;
        }

        Calendar calendar = Calendar.getInstance();

        // 格式化为 %tF 格式（yyyy-MM-dd）
        String formattedDate = String.format("%tF", calendar);
        // %tF 等价于 yyyy-MM-dd，所以用 substring 提取 MM-dd 部分
        String mmString = formattedDate.substring(5);
        // These four labels start at today's MM-dd. Later, showHeartRate overwrites textView3,
        // showBloodOxygenRate overwrites textView2 and setSportRateText may overwrite textView7
        // with the time of the latest reading.
        mBinding.textView3.setText(mmString);
        mBinding.textView2.setText(mmString);
        mBinding.textView7.setText(mmString);
        mBinding.textView9.setText(mmString);

        // 1. 设置到 00:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String startTime = String.format("%tF 00:00:00", calendar);
        String endTime = String.format("%tF 23:59:59", calendar);

        // 2. 设置到 12:00:00
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 用 String.format 拼接 12:00:00（%02d 保证小时为两位数，如 12）
        String dateStr = String.format("%tF %02d:%02d:%02d",
            calendar,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND));

        calendar.add(Calendar.HOUR_OF_DAY, -24);
        String dateStr2 = String.format("%tF %02d:%02d:%02d",
            calendar,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND));
        calendar.add(Calendar.HOUR_OF_DAY, 24);  // 恢复原始日期

        calendar.setTime(new Date()); // 重置为当前时间

        // Arguments are the user id as a string, today's yyyy-MM-dd date, the window start
        // (yesterday noon) and the window end (today noon), in that order.
        mPresenter.doQuerySleepData(
            String.valueOf(AppSession.getInstance().getUserId()),
            formattedDate,
            dateStr2,
            dateStr
        );
        // Unlike the other queries, this one passes the user id without converting it to a string,
        // and it also passes today's date along with the day range.
        mPresenter.doQueryHeartRate(
            AppSession.getInstance().getUserId(),
            0,
            formattedDate,
            startTime,
            endTime
        );
        // Blood oxygen and sport use the same whole-day range.
        mPresenter.doQueryBloodOxygen(
            String.valueOf(AppSession.getInstance().getUserId()),
            0,
            startTime,
            endTime
        );
        mPresenter.doQuerySport(
            String.valueOf(AppSession.getInstance().getUserId()),
            0,
            startTime,
            endTime
        );
        // Every query runs on its own. Each one that answers calls finishRefresh, so the spinner
        // can stop before all the data has arrived.
        mPresenter.doMsgData();
    }

    /**
     * Clears the ad container and destroys the banner first, then disposes the bus subscription,
     * then clears the handler, and only then calls the superclass.
     */
    @Override
    public void onDestroy() {
        // 移除布局中的广告视图
        ViewGroup bannerContainer = mBinding.frameLayout1;
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }

        // onDestroyView may already have disposed it; the isDisposed check skips a second dispose.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();  // 解绑事件
            disposable = null;  // 清空引用
        }
        if (debounceHandler != null) {
            debounceHandler.removeCallbacksAndMessages(null);  // 清除所有消息和回调
            debounceHandler = null;  // 清空引用
        }
        super.onDestroy();
    }

    /**
     * Disposes the bus subscription once the view is gone, so a MAINDATA event can no longer call
     * loadData against that view. The field stays set, and onDestroy later finds it already
     * disposed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();  // 解绑事件
        }
    }

    /**
     * Events are delivered on the main thread because their handler updates views through
     * loadData. Only MAINDATA events reload; all other types are ignored. After an error RxJava
     * ends the stream, so the error is logged and no further events arrive.
     */
    private void subscribeEvents() {
        this.disposable = RxBus.getDefault().toObservable(EventMessage.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                eventMessage -> {
                    if (eventMessage.getType() == EventEnum.MAINDATA) {  // 检查事件类型
                        Log.d(">>>>>>>>", ">>>>>>>首页接收到 MAINDATA 事件");
                        loadData();  // 调用刷新
                    }
                },
                throwable -> {
                    Log.e(">>>>>>>>", ">>>>>>>首页处理错误：" + throwable.getMessage());
                }
            );
    }

    /**
     * Pull-to-refresh runs the same full reload; each response then stops the spinner.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Reloads every time the fragment resumes, including on return from any of the detail screens
     * opened in setOnClick.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    /**
     * Two views lead to each of blood oxygen, heart rate, sleep and AI report, and one view each
     * leads to ECG and sport. Every screen gets the current user id as a string, read when the
     * click happens.
     */
    public void setOnClick() {
        mBinding.linearLayout8.setOnClickListener(v -> {/*血氧*/
            BloodOxygenActivity.startActivity(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });
        mBinding.linearLayout2.setOnClickListener(v -> {/*血氧*/
            BloodOxygenActivity.startActivity(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });

        mBinding.linearLayout10.setOnClickListener(v -> {/*心率*/
            HeartActivity.launchSelf(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });
        mBinding.linearLayout4.setOnClickListener(v -> {/*心率*/
            HeartActivity.launchSelf(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });

        mBinding.linearLayout11.setOnClickListener(v -> {/*睡眠*/
            SleepActivity.start(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });
        mBinding.linearLayout5.setOnClickListener(v -> {/*睡眠*/
            SleepActivity.start(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });

        mBinding.imageView10.setOnClickListener(v -> {/*AI报告*/
            AiReportListActivity.startActivity(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });
        mBinding.frameLayout2.setOnClickListener(v -> {/*AI报告*/
            AiReportListActivity.startActivity(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });

        mBinding.linearLayout3.setOnClickListener(v -> {/*心电*/
            ECGMyMainActivity.startActivity(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });

        mBinding.linearLayout1.setOnClickListener(v -> {/*运动*/
            SportActivity.startActivity(getActivity(), String.valueOf(AppSession.getInstance().getUserId()));
        });
    }

    /**
     * Adds up steps and calories across all items and shows the latest start time as MM-dd HH:mm.
     * Example: 3000 steps/120 kcal at 08:15:00 and 2500/90 at 18:40:00 give 5500 steps, 210 kcal
     * and the label "MM-dd 18:40".
     */
    void setSportRateText(List<SportRate> sportRateList) {
        int totalStep = 0;
        int totalCalorie = 0;
        long maxTimestamp = -1; // 初始化为无效值

        // A null or empty list shows 0 steps and 0 calories and leaves textView7 at the date
        // loadData set.
        if (sportRateList == null || sportRateList.isEmpty()) {
            // 空列表处理：设置默认值
            setSportStepText(mBinding.textView12, totalStep);
            setSportCalorieText(mBinding.textView11, totalCalorie);
            return;
        }

        // 遍历列表获取累加值及最大时间戳
        for (SportRate item : sportRateList) {
            totalStep += item.getSportStep();
            totalCalorie += item.getSportCalorie();

            // 解析时间并更新最大值
            String startTimeStr = item.getSportStartTime();
            // Null or unparseable start times are skipped, but their steps and calories are still
            // counted.
            if (startTimeStr != null) {
                try {
                    long currentTimestamp = TIME_FORMAT.parse(startTimeStr).getTime();
                    if (currentTimestamp > maxTimestamp) {
                        maxTimestamp = currentTimestamp; // 更新最近时间
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // 调用设置方法
        setSportStepText(mBinding.textView12, totalStep);
        setSportCalorieText(mBinding.textView11, totalCalorie);

        // 更新最近时间（处理无有效时间的情况）
        if (maxTimestamp > 0) {
            // 格式化最近时间（MM-dd HH:mm）
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            String latestTime = outputFormat.format(new Date(maxTimestamp));
            mBinding.textView7.setText(latestTime);
        }
    }

    /**
     * When this tab becomes visible while resumed, only the unread badge is refreshed; the health
     * metrics wait for the next resume or event.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && mPresenter != null) {  // 切换到首页Tab
            mPresenter.doMsgData();  // 强制刷新未读消息
        }
    }

    /**
     * Builds the Dagger component from the app component and this view, then injects mPresenter.
     * Until this has run, loadData exits early.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewMainComponent
            //如找不到该类,请编译一下项目
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);

    }

    /**
     * Picks the positive reading whose label time, placed on today's date, is nearest to now.
     * Example: at 14:05 the points 09:00 (97), 14:00 (98) and 15:00 (96) are 5 h 5 min, 5 min and
     * 55 min away, so 98 is shown with the label "MM-dd 14:00".
     */
    @Override
    public void showBloodOxygenRate(List<BasePublicData> list) {
        mBinding.refreshLayout.finishRefresh();
        long now = System.currentTimeMillis();

        // 初始化默认值
        long smallestDiff = Long.MAX_VALUE;
        int closestValue = 0;
        String closestXLabel = "";

        if (!list.isEmpty()) {
            // 遍历列表，寻找符合条件的最接近当前时间的数据点
            // 获取当前日期，格式为 yyyy-MM-dd（用于和 xLabel 的时间拼接）
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = dateFormat.format(new Date());
            for (BasePublicData item : list) {
                int value = item.getValue();
                // Zero and negative values are treated as no measurement and never chosen.
                if (value <= 0) continue;

                // 提取并解析 xLabel 中的时间
                String xLabel = item.getxLabel();
                if (TextUtils.isEmpty(xLabel)) continue;

                // The label is read as a time of day and given today's date, so a reading from
                // another day is measured as if it were taken today.
                long xTime = parseToMillis(currentDate + " " + xLabel);
                if (xTime == -1) continue;

                // 计算时间差并更新最接近的数据
                long diff = Math.abs(now - xTime);
                // Because the comparison is strict, the first item in list order wins a tie.
                if (diff < smallestDiff) {
                    smallestDiff = diff;
                    closestValue = value;
                    // 转换 xTime 为合法日期格式
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                    closestXLabel = sdf.format(new Date(xTime));
                }
            }
        }

        // 设置 xLabel 显示
        if (!closestXLabel.isEmpty()) {
            mBinding.textView2.setText(closestXLabel);
        } else {
            SimpleDateFormat defaultSdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
            String defaultTime = defaultSdf.format(new Date());  // 当前时间（如 11-02）
            mBinding.textView2.setText(defaultTime);
        }

        // 设置数值显示
        setBloodOxygenText(mBinding.textView1, String.valueOf(closestValue));
    }

    /**
     * Only stops the spinner; values already on screen are left as they were.
     */
    @Override
    public void showError() {
        mBinding.refreshLayout.finishRefresh();
    }

    /**
     * Uses the same nearest-to-now selection as showBloodOxygenRate, but writes its label to
     * textView3 and its value, with the heart-rate unit, to textView6.
     */
    @Override
    public void showHeartRate(List<BasePublicData> list) {
        mBinding.refreshLayout.finishRefresh();

        long now = System.currentTimeMillis();

        // 初始化默认值
        long smallestDiff = Long.MAX_VALUE;
        int closestValue = 0;
        String closestXLabel = "";

        if (!list.isEmpty()) {
            // 获取当前日期（用于拼接 xLabel 的时间）
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = dateFormat.format(new Date());

            // 遍历列表寻找最接近的数据点
            for (BasePublicData item : list) {
                int value = item.getValue();
                if (value <= 0) continue;

                // 处理 xLabel 时间格式
                String xLabel = item.getxLabel();
                if (TextUtils.isEmpty(xLabel)) continue;

                // 解析 xLabel 时间
                String xTimeStr = currentDate + " " + xLabel;
                long xTime = parseToMillis(xTimeStr);
                if (xTime == -1) continue;

                // 计算时间差并更新
                long diff = Math.abs(now - xTime);
                // Because the comparison is strict, the first of several equally close points is
                // kept.
                if (diff < smallestDiff) {
                    smallestDiff = diff;
                    closestValue = value;
                    // 转换为合法日期格式（MM-dd HH:mm）
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                    closestXLabel = sdf.format(new Date(xTime));
                }
            }
        }

        // 设置 xLabel 显示（默认显示当前日期）
        if (!closestXLabel.isEmpty()) {
            mBinding.textView3.setText(closestXLabel);
        } else {
            // 未找到数据时显示当前日期（MM-dd）
            SimpleDateFormat defaultSdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
            String defaultTime = defaultSdf.format(new Date());  // 如 11-02
            mBinding.textView3.setText(defaultTime);
        }

        // 设置心率数值显示
        setHeartRateText(mBinding.textView6, String.valueOf(closestValue));
    }

    /**
     * The badge shows the count only when it is positive. A zero or negative count, or a null
     * result, hides it.
     */
    @Override
    public void showMsgData(MsgUnreadData msgUnreadData) {
        mBinding.refreshLayout.finishRefresh();
        if (msgUnreadData != null) {
            if (msgUnreadData.unreadCount > 0) {
                mBinding.textView8.setVisibility(View.VISIBLE);
                mBinding.textView8.setText(String.valueOf(msgUnreadData.unreadCount));
            } else {
                mBinding.textView8.setVisibility(View.GONE);
            }
        } else {
            mBinding.textView8.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the sum of the four stage totals. Example: 3.5 + 2.0 + 1.0 + 0.76 ≈ 7.26 h is
     * shown as 7 h 16 min.
     */
    @Override
    public void showSleepData(List<SleepSegment> sleepSegmentList, float totalDeepHours, float totalLightHours, float totalRemHours, float totalWakeHours) {
        mBinding.refreshLayout.finishRefresh();
        setSleepTimeText(mBinding.textView10, totalDeepHours + totalLightHours + totalRemHours + totalWakeHours);
    }

    /**
     * Logs the list size, stops the spinner and passes the list on to setSportRateText, which
     * handles the empty case.
     */
    @Override
    public void showSportRate(List<SportRate> sportRateList) {
        Log.d(">>>>>>>", ">>>>运动进来了>>" + sportRateList.size());
        mBinding.refreshLayout.finishRefresh();
        setSportRateText(sportRateList);
    }
}
