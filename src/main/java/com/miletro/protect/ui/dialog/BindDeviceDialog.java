package com.miletro.protect.ui.dialog;

import bean.Device;

import callback.BaseView;

/**
 * 绑定设备弹窗
 */
public class BindDeviceDialog extends BaseDialog implements BaseView {

    /**
     * All three hooks throw AbstractMethodError when called, and so does the scan callback.
     */
    protected void initData() {
        throw new AbstractMethodError();
    }

    protected void initEvent() {
        throw new AbstractMethodError();
    }

    protected void initView() {
        throw new AbstractMethodError();
    }

    public void onScanResult(int code, Device device) {
        throw new AbstractMethodError();
    }

    protected BindDeviceDialog() {
        super(null);
    }
}
