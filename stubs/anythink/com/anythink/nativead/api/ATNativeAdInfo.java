// Stand-in for the AnyThink (TopOn) ad SDK (not served): no ad network is reached, so every load
// ends as a failed load ("no fill") and each flow goes on as it would without an ad.
package com.anythink.nativead.api;

import java.util.List;

/** The material of a native ad; this stand-in never fills, so none is ever made. */
public class ATNativeAdInfo {
    private final String title;
    private final String descriptionText;
    private final String mainImageUrl;
    private final List<String> imageUrlList;

    public ATNativeAdInfo(String title, String descriptionText, String mainImageUrl, List<String> imageUrlList) {
        this.title = title;
        this.descriptionText = descriptionText;
        this.mainImageUrl = mainImageUrl;
        this.imageUrlList = imageUrlList;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }
}
