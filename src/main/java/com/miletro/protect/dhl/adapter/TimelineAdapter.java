/*
 * Shows a year-grouped report timeline as nested lists: each year row holds its own RecyclerView
 * whose MonthAdapter receives that year's months. The week listener stored here is handed to each
 * inner adapter when a row binds, so it must be set before rows are bound, or the list refreshed
 * afterwards, to reach them.
 */
package com.miletro.protect.dhl.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miletro.protect.R;
import com.miletro.protect.dhl.data.AiReportData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TimelineAdapter extends BaseQuickAdapter<AiReportData.YearItem, BaseViewHolder> {
    private OnWeekSelectedListener onWeekSelectedListener;

    public TimelineAdapter() {
        super(R.layout.item_year);
    }

    public void setOnWeekSelectedListener(OnWeekSelectedListener listener) {
        this.onWeekSelectedListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AiReportData.YearItem item) {
        helper.setText(R.id.tv_year, item.name);
        RecyclerView rvMonths = helper.getView(R.id.rv_months);
        // A new layout manager and MonthAdapter are made on every bind, so a recycled row never
        // keeps another year's months.
        rvMonths.setLayoutManager(new LinearLayoutManager(getContext()));

        MonthAdapter monthAdapter = new MonthAdapter();
        rvMonths.setAdapter(monthAdapter);
        monthAdapter.setList(item.value);

        // 传递监听器
        monthAdapter.setOnWeekSelectedListener(onWeekSelectedListener);
    }

    public interface OnWeekSelectedListener {
        void onWeekClicked(AiReportData.YearItem.MonthItem.WeekItem weekItem);
    }
}
