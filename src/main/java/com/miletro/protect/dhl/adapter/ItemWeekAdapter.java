/*
 * Binds one week row of the report timeline: the week's start and end times shown as a
 * month-and-day range, and a dot that shows while the week is unread.
 */
package com.miletro.protect.dhl.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.dhl.data.AiReportData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ItemWeekAdapter extends BaseQuickAdapter<AiReportData.YearItem.MonthItem.WeekItem, BaseViewHolder> {

    public ItemWeekAdapter() {
        super(R.layout.item_ai_report_week);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AiReportData.YearItem.MonthItem.WeekItem weekItem) {
        // 格式化日期范围（如：5月1日～5月7日）
        String dateRange = formatWeekRange(weekItem.startTime, weekItem.endTime);
        baseViewHolder.setText(R.id.tv_week, dateRange);

        // readStatus 0 shows the dot and any other value hides it; MonthAdapter sets it to 1 when
        // the week is tapped.
        if (weekItem.readStatus == 0) {
            baseViewHolder.getView(R.id.view_node).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.view_node).setVisibility(View.GONE);
        }
    }

    /**
     * 格式化周时间范围
     *
     * @param startTime 开始时间（yyyy-MM-dd HH:mm:ss）
     * @param endTime   结束时间（yyyy-MM-dd HH:mm:ss）
     * @return 格式化后的日期范围（如：5月1日～5月7日）
     */
    private String formatWeekRange(String startTime, String endTime) {
        // Both formats are built on each call; a parse failure, including a null time, ends in the
        // catch and shows the fallback text.
        try {
            // 输入日期格式
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // 输出日期格式
            SimpleDateFormat outputFormat = new SimpleDateFormat("M月d日", Locale.getDefault());

            Date start = inputFormat.parse(startTime);
            Date end = inputFormat.parse(endTime);

            // Both ends use the same output format, joined by a wave dash.
            return outputFormat.format(start) + "～" + outputFormat.format(end);
        } catch (Exception e) {
            return "未知日期";
        }
    }
}
