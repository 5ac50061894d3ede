// Stand-in for the AnyThink (TopOn) ad SDK (not served): no ad network is reached, so every load
// ends as a failed load ("no fill") and each flow goes on as it would without an ad.
package com.anythink.core.api;

public class ATAdInfo {
    private final int adNetworkType;

    public ATAdInfo(int adNetworkType) {
        this.adNetworkType = adNetworkType;
    }

    public int getAdNetworkType() {
        return adNetworkType;
    }

    @Override
    public String toString() {
        return "ATAdInfo{adNetworkType=" + adNetworkType + "}";
    }
}
