package com.miletro.protect.widget.sleep;

/**
 * Four sleep stages, matching the four sectors drawn by SleepCircleView.
 */
public enum SleepStatus {
    AWAKE,        // 清醒
    LIGHT_SLEEP,  // 浅睡眠
    DEEP_SLEEP,   // 深睡眠
    REM           // 快速眼动期
}
