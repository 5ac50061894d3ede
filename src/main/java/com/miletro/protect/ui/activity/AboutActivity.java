/*
 * Shows the About screen: initView supplies the layout and initData underlines the two link texts,
 * shows the version and adds a hidden tap counter on the slogan. Clicks on back and the two links
 * reach onViewClicked. The links open WebViewActivity with a signed path on a fixed host.
 * setupActivityComponent builds the DI component with this activity as the view and injects it.
 */
package com.miletro.protect.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.contract.AboutView;

import com.miletro.protect.dhl.utils.ChannelUtil;
import com.miletro.protect.di.component.DaggerAboutComponent;
import com.miletro.protect.mvp.presenter.AboutPresenter;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.utils.UrlSigner;
import com.miletro.protect.R;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import version.VersionHelper;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_slogan)
    TextView tvSlogan;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.view_privacy_line)
    View viewPrivacyLine;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    /*********************************
     * 初始化 start
     *********************************/

    public static void startActivity(Context context) {
        // No extras or flags are added. Started from a non-Activity context, Android would need
        // FLAG_ACTIVITY_NEW_TASK, which is not set here.
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about;

    }

    /**
     * Counts taps on the slogan. It is only reset after the fifth tap, so taps spread over any
     * length of time still add up.
     */
    private int clickCount = 0;

    private void openWebPage(String path, String title) {
        try {
            // The path is signed before the host is prefixed. Any exception here or below is
            // printed and no page opens.
            String url = UrlSigner.appendSignParams(path);
            Intent intent = new Intent(this, WebViewActivity.class);
            // The signed path is joined straight onto the host, so it must begin with "/", as both
            // callers' paths do.
            intent.putExtra("web_url", "https://www.app-portal.example" + url);
            intent.putExtra("web_title", title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // setFlags replaces all paint flags with underline alone, which is why anti-aliasing is
        // switched back on right after each call.
        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.getPaint().setAntiAlias(true);
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.getPaint().setAntiAlias(true);
        String versionName = VersionHelper.INSTANCE.getVersionName(this);
        tvCurrentVersion.setText("当前版本号：" + versionName);
        tvSlogan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // Example: taps one to four do nothing, tap five toasts the channel and resets to
                // 0, and tap ten toasts again.
                if (clickCount == 5) {
                    ToastUtils.showToast(ChannelUtil.getChannel(AboutActivity.this));
                    clickCount = 0;
                }
            }
        });
    }

    /*********************************
     * 点击事件 start
     *********************************/

    @OnClick({R.id.iv_back, R.id.tv_privacy, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Only the three ids in @OnClick reach here, and any other id would fall through silently.
        switch (view.getId()) {
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.tv_privacy://隐私政策
                openWebPage("/PrivacyPolicy", "隐私政策");
                break;
            // The view named tv_privacy_policy opens the user agreement page, while tv_privacy
            // opens the privacy policy page.
            case R.id.tv_privacy_policy://用户服务协议
                openWebPage("/UserAgreement", "用户服务协议");
                break;
        }
    }

    /*********************************
     * 点击事件 end
     *********************************/

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the About component from the app component with this activity as the view, then
        // injects this activity.
        DaggerAboutComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectAboutActivity(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void killMyself() {
        // Also used by the back button, so closing the screen from code and from the button behave
        // the same way.
        finish();
    }
}
