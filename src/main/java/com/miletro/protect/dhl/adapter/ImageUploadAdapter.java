/*
 * Holds picked image Uris followed by a null entry that acts as an add tile, with at most nine
 * images. The adapter data and a parallel imageList of Uris keep the same order, so a position
 * means the same image in both. addImage, removeImageAt and setNewInstanceData each update both
 * lists, then add or drop the tile, which is present only while fewer than nine images are held.
 * Taps on an image, its close icon or the tile go to the interaction listener, with the image's
 * current position where one applies.
 */
package com.miletro.protect.dhl.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.miletro.protect.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageUploadAdapter extends
        BaseQuickAdapter<Object, BaseViewHolder> {

    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;
    /**
     * Upper bound on images; once this many are held the data list no longer carries the tile.
     */
    private final int MAX_IMAGES = 9;

    /**
     * Holds the same Uris in the same order as the non-null data entries, so removeImageAt can use
     * one index for both.
     */
    private final List<Uri> imageList;
    private Context context;

    public ImageUploadAdapter(Context context) {
        super(R.layout.item_image_upload);
        this.context = context;
        this.imageList = new ArrayList<>(); // ✅ 初始化图片列表
        setNewData(new ArrayList<>());
    }

    /** 添加图片 */
    public void addImage(Uri image) {
        // The count excludes the add tile. For example, 8 images plus the tile still allow one more
        // image.
        if (imageList.size() >= MAX_IMAGES) return;

        // Inserts before the tile when the last entry is null; for example [a, b, null] gives
        // index 2 and becomes [a, b, c, null].
        int insertIndex = getData().size() - (getData().get(getData().size() - 1) == null ? 1 : 0);
        getData().add(insertIndex, image);
        imageList.add(image);
        notifyItemInserted(insertIndex);

        // Adding the ninth image leaves nine Uris plus the tile, ten entries in all, so the tile
        // at index 9 is dropped.
        if (getData().size() > MAX_IMAGES) {
            getData().remove(MAX_IMAGES);
            notifyItemRemoved(MAX_IMAGES);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // A Uri entry is an image tile; the null entry goes to the else branch and shows the add
        // button.
        if (o instanceof Uri) {
            baseViewHolder.setVisible(R.id.ivHead, true);
            baseViewHolder.setVisible(R.id.ivCloseImg, true);
            baseViewHolder.setVisible(R.id.llAdd, false);
            ImageView ivAdd = baseViewHolder.getView(R.id.ivHead);
            Glide.with(context).load(o).into(ivAdd);
            baseViewHolder.getView(R.id.ivCloseImg).setOnClickListener(v -> {
                // The position is looked up at click time, not captured at bind, so it stays
                // correct after earlier images are removed.
                int position = getData().indexOf(o);
                if(position != -1 && listener != null) {
                    listener.onDeleteImageClicked(position);
                }
            });
            ivAdd.setOnClickListener(v -> {
                int position = getData().indexOf(o);
                if(position != -1 && listener != null) {
                    listener.onImageClicked(position);
                }
            });
        } else{
            baseViewHolder.setVisible(R.id.ivHead, false);
            baseViewHolder.setVisible(R.id.ivCloseImg, false);
            baseViewHolder.setVisible(R.id.llAdd, true);
            View addButton = baseViewHolder.getView(R.id.llAdd);
            addButton.setOnClickListener(v -> {
                if(listener != null) {
                    listener.onAddImageClicked();
                }
            });
        }

    }

    public List<Uri> getImageList() {
        // Returns a new list, so callers that change it do not touch the adapter.
        return new ArrayList<>(imageList);
    }

    /** 删除图片 */
    public void removeImageAt(int position) {
        if (position < 0 || position >= getData().size() || !(getData().get(position) instanceof Uri)) {
            return;
        }

        getData().remove(position);
        // The same index works here because images come before the tile in both lists.
        imageList.remove(position);
        notifyItemRemoved(position);

        // Puts the tile back when it is missing; for example, removing one of nine images leaves
        // eight Uris with a Uri last, so a null is appended.
        if (getData().size() < MAX_IMAGES && (getData().isEmpty() || getData().get(getData().size() - 1) instanceof Uri)) {
            getData().add(null);
            notifyItemInserted(getData().size() - 1);
        }
    }

    /** 设置初始图片列表 */
    public void setNewInstanceData(List<Uri> images) {
        getData().clear();
        imageList.clear();
        if (images != null && !images.isEmpty()) {
            getData().addAll(images);
            imageList.addAll(images);
        }
        // When nine or more images are passed in, no tile is added.
        if (getData().size() < MAX_IMAGES) {
            getData().add(null);
        }
        notifyDataSetChanged();
    }

    /** 设置图片交互监听器 */
    public void setOnImageInteractionListener(OnImageInteractionListener listener) {
        this.listener = listener;
    }

    // 监听器
    private OnImageInteractionListener listener;

    public interface OnImageInteractionListener {
        void onAddImageClicked();
        void onDeleteImageClicked(int position);
        void onImageClicked(int position);
    }


}
