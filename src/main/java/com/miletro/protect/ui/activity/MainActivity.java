/*
 * Runs the app's four-tab home screen and its startup work: initData starts the Bluetooth SDK,
 * builds the tabs, registers the install-permission launcher, asks the presenter for version,
 * device config and user info, sets the push alias and connects to the saved device. The presenter
 * answers through the MainView callbacks. showVersionInfo offers an update, whose download goes
 * through FileDownloadService. The download-state observer, attached in onResume, then drives the
 * progress dialog and the install prompt. The versionInfo field links the permission round trip to
 * the download, and each upload-success callback deletes the matching local device data.
 */
package com.miletro.protect.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import app.contract.MainView;

import cn.jpush.android.api.JPushInterface;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.VersionInfo;
import com.miletro.protect.dhl.dialog.CompleteUserInfoDialog;
import com.miletro.protect.dhl.dialog.CustomTipDialog;
import com.miletro.protect.dhl.dialog.DownloadDialogManager;
import com.miletro.protect.dhl.dialog.UpVersionDialog;
import com.miletro.protect.dhl.fragment.FollowFragment;
import com.miletro.protect.dhl.fragment.NewDeviceFragment;
import com.miletro.protect.dhl.fragment.NewMainFragment;
import com.miletro.protect.dhl.mvp.presenter.BaseDataSyncPresenter;
import com.miletro.protect.dhl.utils.BleDataSyncHelper;
import com.miletro.protect.di.component.DaggerMainComponent;
import com.miletro.protect.enums.EventEnum;
import com.miletro.protect.mvp.model.entity.User;
import com.miletro.protect.mvp.presenter.MainPresenter;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.ui.fragment.MineFragment;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.widget.navigate.NavigateTabBar;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

import event.EventMessage;
import event.RxBus;

import app.sdk.YcbtClientApi;

import callback.ConnectResponseListener;

import logging.Logger;

import downloader.manager.MyDownloadManager;
import downloader.service.FileDownloadService;
import downloader.state.DownloadStateBridge;

import java.io.File;

import model.DownloadState;

