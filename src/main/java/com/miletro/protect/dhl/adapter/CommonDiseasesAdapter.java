/*
 * Shows a list of name strings, each with a close icon that is shown or hidden for the whole list;
 * tapping it reports that row's position to a listener.
 */
package com.miletro.protect.dhl.adapter;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CommonDiseasesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Read on each bind, so a change shows on rows bound after it is set.
     */
    private boolean showClose = false;
    private OnCloseItemClickListener onCloseItemClickListener;

    public CommonDiseasesAdapter() {
        super(R.layout.item_common_diseases);
    }

    public interface OnCloseItemClickListener {
        void onCloseItemClick(int position);
    }

    public void setOnCloseItemClickListener(OnCloseItemClickListener listener) {
        this.onCloseItemClickListener = listener;
    }

    public void setShowClose(boolean show) {
        showClose = show;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        helper.setGone(R.id.iv_close, !showClose);
        helper.getView(R.id.iv_close).setOnClickListener(v -> {
            if (onCloseItemClickListener != null) {
                // The position is looked up from the item when the click happens; with equal
                // strings the first matching position is reported.
                onCloseItemClickListener.onCloseItemClick(getItemPosition(item));
            }
        });
    }
}
