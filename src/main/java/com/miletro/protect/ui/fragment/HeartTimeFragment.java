/*
 * A heart-rate summary page for one user over a day, week or month, selected by type 0, 1 or 2.
 * initParams reads the newInstance arguments; initData wires the title and buttons, then loads the
 * current period. Picking a period in a calendar dialog reloads through onHeartCalendarSelected
 * and requestHeart. The presenter hands records to showHeartRate, which computes the range and
 * average and feeds the wave chart. A banner is built the first time the page is both resumed and
 * visible, and torn down in onDestroy.
 */
package com.miletro.protect.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import app.contract.BasePublicHeartRateView;

import com.miletro.protect.R;
import com.miletro.protect.databinding.FragmentHeartBinding;
import com.miletro.protect.dhl.activity.HeartRateMeasurementActivity;
import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.di.component.DaggerHeartTimeComponent;
import com.miletro.protect.mvp.presenter.HeartTimePresenter;
import com.miletro.protect.ui.dialog.AiAnalysisDialog;
import com.miletro.protect.ui.dialog.CalendarMonthDialog;
import com.miletro.protect.ui.dialog.CalendarSelectorDialog;
import com.miletro.protect.ui.dialog.CalendarWeekDialog;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.utils.SpanTextUtils;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;
import com.google.gson.Gson;

import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 心率页面
 */
@SuppressLint("NonConstantResourceId")
public class HeartTimeFragment extends BaseFragment<HeartTimePresenter> implements BasePublicHeartRateView {
    private int type;//0日，1周，2月
    /**
     * Holds the window of the last accepted request; the AI analysis dialog is built from it.
     */
    private String startTime;
    private String endTime;
    /**
     * Only controls whether the measure button is shown.
     */
    boolean isSelf;//是否是自己
    private String userId;//查看心率的用户

    //广告的
    private ATBannerView bannerView;
    private FragmentHeartBinding binding;
    /**
     * Remembers the last picked week key so a reopened week dialog starts on it.
     */
    private String weekDate;
    /**
     * Remembers the first day of the last picked month, which seeds a reopened month dialog.
     */
    private String monthFirstDay;
    private CalendarSelectorDialog dayDialog;
    private CalendarMonthDialog monthDialog;
    private CalendarWeekDialog weekDialog;

    /**
     * Registered in onCreate and launched by the measure button to open the measurement screen.
     */
    private ActivityResultLauncher<Intent> datePickerLauncher;//测量
    private AiAnalysisDialog aiDialog;

    /**
     * The keys stored here must match the ones initParams reads.
     */
    public static HeartTimeFragment newInstance(int type, String userId, boolean isSelf) {
        HeartTimeFragment fragment = new HeartTimeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userId", userId);
        args.putBoolean("isSelf", isSelf);

        fragment.setArguments(args);
        return fragment;
    }


