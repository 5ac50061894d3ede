/*
 * Displays the ECG result screen: setupActivityComponent injects this activity through its Dagger
 * component, and initView inflates and installs the layout binding. initData and the contract
 * callback have empty bodies.
 */
package com.miletro.protect.dhl.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miletro.protect.databinding.ActivityEcgResultBinding;
import com.miletro.protect.dhl.mvp.component.DaggerECGResultComponent;
import com.miletro.protect.dhl.mvp.contract.ECGResultContract;
import com.miletro.protect.dhl.mvp.presenter.ECGResultPresenter;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

public class ECGResultActivity extends BaseActivity<ECGResultPresenter> implements ECGResultContract.View {

    ActivityEcgResultBinding binding;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {



    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        // Built from the app-wide component with this activity as the contract's view.
        DaggerECGResultComponent.builder().
                appComponent(appComponent).view(this).build().inject(this);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // binding is assigned only here, so any code using it must run after initView.
        binding = ActivityEcgResultBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        return 0;
    }

    @Override
    public void submitFriendFollowSuccess() {


    }
}
