/*
 * Binds a friend preview row: a circle-cropped avatar that falls back to the default avatar while
 * loading or on error, plus the alias, summary and time range text.
 */
package com.miletro.protect.dhl.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.miletro.protect.dhl.data.FriendsPreviewsData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FollowAIAdapter extends BaseQuickAdapter<FriendsPreviewsData, BaseViewHolder> {








    public FollowAIAdapter() {
        super(R.layout.item_friend_hydration_data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FriendsPreviewsData followFriendData) {
        // Glide does the load and crop; the placeholder shows until the image arrives, and the
        // same drawable shows if loading fails.
        Glide.with(getContext()).load(followFriendData.getUserFace()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).transform(new CircleCrop()).into((ImageView)baseViewHolder.getView(R.id.ivHead));
        baseViewHolder.setText(R.id.tv_name,followFriendData.getAlias());
        baseViewHolder.setText(R.id.tvAnalysis,followFriendData.getSummary());
        baseViewHolder.setText(R.id.tvTime,followFriendData.getTimeRange());
    }


}
