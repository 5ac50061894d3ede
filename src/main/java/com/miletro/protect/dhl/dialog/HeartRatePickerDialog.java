/*
 * Builds a wheel picker for heart-rate thresholds in one of four modes: one column of high values
 * (60–140), one column of low values (40–100), one column of their sorted union (40–140), or two
 * columns that pair a high value with a low value. Each constructor stores the mode and a listener
 * before calling initPicker, because every later step switches on the mode. initPicker builds the
 * three value lists and configures the picker, then setupPickerColumns fills the columns and sets
 * defaults. On confirm, the selected indices are mapped back to values through the same lists and
 * passed to whichever listener the constructor set.
 */
package com.miletro.protect.dhl.dialog;

import android.app.Activity;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * 心率选择
 * 支持：
 * - 单字段（最大/最小）
 * - 单字段二合一（40-100 + 60-140 合并去重）
 * - 双字段（最大/最小），界面一次性展示两个独立字段
 */
public class HeartRatePickerDialog {

    // 定义上下限（可根据实际需求调整）
    private static final int HIGH_MIN = 60;
    /**
     * With STEP 5 the high range holds (140 - 60) / 5 + 1 = 17 items, indices 0 to 16, where index
     * i is 60 + 5i.
     */
    private static final int HIGH_MAX = 140;
    private static final int STEP = 5;

    /**
     * The low range holds (100 - 40) / 5 + 1 = 13 items, where index i is 40 + 5i; it shares 60 to
     * 100 with the high range.
     */
    private static final int LOW_MIN = 40;
    private static final int LOW_MAX = 100;

    /*===============滚轮===============*/
    private OptionsPickerView<HeartRateItem> pickerView;


    /* ================= 数据 ================= */
    private List<HeartRateItem> highData;   // 60~140
    private List<HeartRateItem> lowData;   // 40~100
    /**
     * Index i holds 40 + 5i across 21 items, so 80 is at index 8.
     */
    private List<HeartRateItem> mergedData; // 40,45,50,...,140
    /**
     * Only one of the two listeners is set, depending on which constructor ran; the other stays
     * null.
     */
    private OnHeartRateRangeSelectedListener rangeListener;
    private OnHeartRateSelectedListener singleListener;
    /**
     * Decides the column layout, the default selection and which list a confirmed index is read
     * from.
     */
    private Mode mode;

    /**
     * 单一心率范围：一个字段展示
     */
    public HeartRatePickerDialog(Activity activity, Mode mode, OnHeartRateSelectedListener singleListener) {
        // The mode comes from the caller; if RANGE is passed here, two columns are built but
        // rangeListener is null, so a confirm notifies no one.
        this.mode = mode;
        this.singleListener = singleListener;
        this.rangeListener = null;
        initPicker(activity);
    }

    /**
     * 双字段心率范围（最大/最小）：两个滚轮展示
     * @param activity            上下文
     */
    public HeartRatePickerDialog(Activity activity, OnHeartRateRangeSelectedListener rangeListener) {
        // The mode is fixed to RANGE so that two columns and the drag listener are set up.
        this.mode = Mode.RANGE;
        this.singleListener = null;
        this.rangeListener = rangeListener;
        initPicker(activity);
    }

    /* ================= 初始化 ================= */

