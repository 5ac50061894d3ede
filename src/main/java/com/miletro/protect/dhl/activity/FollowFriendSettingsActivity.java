/*
 * Runs the settings screen for one followed friend. The friend is named by the user id, avatar URL
 * and display name that startActivity puts into the intent. Editing the remark opens another
 * screen with the same three values. Unfollowing shows a confirmation dialog, and when that dialog
 * is dismissed the presenter is asked to send the unfollow action. On success the screen shows a
 * toast, posts DELETEFOLLOW on the RxBus so other screens can react, and closes.
 */
package com.miletro.protect.dhl.activity;

import event.EventMessage;
import event.RxBus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.databinding.ActivitySetFollowFriendBinding;
import com.miletro.protect.dhl.dialog.CancelFollowSafetyDialog;
import com.miletro.protect.dhl.mvp.component.DaggerFollowFriendSettingsComponent;
import com.miletro.protect.dhl.mvp.contract.FollowFriendSettingsContract;
import com.miletro.protect.dhl.mvp.presenter.FollowFriendSettingsPresenter;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

/**
 * 关注好友设置：修改备注、取消关注
 */
public class FollowFriendSettingsActivity extends BaseActivity<FollowFriendSettingsPresenter> implements FollowFriendSettingsContract.View {

    /** action of PATCH /friend/follow that ends a follow. */
    private static final String ACTION_UNFOLLOW = "0";

    private ActivitySetFollowFriendBinding binding;
    /**
     * Read from the intent extras in initData. Each one is null if the starter left that extra
     * out.
     */
    String userId, imgUrl, name;

    public static void startActivity(Context context, String userId, String imgUrl, String name) {
        Intent intent = new Intent(context, FollowFriendSettingsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        binding = ActivitySetFollowFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        imgUrl = getIntent().getStringExtra("imgUrl");
        name = getIntent().getStringExtra("name");

        binding.backImage.setOnClickListener(v -> killMyself());
        // 修改备注
        binding.firstLayout.setOnClickListener(v -> ModifyTheRemarksActivity.startActivity(this, userId, imgUrl, name));
        // 取消关注
        binding.secondLayout.setOnClickListener(v -> {
            CancelFollowSafetyDialog dialog = new CancelFollowSafetyDialog(this);
            // The request is sent from the dialog's dismiss listener, not when the row is tapped.
            dialog.setOnDismissListener(() -> {
                if (mPresenter != null) {
                    // The friend id and the unfollow action are the only values sent. Without a
                    // presenter nothing is sent and the screen stays open.
                    mPresenter.doFollowFriend(userId, ACTION_UNFOLLOW);
                }
            });
            dialog.show();
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerFollowFriendSettingsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void doFollowFriendSuccess() {
        ToastUtils.showToast("操作成功");
        // The details screen closes on DELETEFOLLOW and passes ADDFOLLOW on to the follow list.
        RxBus.getDefault().post(new EventMessage(EventEnum.DELETEFOLLOW));
        // The event is posted before the screen closes, so it goes out even though this screen is
        // gone.
        killMyself();
    }

    @Override
    public void showError(String message) {
        // On failure the screen stays open with the server's message shown.
        ToastUtils.showToast(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
