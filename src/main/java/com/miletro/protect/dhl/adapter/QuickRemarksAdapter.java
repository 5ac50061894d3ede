/*
 * Lists plain strings, one per row, with convert writing each string from the base adapter's data
 * into the row's single text view.
 */
package com.miletro.protect.dhl.adapter;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QuickRemarksAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QuickRemarksAdapter() {
        super(R.layout.item_quick_remarks);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String data) {
        helper.setText(R.id.tv_abc, data);
    }
}
