/*
 * Holds a recharge result: diamond and gold amounts and a user id, all longs that stay 0 until
 * set.
 */
package com.lanlalin.indiegame.entity;

/**
 * 充值返回实体
 */
public class RechargeEntity {
    private long diamonds;
    private long golds;
    private long userId;

    public long getDiamonds() {
        return diamonds;
    }

    public long getGolds() {
        return golds;
    }

    public long getUserId() {
        return userId;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
