/*
 * Draws one month cell of the year/month picker, showing the month number and a selected style
 * when the entity is marked selected.
 */
package com.miletro.protect.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.miletro.protect.R;
import com.miletro.protect.mvp.model.entity.YearMonthEntity;
import com.common.module.base.BaseHolder;

/**
 * 选择月的列表
 */
public class ItemMonthHolder extends BaseHolder<YearMonthEntity, Object> {

    @BindView(R.id.tv_name)
    TextView tvName;

    public ItemMonthHolder(View view) {
        super(view);
    }

    @Override
    public void setData(@NonNull final YearMonthEntity yearMonthEntity, int position, Object data) {
        tvName.setText(String.valueOf(yearMonthEntity.getMonth()));

        // Both branches set the color and the background, so a recycled cell never keeps the
        // highlight of a previously selected month; context comes from BaseHolder.
        if(yearMonthEntity.isSelected()){
            tvName.setTextColor(Color.parseColor("#ffffff"));
            tvName.setBackground(context.getDrawable(R.drawable.bg_month_selected));
        }else {
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setBackground(null);
        }
    }
}
