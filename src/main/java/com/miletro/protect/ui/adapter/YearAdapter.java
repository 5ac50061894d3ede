/*
 * Renders YearMonthEntity rows with item_vr_year and binds each through an ItemYearHolder built
 * with the adapter's YearMonthChangeListener, so every holder shares the one listener given at
 * construction.
 */
package com.miletro.protect.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.YearMonthEntity;
import com.miletro.protect.ui.holder.ItemYearHolder;
import com.common.module.base.BaseAdapter;
import com.common.module.base.BaseHolder;

public class YearAdapter extends BaseAdapter<YearMonthEntity, Object> {


    /**
     * Stored once in the constructor and passed unchecked to each new holder in createViewHolder.
     */
    private listener.YearMonthChangeListener listener;

    public YearAdapter(listener.YearMonthChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_vr_year;
    }

    @NonNull
    @Override
    public BaseHolder<YearMonthEntity, Object> createViewHolder(@NonNull View v, int viewType) {
        return new ItemYearHolder(v, listener);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


}
