/*
 * Gathers the fields of a login or register request: account id, passwords, platform, OS, device,
 * an imei value and an int needReward flag. The Context constructor fills imei, os and deviceId
 * from the device and leaves the account fields for the caller to set, while the int constructor
 * sets only needReward.
 */
package com.lanlalin.indiegame.entity;

import android.content.Context;
import android.os.Build;

import com.lanlalin.common.utils.CommonHelper;
import com.lanlalin.common.utils.SharedUtils;

/**
 * 登录注册帐号实体
 */

public class LoginRegisterAccountForm {
    private String uid;
    private String password;
    private String confirmPassword;
    private String platform;
    private String os;
    private String deviceId;
    private String imei;
    private String appType;
    // 是否需要奖励
    private int needReward = 0;

    /**
     * imei depends on what CommonHelper.getUUId returns: null uses the value from
     * CommonHelper.createUUId, an empty string uses the value stored under the "app.visitor.uuid"
     * shared key, and any other string is used as is.
     */
    public LoginRegisterAccountForm(Context context) {
        String uId = CommonHelper.getUUId(context);
        if(uId == null){
            setImei(CommonHelper.createUUId(context));
        }else if("".equals(uId)){
            setImei(SharedUtils.getString(context,"app.visitor.uuid"));
        }else{
            setImei(uId);
        }
        setOs(Build.VERSION.RELEASE);
        // deviceId is "Android:" followed by the device model, so a model of "X1" gives
        // "Android:X1".
        setDeviceId("Android:" + Build.MODEL);
    }

    /**
     * Sets only needReward; imei, os, deviceId and the account fields stay null.
     */
    public LoginRegisterAccountForm(int needReward){
        this.needReward = needReward;
    }

    public String getAppType() {
        return appType;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImei() {
        return imei;
    }

    public String getOs() {
        return os;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns an int despite the is-prefix, with 0 as the value when nothing was set.
     */
    public int isNeedReward() {
        return needReward;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNeedReward(int needReward) {
        this.needReward = needReward;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
