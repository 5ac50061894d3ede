/*
 * Displays one selectable target name, given directly as the String item, in a list row.
 */
package com.miletro.protect.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.miletro.protect.R;
import com.common.module.base.BaseHolder;

/**
 * 选择对象 列表项
 */
public class TargetSelectorItemHolder extends BaseHolder<String, Object> {

    @BindView(R.id.tv_target_name)
    TextView tvTargetName;

    public TargetSelectorItemHolder(View view) {
        super(view);
    }

    @Override
    public void setData(@NonNull String name, int position, Object data) {
        // The position and extra data are ignored; only the string is shown.
        tvTargetName.setText(name);
    }
}
