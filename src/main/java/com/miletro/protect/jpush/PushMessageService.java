/*
 * Receives JPush callbacks. Most of them only log, custom messages are rebroadcast inside the app,
 * and a tapped notification opens an activity. When a notification is opened, a foreground check
 * chooses between NewAddFollowMgsActivity, if the app is already showing, and SplashActivity, if
 * it is not. The notification's JSON extras are parsed with Gson into NotificationData so that its
 * type can travel as the "type" extra. Several operator-result callbacks simply delegate to the
 * superclass.
 */
package com.miletro.protect.jpush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.miletro.protect.dhl.activity.NewAddFollowMgsActivity;
import com.miletro.protect.dhl.data.NotificationData;
import com.miletro.protect.ui.activity.SplashActivity;
import com.google.gson.Gson;

import java.util.List;

/**
 * 自定义接收器
 */
public class PushMessageService extends JPushMessageReceiver {
    private static final String TAG = "PushMessageService";

    // 判断应用是否在前台运行
    private boolean isAppInForeground(Context context) {

        // Scans the running processes for one whose name equals this package and whose importance
        // is IMPORTANCE_FOREGROUND; a null or empty process list counts as not in the foreground.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (packageName.equals(appProcess.processName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Logs the alias that the SDK reports back after an alias operation completes.
        Log.d(">>>>>",">>>>>设置的alias:"+jPushMessage.getAlias());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }


    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
        // Forwards the custom message payload under the "msg" extra; setPackage limits delivery to
        // receivers inside this app.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.putExtra("msg", customMessage.message);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(">>>>>",">>>>接到消息>>>"+message);
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        Intent intent = null;
        // 检查应用是否在前台运行
        if (isAppInForeground(context)) {
            intent = new Intent(context, NewAddFollowMgsActivity.class);

        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        // NEW_TASK is required because the context here belongs to a receiver, not an activity;
        // CLEAR_TOP removes any activities above an existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            String notificationExtras = message.notificationExtras;
            Gson gson = new Gson();
            // With non-empty extras, the activity starts only after Gson yields a non-null
            // NotificationData, and it carries that data's type under "type"; with null or empty
            // extras it starts with no extras.
            if (!TextUtils.isEmpty(notificationExtras)){
                NotificationData data = gson.fromJson(notificationExtras, NotificationData.class);
                if (data != null){
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("type",data.getType());
                    intent.putExtras(dataBundle);
                    context.startActivity(intent);
                }
            }else{
                context.startActivity(intent);
            }

        } catch (Throwable e) {
            // Any failure while parsing or building the extras still opens the chosen activity;
            // the type extra is missing if the failure happened before putExtras.
            context.startActivity(intent);
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // Announces registration by broadcasting an action; the registration id is only logged and
        // is not attached to the intent.
        Intent intent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(intent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
