/*
 * Carries the three strings of a purchase, its data, signature and sku, from setters to getters
 * with no checks; each is null until set.
 */
package com.lanlalin.indiegame.entity;

/**
 * order param
 */
public class BuyParam {
    /**
     * purchase data
     */
    private String purchaseData;
    /**
     * signature data
     */
    private String signature;
    /**
     * product sku
     */
    private String sku;

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public String getSku() {
        return sku;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
