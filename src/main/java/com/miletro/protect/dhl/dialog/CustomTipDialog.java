/*
 * A configurable two-button tip dialog on BaseDialog. Callers chain the setters to set title,
 * message and button texts, and initView copies them into the views that the _ViewBinding class
 * attached. An empty cancel text hides the "later" button, which leaves a single-button dialog.
 * Either button notifies the optional listener and then closes the dialog, which cannot be
 * cancelled any other way.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.ui.dialog.BaseDialog;

public class CustomTipDialog extends BaseDialog {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_update_description)
    TextView tvUpdateDescription;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btn_later)
    TextView btnLater;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btn_update)
    TextView btnUpdate;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private OnUpdateListener listener;

    /**
     * These defaults apply when a setter is not called: the default title, an empty message, no
     * cancel button, and the default confirm label.
     */
    private String title = "提示";

    private String message = "";

    /**
     * Must stay non-null, since initView calls isEmpty on it.
     */
    private String cancelText = "";

    private String confirmText = "确定";

    public CustomTipDialog(Context context) {
        super(context);
    }

    public CustomTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnUpdateListener {
        void onUpdateNow();

        void onLater();
    }

    /**
     * Each setter returns this so calls can be chained. The values reach the screen only through
     * initView, so anything set after that runs is not shown.
     */
    public CustomTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomTipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CustomTipDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CustomTipDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void initView() {
        tvTitle.setText(title);
        tvUpdateDescription.setText(message);
        // For example, setCancelText("") or never calling it gives GONE, which hides the "later"
        // button. Any non-empty text shows it.
        if (cancelText.isEmpty()) {
            btnLater.setVisibility(View.GONE);
        } else {
            btnLater.setVisibility(View.VISIBLE);
        }
        btnLater.setText(cancelText);
        btnUpdate.setText(confirmText);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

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
        return R.layout.dialog_version_coom;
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
            // With a 1080px screen at density 3: 1080 - 5*45 = 855px wide, height fitting the
            // content.
            layoutParams.width = screenWidth - 5 * margin20dp;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
        }
    }

    @OnClick({R.id.btn_update, R.id.btn_later})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both branches call the listener first and then dismiss, so the callback runs while
            // the dialog is still showing.
            case R.id.btn_update:
                if (listener != null) {
                    listener.onUpdateNow();
                }
                dismiss();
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
}
