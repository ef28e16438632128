// Stand-in for AppLovin MAX: a loaded ad as the callbacks report it (unit id, network, placement, revenue).
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    /**
     * Always 0 here; MAX reports the ad's estimated revenue.
     */
    public double getRevenue() {
        return 0;
    }
}
