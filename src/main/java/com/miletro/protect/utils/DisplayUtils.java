/*
 * Converts dp to pixels and reads the screen size from display metrics. It uses the AppSession
 * context unless a Context or Activity is passed in.
 */
package com.miletro.protect.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.miletro.protect.app.AppSession;

/**
 * Java 获取屏幕宽度 + 屏幕的高度、根据DBI进行适配
 */
public class DisplayUtils {

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
     * plus 0.5, giving 28 px.
     */
    public final static int dpToPx(float dp) {
        return (int) (dp * AppSession.getInstance()
                .getContext()
                .getResources()
                .getDisplayMetrics().density + 0.5f);
    }


    public static int dpToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    public static int getScreenHeight() {
        return AppSession.getInstance()
                .getContext()
                .getResources()
                .getDisplayMetrics().heightPixels;
    }

    /*
     * 获取手机屏幕真正的高度，如果有虚拟按键的话也包括虚拟按键的高度
     * */
    public static int getRealScreenHeight(Activity activity) {

        // getRealMetrics reports the full display height. If it throws, the resource metrics
        // height is returned instead, and that height can be smaller.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getRealMetrics(dm);

            return dm.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return AppSession.getInstance()
                .getContext()
                .getResources()
                .getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return AppSession.getInstance()
                .getContext()
                .getResources()
                .getDisplayMetrics().widthPixels;
    }
}
