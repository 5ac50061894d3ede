/*
 * Runs a blood oxygen reading on a connected wearable and shows the result with a pulsing heart
 * animation. initData registers a device listener that appends each non-negative reading to
 * cachedBloodValues. A click on the submit frame either starts a device run through
 * startRealMeasurement or, when a run began less than two minutes ago and values are cached, shows
 * a cached value after a delay. A successful device start schedules a 50 s timeout whose runnable
 * either resets the screen or passes the last cached value to processFinalResultAndUpload, which
 * saves it through the presenter and displays it. enterMeasuringState and exitMeasuringState
 * switch the controls and the animation between the two states, and onDestroy detaches the
 * listener and drops pending runnables.
 */
package com.miletro.protect.dhl.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.YcbtClientApi;
import callback.DataResponseListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.mvp.component.DaggerBloodOxygenMeasurementComponent;
import com.miletro.protect.dhl.mvp.contract.BloodOxygenMeasurementContract;
import com.miletro.protect.dhl.mvp.presenter.BloodOxygenMeasurementPresenter;
import com.miletro.protect.dhl.room.entity.BloodOxygenInfo;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.R;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import logging.Logger;

@SuppressLint("NonConstantResourceId")
public class BloodOxygenMeasurementActivity extends BaseActivity<BloodOxygenMeasurementPresenter> implements BloodOxygenMeasurementContract.View {

