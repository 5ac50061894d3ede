/*
 * Runs a timed ECG recording from a connected wearable and stores the result locally. The start
 * button opens a hand-choice dialog; settingHandWear sends the chosen hand, and on success
 * startMeasurement resets the buffers, schedules an automatic stop and calls startECG. startECG
 * streams real-time packets into the sample list, the raw byte buffer and the on-screen trace.
 * Stopping, by timer or back key, halts the trace and sends a reset; if enough samples arrived,
 * getAiResult runs the analyzer and saveData merges the buffered bytes with the latest vitals into
 * one record for the presenter.
 */
package com.miletro.protect.dhl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.HeartRateAnalyzer;
import app.sdk.YcbtClientApi;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.databinding.ActivityEcgTestBinding;
import com.miletro.protect.dhl.dialog.EcgMeasureDialog;
import com.miletro.protect.dhl.mvp.component.DaggerECGTestComponent;
import com.miletro.protect.dhl.mvp.contract.ECGTestContract;
import com.miletro.protect.dhl.mvp.presenter.ECGTestPresenter;
import com.miletro.protect.dhl.room.entity.ECGDataInfo;
import com.miletro.protect.dhl.utils.EcgDataUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.yucheng.ycbtsdk.bean.AIDataBean;

import callback.AiDiagnosisListener;
import callback.DataResponseListener;
import callback.RealDataListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ECGTestActivity extends BaseActivity<ECGTestPresenter> implements ECGTestContract.View {


    /**
     * Latest vitals from the real-time stream; each packet overwrites them, and saveData copies
     * whatever values are current when analysis finishes, or 0 if none arrived.
     */
    float mHRV = 0;
    int mHeart =0;
    int mDBP =0;
    int mSBP =0;

    boolean electrodeGood =false;

    List<Integer> data = new ArrayList<>();

    private ActivityEcgTestBinding binding;
    public static final long ECG_MEASUREMENT_DURATION = 60 * 1000; // 60秒测量时长

    /**
     * Every sample from the current recording; its size decides in stopECG whether analysis runs.
     */
    private List<Integer> mEcgMeasureList = new ArrayList<>();
    /**
     * Each 1541 packet's samples as bytes, in arrival order; saveData concatenates them into the
     * stored recording.
     */
    private final List<byte[]> ecgRawDataBuffer = new ArrayList<>(); // 缓存原始心电数据
    private boolean isMeasuring = false;
    private long startTime = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is kept so removeCallbacks can match and cancel exactly the stop that
     * postDelayed scheduled; a new method reference each time would not match the posted one.
     */
    private final Runnable stopMeasurementRunnable = this::stopMeasurement;


    private String formatTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    private String getCurrentTimeFormatted() {
        return formatTime(System.currentTimeMillis());
    }

    public static void startActivity(Context context){

        Intent intent = new Intent(context,ECGTestActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Measurement does not start on this click; it starts only after the dialog reports a hand
        // and the device accepts it.
        binding.startButton.setOnClickListener(v -> {

            EcgMeasureDialog ecgMeasureDialog = new EcgMeasureDialog(this);

            // 设置按钮点击监听器
            ecgMeasureDialog.setOnButtonClickListener(new EcgMeasureDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(boolean isLeftHand) {
                    // 处理左右手选择逻辑
                    settingHandWear(isLeftHand);
                }
            });

            // 显示Dialog
            ecgMeasureDialog.show();
        });


    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        DaggerECGTestComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        binding = ActivityEcgTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        return 0;
    }

    @Override
    public void submitFriendFollowSuccess() {


    }

    @Override
    public void killMyself(){

        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (binding.ecgView != null) {
            binding.ecgView.stop();
        }
        mEcgMeasureList.clear();

        ecgRawDataBuffer.clear();
        // Cancels a pending automatic stop so it cannot fire after the activity is destroyed.
        mainHandler.removeCallbacks(stopMeasurementRunnable);
        // The list is already empty, so the reset's answer starts no analysis.
        stopMeasurement();
        YcbtClientApi.setPeerListener(null);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during a recording only stops it and keeps the screen open; a second back press
            // then finishes.
            if (isMeasuring) {
                // 正在测量中则停止测量
                stopMeasurement();
            } else {
                // 结束Activity
                finish();
            }
            return true; // 返回true，表示消费了该事件
        }
        return super.onKeyDown(keyCode, event);
    }


    private void getAiResult() {
        // The listener receives the analyzer's verdict; a null bean means nothing is saved.
        HeartRateAnalyzer.getInstance().analyze(new AiDiagnosisListener() {
            @Override
            public void onAIDiagnosisResponse(AIDataBean aiDataBean) {
                if (aiDataBean != null) {
                    short heart = aiDataBean.n;
                    mDiagnoseType = aiDataBean.o; //  心电类型
                    isAfib = aiDataBean.p; // 是否房颤

                    System.out.println("chong------heart==" + heart + "--qrstype==" + mDiagnoseType + "--is_atrial_fibrillation==" + isAfib + "--isHasInaccurateECG==" + YcbtClientApi.containsKey("isHasInaccurateECG"));


                    saveData();
                }

            }
        });
    }


    private int mDiagnoseType;


    private boolean isAfib;


    public void saveData() {
        // Without a presenter nothing is stored and the merged data is discarded.
        if (mPresenter == null) return;

        List<ECGDataInfo> listEntityHealthEcg = new ArrayList<>();
        ECGDataInfo ecgDataInfo = new ECGDataInfo();

        // === 合并原始心电数据为 byte[] ===
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            // Chunks are written in arrival order and null chunks are skipped, so the stored bytes
            // are the recording's raw samples concatenated; an empty buffer yields an empty array.
            for (byte[] data : ecgRawDataBuffer) {
                if (data != null) {
                    baos.write(data);
                }
            }
            byte[] mergedEcgData = baos.toByteArray();
            ecgDataInfo.setEcgData(mergedEcgData);
        } catch (IOException e) {
            // ByteArrayOutputStream writes in memory, but write(byte[]) still declares
            // IOException, which is rethrown unchecked.
            throw new RuntimeException("Failed to merge ECG raw data", e);
        }

        // === 其他数据赋值 ===
        ecgDataInfo.setHeart(mHeart);
        ecgDataInfo.setHeartRate(mHeart);
        ecgDataInfo.setQrstype(mDiagnoseType);
        ecgDataInfo.setDiastolicBP(mDBP);
        ecgDataInfo.setSystolicBP(mSBP);
        ecgDataInfo.setHrv(mHRV);
        ecgDataInfo.setAtrialFibrillation(isAfib);

        ecgDataInfo.setUserId(AppSession.getInstance().getUserId());
        ecgDataInfo.setDeviceId(AppSession.getInstance().getDeviceId());
        ecgDataInfo.setSyncStatus(0);
        // The timestamp is the save time after analysis, not startTime.
        ecgDataInfo.setTime(getCurrentTimeFormatted());

        listEntityHealthEcg.add(ecgDataInfo);

        // === 保存数据到 presenter
        mPresenter.saveECGLocalOnly(String.valueOf(AppSession.getInstance().getDeviceId()), listEntityHealthEcg);
    }


    void settingHandWear(boolean isLeft) {
        // Only connect state 10 proceeds; any other state logs and returns without sending the
        // hand or starting a measurement.
        if (YcbtClientApi.getConnectState() == 10) {
            Log.d(">>>>>>>>>>", "已连接并读写成功");
        } else {
            Log.d(">>>>>>>>>>", "未连接");
            return;
        }

        int hand = isLeft ? 0 : 1;
        YcbtClientApi.sendWearingHand(hand, new DataResponseListener() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
                Log.d(">>>>>>>>>>", "code: " + code);
                // Measurement starts only when the device answers with code 0; any other code
                // leaves the screen idle.
                if (code == 0) {

                    Log.i("EcgMeasurDialog", ">>>>>>" + "你选择的是" + (isLeft ? "左手" : "右手"));

                    // 开始测量
                    startMeasurement();
                }
            }
        });
    }


    private void startMeasurement() {
        // Guards against a second start from a repeated dialog choice while a recording is
        // running.
        if (isMeasuring) return;

        // 初始化测量状态
        isMeasuring = true;
        // The flag and timer are set before startECG checks the connection, so if that check
        // fails, isMeasuring stays true until the timer or the back key stops it.
        startTime = System.currentTimeMillis();
        // Both buffers are cleared so a new recording never mixes with the previous one's samples.
        mEcgMeasureList.clear();
        ecgRawDataBuffer.clear();

        // 设置60秒后自动停止测量
        mainHandler.removeCallbacks(stopMeasurementRunnable);
        mainHandler.postDelayed(stopMeasurementRunnable, ECG_MEASUREMENT_DURATION);

        // 实际启动测量
        startECG();
    }

    /**
     * 停止测量
     */
    private void stopMeasurement() {
        // Returns at once unless a recording is running, so when the timer, the back key and
        // onDestroy all call this, only the first call after a start reaches stopECG.
        if (!isMeasuring) return;

        // 更新测量状态
        isMeasuring = false;
        // Cancels the automatic stop on a manual stop, so it cannot fire later during a new
        // recording.
        mainHandler.removeCallbacks(stopMeasurementRunnable);

        // 停止ECG测量
        stopECG();

    }


    void startECG() {
        if (YcbtClientApi.getConnectState() == 10) {
            Log.d(">>>>>>>>>>", "已连接并读写成功");
        } else {
            Log.d(">>>>>>>>>>", "未连接");
            return;
        }

        // 清空并启动ECG view
        binding.ecgView.clear();
        binding.ecgView.start();
        //设置监听获取实时数据
        YcbtClientApi.restartBind(new DataResponseListener() {
            // This first listener only logs the bind result; samples and vitals arrive through the
            // second, keyed by dataType, and its map values must have the types cast below or the
            // casts throw.
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
                Log.d(">>>>>>>>>>", "code: " + code);

            }
        }, new RealDataListener() {
            @Override
            public void onRealDataResponse(int dataType, HashMap resultMap) {
                if (resultMap != null) {
                    switch (dataType) {
                        case 1541:
                            // Each packet's list replaces the field, is appended to the full
                            // sample list that gates analysis, and is then cached and drawn.
                            data = (List<Integer>) resultMap.get("data");
                            Log.d(">>>>>拿到的心电图数据>>>>>","data: "+ data);
                            // 数据更新到本地
                            mEcgMeasureList.addAll(data);

                            // 只处理原始数据的缓存与绘制
                            getECGData(data);
                            break;
                        case 1776:

                            mHRV = (float) resultMap.get("data");
                            Log.d(">>>>>更新>>>>>","HRV: "+ mHRV);
                            break;
                        case 1777:
                            float rr = (float) resultMap.get("data");
                            Log.d(">>>>>>>RR","CGRR: "+ rr);
                            break;
                        case 1539:
                            // Heart rate and both blood pressures come in one packet; each key
                            // must be present, since unboxing a missing value throws.
                            mHeart = (int) resultMap.get("heartValue"); // 实时心率
                            Log.d(">>>>>>>>>>","心率: "+ mHeart);
                            mDBP = (int) resultMap.get("bloodDBP"); // 舒张压
                            Log.d(">>>>>>>>>>","血压: "+ mDBP);
                            mSBP = (int) resultMap.get("bloodSBP"); // 收缩压
                            Log.d(">>>>>>>>>>","血压: "+ mSBP);
                            break;

                        case 788:
                            // Contact counts as good only when neither the ECG nor the PPG status
                            // equals 1.
                            int ecgValue = (int) resultMap.get("EcgStatus");
                            int ppgValue = (int) resultMap.get("PPGStatus");
                            // 电极是否接触良好

                            if (ecgValue == 1 || ppgValue == 1) {

                                electrodeGood = false;
                            } else {
                                electrodeGood = true;

                            }
                            break;


                    }

                }
            }
        });
    }

    void stopECG() {

        //确保ECG view停止绘制
        binding.ecgView.stop();
        //停止测量
        YcbtClientApi.sendReset(new DataResponseListener() {
            @Override
            public void onDataResponse(int code, float ratio, HashMap resultMap) {
                Log.d(">>>>>>>>>>","code: "+ code);

                // Analysis needs a success code and more than 2800 collected samples; a recording
                // of exactly 2800 is neither analyzed nor saved.
                if (code == 0 && mEcgMeasureList.size() > 2800) {
                    // 分析心电图
                    getAiResult();
                }

            }
        });

    }

    public void getECGData(final List<Integer> dataList) {
        // 保存原始心电数据到缓冲区（字节数组格式）
        byte[] ecgBytes = EcgDataUtils.listIntToByteArray(dataList);
        // The raw packet is cached unmodified before any downsampling, so saveData stores
        // full-resolution data.
        ecgRawDataBuffer.add(ecgBytes);

        // 对数据进行平均值处理，减少绘制频率但保留重要信息
        List<Integer> list = new ArrayList<>();
        int avg = 0;
        int index = 0;
        // Each group of three samples becomes one point: average, divided by 40, clamped to ±500.
        // For example 120, 240 and 360 sum to 720, average 240, and give 6. Integer division
        // truncates, and up to two trailing samples that do not fill a group are dropped, so a
        // packet under three samples draws nothing.
        for (Integer item : dataList) {
            avg += item;
            index++;
            if (index % 3 == 0) {
                avg = (avg / 3) / 40;
                avg = Math.min(avg, 500);
                avg = Math.max(avg, -500);
                list.add(avg);
                avg = 0;
            }
        }

        // 将处理后的int数据转换为byte数组
        if (!list.isEmpty()) {
            // Each point takes two bytes as a little-endian 16-bit value, so three points become a
            // six-byte array; the clamp keeps every value within short range.
            ByteBuffer buffer = ByteBuffer.allocate(list.size() * 2)
                    .order(ByteOrder.LITTLE_ENDIAN);
            for (Integer value : list) {
                buffer.putShort(value.shortValue());
            }
            byte[] ecgData = buffer.array();

            // 发送数据到心电图view显示
            if (binding.ecgView != null) {
                binding.ecgView.onDataReceivedFromBluetooth(ecgData);
            }
        }
    }

}
