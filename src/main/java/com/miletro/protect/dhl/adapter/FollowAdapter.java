/*
 * Binds a follow row with avatar and alias; rows marked as friends also show a friend count, and
 * other rows hide it.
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

public class FollowAdapter extends BaseQuickAdapter<FollowFriendData, BaseViewHolder> {


    public FollowAdapter() {
        super(R.layout.item_add_follow);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, FollowFriendData followFriendData) {
        // Both branches load the avatar the same way; only the friend-count view differs.
        if (followFriendData.isFriend()) {
            Glide.with(getContext()).load(followFriendData.getUserFace()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).transform(new CircleCrop()).into((ImageView) baseViewHolder.getView(R.id.ivFollowHead));
            baseViewHolder.setText(R.id.tvFriendNum, followFriendData.getFriendNum());
            // Visibility is set in both branches because a recycled view keeps the previous row's
            // state.
            baseViewHolder.setVisible(R.id.tvFriendNum, true);
        } else {
            baseViewHolder.setVisible(R.id.tvFriendNum, false);
            Glide.with(getContext()).load(followFriendData.getUserFace()).placeholder(R.mipmap.ic_default_avatar).error(R.mipmap.ic_default_avatar).transform(new CircleCrop()).into((ImageView) baseViewHolder.getView(R.id.ivFollowHead));
        }

        baseViewHolder.setText(R.id.tvName, followFriendData.getAlias());

    }


}
