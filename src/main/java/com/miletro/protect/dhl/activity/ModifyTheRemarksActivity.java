/*
 * The user changes the remark name shown for a followed user on this screen, seeing the avatar and
 * current remark from the intent plus a set of kinship presets that fill the input. Tapping the
 * confirm section sends the user id and the input text to the presenter's doFriendFollow. On
 * success, submitFriendFollowSuccess posts events on RxBus so other screens can refresh, then
 * closes the screen after a short delay. Tapping the first icon closes the screen without saving.
 */
package com.miletro.protect.dhl.activity;

import event.RxBus;
import event.EventMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.R;
import com.miletro.protect.databinding.ActivityModifyTheRemarksBinding;
import com.miletro.protect.dhl.adapter.QuickRemarksAdapter;
import com.miletro.protect.dhl.mvp.component.DaggerModifyTheRemarksComponent;
import com.miletro.protect.dhl.mvp.contract.ModifyTheRemarksContract;
import com.miletro.protect.dhl.mvp.presenter.ModifyTheRemarksPresenter;
import com.miletro.protect.dhl.utils.AndroidBug5497Workaround;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyTheRemarksActivity extends BaseActivity<ModifyTheRemarksPresenter> implements ModifyTheRemarksContract.View {
    private ActivityModifyTheRemarksBinding mBinding;
    /**
     * Read once from the intent in initData. userId is passed unchanged to the presenter on
     * submit.
     */
    String imgUrl, remarks, userId;

    /**
     * Preset kinship remarks, shown as chips in this order.
     */
    private List<String> mQuickRemarks = new ArrayList<>(Arrays.asList("爸爸", "妈妈", "爷爷", "奶奶", "岳父", "岳母", "外公", "外婆","姥姥", "姥爷", "儿子", "女儿", "妹妹", "姐姐", "弟弟", "哥哥"));

    QuickRemarksAdapter mQuickRemarksAdapter;

    public static void startActivity(Context context, String userId, String imgUrl, String remarks) {
        Intent intent = new Intent(context, ModifyTheRemarksActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("remarks", remarks);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Sets the content view here from the inflated binding and returns 0 as the layout id.
        mBinding = ActivityModifyTheRemarksBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        userId = getIntent().getStringExtra("userId");
        imgUrl = getIntent().getStringExtra("imgUrl");
        remarks = getIntent().getStringExtra("remarks");

        // The current remark fills both the editable field and the label. A missing extra gives
        // null, which TextView shows as empty text.
        mBinding.editText.setText(remarks);
        mBinding.textLabel1.setText(remarks);
        // Shows the same icon while loading and on failure, and crops the image to a circle.
        Glide.with(this).load(imgUrl)
                .placeholder(R.mipmap.icon_config)
                .error(R.mipmap.icon_config)
                .transform(new CircleCrop())
                .into(mBinding.imageIcon2);

        setOnClickListener();

        mQuickRemarksAdapter = new QuickRemarksAdapter();

        mBinding.recyclerList.setLayoutManager(new FlexboxLayoutManager(this));
        mBinding.recyclerList.setAdapter(mQuickRemarksAdapter);
        mQuickRemarksAdapter.setList(mQuickRemarks);

        mQuickRemarksAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 点击快捷备注时，填入输入框并将光标移到末尾
            String item = mQuickRemarksAdapter.getItem(position);
            mBinding.editText.setText(item);
            // Moves the cursor to the end after setText has been applied. For example, picking a
            // two-character preset puts the cursor at index 2.
            mBinding.editText.post(() -> {
                if (item != null) {
                    mBinding.editText.setSelection(item.length());
                }
            });
        });
    }

    @Override
    public void killMyself() {
        finish();
    }

    void setOnClickListener() {
        mBinding.imageIcon1.setOnClickListener(v -> {
            killMyself();
        });
        mBinding.sectionLayout1.setOnClickListener(v -> {
            // The call depends only on the presenter and the text not being null, so an empty
            // input is sent as is.
            if (mBinding.editText.getText() != null && mPresenter != null) {
                mPresenter.doFriendFollow(userId, mBinding.editText.getText().toString());
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerModifyTheRemarksComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void submitFriendFollowSuccess() {
        // Posts three events so follow and name listeners can update. The second event carries the
        // new remark, read from the field before the screen closes.
        RxBus.getInstance().post(new EventMessage(EventEnum.ADDFOLLOWANDMODIFYNAME));
        RxBus.getInstance().post(new EventMessage(EventEnum.MODIFYFOLLOWNAME, mBinding.editText.getText().toString()));
        RxBus.getInstance().post(new EventMessage(EventEnum.ADDFOLLOW));
        // Delays the success toast and finish by 300 ms on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast("修改成功");
                killMyself();
            }
        }, 300);
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(message);
    }
}
