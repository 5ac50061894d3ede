// Stand-in for the MVPArms framework (not served): RecyclerView holder whose @BindView fields are
// bound by ButterKnife.
package com.common.module.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseHolder<T, E> extends RecyclerView.ViewHolder {
    protected Context context;

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(@NonNull T data, int position, E extra);
}
