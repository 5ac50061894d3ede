/*
 * Base for the app's dialogs: onCreate sets the content view, binds annotated fields with
 * ButterKnife, applies the cancel flags from overridable hooks, then runs initView, initEvent and
 * initData in that order. dismiss releases the binding.
 */
package com.miletro.protect.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miletro.protect.R;

public abstract class BaseDialog extends Dialog {
    protected static final String TAG = "b";

    protected Context context;
    private Unbinder mUnbinder;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.BottomDialog);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null view from getLayoutView wins; the layout id is only used otherwise.
        View view = getLayoutView();
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so the views exist, and it comes before the init
        // hooks so they see bound fields.
        mUnbinder = ButterKnife.bind(this);
        setCanceledOnTouchOutside(canceledOnTouchOutside());
        // Follows setCanceledOnTouchOutside because passing true there also turns cancelable on;
        // this call then leaves isCancelable's value in force.
        setCancelable(isCancelable());
        initView();
        initEvent();
        initData();
    }


    protected boolean isCancelable() {
        return true;
    }

    protected boolean canceledOnTouchOutside() {
        return true;
    }

    protected View getLayoutView() {
        return null;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void dismiss() {
        super.dismiss();
        // A second unbind throws, so the binder is nulled after the first; EMPTY is skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }
}
