/*
 * Shows a bottom sheet for picking one year and month, from a fixed first year through December of
 * the current year, and reports the chosen month as a date range. initView parses the optional
 * default date, builds a list of year entries that each hold twelve month entries, and gives it to
 * a YearAdapter that receives this dialog as its YearMonthChangeListener. The previous/next arrows
 * call the same onYearMonthChanged, which moves the single selected flag and schedules a submit
 * 300 ms later. The submit turns the month into its first day, asks DateUtils.buildDateRange for
 * display, start and end strings, passes them to the listener and closes the dialog. The year,
 * month and selectedMonth fields hold the current choice shared by all these paths.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listener.YearMonthChangeListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.YearMonthEntity;
import com.miletro.protect.ui.adapter.YearAdapter;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

/**
 * 日历选择弹窗
 */
public class CalendarMonthDialog extends BaseDialog implements YearMonthChangeListener {

    private final String TAG = "NearDeviceDialog";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.recycler_year)
    RecyclerView recyclerYear;
    @BindView(R.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R.id.tv_curr_date_time)
    TextView tvCurrDateTime;
    @BindView(R.id.iv_next)
    ImageView ivNext;

    /**
     * One entry per year from startYear to maxYear - 1, in order, so a year's index is year -
     * startYear. Each entry carries twelve month entries whose selected flags mark the current
     * choice. The adapter shows this same list, so changes to it need notifyDataSetChanged.
     */
    List<YearMonthEntity> yearList = new ArrayList<>();
    private YearAdapter yearAdapter;
    /**
     * First year in the list and the lower bound checked by the previous arrow.
     */
    private int startYear = 2020;
    /**
     * Set in initView to the current year plus one and used as an exclusive bound, so the list and
     * the next arrow stop at December of the current year.
     */
    private int maxYear;
    private int year;
    private int month;
    /**
     * Passed unchanged to DateUtils.buildDateRange, which decides what range the chosen month
     * produces.
     */
    private int type;
    /**
     * Current choice as year-month text, e.g. 2024-05; the submit appends -01 to it.
     */
    private String selectedMonth;//选择的年月

    private String defaultDate;
    private CalendarMonthDialog.OnDateConfirmListener listener;
    /**
     * Delays the automatic submit after a month change; dismiss removes the pending run so a
     * closed dialog does not call the listener.
     */
    private final Handler submitHandler = new Handler();
    private final Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {
            submitSelection();
        }
    };

    /**
     * Receives the chosen month text plus the displayTime, startTime and endTime values from
     * DateUtils.buildDateRange.
     */
    public interface OnDateConfirmListener {
        void onDateConfirmed(String selectedMonth, String selectedInfo, String timeStart, String timeEnd);
    }

    public CalendarMonthDialog(@NonNull Context context, int type, String defaultSelectedDate,
                               CalendarMonthDialog.OnDateConfirmListener listener) {
        super(context);
        this.type = type;
        this.defaultDate = defaultSelectedDate;
        this.listener = listener;
    }

    /**
     * Builds the first day of the chosen month, e.g. 2024-05 becomes 2024-05-01, and gets the
     * range for type. The listener is called and the dialog closed only when a listener is set and
     * the map has entries. Otherwise, or if anything throws, the dialog stays open and the error
     * is printed.
     */
    private void submitSelection() {
        try {
            String date = selectedMonth + "-01";
            Map<String, String> dateMap = DateUtils.buildDateRange(type, date);
            if (listener != null && !dateMap.isEmpty()) {
                String selectedInfo = dateMap.get("displayTime");
                String timeStart = dateMap.get("startTime");
                String timeEnd = dateMap.get("endTime");
                listener.onDateConfirmed(selectedMonth, selectedInfo, timeStart, timeEnd);
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the queued submit before closing keeps a change made just before the close from
     * firing the listener afterwards.
     */
    @Override
    public void dismiss() {
        submitHandler.removeCallbacks(submitRunnable);
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_calendar_month;
    }

    @Override
    protected void initView() {
        // 设置Dialog位置和宽度，使其全屏横向展示
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // 设置动画效果
            window.setWindowAnimations(R.style.dialog_bottom_in_out);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Sixty percent of the screen height, truncated to int; e.g. a 2000 px screen gives
            // 1200 px.
            params.height = (int) (DisplayUtils.getScreenHeight() * 0.6);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Calendar calendar;
        if (defaultDate != null && !defaultDate.isEmpty()) {
            try {
                // Turns text such as 2024年05月01日 into 2024-05-01 for the dash pattern. A
                // four-digit year is taken as written even with the yy pattern. A parse failure or
                // no default falls back to today.
                String dateText = defaultDate.replace("年", "-").replace("月", "-").replace("日", "");
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
                Date date = sdf.parse(dateText);
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } catch (ParseException e) {
                // 若解析失败，使用当前日期作为 fallback
                Logger.d(TAG, "Failed to parse defaultSelectedDate: "
                        + defaultDate, e);
                calendar = Calendar.getInstance();
            }
        } else {
            // defaultSelectedDate 为空时，使用当前日期作为 fallback
            calendar = Calendar.getInstance();
        }
        // 使用 Calendar 获取年、月
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1; // 月份从 0 开始，这里加 1
        // 获取当前日期
        Calendar currentDate = Calendar.getInstance();
        // 最大年份为今年加一（不含）
        maxYear = currentDate.get(Calendar.YEAR) + 1;
        // The month is zero-padded; e.g. year 2024, month 5 gives 2024-05.
        selectedMonth = String.format("%d-%02d", year, month);
        tvCurrDateTime.setText(selectedMonth);

        yearAdapter = new YearAdapter(this);
        int position = 0;
        // One year entry for each year from startYear to maxYear - 1. Only the month matching the
        // parsed year and month is marked, so a default date outside this span leaves nothing
        // marked.
        for (int i = startYear; i < maxYear; i++) {
            YearMonthEntity yearEntity = new YearMonthEntity();
            yearEntity.setYear(i);
            yearEntity.setSelected(false);
            List<YearMonthEntity> monthList = new ArrayList<>();
            for (int j = 1; j < 13; j++) {
                YearMonthEntity monthEntity = new YearMonthEntity();
                monthEntity.setYear(i);
                // Position is the month's zero-based index within its year, while month stays 1 to
                // 12.
                monthEntity.setPosition(j - 1);
                monthEntity.setMonth(j);
                if (i == year && j == month) {
                    monthEntity.setSelected(true);
                } else {
                    monthEntity.setSelected(false);
                }
                monthList.add(monthEntity);
            }
            yearEntity.setPosition(position);
            yearEntity.setMonths(monthList);
            yearList.add(yearEntity);
            position++;
        }

        yearAdapter.setData(yearList);
        recyclerYear.setAdapter(yearAdapter);
        // Index of the parsed year in yearList; e.g. 2023 with a start of 2020 scrolls to position
        // 3.
        recyclerYear.scrollToPosition(year - startYear);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Submit runs submitSelection's steps at once instead of waiting for the delayed run; cancel
     * only closes.
     */
    @OnClick({R.id.btn_submit, R.id.btn_cancel, R.id.iv_previous, R.id.iv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                try {
                    String date = selectedMonth + "-01";
                    Map<String, String> dateMap = DateUtils.buildDateRange(type, date);
                    if (listener != null && !dateMap.isEmpty()) {
                        String selectedInfo = dateMap.get("displayTime");
                        String timeStart = dateMap.get("startTime");
                        String timeEnd = dateMap.get("endTime");
                        listener.onDateConfirmed(selectedMonth, selectedInfo, timeStart, timeEnd);
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.iv_previous:
                // Stops at January of startYear. Otherwise it steps back one month, wrapping
                // January to December of the previous year; e.g. 2021-01 becomes 2020-12 at list
                // position 0.
                if (year == startYear && month == 1) return;
                month--;
                if (month < 1) {
                    month = 12;
                    year--;
                }
                onYearMonthChanged(year - startYear, year, month);
                break;
            case R.id.iv_next:
                // Stops at December of the last listed year, maxYear - 1. Otherwise December wraps
                // to January of the next year.
                if (year == maxYear - 1 && month == 12) return;
                month++;
                if (month > 12) {
                    month = 1;
                    year++;
                }
                onYearMonthChanged(year - startYear, year, month);
                break;
        }
    }

    /**
     * Shared by the arrows and the adapter. It stores the new choice, updates the label and clears
     * every month's flag except the matching one. It then redraws the whole list, scrolls to
     * listPosition and restarts the 300 ms submit timer, so any change is submitted after a short
     * pause unless another change comes first.
     */
    @Override
    public void onYearMonthChanged(int listPosition, int year, int month) {
        this.year = year;
        this.month = month;
        selectedMonth = String.format("%d-%02d", year, month);
        tvCurrDateTime.setText(selectedMonth);

        for (YearMonthEntity entity : yearList) {
            List<YearMonthEntity> monthList = entity.getMonths();
            for (YearMonthEntity item : monthList) {
                if (item.getYear() == year && item.getMonth() == month) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
        yearAdapter.notifyDataSetChanged();
        recyclerYear.scrollToPosition(listPosition);

        // A Handler created without a looper posts to this thread's looper, so the submit runs on
        // the UI thread after the redraw. A new change replaces any pending submit.
        submitHandler.removeCallbacks(submitRunnable);
        submitHandler.postDelayed(submitRunnable, 300);
    }
}
