/*
 * Picker entry for a number of minutes: the constructor builds the label once, so new
 * MinuteItem(15) shows "15 分钟" while getValue still returns 15.
 */
package com.miletro.protect.dhl.data;

import com.contrarywind.interfaces.IPickerViewData;

public class MinuteItem implements IPickerViewData {

    private int value;        // 实际值（单位：分钟）
    private String display;   // 显示内容

    public MinuteItem(int value) {
        this.value = value;
        this.display = value + " 分钟";
    }

    public String getDisplay() {
        return display;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return display;
    }
}
