/*
 * Renders YearMonthEntity rows with the item_vr_month layout, each bound by an ItemMonthHolder;
 * unlike YearAdapter, no listener is passed to the holders.
 */
package com.miletro.protect.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.YearMonthEntity;
import com.miletro.protect.ui.holder.ItemMonthHolder;
import com.common.module.base.BaseAdapter;
import com.common.module.base.BaseHolder;

public class MonthAdapter extends BaseAdapter<YearMonthEntity, Object> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_vr_month;
    }

    @NonNull
    @Override
    public BaseHolder<YearMonthEntity, Object> createViewHolder(@NonNull View v, int viewType) {
        return new ItemMonthHolder(v);
    }

    /**
     * One view type for every row, matching the single layout returned above.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
