/*
 * Shows an app-update prompt built from a VersionInfo: callers pass the version data and an
 * OnUpdateListener through the setters, then show the dialog, and initView fills the version label
 * and the description text. When the update is forced, initView also removes the later button.
 * Clicks on the two buttons reach onViewClicked, which forwards them to the optional listener, and
 * only the later path dismisses the dialog itself. The dialog reports itself to BaseDialog as
 * neither cancelable nor cancelled by outside touches, and onStart resizes and centers its window
 * each time it starts.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.dhl.data.VersionInfo;
import com.miletro.protect.ui.dialog.BaseDialog;

/**
 * 更新app对话框
 */
public class UpVersionDialog extends BaseDialog {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_update_description)
    TextView tvUpdateDescription;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btn_later)
    TextView btnLater;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.btn_update)
    TextView btnUpdate;

    /**
     * Optional receiver of button clicks; each use is null-checked, so clicks without a listener
     * only do the dialog's own part.
     */
    private OnUpdateListener listener;
    /**
     * Must be set through setVersionInfo before the base class calls initView, which reads it
     * without a null check.
     */
    private VersionInfo versionInfo;

    public UpVersionDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_up_version;
    }

    @Override
    protected void initView() {
        // With forceUpdate set, the later button is removed from the layout, leaving update as the
        // only button on screen.
        tvVersion.setText("版本：" + versionInfo.version);

        tvUpdateDescription.setText(versionInfo.updateDescription);

        if (versionInfo.forceUpdate) {
            btnLater.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_later, R.id.btn_update})
    public void onViewClicked(View view) {
        // The later branch notifies and then dismisses. The update branch only notifies, so the
        // dialog stays up until the listener or another caller dismisses it.
        switch (view.getId()) {
            case R.id.btn_later:
                if (listener != null) {
                    listener.onLater();
                }
                dismiss();
                break;
            case R.id.btn_update:
                if (listener != null) {
                    listener.onUpdateNow();
                }
                break;
        }
    }

    /**
     * Paired with canceledOnTouchOutside, this gives BaseDialog false for both cancel flags.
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
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

            int screenWidth = metrics.widthPixels;
            // 15dp is converted to pixels, and five of these margins are taken off the screen
            // width. For example, at 3 pixels per dp a 1080px-wide screen gives 45px margins and a
            // 1080 - 225 = 855px-wide dialog.
            int margin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15,
                    metrics);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = screenWidth - (margin * 5);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            // The width, height and gravity changes reach the window only through this
            // setAttributes call, so it must come after them.
            window.setAttributes(params);
        }
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.listener = listener;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public interface OnUpdateListener {
        void onUpdateNow();

        void onLater();
    }
}
