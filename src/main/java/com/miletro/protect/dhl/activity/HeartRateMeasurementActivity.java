/*
 * Drives a heart-rate measurement screen for a connected wearable through YcbtClientApi. A click
 * either sends a real measurement command or, if a real run started less than two minutes ago and
 * values are cached, sends the command again and shows a random cached value after 45 s. Values
 * arriving on the peer listener are appended to cachedHeartValues. A 50 s timeout on mainHandler
 * then either reports no data or saves and shows the last value. The three flags, the cache and
 * the runnables posted on mainHandler carry the state between these steps, and onDestroy cancels
 * all of them.
 */
package com.miletro.protect.dhl.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

import butterknife.BindView;
import butterknife.OnClick;

import app.sdk.YcbtClientApi;
import callback.DataResponseListener;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.mvp.component.DaggerHeartRateMeasurementComponent;
import com.miletro.protect.dhl.mvp.contract.HeartRateMeasurementContract;
import com.miletro.protect.dhl.mvp.presenter.HeartRateMeasurementPresenter;
import com.miletro.protect.mvp.model.entity.BleHeartDataItem;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.R;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import logging.Logger;

@SuppressLint("NonConstantResourceId")
public class HeartRateMeasurementActivity extends BaseActivity<HeartRateMeasurementPresenter> implements HeartRateMeasurementContract.View {
    private static final Log log = LogFactory.getLog(HeartRateMeasurementActivity.class);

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

    LoadingDialog loadingDialog;

    /**
     * Reset to false at each successful start, so after a run it tells whether that run produced
     * any value; killMyself uses it to choose the activity result.
     */
    private boolean hasReceivedFirstHeartData = false; // 是否收到过第一个心率数据（真实）
    private long lastRealMeasurementStartTime = 0; // 上次真实测量开始时间
    /**
     * Cleared only when a measurement start is acknowledged, and appended to by the peer listener
     * for each non-negative value, so it holds the values of the latest run in arrival order.
     */
    private List<Integer> cachedHeartValues = new ArrayList<>(); // 缓存的心率值
    /**
     * Runs every delayed step on the main thread: the 200 ms response handling, both timeouts and
     * the save/display post. onDestroy empties it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable fakeMeasureRunnable = null; // 假测量倒计时任务
    private Runnable realMeasureTimeoutRunnable = null; // 真实测量超时任务

    /**
     * Set true only after the device acknowledges a start. It is cleared on start failure, on
     * timeout without data and when the final result is processed.
     */
    private boolean isRealMeasurementRunning = false; // 是否正在测量流程中（按钮锁定）
    /**
     * Example: a real start at t=0 and a click at t=90000 gives 90000 < 120000, so a non-empty
     * cache takes the quick path. A click at t=130000 measures for real.
     */
    private static final long MIN_MEASURE_INTERVAL = 2 * 60 * 1000; // 2分钟
    private static final long FAKE_DISPLAY_DELAY = 45000; // 假测量显示延迟：45000ms
    private static final long REAL_MEASURE_TIMEOUT = 50000; // 真实测量超时时间：50000ms

