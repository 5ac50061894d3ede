/*
 * Holds default on/off states and numeric values for heart rate, blood oxygen and sleep settings
 * as compile-time constants; the numbers carry no units here, so check the code that reads them
 * before changing them.
 */
package com.miletro.protect.dhl.utils;

/**
 * 说明：设备默认配置
 * <p>
 */

public class DeviceConstant {

    public static final boolean DEFAULT_HEART_RATE_ON_OFF =true;
    public static final int  DEFAULT_HEART_RATE_VALUE=60;
    public static final boolean DEFAULT_HEART_RATE_WARNING_ON_OFF =true;
    public static final int  DEFAULT_HEART_RATE_WARNING_VALUE=50;

    public static final boolean DEFAULT_BLOOD_OXYGEN_ON_OFF=true;
    public static final int DEFAULT_BLOOD_OXYGEN_VALUE=60;
    public static final boolean DEFAULT_BLOOD_OXYGEN_WARNING_ON_OFF =true;
    public static final int DEFAULT_BLOOD_OXYGEN_WARNING_VALUE=80;



    public static final int  DEFAULT_SLEEP_VALUE=8;

}
