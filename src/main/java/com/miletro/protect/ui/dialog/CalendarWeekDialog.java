/*
 * Shows a bottom-anchored calendar in range-select mode that lets the user pick a date and reports
 * the range around it to an OnWeekSelectListener. initView parses the optional default date, fills
 * the two header labels, wires the calendar callbacks and, 100 ms later, highlights the range for
 * that default date. Tapping a day stores it in selectedDate, highlights the range that
 * DateUtils.buildDateRange returns for the mode, and schedules submitSelection 300 ms later on
 * submitHandler; the submit button does the same work at once. Arrow taps set the navigating flag
 * so the month-change callback can tell arrow paging apart from other page changes, and dismiss
 * cancels any pending submit.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.utils.DateUtils;
import com.miletro.protect.utils.DisplayUtils;
import com.widget.module.calendar.CalendarModel;
import com.widget.module.calendar.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import logging.Logger;

public class CalendarWeekDialog extends BaseDialog {
    private final String logTag = "NearDeviceDialog";
    /**
     * Passed unchanged to DateUtils.buildDateRange on every range lookup; the value 2 also gets
     * extra calendar settings in initView.
     */
    private int mode;
    /**
     * Expected as two-digit year text with 年, 月 and 日 separators, e.g. "25年03月07日"; null, empty or
     * unparsable text falls back to today.
     */
    private String defaultDate;  // 默认选中的日期
    /**
     * Set only by the arrow clicks in onClick and cleared by the first month-change callback that
     * sees it.
     */
    private boolean navigating = false;  // 标记是否正在通过箭头导航（而非用户直接点击）

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.iv_previous)
    ImageView ivPrevious;

    @BindView(R.id.tv_curr_date_time)
    TextView tvCurrDateTime;

    @BindView(R.id.tv_curr_date_year)
    TextView tvCurrDateYear;

    @BindView(R.id.iv_next)
    ImageView ivNext;

    private OnWeekSelectListener listener;
    /**
     * Handler on the looper of the thread that creates the dialog; it carries only the delayed
     * auto-submit, so dismiss and a new tap can cancel it.
     */
    private final Handler submitHandler = new Handler();
    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the earlier post.
     */
    private final Runnable submitRunnable = this::submitSelection;
    /**
     * Read when the submit runs, not when it is scheduled, so the latest tapped day wins; arrow
     * paging changes only the label, never this field.
     */
    private String selectedDate;  // 当前选中的日期，格式: yyyy-MM-dd

    public CalendarWeekDialog(@NonNull Context context, int mode, String defaultDate, OnWeekSelectListener listener) {
        super(context);
        this.mode = mode;
        this.defaultDate = defaultDate;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_calendar_week;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomAnimationFade);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window takes the full width and 60% of the screen height, e.g. 1200 px on a 2000
            // px tall screen.
            lp.height = (int) (DisplayUtils.getScreenHeight() * 0.6);
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        calendarView.setSelectRangeMode();

        // 使用默认日期初始化日历，如果未提供则使用当前日期
        Calendar calendar;
        if (defaultDate != null && !defaultDate.isEmpty()) {
            try {
                // 解析 "yy年MM月dd日" 格式
                String cleanedDate = defaultDate.replace("年", "-").replace("月", "-").replace("日", "");
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd", Locale.CHINA);
                Date date = sdf.parse(cleanedDate);
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } catch (ParseException e) {
                Logger.error(logTag, "Failed to parse defaultSelectedDate: " + defaultDate, e);
                calendar = Calendar.getInstance();
            }
        } else {
            calendar = Calendar.getInstance();
        }

        // year, month and day are captured by the month-change callback and the delayed
        // default-range task, so they keep the initial date for the dialog's life; month is
        // shifted from Calendar's 0-based value to 1-12.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Starts as the default or current date, e.g. "2025-03-07", so the submit button already
        // has a date before any tap.
        selectedDate = String.format("%d-%02d-%02d", year, month, day);
        tvCurrDateTime.setText(selectedDate);

        // Shows only the two-digit month, e.g. "03"; the month-change callback keeps it in step
        // with the visible page.
        tvCurrDateYear.setText(String.format("%02d", month));

        // Only mode 2 sets a minimum year and shows the selected-date layout; other modes keep the
        // calendar's own settings.
        if(mode == 2){
            calendarView.setMinYear(2025);
            calendarView.setHideSelectedLayout(false);
        }

        calendarView.setOnYearChangeListener(year1 -> {
            Logger.info(logTag, "========YearChange===========year:" + year1);
        });

        // The month label always follows the page, while the date label changes only when the page
        // change came after an arrow tap.
        calendarView.setOnMonthChangeListener((y, mth) -> {
            Logger.info(logTag, "========MonthChange===========year:" + y + "-" + mth);
            // 只在通过箭头导航时才更新日期显示，用户直接点击时不更新
            if (navigating) {
                // Combines the year and month of the new page with the initial day of month, kept
                // within the length of that month, not the tapped day.
                Calendar pageCal = Calendar.getInstance();
                // Day 1 keeps set() from rolling into the next month when the current day is, say,
                // the 31st, so getActualMaximum reads the intended month.
                pageCal.set(y, mth - 1, 1);
                // Example: initial day 31 and a page of February 2025 give a maximum of 28, so the
                // label reads "2025-02-28".
                int pageDay = Math.min(day, pageCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                String date = String.format("%d-%02d-%02d", y, mth, pageDay);
                tvCurrDateTime.setText(date);
                // Clearing here means only the first page change after an arrow tap counts as
                // navigation.
                navigating = false;  // 重置标记
            }
            tvCurrDateYear.setText(String.format("%02d", mth));
        });

        calendarView.setOnWeekChangeListener(weekList -> {
            Logger.info(logTag, "========setOnWeekChangeListener===========year:");
        });

        calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
            @Override
            public void onCalendarSelectOutOfRange(CalendarModel calendarModel) {
                Log.d(logTag, "========onCalendarSelectOutOfRange===========year:");
            }

            @Override
            public void onSelectOutOfRange(CalendarModel calendarModel, boolean isOutOfMinRange) {

            }

            // Runs for each tapped day; isEnd is not read, so every tap becomes the new selection
            // rather than the end of a two-tap range.
            @Override
            public void onCalendarRangeSelect(CalendarModel calendarModel, boolean isEnd) {
                Logger.info(logTag, "========onCalendarRangeSelect===========year:" + calendarModel.getYear() + "-" + calendarModel.getMonth() + "-" + calendarModel.getDay());

                try {
                    // 获取选中的日期
                    int selectedYear = calendarModel.getYear();
                    int selectedMonth = calendarModel.getMonth();
                    int selectedDay = calendarModel.getDay();

                    // 保存选中的日期（用于提交）
                    selectedDate = String.format("%d-%02d-%02d", selectedYear, selectedMonth, selectedDay);

                    // 更新UI显示
                    tvCurrDateTime.setText(selectedDate);

                    // 使用统一的日期范围构建工具类
                    Map<String, String> dateRange = DateUtils.buildDateRange(mode, selectedDate);

                    // An empty map, or a blank start or end below, leaves the label updated but
                    // highlights nothing and schedules no submit.
                    if (dateRange.isEmpty()) {
                        return;
                    }

                    // 获取开始和结束日期
                    String startString = dateRange.get("startTime");
                    String endString = dateRange.get("endTime");

                    if (TextUtils.isEmpty(startString) || TextUtils.isEmpty(endString)) {
                        return;
                    }

                    // 设置日历范围显示
                    SimpleDateFormat ymdFormat = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
                    // The range strings are read back with yy-MM-dd in the default locale to get
                    // the numbers setSelectCalendarRange needs; a parse failure lands in the catch
                    // below and nothing is submitted.
                    Date startDate = ymdFormat.parse(startString);
                    Date endDate = ymdFormat.parse(endString);

                    Calendar startCal = Calendar.getInstance();
                    Calendar endCal = Calendar.getInstance();
                    startCal.setTime(startDate);
                    endCal.setTime(endDate);

                    int startYear = startCal.get(Calendar.YEAR);
                    int startMonth = startCal.get(Calendar.MONTH) + 1;
                    int startDay = startCal.get(Calendar.DAY_OF_MONTH);

                    int endYear = endCal.get(Calendar.YEAR);
                    int endMonth = endCal.get(Calendar.MONTH) + 1;
                    int endDay = endCal.get(Calendar.DAY_OF_MONTH);

                    // 显示范围日历
                    calendarView.setSelectCalendarRange(startYear, startMonth, startDay, endYear, endMonth, endDay, false);

                    // 延迟 300ms 后自动提交选择结果并关闭弹框
                    submitHandler.removeCallbacks(submitRunnable);
                    // Removing first means a second tap within 300 ms replaces the pending submit,
                    // so the listener gets one result, for the last tapped day.
                    submitHandler.postDelayed(submitRunnable, 300);


                } catch (Exception e) {
                    // 忽略日期解析失败，保持原样
                    e.printStackTrace();
                }
            }
        });

        // Moves the calendar to the current page before the delayed default range is applied.
        calendarView.scrollToCurrent();

        // 初始化后自动设置默认选中的周
        new Handler().postDelayed(() -> {
            // Posted on a separate Handler that dismiss does not cancel; this task only highlights
            // the default range and resets the label, and never calls the listener.
            try {
                // 获取当前选中的日期
                String currentDateStr = String.format("%d-%02d-%02d", year, month, day);

                // 立即设置日历范围和UI显示
                Map<String, String> defaultRange = DateUtils.buildDateRange(mode, currentDateStr);

                // Same rules as a tap: an empty map or a blank start or end leaves the calendar
                // without a highlighted range.
                if (defaultRange.isEmpty()) {
                    return;
                }

                String defaultStartString = defaultRange.get("startTime");
                String defaultEndString = defaultRange.get("endTime");

                if (TextUtils.isEmpty(defaultStartString) || TextUtils.isEmpty(defaultEndString)) {
                    return;
                }

                // 解析日期
                SimpleDateFormat defaultFormat = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
                Date defaultStartDate = defaultFormat.parse(defaultStartString);
                Date defaultEndDate = defaultFormat.parse(defaultEndString);

                Calendar defaultStartCal = Calendar.getInstance();
                Calendar defaultEndCal = Calendar.getInstance();
                defaultStartCal.setTime(defaultStartDate);
                defaultEndCal.setTime(defaultEndDate);

                int defaultStartYear = defaultStartCal.get(Calendar.YEAR);
                int defaultStartMonth = defaultStartCal.get(Calendar.MONTH) + 1;
                int defaultStartDay = defaultStartCal.get(Calendar.DAY_OF_MONTH);

                int defaultEndYear = defaultEndCal.get(Calendar.YEAR);
                int defaultEndMonth = defaultEndCal.get(Calendar.MONTH) + 1;
                int defaultEndDay = defaultEndCal.get(Calendar.DAY_OF_MONTH);

                // 显示范围日历
                calendarView.setSelectCalendarRange(defaultStartYear, defaultStartMonth, defaultStartDay, defaultEndYear, defaultEndMonth, defaultEndDay, false);

                // 立即更新UI显示
                tvCurrDateTime.setText(currentDateStr);

            } catch (Exception e) {
                e.printStackTrace();
                Logger.warn(logTag, "Failed to set default week: " + e.getMessage());
            }
        }, 100);
    }

    @Override
    public void dismiss() {
        // Cancels a pending auto-submit so closing by cancel, back or an outside touch reports no
        // selection afterwards.
        submitHandler.removeCallbacks(submitRunnable);
        super.dismiss();
    }

    /**
     * 提交日期选择结果
     */
    private void submitSelection() {
        // Builds the range from selectedDate at run time; with an empty map or no listener it
        // returns without dismissing, so the dialog stays open, and a missing displayTime,
        // startTime or endTime key reaches the listener as null.
        try {
            // 使用统一的日期范围构建工具类
            Map<String, String> dateRange = DateUtils.buildDateRange(mode, selectedDate);

            if (dateRange.isEmpty() || listener == null) {
                return;
            }

            // 获取日期范围
            String rangeDateTime = dateRange.get("displayTime");
            String startTime = dateRange.get("startTime");
            String endTime = dateRange.get("endTime");

            // 通知回调选择结果
            listener.onWeekSelected(selectedDate, rangeDateTime, startTime, endTime);

            // 关闭弹框
            dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_submit, R.id.btn_cancel, R.id.iv_next, R.id.iv_previous})
    public void onClick(View view) {
        // All four bound views arrive here and are told apart by id.
        switch (view.getId()) {
            // Same steps as submitSelection, run at once instead of after 300 ms; when the
            // callback runs, the dismiss that follows also drops any pending auto-submit.
            case R.id.btn_submit:
                // 提交选择结果
                try {
                    // 使用统一的日期范围构建工具类
                    Map<String, String> dateRange = DateUtils.buildDateRange(mode, selectedDate);

                    if (dateRange.isEmpty() || listener == null) {
                        return;
                    }

                    // 获取日期范围
                    String rangeDateTime = dateRange.get("displayTime");
                    String startTime = dateRange.get("startTime");
                    String endTime = dateRange.get("endTime");

                    // 通知回调选择结果
                    listener.onWeekSelected(selectedDate, rangeDateTime, startTime, endTime);

                    // 关闭弹框
                    dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            // Raising navigating before paging lets the next month-change callback update the date
            // label as well as the month.
            case R.id.iv_next:
                // 标记正在通过箭头导航
                navigating = true;
                // 翻到下一页
                calendarView.scrollToNext();
                break;
            case R.id.iv_previous:
                // 标记正在通过箭头导航
                navigating = true;
                // 翻到上一页
                calendarView.scrollToPrevious();
                break;
            default:
                break;
        }
    }

    /**
     * 周选择监听回调接口
     * 包含4个参数：当前选中的日期，日期范围显示字符串，开始日期，结束日期
     */
    public interface OnWeekSelectListener {
        /**
         * 周选择完成回调
         * @param selectedDate 当前选中的日期
         * @param rangeDateTime 日期范围显示字符串
         * @param startTime 开始日期
         * @param endTime 结束日期
         */
        void onWeekSelected(String selectedDate, String rangeDateTime, String startTime, String endTime);
    }
}
