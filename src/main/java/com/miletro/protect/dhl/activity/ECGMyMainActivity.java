/*
 * Shows the ECG home screen. Its launchers put userId and isSelf extras into the intent, and the
 * Dagger component injects this activity. initView inflates the view binding, and initData wires
 * the back image to finish and the action button to open ECGTestActivity.
 */
package com.miletro.protect.dhl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.databinding.ActivityEcgMyMainBinding;
import com.miletro.protect.dhl.mvp.component.DaggerECGMainComponent;
import com.miletro.protect.dhl.mvp.contract.ECGMainContract;
import com.miletro.protect.dhl.mvp.presenter.ECGMainPresenter;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

/**
 * 心电图主页Activity
 */
public class ECGMyMainActivity extends BaseActivity<ECGMainPresenter> implements ECGMainContract.View {

    ActivityEcgMyMainBinding binding;

    /**
     * 启动ECG主页Activity
     *
     * @param context 上下文
     * @param userId  用户ID
     */
    public static void startActivity(Context context, String userId) {
        // Delegates with isSelf set to true.
        startActivity(context, userId, true);
    }

    public static void startActivity(Context context, String userId, boolean isSelf) {

        Intent intent = new Intent(context, ECGMyMainActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Both listeners dereference binding, so initView must have inflated it before this runs.
        binding.imageView.setOnClickListener(v->{


            finish();

        });

        binding.actionButton.setOnClickListener(V->{

            ECGTestActivity.startActivity(this);

        });

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // Builds the component from the app-wide component plus this activity as the contract's
        // view, then injects this activity.
        DaggerECGMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        binding = ActivityEcgMyMainBinding.inflate(getLayoutInflater());

        // The content view comes from the binding's root, set here before returning 0.
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void killMyself() {

        finish();

    }

    @Override
    public void submitFriendFollowSuccess() {


    }
}
