// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.core.api;

/**
 * What is known of the ad served: the stand-in serves its own ads from the placement, so the
 * placement is the ad source, the network firm is none (0) and nothing is earned.
 */
public class ATAdInfo {
    private final String mAdsourceId;
    private final int mNetworkFirmId;
    private final Double mPublisherRevenue;

    public ATAdInfo(String placementId) {
        mAdsourceId = placementId;
        // Firm id 0 and revenue 0.0 are fixed here, whereas the real SDK reports the serving
        // network's values.
        mNetworkFirmId = 0;
        mPublisherRevenue = 0.0;
    }

    public Double getPublisherRevenue() {
        return mPublisherRevenue;
    }

    public int getNetworkFirmId() {
        return mNetworkFirmId;
    }

    public String getAdsourceId() {
        return mAdsourceId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{adsourceId=" + mAdsourceId + ", networkFirmId=" + mNetworkFirmId
                + ", publisherRevenue=" + mPublisherRevenue + "}";
    }
}
