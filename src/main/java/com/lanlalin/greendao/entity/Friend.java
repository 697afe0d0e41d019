/*
 * Serializable record of one friend entry, mapped column for column by FriendDao onto the FRIEND
 * table with userId as the row key. Beyond plain getters and setters, it only derives a display
 * label that combines alias and nickName.
 */
package com.lanlalin.greendao.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Friend implements Serializable {

    /**
     * Fixed, so serialized Friend objects stay readable across builds as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 100L;
    
    /**
     * Stored as the table's _id, so it is also the SQLite rowid; FriendDao writes the inserted row
     * id back here.
     */
    private long userId;
    private String alias;
    private String details;
    private String gameId;
    private String nickName;
    private String picUrl;
    private int status;
    private String expireDate;
    private int vip;
    private int sex;
    /**
     * Persisted as 1 or 0 in the FRIEND column.
     */
    private boolean friend;
    private long clanId;
    private String clanName;
    private int role;

    public Friend() {

    }

    /**
     * Argument order matches the column order FriendDao reads from a cursor, userId first and role
     * last.
     */
    public Friend(long userId, String alias, String details, String gameId,
            String nickName, String picUrl, int status, String expireDate,
            int vip, int sex, boolean friend, long clanId, String clanName, int role) {
        this.userId = userId;
        this.alias = alias;
        this.details = details;
        this.gameId = gameId;
        this.nickName = nickName;
        this.picUrl = picUrl;
        this.status = status;
        this.expireDate = expireDate;
        this.vip = vip;
        this.sex = sex;
        this.friend = friend;
        this.clanId = clanId;
        this.clanName = clanName;
        this.role = role;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * An empty or null alias yields nickName alone; otherwise alias comes first with nickName in
     * parentheses. For example, alias Bo and nickName Ann give Bo(Ann), and a null nickName prints
     * as the text null.
     */
    public String getAliasAndNickName() {
        return TextUtils.isEmpty(alias) ? nickName : alias + "(" + nickName + ")";
    }

    public long getClanId() {
        return clanId;
    }

    public String getClanName() {
        return clanName;
    }

    public String getDetails() {
        return details;
    }

    public String getExpireDate() {
        return expireDate;
    }

    /**
     * Returns the same value as isFriend; FriendDao reads this one when binding the row.
     */
    public boolean getFriend() {
        return friend;
    }

    public String getGameId() {
        return gameId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setClanId(long clanId) {
        this.clanId = clanId;
    }

    public void setClanName(String clanName) {
        this.clanName = clanName;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
