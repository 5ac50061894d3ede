/*
 * Sets a window's display cutout mode on the given layout params.
 */
package com.miletro.protect.ui.dialog;

import android.view.WindowManager;

public final class DisplayCutoutHelper {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
