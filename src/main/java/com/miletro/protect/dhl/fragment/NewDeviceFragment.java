/*
 * Shows the user's bound band devices in a pull-to-refresh list and drives the Bluetooth
 * connection to one of them through YcbtClientApi. A refresh asks the presenter for the device
 * list. showDevices stores that list and calls getState, which then picks a device to connect,
 * re-polls the SDK state, or reads info for an existing connection. A connection goes from
 * connectDevice (runtime permission request) to setConnect, and on success to getPowerValue, which
 * reads the battery and starts a health-data sync; the battery value returns to the list through
 * mHandler and handleMsg. connectedDeviceMac is shared by all these paths and decides which row
 * gets status and battery updates, while results from the scan dialog and the settings screen lead
 * back into the same refresh cycle.
 */
package com.miletro.protect.dhl.fragment;

import event.EventMessage;
import event.RxBus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.DeviceView;

import app.sdk.YcbtClientApi;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.activity.DeviceSettingActivity;
import com.miletro.protect.dhl.adapter.NewDeviceAdapter;
import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.dhl.mvp.component.DaggerNewDeviceComponent;
import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter;
import com.miletro.protect.dhl.utils.BleDataSyncHelper;
import com.miletro.protect.dhl.utils.DeviceSettingUtils;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.mvp.model.entity.BandBaseInfo;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.mvp.presenter.DevicePresenter;
import com.miletro.protect.ui.dialog.CommonDialog;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.ui.dialog.NearDeviceDialog;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.utils.WeakHandler;
import com.miletro.protect.widget.SafeSmartRefreshLayout;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;
import com.common.module.okpermission.PermissionHelper;
import com.google.gson.Gson;

import bean.Device;

import callback.ConnectResponseListener;
import callback.DataResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import logging.Logger;

/**
 * Serves as the DeviceView of DevicePresenter, the refresh listener of its own layout, the bind
 * listener of NearDeviceDialog and the message callback of mHandler, so presenter results, scan
 * picks and handler messages all arrive at this one instance.
 */
