/*
 * Three period tabs (day, week, month), each pairing a display label with an int value; only the
 * label has a getter.
 */
package com.miletro.protect.enums;

public enum MomentTabEnum {

    DAY("日",0),WEEK("周",1),MONTH("月",2);

    final String label;
    final int value;

    MomentTabEnum(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }
}
