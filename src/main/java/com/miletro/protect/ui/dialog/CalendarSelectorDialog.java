/*
 * Shows a bottom sheet with a day calendar, marks the range that the picked day falls in, and
 * reports that range to a listener. initView parses the optional default date, scrolls the
 * calendar to it and registers a select listener. Each selection asks DateUtils.buildDateRange for
 * start and end dates and draws them with setSelectRange; when isClick is set, it also posts a
 * submit 300 ms later. Submit, from that delay or from the submit button, sends the selected date
 * and the range strings to the listener and closes the dialog. selectedDate is the state shared by
 * the label, the select listener and both submit paths.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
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

/**
 * 日历选择弹窗
 */
public class CalendarSelectorDialog extends BaseDialog {

    private final String TAG = "NearDeviceDialog";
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
    @BindView(R.id.iv_next)
    ImageView ivNext;

    /**
     * Passed to DateUtils.buildDateRange. Type 2 also changes the calendar's setup in initView.
     */
    private int type;
    private CalendarSelectorDialog.OnDateConfirmListener listener;
    private String defaultDate;
    /**
     * Current pick as year-month-day, e.g. 2024-05-01, sent as it is to buildDateRange.
     */
    private String selectedDate;//格式化后的日期
    /**
     * Carries the delayed submits posted from the select listener.
     */
    private final Handler submitHandler = new Handler();

    public interface OnDateConfirmListener {
        void onDateConfirmed(String selectedDate, String selectedInfo, String timeStart, String timeEnd);
    }

    public CalendarSelectorDialog(@NonNull Context context, int type, String defaultSelectedDate,
                                  CalendarSelectorDialog.OnDateConfirmListener listener) {
        super(context);

        this.type = type;
        this.defaultDate = defaultSelectedDate;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // A null token removes all pending runnables. This includes the anonymous ones posted on
        // selection, which have no saved reference to remove them by.
        submitHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_calendar_selector;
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
            // Full width and sixty percent of the screen height, truncated to int, anchored to the
            // bottom.
            params.height = (int) (DisplayUtils.getScreenHeight() * 0.6);
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Calendar calendar;
        if (defaultDate != null && !defaultDate.isEmpty()) {
            try {
                // Converts text such as 2024年05月01日 into 2024-05-01. A four-digit year is taken as
                // written by the yy pattern, and a parse failure or no default falls back to
                // today.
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
        // 使用 Calendar 获取年、月、日
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // E.g. 2024, 5, 1 gives 2024-05-01. The calendar scroll and the label both start from this
        // day.
        selectedDate = String.format("%d-%02d-%02d", year, month, day);
        calendarView.scrollToCalendar(year, month, day, true, false);
        tvCurrDateTime.setText(selectedDate);

        // Only type 2 gets these two calendar settings; other types keep the view's defaults.
        if (type == 2) {
            calendarView.setAnchorYear(2025);
            calendarView.setHideSelectedLayout(false);
        }

        // Year and month paging is only logged; the label keeps showing the picked day, not the
        // page being viewed.
        calendarView.setOnYearChangeListener(currYear ->
                Logger.log(TAG, "========YearChange===========year:" + currYear));

        calendarView.setOnMonthChangeListener((currYear, currMonth) ->
                Logger.log(TAG, "========MonthChange===========year:" + currYear + "-" + currMonth));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            // Picks outside the calendar's allowed range are ignored.
            @Override
            public void onCalendarOutOfRange(CalendarModel calendar) {
            }

            @Override
            public void onCalendarSelect(CalendarModel calendar, boolean isClick) {
                try {
                    Logger.log(TAG, "========onCalendarSelect===========year:" + calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                    // The label and selectedDate change on every selection, even when no range
                    // follows.
                    selectedDate = String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
                    tvCurrDateTime.setText(selectedDate);
                    Map<String, String> dateMap = DateUtils.buildDateRange(type, selectedDate);
                    String timeStart = dateMap.get("startTime");
                    String timeEnd = dateMap.get("endTime");
                    // The range is drawn only when the map has entries and both start and end are
                    // non-empty. Both are parsed with the same dash pattern and MONTH is shifted
                    // from zero-based; e.g. 2024-05-01 gives year 2024, month 5, day 1.
                    if (!dateMap.isEmpty() && !TextUtils.isEmpty(timeStart) && !TextUtils.isEmpty(timeEnd) ) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
                        Calendar startCalendar = Calendar.getInstance();
                        Calendar endCalendar = Calendar.getInstance();

                        // 将开始日期字符串转换为 Date 对象
                        startCalendar.setTime(sdf.parse(timeStart));

                        // 获取开始日期的年、月、日
                        int selectStartYear = startCalendar.get(Calendar.YEAR);
                        int selectStartMonth = startCalendar.get(Calendar.MONTH) + 1;
                        int selectStartDay = startCalendar.get(Calendar.DAY_OF_MONTH);

                        // 将终止日期字符串转换为 Date 对象
                        endCalendar.setTime(sdf.parse(timeEnd));

                        // 获取终止日期的年、月、日
                        int selectEndYear = endCalendar.get(Calendar.YEAR);
                        int selectEndMonth = endCalendar.get(Calendar.MONTH) + 1;
                        int selectEndDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                        calendarView.setSelectRange(selectStartYear, selectStartMonth, selectStartDay, selectEndYear, selectEndMonth, selectEndDay);

                        // A submit is posted 300 ms later only when isClick is true. Otherwise the
                        // range is drawn and the dialog waits for the submit button.
                        if (isClick) {
                            submitHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    submitSelection();
                                }
                            }, 300);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Submit sends selectedDate without waiting. Previous and next only page the calendar and
     * leave the pick unchanged.
     */
    @OnClick({R.id.btn_submit, R.id.btn_cancel, R.id.iv_previous, R.id.iv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                try {
                    Map<String, String> dateMap = DateUtils.buildDateRange(type, selectedDate);
                    if (listener != null && !dateMap.isEmpty()) {
                        String selectedInfo = dateMap.get("displayTime");
                        String timeStart = dateMap.get("startTime");
                        String timeEnd = dateMap.get("endTime");
                        listener.onDateConfirmed(selectedDate, selectedInfo, timeStart, timeEnd);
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
                calendarView.scrollToPrevious();
                break;
            case R.id.iv_next:
                calendarView.scrollToNext();
                break;
        }
    }

    /**
     * Calls the listener and closes only when a listener is set and buildDateRange returned
     * entries. Otherwise, or on an exception, the dialog stays open.
     */
    void submitSelection() {
        try {
            Map<String, String> dateMap = DateUtils.buildDateRange(type, selectedDate);
            if (listener != null && !dateMap.isEmpty()) {
                String selectedInfo = dateMap.get("displayTime");
                String timeStart = dateMap.get("startTime");
                String timeEnd = dateMap.get("endTime");
                listener.onDateConfirmed(selectedDate, selectedInfo, timeStart, timeEnd);
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
