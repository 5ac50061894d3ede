/*
 * Shows and edits one bound device's health-monitoring settings: heart-rate and blood-oxygen
 * switches with interval pickers, plus an unbind button. initData reads the device id and name
 * from the intent, attaches the switch listeners, then asks the presenter for the device. The
 * device arrives in showDevices as currentDevice, or is built from defaults when null. Each change
 * is sent to the band through DeviceSettingUtils, then in its callback stored on currentDevice and
 * saved locally through the presenter. killMyself submits the whole currentDevice and returns
 * is_unbind and device_id as the result; the back key, back arrow and successful unbind all go
 * through it.
 */
package com.miletro.protect.dhl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.miletro.protect.dhl.data.DeviceSettingResp;
import com.miletro.protect.dhl.dialog.MinutePickerDialog;
import com.miletro.protect.dhl.mvp.component.DaggerDeviceSettingComponent;
import com.miletro.protect.dhl.mvp.contract.DeviceSettingContract;
import com.miletro.protect.dhl.mvp.presenter.DeviceSettingPresenter;
import com.miletro.protect.dhl.utils.DeviceSettingUtils;
import com.miletro.protect.mvp.model.entity.BindDevice;
import com.miletro.protect.ui.dialog.LoadingDialog;
import com.miletro.protect.utils.ToastUtils;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;

