/*
 * Runs the feedback screen, where the user picks a device from a spinner, types feedback text,
 * attaches images and submits them. The device names come from the presenter and reach the spinner
 * through onShowUserDeviceList. The image adapter's list is the shared state: selectImages checks
 * it against the limit and adds to it, the delete callback removes from it, and submit turns each
 * entry into a multipart part. initView must run before initData, because initData and every
 * callback use the binding that initView creates. A successful submit shows the server's message
 * and closes the screen, while a failure keeps the text and images for another try.
 */
package com.miletro.protect.dhl.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.miletro.protect.app.AppSession;
import com.miletro.protect.databinding.ActivityFeedbackBinding;
import com.miletro.protect.dhl.adapter.ImageUploadAdapter;
import com.miletro.protect.dhl.data.DeviceData;
import com.miletro.protect.dhl.mvp.component.DaggerFeedbackComponent;
import com.miletro.protect.dhl.mvp.contract.FeedbackContract;
import com.miletro.protect.dhl.mvp.presenter.FeedbackPresenter;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.widget.GlideImageLoader;
import com.miletro.protect.widget.ImageCompressor;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈：选择设备、填写内容、上传图片
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    /** Images per feedback, the add tile not counted. */
    private static final int MAX_IMAGES = 8;

    /**
     * Set in initView and used by initData and by every callback after it.
     */
    private ActivityFeedbackBinding binding;
    /**
     * Holds the chosen images as file Uris, and it is the only record of them: the limit check and
     * the upload both read its list.
     */
    private ImageUploadAdapter imageAdapter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(v -> killMyself());

        imageAdapter = new ImageUploadAdapter(this);
        // Shows the image tiles in a grid of four columns.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rvImage.setAdapter(imageAdapter);
        imageAdapter.setNewInstanceData(new ArrayList<>());
        imageAdapter.setOnImageInteractionListener(new ImageUploadAdapter.OnImageInteractionListener() {
            @Override
            public void onAddImageClicked() {
                selectImages();
            }

            @Override
            public void onDeleteImageClicked(int position) {
                imageAdapter.removeImageAt(position);
            }

            // A tap on an image that is already chosen does nothing.
            @Override
            public void onImageClicked(int position) {
            }
        });

        binding.btnSubmit.setOnClickListener(v -> submit());

        // Without an injected presenter the device list is never requested, so the spinner stays
        // empty.
        if (mPresenter != null) {
            mPresenter.doUserDeviceList();
        }
    }

    private void selectImages() {
        // Only the free slots are offered to the picker. For example, with 3 images chosen the
        // picker allows 5 more, and with 8 chosen it does not open.
        int remaining = MAX_IMAGES - imageAdapter.getImageList().size();
        if (remaining <= 0) {
            return;
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new ImageCompressor())
                .setMaxSelectNum(remaining)
                .isDisplayCamera(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Takes the compressed file when the compress engine produced one,
                            // otherwise the original file. A result with an empty path is skipped.
                            String path = media.isCompressed() ? media.getCompressPath() : media.getRealPath();
                            if (!TextUtils.isEmpty(path)) {
                                // Stored as a file Uri so that submit can get the path back with
                                // getPath.
                                imageAdapter.addImage(Uri.fromFile(new File(path)));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void submit() {
        // The text is trimmed, so input made only of whitespace counts as empty and is refused.
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入反馈内容");
            return;
        }
        // This is null when the spinner has nothing selected, and it is sent as an empty string
        // below.
        String deviceModel = binding.spinnerDevice.getSelectedItem();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Uri uri : imageAdapter.getImageList()) {
            File file = new File(uri.getPath());
            // Every image goes under the same form field "file" with its own file name. With no
            // images the list is empty and only the text fields are sent.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        if (mPresenter != null) {
            // The loading indicator is shown only when a request is actually sent, and both result
            // callbacks hide it.
            showLoading();
            // The presenter's parameters reach the server as userId, deviceModel and feedbackContent.
            mPresenter.submitFeedback(AppSession.getInstance().getUserId(),
                    deviceModel == null ? "" : deviceModel, content, parts);
        }
    }

    @Override
    public void onShowUserDeviceList(List<DeviceData> data) {
        // Keeps the server's order of devices. A null list leaves the spinner with no entries.
        List<String> names = new ArrayList<>();
        if (data != null) {
            for (DeviceData device : data) {
                names.add(device.deviceName);
            }
        }
        binding.spinnerDevice.setData(names);
    }

    @Override
    public void onShowUserFeedback(String data) {
        hideLoading();
        ToastUtils.showToast(data);
        // The toast text is the server's reply string, and the screen closes only on success.
        killMyself();
    }

    @Override
    public void onShowUserFeedbackError() {
        hideLoading();
        // The screen stays open, so the entered text and chosen images are still there for a
        // retry.
        ToastUtils.showToast("提交失败,请重试");
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Creates the presenter with this activity as its view and injects it into mPresenter.
        DaggerFeedbackComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
