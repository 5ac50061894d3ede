/*
 * Consent dialog that cannot be cancelled: it shows privacy texts whose keywords become tappable
 * links, and reports the user's choice through a PolicyCallback. initView builds the link models
 * that initData then applies, an order BaseDialog.onCreate guarantees. Agreeing notifies the
 * callback, starts the ATSDK and CrashReport libraries and dismisses; rejecting swaps to a second
 * panel, and exiting from there notifies the rejection callback.
 */
package com.miletro.protect.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import callback.PolicyCallback;

import com.miletro.protect.R;
import com.miletro.protect.app.GlobalApplication;
import com.miletro.protect.mvp.model.entity.PrivacyModel;
import com.miletro.protect.widget.WebLinkSpan;
import com.anythink.core.api.ATSDK;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolicyDialog extends BaseDialog {
    @BindView(R.id.llPrivacy)
    ScrollView llPrivacy;
    @BindView(R.id.llPrivacyTip)
    LinearLayout llPrivacyTip;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.tvPrivacyTipTitle)
    TextView tvPrivacyTipTitle;
    @BindView(R.id.btnAgree)
    TextView btnAgree;
    @BindView(R.id.btnReject)
    TextView btnReject;
    @BindView(R.id.btnExit)
    TextView btnExit;
    @BindView(R.id.tvPrivacyReject)
    TextView tvPrivacyReject;
    @BindView(R.id.tvPrivacyRead)
    TextView tvPrivacyRead;
    /**
     * Set in initView; each keyword wraps its title in book-title marks, matching the tip and
     * reject texts.
     */
    PrivacyModel[] privacyModels;
    /**
     * Same titles and paths, but each keyword is the bare title, used on the read tip text.
     */
    PrivacyModel[] readModels;
    /**
     * May be null; every call on it is null-checked.
     */
    private PolicyCallback listener;

    public PolicyDialog(@NonNull Context context, PolicyCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_policy;
    }

    /**
     * Forces the user to pick a button: back does not cancel, and neither does touching outside,
     * since a non-cancelable dialog ignores that flag.
     */
    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected void initView() {
        privacyModels = new PrivacyModel[]{
                new PrivacyModel("用户协议", "《用户协议》", "/UserAgreement"),
                new PrivacyModel("隐私政策", "《隐私政策》", "/PrivacyPolicy"),
        };
        readModels = new PrivacyModel[]{
                new PrivacyModel("用户协议", "用户协议", "/UserAgreement"),
                new PrivacyModel("隐私政策", "隐私政策", "/PrivacyPolicy"),
        };
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_tip));
        for (PrivacyModel model : privacyModels) {
            // The keyword is compiled as a regular expression, so regex metacharacters in a
            // keyword would change what matches; the loop links every occurrence, not just the
            // first.
            Matcher matcher = Pattern.compile(model.keyword).matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the link;
                // the span gets the model's title and value plus the link color.
                spannableString.setSpan(new WebLinkSpan(model.title, model.value, Color.parseColor("#1062EC")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvPrivacy.setText(spannableString);
        // Without LinkMovementMethod the spans would draw but taps would not reach them.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_reject_tip));
        for (PrivacyModel model : privacyModels) {
            Matcher matcher = Pattern.compile(model.keyword).matcher(spannableStringBuilder);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableStringBuilder.setSpan(new WebLinkSpan(model.title, model.value, Color.parseColor("#1062EC")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvPrivacyReject.setText(spannableStringBuilder);
        tvPrivacyReject.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(context.getResources().getString(R.string.privacy_read_tip));
        // readModels match the bare titles in the read tip, linked in a different color from the
        // other two texts.
        for (PrivacyModel model : readModels) {
            Matcher matcher = Pattern.compile(model.keyword).matcher(spannableStringBuilder1);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                spannableStringBuilder1.setSpan(new WebLinkSpan(model.title, model.value, Color.parseColor("#333333")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        tvPrivacyRead.setText(spannableStringBuilder1);
        tvPrivacyRead.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @OnClick({R.id.btnAgree, R.id.btnReject, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The callback runs before the libraries start and before dismiss, which also clears
            // the bound fields.
            case R.id.btnAgree:
                if (listener != null) {
                    listener.onPolicyAgreed();
                }
                ATSDK.init(GlobalApplication.getAppContext(),"YOUR_TOPON_APP_ID","YOUR_TOPON_APP_KEY");
                CrashReport.initCrashReport(GlobalApplication.getAppContext(), "YOUR_BUGLY_APP_ID", true);
                ATSDK.start();
                dismiss();
                break;
            case R.id.btnReject:
                // Swaps the scrolling text for the rejection panel and the reject button for exit;
                // btnAgree stays visible so the user can still agree.
                llPrivacyTip.setVisibility(View.VISIBLE);
                llPrivacy.setVisibility(View.GONE);
                btnReject.setVisibility(View.GONE);
                btnExit.setVisibility(View.VISIBLE);
                break;
            case R.id.btnExit:
                // Only notifies; this branch does not dismiss the dialog.
                if (listener != null) {
                    listener.onPolicyRejected();
                }
                break;
        }
    }
}
