/*
 * Adapts Glide to the picture selector's ImageEngine interface, so the selector can load full
 * images, album covers and grid thumbnails and can pause or resume Glide work for a context. One
 * shared instance is handed out through a lazily initialised holder class. Each load method first
 * checks the context with ActivityCompatHelper.assertValidRequest and skips the request when that
 * check fails.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.widget.ImageView;

import com.miletro.protect.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageLoader implements ImageEngine {

    /**
     * The JVM initialises the holder class only on the first call to getInstance, so the instance
     * is built lazily and class-initialisation rules create it exactly once without explicit
     * locking.
     */
    private static final class SingletonHolder {
        static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so callers must go through getInstance.
     */
    private GlideImageLoader() {
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }


    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // Decodes as a bitmap with a 180x180 target that sizeMultiplier halves to about 90x90
            // pixels, then applies the centre crop and 8-pixel rounded corners in that order.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(180, 180)
                    .sizeMultiplier(0.5f)
                    .transform(new CenterCrop(),
                            new RoundedCorners(8))
                    .placeholder(R.drawable.ps_image_placeholder)
                    .into(imageView);
        }
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context)
                    .load(url)
                    .override(200, 200)
                    .centerCrop()
                    .placeholder(R.drawable.ps_image_placeholder)
                    .into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // maxWidth and maxHeight go straight to override, so the decoded size is fixed to them
            // rather than fitted to the view.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }
}
