/*
 * Holds a user's account fields as plain private fields, with a no-argument constructor and one
 * that takes every field. UserDao binds each getter to a USER column and rebuilds instances from
 * cursor rows through the full constructor or the setters. The class is Serializable, so a whole
 * instance can go into an object stream.
 */
package com.lanlalin.greendao.entity;

import java.io.Serializable;

/**
 * The signed-in account: a row of USER and also the JSON body and answer of the user web calls,
 * so the field names are the JSON keys.
 */
public class User implements Serializable {

    /**
     * Java serialization uses this fixed value instead of one computed from the class's fields, so
     * adding a field does not by itself change the stream id.
     */
    private static final long serialVersionUID = 1L;

    private long userId;
    private String accessToken;
    private String nickName;
    private int sex;
    private String picUrl;
    private String details;
    private String birthday;
    private String telephone;
    private String email;
    private long diamonds;
    private long golds;
    private String expireDate;
    private int vip;
    /**
     * Kept in the database as 1 or 0, and read back as true for any non-zero value.
     */
    private boolean hasPassword;

    public User() {
    }

    /**
     * The argument order matches the USER column order: UserDao.readEntity passes columns 0 to 13
     * in this sequence. Reordering parameters here would silently mix up values of the same type,
     * for example diamonds and golds.
     */
    public User(long userId, String accessToken, String nickName, int sex, String picUrl, String details, String birthday, String telephone, String email, long diamonds, long golds, String expireDate, int vip, boolean hasPassword) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.sex = sex;
        this.picUrl = picUrl;
        this.details = details;
        this.birthday = birthday;
        this.telephone = telephone;
        this.email = email;
        this.diamonds = diamonds;
        this.golds = golds;
        this.expireDate = expireDate;
        this.vip = vip;
        this.hasPassword = hasPassword;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(long diamonds) {
        this.diamonds = diamonds;
    }

    public long getGolds() {
        return golds;
    }

    public void setGolds(long golds) {
        this.golds = golds;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * The get prefix (rather than is) is the name UserDao's binding calls use.
     */
    public boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }
}
