/*
 * Lists incoming friend requests with the user name and a round avatar, and passes the row's data
 * object to the listener when its accept or decline button is tapped.
 */
package com.miletro.protect.dhl.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.dhl.data.FollowFriendData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class NewAddMsgAdapter extends BaseQuickAdapter<FollowFriendData, BaseViewHolder> {

    public NewAddMsgAdapter() {
        // Starts with no data; rows come from later calls.
        super(R.layout.item_new_add_msg, null);
    }


    /**
     * Public, and also set through setOnItemClickListener; both buttons skip the call while it is
     * null.
     */
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemOkClick(FollowFriendData data);

        void onItemCancelClick(FollowFriendData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FollowFriendData followFriendData) {
        baseViewHolder.setText(R.id.tvUserName, followFriendData.getUserName());

        // The default avatar shows while loading and when the load fails.
        Glide.with(getContext()).load(followFriendData.getUserFace()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).transform(new CircleCrop()).into((ImageView) baseViewHolder.getView(R.id.ivAvatar));


        // The handlers capture the bound item itself rather than a position, so the listener
        // receives the row's data object.
        baseViewHolder.getView(R.id.tvOk).setOnClickListener(v -> {
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemOkClick(followFriendData);
            }
        });
        baseViewHolder.getView(R.id.tvCancel).setOnClickListener(v -> {
            if(mOnItemClickListener != null){
                mOnItemClickListener.onItemCancelClick(followFriendData);
            }
        });


    }


}
