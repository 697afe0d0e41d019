/*
 * Plain holder for five on/off switches, each with a getter and a setter; every flag is false
 * until its setter is called, and AppInfoCenter keeps one instance of it for the rest of the app
 * to read.
 */
package com.lanlalin.indiegame.entity;

public class AppConfig {
    /**
     * Getters keep the field's is-prefixed name while setters drop it, so setOpenMorePay pairs
     * with isOpenMorePay.
     */
    private boolean isOpenMorePay;
    private boolean isOpenUpdateSO;
    private boolean isShowCampaign;
    private boolean isShowShare;
    private boolean isShowThirdPart;

    public boolean isOpenMorePay() {
        return isOpenMorePay;
    }

    public boolean isOpenUpdateSO() {
        return isOpenUpdateSO;
    }

    public boolean isShowCampaign() {
        return isShowCampaign;
    }

    public boolean isShowShare() {
        return isShowShare;
    }

    public boolean isShowThirdPart() {
        return isShowThirdPart;
    }

    public void setOpenMorePay(boolean openMorePay) {
        isOpenMorePay = openMorePay;
    }

    public void setOpenUpdateSO(boolean openUpdateSO) {
        isOpenUpdateSO = openUpdateSO;
    }

    public void setShowCampaign(boolean showCampaign) {
        isShowCampaign = showCampaign;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }

    public void setShowThirdPart(boolean showThirdPart) {
        isShowThirdPart = showThirdPart;
    }
}
