/*
 * Observable, serializable holder for one payment channel entry with an id, url, currency, name
 * and isFirst flag. notifyData copies four fields from another instance and then calls
 * notifyChange so data-bound views refresh at once, while the plain setters raise no change event.
 */
package com.lanlalin.indiegame.entity;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class PmInfo extends BaseObservable implements Serializable {
    private boolean isFirst;
    private String pmId;
    private String url;
    private String currency;
    private String name;

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public String getPmId() {
        return pmId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFirst() {
        return isFirst;
    }

    /**
     * isFirst is not copied, so this object keeps its own value; a null argument throws when its
     * getters are called.
     */
    public void notifyData(PmInfo pmInfo){
        setPmId(pmInfo.getPmId());
        setUrl(pmInfo.getUrl());
        setCurrency(pmInfo.getCurrency());
        setName(pmInfo.getName());
        notifyChange();
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
