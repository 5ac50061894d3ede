/*
 * A non-cancellable prompt dialog with "later" and "update" buttons, built on BaseDialog with the
 * dialog_user_info_msg layout. Its clicks arrive through the matching _ViewBinding class, which
 * routes both buttons to onViewClicked. onStart sizes the window to a fixed width each time the
 * dialog starts.
 */
package com.miletro.protect.dhl.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.ui.dialog.BaseDialog;

public class CompleteUserInfoDialog extends BaseDialog {

    private OnUpdateListener listener;

    public CompleteUserInfoDialog(Context context) {
        super(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Returns false so the dialog cannot be cancelled this way, and the user has to pick one of
     * the two buttons.
     */
    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_info_msg;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // 获取屏幕宽度
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            // The value is 15dp converted to pixels.
            int margin20dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // On a 1080px-wide screen at density 3, 15dp is 45px, and the width becomes 1080 -
            // 5*45 = 855px.
            layoutParams.width = screenWidth - 5 * margin20dp;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }

    @OnClick({R.id.btn_later, R.id.btn_update})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Update tells the listener but leaves the dialog open. Only "later" closes it here.
            case R.id.btn_update:
                if (listener != null) {
                    listener.onUpdateNow();
                }
                break;
            case R.id.btn_later:
                if (listener != null) {
                    listener.onLater();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public interface OnUpdateListener {
        void onUpdateNow();

        void onLater();
    }
}
