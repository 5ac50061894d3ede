/*
 * Shows a QR code built from a fixed prefix and the signed-in user id, and offers a bottom sheet
 * that shares it or saves it. initData draws the code into firstImage, and both share paths later
 * read the image back from that view. Saving runs on a single-thread executor that is shut down in
 * onDestroy. Sharing to WeChat runs on a new thread: it captures the bitmap, makes a 128-pixel
 * thumbnail as bytes, then builds and sends the SDK request on the UI thread. Every user-facing
 * result is shown as a toast on the UI thread.
 */
package com.miletro.protect.dhl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.databinding.ActivityQrCodeBinding;
import com.miletro.protect.dhl.mvp.component.DaggerQrCodeComponent;
import com.miletro.protect.dhl.mvp.contract.QrCodeContract;
import com.miletro.protect.dhl.mvp.presenter.QrCodePresenter;
import com.miletro.protect.dhl.utils.BitmapUtil;
import com.miletro.protect.dhl.utils.ImageUtil;
import com.miletro.protect.dhl.utils.QRCodeGenerator;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 二维码页面
 */
public class QrCodeActivity extends BaseActivity<QrCodePresenter> implements QrCodeContract.View {

    /** Content prefix of the app's QR codes; QrCodeScanActivity reads the user id after it. */
    public static final String QR_PREFIX = "http://qrapp.example:";

    /**
     * Takes any Context and passes no extras. The QR content comes only from AppSession.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QrCodeActivity.class));
    }

    private ActivityQrCodeBinding binding;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setOnClickListener();
        // Example: for user id 42 the code encodes QR_PREFIX followed by "42", drawn at 300×300
        // pixels.
        Bitmap bitmap = QRCodeGenerator.generateQRCode(QR_PREFIX + AppSession.getInstance().getUserId(), 300, 300);
        binding.firstImage.setImageBitmap(bitmap);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerQrCodeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    void setOnClickListener() {
        binding.backImage.setOnClickListener(v -> {
            killMyself();
        });
        //展示弹窗
        binding.secondImage.setOnClickListener(v -> {
            showShareBottomDialog();
        });
    }

    /**
     * Both sides are forced to this size, so a non-square capture would be stretched. The QR view
     * is drawn square.
     */
    private static final int THUMB_SIZE = 128; // 缩略图尺寸
    /**
     * A single worker runs save requests one at a time, in the order they were tapped.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown refuses new tasks but lets a save that is already queued finish. That save then
        // posts its toast through runOnUiThread.
        executorService.shutdown();
    }

    @Override
    public void submitHeartSuccess() {

    }

    /**
     * Example: type "img" at millisecond 12345 gives "img12345". A null type gives only "12345".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void handleSaveToLocal() {
        // The view is captured and written off the main thread. The outcome is posted back because
        // toasts are shown on the UI thread.
        executorService.execute(() -> {
            boolean success = ImageUtil.saveViewAsImage(this, binding.firstImage);
            runOnUiThread(() -> {
                if (success) {
                    ToastUtils.showToast("保存成功");
                } else {
                    ToastUtils.showToast("保存失败,请重试");
                }
            });
        });
    }

    private void handleShareToWechat() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // The WeChat API object is created and registered again on every share tap.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Each share starts its own thread rather than using executorService, so it is not stopped
        // by onDestroy.
        new Thread(() -> {
            Bitmap bitmap = ImageUtil.createBitmapFromView(binding.firstImage);
            // Stops early if the capture failed or was already released. No request is built in
            // that case.
            if (bitmap == null || bitmap.isRecycled()) {
                runOnUiThread(() ->
                        Toast.makeText(this, "无法获取图片", Toast.LENGTH_SHORT).show()
                );
                return;
            }
            // 生成缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(
                    bitmap, THUMB_SIZE, THUMB_SIZE, true);

            // 转换为微信要求的byte数组
            byte[] thumbData;
            try {
                thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
            } catch (Exception e) {
                Log.e("WeChatShare", "缩略图转换失败", e);
                // A conversion error is logged and turned into null. The UI step below treats null
                // as a failed thumbnail.
                thumbData = null;
            }

            // 及时回收临时Bitmap
            if (!thumbBmp.isRecycled()) {
                // Only the byte array is sent, so the scaled copy can be released right after the
                // conversion.
                thumbBmp.recycle();
            }

            // Copied into an effectively final variable so the UI lambda can capture it.
            byte[] finalThumbData = thumbData;
            runOnUiThread(() -> {
                // With no thumbnail bytes, the full bitmap is released and no request is sent.
                if (finalThumbData == null || finalThumbData.length == 0) {
                    Toast.makeText(this, "缩略图生成失败", Toast.LENGTH_SHORT).show();
                    // 回收原始Bitmap
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    return;
                }

                // 微信分享对象配置
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.thumbData = finalThumbData;

                // 构建请求对象
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives each request a unique id by appending the current time in milliseconds to
                // "img".
                req.transaction = buildTransaction("img");
                req.message = msg;
                // Sends to a chat session rather than to the timeline or favourites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // 执行分享操作
                if (!api.sendReq(req)) {
                    // sendReq returned false, so the full bitmap is released here. After a
                    // successful send it is left to the image object.
                    Toast.makeText(this, "发送失败，请检查是否安装微信", Toast.LENGTH_SHORT).show();
                    // 回收资源
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            });
        }).start();
    }

    /**
     * Builds the share sheet from dialog_share_bottom. Each option is wired only if its view
     * exists in that layout, and each closes the sheet right after starting its asynchronous work.
     */
    @SuppressLint({"MissingInflatedId", "InflateParams"})
    private void showShareBottomDialog() {
        // 创建BottomSheetDialog
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        // 加载自定义布局
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share_bottom, null);
        bottomSheetDialog.setContentView(dialogView);

        // 关闭图标点击事件
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
        }

        // 微信点击事件
        View llWechat = dialogView.findViewById(R.id.ll_wechat);
        if (llWechat != null) {
            llWechat.setOnClickListener(v -> {
                // Sharing continues on its own thread after the sheet closes. Its result appears
                // later as a toast.
                handleShareToWechat();
                bottomSheetDialog.dismiss();
            });
        }

        // 保存至本地点击事件
        View llSaveLocal = dialogView.findViewById(R.id.ll_save_local);
        if (llSaveLocal != null) {
            llSaveLocal.setOnClickListener(v -> {
                handleSaveToLocal();
                bottomSheetDialog.dismiss();
            });
        }

        // 显示弹窗
        bottomSheetDialog.show();
    }
}
