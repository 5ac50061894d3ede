/*
 * Loads images into ImageView widgets with Glide, showing a placeholder while loading and caching
 * to disk. The circle variant uses an avatar placeholder and crops the result to a circle.
 */
package com.miletro.protect.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.miletro.protect.R;
import com.miletro.protect.app.AppSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import logging.Logger;

public class ImageLoader {


    /**
     * 加载图片
     *
     * @param view 控件
     * @param path 路径
     */
    public static void loadImage(ImageView view, String path) {
        try {
            // An empty path or a missing view returns without touching the view, which keeps its
            // current image. Any exception from Glide is logged, not thrown.
            if (TextUtils.isEmpty(path) || (view == null)) {
                return;
            }
            // DiskCacheStrategy.ALL keeps both the fetched source and the resized result on disk,
            // so repeat loads of the same path can skip the network.
            Glide.with(AppSession.getInstance().getContext())
                    .load(path)
                    .placeholder(R.mipmap.ic_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }


    /**
     * 加载圆形图片
     *
     * @param view 控件
     * @param path 路径
     */
    public static void loadCircleImage(ImageView view, String path) {
        try {
            if (TextUtils.isEmpty(path) || (view == null)) {
                return;
            }
            Logger.logDebug("loadImage", path);
            Glide.with(AppSession.getInstance().getContext())
                    .load(path)
                    .placeholder(R.mipmap.ic_default_ava)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleCrop())
                    .into(view);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

}
