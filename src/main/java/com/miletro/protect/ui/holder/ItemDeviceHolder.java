/*
 * Shows one scanned Device as a name line and a MAC line in a list row.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.miletro.protect.R;
import com.common.module.base.BaseHolder;

import bean.Device;

public class ItemDeviceHolder extends BaseHolder<Device, Object> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mac)
    TextView tvMac;

    public ItemDeviceHolder(View view) {
        super(view);
    }

    @Override
    public void setData(@NonNull Device device, int position, Object data) {
        // Null, empty and the literal strings "null" or "NULL" all show the unknown-device label;
        // other spellings such as "Null" are shown as given.
        if (device.getName() == null || device.getName().equals("") || device.getName().equals("null") || device.getName().equals("NULL")) {
            tvName.setText("未知设备");
        } else {
            tvName.setText(device.getName());
        }
        tvMac.setText(device.getMac());

    }
}
