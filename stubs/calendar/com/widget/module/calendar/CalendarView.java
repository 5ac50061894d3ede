// Stand-in for the calendar library fork com.widget.module.calendar (not served): a month
// calendar with a weekday bar and a 6-week grid. It selects one day, or a range in range mode,
// highlights a given range, pages month by month and reports selections and page changes to the
// listeners. Optional XML attributes, read by name: month_view and week_bar_view (class names of a
// MonthView/RangeMonthView or WeekBar subclass with a (Context) constructor), week_start (1 Sunday,
// 2 Monday, 7 Saturday) and select_mode (2 = range).
package com.widget.module.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(CalendarModel calendar);

        void onCalendarSelect(CalendarModel calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(CalendarModel calendar);

        void onSelectOutOfRange(CalendarModel calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(CalendarModel calendar, boolean isEnd);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<CalendarModel> weekCalendars);
    }

    private static final int SELECT_MODE_RANGE = 2;

    private boolean mRangeMode;
    private int mWeekStart = Calendar.SUNDAY;
    private int mMinYear = 1971;
    private int mMaxYear = 2099;
    private boolean mHideSelected;
    private String mMonthViewClass;

    private int mYear;
    private int mMonth;
    /** The selected day in single mode. */
    private CalendarModel mSelected;
    /** The highlighted range in single mode, the selected range in range mode. */
    private CalendarModel mRangeStart;
    private CalendarModel mRangeEnd;
    private List<CalendarModel> mLastWeek;

    private final WeekBar mWeekBar;
    private BaseView mMonthView;

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnWeekChangeListener mWeekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String weekBarClass = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                // Only these four attributes are read, matched by bare name; the library also
                // reads week_view, min_year and max_year, and builds a week row from the week_view
                // class, while here those attributes are ignored.
                if ("month_view".equals(name)) {
                    mMonthViewClass = attrs.getAttributeValue(i);
                } else if ("week_bar_view".equals(name)) {
                    weekBarClass = attrs.getAttributeValue(i);
                } else if ("week_start".equals(name)) {
                    mWeekStart = attrs.getAttributeIntValue(i, Calendar.SUNDAY);
                } else if ("select_mode".equals(name)) {
                    mRangeMode = attrs.getAttributeIntValue(i, 0) == SELECT_MODE_RANGE;
                }
            }
        }
        Object weekBar = newView(weekBarClass);
        mWeekBar = weekBar instanceof WeekBar ? (WeekBar) weekBar : new WeekBar(context);
        addView(mWeekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWeekBar.onWeekStartChange(mWeekStart);

        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        mMonth = now.get(Calendar.MONTH) + 1;
        if (!mRangeMode) {
            mSelected = new CalendarModel(mYear, mMonth, now.get(Calendar.DAY_OF_MONTH));
        }
        createMonthView();
    }

    private Object newView(String className) {
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private void createMonthView() {
        if (mMonthView != null) {
            removeView(mMonthView);
        }
        Object view = newView(mMonthViewClass);
        if (mRangeMode) {
            mMonthView = view instanceof RangeMonthView ? (RangeMonthView) view : new RangeMonthView(getContext());
        } else {
            mMonthView = view instanceof MonthView ? (MonthView) view : new MonthView(getContext());
        }
        mMonthView.mCalendarView = this;
        mMonthView.setItems(monthOf(mYear, mMonth, mWeekStart));
        addView(mMonthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The 42 days of the 6-week grid that shows the month. */
    static List<CalendarModel> monthOf(int year, int month, int weekStart) {
        CalendarModel first = new CalendarModel(year, month, 1);
        CalendarModel start = first.plusDays(-((first.getWeek() - weekStart + 7) % 7));
        List<CalendarModel> items = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            CalendarModel calendar = start.plusDays(i);
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            items.add(calendar);
        }
        return items;
    }

    /** The 7 days of the week that holds the day. */
    static List<CalendarModel> weekOf(CalendarModel calendar, int weekStart) {
        CalendarModel start = calendar.plusDays(-((calendar.getWeek() - weekStart + 7) % 7));
        List<CalendarModel> items = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            CalendarModel day = start.plusDays(i);
            day.setCurrentMonth(true);
            items.add(day);
        }
        return items;
    }

    boolean isSelected(CalendarModel calendar) {
        if (mHideSelected) {
            return false;
        }
        if (mRangeStart != null) {
            if (mRangeEnd == null) {
                return calendar.equals(mRangeStart);
            }
            return calendar.key() >= mRangeStart.key() && calendar.key() <= mRangeEnd.key();
        }
        return !mRangeMode && calendar.equals(mSelected);
    }

    /**
     * Only the year is compared in this stub, whereas the library also limits the range by the
     * first and last month and day.
     */
    boolean isInRange(CalendarModel calendar) {
        return calendar.getYear() >= mMinYear && calendar.getYear() <= mMaxYear;
    }

    void onDayClick(CalendarModel calendar) {
        if (!isInRange(calendar)) {
            if (!mRangeMode && mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            } else if (mRangeMode && mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (!calendar.isCurrentMonth()) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        mWeekBar.onDateSelected(calendar, mWeekStart, true);
        notifyWeek(calendar);
        if (mRangeMode) {
            boolean isEnd = mRangeStart != null && mRangeEnd == null && calendar.key() >= mRangeStart.key();
            if (isEnd) {
                mRangeEnd = calendar;
            } else {
                mRangeStart = calendar;
                mRangeEnd = null;
            }
            mMonthView.invalidate();
            if (mRangeSelectListener != null) {
                mRangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
            }
        } else {
            mSelected = calendar;
            mRangeStart = null;
            mRangeEnd = null;
            mMonthView.invalidate();
            if (mSelectListener != null) {
                mSelectListener.onCalendarSelect(calendar, true);
            }
        }
    }

    private void notifyWeek(CalendarModel calendar) {
        List<CalendarModel> week = weekOf(calendar, mWeekStart);
        if (mWeekChangeListener != null && !week.equals(mLastWeek)) {
            mWeekChangeListener.onWeekChange(week);
        }
        mLastWeek = week;
    }

    /** Shows the month page, keeping it inside the year range, and reports the change. */
    private void showMonth(int year, int month) {
        if (year < mMinYear) {
            year = mMinYear;
            month = 1;
        } else if (year > mMaxYear) {
            year = mMaxYear;
            month = 12;
        }
        if (year == mYear && month == mMonth) {
            return;
        }
        boolean yearChanged = year != mYear;
        mYear = year;
        mMonth = month;
        mMonthView.setItems(monthOf(year, month, mWeekStart));
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (yearChanged && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    /**
     * Shows the month of the day and, in single mode, selects it; invokeListener also reports the
     * selection. Pages change at once, so smoothScroll has no effect here.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        CalendarModel calendar = new CalendarModel(year, month, day);
        if (!isInRange(calendar)) {
            return;
        }
        showMonth(year, month);
        if (!mRangeMode) {
            mSelected = calendar;
            mRangeStart = null;
            mRangeEnd = null;
            mWeekBar.onDateSelected(calendar, mWeekStart, false);
            mMonthView.invalidate();
            if (invokeListener && mSelectListener != null) {
                mSelectListener.onCalendarSelect(calendar, false);
            }
        }
    }

    /** Shows the month of today. */
    public void scrollToCurrent() {
        Calendar now = Calendar.getInstance();
        showMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    public void scrollToNext() {
        if (mYear < mMaxYear || mMonth < 12) {
            showMonth(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
        }
    }

    public void scrollToPrevious() {
        if (mYear > mMinYear || mMonth > 1) {
            showMonth(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
        }
    }

    /** Switches to range selection; the previous selection is cleared. */
    public void setSelectRangeMode() {
        if (mRangeMode) {
            return;
        }
        mRangeMode = true;
        mSelected = null;
        mRangeStart = null;
        mRangeEnd = null;
        createMonthView();
    }

    /** Earliest year that can be shown and selected. */
    public void setMinYear(int minYear) {
        mMinYear = Math.min(minYear, mMaxYear);
        if (mYear < mMinYear) {
            showMonth(mMinYear, 1);
        }
    }

    /** The calendar starts at this year: same as the earliest year. */
    public void setAnchorYear(int year) {
        setMinYear(year);
    }

    /** Hides (true) or shows (false) the selection background. */
    public void setHideSelectedLayout(boolean hide) {
        mHideSelected = hide;
        mMonthView.invalidate();
    }

    /** Highlights the days from the first date to the second in single mode. */
    public void setSelectRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        setRange(new CalendarModel(startYear, startMonth, startDay), new CalendarModel(endYear, endMonth, endDay));
    }

    /** Sets the selected range in range mode; invokeListener reports its start and end. */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay,
                                       boolean invokeListener) {
        CalendarModel start = new CalendarModel(startYear, startMonth, startDay);
        CalendarModel end = new CalendarModel(endYear, endMonth, endDay);
        setRange(start, end);
        if (invokeListener && mRangeSelectListener != null) {
            mRangeSelectListener.onCalendarRangeSelect(mRangeStart, false);
            mRangeSelectListener.onCalendarRangeSelect(mRangeEnd, true);
        }
    }

    private void setRange(CalendarModel start, CalendarModel end) {
        if (start.key() > end.key()) {
            CalendarModel swap = start;
            start = end;
            end = swap;
        }
        mRangeStart = start;
        mRangeEnd = end;
        mMonthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }
}
