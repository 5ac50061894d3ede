/*
 * Lays out a horizontal row of ad images loaded from URLs, one image view per URL, with a fixed 5
 * dp inset. Each call to setImageList clears the old row and rebuilds it, with each image's height
 * taken from the screen width shared across the row.
 */
package com.miletro.protect.dhl.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeImageView;
import com.miletro.protect.utils.DisplayUtils;

import java.util.List;

public class MultiImageView extends LinearLayout {

    int padding;

    public MultiImageView(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        // Converted once from 5 dp to pixels, then used as the inset on all four sides of every
        // image.
        padding = DisplayUtils.dpToPx(context,5f);
    }

    public void setImageList(List<String> imageUrls,int width,int height) {
        // Removing the old children first keeps repeated calls from stacking rows.
        removeAllViews();
        int size = imageUrls.size();

        for (String imageUrl : imageUrls) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels ;
            ATNativeImageView imageView = new ATNativeImageView(getContext());
            imageView.setImage(imageUrl);
            imageView.setPadding(padding,padding,padding,padding);

            // Default height is screenWidth times 600/1024, split by image count; for a 1080 px
            // screen and 2 images, 1080*600/2/1024 = 316 px.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (screenWidth*600)/size/1024
            );
            // A positive width and height replace the default with that aspect ratio:
            // 1080*628/2/1200 = 282 px.
            if (width > 0 && height > 0){
                layoutParams.height = screenWidth*height/size/width;
            }

            // Equal weights give each image the same share of the row.
            layoutParams.weight = 1;
            addView(imageView, layoutParams);
        }
    }
}
