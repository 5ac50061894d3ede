/*
 * Shows a wheel of sleep durations from 1 to 24 hours and reports the chosen item's text, hours
 * and total minutes to a listener. Items are built before the picker so the confirm callback can
 * read them by index. The setter methods select items by computing the index as hours - 1, with no
 * search.
 */
package com.miletro.protect.dhl.dialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * 睡眠时间选择器（1～24 小时）
 * 功能：提供 1～24 ，步长为 1
 * 使用：PickerView
 */
public class SleepTimePickerDialog {

    private OptionsPickerView<SleepTimeItem> pickerView;

    /**
     * 自定义数据项：显示 "X 小时"，值为 X
     */
    public class SleepTimeItem {
        private int hours;

        public SleepTimeItem(int hours) {
            this.hours = hours;
        }

        public int getHours() {
            return hours;
        }

        public int getTotalMinutes() {
            // Example: 8 hours gives 480 minutes.
            return hours * 60;
        }

        @Override
        public String toString() {
            return hours + " 小时";
        }
    }

    /**
     * 回调接口
     */
    public interface OnSleepTimeSelectedListener {
        void onSleepTimeSelected(String displayText, int hours, int totalMinutes);
    }

    /**
     * 构造函数
     *
     * @param activity 调用 Activity
     * @param listener 选择回调
     */
    public SleepTimePickerDialog(AppCompatActivity activity,
                                 OnSleepTimeSelectedListener listener) {
        // 生成 1~24 小时数据
        List<SleepTimeItem> hourItems = new ArrayList<>();
        // Index i - 1 holds i hours, which setDefaultValue depends on.
        for (int i = 1; i <= 24; i++) {
            hourItems.add(new SleepTimeItem(i));
        }

        // 初始化选择器
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                SleepTimeItem item = hourItems.get(options1);
                // The listener is called without a null check, so it must not be null.
                listener.onSleepTimeSelected(
                    item.toString(),
                    item.getHours(),
                    item.getTotalMinutes()
                );
            }
        })
                .setTitleText("选择时间")
                .setDividerColor(0xFF979797)
                .setDividerType(WheelView.DividerType.FILL)
                .setLineSpacingMultiplier(2f)
                .setTextColorOut(0xFF999999)
                .setTextColorCenter(0xFF333333)
                .setSelectOptions(7) // 默认选中索引 7
                .setOutSideCancelable(true)
                .build();

        // 设置数据
        pickerView.setPicker(hourItems);
        this.data = hourItems;
    }

    private List<SleepTimeItem> data;

    /**
     * 设置默认总分钟数（会自动转为小时）
     *
     * @param totalMinutes 总分钟数
     */
    public void setDefaultTotalMinutes(int totalMinutes) {
        // Integer division drops partial hours: 90 gives 1 and 59 gives 0, and 0 is then clamped
        // to 1.
        int hours = totalMinutes / 60;
        setDefaultValue(hours);
    }

    /**
     * 设置默认小时数
     *
     * @param hours 小时数（1-24）
     */
    public void setDefaultValue(int hours) {
        // Out-of-range values are clamped, so 0 selects 1 hour and 30 selects 24 hours.
        hours = Math.max(1, Math.min(24, hours)); // 限制在 1-24
        int targetIndex = hours - 1; // 索引从 0 开始，hours=1 对应索引0
        pickerView.setSelectOptions(targetIndex);
    }

    /**
     * 显示选择器
     */
    public void show() {
        if (pickerView != null && !pickerView.isShowing()) {
            pickerView.show();
        }
    }

    /**
     * 隐藏选择器
     */
    public void dismiss() {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }
}
