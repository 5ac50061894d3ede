/*
 * Fills one row of the bound-device list from a BindDevice: name and id, a fixed icon, a
 * connection dot and label, and a battery percentage colored by level. Connection status 0 means
 * waiting to connect. In that state the id and the ll_root_device block are hidden, and the
 * settings icon toggles the bind button; any other status shows them. BindDeviceHolder_ViewBinding
 * fills the view fields before setData runs.
 */
package com.miletro.protect.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.common.module.base.BaseHolder;

/**
 * 已绑定的设备列表项
 */
public class BindDeviceHolder extends BaseHolder<BindDevice, Object> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mac)
    TextView tvMac;
    @BindView(R.id.tv_device_status)
    TextView tvDeviceStatus;
    @BindView(R.id.iv_device_status)
    ImageView ivDeviceStatus;
    @BindView(R.id.tv_power_value)
    TextView tvPowerValue;
    @BindView(R.id.iv_device_icon)
    ImageView ivDeviceIcon;
    @BindView(R.id.iv_setting_icon)
    ImageView ivSettingIcon;
    @BindView(R.id.btn_bind_device)
    Button btnBindDevice;
    @BindView(R.id.ll_root_device)
    LinearLayout llRootDevice;

    public BindDeviceHolder(View view) {
        super(view);
    }

    @Override
    public void setData(@NonNull final BindDevice device, int position, Object data) {
        tvName.setText(device.getDeviceName());
        tvMac.setText(device.getDeviceId());
        // 所有设备类型使用同一个图标
        device.getDeviceType();
        ivDeviceIcon.setImageResource(R.mipmap.ic_device_anm0);
        // Only status 0 counts as not connected; every other value gets the connected dot and
        // label.
        ivDeviceStatus.setImageResource(device.getConnectStatus() == 0 ? R.drawable.point_red_8 : R.drawable.point_green_8);
        tvDeviceStatus.setText(device.getConnectStatus() == 0 ? "待连接" : "已连接");
        tvPowerValue.setText(device.getDeviceBatteryValue() + "%");
        // Three bands: above 80, then 21 to 80, then 20 or below. So 85 takes the first color, 80
        // the second and 20 the third, and negative values fall in the last band.
        if(device.getDeviceBatteryValue() > 80){
            tvPowerValue.setTextColor(Color.parseColor("#48DE70"));
        } else if((20 < device.getDeviceBatteryValue()) && (device.getDeviceBatteryValue() <= 80)){
            tvPowerValue.setTextColor(Color.parseColor("#FFDB2A"));
        } else {
            tvPowerValue.setTextColor(Color.parseColor("#EE4C4C"));
        }
        // Reset on every bind so that a recycled row never keeps a bind button opened for an
        // earlier device.
        btnBindDevice.setVisibility(View.GONE);
        if (device.getConnectStatus() == 0) {
            ivSettingIcon.setImageResource(R.mipmap.ic_device_update);
            tvMac.setVisibility(View.GONE);
            llRootDevice.setVisibility(View.GONE);
        } else {
            ivSettingIcon.setImageResource(R.drawable.ic_device_more);
            tvMac.setVisibility(View.VISIBLE);
            llRootDevice.setVisibility(View.VISIBLE);
        }

        // Each bind replaces the listener, so a click acts on this row's current device; when the
        // device is connected, a click changes nothing here.
        ivSettingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (device.getConnectStatus() == 0) {
                    if (btnBindDevice.getVisibility() == View.GONE) {
                        btnBindDevice.setVisibility(View.VISIBLE);
                    } else {
                        btnBindDevice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
