/*
 * Describes one shop product with its price, diamonds, gift, level, month and VIP flag, and adds
 * two text helpers for display. Fields are set through setters, and the class is Serializable so
 * it can be passed whole.
 */
package com.lanlalin.indiegame.entity;

import java.io.Serializable;

public class ProductEntity implements Serializable {
    private String desc;
    private int diamonds;
    private int gift;
    private int id;
    private boolean isVip;
    private int level;
    private int month;
    private String name;
    private double price;
    private String productId;
    private String resourcePic;
    private String type;

    /**
     * Puts a plus sign before the gift amount, so gift 50 gives "+50" and gift 0 gives "+0".
     */
    public String addGiftText() {
        return "+"+gift;
    }

    public String getDesc() {
        return desc;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public int getGift() {
        return gift;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getResourcePic() {
        return resourcePic;
    }

    /**
     * Joins a dollar sign to the double price in Java's default double text, so 4.99 gives "$4.99"
     * and 5 gives "$5.0"; no rounding or locale formatting is applied.
     */
    public String getStringPrice() {
        return "$" + price;
    }

    public String getType() {
        return type;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setResourcePic(String resourcePic) {
        this.resourcePic = resourcePic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
