/*
 * Full-screen transparent dialog showing a Lottie loading animation and an optional message; the
 * animation plays on show and is cancelled on dismiss.
 */
package com.miletro.protect.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.miletro.protect.R;

public class LoadingDialog extends BaseDialog {
    private LottieAnimationView lottieView;
    private String message;
    private TextView messageView;

    public LoadingDialog(Activity context, String message) {
        super(context, R.style.transparent_dialog);
        setCanceledOnTouchOutside(true);
        this.message = message;
    }

    /**
     * With no message the text view stays hidden.
     */
    public LoadingDialog(Activity context) {
        super(context, R.style.transparent_dialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        if (window != null) {
            // Top gravity, a transparent ColorDrawable and MATCH_PARENT size make the dialog cover
            // the whole screen.
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Lays content out behind the status bar, which the window draws with color 0, so it
            // is transparent.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // layoutInDisplayCutoutMode exists from API 28, so it is set only there, letting
            // content extend into a cutout on the short edges.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutoutHelper.setLayoutInDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            }
            getWindow().setAttributes(lp);
        }
        lottieView = findViewById(R.id.lv_loading_dialog);
        messageView = findViewById(R.id.tv_loading_dialog);
        // GONE for a null or empty message, so it takes no space.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading_dialog;
    }

    @Override
    public void show() {
        // lottieView is found in initView, which runs from onCreate during the first show, so
        // after super.show it is set.
        super.show();
        if (lottieView != null) {
            lottieView.playAnimation();
        }
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss before the dialog was ever created.
        super.dismiss();
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
