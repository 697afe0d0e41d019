/*
 * Observable, serializable record of one shop decoration with its price, currency, purchase state,
 * icon, tags and menu and order values. getStringPrice turns purchase state, currency and price
 * into a label using string resources from the app context, and notifyData overwrites this object
 * from another one and then tells data-bound views to refresh. The plain setters raise no change
 * events, so bound views see updates after notifyData or some other notification. isAdd is set
 * through setAdd, which returns the object for chaining.
 */
package com.lanlalin.indiegame.entity;

import android.databinding.BaseObservable;

import com.lanlalin.indiegame.App;
import com.lanlalin.indiegame.R;

import java.io.Serializable;
import java.util.List;

/**
 * 商店装饰物信息
 */

public class ShopDecorationInfo extends BaseObservable implements Serializable{

    private int currency;
    private String details;
    private int expire;
    private int hasPurchase;
    private String iconUrl;
    private long id;
    private int quantity;
    private String name;
    private long price;
    private int isNew;
    private String resourceId;
    private int sex;
    private long typeId;
    private boolean isAdd;
    private boolean isBuySuccess;
    private List<String> tag;
    private int menuType;
    private int orderField; 

    public int getCurrency() {
        return currency;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isBuySuccess() {
        return isBuySuccess;
    }

    public int getExpire() {
        return expire;
    }

    public int getHasPurchase() {
        return hasPurchase;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getSex() {
        return sex;
    }

    // 获取价格
    public String getStringPrice(){
        // hasPurchase other than 0 shows the already_buy string; otherwise currency 0 shows the
        // free string and any other currency shows the price. For example hasPurchase 0, currency
        // 1, price 300 gives "300", while hasPurchase 1 gives the already_buy text whatever the
        // price. App.getContext() must return a context when this runs.
        if(hasPurchase == 0)
            return currency == 0 ? App.getContext().getString(R.string.free) : String.valueOf(price);
        return App.getContext().getString(R.string.already_buy);
    }

    public long getTypeId() {
        return typeId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getDetails() {
        return details;
    }

    public List<String> getTag() {
        return tag;
    }

    public int getMenuType() {
        return menuType;
    }

    public int getOrderField() {
        return orderField;
    }

    /**
     * Copies every field except tag and isAdd from the given item, so those two keep this object's
     * values, then calls notifyChange once after all setters run so bound views redraw with the
     * full new state rather than field by field. A null argument throws on the first getter.
     */
    public void notifyData(ShopDecorationInfo shopDecorationInfo){
        setId(shopDecorationInfo.getId());
        setTypeId(shopDecorationInfo.getTypeId());
        setSex(shopDecorationInfo.getSex());
        setResourceId(shopDecorationInfo.getResourceId());
        setQuantity(shopDecorationInfo.getQuantity());
        setPrice(shopDecorationInfo.getPrice());
        setName(shopDecorationInfo.getName());
        setIsNew(shopDecorationInfo.getIsNew());
        setIconUrl(shopDecorationInfo.getIconUrl());
        setExpire(shopDecorationInfo.getExpire());
        setDetails(shopDecorationInfo.getDetails());
        setCurrency(shopDecorationInfo.getCurrency());
        setHasPurchase(shopDecorationInfo.getHasPurchase());
        setBuySuccess(shopDecorationInfo.isBuySuccess());
        setMenuType(shopDecorationInfo.getMenuType());
        setOrderField(shopDecorationInfo.getOrderField());
        notifyChange();
    }

    public void setBuySuccess(boolean buySuccess) {
        isBuySuccess = buySuccess;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setHasPurchase(int hasPurchase) {
        this.hasPurchase = hasPurchase;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderField(int orderField) {
        this.orderField = orderField;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns this so the flag can be set inline, for example list.add(info.setAdd(true)).
     */
    public ShopDecorationInfo setAdd(boolean isAdd){
        this.isAdd = isAdd;
        return this;
    }

}