    private AnimatorSet heartAnimatorSet = null; // 心跳动画集合


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HeartRateMeasurementActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_heart_rate_measurement_layout;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerHeartRateMeasurementComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The listener stays registered until onDestroy replaces it with null. A null map counts
        // as a failed measurement. Only data type 1537 is read; other types are only logged.
        YcbtClientApi.setPeerListener((dataType, map) -> {
            android.util.Log.d(">>>>", ">>>>>接收到数据回调开始");
            android.util.Log.d(">>>>", ">>>>>数据回调");
            android.util.Log.d(">>>>", ">>>>>数据类型：" + dataType);
            android.util.Log.d(">>>>", ">>>>>数据：" + map);

            if (map != null) {
                switch (dataType) {
                    case 1537:
                        android.util.Log.d(">>>>", ">>>>>心率数据：" + map);
                        try {
                            // The cast throws if "heartValue" is not an Integer. The catch below
                            // then clears the first-data flag, restores the idle UI and shows
                            // "--".
                            Integer heartValue = (Integer) map.get("heartValue");
                            if (heartValue != null && heartValue >= 0) {
                                cachedHeartValues.add(heartValue); // 缓存有效心率值

                                // 第一个真实数据：仅标记状态，不展示数值，不切换按钮（保持测量中）
                                if (!hasReceivedFirstHeartData) {
                                    hasReceivedFirstHeartData = true;

                                }
                            }
                        } catch (Exception e) {
                            android.util.Log.e("HeartData", ">>>>>处理心率数据异常", e);
                            hasReceivedFirstHeartData = false;


                            // 异常处理：直接退出
                            exitMeasuringState();
                            if (tvHeartValue != null) {
                                tvHeartValue.setText("--");
                            }
                        }
                        break;
                }
            } else {
                android.util.Log.d(">>>>", ">>>>>测量失败：");
                ToastUtils.showToast("测量失败，请稍后重试");

                // 测量失败：直接退出，恢复重新测量状态
                exitMeasuringState();
                if (tvHeartValue != null) {
                    tvHeartValue.setText("--");
                }

            }
        });


    }


    /**
     * Shows the busy UI and disables the submit frame. isRealMeasurementRunning is set separately
     * by the caller.
     */
    private void enterMeasuringState() {
        flSubmit.setBackgroundResource(R.drawable.bg_btn_stop);
        btnSubmit.setText("测量中");
        tvHeartTitle.setText("测量中，请保持静止");

        progressBar.setVisibility(View.VISIBLE);
        imgProgress.setVisibility(View.GONE);
        llHeartValue.setVisibility(View.GONE);

        startHeartbeatAnimation(); // 只在这里调用一次
        flSubmit.setEnabled(false);
    }



    /**
     * Restores the idle UI but leaves isRealMeasurementRunning as it is; that flag is owned by the
     * measurement flow.
     */
    private void exitMeasuringState() {
        flSubmit.setEnabled(true);
        flSubmit.setBackgroundResource(R.drawable.bg_btn_start); // 绿色“重新测量”按钮
        btnSubmit.setText("重新测量");
        tvHeartTitle.setText("测量完成");

        progressBar.setVisibility(View.GONE);
        imgProgress.setVisibility(View.VISIBLE);

        // The field is cleared before cancel() because cancel fires onAnimationEnd. The restart
        // listener then sees null and does not start another beat.
        if (heartAnimatorSet != null) {
            AnimatorSet runningSet = heartAnimatorSet;
            heartAnimatorSet = null;
            runningSet.cancel();
        }
        // A cancelled pulse can stop mid-scale, so the heart is reset to its normal size.
        ivHeart.setScaleX(1.0f);
        ivHeart.setScaleY(1.0f);
    }

    /**
     * 动画持续循环（每轮800ms），在 enterMeasuringState 中直接启动。
     *
     *
     * 这套动画参数的核心效果可以总结为：心形以每分钟约 75 次的节奏轻柔脉动，
     * 每次极其柔和地弹起（最高 1.25 倍）并平滑落下，视觉上就像一颗正在稳定跳动的小红心。
     */
    private void startHeartbeatAnimation() {
        // Each beat rebuilds the whole set. The onAnimationEnd listener calls this method again
        // once the set has finished, which makes the pulse loop until exitMeasuringState or
        // onDestroy clears the field.
        if (heartAnimatorSet != null) {
            heartAnimatorSet.cancel();

        }

        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(ivHeart, "scaleX", 1.0f, 1.25f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(ivHeart, "scaleY", 1.0f, 1.25f);
        AnimatorSet setUp = new AnimatorSet();
        setUp.playTogether(scaleXUp, scaleYUp);
        setUp.setDuration(400);
        setUp.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(ivHeart, "scaleX", 1.25f, 1.0f);
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(ivHeart, "scaleY", 1.25f, 1.0f);
        AnimatorSet setDown = new AnimatorSet();
        setDown.playTogether(scaleXDown, scaleYDown);
        setDown.setDuration(400);
        setDown.setInterpolator(new AccelerateDecelerateInterpolator());

        heartAnimatorSet = new AnimatorSet();
        heartAnimatorSet.playSequentially(setUp, setDown);
        heartAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (heartAnimatorSet != null && !heartAnimatorSet.isRunning()) {
                    startHeartbeatAnimation();
                }
            }
        });
        heartAnimatorSet.start();
    }

    /**
     * The back icon and the hardware back key both end in killMyself. The submit frame chooses
     * between the quick and the real path using the elapsed time since the last acknowledged start
     * and the cache contents.
     */
    @OnClick({R.id.iv_back, R.id.fl_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();

                break;
            case R.id.fl_submit:
                // 1. 只要正在假测量，点击按钮无效
                if (isRealMeasurementRunning) {
                    ToastUtils.showCenterToast("测量中,请勿重复测量");

                    return;
                }

                // 2. 判断是否可以直接使用缓存数据快速重测
                long currentTime = System.currentTimeMillis();
                // On the first click lastRealMeasurementStartTime is 0, so the difference is the
                // whole clock value and the real path is chosen.
                boolean shouldUseFastReMeasurement =
                        (currentTime - lastRealMeasurementStartTime < MIN_MEASURE_INTERVAL)
                                && !cachedHeartValues.isEmpty();

                if (shouldUseFastReMeasurement) {
                    // 快速重测：发起测量，延迟展示缓存中的随机值
                    handleQuickReMeasure();
                } else {
                    // 首次测量 或 超过2分钟：执行真实蓝牙测量
                    startRealMeasurement();
                }
                break;
        }
    }

    // 超过2分钟或首次点击：发真实蓝牙测量指令
    private void startRealMeasurement() {
        // Nothing is sent unless getConnectState() returns 10; otherwise the user is only told to
        // connect.
        if(YcbtClientApi.getConnectState() == 10 ){
            android.util.Log.d(">>>>", ">>>>>已连接");

            if (realMeasureTimeoutRunnable != null) {
                mainHandler.removeCallbacks(realMeasureTimeoutRunnable);
            }

            // The response is re-posted to mainHandler after 200 ms, so every UI and state change
            // below happens on the main thread.
            YcbtClientApi.sendMeasurement(1, 0, new DataResponseListener() {
                @Override
                public void onDataResponse(int errorCode, float ratio, HashMap map) {
                    android.util.Log.d(">>>>", ">>>>>接收到返回值onDataResponse: " + errorCode);

                    // 延迟200ms做进一步处理
                    mainHandler.postDelayed(() -> {
                        // Order matters here. The cache is cleared and the start time recorded
                        // only after the device accepts the command, so a rejected start keeps the
                        // previous values and the previous two-minute window.
                        if (errorCode == 0) {
                            android.util.Log.d(">>>>", ">>>>>测量启动成功");
                            // 测量启动成功：进入测量状态（按钮一直显示“测量中”）
                            enterMeasuringState();

                            // 标记进入假测量流程，锁住按钮
                            isRealMeasurementRunning = true;
                            // 清空缓存、重置首次数据标记
                            hasReceivedFirstHeartData = false;
                            cachedHeartValues.clear();

                            // 记录真实测量开始时间
                            lastRealMeasurementStartTime = System.currentTimeMillis();

                            // 真实测量超时兜底：50秒后检查，无数据则弹吐司+恢复状态

                            if (realMeasureTimeoutRunnable != null) {
                                mainHandler.removeCallbacks(realMeasureTimeoutRunnable);
                            }
                            // The timeout fires 50000 ms after the acknowledgement. With at least
                            // one value it hands over to processFinalResultAndUpload; otherwise it
                            // unlocks the button and asks the user to wait.
                            realMeasureTimeoutRunnable = () -> {
                                realMeasureTimeoutRunnable = null;
                                if (!hasReceivedFirstHeartData) {

                                    exitMeasuringState();
                                    // 超时处理：直接退出，按钮变回“重新测量”（绿色）
                                    isRealMeasurementRunning = false;
                                    ToastUtils.showToast("测量超时，请2分钟后重试");
                                } else {
                                    processFinalResultAndUpload();
                                }
                            };
                            mainHandler.postDelayed(realMeasureTimeoutRunnable, REAL_MEASURE_TIMEOUT);
                        } else {
                            android.util.Log.d(">>>>", ">>>>>测量启动失败");
                            // 测量启动失败：直接恢复按钮（变回“重新测量”）
                            isRealMeasurementRunning = false;
                            ToastUtils.showToast("测量失败，请稍后重试");

                            exitMeasuringState();

                        }
                    }, 200);
                }
            });
        }else {
            android.util.Log.d(">>>>", ">>>>>未连接");
            ToastUtils.showToast("请先连接设备");

        }
    }


    // 辅助方法：处理最终数据，恢复状态+保存+展示
    private void processFinalResultAndUpload() {
        // An empty cache only restores the idle UI and leaves isRealMeasurementRunning unchanged.
        if (cachedHeartValues.isEmpty()) {
            // 缓存为空：恢复按钮样式即可
            exitMeasuringState();
            return;
        }

        // The last received value is the result. Example: a cache of [72, 75, 78] gives 78.
        Integer finalValue = cachedHeartValues.get(cachedHeartValues.size() - 1);

        // 恢复状态：退出假测量、正常测量、设绿色按钮
        isRealMeasurementRunning = false;

        exitMeasuringState();

        // 准备保存/展示数据
        List<BleHeartDataItem> list = new ArrayList<>();
        BleHeartDataItem bleHeartData = new BleHeartDataItem();
        bleHeartData.setHeartValue(finalValue);
        bleHeartData.setHeartStartTime(System.currentTimeMillis());
        list.add(bleHeartData);

        android.util.Log.d(">>>>", ">>>>>最终心率数据（取最后一个）：" + finalValue);

        // Saving and display are posted, so they run after the idle UI is restored. The list
        // always holds a single item stamped with the current time, and the device id is read from
        // AppSession when the post runs.
        mainHandler.post(() -> {
            // 保存数据
            if (mPresenter != null) {
                mPresenter.saveHeartToLocalOnly(AppSession.getInstance().getDeviceId(), list);
            }

            // 展示数据
            if (tvHeartValue != null) {
                displayHeartValue(finalValue, true);
            }
        });
    }

    // 快速重测：发起测量，延迟展示缓存中的随机值（按钮变灰→显示数值→恢复绿色）
    private void handleQuickReMeasure() {
        // Cancels an earlier pending display, so two quick clicks leave at most one 45 s task.
        if (fakeMeasureRunnable != null) {
            mainHandler.removeCallbacks(fakeMeasureRunnable);
        }

        // 直接进入假测量流程：发指令+锁按钮
        startRealMeasurement();

        // 清空显示，延迟展示缓存数据（和首次流程一致）
        tvHeartValue.setText("--");
        // This task is posted at the click, and the timeout is posted at least 200 ms after the
        // device answers, so this task (45000 ms) always runs before the 50000 ms timeout. It
        // restores the idle UI but leaves isRealMeasurementRunning set, so clicks keep showing the
        // busy toast until the timeout processes the final value.
        fakeMeasureRunnable = () -> {
            fakeMeasureRunnable = null;

            // 退出残留状态
            exitMeasuringState();

            // 新测量开始时缓存已被清空，期间未收到数据则无值可展示
            if (cachedHeartValues.isEmpty()) {
                return;
            }

            // 随机缓存数据
            Random random = new Random();
            // nextInt(size) yields 0..size-1. Example: a cache of [70, 74] shows 70 or 74 with
            // equal chance.
            Integer randomHeartValue = cachedHeartValues.get(random.nextInt(cachedHeartValues.size()));

            android.util.Log.d(">>>>", ">>>>>取缓存中的随机值："+randomHeartValue);

            // 展示随机数
            displayHeartValue(randomHeartValue, false);
        };
        mainHandler.postDelayed(fakeMeasureRunnable, FAKE_DISPLAY_DELAY);
    }


    /**
     * Makes the value row visible and formats the number. isUpload changes only the log output,
     * not what is shown.
     */
    private void displayHeartValue(Integer heartValue, boolean isUpload) {
        llHeartValue.setVisibility(View.VISIBLE);
        setHeartRateValue(heartValue);
        if(!isUpload){
            android.util.Log.d(">>>>", ">>>>>展示缓存值（不上传）: " + heartValue);
        }
    }

    /**
     * Example: 72 becomes "72 BPM". Characters 0..2 get 64 sp in red, and 2..6, including the
     * space, get 20 sp in black. Sizes are converted from sp with the current display metrics.
     */
    private void setHeartRateValue(int heartRate) {

        String value = String.valueOf(heartRate);
        String fullText = value + " BPM";
        SpannableString spannableString = new SpannableString(fullText);

        int valueSize = 64;
        spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, valueSize, getResources().getDisplayMetrics())), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE4C4C")), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int unitStart = value.length();
        int unitEnd = fullText.length();
        int unitSize = 20;
        spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitSize, getResources().getDisplayMetrics())), unitStart, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), unitStart, unitEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvHeartValue.setText(spannableString);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener first stops device callbacks from reaching views of a finished
        // activity.
        YcbtClientApi.setPeerListener(null);
        if (fakeMeasureRunnable != null) {
            mainHandler.removeCallbacks(fakeMeasureRunnable);
        }
        if (realMeasureTimeoutRunnable != null) {
            mainHandler.removeCallbacks(realMeasureTimeoutRunnable);
        }
        // The null token removes every pending message on this handler, including the 200 ms
        // response handling and the save/display post, not only the two named runnables.
        mainHandler.removeCallbacksAndMessages(null);
        if (heartAnimatorSet != null) {
            AnimatorSet runningSet = heartAnimatorSet;
            heartAnimatorSet = null;
            runningSet.cancel();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily and dropped in hideLoading, so each shown dialog gets a
        // fresh dismiss listener.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(HeartRateMeasurementActivity.this, "测量中，请稍等...");
            // 监听对话框关闭事件
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    android.util.Log.d("Dialog", ">>>>>>>>>对话框被隐藏");
                    // Closing the dialog cancels any pending quick-measure display.
                    if (fakeMeasureRunnable != null) {
                        mainHandler.removeCallbacks(fakeMeasureRunnable);
                    }
                    if(!isRealMeasurementRunning){
                        btnSubmit.setText("重新测量");

                    }

                }
            });
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void killMyself() {

        // RESULT_OK is returned only if the latest run received a real value. Otherwise finish()
        // leaves the default result.
        if (hasReceivedFirstHeartData) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void submitHeartSuccess() {


        // 已连接设备时，删除设备中的心率数据
        if (YcbtClientApi.getConnectState() == 10) {
            // Command 0x0542 is sent only while getConnectState() returns 10, and its response
            // code is only logged.
            YcbtClientApi.sendCommandWithCode(0x0542, new DataResponseListener() {
                @Override
                public void onDataResponse(int code, float ratio, HashMap resultMap) {
                    Logger.log(TAG, ">>>===================删除数据，心率===================：code：" + code);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing the back key through killMyself sets the result the same way as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            killMyself();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