public class DeviceSettingActivity
  extends BaseActivity<DeviceSettingPresenter>
  implements DeviceSettingContract.View
{

  @BindView(R.id.bloodOxygen_interval)
  @SuppressLint({"NonConstantResourceId"})
  LinearLayout bloodOxygenInterval;

  @BindView(R.id.blood_oxygen_interval_text)
  @SuppressLint({"NonConstantResourceId"})
  TextView bloodOxygenIntervalText;

  @BindView(R.id.blood_oxygen_sub_item)
  @SuppressLint({"NonConstantResourceId"})
  LinearLayout bloodOxygenSubItem;

  @BindView(R.id.blood_oxygen_un_bind)
  @SuppressLint({"NonConstantResourceId"})
  Button btnDelete;
  /**
   * Null until showDevices runs. The switch listeners skip band calls while it is null, and
   * killMyself skips the submit.
   */
  private BindDevice currentDevice;
  private String currentDeviceId;

  @BindView(R.id.heart_rate_interval_text)
  @SuppressLint({"NonConstantResourceId"})
  TextView heartRateIntervalText;

  @BindView(R.id.iv_back)
  @SuppressLint({"NonConstantResourceId"})
  ImageView ivBack;
  private LoadingDialog loadingDialog;

  @BindView(R.id.sub_item_of_heart_rate)
  @SuppressLint({"NonConstantResourceId"})
  LinearLayout subItemOfHeartRate;

  @BindView(R.id.blood_oxygen)
  @SuppressLint({"NonConstantResourceId", "UseSwitchCompatOrMaterialCode"})
  Switch switchBloodOxygen;

  @BindView(R.id.heart_rate)
  @SuppressLint({"NonConstantResourceId", "UseSwitchCompatOrMaterialCode"})
  Switch switchHeartRate;

  @BindView(R.id.tv_title)
  @SuppressLint({"NonConstantResourceId"})
  TextView tvTitle;
  private String deviceName = "";
  /**
   * True when showDevices built defaults for a missing device; passed to every
   * updateLocalDeviceSettings call. showCreateDevice sets it back to false.
   */
  private boolean isDeviceEmpty = false;
  /**
   * Set by unbindSuccess and returned to the caller as is_unbind.
   */
  private boolean isUnbind = false;
  /**
   * Band callbacks post their success toasts through this main-looper handler.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Puts the screen in its default state: both switches off, both interval rows hidden (8 is
   * View.GONE), and both intervals shown as 20 minutes, matching the 20 used by the defaults in
   * showDevices.
   */
  @SuppressLint({"SetTextI18n"})
  private void resetAllSettingsToOff()
  {
    this.switchHeartRate.setChecked(false);
    this.subItemOfHeartRate.setVisibility(8);
    this.heartRateIntervalText.setText("20分钟");
    this.switchBloodOxygen.setChecked(false);
    this.bloodOxygenSubItem.setVisibility(8);
    this.bloodOxygenIntervalText.setText("20分钟");
  }

  private void setupHeartRateSwitches()
  {
    // Row visibility follows the switch at once, but currentDevice changes only inside the band
    // callback.
    this.switchHeartRate.setOnCheckedChangeListener((buttonView, isChecked) -> {
      this.subItemOfHeartRate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      if (currentDevice == null) return;
      // On maps to mode 1 and off to mode 0; the stored interval is resent unchanged.
      int heartRateMode = isChecked ? DeviceSettingUtils.mHeartRateMode_1 : DeviceSettingUtils.mHeartRateMode_0;
      // The callback does not check its code, so the flag is saved whenever the callback fires.
      DeviceSettingUtils.settingHeartMonitor(heartRateMode, currentDevice.getHeartRateValue(), (code, ratioValue, dataType) -> {
        currentDevice.setHeartRateOnOff(isChecked);
        if (mPresenter != null) {
          ((DeviceSettingPresenter) mPresenter).updateLocalDeviceSettings(currentDevice, isDeviceEmpty);
        }
      });
    });

    // Same pattern for blood oxygen, except the utility takes the on/off flag directly instead of
    // a mode.
    this.switchBloodOxygen.setOnCheckedChangeListener((buttonView, isChecked) -> {
      this.bloodOxygenSubItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      if (currentDevice == null) return;
      DeviceSettingUtils.settingBloodOxygenModeMonitor(
              isChecked,
              currentDevice.getBloodOxygenValue(),
              (code, ratio, type) -> {
                android.util.Log.d(">>>>", "设置血氧" + isChecked);
                currentDevice.setBloodOxygenOnOff(isChecked);
                if (mPresenter != null) {
                  ((DeviceSettingPresenter) mPresenter).updateLocalDeviceSettings(currentDevice, isDeviceEmpty);
                }
              });
    });
  }

  /**
   * deviceId must be non-empty or initData finishes at once; deviceName is used later when
   * unbinding.
   */
  public static void startActivity(Context paramContext, String deviceId, String deviceName) {
    Intent intent = new Intent(paramContext, DeviceSettingActivity.class);
    intent.putExtra("device_id", deviceId);
    intent.putExtra("device_name",deviceName);
    paramContext.startActivity(intent);
  }


  @Override
  public void hideLoading()
  {
    if (this.loadingDialog != null)
      this.loadingDialog.dismiss();
  }

  @Override
  public void initData(@Nullable Bundle paramBundle)
  {
    this.currentDeviceId = getIntent().getStringExtra("device_id");
    this.deviceName = getIntent().getStringExtra("device_name");

    // With no id it shows a toast and leaves through killMyself. currentDevice is still null, so
    // nothing is submitted, and the result carries is_unbind false.
    if (TextUtils.isEmpty(this.currentDeviceId)) {
      Toast.makeText(this, "未指定设备", Toast.LENGTH_SHORT).show();
      killMyself();
      return;
    }

    // Listeners are attached before the query, so switch changes made later in showDevices also
    // run them.
    setupHeartRateSwitches();

    if (this.mPresenter != null) {
      ((DeviceSettingPresenter) this.mPresenter).doQueryDeviceList(this.currentDeviceId);
    }

  }

  @Override
  public int initView(@Nullable Bundle paramBundle)
  {
    return R.layout.activity_device_setting;
  }

  @Override
  public void killMyself(){
      // Copies every setting from currentDevice into a request and submits it on each exit,
      // whether or not anything changed.
      if (this.mPresenter != null && this.currentDevice != null) {
          DeviceSettingResp req = new DeviceSettingResp();
          req.bloodOxygenOnOff = this.currentDevice.isBloodOxygenOnOff();
          req.bloodOxygenWarningOnOff = this.currentDevice.isBloodOxygenWarningOnOff();
          req.heartRateOnOff = this.currentDevice.isHeartRateOnOff();
          req.heartRateWarningOnOff =  this.currentDevice.isHeartRateWarningOnOff();
          req.sleepValue = this.currentDevice.getSleepValue();
          req.bloodOxygenValue = this.currentDevice.getBloodOxygenValue();
          req.heartRateValue = this.currentDevice.getHeartRateValue();
          req.heartRateWarningValue = this.currentDevice.getHeartRateWarningValue();
          req.bloodOxygenWarningValue =  this.currentDevice.getBloodOxygenWarningValue();
          req.deviceId = this.currentDevice.getDeviceId();
          req.userId = this.currentDevice.getUserId();
          req.isDefault = this.currentDevice.isDefault();
          this.mPresenter.doSubmitDeviceSetting(req);
      }
      // A result is set on every exit, including the missing-id case.
      Intent intent = new Intent();
      intent.putExtra("is_unbind", isUnbind);
      intent.putExtra("device_id",this.currentDeviceId);
      setResult(RESULT_OK,intent);
      finish();

  }

  @Override
  public void launchActivity(@NonNull Intent paramIntent)
  {
    DeviceSettingContract.View.super.launchActivity(paramIntent);
  }

  /**
   * Routes the back key through killMyself so the settings are submitted and a result is set;
   * other keys get the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      killMyself();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @OnClick({R.id.iv_back, R.id.blood_oxygen_un_bind, R.id.heart_rate_interval, R.id.bloodOxygen_interval})
  @SuppressLint("NonConstantResourceId")
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.blood_oxygen_un_bind:

        //点击解绑
        if(mPresenter !=null){
          // The loading dialog stays up until unbindSuccess or showError hides it. AppSession
          // encodes the device name before it is sent.
          showLoading();
          mPresenter.doUnbindDevice(currentDeviceId , AppSession.getInstance().encodeDeviceName(deviceName));
        }
        break;

      case R.id.bloodOxygen_interval:
        //点击血氧间隔
        MinutePickerDialog bloodOxy = new MinutePickerDialog(this, (displayText, minutes, position) -> {
          bloodOxygenIntervalText.setText(displayText);
          //发送至手环端
         DeviceSettingUtils.settingBloodOxygenModeMonitor(currentDevice.isBloodOxygenOnOff(), minutes, (code, ratio, type) -> {
            currentDevice.setBloodOxygenValue(minutes);
            if(mPresenter !=null){
              mPresenter.updateLocalDeviceSettings(currentDevice , isDeviceEmpty);
            }
            // Posts the toast through mainHandler instead of showing it directly from the
            // callback.
            mainHandler.post(() -> {
              ToastUtils.showCenterToast("设置成功");
            });
          });
        });
        bloodOxy.show();
        break;


      case R.id.heart_rate_interval:
        //点击心率间隔
        MinutePickerDialog dialog = new MinutePickerDialog(this, (displayText, minutes, position) -> {
          heartRateIntervalText.setText(displayText);

          //发送至手环端
          int heartRateMode = switchHeartRate.isChecked() ? DeviceSettingUtils.mHeartRateMode_1 : DeviceSettingUtils.mHeartRateMode_0;
          DeviceSettingUtils.settingHeartMonitor(heartRateMode, minutes, (code, ratio, type) -> {
            currentDevice.setHeartRateValue(minutes);
            if(mPresenter !=null){
              mPresenter.updateLocalDeviceSettings(currentDevice, isDeviceEmpty);
            }
            Log.d(">>>>>>>>>>","设置成功");
            mainHandler.post(() -> {
              ToastUtils.showCenterToast("设置成功");
            });
          });
        });
        dialog.show();
        break;
      case R.id.iv_back:
        killMyself();
        break;

    }

  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent paramAppComponent)
  {
    DaggerDeviceSettingComponent.builder().appComponent(paramAppComponent).view(this).build().inject(this);
  }

  @Override
  public void showCreateDevice() {
    // Later local saves then pass false for isDeviceEmpty.
    this.isDeviceEmpty = false;
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void showDevices(BindDevice result)
  {
      // With no stored settings it builds a default device for this id and the session user:
      // everything off, intervals 20, sleep 8, warning values 60 and 80. It then flags
      // isDeviceEmpty and resets the screen.
      if (result == null) {
          Log.e(TAG, "设备信息为空");
          this.currentDevice = new BindDevice();
          this.currentDevice.setDeviceId(this.currentDeviceId);
          this.currentDevice.setUserId(AppSession.getInstance().getUserId());
          this.currentDevice.setBloodOxygenOnOff(false);
          this.currentDevice.setBloodOxygenWarningOnOff(false);
          this.currentDevice.setHeartRateOnOff(false);
          this.currentDevice.setHeartRateWarningOnOff(false);
          this.currentDevice.setSleepValue(8);
          this.currentDevice.setHeartRateValue(20);
          this.currentDevice.setHeartRateWarningValue(60);
          this.currentDevice.setBloodOxygenValue(20);
          this.currentDevice.setBloodOxygenWarningValue(80);
          this.isDeviceEmpty = true;
          resetAllSettingsToOff();
          return;
      }
      // currentDevice is set before the switches change, so a switch that changes state below
      // fires its listener and resends that setting to the band.
      this.currentDevice = result;
      // A switch shows on only when its stored flag is on and its interval is above zero. For
      // example, heartRateOnOff true with interval 0 shows the switch off, hides the row and shows
      // the not-set label.
      boolean isHeartRateOpen = result.isHeartRateOnOff();
      int heartRateInterval = result.getHeartRateValue();
      boolean hasHeartRateWarning = false;
      if (heartRateInterval > 0) hasHeartRateWarning = true;
      switchHeartRate.setChecked(isHeartRateOpen && hasHeartRateWarning);
      subItemOfHeartRate.setVisibility((isHeartRateOpen && hasHeartRateWarning) ? View.VISIBLE : View.GONE);
      result.getHeartRateWarningValue();
      heartRateIntervalText.setText(hasHeartRateWarning ? heartRateInterval + " 分钟" : "未设置");
      boolean isBloodOxygenOpen = result.isBloodOxygenOnOff();
      int bloodOxygenInterval = result.getBloodOxygenValue();
      boolean hasBloodOxygenWarning = bloodOxygenInterval > 0;
      switchBloodOxygen.setChecked(isBloodOxygenOpen && hasBloodOxygenWarning);
      bloodOxygenSubItem.setVisibility((isBloodOxygenOpen && hasBloodOxygenWarning) ? View.VISIBLE : View.GONE);
      // The interval text depends on the warning value being set
      if (result.getBloodOxygenWarningValue() > 0) {
          hasBloodOxygenWarning = true;
      } else {
          hasBloodOxygenWarning = false;
      }
      // For example, interval 30 with blood-oxygen warning value 0 shows the not-set label, while
      // interval 30 with warning value 90 shows 30 minutes.
      bloodOxygenIntervalText.setText(hasBloodOxygenWarning ? bloodOxygenInterval + " 分钟" : "未设置");
  }

  @Override
  public void showError()
  {
    hideLoading();
  }

  @Override
  public void showLoading()
  {
    // The loading dialog is created on first use and reused afterward.
    if (this.loadingDialog == null)
      this.loadingDialog = new LoadingDialog(this, "加载中");
    this.loadingDialog.show();
  }

  @Override
  public void unbindSuccess(BindDevice result)
  {
    hideLoading();
    this.isUnbind = true;
    ToastUtils.showCenterToast("解绑成功");
    // Key code 4 is KeyEvent.KEYCODE_BACK, so this reaches killMyself with isUnbind already true
    // and returns is_unbind true to the caller.
    onKeyDown(4 , null);
  }
}
