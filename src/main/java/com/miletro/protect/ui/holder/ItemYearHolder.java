/*
 * Shows one year of the date picker, with its months in a nested six-column grid. setData builds a
 * fresh MonthAdapter from the entity's month list. A month click goes to the
 * YearMonthChangeListener given at construction, along with this year's list position and the
 * clicked month's year and month.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.YearMonthEntity;
import com.miletro.protect.ui.adapter.MonthAdapter;
import com.common.module.base.BaseHolder;

import listener.YearMonthChangeListener;

/**
 * 选择时间 年/月列表
 */
public class ItemYearHolder extends BaseHolder<YearMonthEntity, Object> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler_month)
    RecyclerView recyclerMonth;
    private YearMonthChangeListener listener;
    private MonthAdapter monthAdapter;

    public ItemYearHolder(View view, YearMonthChangeListener listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    public void setData(@NonNull final YearMonthEntity yearMonthEntity, int position, Object data) {
        tvName.setText(String.valueOf(yearMonthEntity.getYear()));
        // Six columns, so twelve months fill two rows; the manager and adapter are rebuilt on
        // every bind.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        recyclerMonth.setLayoutManager(gridLayoutManager);
        monthAdapter = new MonthAdapter();
        monthAdapter.setData(yearMonthEntity.getMonths());
        recyclerMonth.setAdapter(monthAdapter);
        monthAdapter.setOnItemClickListener((v, holder, d, pos, i) -> {
            YearMonthEntity entity = (YearMonthEntity) d;
            // With a null listener, month clicks have no effect.
            if (listener != null) {
                listener.onYearMonthChanged(yearMonthEntity.getPosition(), entity.getYear(), entity.getMonth());
            }
        });
    }
}