    /**
     * Every bound view is assigned by the binding class, which writes these fields directly, so
     * they stay non-private.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_heart_value)
    TextView tvHeartValue;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tv_heart_title)
    TextView tvHeartTitle;
    @BindView(R.id.ll_heart_value)
    LinearLayout llHeartValue;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.fl_submit)
    FrameLayout flSubmit;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_progress)
    ImageView imgProgress;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BloodOxygenMeasurementActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_blood_oxygen_measurement;
    }

    /**
     * Set when the listener caches a reading after the latest start; killMyself uses it to choose
     * RESULT_OK, and the timeout uses it to choose between a reset and a save.
     */
    private boolean hasReceivedFirstBloodData = false;
    /**
     * Zero until the first successful start, so the first click always measures on the device
     * because the elapsed time far exceeds MIN_MEASURE_INTERVAL and the cache is empty.
     */
    private long lastRealMeasurementStartTime = 0;
    /**
     * Readings of the current run in arrival order; cleared on each successful start and read by
     * both the cached display and the final result.
     */
    private List<Integer> cachedBloodValues = new ArrayList<>();
    /**
     * Bound to the main looper, so every delayed step and UI update runs on the UI thread and
     * onDestroy can clear them all at once.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable fakeMeasureRunnable = null;
    private Runnable realMeasureTimeoutRunnable = null;
    /**
     * Set true only while a real device reading runs, and it blocks new clicks.
     */
    private boolean isRealMeasurementRunning = false;
    /**
     * 120,000 ms; a click within this span of the last start shows a cached value instead of
     * asking the device.
     */
    private static final long MIN_MEASURE_INTERVAL = 2 * 60 * 1000;
    /**
     * 45,000 ms before a cached value appears.
     */
    private static final long FAKE_DISPLAY_DELAY = 45000;
    /**
     * 50,000 ms after a successful start, the timeout decides how the run ends.
     */
    private static final long REAL_MEASURE_TIMEOUT = 50000;
    /**
     * The current looping beat; null when idle, and the null value is what stops the restart loop.
     */
    private AnimatorSet heartAnimatorSet = null;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Callbacks arrive for any data type. Only type 1538 frames with a non-negative
        // bloodOxygenValue are cached, and a null map is treated as a failed reading that resets
        // the button and value text.
        YcbtClientApi.setPeerListener((dataType, hashMap) -> {
            Log.d(">>>>", ">>>>>蓝牙回调数据回调");
            Log.d(">>>>", ">>>>>血氧数据回调");
            Log.d(">>>>", ">>>>>数据类型：" + dataType);
            Log.d(">>>>", ">>>>>数据：" + hashMap);

            if (null != hashMap){
                if (dataType == 1538) {//血氧
                    Log.d(">>>>", ">>>>>血氧数据：" + hashMap);
                    try {
                        // The cast throws if the entry is not an Integer; the catch then clears
                        // the first-data flag, so the timeout resets instead of saving unless a
                        // later reading sets it again.
                        Integer currentValue = (Integer) hashMap.get("bloodOxygenValue");
                        if (null != currentValue && currentValue >= 0) {
                            cachedBloodValues.add(currentValue);

                            if (!hasReceivedFirstBloodData) {
                                hasReceivedFirstBloodData = true;
                            }
                        }
                    } catch (Exception e) {
                        Log.e("BloodOxygenData", ">>>>>处理血氧数据异常", e);
                        hasReceivedFirstBloodData = false;
                        if (btnSubmit != null) {
                            btnSubmit.setText("开始测量");
                        }
                        if (tvHeartValue != null) {
                            tvHeartValue.setText("--");
                        }
                    }
                }else {
                    Log.d(">>>>", ">>>>>未包含血氧数据：" + hashMap);
                }
            }else {
                Log.d(">>>>", ">>>>>测量失败：");
                ToastUtils.showToast("测量失败，请稍后重试");
                if (btnSubmit != null) {
                    btnSubmit.setText("开始测量");
                }
                if (tvHeartValue != null) {
                    tvHeartValue.setText("--");
                }
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerBloodOxygenMeasurementComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @OnClick({R.id.iv_back, R.id.fl_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.fl_submit:
                // A device run blocks clicks until its flag is cleared; a cached display relies
                // instead on flSubmit being disabled.
                if (isRealMeasurementRunning) {
                    ToastUtils.showCenterToast("测量中,请勿重复测量");
                    return;
                }

                long currentTime = System.currentTimeMillis();
                // Example: start at 0 ms with values cached, click at 90,000 ms gives 90,000 <
                // 120,000, so a cached value is shown; at 130,000 ms, or with an empty cache, the
                // device is asked again.
                if (currentTime - lastRealMeasurementStartTime < MIN_MEASURE_INTERVAL && !cachedBloodValues.isEmpty()) {
                    handleQuickReMeasure();
                } else {
                    startRealMeasurement();
                }
                break;
        }
    }

    @Override
    public void killMyself() {
        // RESULT_OK is set only if a reading arrived since the last start; otherwise the caller
        // keeps the default canceled result.
        if (hasReceivedFirstBloodData) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops device callbacks from writing to views of a destroyed
        // screen, and removeCallbacksAndMessages(null) also drops the 200 ms response post and the
        // result post.
        YcbtClientApi.setPeerListener(null);
        if (null!=fakeMeasureRunnable) mainHandler.removeCallbacks(fakeMeasureRunnable);
        if (null!=realMeasureTimeoutRunnable) mainHandler.removeCallbacks(realMeasureTimeoutRunnable);
        mainHandler.removeCallbacksAndMessages(null);

        if (heartAnimatorSet != null) {
            heartAnimatorSet.cancel();
            heartAnimatorSet = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            killMyself();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startRealMeasurement() {
        // Only connect state 10 proceeds; otherwise the user is asked to connect and nothing is
        // sent.
        if (YcbtClientApi.getConnectState() == 10) {
            Log.d(">>>>", ">>>>>已连接");
            // Removes a timeout left from a previous run so it cannot end this one.
            if (null != realMeasureTimeoutRunnable) mainHandler.removeCallbacks(realMeasureTimeoutRunnable);
            YcbtClientApi.sendMeasurement(1, 2, new DataResponseListener() {
                @Override
                public void onDataResponse(int ErrorCode, float fromVersion, HashMap hashMap) {
                    // The 200 ms post moves the response onto the main thread before views and
                    // flags are touched.
                    mainHandler.postDelayed(() -> {
                        if (ErrorCode == 0) {
                            Log.d(">>>>", ">>>>>测量启动成功");
                            enterMeasuringState();
                            isRealMeasurementRunning = true;

                            tvHeartValue.setText("--");
                            // Reset at each start so values from an earlier run are neither shown
                            // nor saved, and the two-minute window counts from this start.
                            hasReceivedFirstBloodData = false;
                            cachedBloodValues.clear();
                            lastRealMeasurementStartTime = System.currentTimeMillis();

                            if (null != realMeasureTimeoutRunnable) mainHandler.removeCallbacks(realMeasureTimeoutRunnable);

                            // Within this class the timeout is the only end of a successful device
                            // run: with no reading it resets and asks the user to wait, otherwise
                            // it finishes through processFinalResultAndUpload.
                            realMeasureTimeoutRunnable = () -> {
                                Log.d(">>>>", ">>>>>测量超时");
                                realMeasureTimeoutRunnable = null;
                                if (!hasReceivedFirstBloodData) {
                                    isRealMeasurementRunning = false;
                                    ToastUtils.showToast("测量超时，请2分钟后重试");
                                    exitMeasuringState();
                                    tvHeartValue.setText("--");
                                } else processFinalResultAndUpload();
                            };
                            mainHandler.postDelayed(realMeasureTimeoutRunnable, REAL_MEASURE_TIMEOUT);
                        } else {
                            // A non-zero ErrorCode means the device did not start; the screen
                            // returns to the idle state.
                            isRealMeasurementRunning = false;
                            ToastUtils.showToast("测量失败，请稍后重试");
                            exitMeasuringState();
                            tvHeartValue.setText("--");
                        }
                    }, 200);
                }
            });
        } else {
            Log.d(">>>>", ">>>>>未连接");
            ToastUtils.showToast("请先连接设备");
        }
    }

    // Within the minimum interval, show a randomly picked cached value after a delay instead of measuring again
    private void handleQuickReMeasure() {
        // Cancels a pending display so repeated calls leave a single runnable.
        if (null != fakeMeasureRunnable) mainHandler.removeCallbacks(fakeMeasureRunnable);
        Log.d(">>>>", ">>>>>开始快速测量");
        enterMeasuringState();
        fakeMeasureRunnable = () -> {
            fakeMeasureRunnable = null;
            exitMeasuringState();
            Random random = new Random();
            // nextInt(size) gives an index from 0 to size-1; with cached [97, 98, 96], nextInt(3)
            // picks any of the three.
            int displayValue = cachedBloodValues.get(random.nextInt(cachedBloodValues.size()));
            displayBloodValue(displayValue, false);
        };
        mainHandler.postDelayed(fakeMeasureRunnable, FAKE_DISPLAY_DELAY);
    }

    private void enterMeasuringState() {
        flSubmit.setBackgroundResource(R.drawable.bg_blood_oxygen_measurement_loading);
        btnSubmit.setText("测量中");
        tvHeartTitle.setText("测量中，请保持静止");
        progressBar.setVisibility(View.VISIBLE);
        imgProgress.setVisibility(View.GONE);
        llHeartValue.setVisibility(View.GONE);

        startHeartbeatAnimation();
        // Disabling the frame stops further clicks for both kinds of run until exitMeasuringState
        // enables it.
        flSubmit.setEnabled(false);
    }

    private void exitMeasuringState() {
        flSubmit.setEnabled(true);
        flSubmit.setBackgroundResource(R.drawable.bg_blood_oxygen_measurement);
        btnSubmit.setText("重新测量");
        tvHeartTitle.setText("测量完成");
        progressBar.setVisibility(View.GONE);
        imgProgress.setVisibility(View.VISIBLE);

        // Nulling the field makes the end listener skip its restart, and the scale reset leaves
        // the heart at normal size even if it was cancelled mid-beat.
        if (heartAnimatorSet != null) {
            heartAnimatorSet.cancel();
            heartAnimatorSet = null;
        }
        ivHeart.setScaleX(1f);
        ivHeart.setScaleY(1f);
    }

    private void startHeartbeatAnimation() {
        // Cancelling the old set marks its listener cancelled, so it cannot start a second loop
        // next to the new one.
        if (heartAnimatorSet != null) {
            heartAnimatorSet.cancel();
        }
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(ivHeart, "scaleX", 1f, 1.25f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(ivHeart, "scaleY", 1f, 1.25f);
        AnimatorSet expandSet = new AnimatorSet();
        expandSet.playTogether(scaleX1, scaleY1);
        expandSet.setDuration(400);
        expandSet.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ivHeart, "scaleX", 1.25f, 1f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(ivHeart, "scaleY", 1.25f, 1f);
        AnimatorSet shrinkSet = new AnimatorSet();
        shrinkSet.playTogether(scaleX2, scaleY2);
        shrinkSet.setDuration(400);
        shrinkSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // One beat is 400 ms up to 1.25x plus 400 ms back to 1x, 800 ms in all.
        heartAnimatorSet = new AnimatorSet();
        heartAnimatorSet.playSequentially(expandSet, shrinkSet);
        heartAnimatorSet.addListener(new AnimatorListenerAdapter() {
            // Per-set flag: a cancelled set still receives onAnimationEnd, and this flag keeps
            // that end from restarting the loop.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each end that is not a cancel restarts the beat while the field is set, giving a continuous loop.
                if (!cancelled && heartAnimatorSet != null && !heartAnimatorSet.isRunning()) {
                    startHeartbeatAnimation();
                }
            }
        });
        heartAnimatorSet.start();
    }

    private void processFinalResultAndUpload() {
        // With no cached values the run ends without saving or displaying anything.
        if (cachedBloodValues.isEmpty()) {
            isRealMeasurementRunning = false;
            exitMeasuringState();
            return;
        }

        // The last reading in arrival order wins; with [95, 97, 98] the saved value is 98.
        int finalValue = cachedBloodValues.get(cachedBloodValues.size() - 1);

        isRealMeasurementRunning = false;
        exitMeasuringState();
        List<BloodOxygenInfo> bloodOxygenInfoList = new ArrayList<>();
        // The record combines the user id, the current time, the device id and the value.
        bloodOxygenInfoList.add(new BloodOxygenInfo(AppSession.getInstance().getUserId(), System.currentTimeMillis(), AppSession.getInstance().getDeviceId(), finalValue));
        Log.d(">>>>", ">>>>>最终血氧数据（取最后一个）：" + finalValue);
        // Posted so saving and display run after the state reset; tvHeartValue is null-checked
        // before the value is shown.
        mainHandler.post(() -> {
            if (null != mPresenter)
                mPresenter.saveBloodOxygenToLocalOnly(AppSession.getInstance().getDeviceId(), bloodOxygenInfoList);
            if(null!=tvHeartValue) displayBloodValue(finalValue, true);
        });
    }

    private void displayBloodValue(int value, boolean isUploaded) {
        llHeartValue.setVisibility(View.VISIBLE);
        String displayText = value + "%";
        SpannableString spannableString = new SpannableString(displayText);
        int valuePartLength = String.valueOf(value).length();
        // Example: 98 gives "98%", with the digits in [0, 2) at 64sp in orange and the sign in [2,
        // 3) at 20sp in black; sp sizes are converted to pixels because AbsoluteSizeSpan takes
        // pixels here.
        spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 64, getResources().getDisplayMetrics())), 0, valuePartLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA632D")), 0, valuePartLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int percentPartEnd = displayText.length();
        spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics())), valuePartLength, percentPartEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), valuePartLength, percentPartEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHeartValue.setText(spannableString);
        // isUploaded only affects logging; cached and saved values are displayed the same way.
        if (!isUploaded) {
            Log.d(">>>>", ">>>>>展示缓存值（不上传）: " + value);
        }
    }

    @Override
    public void submitBloodOxygenSuccess() {
        // Only when the device is connected, sends command 1348 and logs the returned error code;
        // nothing else reacts to the result.
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendCommandWithCode(1348, (errorCode, s, s1) -> Logger.log(TAG, ">>>===================删除数据，血氧===================：code：" + errorCode));
        }
    }

}
