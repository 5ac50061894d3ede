/*
 * Lets the user pick a birth date in a bottom dialog with three scrolling wheels for year, month
 * and day. initData builds the string lists and gives each wheel one TimeAdapter and one
 * PickerLayoutManager; each manager's selection listener copies the chosen string into
 * selectedYear, selectedMonth or selectedDay. Confirm clamps the day to the chosen month's length,
 * formats the result as year年month月day日, passes it to the DateSelectListener and dismisses; back
 * only dismisses.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.ui.adapter.TimeAdapter;
import com.widget.module.picker.PickerLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.Logger;

public class BirthdayDialog extends BaseDialog {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_curr_year)
    TextView tvCurrYear;
    @BindView(R.id.recycler_year)
    RecyclerView recyclerYear;
    @BindView(R.id.tv_year_unit)
    TextView tvYearUnit;
    @BindView(R.id.ll_selector_year)
    LinearLayout llSelectorYear;
    @BindView(R.id.recycler_month)
    RecyclerView recyclerMonth;
    @BindView(R.id.tv_month_unit)
    TextView tvMonthUnit;
    @BindView(R.id.ll_selector_month)
    LinearLayout llSelectorMonth;
    @BindView(R.id.recycler_day)
    RecyclerView recyclerDay;
    @BindView(R.id.tv_day_unit)
    TextView tvDayUnit;
    @BindView(R.id.ll_selector_day)
    LinearLayout llSelectorDay;
    @BindView(R.id.ll_selector)
    LinearLayout llSelector;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Backing lists for the wheels, filled once in setupPickers; the listeners index into them by
     * adapter position.
     */
    private List<String> years;
    private List<String> months;
    private List<String> days;
    private TimeAdapter yearAdapter;
    private TimeAdapter monthAdapter;
    private TimeAdapter dayAdapter;
    /**
     * Zero-padded strings for the current wheel selections, written only by the item-selected
     * listeners and by the day clamp in onClick.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    /**
     * The same offset is passed to all three initial scroll calls.
     */
    private final int scrollOffset = -56;

    /**
     * Receives the formatted date on confirm; when null, confirm skips the callback and still
     * dismisses.
     */
    private DateSelectListener callback;

    // 回调接口
    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    public BirthdayDialog(@NonNull Context context, DateSelectListener callback) {
        super(context);
        this.callback = callback;
    }

    private void setupPickers() {
        // 当前日期
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH); // 月份从0开始
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The current year gets its own label, because the year wheel stops before it.
        tvCurrYear.setText(String.format("%04d", currentYear));

        // 1. 初始化年份数据 (1900至上一年)
        years = new ArrayList<>();
        // Years run from 1900 to currentYear - 1, which gives currentYear - 1900 entries, where
        // index i holds year 1900 + i.
        for (int i = 1900; i < currentYear; i++) {
            String year = String.format("%04d", i);
            years.add(year);
        }

        // 2. 初始化月份数据

        months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            String month = String.format("%02d", i);
            months.add(month);
        }

        // 3. 初始化日期数据
        days = new ArrayList<>();
        // Days always run 01..31 whatever the month; onClick trims a day the chosen month does not
        // have.
        for (int i = 1; i < 32; i++) {
            String day = String.format("%02d", i);
            days.add(day);
        }

        tvYearUnit.setText(R.string.text_year);
        tvMonthUnit.setText(R.string.text_month);
        tvDayUnit.setText(R.string.text_day);

        // 4. 配置年份选择器
        PickerLayoutManager pickerLayoutManagerYear = new PickerLayoutManager(getContext(),
                recyclerYear, RecyclerView.VERTICAL, false, 5, 0.5f, true);
        // Each wheel gets its own PickerLayoutManager, built with identical arguments and bound to
        // that RecyclerView.
        recyclerYear.setLayoutManager(pickerLayoutManagerYear);
        yearAdapter = new TimeAdapter(years);
        recyclerYear.setAdapter(yearAdapter);


        // 5. 配置月份选择器
        PickerLayoutManager pickerLayoutManagerMonth = new PickerLayoutManager(getContext(),
                recyclerMonth, RecyclerView.VERTICAL, false, 5, 0.5f, true);
        recyclerMonth.setLayoutManager(pickerLayoutManagerMonth);
        monthAdapter = new TimeAdapter(months);
        recyclerMonth.setAdapter(monthAdapter);


        // 6. 配置日期选择器
        PickerLayoutManager pickerLayoutManagerDay = new PickerLayoutManager(getContext(),
                recyclerDay, RecyclerView.VERTICAL, false, 5, 0.5f, true);
        recyclerDay.setLayoutManager(pickerLayoutManagerDay);
        dayAdapter = new TimeAdapter(days);
        recyclerDay.setAdapter(dayAdapter);


        pickerLayoutManagerYear.setOnItemSelectedListener(yearListener);
        pickerLayoutManagerMonth.setOnItemSelectedListener(monthListener);
        pickerLayoutManagerDay.setOnItemSelectedListener(dayListener);
        // Start positions: index 70 of the year list is 1900 + 70 = 1970; the month wheel starts
        // at index currentMonth, whose text is currentMonth + 1 because Calendar months start at
        // 0; the day wheel starts at currentDay - 1, so day 15 maps to index 14, text "15".
        pickerLayoutManagerYear.scrollToPositionWithOffset(70, scrollOffset);
        pickerLayoutManagerMonth.scrollToPositionWithOffset(currentMonth, scrollOffset);
        pickerLayoutManagerDay.scrollToPositionWithOffset(currentDay - 1, scrollOffset);


    }

    /**
     * These lambdas are field initializers that read the lists only when invoked, so they depend
     * on setupPickers having filled them first.
     */
    PickerLayoutManager.OnItemSelectedListener yearListener = (recyclerView, position) -> {
        selectedYear = years.get(position);
    };
    PickerLayoutManager.OnItemSelectedListener monthListener = (recyclerView, position) -> {
        selectedMonth = months.get(position);
    };
    PickerLayoutManager.OnItemSelectedListener dayListener = (recyclerView, position) -> {
        selectedDay = days.get(position);
    };


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_birthday;
    }

    @Override
    protected void initView() {

        // Anchors the window at the bottom with full width and content height, applies the
        // animate_bottom_bottom window animations, and clears FLAG_NOT_FOCUSABLE so the window can
        // take focus.
        android.view.Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setWindowAnimations(R.style.animate_bottom_bottom);
            android.view.WindowManager.LayoutParams lp = w.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            lp.flags &= ~android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            w.setAttributes(lp);
        }
    }

    @Override
    protected void initData() {
        setupPickers();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View v) {

        int vId = v.getId();
        if (vId == R.id.iv_back) {
            // 返回按钮点击处理

            dismiss();
            return;
        }
        if (vId == R.id.tv_confirm) {
            // Clamping runs only when all three parts are set; the month string is 1-based, so 1
            // is subtracted for Calendar.
            if (selectedYear != null && selectedMonth != null && selectedDay != null) {
                Calendar check = Calendar.getInstance();
                // clear() drops the current time fields, so only the year, the month and day 1
                // decide the month's length.
                check.clear();
                check.set(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth) - 1, 1);
                // Example: 1999, 02, 31 gives maxDay 28, so selectedDay becomes "28"; 2000, 02, 30
                // gives 29. The field keeps the clamped value.
                int maxDay = check.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (Integer.parseInt(selectedDay) > maxDay) {
                    selectedDay = String.format("%02d", maxDay);
                }
            }
            // For example, 1990, 05, 08 yields 1990年05月08日.
            String dateStr = selectedYear + "年" + selectedMonth + "月" + selectedDay + "日";
            Logger.log(TAG, "============>" + dateStr);
            if (callback != null) {
                callback.onDateSelected(dateStr);
            }
            dismiss();
            return;
        }


    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
