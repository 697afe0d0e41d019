/*
 * Holds a short profile row: user id, nickname, picture URL, sex and vip level. UserInfoDao reads
 * and writes each field to a USER_INFO column through these getters and setters.
 */
package com.lanlalin.greendao.entity;

public class UserInfo {

    private long userId;
    private String nickName;
    private String picUrl;
    private int sex;
    private int vip;

    public UserInfo() {
    }

    /**
     * The argument order matches the USER_INFO column order, which UserInfoDao.readEntity relies
     * on when it builds an instance from a cursor.
     */
    public UserInfo(long userId, String nickName, String picUrl, int sex, int vip) {
        this.userId = userId;
        this.nickName = nickName;
        this.picUrl = picUrl;
        this.sex = sex;
        this.vip = vip;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