    @SuppressLint("DefaultLocale")
    private void refreshCurrentData() {
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH 是从0开始的，所以需要加1
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String curTime = String.format("%d-%02d-%02d", year, month, day);
            Map<String, String> map = DateUtils.buildDateRange(type, curTime);
            String startTime = map.get("startTime");
            String endTime = map.get("endTime");
            binding.titleText.setText(map.get("displayTime"));
            requestHeart(curTime, startTime, endTime);
        } catch (Exception e) {
            Logger.debug(TAG, ">>refreshCurrentData error:" + e.getMessage());
        }
    }


    private void addBannerViewToContainer() {
        // Does nothing until initBannerView has created the banner.
        if (binding.frameContainer != null && bannerView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            binding.frameContainer.addView(bannerView, params);
        }
    }


    /**
     * Turns a "yyyy-MM" key into that month's first day as "yyyy-MM-dd", because parsing a pattern
     * with no day sets day 1. If parsing fails or yields nothing, the method appends "-01" to the
     * input instead.
     */
    private String getFirstDayOfMonth(String month) {
        String firstDay = "";
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = originalFormat.parse(month);
            if (date != null) {
                firstDay = targetFormat.format(date);
            }
        } catch (ParseException e) {
            Logger.error(TAG, ">>>getFirstDayOfMonth error:" + e.getMessage());
        }
        if (TextUtils.isEmpty(firstDay)) {
            //若解析失败，默认处理
            firstDay = month + "-" + "01";
        }
        return firstDay;
    }

    /**
     * 横幅广告
     */
    private void initBannerView() {
        // Only the close callback changes state: it removes the banner from its parent, hides the
        // container and destroys the banner. The failure callbacks just log.
        bannerView = new ATBannerView(getActivity());
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {//广告加载成功的回调

            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("BannerView", ">>>>加载错误>>>>>>>" + adError.getPlatformCode() + adError.getFullErrorInfo());

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {//广告点击的回调

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {//广告展示的回调

            }

            @Override
            public void onBannerClose(ATAdInfo entity) {//广告关闭的回调
                // The parent check means a second close callback, arriving after removal, does
                // nothing.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                    binding.frameContainer.setVisibility(View.GONE);
                    bannerView.destroy();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {//广告自动刷新的回调

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {//广告自动刷新失败的回调
                Log.d("BannerView", ">>>>加载错误>>>>>>>" + adError.getCode() + ">>>>>>>>>>>" + adError.getDesc() + ">>>>>>>>>>>" + adError.getPlatformCode());
            }
        });
    }

    private boolean adLoaded = false;
    private boolean adLoading = false;

    /**
     * 懒加载广告 - 只有在真正需要显示时才加载
     */
    private void lazyLoadAd() {
        // Returns early if a banner was already loaded, if there is no activity, or if the
        // container is not attached. adLoaded makes the load happen once until onDestroy resets
        // it.
        if (adLoaded || adLoading || getActivity() == null ||
                binding.frameContainer == null || binding.frameContainer.getParent() == null) {
            return;
        }

        // 检查Fragment是否对用户可见
        if (!getUserVisibleHint()) {
            return;
        }

        // Order matters: the banner must exist before it is added to the container and before
        // loadAd configures it.
        initBannerView();
        addBannerViewToContainer();
        loadAd();
        adLoaded = true;
    }

    private void loadAd() {
        bannerView.setVisibility(View.VISIBLE);
        binding.frameContainer.setVisibility(View.VISIBLE);
        // The width is the screen width minus 15dp on each side, and the height is half of that.
        // For example, if dpToPx(15) returns 45 on a 1080-pixel-wide screen, the banner is
        // requested at 990 by 495.
        int mHorizontalMargin = DisplayUtils.dpToPx(15.0F);
        // 设置Banner广告的广告位ID
        bannerView.setPlacementId("YOUR_BANNER_PLACEMENT_ID");
        // 获取屏幕宽度
        int screenWidth = DisplayUtils.getScreenWidth() - mHorizontalMargin * 2; // 屏幕宽度减去两边的边距
        int width = screenWidth;
        // 按宽高比 2:1 计算高度
        int height = (int) (width / 2.0f);
        // 设置Banner广告的宽高
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);
        // The size is set as local extras before loadAd starts the request.
        bannerView.setLocalExtra(localMap);
        bannerView.loadAd(); // 开始加载
    }


    /**
     * 请求心率
     */
    private void requestHeart(String curTime, String startTime, String endTime) {
        // Ignores the call without a presenter or with an empty window. The window is stored even
        // when userId is empty, so the AI dialog follows the latest period although no query is
        // sent. userId is parsed as a long, so a non-numeric id throws NumberFormatException.
        if (mPresenter != null && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            this.startTime = startTime;
            this.endTime = endTime;
            if (!TextUtils.isEmpty(userId)) {
                mPresenter.doQueryHeartRate(Long.parseLong(userId), type, curTime, startTime, endTime);
            }
        }
    }

    /**
     * Each picker dialog is created lazily and set back to null on dismiss. Every opening
     * therefore builds a fresh dialog seeded from the current title text and stored keys.
     */
    private void showCalendarDayDialog() {
        if (dayDialog == null && getContext() != null) {
            dayDialog = new CalendarSelectorDialog(getContext(), type, binding.titleText.getText().toString(), this::onHeartCalendarSelected);
        }
        dayDialog.setOnDismissListener(dialog -> {
            dayDialog = null;
        });
        dayDialog.show();
    }

    private void showCalendarMonthDialog() {
        if (monthDialog == null && getContext() != null) {
            // Stores the first day of the picked month so the dialog reopens on that month; the
            // month is bucketed from that day, as "yyyy-MM" alone is no day.
            monthDialog = new CalendarMonthDialog(getContext(), type, monthFirstDay, (dateKey, displayTime, startTime, endTime) -> {
                // The callback's month key is turned into its first day, which becomes both the
                // stored seed and the dateKey sent with the query.
                monthFirstDay = getFirstDayOfMonth(dateKey);
                onHeartCalendarSelected(monthFirstDay, displayTime, startTime, endTime);
            });
        }
        monthDialog.setOnDismissListener(dialog -> {
            monthDialog = null;
        });
        monthDialog.show();
    }

    private void showCalendarWeekDialog() {
        if (weekDialog == null && getContext() != null) {
            weekDialog = new CalendarWeekDialog(getContext(), type, weekDate, (dateKey, displayTime, startTime, endTime) -> {
                // Saves the picked week key before reloading, so the next week dialog opens on
                // this week.
                weekDate = dateKey;
                onHeartCalendarSelected(dateKey, displayTime, startTime, endTime);
            });
        }
        weekDialog.setOnDismissListener(dialog -> {
            weekDialog = null;
        });
        weekDialog.show();
    }

    public void showAiAnalysisDialog() {
        if (aiDialog == null && getContext() != null) {
            // The dialog takes the window of the last accepted request; both values are still null
            // before any request has been accepted.
            aiDialog = new AiAnalysisDialog(getContext(), "heart", startTime, endTime);
        }
        aiDialog.setOnDismissListener(dialog -> {
            aiDialog = null;
        });
        aiDialog.show();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only a page showing the user's own data offers a measurement.
        if (isSelf) {
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
        }
        // A title tap opens the picker that matches the period type; any other type opens nothing.
        binding.titleText.setOnClickListener(view -> {
            if (type == 0) {
                showCalendarDayDialog();
            } else if (type == 1) {
                showCalendarWeekDialog();
            } else if (type == 2) {
                showCalendarMonthDialog();
            }
        });
        binding.imageView.setOnClickListener(v -> {
            showAiAnalysisDialog();
        });
        // Loads the current period only after every listener is wired.
        refreshCurrentData();
    }

    @Override
    public void initParams(Bundle bundle) {
        // With no bundle, the defaults stay: type 0 (day), a null userId and isSelf false. With a
        // null userId, requestHeart sends no query.
        if (bundle != null) {
            //0日，1周，2月
            this.type = bundle.getInt("type");
            this.userId = bundle.getString("userId");
            this.isSelf = bundle.getBoolean("isSelf");
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHeartBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen here, in onCreate, because the activity-result API requires
        // registering before the fragment is started.
        datePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshCurrentData();
                    }
                }
        );
    }


    @Override
    public void onDestroy() {
        // 重置加载状态
        adLoaded = false;
        adLoading = false;

        // 清理广告资源
        if (binding.frameContainer != null) {
            // The banner is taken out of the container before it is destroyed below.
            binding.frameContainer.removeAllViews();
        }

        // 销毁广告实例
        if (bannerView != null) {
            bannerView.destroy();
        }

        super.onDestroy();
    }

    /**
     * All three pickers share this method: it shows the chosen label, then queries with the chosen
     * key and window.
     */
    public void onHeartCalendarSelected(String dateKey, String displayTime, String startTime, String endTime) {
        binding.titleText.setText(displayTime);
        requestHeart(dateKey, startTime, endTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both onResume and setUserVisibleHint call lazyLoadAd, so the ad loads on whichever comes
        // last, resuming or becoming visible.
        if (getUserVisibleHint()) {
            lazyLoadAd();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.action_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_button:
                Intent intentMeasure = new Intent(getContext(), HeartRateMeasurementActivity.class);
                // The result is handled by the launcher registered in onCreate. On RESULT_OK it
                // reloads the current period, not the one picked in a dialog.
                datePickerLauncher.launch(intentMeasure);
                break;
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
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerHeartTimeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void showHeartRate(List<BasePublicData> data) {
        Gson gson = new Gson();
        Logger.debug(TAG, this.type + " =================showHeartRate:" + gson.toJson(data));
        // A long total keeps large sums from overflowing before the division.
        long totalValue = 0L;
        int validCount = 0;
        int maxValueDay = Integer.MIN_VALUE; // 存储最大值
        int minValueDay = Integer.MAX_VALUE; // 存储最小值
        int maxValue; // 单个数据的最大值
        int minValue; // 单个数据的最小值

        for (BasePublicData bean : data) {
            // 计算单个数据的最大值和最小值
            if (bean.getMaxValue() > 0 && bean.getMinValue() > 0) {
                maxValue = bean.getMaxValue();
                minValue = bean.getMinValue();
                maxValueDay = Math.max(maxValueDay, maxValue); // 更新最大值
                minValueDay = Math.min(minValueDay, minValue); // 更新最小值
            }

            // 计算单个数据的有效值
            int value = bean.getValue();
            // Only positive values count toward the average. Values 70, 0 and 81 give 151 over 2,
            // which truncates to 75.
            if (value > 0) {
                totalValue += value;
                validCount++;
            }
        }

        // 如果数据为空，设置默认值
        if (maxValueDay == Integer.MIN_VALUE) {
            // A remaining sentinel means no record had a positive range, so the label shows 0 to
            // 0.
            maxValueDay = 0; // 默认最大值
        }
        if (minValueDay == Integer.MAX_VALUE) {
            minValueDay = 0; // 默认最小值
        }

        // 计算平均心率
        int averageHeartRate = (int) (validCount > 0 ? (double) totalValue / validCount : 0);

        // 更新UI
        if (getContext() != null) {
            // The labels are updated only while the fragment has a context.
            binding.unitText.setText(SpanTextUtils.buildRangeLabel(minValueDay, maxValueDay, "次/分", "心率范围", getContext()));
            binding.valueText.setText(SpanTextUtils.buildNumberLabel(averageHeartRate, "次/分", "平均心率", getContext()));
        }

        // 根据 type 更新 hintText
        if (type == 0) {
            // Any other type leaves the hint text unchanged.
            binding.hintText.setText("今日概览");
        } else if (type == 1) {
            binding.hintText.setText("本周概览");
        } else if (type == 2) {
            binding.hintText.setText("本月概览");
        }


        // The chart gets the full list, zero-value records included, and is switched to 24-hour
        // mode only for the day view.
        binding.waveView.setWaveData(data);
        binding.waveView.set24HourMode(type == 0 ? true : false);
    }


}
