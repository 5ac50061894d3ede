/*
 * Shows a plain list of strings as rows built in code, each a single TextView, and reports a
 * tapped row's position and text to the listener passed in.
 */
package com.miletro.protect.dhl.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.util.BannerUtils;

import java.util.List;

public class DeviceSpinnerAdapter extends RecyclerView.Adapter<DeviceSpinnerAdapter.VH> {
    /**
     * The list is kept by reference, so the caller's later changes appear once the adapter is
     * notified.
     */
    private List<String> data;
    private OnItemClickListener listener;

    // 添加接口供外部设置点击事件
    public interface OnItemClickListener {
        void onItemClick(int position, String item);
    }

    public DeviceSpinnerAdapter(List<String> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a bare TextView 48dp high with 16dp side and 8dp vertical padding; VH relies
        // on it being a TextView.
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                BannerUtils.dp2px(48.0F))
        );
        
        tv.setPadding(BannerUtils.dp2px(16.0F),BannerUtils.dp2px(8.0F),BannerUtils.dp2px(16.0F),BannerUtils.dp2px(8.0F));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(ContextCompat.getColor(parent.getContext(), android.R.color.black));
        tv.setTextSize(14f);
        return new VH(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The click handler captures this bind's position, and the listener must be non-null
        // because it is called without a check.
        holder.textView.setText(data.get(position));
        // 设置点击监听器
        holder.itemView.setOnClickListener(v ->
                listener.onItemClick(position, data.get(position)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView textView;

        public VH(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always creates a TextView.
            textView = (TextView) itemView;
        }
    }
}
