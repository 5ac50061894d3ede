/*
 * Binds each month of the report timeline with its label, the timeline node and line drawing, and
 * a nested list of its weeks built by ItemWeekAdapter. Tapping a week forwards it to the
 * week-selected listener, then marks it read so its dot disappears.
 */
package com.miletro.protect.dhl.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miletro.protect.R;
import com.miletro.protect.dhl.data.AiReportData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import downloader.view.WrapContentRecyclerView;

public class MonthAdapter extends BaseQuickAdapter<AiReportData.YearItem.MonthItem, BaseViewHolder> {


    public MonthAdapter() {
        super(R.layout.item_ai_report_month);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AiReportData.YearItem.MonthItem minute) {
        String month = "";
        // Parsing drops leading zeros, so a name of "05" becomes 5月; a name that is not a number
        // is used as it stands.
        try {
            month = Integer.parseInt(minute.name) + "月";
        } catch (Exception ignored) {
            month = minute.name + "月";
        }
        baseViewHolder.setText(R.id.tv_month, month);
        View seNode = baseViewHolder.getView(R.id.view_node);
        View viewLine = baseViewHolder.getView(R.id.view_line);

        if (!getData().isEmpty()) {
            // Only the first month shows the node; its line uses the top drawable when more months
            // follow and the bottom drawable when it is the only month, while later months use the
            // center line.
            if (getItemPosition(minute) == 0) {
                seNode.setVisibility(View.VISIBLE);
                if (getData().size() > 1) {
                    viewLine.setBackgroundResource(R.drawable.top_month_line);
                } else {
                    viewLine.setBackgroundResource(R.drawable.bottom_month_line);
                }
            } else {
                seNode.setVisibility(View.GONE);
                viewLine.setBackgroundResource(R.drawable.center_month_line);
            }
        }

        WrapContentRecyclerView rvWeek = baseViewHolder.getView(R.id.rv_week);
        // A new layout manager and week adapter are made on each bind, so a recycled row shows
        // only this month's weeks.
        rvWeek.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemWeekAdapter itemWeekAdapter = new ItemWeekAdapter();
        rvWeek.setAdapter(itemWeekAdapter);
        itemWeekAdapter.setList(minute.value);

        itemWeekAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The nested adapter's data holds this same WeekItem object, so setting readStatus
            // below hides the dot when that row is redrawn.
            AiReportData.YearItem.MonthItem.WeekItem weekItem = minute.value.get(position);

            // 触发周报告点击回调
            if (onWeekSelectedListener != null) {
                onWeekSelectedListener.onWeekClicked(weekItem);
            }

            // The callback runs first; then an unread week is marked read and only its row is
            // redrawn.
            if (weekItem.readStatus == 0) {
                weekItem.readStatus = 1;
                itemWeekAdapter.notifyItemChanged(position);
            }
        });


    }

    /**
     * The listener type is shared with TimelineAdapter; when none is set, taps still mark weeks
     * read.
     */
    private TimelineAdapter.OnWeekSelectedListener onWeekSelectedListener;

    public void setOnWeekSelectedListener(TimelineAdapter.OnWeekSelectedListener listener) {
        this.onWeekSelectedListener = listener;
    }


}
