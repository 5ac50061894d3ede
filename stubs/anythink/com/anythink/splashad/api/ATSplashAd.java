// Stand-in for the AnyThink (TopOn) ad SDK (not served): no ad network is reached, so every load
// ends as a failed load ("no fill") and each flow goes on as it would without an ad.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdCustomRender;

import java.util.HashMap;
import java.util.Map;

/** A splash placement. A load never fills: onNoAdError is posted to the main thread. */
public class ATSplashAd {
    private final String placementId;
    private final int fetchTimeout;
    private ATSplashExListener listener;
    private ATAdSourceStatusListener sourceStatusListener;
    private ATAdRevenueListener revenueListener;
    private ATNativeAdCustomRender customRender;
    private final Map<String, Object> localExtra = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchTimeout = fetchTimeout;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setNativeAdCustomRender(ATNativeAdCustomRender render) {
        this.customRender = render;
    }

    public void loadAd() {
        handler.post(() -> {
            AdError error = AdError.noFill(placementId);
            if (listener != null) listener.onNoAdError(error);
        });
    }

    /** No ad is ever cached. */
    public boolean isAdReady() {
        return false;
    }

    /** Shows nothing: there is no ready ad. */
    public void show(Activity activity, ViewGroup container, Object splashSkipInfo, ATShowConfig showConfig) {
    }
}
