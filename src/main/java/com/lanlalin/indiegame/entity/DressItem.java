/*
 * Describes one decoration item with its price, currency, icon, resource id, tags and type, plus
 * an isAdd flag kept apart from the item data. The no-argument constructor leaves every field at
 * its default, while the two-argument one sets only typeId and isAdd. setAdd returns the item
 * itself so it can be chained, unlike the other setters, which return nothing.
 */
package com.lanlalin.indiegame.entity;

import java.util.List;

/**
 * 装饰物实体
 */

public class DressItem {

    private int currency;
    private int expire;
    private String iconUrl;
    private long id;
    private String name;
    private int price;
    private String resourceId;
    private int sex;
    private int status;
    private List<String> tag;
    private long typeId;
    private boolean isAdd;

    public DressItem() {
    }

    /**
     * Builds an item with only a type id and the isAdd flag; numbers stay 0 and strings and tag
     * stay null, so new DressItem(3, true) gives typeId 3, isAdd true, id 0 and name null.
     */
    public DressItem(long typeId, boolean isAdd) {
        this.typeId = typeId;
        this.isAdd = isAdd;
    }

    public int getCurrency() {
        return currency;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public int getExpire() {
        return expire;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTag() {
        return tag;
    }

    public long getTypeId() {
        return typeId;
    }

    public DressItem setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
