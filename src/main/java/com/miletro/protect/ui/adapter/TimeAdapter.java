/*
 * Adapts a list of strings, handed to BaseAdapter at construction, to rows of
 * recycler_time_selector_item bound by TargetSelectorItemHolder; BirthdayDialog uses one instance
 * per year, month and day wheel.
 */
package com.miletro.protect.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.ui.holder.TargetSelectorItemHolder;
import com.common.module.base.BaseAdapter;
import com.common.module.base.BaseHolder;

import java.util.List;

public class TimeAdapter extends BaseAdapter<String, Object> {

    public TimeAdapter(List<String> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_time_selector_item;
    }

    @NonNull
    @Override
    public BaseHolder<String, Object> createViewHolder(@NonNull View v, int viewType) {
        return new TargetSelectorItemHolder(v);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only at the same position; the layout does not change because getItemLayoutId ignores
     * viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
