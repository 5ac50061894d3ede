/*
 * Builds a vertical LinearLayout from a native ad's title and description, followed by at most one
 * image block. More than one image URL gives a MultiImageView at its default height. Otherwise, a
 * non-video ad with a main image URL gets one FIT_CENTER image, and anything else gets text only.
 */
package com.miletro.protect.dhl.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdInfo;
import com.anythink.nativead.api.ATNativeImageView;

import java.util.List;

/**
 * Builds the view of a native ad that a splash placement serves through a custom render:
 * title, description and its images (several in a row via MultiImageView, otherwise the main image).
 */
public class MediationNativeAdUtil {

    public static View getViewFromNativeAd(Context context, ATNativeAdInfo nativeAd, ATAdInfo adInfo, boolean isVideo) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText(nativeAd.getTitle());
        layout.addView(title);

        TextView desc = new TextView(context);
        desc.setText(nativeAd.getDescriptionText());
        layout.addView(desc);

        List<String> images = nativeAd.getImageUrlList();
        if (images != null && images.size() > 1) {
            MultiImageView multiImageView = new MultiImageView(context);
            // A width and height of 0 select MultiImageView's default row height.
            multiImageView.setImageList(images, 0, 0);
            layout.addView(multiImageView);
        } else if (!isVideo && nativeAd.getMainImageUrl() != null) {
            ATNativeImageView mainImage = new ATNativeImageView(context);
            mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mainImage.setImage(nativeAd.getMainImageUrl());
            layout.addView(mainImage);
        }
        return layout;
    }
}
