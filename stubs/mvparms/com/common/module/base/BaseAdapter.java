// Stand-in for the MVPArms framework (not served): list adapter that inflates the item layout,
// binds each item through its BaseHolder and reports item clicks.
package com.common.module.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, E> extends RecyclerView.Adapter<BaseHolder<T, E>> {
    protected List<T> mInfos;
    protected OnItemClickListener<T, E> mOnItemClickListener;

    public BaseAdapter() {
        this(new ArrayList<>());
    }

    public BaseAdapter(List<T> infos) {
        this.mInfos = infos != null ? infos : new ArrayList<>();
    }

    public abstract int getItemLayoutId(int viewType);

    @NonNull
    public abstract BaseHolder<T, E> createViewHolder(@NonNull View v, int viewType);

    @NonNull
    @Override
    public BaseHolder<T, E> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T, E> holder, int position) {
        T item = mInfos.get(position);
        holder.setData(item, position, null);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, pos, mInfos.get(pos), getItemViewType(pos), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public void setData(List<T> infos) {
        this.mInfos = infos != null ? infos : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T, E> {
        void onItemClick(@NonNull View view, int position, @NonNull T data, int viewType, E extra);
    }
}
