// Stand-in for the AnyThink (TopOn) ad SDK (not served): no ad network is reached, so every load
// ends as a failed load ("no fill") and each flow goes on as it would without an ad.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

/** Builds the view of a native ad that a splash placement returns. */
public interface ATNativeAdCustomRender {
    View getMediationViewFromNativeAd(ATNativeAdInfo nativeAd, ATAdInfo adInfo);
}
