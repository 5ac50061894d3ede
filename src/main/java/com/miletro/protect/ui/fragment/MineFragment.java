/*
 * Shows the current user's name, ID and round avatar, and turns taps on that card into navigation
 * to other screens. The presenter is injected through setupFragmentComponent and asked to reload
 * user info on each onResume. This class supplies the MineView methods showUserProfile,
 * showLoading and hideLoading, which update the card and a loading dialog. initView inflates the
 * layout and registers an activity-result launcher that turns a successful result into a toast.
 */
package com.miletro.protect.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.MineView;

import com.miletro.protect.R;
import com.miletro.protect.dhl.activity.QrCodeActivity;
import com.miletro.protect.dhl.activity.SettingsActivity;
import com.miletro.protect.di.component.DaggerMineComponent;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.presenter.MinePresenter;
import com.miletro.protect.ui.activity.AboutActivity;
import com.miletro.protect.ui.activity.UserInfoActivity;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.utils.ImageLoader;
import com.common.module.base.BaseFragment;
import com.common.module.di.component.AppComponent;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    @BindView(R.id.ivAvatar)
    @SuppressLint("NonConstantResourceId")
    ImageView ivAvatar;
    @BindView(R.id.tvUserName)
    @SuppressLint("NonConstantResourceId")
    TextView tvUserName;
    @BindView(R.id.tvUserId)
    @SuppressLint("NonConstantResourceId")
    TextView tvUserId;
    /**
     * Created on the first showLoading and reused afterwards, so hideLoading dismisses the same
     * dialog; hiding before any show does nothing.
     */
    private LoadingDialog loadingDialog;
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void showUserProfile(User user) {
        // A null user leaves whatever name, ID and avatar were shown before.
        if (user != null){
            tvUserName.setText(user.getUserName());
            tvUserId.setText("ID："+user.getUserId());
            ImageLoader.loadCircleImage(ivAvatar, user.getUserFace());
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The callback toasts the string extra under result_key only for RESULT_OK with a non-null
        // Intent; a missing extra is concatenated as the text null.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String message = data.getStringExtra("result_key");
                            // 在这里处理返回的消息
                            Toast.makeText(getActivity(), "收到结果: " + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.activity_mine2, container, false);
    }

    @OnClick({R.id.ivAvatar, R.id.llUserInfo, R.id.llAbout, R.id.llSettings, R.id.tvUserName, R.id.ivQrCode})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Each id listed in @OnClick has a case: the QR icon and the user name both open the QR
        // screen, and the avatar and the user-info row both open the user-info screen with a true
        // flag.
        switch (view.getId()) {
            case R.id.ivQrCode:
            case R.id.tvUserName:
                QrCodeActivity.startActivity(getActivity());
                break;
            case R.id.ivAvatar:
            case R.id.llUserInfo:
                UserInfoActivity.launch(getActivity(), true);
                break;
            case R.id.llAbout:
                AboutActivity.startActivity(getContext());
                break;
            case R.id.llSettings:
                SettingsActivity.startActivity(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile each time the fragment resumes, including on return from the screens
        // opened in onClick; with no presenter the shown values stay as they are.
        if (mPresenter != null){
            mPresenter.loadUserInfo();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }



    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide component, with this fragment as its view, and
        // injects into this fragment.
        DaggerMineComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
}
