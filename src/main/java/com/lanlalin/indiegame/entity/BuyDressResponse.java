/*
 * Holds the result of a decoration purchase: diamond and gold amounts as longs, a map from string
 * keys to a Boolean status, and an ads flag, all filled through the setters.
 */
package com.lanlalin.indiegame.entity;

import java.util.Map;

public class BuyDressResponse {
    private long diamondsNeed;
    private long goldsNeed;
    /**
     * Null until setDecorationPurchaseStatus is called; the getter hands back the same map object
     * that was set.
     */
    private Map<String,Boolean> decorationPurchaseStatus;
    private boolean needShowAds;

    public Map<String, Boolean> getDecorationPurchaseStatus() {
        return decorationPurchaseStatus;
    }

    public long getDiamondsNeed() {
        return diamondsNeed;
    }

    public long getGoldsNeed() {
        return goldsNeed;
    }

    public boolean isNeedShowAds() {
        return needShowAds;
    }

    public void setDecorationPurchaseStatus(Map<String, Boolean> decorationPurchaseStatus) {
        this.decorationPurchaseStatus = decorationPurchaseStatus;
    }

    public void setDiamondsNeed(long diamondsNeed) {
        this.diamondsNeed = diamondsNeed;
    }

    public void setGoldsNeed(long goldsNeed) {
        this.goldsNeed = goldsNeed;
    }

    public void setNeedShowAds(boolean needShowAds) {
        this.needShowAds = needShowAds;
    }
}
