/*
 * Scans a QR code from the live camera view or from an image picked in the gallery, and turns a
 * code that starts with QrCodeActivity.QR_PREFIX and carries a numeric user id into a follow
 * request through the presenter. Camera results arrive through the decodeContinuous callback.
 * Gallery images are loaded by Glide on a worker thread, decoded with ZXing in decodeBitmap, and
 * then handed to paresScanResult on the UI thread. paresScanResult pauses the camera and resumes
 * it unless a request was sent; after that, showError resumes it or submitFriendFollowSuccess
 * closes the screen. initData must build the CaptureManager before the lifecycle callbacks forward
 * to it, because they call it without a null check.
 */
package com.miletro.protect.dhl.activity;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.databinding.ActivityQrCodeScanBinding;
import com.miletro.protect.dhl.dialog.AddRequestSentDialog;
import com.miletro.protect.dhl.mvp.component.DaggerQrCodeScanComponent;
import com.miletro.protect.dhl.mvp.contract.QrCodeScanContract;
import com.miletro.protect.dhl.mvp.presenter.QrCodeScanPresenter;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.widget.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.CaptureManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.google.zxing.MultiFormatReader;

import event.EventMessage;
import event.RxBus;

import java.util.ArrayList;
import java.util.EnumMap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

import com.luck.picture.lib.config.SelectMimeType;

public class QrCodeScanActivity extends BaseActivity<QrCodeScanPresenter> implements QrCodeScanContract.View {
    /**
     * Created in initData; every result that reaches paresScanResult beeps and vibrates, whether
     * it succeeds or not.
     */
    BeepManager beepManager;
    private ActivityQrCodeScanBinding binding;
    /**
     * Owns the camera side of the scanner: lifecycle, permission results and saved state are all
     * forwarded to it.
     */
    private CaptureManager capture;

    /**
     * Read by paresScanResult and showError to decide whether the paused camera may be resumed.
     */
    private boolean isScanningFromCamera = true;

    /**
     * Tracks the torch state, because toggleFlashlight picks the next state and the icon from this
     * flag rather than asking the view.
     */
    private boolean isTorchOn = false;


    /**
     * Copies the bitmap's pixels into one int array (a 1080 by 1920 bitmap gives 2,073,600
     * entries), wraps them as a luminance source, binarizes with HybridBinarizer and lets
     * MultiFormatReader try its formats. It returns null for a null bitmap or when no code is
     * found.
     */
    public static Result decodeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            int[] pixels = new int[bitmapWidth * bitmapHeight];
            bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

            RGBLuminanceSource source = new RGBLuminanceSource(bitmapWidth, bitmapHeight, pixels);
            BinaryBitmap biBitmap = new BinaryBitmap(new HybridBinarizer(source));

