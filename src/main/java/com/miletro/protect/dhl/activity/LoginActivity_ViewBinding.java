/*
 * Connects the eleven @BindView fields of LoginActivity to views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches a given view.
 */
package com.miletro.protect.dhl.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miletro.protect.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, so a
     * layout change shows up when binding, not later as a null field.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
        target.tvLoginWechat = Utils.findRequiredViewAsType(source, R.id.tv_login_wechat, "field 'tvLoginWechat'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.llVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'llVerifyCode'", LinearLayout.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvSendVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'", TextView.class);
        target.loginContainer = Utils.findRequiredViewAsType(source, R.id.login_container, "field 'loginContainer'", LinearLayout.class);
        target.checkboxPolicy = Utils.findRequiredViewAsType(source, R.id.checkbox_policy, "field 'checkboxPolicy'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Bindings can be cleared only once: a second unbind finds target null and throws
        // IllegalStateException. Every bound field is set to null, so the activity must not use
        // them after this call.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.tvLoginPhone = null;
        target.tvLoginWechat = null;
        target.etPhone = null;
        target.etPassword = null;
        target.llVerifyCode = null;
        target.tvWechat = null;
        target.tvSendVerifyCode = null;
        target.loginContainer = null;
        target.checkboxPolicy = null;
        target.checkbox = null;
    }
}
