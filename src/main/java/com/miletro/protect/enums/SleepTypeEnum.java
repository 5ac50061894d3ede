/*
 * Maps numeric sleep-stage codes to short text labels, with UNKNOW as the fallback entry.
 */
package com.miletro.protect.enums;

public enum  SleepTypeEnum {

    UNKNOW("none", -1),
    DEEP("deep", 241), //深睡眠
    LIGHT("light", 242),//浅睡眠
    AWAKE("wake", 244),//清醒
    REM("rem", 243)//眼动

    ;

    final String label;
    final int code;

    SleepTypeEnum(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Scans every constant in turn; for example, 243 returns "rem", while an unmatched code such
     * as 0 falls through the loop and returns "none" from UNKNOW.
     */
    public static String getLabelByCode(int code) {
        for (SleepTypeEnum ste : SleepTypeEnum.values()) {
            if (code == ste.code) {
                return ste.label;
            }
        }
        return UNKNOW.label;
    }
}
