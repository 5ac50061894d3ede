/*
 * Wraps YcbtClientApi device-setting commands behind one connection test: when getConnectState()
 * returns 10 the call is forwarded with its arguments and DataResponseListener as given, otherwise
 * a centred toast asks the user to connect and nothing is sent. No state is kept here; each call
 * reads the connection state afresh, so the setters can be called in any order once the device is
 * connected.
 */
package com.miletro.protect.dhl.utils;

import app.sdk.YcbtClientApi;
import com.miletro.protect.utils.ToastUtils;
import callback.DataResponseListener;

/**
 * 说明：设备参数设置工具: 请设备连接后再操作。
 *
 */

public class DeviceSettingUtils {
    public static int mHeartRateMode_0 = 0;
    public static int mHeartRateMode_1 = 1;


    // 连接状态为 10 时表示设备已连接
    public static boolean isConnect(){
        // Every setter below repeats this comparison with 10 inline instead of calling isConnect,
        // so a change to the connected value must be made in each of them.
        if (YcbtClientApi.getConnectState()!= 10){
            return false;
        }else {
            return true;
        }
    }

    public static void setBloodPressureCalibration(int flag, int value) {
        if (YcbtClientApi.getConnectState()!= 10){
            ToastUtils.showCenterToast("请先连接设备");
        }
    }



    public static void setSedentaryInterval(int minuts) {

    }

    public static void setSedentaryReminderEnabled(boolean enabled) {
        if (YcbtClientApi.getConnectState()!= 10){
            ToastUtils.showCenterToast("请先连接设备");
        }
    }

    public static void setSedentaryStartTime(String mActiveTime) {

    }


    public static void setSedentaryRepeatMode(String mActiveEnd) {

    }

    public static void setStepGoal(int stepGoal) {
        if (YcbtClientApi.getConnectState()!= 10){
            ToastUtils.showCenterToast("请先连接设备");
        }
    }


    public static void setSleepGoal(int flag, int value, DataResponseListener listener) {
        // When the device is not connected only the toast is shown and the listener is never
        // called, so a caller waiting on it for a reply gets none.
        if (YcbtClientApi.getConnectState() == 10) {
            // The first and fourth arguments are fixed at 3 and 0; only flag and value come from
            // the caller.
            YcbtClientApi.sendIntervalSetting(3,flag,value,0,listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }

    }


    public static void settingBloodAlarm(int flag,int valueLowPressure, int valueHighPressure, int startTime, int endTime, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            // All five numbers pass through unchanged; nothing here checks that the low value is
            // below the high one or that the times are in range.
            YcbtClientApi.sendBloodAlarm(flag,valueLowPressure, valueHighPressure, startTime, endTime, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }

    }

    public static void settingBloodOxygenAlarm(int lowValue, int highValue, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendBloodOxygenAlarm(lowValue, highValue, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }

    }

    public static void settingBloodOxygenModeMonitor(boolean status, int monitorMinute, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            // status and monitorMinute go to the SDK as given, with no range check.
            YcbtClientApi.sendBloodOxygenMonitor(status,monitorMinute, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }

    }

    public static void settingHeartAlarm(int endHour, int endMin, int delayMin, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendHeartAlarm(endHour, endMin, delayMin, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }
    }

    public static void settingHeartMonitor(int status, int monitorTime, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendHeartMonitor(status, monitorTime, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }
    }

    /**
     * 函数功能描述 设置不打扰设置
     */
    public static void settingNotDisturb(int status, int startHour, int startMin, int endHour, int endMin, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            // Start and end hour and minute are forwarded separately, so a window that crosses
            // midnight is passed on as given with no check here.
            YcbtClientApi.sendNotDisturb(status, startHour, startMin, endHour, endMin, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }
    }

    /**
     * 函数功能描述 设置抬腕亮屏设置
     */
    public static void settingRaiseScreen(int status, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendRaiseScreen(status, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }
    }

    public static void settingRespiratoryRateAlarm(int flag,int valueLowPressure,int valueHighPressure, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendRespiratoryRateAlarm(flag,valueLowPressure,valueHighPressure, listener);

        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }
    }


    public static void settingTemperatureAlarm(boolean status, int valueHighTemp, DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            // The alarm takes only an upper temperature value, while the monitor setter below
            // passes a single lower value; neither is range-checked here.
            YcbtClientApi.sendTemperatureAlarm(status, valueHighTemp, listener);

        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }
    }

    /**
     * 函数功能描述 设置体温监测设置
     */
    public static void settingTemperatureMonitor(boolean status,int valueLowTemp,  DataResponseListener listener) {
        if (YcbtClientApi.getConnectState() == 10) {
            YcbtClientApi.sendTemperatureMonitor(status, valueLowTemp, listener);
        }else {
            ToastUtils.showCenterToast("请先连接设备");
        }
    }


}
