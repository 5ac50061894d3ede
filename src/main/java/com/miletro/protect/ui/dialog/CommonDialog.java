/*
 * Shows a message dialog with a title, a subtitle, a confirm action and an optional cancel action.
 * The constructors store the texts and listener, initView hides the cancel view when asked, and
 * initData fills each text view or hides the title and subtitle when their text is empty. Either
 * click is forwarded to OnDialogActionListener, and then the dialog is always dismissed.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;

public class CommonDialog extends BaseDialog {
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 副标题
     */
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    /**
     * 取消
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_open)
    TextView tvOpen;

    private OnDialogActionListener listener;

    /**
     * True only through the second constructor; the first leaves the cancel view visible.
     */
    private boolean hideCancel = false;

    private String title;
    private String subTitle;
    /**
     * An empty value keeps the confirm text set in the layout.
     */
    private String openText;
    private String cancelText;

    public CommonDialog(@NonNull Context context, String title, String subTitle, String openText, OnDialogActionListener listener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.openText = openText;
        this.listener = listener;
    }

    public CommonDialog(@NonNull Context context, String title, String subTitle, String openText, boolean hideCancel, OnDialogActionListener listener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.openText = openText;
        this.hideCancel = hideCancel;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @Override
    protected void initView() {
        tvCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {

        // An empty or null title or subtitle sets its view to GONE, so it takes no space instead
        // of showing blank.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(openText)) {
            tvOpen.setText(openText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_open})
    public void onViewClicked(View view) {
        // The listener is optional; with none set, the click still closes the dialog.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (null != listener) {
                    listener.onCancel(view);
                }
                break;
            case R.id.tv_open:
                if (null != listener) {
                    listener.onConfirm(view);
                }
                break;

            default:

        }
        // Dismiss runs after the callback for both actions, so the listener runs while this dialog
        // is still showing.
        dismiss();
    }

    public interface OnDialogActionListener {
        /**
         * 点击取消键
         */
        void onCancel(View view);

        /**
         * 点击确认键
         */
        void onConfirm(View view);

    }
}
