/*
 * Shows one user's blood-oxygen readings over a day, week or month, chosen by the type argument
 * (0, 1 or 2). initParams reads the arguments given to newInstance. initData wires the title and
 * measurement buttons and calls refreshData, which computes the current period through DateUtils
 * and asks the injected presenter for data. The result arrives in showBloodOxygen, which passes it
 * to setBloodText for the summary labels and the dot chart. Picking a period in a calendar dialog,
 * or returning RESULT_OK from the measurement screen, reruns the query. A banner ad is added at
 * most once per fragment instance, the first time the fragment is both resumed and visible.
 */
package com.miletro.protect.dhl.fragment;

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

import com.miletro.protect.databinding.FragmentBloodOxygenBinding;
import com.miletro.protect.dhl.activity.BloodOxygenMeasurementActivity;
import com.miletro.protect.dhl.data.BasePublicData;
import com.miletro.protect.dhl.mvp.component.DaggerBloodOxygenFragmentComponent;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenFragmentContract;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenFragmentPresenter;
import com.miletro.protect.dhl.widget.MyCustomDotChart;
import com.miletro.protect.ui.dialog.CalendarMonthDialog;
import com.miletro.protect.ui.dialog.CalendarSelectorDialog;
import com.miletro.protect.ui.dialog.CalendarWeekDialog;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.utils.SpanTextUtils;
import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class BloodOxygenFragment extends BaseFragment<BloodOxygenFragmentPresenter> implements BloodOxygenFragmentContract.View {

    /**
     * 0 is day, 1 is week and 2 is month. It selects the chart mode, the overview label, which
     * calendar dialog opens, and the range type passed to DateUtils and the presenter.
     */
    private int type;
    private String userId;
    private String startTime;
    private String endTime;
    /**
     * Only when true is the measurement button shown.
     */
    private boolean isSelf;
    private LoadingDialog loadingDialog;
    // ViewBinding
    private FragmentBloodOxygenBinding binding;
    // 日期选择弹窗
    private CalendarSelectorDialog calendarSelectorDialog;
    private CalendarWeekDialog calendarWeekDialog;
    private CalendarMonthDialog calendarMonthDialog;
    /**
     * Initial selections handed to the week and month dialogs. refreshData resets both to today,
     * and each dialog replaces its own when a value is picked.
     */
    private String defaultSelectedWeekDate;
    private String defaultSelectedMonthDate;

    private ActivityResultLauncher<Intent> measurementLauncher;
    private ATBannerView mBannerView;
    // 广告是否已加载的标志
    private boolean hasLoadedAd = false;
    /**
     * Checked in lazyLoadAd next to hasLoadedAd and reset in onDestroy.
     */
    private boolean isLoadingAd = false;

    /**
     * The values travel in the arguments Bundle and are read back in initParams.
     */
    public static BloodOxygenFragment newInstance(int type,String userId,boolean isSelf) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userId", userId);
        args.putBoolean("isSelf", isSelf);

        BloodOxygenFragment fragment = new BloodOxygenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the close callback does anything: it detaches the banner, hides the container and
     * destroys the view. The other callbacks are empty.
     */
    private void initBannerView() {
        mBannerView = new ATBannerView(getActivity());
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // The parent check turns a repeated close into a no-op once the view has been
                // detached.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    binding.frameLayout.setVisibility(View.GONE);
                    mBannerView.destroy();
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError errorMsg) {
            }
        });
    }

    /**
     * 将广告视图添加到容器中
     */
    private void addBannerViewToContainer() {
        if (binding.frameLayout != null && mBannerView != null) {
            // The banner fills the container's width and takes its own height.
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            binding.frameLayout.addView(mBannerView, layoutParams);
        }
    }

    // 懒加载广告
    private void lazyLoadAd() {
        // Checks run in order. The one-shot and in-progress flags stop repeat loads, then the
        // container must have a parent and the fragment must be visible. Only after every check
        // passes is the banner created, added and loaded, and hasLoadedAd set so that later
        // resumes skip it.
        if (hasLoadedAd || isLoadingAd || getActivity() == null) {
            return;
        }

        // 容错判断
        if (binding.frameLayout == null || binding.frameLayout.getParent() == null) {
            return;
        }
        // 检查Fragment是否可见
        if (!getUserVisibleHint()) {
            return;
        }
        // 初始化并加载广告
        initBannerView();
        // 添加到容器中
        addBannerViewToContainer();
        loadAd();
        hasLoadedAd = true;
    }

    private void loadAd() {
        // 显示广告容器
        mBannerView.setVisibility(View.VISIBLE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        // 广告宽度为屏幕宽度减去两侧边距
        int padding = DisplayUtils.dpToPx(15.0F);
        int screenWidth = DisplayUtils.getScreenWidth() - (padding * 2);
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", screenWidth);
        localExtras.put("key_height", (int) (screenWidth / 2.0f));
        // 设置广告位ID
        mBannerView.setPlacementId("b68f5f4cf5eb04");
        mBannerView.setLocalExtra(localExtras);
        mBannerView.loadAd();
    }

    @Override
    public void initParams(Bundle bundle) {
        if(bundle != null){
            type = bundle.getInt("type");
            userId = bundle.getString("userId");
            isSelf = bundle.getBoolean("isSelf");
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Not attached here, because the returned root is attached to the container by the
        // fragment framework.
        binding = FragmentBloodOxygenBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册 Activity Result Launcher
        measurementLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        refreshData();
                    }
                }
        );
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // 控制按钮显示
        if(isSelf){
            binding.actionButton.setVisibility(View.VISIBLE);
        }else{
            binding.actionButton.setVisibility(View.GONE);
        }
        // Type values other than 0 to 2 open no dialog here and set no chart mode below.
        binding.titleText.setOnClickListener(v -> {
            // 0 日, 1 周, 2 月
            if (type == 0) {
                // 日视图：打开日期选择对话框
                showCalendarDayDialog();
            } else if (type == 1) {
                // 周视图：打开周选择页面
                showCalendarWeekDialog();
            } else if (type == 2) {
                // 月视图：打开月选择页面
                showCalendarMonthDialog();
            }
        });
        // 设置ViewMode
        switch (type){
            case 0:
                // 日视图
                binding.dotChart.setViewMode(MyCustomDotChart.ViewMode.DAY);
                break;
            case 1:
                // 周视图
                binding.dotChart.setViewMode(MyCustomDotChart.ViewMode.WEEK);
                break;
            case 2:
                // 月视图
                binding.dotChart.setViewMode(MyCustomDotChart.ViewMode.MONTH);
                break;
            default:
                break;
        }
        // 启动BloodOxygenMeasurementActivity
        binding.actionButton.setOnClickListener(v -> {
            Intent measurementIntent = new Intent(getContext(), BloodOxygenMeasurementActivity.class);
            measurementLauncher.launch(measurementIntent);
        });
        // The extra empty-list call clears the labels even if refreshData threw before its own
        // reset.
        refreshData();
        setBloodText(new ArrayList<>());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查是否可见
        if (getUserVisibleHint()) {
            lazyLoadAd();
        }
    }

    /**
     * Shared result path of all three calendar dialogs: shows the chosen period text, stores its
     * range, blanks the summary and queries the new range.
     */
    public void onHeartCalendarSelected(String selectedDate, String displayTime, String startDate, String endDate) {
        binding.titleText.setText(displayTime);
        this.startTime = startDate;
        this.endTime = endDate;

        setBloodText(new ArrayList<>());
        requestHeart(selectedDate, startDate, endDate);
    }

    /**
     * 日视图日期选择
     */
    private void showCalendarDayDialog() {
        // The dialog is built only while none exists, seeded with the current title text. The
        // dismiss listener nulls the field, so the next open builds a fresh dialog from the title
        // at that time.
        if (calendarSelectorDialog == null && getContext() != null) {
            calendarSelectorDialog = new CalendarSelectorDialog(getContext(), type, binding.titleText.getText().toString(),this::onHeartCalendarSelected);
        }
        calendarSelectorDialog.setOnDismissListener(dialog -> calendarSelectorDialog = null);
        calendarSelectorDialog.show();
    }

    private void showCalendarWeekDialog() {
        if (getContext() == null) return;

        if (calendarWeekDialog == null) {
            // The picked date becomes defaultSelectedWeekDate, so the next dialog built opens on
            // it.
            calendarWeekDialog = new CalendarWeekDialog(getContext(), type, defaultSelectedWeekDate, (selectedDate, displayTime, startDate, endDate) -> {
                BloodOxygenFragment.this.defaultSelectedWeekDate = selectedDate;
                onHeartCalendarSelected(selectedDate, displayTime, startDate, endDate);
            });
        }
        calendarWeekDialog.setOnDismissListener(dialog -> calendarWeekDialog = null);
        calendarWeekDialog.show();
    }

    private void showCalendarMonthDialog() {
        if (getContext() == null) return;

        if (calendarMonthDialog == null) {
            calendarMonthDialog = new CalendarMonthDialog(getContext(), type, defaultSelectedMonthDate, (selectedDate, displayTime, startDate, endDate) -> {
                // Month picks are normalized to the first day of that month before being kept as
                // the next default.
                BloodOxygenFragment.this.defaultSelectedMonthDate = BloodOxygenFragment.this.getFirstDayOfMonth(selectedDate);
                onHeartCalendarSelected(selectedDate, displayTime, startDate, endDate);
            });
        }
        calendarMonthDialog.setOnDismissListener(dialog -> calendarMonthDialog = null);
        calendarMonthDialog.show();
    }

    // 获取月份的第一天
    private String getFirstDayOfMonth(String dateStr) {
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date date = monthFormat.parse(dateStr);
            if (date != null) {
                return fullFormat.format(date);
            }
        } catch (ParseException e) {
            Log.e("BloodOxygenFragment", "Error parsing date: " + e.getMessage());
        }

        return dateStr + "-01";
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills mPresenter. requestHeart sends nothing while mPresenter is still null.
        DaggerBloodOxygenFragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Created on first use and reused afterwards.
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

    /**
     * Stores the range, then queries only if a presenter exists and userId is non-empty. Otherwise
     * the labels keep the zeros set by the caller.
     */
    private void requestHeart(String selectedDate, String startDate, String endDate) {
        if (mPresenter != null) {
            this.startTime = startDate;
            this.endTime = endDate;
            if(!TextUtils.isEmpty(userId))
                mPresenter.doQueryBloodOxygen(userId,type,startDate,endDate);
        }
    }

    @SuppressLint("DefaultLocale")
    public void refreshData(){
        // Anything thrown while building the range is logged and ends this refresh.
        try {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Calendar months start at 0, hence the +1. %02d pads month 3 and day 7 to 03 and 07
            // in the string given to buildDateRange.
            String dateStr = String.format("%d-%02d-%02d", year, month, day);
            Map<String, String> dateRange = DateUtils.buildDateRange(type,dateStr);

            // DateUtils returns the start and end of the day, week or month for type, plus the
            // text for the title.
            startTime = dateRange.get("startTime");
            endTime = dateRange.get("endTime");
            String displayTime = dateRange.get("displayTime");

            binding.titleText.setText(displayTime);
            setBloodText(new ArrayList<>());

            // Both dialog defaults return to today, so the next week or month dialog opens on the
            // current period.
            defaultSelectedWeekDate = dateStr;
            defaultSelectedMonthDate = dateStr;
            requestHeart(dateStr, startTime, endTime);
        } catch (Exception e) {
            Log.e("BloodOxygenFragment", "Error refreshing data", e);
        }
    }

    @Override
    public void showBloodOxygen(List<BasePublicData> data) {
        // The loading dialog is closed before the new data is drawn.
        hideLoading();
        setBloodText(data);
    }

    /**
     * The range uses only points whose max and min are both positive, and the average uses only
     * points whose value is positive, so zero readings count as missing. For example, points
     * (value 97, max 99, min 95), (0, 0, 0) and (95, 96, 93) give a range of 93 to 99 and an
     * average of (97 + 95) / 2 = 96.
     */
    public void setBloodText(List<BasePublicData> data) {
        int maxBlood = Integer.MIN_VALUE;
        int minBlood = Integer.MAX_VALUE;
        int totalBlood = 0;
        int validCount = 0;

        if (type == 0) {
            binding.timeText.setText("今日概览");
        } else if (type == 1){
            binding.timeText.setText("本周概览");
        } else if (type == 2){
            binding.timeText.setText("本月概览");
        }

        for (BasePublicData point : data) {
            // 更新最大、最小血氧
            if (point.getMaxValue() > 0 && point.getMinValue() > 0) {
                maxBlood = Math.max(maxBlood, point.getMaxValue());
                minBlood = Math.min(minBlood, point.getMinValue());
            }

            int blood = point.getValue();
            if (blood > 0) {
                totalBlood += blood;
                validCount++;
            }
        }

        // 处理默认值
        maxBlood = maxBlood == Integer.MIN_VALUE ? 0 : maxBlood;
        minBlood = minBlood == Integer.MAX_VALUE ? 0 : minBlood;

        // 计算平均血氧
        int avgBlood = validCount > 0 ? (int) (totalBlood / (double) validCount) : 0;

        // 更新UI

        if(getContext() != null) {
            // Labels are built only while a context is available; the chart below is updated
            // either way.
            binding.unitText.setText(SpanTextUtils.buildRangeLabel(minBlood,maxBlood,"%","血氧范围",getContext()));
            binding.valueText.setText(SpanTextUtils.buildNumberLabel(avgBlood,"%","平均血氧",getContext()));
        } else if (getContext() != null) {
            binding.unitText.setText(SpanTextUtils.buildRangeLabel(0,0,"%","血氧范围",getContext()));
            binding.valueText.setText(SpanTextUtils.buildNumberLabel(0,"%","平均血氧",getContext()));
        }

        // The chart receives the full list, including the zero-valued points left out of the
        // summary.
        binding.dotChart.setDataPoints(data);
    }

    @Override
    public void onDestroy() {
        // The flags are reset and the container emptied before the banner is destroyed, and the
        // super call comes last.
        hasLoadedAd = false;
        isLoadingAd = false;
        if (binding.frameLayout != null) {
            binding.frameLayout.removeAllViews();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当Fragment变为可见时加载广告
        if (isVisibleToUser && isResumed()) {
            lazyLoadAd();
        }
    }
}
