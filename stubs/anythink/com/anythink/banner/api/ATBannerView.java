// Stand-in for the AnyThink (TopOn) ad SDK (not served): no ad network is reached, so every load
// ends as a failed load ("no fill") and each flow goes on as it would without an ad.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/** A banner slot. A load never fills: onBannerFailed is posted to the main thread. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onBannerFailed(AdError.noFill(placementId));
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
