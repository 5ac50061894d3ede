/*
 * Shows the registration result screen with two ways out. The back view just closes it, while the
 * main view and the hardware back key both open MainActivity and then close this screen. The
 * layout comes from the resource id returned by initView, and clicks arrive through ButterKnife's
 * generated binding.
 */
package com.miletro.protect.dhl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.dhl.mvp.component.DaggerRegistrationResultComponent;
import com.miletro.protect.dhl.mvp.contract.RegistrationResultContract;
import com.miletro.protect.dhl.mvp.presenter.RegistrationResultPresenter;
import com.miletro.protect.ui.activity.MainActivity;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

public class RegistrationResultActivity extends BaseActivity<RegistrationResultPresenter>
        implements RegistrationResultContract.View {


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RegistrationResultActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_registration_result;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            launchActivity(intent);
            killMyself();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.back_view, R.id.main_view})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_view:
                killMyself();
                break;
            case R.id.main_view:
                intent = new Intent(this, MainActivity.class);
                launchActivity(intent);
                killMyself();
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRegistrationResultComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
