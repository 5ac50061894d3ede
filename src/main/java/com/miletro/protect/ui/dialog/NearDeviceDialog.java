/*
 * Shows a bottom sheet that scans for nearby Bluetooth LE devices through YcbtClientApi, lists
 * each device once, and lets the user pick one to bind. initView sets up the RecyclerView and
 * adapter, initData starts the scan with this dialog as the result callback, and each onScanResult
 * adds new devices to the shared devices list, keyed by MAC in foundMacs. Tapping a list item
 * swaps the list panel for a bind panel and stores selectedDevice; the bind button hands that
 * device to OnBindDeviceListener, and back returns to the list.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.YcbtClientApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.ui.adapter.DeviceAdapter;
import com.common.module.base.BaseAdapter;
import com.google.gson.Gson;

import bean.Device;

import callback.BaseView;

import java.util.ArrayList;
import java.util.List;

public class NearDeviceDialog extends BaseDialog implements BaseView, BaseAdapter.OnItemClickListener<Device, Object> {
    private final String logTag = "NearDeviceDialog";
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.recycler_device)
    RecyclerView recyclerDevice;

    @BindView(R.id.add_device_container)
    RelativeLayout addDeviceContainer;

    @BindView(R.id.bind_device_container)
    RelativeLayout bindDeviceContainer;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * devices and foundMacs grow together: a MAC is in foundMacs only when its device is in
     * devices, and neither is cleared, so a refresh keeps earlier results and does not list them
     * twice.
     */
    private List<Device> devices = new ArrayList<>();
    private List<String> foundMacs = new ArrayList<>();

    private DeviceAdapter deviceAdapter;

    /**
     * With filterBound true and a non-empty boundMac, the device with exactly this MAC is left out
     * of the list.
     */
    private String boundMac;
    private boolean filterBound;

    /**
     * Null until an item is tapped; going back to the list keeps it.
     */
    private Device selectedDevice;

    public NearDeviceDialog(@NonNull Context context, String boundMac, boolean filterBound) {
        super(context);
        this.boundMac = boundMac;
        this.filterBound = filterBound;
    }

    /**
     * The result code is ignored; a device with a null MAC or name is skipped, and a MAC already
     * in foundMacs is not added again.
     */
    @Override
    public void onScanResult(int code, Device device) {
        Log.i(logTag,  "=================" + new Gson().toJson(device));
        if (device != null && device.getMac() != null && device.getName() != null) {
            if (!foundMacs.contains(device.getMac())) {
                // Example: boundMac "A", filterBound true and results A, B, B give a list with B
                // once; A never enters foundMacs, so it is checked and skipped on every result.
                if (!TextUtils.isEmpty(boundMac) && filterBound) {
                    if (!device.getMac().equals(boundMac)) {
                        foundMacs.add(device.getMac());
                        devices.add(device);
                        // The whole list is handed to the adapter again after each addition.
                        deviceAdapter.setData(devices);
                    }
                } else {
                    foundMacs.add(device.getMac());
                    devices.add(device);
                    deviceAdapter.setData(devices);
                }
            }

            Log.e("device", "mac=" + device.getMac() + ";name=" + device.getName() + "rssi=" + device.getRssi());
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position, @NonNull Device device, int viewType, Object payload) {
        // Showing the bind panel hides the list; position, viewType and payload are not used.
        tvDeviceName.setText(device.getName());
        bindDeviceContainer.setVisibility(View.VISIBLE);
        addDeviceContainer.setVisibility(View.GONE);

        selectedDevice = device;
    }

    // 绑定设备监听接口
    public interface OnBindDeviceListener {
        void onBindDevice(Device device);
    }

    /**
     * Optional; while unset, the bind button does nothing.
     */
    private OnBindDeviceListener listener;

    public void setOnBindDeviceListener(OnBindDeviceListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_nearby_device;
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimationFade);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerDevice.setLayoutManager(layoutManager);
        deviceAdapter = new DeviceAdapter();
        recyclerDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            // The SDK is initialized before scanning; an exception from either call is printed and
            // the list simply stays empty.
            YcbtClientApi.initialize(getContext(), false, false);
            YcbtClientApi.startScanBle(this, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.iv_close, R.id.btn_refresh, R.id.iv_back, R.id.btn_bind})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_refresh:
                try {
                    // Stops the running scan before restarting it with the same arguments.
                    // Failures are only logged.
                    YcbtClientApi.stopScanBle();
                    YcbtClientApi.startScanBle(this, 6);
                } catch (Exception e) {
                    Log.e(logTag, "refresh scan failed", e);
                }
                break;

            case R.id.iv_back:
                // 返回附近设备列表
                addDeviceContainer.setVisibility(View.VISIBLE);
                bindDeviceContainer.setVisibility(View.GONE);
                break;

            case R.id.btn_bind:
                // Bind does not dismiss the dialog.
                if (listener != null) {
                    listener.onBindDevice(selectedDevice);
                }
                break;

        }
    }
}
