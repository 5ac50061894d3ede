/*
 * Shows and updates a non-cancellable download-progress AlertDialog with a progress bar, a percent
 * label and a speed label. Callers call showDownloadDialog first, then updateProgress as data
 * arrives, then dismiss. The view fields are replaced each time a new dialog is built. While a
 * dialog is showing, a repeat show call does nothing.
 */
package com.miletro.protect.dhl.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletro.protect.R;

public class DownloadDialogManager {
    private AlertDialog dialog;
    private ProgressBar progressBar;
    private TextView textProgress;
    private TextView textSpeed;
    private OnCancelListener onCancelListener;

    public void setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
    }

    public void showDownloadDialog(Context context) {
        // This guard keeps two dialogs from stacking. After a dismiss, a later call builds a fresh
        // dialog and new views.
        if (dialog != null && dialog.isShowing()) {
            return; // 已经有一个对话框在显示
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DownloadDialog);
        builder.setTitle("正在下载");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_progress, null);
        builder.setView(view);

        // Views are found in the inflated view directly, because the dialog does not exist yet.
        progressBar = view.findViewById(R.id.progress_bar);
        textProgress = view.findViewById(R.id.text_progress);
        textSpeed = view.findViewById(R.id.text_speed);

        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // On a 1080px screen at density 3, 60dp is 180px, so the window is 900px wide.
            int width = metrics.widthPixels - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    public void updateProgress(int progress, String speed) {
        // Updates that arrive before show or after dismiss are dropped.
        if (dialog != null && dialog.isShowing()) {
            progressBar.setProgress(progress);
            // A progress value of 42 shows as "进度: 42%". The speed string is shown exactly as
            // given.
            textProgress.setText("进度: " + progress + "%");
            textSpeed.setText("速度: " + speed);
        }
    }

    /**
     * Does nothing if the dialog was never shown or is already gone.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
