/*
 * Shows toasts through the context held by AppSession: short ones, or a long centered one. It does
 * nothing when that context is null or the message is empty, and prints any exception instead of
 * propagating it.
 */
package com.miletro.protect.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.miletro.protect.app.AppSession;

public class ToastUtils {

    public static void showToastRes(int resId) {
        try {
            if (AppSession.getInstance().getContext() == null)return;
            // Zero is never a valid resource id, so it is treated as no message.
            if (resId == 0) return;
            Toast.makeText(AppSession.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(String msg) {
        try {
            if (AppSession.getInstance().getContext() == null)return;
            if (TextUtils.isEmpty(msg)) return;
            Toast.makeText(AppSession.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenterToast(String msg) {
        try {
            if (AppSession.getInstance().getContext() == null)return;
            if (TextUtils.isEmpty(msg)) return;
            // Unlike showToast, this uses LENGTH_LONG and centers the toast with no offset.
            Toast toast = Toast.makeText(AppSession.getInstance().getContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