    private void initPicker(Activity activity) {
        // 一次性数据初始化
        highData = createRange(HIGH_MIN, HIGH_MAX, STEP);
        // Each list is built once and shared by the column setup, the confirm mapping and the
        // default-value lookups.
        lowData = createRange(LOW_MIN, LOW_MAX, STEP);
        mergedData = createMergedRange();

        // Only the first two column indices are passed on; the third column is never filled, so
        // options3 is ignored.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
                    handleConfirmSelection(options1, options2); // 传递两个字段的选中索引
                })
                .setDividerColor(0xFF979797)
                .setDividerType(WheelView.DividerType.FILL)
                .setLineSpacingMultiplier(2f)
                .setTextColorOut(0xFF999999)
                .setTextColorCenter(0xFF333333)
                .setOutSideCancelable(true);

        // === 实时拖动时触发：关键联动逻辑在这里 ===
        if (mode == Mode.RANGE) {
            // The drag listener is registered only in RANGE mode, since the single-column modes
            // have no pair to keep ordered.
            builder.setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int highIndex, int lowIndex, int i2) {
                    // 获取当前拖动的实际值
                    int highValue = highData.get(highIndex).getValue();
                    // highIndex indexes highData and lowIndex indexes lowData, matching the column
                    // order given to setNPicker.
                    int lowValue = lowData.get(lowIndex).getValue();
                    // 检查最小值 > 最大值（非法情况）
                    if (lowValue > highValue) {
                        // 在 lowData 中找到 <= highValue 的最大索引
                        int newPStart = findMaxIndexBelowValue(lowData, highValue);

                        // 立即更新第二个滚轮的选中项
                        if (newPStart != lowIndex) {
                            // pickerView is only assigned at build time, but this listener runs on
                            // user drags after construction, so the field is set by then.
                            pickerView.setSelectOptions(highIndex, newPStart);
                        }
                    }
                    // 检查最大值 < 最小值
                    else if (highValue < lowValue) {
                        // 在 highData 中找第一个 >= lowValue 的索引
                        int newMStart = findMinIndexAboveValue(highData, lowValue);

                        if (newMStart != highIndex) {
                            pickerView.setSelectOptions(newMStart, lowIndex);
                        }
                    }
                }
            });
        }

        // The view has to exist before setupPickerColumns can load data into it and select items.
        pickerView = builder.build();
        setupPickerColumns();
    }

    /**
     * 关键：处理确认选择时的逆映射逻辑
     */
    private void handleConfirmSelection(int selectedIndex1, int selectedIndex2) {
        // The list read here for each mode must be the same one setupPickerColumns put in that
        // column, or the indices would map to the wrong values.
        switch (mode) {
            case RANGE:
                // The first column holds the maximum and the second holds the minimum.
                HeartRateItem max = highData.get(selectedIndex1);
                HeartRateItem min = lowData.get(selectedIndex2);
                if (rangeListener != null) {
                    rangeListener.onHeartRateRangeSelected(
                            max.getPickerViewText(), min.getPickerViewText(),
                            max.getValue(), min.getValue(),
                            selectedIndex1, selectedIndex2
                    );
                }
                break;
            case HIGH_ONLY:
                HeartRateItem highItem = highData.get(selectedIndex1);
                if (singleListener != null) {
                    singleListener.onHeartRateSelected(
                            highItem.getPickerViewText(),
                            highItem.getValue(),
                            selectedIndex1
                    );
                }
                break;
            case LOW_ONLY:
                HeartRateItem lowItem = lowData.get(selectedIndex1);
                if (singleListener != null) {
                    singleListener.onHeartRateSelected(
                            lowItem.getPickerViewText(),
                            lowItem.getValue(),
                            selectedIndex1
                    );
                }
                break;
            case SINGLE:
                HeartRateItem selectedItem = mergedData.get(selectedIndex1);
                if (singleListener != null) {
                    singleListener.onHeartRateSelected(
                            selectedItem.getPickerViewText(),
                            selectedItem.getValue(),
                            selectedIndex1
                    );
                }
                break;
        }
    }

    /**
     * 设置列数据和初始选中项
     */
    private void setupPickerColumns() {
        // opt2 stays null except in RANGE, so the single-value modes show only one wheel.
        List<HeartRateItem> opt1, opt2 = null;

        switch (mode) {
            case HIGH_ONLY:
                opt1 = highData;
                break;
            case LOW_ONLY:
                opt1 = lowData;
                break;
            case RANGE:
                opt1 = highData;
                opt2 = lowData;
                break;
            case SINGLE:
                opt1 = mergedData;
                // 默认选中 80
                break;
            default:
                opt1 = null;
                break;
        }

        List<HeartRateItem> options3 = null;

        // There is no third column, and the second one is present only in RANGE mode.
        pickerView.setNPicker(opt1, opt2, options3);


        // =============设置初始选中=================
        switch (mode) {
            case HIGH_ONLY:
                // Index 8 in highData is 60 + 8 × 5 = 100.
                int selectHigh = 8;
                pickerView.setSelectOptions(selectHigh);
                break;

            case LOW_ONLY:
                // Index 4 in lowData is 40 + 4 × 5 = 60.
                int selectLow = 4;
                pickerView.setSelectOptions(selectLow);
                break;
            case RANGE:
                // These variables were declared in earlier cases but share the scope of the
                // switch, so they are reassigned here; the pair starts at 100 / 60.
                selectHigh = 8;
                selectLow = 4;
                pickerView.setSelectOptions(selectHigh, selectLow);
                break;
            case SINGLE:
                int targetValue = 80; // 期望的默认值
                // 80 is found at index 8 of mergedData.
                selectInMerged(targetValue);
                break;
        }
    }


    /**
     * Finds an exact value in mergedData by a linear scan and selects its index in the first
     * column; a value with no match, such as 82, leaves the selection as it was.
     */
    public void selectInMerged(int value) {
        for (int i = 0; i < mergedData.size(); i++) {
            if (mergedData.get(i).getValue() == value) {
                pickerView.setSelectOptions(i);
                return;
            }
        }
    }

    /* ================= 范围生成方法 ================= */

    /**
     * 创建从start到end，以step为步长的范围数据
     */
    private List<HeartRateItem> createRange(int start, int end, int step) {
        List<HeartRateItem> items = new ArrayList<>();
        // The end value is included only when (end - start) is a multiple of step; with 60 to 140
        // and step 5 that gives 60, 65, …, 140.
        for (int value = start; value <= end; value += step) {
            items.add(new HeartRateItem(value));
        }
        return items;
    }

    /**
     * 创建合并去重后的范围数据（40-100 OR 60-140）
     */
    private List<HeartRateItem> createMergedRange() {
        // 使用TreeSet实现去重和排序
        TreeSet<Integer> valueSet = new TreeSet<>();

        // 添加 40-100 范围（步长为5）
        for (int value = LOW_MIN; value <= LOW_MAX; value += STEP) {
            valueSet.add(value);
        }

        // 添加 60-140 范围（步长为5）
        for (int value = HIGH_MIN; value <= HIGH_MAX; value += STEP) {
            // The values 60 to 100 are already present from the low range, so the set ignores the
            // second add.
            valueSet.add(value);
        }

        // 转换为HeartRateItem列表
        List<HeartRateItem> items = new ArrayList<>();
        // The set iterates in ascending order, so the list stays sorted and index i maps to 40 +
        // 5i.
        for (int value : valueSet) {
            items.add(new HeartRateItem(value));
        }
        return items;
    }

    /* ================= 核心：逆映射函数============ */

    // 查找 list 中所有 value <= val 的元素中，索引最大的那个；都不满足时返回 0
    private int findMaxIndexBelowValue(List<HeartRateItem> list, int val) {
        // Scanning from the end returns the largest index whose value is <= val; on an ascending
        // list that is the largest such value. If val is below every value, for example 30 on
        // lowData, the result is 0.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getValue() <= val) {
                return i; // 最后一个 <= val 的索引
            }
        }
        return 0;
    }

    // 查找 list 中所有 value >= val 的元素中，索引最小的那个；都不满足时返回最后一个索引
    private int findMinIndexAboveValue(List<HeartRateItem> list, int val) {
        // Returns the first index whose value is >= val, or the last index if val is above every
        // value, for example 150 on highData gives 16.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() >= val) {
                return i; // 第一个 >= val 的索引
            }
        }
        return list.size() - 1;
    }

    /* ================= 公开 API ================= */

    /**
     * 单字段模式（合并/最大/最小）设置默认值（使用 value 更直观）
     */
    public void setDefaultValue(int targetValue) {
        // Only exact multiples found in the mode's list select anything; for example 82 leaves the
        // wheel unchanged. RANGE returns without doing anything and must use setDefaultRange
        // instead.
        List<HeartRateItem> targetList;
        switch (mode) {
            case HIGH_ONLY:
                targetList = highData;
                break;
            case LOW_ONLY:
                targetList = lowData;
                break;
            case SINGLE:
                targetList = mergedData;
                break;
            default:
                return; // 其他模式不适用
        }

        // 遍历 targetList，查找 value 匹配的索引
        for (int i = 0; i < targetList.size(); i++) {
            if (targetList.get(i).getValue() == targetValue) {
                pickerView.setSelectOptions(i);
                return;
            }
        }
    }


    /**
     * 设置默认值（双字段使用：最大和最小心率）
     */
    public void setDefaultRange(int maxValue, int pValue) {
        // Both values must be exact members of their lists; if either is missing, neither column
        // moves. The order of low and high is not checked here.
        if (mode != Mode.RANGE) return;

        int maxIndex = indexOf(highData, maxValue);
        int pIndex = indexOf(lowData, pValue);

        if (maxIndex != -1 && pIndex != -1) {
            pickerView.setSelectOptions(maxIndex, pIndex);
        }
    }

    // 通过值查找索引
    private int indexOf(List<HeartRateItem> list, int value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == value) {
                return i;
            }
        }
        // -1 means no item has exactly this value.
        return -1;
    }



    /**
     * Showing only when not already shown makes repeated calls harmless.
     */
    public void show() {
        if (pickerView != null && !pickerView.isShowing()) { // 增加一个安全检查
            pickerView.show();
        }
    }

    /**
     * Dismisses only a picker that is currently showing.
     */
    public void dismiss() {
        if (pickerView != null && pickerView.isShowing()) {  //只有在显示时才隐藏
            pickerView.dismiss();
        }
    }

    /* ================= 数据类型定义 ================= */

    public enum Mode {
        SINGLE,
        HIGH_ONLY,
        LOW_ONLY,
        /**
         * SINGLE uses the merged list, HIGH_ONLY and LOW_ONLY each use their own range, and RANGE
         * shows both as two columns.
         */
        RANGE   // 双字段：最大心率和最小心率
    }


    // 1. 单一心率选择回调接口
    public interface OnHeartRateSelectedListener {
        /**
         * index is the position in the list used by the current mode, not the heart-rate value.
         */
        void onHeartRateSelected(String displayText, int value, int index);
    }
    // 2. 双字段心率范围回调接口
    public interface OnHeartRateRangeSelectedListener {
        /**
         * Arguments come in pairs: display texts, then values, then column indices, each with high
         * first and low second.
         */
        void onHeartRateRangeSelected(String HighDisplayText, String LowDisplayText,
                                      int HighValue, int LowValue, int HighIndex, int LowIndex);
    }
    /**
     * The wheel shows each item's value as plain decimal text, and getValue returns the same
     * number for the callbacks.
     */
    private static class HeartRateItem implements IPickerViewData {
        private final int value;

        public HeartRateItem(int value) {
            this.value = value;
        }

        @Override
        public String getPickerViewText() {
            return String.valueOf(value);
        }

        public int getValue() {return value; }
    }
}