import update.ApkInstaller;
import update.VersionUtils;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {


    @BindView(R.id.main_tab_bar)
    NavigateTabBar mainTabBar;

    /**
     * Holds only the latest install prompt from installDownloadedApk so onDownloadFailed can
     * dismiss it; the permission dialog uses a local variable of the same name and is not stored
     * here.
     */
    CustomTipDialog tipDialog;

    /**
     * Built once in the constructor, so each onResume passes the very same observer instance to
     * the LiveData.
     */
    private  Observer<DownloadState> downloadStateObserver;
    /**
     * Registered in initData and launched only from the permission dialog's confirm button; its
     * callback finishes the update flow after the user returns from settings.
     */
    private ActivityResultLauncher<Intent> installPermissionLauncher;
    /**
     * Set only when showVersionInfo finds a newer version; the launcher callback reads it to
     * restart the download, and while it is null nothing is started from there.
     */
    private VersionInfo versionInfo;
    /**
     * Below API 26 (O) there is no per-app install permission, so it returns true. Otherwise it
     * checks the permission and, when it is missing, shows the settings prompt as a side effect
     * and returns false, so the caller just skips starting the download.
     */
    private boolean canRequestInstallPackages() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        if (getPackageManager().canRequestPackageInstalls()) {
            return true;
        } else {
            showInstallPermissionTip();
            return false;
        }
    }

    public MainActivity() {
        // Null state closes any dialog. Progress creates the dialog on first use or reshows it if
        // it was closed, then updates percent and speed. Success closes it and hands the file name
        // to installDownloadedApk, and Error closes it and reports failure. Other event types are
        // ignored.
        downloadStateObserver = new Observer<DownloadState>() {
            @Override
            public void onChanged(DownloadState state) {
                if (state == null) {
                    if (downloadDialogManager != null) downloadDialogManager.dismiss();
                    return;
                }
                MyDownloadManager.DownloadEvent event = state.getEvent();
                String fileName = state.getFileName();
                if (event instanceof MyDownloadManager.DownloadEvent.Progress) {
                    MyDownloadManager.DownloadEvent.Progress progress = (MyDownloadManager.DownloadEvent.Progress) event;
                    int percent = progress.getPercent();
                    String speed = progress.getSpeed();
                    if (downloadDialogManager == null) {
                        downloadDialogManager = new DownloadDialogManager();
                        downloadDialogManager.setOnCancelListener(() -> {

                        });
                        downloadDialogManager.showDownloadDialog(MainActivity.this);
                    } else if (!downloadDialogManager.isShowing()) {
                        downloadDialogManager.showDownloadDialog(MainActivity.this);
                    }
                    downloadDialogManager.updateProgress(percent, speed);
                } else if (event instanceof MyDownloadManager.DownloadEvent.Success) {
                    if (downloadDialogManager != null) downloadDialogManager.dismiss();
                    installDownloadedApk(fileName);
                } else if (event instanceof MyDownloadManager.DownloadEvent.Error) {
                    if (downloadDialogManager != null) downloadDialogManager.dismiss();
                    onDownloadFailed(fileName);
                }
            }
        };
    }

    /**
     * Uses the activity as lifecycle owner, so updates arrive only while it is started and
     * observation ends on destroy without an explicit remove.
     */
    private void observeDownloadState() {
        DownloadStateBridge.INSTANCE.getLiveData(this)
                .observe(this, downloadStateObserver);
    }

    /**
     * Closes any pending install prompt so a stale "install" offer is not left open, then shows a
     * short retry toast.
     */
    private void onDownloadFailed(String fileName) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        Toast.makeText(MainActivity.this,
                "下载失败请重试 ",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks for the file in the app's private files directory under "downloads", e.g. name
     * "app.apk" resolves to filesDir/downloads/app.apk. A missing file aborts with a toast and log
     * entry, and so does an empty one; otherwise the user is asked before ApkInstaller runs.
     */
    private void installDownloadedApk(String filename) {
        File dir = new File(getFilesDir(), "downloads");;
        File apkFile = new File(dir, filename);
        if (!apkFile.exists()) {
            Toast.makeText(MainActivity.this,
                    "文件不存在: " + apkFile.getAbsolutePath(),
                    Toast.LENGTH_LONG).show();
            Log.e("Download", "文件不存在: " + apkFile.getAbsolutePath());
            return;
        }

        // A zero-byte file means nothing was written, so offering to install it is skipped.
        if (apkFile.length() == 0) {
            Toast.makeText(MainActivity.this,
                    "文件大小为0，下载可能异常",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Replaces the field each time, so onDownloadFailed can only dismiss the most recent
        // prompt.
        tipDialog = new CustomTipDialog(MainActivity.this);
        tipDialog.setTitle("下载完成")
                .setMessage("新版本已下载完成，是否现在安装")
                .setConfirmText("安装");

        tipDialog.setOnUpdateListener(new CustomTipDialog.OnUpdateListener() {
            @Override
            public void onUpdateNow() {
                ApkInstaller.INSTANCE.install(MainActivity.this, apkFile);
            }

            @Override
            public void onLater() {

            }
        });
        tipDialog.show();
    }


    /**
     * Only reached from canRequestInstallPackages on API 26 and above, when the install permission
     * is missing.
     */
    private void showInstallPermissionTip() {
        CustomTipDialog tipDialog = new CustomTipDialog(MainActivity.this);
        tipDialog.setTitle("需要安装权限")
                .setMessage("为了完成更新安装，需要您手动开启“安装未知应用”权限。")
                .setConfirmText("去开启");
        tipDialog.setOnUpdateListener(new CustomTipDialog.OnUpdateListener() {
            @Override
            public void onLater() {
            }

            @Override
            public void onUpdateNow() {
                // 跳转到系统“安装未知应用”设置页
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // This action with a "package:" URI opens the unknown-sources setting for this
                    // app only; the result returns to the launcher registered in initData.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // If no activity handles the settings intent, launching throws; the catch
                    // turns that into a toast instead of a crash.
                    try {
                        installPermissionLauncher.launch(intent);
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "无法打开设置页面", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        tipDialog.show();
    }


    /**
     * The Bluetooth SDK is initialized first because connectDefaultDevice, called last, connects
     * through it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        //初始化蓝牙
        YcbtClientApi.initialize(this,false,false);

        mainTabBar.addTab(NewMainFragment.class, new NavigateTabBar.TabConfig(R.drawable.ic_home_selected, R.drawable.ic_home_normal, R.string.main_home));//主页
        mainTabBar.addTab(NewDeviceFragment.class, new NavigateTabBar.TabConfig(R.drawable.ic_ring_selected, R.drawable.ic_ring_normal, R.string.main_device));//设备
        mainTabBar.addTab(FollowFragment.class, new NavigateTabBar.TabConfig(R.drawable.ic_follow_selected, R.drawable.ic_follow_normal, R.string.main_follow));//关注
        mainTabBar.addTab(MineFragment.class, new NavigateTabBar.TabConfig(R.drawable.ic_mine_selected, R.drawable.ic_mine_normal, R.string.main_mine));//我的

        // The result code says nothing about the toggle, so the callback rechecks the permission
        // itself; when granted and an update is known it starts the download with the same
        // arguments as showVersionInfo.
        installPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    // 用户从设置页返回后，再次检查权限状态，并继续下载安装
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (getPackageManager().canRequestPackageInstalls()) {
                            Toast.makeText(this, "已获得安装权限，开始下载", Toast.LENGTH_SHORT).show();
                            if (versionInfo != null) {
                                FileDownloadService.startDownload(this, versionInfo.packageUrl, versionInfo.packageName, false, true);
                            }
                        } else {
                            Toast.makeText(this, "未开启安装权限，无法下载更新", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // mPresenter comes from injection; the guard skips all three loads if it was not injected.
        if(mPresenter != null){
            mPresenter.loadVersionInfo();
            mPresenter.loadDeviceConfig();
            mPresenter.loadUserInfo();
        }
        setJPushAlias();
        connectDefaultDevice();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity's fields, including mPresenter.
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }





    /**
     * An empty saved MAC means no paired device and nothing happens. Status 0 counts as connected.
     * The sync is posted to the main looper, so it runs on the UI thread whatever thread the
     * callback uses. Any other status closes the client and disconnects.
     */
    public void connectDefaultDevice(){
        String macId = AppSession.getInstance().getDeviceMac();
        Log.d(TAG, ">>>>>>>>connectDefaultDevice: "+macId);
        if (!TextUtils.isEmpty(macId)) {
            //连接默认设备
            YcbtClientApi.connect(macId, new ConnectResponseListener() {
                @Override
                public void onConnectResponse(int i) {
                    if (i == 0) {
                        //连接成功
                        Log.d(TAG, ">>>>>>>>连接成功准备同步");

                       new Handler(Looper.getMainLooper()).post(()->{
                            // The cast requires the injected MainPresenter to be a
                            // BaseDataSyncPresenter; otherwise it throws ClassCastException.
                            BleDataSyncHelper.syncAllHealthData(MainActivity.this, (BaseDataSyncPresenter) mPresenter, AppSession.getInstance().getUserId(),AppSession.getInstance().getDeviceMac(),()->{
                                // 所有日期同步完成后
                                Logger.log(TAG, ">>>>>>>> 所有健康数据同步完成");
                                // Posted only from the completion callback, once every date has
                                // synced, so subscribers refresh the main data once.
                                RxBus.getDefault().post(new EventMessage(EventEnum.MAINDATA));
                            });

                            // Runs right after syncAllHealthData returns, not from its completion
                            // callback.
                            BleDataSyncHelper.disableAllMonitoring();


                        });


                    } else {
                        //连接失败
                        Log.d(TAG, ">>>>>>>>>>>>>>连接设备失败："+i);
                        YcbtClientApi.closeClient();
                        YcbtClientApi.disconnect();
                    }
                }
            });
        }
    }

    /**
     * 设置极光推送别名
     */
    void setJPushAlias() {
        Log.d("LoginActivity",">>>>>开始设置别名");
        JPushInterface.setAlias(MainActivity.this, 6, String.valueOf(AppSession.getInstance().getUserId()));
    }

    @Override
    public void showLoading() {

        // Created lazily on first use and reused afterwards, so repeated calls show the same
        // dialog.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(MainActivity.this, "连接设备中");
        }
        loadingDialog.show();
    }
    private LoadingDialog loadingDialog;
    /**
     * Created on the first Progress event and reused by later ones.
     */
    private DownloadDialogManager downloadDialogManager;

    @Override
    public void hideLoading() {
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUserInfo(User data) {
        if (data == null) return;
        try {
            long lastPromptTime = AppSession.getInstance().getLastPromptTime();
            long currentTime = System.currentTimeMillis();
            // The window is 7*24*60*60*1000 = 604,800,000 ms, and the L suffix keeps the product
            // in long. A stored time of 0 means the user never chose "later". Example: chosen 3
            // days ago gives 259,200,000 ms, which is within the window, so the prompt is
            // suppressed.
            final boolean isWithinOneWeek =
                    lastPromptTime != 0 && (currentTime - lastPromptTime) <= 7 * 24 * 60 * 60 * 1000L;

            // 检测到任何一个字段为空，则弹出提示
            CompleteUserInfoDialog dialog = new CompleteUserInfoDialog(this);
            dialog.setOnUpdateListener(new CompleteUserInfoDialog.OnUpdateListener() {
                @Override
                public void onLater() {
                    dialog.dismiss();
                    // Only "later" records the time; "update now" does not, so if the profile is
                    // still incomplete the prompt can appear on the next load.
                    AppSession.getInstance().setLastPromptTime(System.currentTimeMillis()); // 稍后再说，更新时间戳
                }

                @Override
                public void onUpdateNow() {
                    UserInfoActivity.launch(MainActivity.this, true);
                    dialog.dismiss();
                }
            });

            // Shows the dialog if the birthday is empty or weight or height is zero, and the user
            // has not chosen "later" in the past week.
            if ((TextUtils.isEmpty(data.getBirthday()) || data.getWeight() == 0 || data.getHeight() == 0) && !isWithinOneWeek) {
                dialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Each submit*Success callback deletes the uploaded kind of data from the device, and only if
     * it is connected.
     */
    @Override
    public void submitHeartSuccess(long lastUploadTime) {
        //上传成功,删除本地数据
        BleDataSyncHelper.deleteHeartDataIfConnected();
    }


    @Override
    public void submitSleepSuccess(long lastUploadTime) {
        //上传成功删除本地数据
        BleDataSyncHelper.deleteSleepDataIfConnected();
    }

    @Override
    public void submitSportSuccess(long lastUploadTime) {
        //上传成功删除本地数据
        BleDataSyncHelper.deleteActivityDataIfConnected();
    }



    @Override
    public void submitBloodOxygenSuccess(long lastUploadTime) {
        //上传成功删除本地数据
        BleDataSyncHelper.deleteBloodOxygenDataIfConnected();

    }


    /**
     * Only a strictly greater server versionCode shows the dialog: server 12 against installed 11
     * prompts, 11 against 11 does nothing. versionCode is unboxed, so it must not be null.
     */
    @Override
    public void showVersionInfo(VersionInfo info) {
        if (info == null) return;
        // 获取当前APP版本号
        int currentVersion = VersionUtils.INSTANCE.getVersionCode(this);

        // 比较服务器版本号和当前版本号
        if (info.versionCode.intValue() > currentVersion) {
            // Stored before the dialog so the permission callback can restart the download after
            // the settings round trip.
            this.versionInfo = info;
            // 弹出更新弹窗
            UpVersionDialog dialog = new UpVersionDialog(this);
            dialog.setVersionInfo(info);
            dialog.setOnUpdateListener(new UpVersionDialog.OnUpdateListener() {
                @Override
                public void onUpdateNow() {
                    // When the permission is missing, the download waits; the launcher callback
                    // starts it once the user grants it in settings.
                    if (canRequestInstallPackages()) {
                        FileDownloadService.startDownload(MainActivity.this,info.packageUrl, info.packageName, false, true);
                    }
                }

                @Override
                public void onLater() {

                }

            });
            dialog.show();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume; the same observer instance is passed each time.
        observeDownloadState();

    }
    /**
     * Starting at 0 makes the first back press always fall outside the 2-second window.
     */
    private long lastBackPressTime = 0L;
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // Example: a press at t=10,000 ms shows the toast; a press at 11,500 (gap 1,500,
            // within 2,000) exits; a press at 13,000 (gap 3,000) would show the toast again.
            if (now - lastBackPressTime > 2000) { // 距上次按返回键超过2秒，提示再按一次
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = now;
                return true; // 消费事件，不执行默认返回
            }
            // Exit path: finish every activity in the task, send it to the background, then kill
            // the process after 200 ms.
            finishAffinity();

            moveTaskToBack(false); // 将应用推到后台

            // 延迟后强制结束进程，确保后台不再保留
            new Handler(getMainLooper()).postDelayed(() -> {
                android.os.Process.killProcess(android.os.Process.myPid());
            }, 200);
        }
        // Reached for every non-back key and after the exit path has been scheduled.
        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
      // Clears only the reference to the download dialog manager.
      if (downloadDialogManager != null) {
         downloadDialogManager = null;
      }
    }
}
