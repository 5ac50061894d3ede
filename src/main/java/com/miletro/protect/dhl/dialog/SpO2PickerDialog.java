/*
 * Shows a wheel of oxygen saturation values from 80 to 100 in steps of 1 and reports the confirmed
 * value's text, number and index to a listener. The list is filled before the picker is built, and
 * the picker starts on 90.
 */
package com.miletro.protect.dhl.dialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * 血氧范围选择（80 ~ 100）
 */
public class SpO2PickerDialog {

    private OptionsPickerView<SpO2Item> pickerView;
    /**
     * Holds 21 items, where index i is 80 + i.
     */
    private List<SpO2Item> data = new ArrayList<>();

    private static class SpO2Item implements IPickerViewData {
        private final int value;

        public SpO2Item(int value) {
            this.value = value;
        }

        @Override
        public String getPickerViewText() {
            // The wheel shows the number as plain text with no unit.
            return value + "";
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnSpO2SelectedListener {
        void onSpO2Selected(String text, int value, int index);
    }

    public SpO2PickerDialog(Activity activity, OnSpO2SelectedListener listener) {
        // 生成 80 ~ 100
        for (int i = 80; i <= 100; i++) {
            data.add(new SpO2Item(i));
        }

        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int o2, int o3, View v) {
                SpO2Item item = data.get(options1);
                // A null listener is allowed; the selection is then ignored.
                if (listener != null) {
                    listener.onSpO2Selected(
                            item.getPickerViewText(),
                            item.getValue(),
                            options1
                    );
                }
            }
        })
                .setDividerColor(0xFF979797)
                .setDividerType(WheelView.DividerType.FILL)
                .setLineSpacingMultiplier(2f)
                .setTextColorOut(0xFF999999)
                .setTextColorCenter(0xFF333333)
                .setSelectOptions(10)   // 默认选中索引 10
                .setOutSideCancelable(true)
                .build();

        pickerView.setPicker(data);
    }

    public void setDefaultValue(int value) {
        // Only exact values from 80 to 100 match; anything else leaves the selection unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getValue() == value) {
                pickerView.setSelectOptions(i);
                break;
            }
        }
    }

    /**
     * Shows the picker only if it is not already showing.
     */
    public void show() {
        if (pickerView != null && !pickerView.isShowing()) {
            pickerView.show();
        }
    }

    /**
     * Dismisses the picker only if it is showing.
     */
    public void dismiss() {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }
}
