/*
 * Shows bound devices in a list, one row per BindDevice in the base adapter's data. Callers update
 * rows by device ID: setDeviceValue marks one device connected with a battery level and resets all
 * others, setDeviceStatus resets a single device, and getDeviceItem looks one up. convert redraws
 * a row from these fields on each bind, and taps go to the listener.
 */
package com.miletro.protect.dhl.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewDeviceAdapter extends BaseQuickAdapter<BindDevice, BaseViewHolder> {

    /**
     * Read when a tap happens rather than at bind time, so a listener set after rows are drawn
     * still gets their clicks; while null, those callbacks are skipped.
     */
    private OnItemViewClickListener mOnItemViewClickListener;

    public NewDeviceAdapter() {
        super(R.layout.item_new_device);
    }

    /**
     * Linear search returning the first device whose ID matches, or null when none does or the
     * list is empty; TextUtils.equals counts two nulls as equal.
     */
    public BindDevice getDeviceItem(String mac) {
        List<BindDevice> bindDeviceList = getData();
        for (BindDevice device : bindDeviceList) {
            if (TextUtils.equals(mac, device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDeviceStatus(String mac) {
        List<BindDevice> bindDeviceList = getData();
        // Tracks the list index so only the matching row is redrawn; it returns after the first
        // match, so a repeated ID later in the list keeps its old values.
        int position = 0;
        for (BindDevice device : bindDeviceList
        ) {
            if (TextUtils.equals(mac, device.getDeviceId())) {
                device.setConnectStatus(0);
                device.setDeviceBatteryValue(0);
                notifyItemChanged(position);
                return;
            }
            position++;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDeviceValue(String mac, int battery) {
        // Unlike setDeviceStatus, this visits every device: the matching ID gets status 1 and the
        // given battery, every other one gets 0 and 0, so if no ID matches all rows read as
        // disconnected.
        List<BindDevice> bindDeviceList = getData();
        for (BindDevice device : bindDeviceList
        ) {
            if (TextUtils.equals(mac, device.getDeviceId())) {
                device.setConnectStatus(1);
                device.setDeviceBatteryValue(battery);
            } else {
                device.setConnectStatus(0);
                device.setDeviceBatteryValue(0);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickListener = onItemViewClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BindDevice data) {
        // Rows are recycled, so each icon, color and visibility below is set in both branches to
        // clear whatever the previous row left.
        TextView tvDeviceName = helper.getView(R.id.tv_device_name);
        TextView tvDeviceId = helper.getView(R.id.tv_device_id);
        ImageView ivDeviceIcon = helper.getView(R.id.iv_device_icon);
        TextView tvConnectStatus = helper.getView(R.id.tv_device_status);
        TextView tvBattery = helper.getView(R.id.tv_device_battery);
        ImageView ivSettingIcon = helper.getView(R.id.iv_device_setting);
        Button btnBindDevice = helper.getView(R.id.btn_connect_device);
        ImageView ivStatusIcon = helper.getView(R.id.iv_device_status_icon);
        LinearLayout layoutDetail = helper.getView(R.id.ll_device_battery);

        //设备ID
        tvDeviceName.setText(data.getDeviceName());
        tvDeviceId.setText(data.getDeviceId());
        //设备图标，暂时不支持除anm01-x系列外的设备
        ivDeviceIcon.setImageResource(R.mipmap.ic_device_anm0);
        //连接状态
        ivStatusIcon.setImageResource(data.getConnectStatus() == 0 ? R.drawable.point_red_8 : R.drawable.point_green_8);
        // Only status 0 is drawn as waiting to connect; any other value shows as connected.
        tvConnectStatus.setText(data.getConnectStatus() == 0 ? "待连接" : "已连接");
        tvBattery.setText(data.getDeviceBatteryValue() + "%");
        // Three color bands: above 80 (e.g. 85) gets the first color, 21 to 80 (e.g. 80) the
        // second, and 20 or less, including the 0 set on disconnect, the third.
        if (data.getDeviceBatteryValue() > 80) {
            tvBattery.setTextColor(Color.parseColor("#48DE70"));
        } else if (20 < data.getDeviceBatteryValue() && data.getDeviceBatteryValue() <= 80) {
            tvBattery.setTextColor(Color.parseColor("#FFDB2A"));
        } else {
            tvBattery.setTextColor(Color.parseColor("#EE4C4C"));
        }
        //设置icon
        if (data.getConnectStatus() == 0) {
            // Disconnected rows hide the ID, battery area and bind button; the button only appears
            // through the icon toggle below.
            ivSettingIcon.setImageResource(R.drawable.icon_more);
            tvDeviceId.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
            btnBindDevice.setVisibility(View.GONE);
        } else {
            ivSettingIcon.setImageResource(R.drawable.ic_device_more);
            tvDeviceId.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.VISIBLE);
            btnBindDevice.setVisibility(View.GONE);

        }
        // A fresh listener is attached on each bind, capturing this row's BindDevice and reading
        // its status at tap time, so later status updates are seen.
        ivSettingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("NewDeviceAdapter", ">>>>>>>>>>>>onClick: ");
                // The toggle changes the views directly without touching the data, so the next
                // rebind of this row hides the button again.
                if (data.getConnectStatus() == 0) {
                    if (btnBindDevice.getVisibility() == View.GONE) {
                        btnBindDevice.setVisibility(View.VISIBLE);
                        ivSettingIcon.setImageResource(R.drawable.ic_device_setting);
                    } else {
                        btnBindDevice.setVisibility(View.GONE);
                        ivSettingIcon.setImageResource(R.drawable.icon_more);
                    }
                } else {
                    if (mOnItemViewClickListener != null) {
                        mOnItemViewClickListener.onSettingClick(data);
                    }
                }
            }
        });
        btnBindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickListener != null) {
                    mOnItemViewClickListener.onBindDeviceClick(data);
                }
            }
        });
    }

    public interface OnItemViewClickListener {
        void onSettingClick(BindDevice bindDevice);

        void onBindDeviceClick(BindDevice bindDevice);
    }

}
