/*
 * Runs the launch screen: after a 500 ms delay it checks stored policy consent, shows a consent
 * dialog when it is missing, and otherwise initializes the SDKs, reads a push type from the
 * launching intent and runs a splash ad. The ad listener's dismiss, click, timeout, no-fill and
 * late-load callbacks all post message 1 to the WeakHandler, whose handleMsg calls enterHome.
 * enterHome picks the login, follow-message or main screen and then finishes this activity.
 * Agreeing in the dialog stores consent and reruns initData, so the same delayed step then
 * proceeds. onDestroy detaches the listeners from the ad object.
 */
package com.miletro.protect.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.contract.SplashView;

import app.sdk.YcbtClientApi;

import callback.PolicyCallback;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.activity.LoginActivity;
import com.miletro.protect.dhl.activity.NewAddFollowMgsActivity;
import com.miletro.protect.dhl.utils.MediationNativeAdUtil;
import com.miletro.protect.di.component.DaggerSplashComponent;
import com.miletro.protect.mvp.presenter.SplashPresenter;
import com.miletro.protect.ui.dialog.PolicyDialog;
import com.miletro.protect.utils.DisplayUtils;
import com.miletro.protect.utils.MmkvStore;
import com.miletro.protect.utils.WeakHandler;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, PolicyCallback, WeakHandler.MessageCallback {
    @BindView(R.id.splash_ad_container)
    @SuppressLint("NonConstantResourceId")
    FrameLayout splashAdContainer;

    private PolicyDialog policyDialog;
    /**
     * Set from storage in initData's delayed step and set to true by onPolicyAgreed before the
     * dialog is dismissed, so the dismiss listener can tell agreement apart from closing the
     * dialog.
     */
    private boolean policyAgreed = false;
    /**
     * Filled only from the launching intent's "type" extra once consent is known; enterHome reads
     * it to choose the follow-message screen.
     */
    private String pushType;
    /**
     * Messages posted here come back through handleMsg on this activity, which acts as the
     * MessageCallback.
     */
    public final WeakHandler handler = new WeakHandler(this);

    private ATSplashAd splashAd;

    private ATShowConfig createShowConfig() {
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId("splash_ad_show_1");
        builder.showCustomExt("splash_ad_show_custom_ext");
        return builder.build();
    }

    @Override
    public void handleMsg(Message msg) {
        // 防护逻辑：如果Activity正在结束，直接退出
        if (isFinishing()) return;

        switch (msg.what) {
            case 1: // 广告结束或超时消息
                enterHome();
                break;
        }
    }

    private void sendEnterHomeMessage() {
        // The value 1 must match the case in handleMsg.
        handler.sendEmptyMessage(1);
    }


    private void finishAdAndEnterHome(ATAdInfo adInfo, boolean isCallbackClose) {
        // The timeout and failure paths pass a null adInfo and false; both values are only logged,
        // and every call ends in the same message.
        Log.d(">>>>>>BannerView", ">>>>关闭广告进入主页>>>>>>>" + adInfo + ">>>>>>>" + isCallbackClose);
        // 发送EnterHome事件
        sendEnterHomeMessage();
    }
    private void initSplashAd() {
        // 获取当前屏幕方向和尺寸
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int orientation = configuration.orientation;
        int screenWidth;
        int screenHeight;
        // 根据屏幕方向设置广告容器大小
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For example, a landscape widthPixels of 2400 gives 2040, while the height below
            // always uses the real screen height whatever the orientation.
            screenWidth = (int) (displayMetrics.widthPixels * 0.85); // 横屏时使用85%的宽度
        } else {
            screenWidth = displayMetrics.widthPixels; // 竖屏时使用全宽度
        }
        screenHeight = DisplayUtils.getRealScreenHeight(this);
        // Each call builds a new ad object and replaces the field; the 3000 ms value is the load
        // time limit that drives the listener's timeout callbacks.
        splashAd = new ATSplashAd(this, "YOUR_SPLASH_PLACEMENT_ID", new SplashAdListener(),
                3000);
        // 设置本地扩展参数
        Map<String, Object> localMap = new HashMap<>();
        // The measured size goes to the ad SDK as local extras under its width and height keys.
        localMap.put("key_width", screenWidth);
        localMap.put("key_height", screenHeight);
        splashAd.setLocalExtra(localMap);
        // 设置广告源状态回调
        splashAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceAttempt(ATAdInfo adInfo) {
                Log.d("BannerView", ">>>>Attempt>>>>>>>" + adInfo);
            }
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                Log.d("BannerView", ">>>>BiddingAttempt>>>>>>>" + adInfo);
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                Log.d("BannerView", ">>>>BiddingFail>>>>>>>" + adInfo.getAdNetworkType());
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                Log.d("BannerView", ">>>>BiddingFilled>>>>>>>" + adInfo);
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                Log.d("BannerView", ">>>>LoadFail>>>>>>>" + adInfo + ">>>>>>>" + adError);
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                Log.d("BannerView", ">>>>LoadFilled>>>>>>>" + adInfo);
            }
        });
        // 设置广告收入回调
        splashAd.setAdRevenueListener(adInfo -> {
            // 广告收入回调
            Log.d("BannerView", ">>>>onAdRevenuePaid>>>>>>>" + adInfo);
        });
    }
    private void loadSplashAd() {
        if (splashAd != null) {
            // 显示加载动画
            findViewById(R.id.wheelView).setVisibility(View.VISIBLE);
            // Lets the SDK render native-sourced splash ads through the shared native ad view
            // builder.
            splashAd.setNativeAdCustomRender((nativeAd, adInfo) -> {
                return MediationNativeAdUtil.getViewFromNativeAd(SplashActivity.this, nativeAd, adInfo,false);
            });
            // 开始加载广告
            splashAd.loadAd();
        }
    }

    private void showSplashAd() {
        // The container check matters because the view binding sets splashAdContainer to null on
        // unbind.
        if (splashAd != null&&splashAdContainer!=null) {
            // The container starts invisible and fades to full opacity over 300 ms after show is
            // requested.
            splashAdContainer.setAlpha(0f);
            splashAd.show(this,splashAdContainer, null, createShowConfig());
            splashAdContainer.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

    private void showPrivacyDialog() {
        policyDialog = new PolicyDialog(this, this);
        policyDialog.setOnDismissListener(dialog -> {
            // This listener also runs after agreement; onPolicyAgreed sets policyAgreed first, so
            // only a rejection or a close without agreeing finishes the activity.
            if (!policyAgreed) {
                finish();
            }
        });
        policyDialog.show();
    }

    private void startAdFlow() {
        if (splashAd != null) {
            // A ready ad is shown at once; otherwise loading starts and onAdLoaded(false) shows it
            // later.
            if (splashAd.isAdReady()) {
                showSplashAd();
            } else {
                loadSplashAd();
            }
        } else {
            // With no ad object yet, one is built, loading starts, and show is requested straight
            // away without waiting for onAdLoaded.
            initSplashAd();
            loadSplashAd();
            showSplashAd();
        }
    }

    /**
     * 进入主页
     * <p>
     * 如果没有登录则跳转到登录页面
     */
    public void enterHome() {
        // When the activity was launched on top of an existing task, it only closes and goes to no
        // other screen.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Intent intent = null;
        if (AppSession.getInstance().getUser() == null) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            // The follow-message screen is chosen only for a signed-in user whose push type is
            // exactly "newFollowFriend"; a null or empty type falls through to MainActivity.
            if (!TextUtils.isEmpty(pushType) && pushType.equals("newFollowFriend")) {
                intent = new Intent(this, NewAddFollowMgsActivity.class);
            }else{
                intent = new Intent(this, MainActivity.class);
            }
        }
        launchActivity(intent);
        killMyself();
    }

    @Override
    public void onPolicyAgreed() {
        // The flag is set before dismiss, because dismiss triggers the listener in
        // showPrivacyDialog.
        policyAgreed = true;
        MmkvStore.getInstance().putBoolean("agree_policy", true);
        if (policyDialog != null) policyDialog.dismiss();
        // Consent is now stored, so initData's delayed step sets up the SDKs, reads the push type
        // and starts the ad flow, as on a launch with consent already given.
        initData(null);
    }
    @Override
    public void onPolicyRejected() {
        if (policyDialog != null) policyDialog.dismiss();
        finish();
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // All setup runs 500 ms later on the main thread, so nothing below happens before initView
        // and binding have finished.
        new Handler(getMainLooper()).postDelayed(() -> {
            // Consent is read again on each run, so the rerun from onPolicyAgreed continues past
            // this check.
            policyAgreed = MmkvStore.getInstance().getBoolean("agree_policy", false);
            if (!policyAgreed) {
                showPrivacyDialog();
                return;
            }
            // 读取推送数据
            String pushData = getIntent().getStringExtra("type");
            if (!TextUtils.isEmpty(pushData)) {
                Log.d(TAG, "Received push type: " + pushData);
                pushType=pushData;
            }
            // The SDKs below start only after consent has been confirmed, whether stored earlier
            // or just given.
            YcbtClientApi.initialize(this,false,false);
            // 初始化AnyThink广告SDK
            ATSDK.init(getApplicationContext(), "YOUR_ANYTHINK_APP_ID","YOUR_ANYTHINK_APP_KEY");
            ATSDK.start();
            // 初始化推送
            JPushInterface.init(this);
            // Grants the push SDK its collection authorization now that the user has agreed.
            JCollectionAuth.setAuth(this, true);
            Context context = getApplicationContext();
            // 获取Bugly Id
            String channel = "YOUR_BUGLY_APP_ID";
            // 初始化应用注册Bugly
            CrashReport.initCrashReport(context, channel, true);
            // initSplashAd always sets splashAd, so startAdFlow then takes its ready-or-load
            // branch.
            initSplashAd();
            startAdFlow();
        }, 500);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }
    @Override
    public boolean isFullScreen() {
        return true;
    }
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the listeners set in initSplashAd from the ad object, so its references no
        // longer lead back to this activity.
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdSourceStatusListener(null);
            splashAd.setAdRevenueListener(null);
        }
        policyDialog = null;
        super.onDestroy();
    }


    // 广告监听
    private class SplashAdListener implements ATSplashExListener {
        @Override
        public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
            Log.i("SplashActivity", ">>>>>>>>>onAdDismiss: " + adInfo.toString());
            // 广告消失时进入主页
            finishAdAndEnterHome(adInfo, true);
        }

        @Override
        public void onAdLoaded(boolean isTimeout) {
            Log.i("SplashActivity", ">>>>>onAdLoaded: isTimeout=" + isTimeout);
            // Hides the wheel shown by loadSplashAd, whatever the timeout flag is.
            SplashActivity.this.findViewById(R.id.wheelView).setVisibility(View.GONE);

            // An ad that finishes loading after the limit is not shown; the user goes straight to
            // the home flow.
            if (isTimeout) {
                Log.i("SplashActivity", ">>>>>>>>>Ad loaded after timeout, skip showing.");
                // 超时后才加载完成，不再展示，直接进入主页
                finishAdAndEnterHome(null, false);
            } else {
                // 广告准备就绪，可以显示
                showSplashAd();
            }
        }

        @Override
        public void onNoAdError(AdError adError) {
            // 加载失败处理
            SplashActivity.this.findViewById(R.id.wheelView).setVisibility(View.GONE);
            Log.e("SplashActivity", ">>>>>>onNoAdError: " + adError.getFullErrorInfo() + ">>>>" + adError.getPlatformCode());
            finishAdAndEnterHome(null, false);
        }

        @Override
        public void onAdShow(ATAdInfo adInfo) {
            // 广告展示回调
            Log.i("SplashActivity", ">>>>>>>onAdShow: " + adInfo.toString());
        }

        @Override
        public void onAdClick(ATAdInfo adInfo) {
            // 广告点击后直接进入主页
            Log.i("SplashActivity", ">>>>>>>>>onAdClick: " + adInfo.toString());
            // A click also leaves for home; a dismiss callback that follows is dropped by the
            // isFinishing guard in handleMsg.
            finishAdAndEnterHome(adInfo, true);
        }

        @Override
        public void onAdLoadTimeout() {
            // 广告加载超时处理
            SplashActivity.this.findViewById(R.id.wheelView).setVisibility(View.GONE);
            Log.i("SplashActivity", ">>>>>>>>>>onAdLoadTimeout");
            // Timeout and no-fill end the same way as a dismiss, so the user is never left on the
            // splash screen.
            finishAdAndEnterHome(null, false);
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
            // Deeplink回调处理
            Log.i("SplashActivity", ">>>>>>DeeplinkCallback: " + adInfo + ", success=" + isSuccess);

        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
            // 下载确认回调
            Log.i("SplashActivity", ">>>>>>>>DownloadConfirm: " + adInfo);
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects the presenter.
        DaggerSplashComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .injectSplashActivity(this);
    }

}
