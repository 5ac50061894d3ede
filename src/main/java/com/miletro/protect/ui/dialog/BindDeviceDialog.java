package com.miletro.protect.ui.dialog;

import contract.BaseView;

/**
 * 绑定设备弹窗
 */
public class BindDeviceDialog extends BaseDialog implements BaseView {

    /**
     * All three hooks throw AbstractMethodError when called.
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

    protected BindDeviceDialog() {
        super(null);
    }
}
