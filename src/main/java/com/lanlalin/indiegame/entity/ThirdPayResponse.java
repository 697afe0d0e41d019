/*
 * Observable, serializable holder for a third-party payment reply: a show flag, a currency string
 * and a list of PmInfo channels. notifyData copies all three from another reply and then calls
 * notifyChange so data-bound views refresh.
 */
package com.lanlalin.indiegame.entity;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.util.List;

public class ThirdPayResponse extends BaseObservable implements Serializable{

    /**
     * 是否显示第三方支付图标
     */
    private boolean show;
    /**
     * 默认的支持货币汇率
     */
    private String currency;
    /**
     * 第三方支持的货币参数
     */
    private List<PmInfo> payChannel;

    public String getCurrency() {
        return currency;
    }

    public List<PmInfo> getPayChannel() {
        return payChannel;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * The channel list is assigned by reference, so this object and the source share one list and
     * later changes to it show in both; a null argument throws on the first getter.
     */
    public void notifyData(ThirdPayResponse thirdPayResponse) {
        setShow(thirdPayResponse.isShow());
        setCurrency(thirdPayResponse.getCurrency());
        setPayChannel(thirdPayResponse.getPayChannel());
        notifyChange();
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPayChannel(List<PmInfo> payChannel) {
        this.payChannel = payChannel;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