public class NewDeviceFragment
        extends BaseFragment<DevicePresenter>
        implements DeviceView, OnRefreshListener, NearDeviceDialog.OnBindDeviceListener, WeakHandler.MessageCallback {


    /**
     * Log tag shared by the Log and Logger calls below.
     */
    private static final String TAG = "DeviceFragment";

    /**
     * Message code for mHandler; the battery value travels in arg1, and handleMsg acts on no other
     * code.
     */
    private static final int WHAT_REFRESH_BATTERY = 0x01;

    /**
     * MAC of the device being connected or already connected. It is set early in
     * onBindDeviceClick, confirmed in setConnect on success and overwritten from the SDK in
     * connectUpDevice. It is cleared on a failed connect or on an unbind, and handleMsg uses it to
     * pick the row for battery updates.
     */
    private String connectedDeviceMac;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recycler_view)
    RecyclerView deviceRecyclerView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.smartRefreshLayout)
    SafeSmartRefreshLayout smartRefreshLayout;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btn_add_device)
    Button btnAddDevice;

    /**
     * Empty-list placeholder, made visible only when showDevices receives an empty list.
     */
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_default)
    TextView tvDefault;

    /**
     * Created in initData, so every method that touches the adapter relies on initData having run
     * first.
     */
    private NewDeviceAdapter bindDeviceAdapter;

    /**
     * Created lazily in showLoading and set to null in hideLoading, so each show after a hide
     * builds a new dialog and extra hide calls do nothing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Scan dialog opened by the add button; kept so onBindDevice can dismiss it once a device is
     * picked.
     */
    private NearDeviceDialog nearDeviceDialog;

    /**
     * Non-null only while the bind-success dialog is on screen; its dismiss listener resets it,
     * which lets showBindSuccessDialog skip stacking a second dialog.
     */
    private CommonDialog bindSuccessDialog;
    // 记录上一次的设备连接状态
    private boolean isConnect = false;

    // 创建 ActivityResultLauncher
    private ActivityResultLauncher<Intent> settingResultLauncher;
    /**
     * Takes no arguments, so the fragment carries no Bundle state.
     */
    public static NewDeviceFragment newInstance() {
        return new NewDeviceFragment();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects this fragment through the generated Dagger component and passes it as the view,
        // so the presenter reports back through the DeviceView methods below.
        DaggerNewDeviceComponent.builder()
                .appComponent(appComponent)
                .view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Wires the list and its row callbacks, then registers this fragment as the refresh
        // listener and starts a refresh after 100 ms. That refresh calls onRefresh, which queries
        // the device list and leads to showDevices.
        bindDeviceAdapter = new NewDeviceAdapter();

        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceRecyclerView.setAdapter(bindDeviceAdapter);

        bindDeviceAdapter.setOnItemViewClickListener(new NewDeviceAdapter.OnItemViewClickListener() {
            @Override
            public void onBindDeviceClick(BindDevice device) {
                // Switches the connection to the tapped row; tapping the row whose ID already
                // equals connectedDeviceMac does nothing.
                Logger.log(TAG, ">>>设置默认设备");
                String deviceMac = device.getDeviceId();
                if (!TextUtils.equals(deviceMac, connectedDeviceMac)) {
                    // Only an SDK state of 10 leads to a disconnect before switching; in any other
                    // state the new connect is started directly.
                    if (YcbtClientApi.getConnectState() == 10) {
                        YcbtClientApi.disconnect();
                        Log.d(TAG, ">>>>>>>>>断开连接");
                    }
                    // Re-arms the failure toast so that one failure on the newly chosen device is
                    // reported.
                    shouldShowConnectFailedToast = true;
                    // 断开当前设备
                    bindDeviceAdapter.setDeviceStatus(connectedDeviceMac);
                    connectedDeviceMac = deviceMac;
                    // The new connect starts 300 ms after the disconnect above; deviceMac is
                    // captured by the runnable, so a later tap cannot change which device this
                    // delayed call connects.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connectDevice(deviceMac);
                                }
                            },
                            300);
                }

            }

            @Override
            public void onSettingClick(BindDevice device) {
                // Settings open only while DeviceSettingUtils reports a connection; the activity's
                // result comes back to the launcher registered in onCreate.
                if (DeviceSettingUtils.isConnect()) {
                    // 打开设备设置
                    Intent intent = new Intent(getActivity(), DeviceSettingActivity.class);
                    intent.putExtra("device_id", device.getDeviceId());
                    intent.putExtra("device_name", device.getDeviceName());
                    settingResultLauncher.launch(intent); // 使用 ActivityResultLauncher 启动 Activity
                } else {
                    ToastUtils.showCenterToast("请先连接设备");
                }
            }

        });

        // autoRefresh shows the refresh header and fires onRefresh, exactly as a manual pull
        // would.
        smartRefreshLayout.setOnRefreshListener(this);
        //自动刷新
        smartRefreshLayout.autoRefresh(100);
    }

    /**
     * Limits the connection-failure toast to one per run of failures. setConnect clears it after
     * showing the toast, and it goes back to true on a manual device switch or a successful
     * connect.
     */
    private boolean shouldShowConnectFailedToast = true;

    /**
     * 连接设备
     */
    private void connectDevice(String deviceMac) {
        // Every connection attempt goes through here. A null or empty MAC closes the loading
        // dialog and stops. Otherwise the Bluetooth permissions for the running Android version
        // are requested, and setConnect runs only once they are granted.
        Logger.log(TAG, ">>>>===================默认设备信息===================：deviceMac：" + deviceMac);
        if (TextUtils.isEmpty(deviceMac)) {
            hideLoading();
            ToastUtils.showToast("请先选择设备");
            return;
        }
        // The three arrays are index-aligned: one reason and one description per permission.
        String[] permissions = getBluetoothPermissions();
        String[] permissionReasons = getPermissionReasons();
        String[] permissionDescriptions = getPermissionDescriptions();
        new PermissionHelper()
                .with(NewDeviceFragment.this)
                .onGranted(() -> setConnect(deviceMac, true))
                .onDenied((List<String> deniedPermissions) -> {
                    ToastUtils.showToast("缺少必要权限，无法扫描设备");
                })
                .request(permissions, permissionReasons, permissionDescriptions);
    }


    /**
     * 获取电池电量
     */
    private void getPowerValue() {
        // Runs after a successful connect. It asks the SDK for its version info, whose result also
        // carries the battery level, then starts the health sync and posts MAINDATA once the sync
        // callback fires.
        try {
            // 获取 SDK 版本时同时获取电池电量等信息
            YcbtClientApi.requestSdkVersion((code, ratio, resultMap) -> {
                // Runs in the SDK's callback; UI work below is either posted to the main looper or
                // sent through mHandler.
                Logger.log(TAG, "===================获取数据，设备信息===================：" + "code：" + code);
                Logger.log(TAG, "===================获取数据，设备信息===================" + "resultMap：" + resultMap);
                if (code == 0) {
                    if (resultMap != null) {
                        // The result map's toString is parsed as JSON into BandBaseInfo. A
                        // non-zero code inside it skips only the battery update, not the sync.
                        String data = resultMap.toString();
                        Gson gson = new Gson();
                        String deviceType = (String) YcbtClientApi.getStoredValue("deviceType");
                        // 解析信息
                        BandBaseInfo baseInfo = gson.fromJson(data, BandBaseInfo.class);
                        if (baseInfo.getCode() == 0) {
                            // 电池电量
                            int battery = baseInfo.getData().getDeviceBatteryValue();
                            // The battery value is handed to mHandler, and handleMsg applies it to
                            // the row of connectedDeviceMac.
                            Message msg = mHandler.obtainMessage();
                            msg.what = WHAT_REFRESH_BATTERY;
                            msg.arg1 = battery;
                            mHandler.sendMessage(msg);

                        }
                    }

                    // The loading dialog closes 200 ms after the info arrives, whether or not the
                    // sync below has finished. The sync callback calls hideLoading again, which
                    // then does nothing because the field is already null.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> hideLoading(), 200);

                    // 同步健康
                    Context context = getContext();
                    // getContext is null once the fragment is detached; the sync is then skipped,
                    // but disableAllMonitoring below still runs.
                    if (context != null) {
                    // Uses the user ID and the MAC that setConnect stored in AppSession just
                    // before, and casts mPresenter to BaseDataSyncPresenter, so the injected
                    // presenter must be of that type.
                    BleDataSyncHelper.syncAllHealthData(context, (BaseDataSyncPresenter) mPresenter, AppSession.getInstance().getUserId(), AppSession.getInstance().getDeviceMac(), () -> {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            Log.d(TAG, ">>>>>>>>同步完成");
                            // Posted only from the sync-completion callback, so RxBus subscribers
                            // receive MAINDATA after the sync reports done.
                            RxBus.getInstance().post(new EventMessage(EventEnum.MAINDATA));
                            hideLoading();
                        }, 200);
                    });
                    }
                    // 禁用所有监测
                    BleDataSyncHelper.disableAllMonitoring();

                } else {
                    // A non-zero code is only logged; no sync is started on this path.
                    Log.d(TAG, ">>>>>>>>>>>>>>连接设备失败：" + code);
                }
            });
        } catch (Exception ignored) {
            // Covers exceptions thrown while issuing the request itself; errors inside the
            // callback are not caught here.
            ToastUtils.showToast("获取数据异常");
        }
    }


    /**
     * Maps the SDK connection state to an action. States 1 and 3, and any value not listed, pick a
     * device from the cached list and connect it. States 6 to 9 check again every 500 ms, and
     * state 10 reads device info for the connection already in place.
     */
    void getState() {
        int state = YcbtClientApi.getConnectState();
        // 可以查看返回的状态对其进行相应操作
        switch (state) {
            default:
                Log.d(TAG, ">>>>>>>>>>未连接设备：等待连接");
                setDefaultConnectDevice();
                // Closes the dialog that showDevices opened for this pass; setConnect opens its
                // own when a connection actually starts.
                hideLoading();
                break;
            case 1:
            case 3:
                Log.d(TAG, ">>>>>>>>>>已断开设备：等待重连");
                setDefaultConnectDevice();
                hideLoading();
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                Log.d(TAG, ">>>>>>>>>>已连接设备：等待同步");
                // No retry counter is kept, so this re-check repeats for as long as the SDK keeps
                // reporting one of these four states.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getState();
                            }
                        },
                        500);
                break;
            case 10:
                connectUpDevice();
                break;
        }
    }

    /**
     * Re-reads the state and acts only if it is 10. It then takes the MAC from the SDK for the
     * existing connection and refreshes the battery, without the health sync that getPowerValue
     * runs.
     */
    void connectUpDevice() {
        int state = YcbtClientApi.getConnectState();
        if (state == 10) {
            /**
             * 请求设备系统信息，主要是硬件信息与版本类型
             * @param dataResponseListener：返回监听
             */
            YcbtClientApi.requestSdkVersion(new DataResponseListener() {
                @Override
                public void onDataResponse(int state, float ratio, HashMap resultMap) {
                    // 当前连接的设备的Mac地址
                    connectedDeviceMac = YcbtClientApi.getMacAddress();
                    Logger.log(TAG, ">>===================获取数据，设备信息===================：" + "code：" + state);
                    Logger.log(TAG, ">>>===================获取数据，设备信息===================" + "resultMap：" + resultMap);
                    if (state == 0 && resultMap != null) {
                        String data = resultMap.toString();
                        Gson gson = new Gson();
                        String deviceType = (String) YcbtClientApi.getStoredValue("deviceType");
                        // 解析信息
                        BandBaseInfo baseInfo = gson.fromJson(data, BandBaseInfo.class);
                        if (baseInfo.getCode() == 0) {
                            // 电池电量
                            int battery = baseInfo.getData().getDeviceBatteryValue();
                            Message msg = mHandler.obtainMessage();
                            msg.what = WHAT_REFRESH_BATTERY;
                            msg.arg1 = battery;
                            mHandler.sendMessage(msg);
                        }
                    }

                    // The loading dialog is closed 100 ms after every response, success or
                    // failure.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 隐藏LoadingDialog
                            hideLoading();
                        }
                    }, 100);
                }
            });
        }
    }

    /**
     * Replaces the list contents with the presenter's result and stores it in devices, which
     * setDefaultConnectDevice reads. It then opens the loading dialog and calls getState to
     * connect or poll.
     */
    @Override
    public void showDevices(List<BindDevice> device) {
        // 更新设备列表
        bindDeviceAdapter.getData().clear();
        bindDeviceAdapter.addData(device);
        tvDefault.setVisibility(device.isEmpty() ? View.VISIBLE : View.GONE);
        // Ends the refresh animation started by autoRefresh or a manual pull.
        smartRefreshLayout.finishRefresh();
        // 设置设备连接
        devices = device;
        showLoading();
        getState();
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.showCenterToast(message);
    }

    @Override
    public void bindSuccess(String device) {
        showBindSuccessDialog();
        if (mPresenter != null) {
            mPresenter.queryDeviceList();
        }
    }

    public void unbindSuccess(BindDevice device) {
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), "连接设备中");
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
    public void showBindError(String error) {
        ToastUtils.showToast(error);
    }

    @Override
    public void onBindDevice(Device device) {
        if (nearDeviceDialog != null) {
            nearDeviceDialog.dismiss();
        }
        if (mPresenter != null) {
            // The device type is looked up in the session's device catalog by the scanned name.
            mPresenter.bindDevice(true, device.getMac(), AppSession.getInstance().getDeviceAlias(device.getName()), device.getName());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_add_device)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_device) {
            String[] permissions = getBluetoothPermissions();
            String[] permissionReasons = getPermissionReasons();
            String[] permissionDescriptions = getPermissionDescriptions();
            new PermissionHelper()
                    .with(NewDeviceFragment.this)
                    .onGranted(() -> {
                        // isConnect holds only the outcome of the latest setConnect attempt, true
                        // only when its code was 0.
                        nearDeviceDialog = new NearDeviceDialog(getContext(), connectedDeviceMac, isConnect);
                        nearDeviceDialog.setOnBindDeviceListener(NewDeviceFragment.this);
                        nearDeviceDialog.show();
                    })
                    .onDenied((List<String> deniedPermissions) -> {
                        ToastUtils.showToast("缺少必要权限，无法扫描设备");
                    })
                    .request(permissions, permissionReasons, permissionDescriptions);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化 ActivityResultLauncher
        settingResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String deviceId = data.getStringExtra("device_id");
                    boolean isUnbind = data.getBooleanExtra("is_unbind", false);
                    Logger.log(TAG, "从 DeviceSettingActivity 返回: deviceId=" + deviceId + ", isUnbind=" + isUnbind);

                    // Only an unbind result acts. If the unbound device is the connected one, the
                    // connection is dropped and its row and MAC are cleared. The list is then
                    // refreshed in either case, which leads back to showDevices and a new
                    // connection choice.
                    if (isUnbind) {
                        // equals is called on deviceId after its null check, so a null
                        // connectedDeviceMac simply fails the match.
                        if (deviceId != null && deviceId.equals(connectedDeviceMac)) {
                            YcbtClientApi.disconnect();
                            bindDeviceAdapter.setDeviceStatus(deviceId);
                            connectedDeviceMac = null;
                        }
                        // 刷新设备列表
                        smartRefreshLayout.autoRefresh(100);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (mPresenter != null) {
            mPresenter.queryDeviceList();
        }
    }

    @Override
    public void submitBloodOxygenSuccess(long lastUploadTime) {
        BleDataSyncHelper.deleteBloodOxygenDataIfConnected();
    }

    @Override
    public void submitHeartSuccess(long lastUploadTime) {
        BleDataSyncHelper.deleteHeartDataIfConnected();
    }

    @Override
    public void submitSleepSuccess(long lastUploadTime) {
        BleDataSyncHelper.deleteSleepDataIfConnected();
    }

    @Override
    public void submitSportSuccess(long lastUploadTime) {
        BleDataSyncHelper.deleteActivityDataIfConnected();
    }

    /**
     * Opens the loading dialog and starts the SDK connect. A non-zero code clears
     * connectedDeviceMac and disconnects on the main thread. Code 0 records the MAC as the session
     * device, submits it to the presenter as the default, and calls getPowerValue. A false
     * allPermissionsGranted only shows a toast, though connectDevice always passes true.
     */
    public void setConnect(String deviceMac, boolean allPermissionsGranted) {
        if (allPermissionsGranted) {
            try {
                showLoading();
                Log.d(TAG, ">>>>>>>>>开始连接");

                YcbtClientApi.connect(deviceMac, new ConnectResponseListener() {
                    /**
                     * 返回蓝牙连接的状态码
                     *
                     * @param code 状态码
                     */
                    @Override
                    public void onConnectResponse(int code) {
                        Log.e(TAG, "============================================蓝牙连接：" + code);
                        // Set before branching, so isConnect reflects only this attempt's code.
                        isConnect = (code == 0);
                        if (code != 0) {
                            // Failure handling is posted to the main looper because it shows
                            // dialogs and toasts.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    connectedDeviceMac = null;
                                    // After one toast the flag stays false, so repeated failures
                                    // stay silent until a switch or a success re-arms it.
                                    if (shouldShowConnectFailedToast) {
                                        hideLoading();
                                        ToastUtils.showCenterToast("设备连接失败，请检查设备是否在附近且已开机");
                                        shouldShowConnectFailedToast = false;
                                    }
                                    Log.d(TAG, ">>>>>>>>>>>>>>连接设备失败：" + code);
                                    YcbtClientApi.disconnect();
                                }
                            });

                        } else {
                            // 连接成功
                            try {
                                // Success re-arms the toast and stores the MAC both here and in
                                // AppSession, which setDefaultConnectDevice checks first on the
                                // next list load.
                                shouldShowConnectFailedToast = true;
                                connectedDeviceMac = deviceMac;
                                AppSession.getInstance().setDeviceMac(deviceMac);
                                // Tells the presenter that this device is now the user's default.
                                DeviceSettingResp deviceSettingResp = new DeviceSettingResp();
                                deviceSettingResp.deviceId = deviceMac;
                                deviceSettingResp.userId = AppSession.getInstance().getUserId();
                                deviceSettingResp.isDefault = true;
                                if (mPresenter != null) {
                                    mPresenter.doSubmitDeviceSetting(deviceSettingResp);
                                }
                                getPowerValue();
                            } catch (Exception e) {
                                // getPowerValue is called even when the success bookkeeping above
                                // throws, so battery reading and sync still start.
                                getPowerValue();
                                hideLoading();
                                Logger.logError(TAG, "UI更新异常", e);
                            }
                        }

                    }
                });
            } catch (Exception ignored) {
                // Handles exceptions thrown while starting the connect. It clears state and
                // disconnects on the main looper, just as the failure-code path does.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        connectedDeviceMac = null;
                        ToastUtils.showToast("连接设备出现异常，重新连接");
                        YcbtClientApi.disconnect();
                        Logger.logError(TAG, "连接异常", ignored);
                    }
                });
            }
        } else {
            // 至少有一个权限被拒绝，处理逻辑
            ToastUtils.showToast("请先授权蓝牙权限");
        }
    }

    /*
     * 显示绑定成功的提示
     */
    private void showBindSuccessDialog() {
        // At most one success dialog is shown: a bind while it is open is ignored, and the dismiss
        // listener clears the field so the next bind shows it again. Both action callbacks are
        // empty.
        if (bindSuccessDialog == null) {
            bindSuccessDialog = new CommonDialog(getContext(), getString(R.string.em_sport_device_band_success), null, getString(R.string.em_user_ok), true, new CommonDialog.OnDialogActionListener() {
                @Override
                public void onConfirm(View view) {

                }

                @Override
                public void onCancel(View view) {

                }
            });
            bindSuccessDialog.setOnDismissListener(dialog -> {
                bindSuccessDialog = null;
            });
            bindSuccessDialog.show();
        }
    }

    /**
     * Last list given to showDevices; it starts empty, so setDefaultConnectDevice returns early
     * until the first load.
     */
    List<BindDevice> devices = new ArrayList<>();

    /**
     * Messages are delivered back through handleMsg, via the MessageCallback this fragment
     * implements.
     */
    public final WeakHandler mHandler = new WeakHandler(this);

    @Override
    public void handleMsg(@androidx.annotation.NonNull Message msg) {
        switch (msg.what) {
            case WHAT_REFRESH_BATTERY:
                int battery = msg.arg1;
                // 根据电量更新列表中当前设备的显示
                bindDeviceAdapter.setDeviceValue(connectedDeviceMac, battery);
                break;
        }
    }


    /*
    设置默认连接设备
     */
    void setDefaultConnectDevice() {
        // Picks the device to connect in priority order: the session MAC if it is in the list,
        // then the first device flagged default, then the first device. For example, with list [A,
        // B(default)] and session MAC C, B is connected; with session MAC A, A is connected. An
        // empty list connects nothing.
        if (devices == null || devices.isEmpty()) return;

        String currentDeviceMac = AppSession.getInstance().getDeviceMac();

        // 1. 检查是否有有效的当前设备 MAC，并尝试在列表中找到该设备
        if (currentDeviceMac != null && !currentDeviceMac.trim().isEmpty()) {
            BindDevice currentDevice = findDeviceByMac(devices, currentDeviceMac);
            if (currentDevice != null) {
                // 当前设备存在于设备列表中，优先连接它
                Log.d(TAG, ">>>>>>>>>>当前设备在列表中：" + currentDevice.getDeviceId());
                connectToDevice(currentDevice);
                return;
            }
            // 如果当前设备不在设备列表中，继续执行下一步逻辑
        }

        // 2. 尝试查找标记为 default 的设备
        BindDevice defaultDevice = findDefaultDevice(devices);
        if (defaultDevice != null) {
            Log.d(TAG, ">>>>>>>>>>当前设备未在列表中，尝试连接标记为 default 的设备：" + defaultDevice.getDeviceId());
            connectToDevice(defaultDevice);
            return;
        }

        // 3. 连接设备列表中的第一个设备（确保兜底逻辑）
        BindDevice firstDevice = devices.get(0);
        Log.d(TAG, ">>>>>>>>>>当前设备未在列表中，连接第一个设备：" + firstDevice.getDeviceId());
        connectToDevice(firstDevice);
    }

    // 提取通用连接逻辑
    private void connectToDevice(BindDevice device) {
        // Uses the row's device ID as the MAC for the connect.
        connectDevice(device.getDeviceId());
    }

    // 辅助方法：根据 MAC 地址查找设备
    private BindDevice findDeviceByMac(List<BindDevice> devices, String mac) {
        // Exact, case-sensitive match on device ID; the first match in list order wins, and the
        // caller guarantees mac is non-null.
        for (BindDevice device : devices) {
            if (mac.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    // 辅助方法：查找标记为 default 的设备
    private BindDevice findDefaultDevice(List<BindDevice> devices) {
        // The first flagged device in list order wins if more than one is marked default.
        for (BindDevice device : devices) {
            if (device.isDefault()) {
                return device;
            }
        }
        return null;
    }

    /**
     * 根据项目需求定义所需权限
     */
    private String[] getBluetoothPermissions() {
        // From Android 12 (API level S) scanning and connecting need BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT; earlier versions need fine location to scan for Bluetooth devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,};
        } else {
            return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }

    /**
     * 权限说明文案
     * 顺序需与权限数组一致
     */
    private String[] getPermissionReasons() {
        // Returns two entries on S and above and one below, matching the permission array's length
        // on each branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{"蓝牙扫描权限", "蓝牙连接权限"};
        } else {
            return new String[]{"位置权限（用于扫描蓝牙设备）"};
        }
    }

    /**
     * 返回权限用途描述
     * 顺序需与权限数组一致
     */
    private String[] getPermissionDescriptions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{"用于扫描附近的蓝牙设备", "用于连接已发现的蓝牙设备"};
        } else {
            return new String[]{"Android 10+ 要求使用位置权限来扫描蓝牙设备"};
        }
    }
}