            MultiFormatReader reader = new MultiFormatReader();
            try {
                // An empty hint map leaves the reader on its default set of formats.
                return reader.decode(biBitmap, new EnumMap<>(DecodeHintType.class));
            } catch (NotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs on a new thread because futureTarget.get() blocks until Glide finishes loading. Every
     * outcome is posted back with runOnUiThread, since paresScanResult and the toasts touch views.
     */
    private void decodeQrCodeFromImagePath(String imagePath) {
        new Thread(() -> {
            Bitmap bitmap = null;
            FutureTarget<Bitmap> futureTarget = null;
            try {
                futureTarget = Glide.with(this)
                        .asBitmap()
                        .load(imagePath)
                        .submit(1080, 1920);
                // A failed load throws here and ends in the catch block, which shows the
                // parse-failure toast.
                bitmap = futureTarget.get();


                if (bitmap != null && !bitmap.isRecycled()) {
                    Result result = decodeBitmap(bitmap);

                    // A null result, meaning no code was found, is still passed on, so
                    // paresScanResult shows its own "nothing scanned" toast.
                    runOnUiThread(() -> paresScanResult(result));
                } else {
                    runOnUiThread(() -> ToastUtils.showToast("图片加载失败"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> ToastUtils.showToast("二维码解析失败"));
            } finally {
                // decodeBitmap has already copied the pixels out, so the bitmap is handed back to
                // Glide here on every path, including failures.
                if (futureTarget != null) {
                    Glide.with(this).clear(futureTarget);
                }
            }
        }).start();
    }


    /**
     * Converts dp to pixels with the display density; for example, 30 dp at density 3.0 gives 90
     * px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Pausing first stops the continuous decoder from delivering more results while this one is
     * handled. Only text that starts with QR_PREFIX and has a numeric remainder that is not the
     * session user's own id leads to a follow request. Every other case shows a toast and lets the
     * finally block resume the camera.
     */
    private void paresScanResult(Result result) {
        binding.barcodeView.pause();
        beepManager.playBeepSoundAndVibrate();

        boolean needResumeCamera = isScanningFromCamera;

        try {
            if (result != null && !TextUtils.isEmpty(result.getText())) {
                String content = result.getText();
                Log.d("BannerView", ">>>>扫码信息>>>>" + content);
                if (content.startsWith(QrCodeActivity.QR_PREFIX)) {
                    // The prefix is removed and the rest trimmed, so QR_PREFIX followed by " 12345
                    // " yields "12345".
                    String id = content.substring(QrCodeActivity.QR_PREFIX.length()).trim();
                    if (TextUtils.isEmpty(id)) {
                        ToastUtils.showToast("未扫描到有效用户信息");
                    } else {
                        try {
                            // The parse only checks the id and compares it with the session user;
                            // the presenter receives the trimmed string. Non-digit text or a value
                            // beyond the long range raises NumberFormatException and the "user
                            // info error" toast.
                            long fromId = Long.parseLong(id);
                            if (AppSession.getInstance().getUserId() == fromId) {
                                ToastUtils.showToast("不能添加自己为好友");
                            } else {
                                if (mPresenter != null) {
                                    mPresenter.doFriendFollow(id, "");
                                }

                                // Keeps the camera paused while the follow request is pending;
                                // showError resumes it on failure, and success closes the screen.
                                needResumeCamera = false;
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast("用户信息错误");
                        }
                    }
                } else {
                    ToastUtils.showToast("请扫描正确的二维码");
                }
            } else {
                ToastUtils.showToast("未扫描到信息");
            }
        } finally {
            // Runs on every branch, including an exception from a toast or the presenter call, so
            // a rejected code never leaves the camera paused.
            if (needResumeCamera && isScanningFromCamera) {
                binding.barcodeView.resume();
            }
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QrCodeScanActivity.class));
    }


    /**
     * The flag starts false, so the first tap turns the torch on and shows the flash-on icon; the
     * flag flips only after the view and icon are updated.
     */
    private void toggleFlashlight() {
        if (isTorchOn) {
            binding.barcodeView.setTorchOff();
            binding.secondImage.setImageResource(R.mipmap.ic_flash_off);
        } else {
            binding.barcodeView.setTorchOn();
            binding.secondImage.setImageResource(R.mipmap.ic_flash_on);
        }
        isTorchOn = !isTorchOn;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Applies any scan settings carried by the launch intent and restores saved state; it must
        // exist before onResume forwards to it.
        capture = new CaptureManager(this, binding.barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        beepManager = new BeepManager(this);


        // Decoding is continuous, so each handled result pauses the view to stop duplicates. A
        // null result pauses and beeps without resuming.
        binding.barcodeView.decodeContinuous(result -> {
            if (result != null) {
                paresScanResult(result.getResult());
            } else {
                binding.barcodeView.pause();
                beepManager.playBeepSoundAndVibrate();
            }
        });

        // The library's status text is emptied and its view hidden, so the scanner's own layout
        // shows no prompt.
        binding.barcodeView.setStatusText("");
        TextView textView = binding.barcodeView.findViewById(com.journeyapps.barcodescanner.R.id.zxing_status_view);
        if (textView != null) textView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) binding.barcodeView.getStatusView().getLayoutParams();
        lp.bottomMargin = DisplayUtils.dpToPx(30.0F);


        binding.barcodeView.getViewFinder().setLaserVisibility(false);


        // The bottom area opens the gallery picker, the top area toggles the torch, and the back
        // image closes the screen.
        binding.bottomLayout.setOnClickListener(v -> launchPictureSelector());

        binding.topLayout.setOnClickListener(v -> toggleFlashlight());

        binding.backImage.setOnClickListener(v -> finish());
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout is set here through view binding, so 0 is returned instead of a layout id;
        // initData reads binding and so relies on this having run first.
        binding = ActivityQrCodeScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Allows one image, with camera capture and GIFs allowed in the picker. Only the first result
     * with a non-empty real path is decoded, and cancelling changes nothing.
     */
    private void launchPictureSelector() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .isDisplayCamera(true)
                .isGif(true)
                .isPreviewImage(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            LocalMedia media = result.get(0);

                            String imagePath = media.getRealPath();

                            if (imagePath != null && !imagePath.isEmpty()) {
                                decodeQrCodeFromImagePath(imagePath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The barcode view sees each key first; only keys it does not consume reach the default
        // handling.
        return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding onPause and onResume lets the CaptureManager stop and restart the camera with
        // the activity.
        capture.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the CaptureManager can react once the camera permission request is
        // answered.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects the
        // presenter into mPresenter.
        DaggerQrCodeScanComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
        showError();
    }

    /** A failed follow request lets the camera, paused by the scan, read codes again. */
    @Override
    public void showError() {
        if (isScanningFromCamera) {
            binding.barcodeView.resume();
        }
    }

    @Override
    public void submitFriendFollowSuccess() {
        AddRequestSentDialog requestSentDialog = new AddRequestSentDialog(this);
        requestSentDialog.setOnDismissListener(new AddRequestSentDialog.OnDismissListener() {
            @Override
            public void onConfirmAndDismiss() {
                RxBus.getDefault().post(new EventMessage(EventEnum.ADDFOLLOW));
                finish();
            }
        });
        requestSentDialog.show();
    }
}
