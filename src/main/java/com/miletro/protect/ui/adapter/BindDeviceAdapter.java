/*
 * Lists BindDevice entries in a RecyclerView through the shared BaseAdapter: every row inflates
 * item_bind_device and is bound by a BindDeviceHolder.
 */
package com.miletro.protect.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.ui.holder.BindDeviceHolder;
import com.common.module.base.BaseAdapter;
import com.common.module.base.BaseHolder;

public class BindDeviceAdapter extends BaseAdapter<BindDevice, Object> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bind_device;
    }

    @NonNull
    @Override
    public BaseHolder<BindDevice, Object> createViewHolder(@NonNull View v, int viewType) {
        return new BindDeviceHolder(v);
    }

    /**
     * A constant 0 puts every row in one view type, so getItemLayoutId and createViewHolder never
     * need to branch on viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
