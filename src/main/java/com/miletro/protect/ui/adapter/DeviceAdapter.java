/*
 * Shows Device items in a RecyclerView through BaseAdapter, inflating item_device for each row and
 * binding it with an ItemDeviceHolder.
 */
package com.miletro.protect.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.ui.holder.ItemDeviceHolder;
import com.common.module.base.BaseAdapter;
import com.common.module.base.BaseHolder;

import bean.Device;

public class DeviceAdapter extends BaseAdapter<Device, Object> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_device;
    }

    @NonNull
    @Override
    public BaseHolder<Device, Object> createViewHolder(@NonNull View v, int viewType) {
        return new ItemDeviceHolder(v);
    }

    /**
     * All rows share view type 0, so a recycled holder can be reused at any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
