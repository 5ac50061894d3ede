/*
 * Runs the login screen, which offers two modes: a phone number with a four-character SMS code, or
 * a WeChat authorization request. initData restores the last phone number, opens in phone mode,
 * turns the agreement text into tappable links and wires every click and text listener. The login
 * and send-code taps go to the injected LoginPresenter, which reports back through loginSuccess,
 * loginFailed and sendCodeSuccess. A successful send starts a 60-second countdown on the send
 * button, and onDestroy cancels that timer.
 */
package com.miletro.protect.dhl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import app.contract.SmsLoginView;

import com.miletro.protect.di.component.DaggerLoginComponent;
import com.miletro.protect.mvp.model.entity.PrivacyModel;
import com.miletro.protect.mvp.presenter.LoginPresenter;
import com.miletro.protect.ui.activity.MainActivity;
import com.miletro.protect.ui.activity.UserInfoActivity;
import com.miletro.protect.utils.JsonUtils;
import com.miletro.protect.utils.MmkvStore;
import com.miletro.protect.utils.ToastUtils;
import com.miletro.protect.utils.WeakHandler;
import com.miletro.protect.widget.WebLinkSpan;
import com.common.module.base.BaseActivity;
import com.common.module.di.component.AppComponent;
import com.miletro.protect.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements SmsLoginView, WeakHandler.MessageCallback {
    /**
     * Messages come back through handleMsg because this activity implements
     * WeakHandler.MessageCallback; the handler also posts the delayed session-expired toast.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    private static final int MSG_GO_MAIN = 1;

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.tv_login_wechat)
    TextView tvLoginWechat;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_verify_code)
    LinearLayout llVerifyCode;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_send_verify_code)
    TextView tvSendVerifyCode;
    @BindView(R.id.login_container)
    LinearLayout loginContainer;
    @BindView(R.id.checkbox_policy)
    TextView checkboxPolicy;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private IWXAPI api;

    /**
     * Filled in initData with two entries, one per agreement link.
     */
    PrivacyModel[] privacyModels;
    private CountDownTimer countDownTimer;
    /**
     * Used for the countdown text and for the send button's colour once the countdown ends.
     */
    private int mTextColor = Color.parseColor("#438ce9");

    /**
     * A disabled button is drawn at half opacity so it looks inactive as well as ignoring taps.
     */
    private void enableLoginButton(boolean enable) {
        btnLogin.setEnabled(enable);
        btnLogin.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * Creates and registers the API client on each tap. If the WeChat app is missing it shows a
     * toast and sends no request.
     */
    private void loginWithWeChat() {
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * The visibility of tvWechat is the mode flag that the login button's click listener reads.
     * Showing phone mode hides tvWechat, so the listener takes the SMS path.
     */
    private void showPhoneLoginMode() {
        etPhone.setVisibility(View.VISIBLE);
        llVerifyCode.setVisibility(View.VISIBLE);
        tvWechat.setVisibility(View.GONE);

        //切换登录方式要清空
        etPassword.setText("");
        // Clearing the code already disables the button through the TextWatcher, since empty text
        // is not four characters; this call states it directly.
        enableLoginButton(false);

        tvLoginPhone.setBackground(getDrawable(R.drawable.bg_login_btn));
        tvLoginPhone.setTextColor(Color.parseColor("#333333"));
        tvLoginWechat.setBackground(null);
        tvLoginWechat.setTextColor(Color.parseColor("#99adcc"));
    }

    private void showWeChatLoginMode() {
        etPhone.setVisibility(View.GONE);
        llVerifyCode.setVisibility(View.GONE);
        tvWechat.setVisibility(View.VISIBLE);
        // No code is needed in this mode, so the button is enabled at once.
        enableLoginButton(true);

        tvLoginWechat.setBackground(getDrawable(R.drawable.bg_login_btn));
        tvLoginWechat.setTextColor(Color.parseColor("#333333"));
        tvLoginPhone.setBackground(null);
        tvLoginPhone.setTextColor(Color.parseColor("#99adcc"));
    }


    public static void startLoginActivity(@NonNull Context context) {
        startLoginActivity(context, false);
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK removes the
     * activities already in the task so login becomes the only one. When expired is true, initData
     * shows a toast one second after start.
     */
    public static void startLoginActivity(@NonNull Context context, boolean expired) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("expired", expired);

        context.startActivity(intent);
    }

    /**
     * If another activity is still below this one, finishing is enough to return to it. If this is
     * the task root, as after startLoginActivity cleared the task, MainActivity must be started
     * first or the app would simply close.
     */
    public void enterHome() {
        if (!isTaskRoot()) {
            finish();
        } else {
            launchActivity(new Intent(this, MainActivity.class));
            killMyself();
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // A message that arrives after finish() must not start navigation again.
        if (isFinishing()) {
            return;
        }

        switch (msg.what) {
            case MSG_GO_MAIN:
                enterHome();
                break;

            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //回显手机号
        final String temp = MmkvStore.getInstance().getString("key_login_phone", "");
        if (!TextUtils.isEmpty(temp)) {
            etPhone.setText(temp);
        }

        showPhoneLoginMode();

        // Each keyword is compiled as a regex and matched against the agreement string, and every
        // match gets its own WebLinkSpan carrying the title and path. For example, text containing
        // 《用户协议》 twice gets two links. A keyword that does not appear adds no span.
        privacyModels = new PrivacyModel[2];
        privacyModels[0] = new PrivacyModel("用户协议", "《用户协议》", "/UserAgreement");
        privacyModels[1] = new PrivacyModel("隐私政策", "《隐私政策》", "/PrivacyPolicy");
        SpannableStringBuilder ssb = new SpannableStringBuilder(getResources().getString(R.string.str_agreement_title));

        for (PrivacyModel privacyModel : privacyModels) {
            Matcher matcher = Pattern.compile(privacyModel.keyword).matcher(ssb);
            while (matcher.find()) {
                int startPos = matcher.start();
                int endPos = matcher.end();
                ssb.setSpan(new WebLinkSpan(privacyModel.title, privacyModel.value, Color.parseColor("#1062ec")), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        checkboxPolicy.setText(ssb);
        // Spans only react to taps when the TextView uses LinkMovementMethod.
        checkboxPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = s.toString();
                // The length must be exactly four: "123" and "12345" both leave the button
                // disabled, "1234" enables it.
                if (!TextUtils.isEmpty(password) && password.length() == 4) {
                    enableLoginButton(true);
                } else {
                    enableLoginButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Checks run in this order: empty phone, phone format, agreement checkbox. The first
        // failure shows its toast and stops. The phone is saved only after all checks pass, and
        // before the request, so it is pre-filled next time even if the login fails.
        btnLogin.setOnClickListener(v -> {
            if (tvWechat.getVisibility() == View.VISIBLE) {
                loginWithWeChat();
            } else {
                String phone = etPhone.getText().toString().trim();
                String code = etPassword.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastRes(R.string.code_input_error_hint);
                    return;
                }

                if (!JsonUtils.isPhoneNumber(phone)) {
                    ToastUtils.showToastRes(R.string.phonenum_input_error_hint);
                    return;
                }

                if (!checkbox.isChecked()) {
                    ToastUtils.showToast("请您勾选并同意用户协议和隐私政策");
                    return;
                }

                MmkvStore.getInstance().putString("key_login_phone", phone);
                LoginPresenter presenter = mPresenter;
                // mPresenter may be unset if injection did not happen; then the tap does nothing
                // after saving the phone.
                if (null != presenter) {
                    presenter.login(phone, code);
                }
            }
        });

        tvLoginPhone.setOnClickListener(v -> {
            //手机验证码登录
            showPhoneLoginMode();
        });

        tvLoginWechat.setOnClickListener(v -> {
            //微信登录
            showWeChatLoginMode();
        });

        // Only emptiness is checked here, not the number's format. Focus and the soft keyboard
        // move to the code field whether or not a presenter exists; the countdown starts only when
        // sendCodeSuccess is called.
        tvSendVerifyCode.setOnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }

            LoginPresenter presenter = mPresenter;
            if (null != presenter) {
                presenter.sendVerifyCode(phone);
            }

            etPassword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPassword, InputMethodManager.SHOW_IMPLICIT);
        });

        if (getIntent().getBooleanExtra("expired", false)) {
            mHandler.postDelayed(() -> ToastUtils.showToast("登录已过期，请重新登录"), 1000);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * The code argument is not used, and an empty message shows nothing.
     */
    public void loginFailed(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void loginSuccess(boolean isUserInfoComplete) {
        // A user whose profile is incomplete goes to UserInfoActivity instead of home, and this
        // screen closes.
        if (isUserInfoComplete) {
            enterHome();
        } else {
            UserInfoActivity.launch(this, false);
            killMyself();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void sendCodeSuccess() {
        startCountDownTimer();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects the fields,
        // including mPresenter.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showToast(message);
    }

    //开启倒计时，60秒
    public void startCountDownTimer() {
        // Any earlier timer is cancelled so that repeated successful sends never run two
        // countdowns that overwrite the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the button disabled and shows whole seconds left. For example,
                // 59 600 ms becomes "59s" because of integer division.
                if (!isFinishing()) {
                    tvSendVerifyCode.setEnabled(false);
                    String text = millisUntilFinished / 1000 + "s";
                    SpannableString spannableString = new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(mTextColor), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvSendVerifyCode.setText(spannableString);
                }
            }

            @Override
            public void onFinish() {
                // Restores the button so the user can request a new code.
                if (!isFinishing()) {
                    tvSendVerifyCode.setText("重新获取");
                    tvSendVerifyCode.setTextColor(mTextColor);
                    tvSendVerifyCode.setEnabled(true);
                }
            }
        };
        countDownTimer.start();
    }
}
