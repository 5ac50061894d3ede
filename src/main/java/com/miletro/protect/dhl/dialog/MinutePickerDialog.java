/*
 * Shows a single wheel of minute values 10, 20, …, 60 and reports the confirmed item's display
 * text, value and index to a listener. The list is filled before the picker is built, so the
 * confirm callback and setDefaultValue can read from it by index.
 */
package com.miletro.protect.dhl.dialog;

import android.app.Activity;

import com.miletro.protect.dhl.data.MinuteItem;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * 分钟选择对话框
 */
public class MinutePickerDialog {

    private OptionsPickerView<MinuteItem> pickerView;
    /**
     * Holds six items in order, so index i is 10 × (i + 1) minutes.
     */
    private List<MinuteItem> data = new ArrayList<>();

    public interface OnMinuteSelectedListener {
        void onMinuteSelected(String displayText, int value, int index);
    }

    public MinutePickerDialog(Activity activity, OnMinuteSelectedListener listener) {
        // 生成10~60分钟数据
        for (int i = 10; i <= 60; i += 10) {
            data.add(new MinuteItem(i));
        }

        // The listener is called without a null check, so it must not be null.
        pickerView = new OptionsPickerBuilder(activity, (options1, options2, options3, v) -> {
            MinuteItem item = data.get(options1);
            listener.onMinuteSelected(item.getDisplay(), item.getValue(), options1);
        }).setDividerColor(0xFF979797)
                .setDividerType(WheelView.DividerType.FILL)
                .setLineSpacingMultiplier(2.f)
                .setTextColorOut(0xFF999999)
                .setTextColorCenter(0xFF333333)
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();

        pickerView.setPicker(data);
    }

    /**
     * 设置默认值
     */
    public void setDefaultValue(int targetValue) {
        // Only exact values from the list match; for example 25 or 70 leaves the selection
        // unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getValue() == targetValue) {
                pickerView.setSelectOptions(i);
                break;
            }
        }
    }

    /**
     * Shows the picker only if it is not already showing.
     */
    public void show() {
        if (pickerView != null && !pickerView.isShowing()) { // 增加一个安全检查
            pickerView.show();
        }
    }

    /**
     * Dismisses the picker only if it is showing.
     */
    public void dismiss() {
        if (pickerView != null && pickerView.isShowing()) {  //只有在显示时才隐藏
            pickerView.dismiss();
        }
    }
}
