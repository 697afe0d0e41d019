/*
 * Holds one clan member row: user id, clan id, nickname, picture URL and role. Its getters and
 * setters are what TribeMemberDao uses to bind and fill the TRIBE_MEMBER columns.
 */
package com.lanlalin.greendao.entity;

public class TribeMember {

    private long userId;
    private long clanId;
    private String nickName;
    private String picUrl;
    private int role;

    public TribeMember() {
    }

    /**
     * The argument order matches the column order, and readEntity relies on that when it builds an
     * instance from a cursor.
     */
    public TribeMember(long userId, long clanId, String nickName, String picUrl, int role) {
        this.userId = userId;
        this.clanId = clanId;
        this.nickName = nickName;
        this.picUrl = picUrl;
        this.role = role;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getClanId() {
        return clanId;
    }

    public void setClanId(long clanId) {
        this.clanId = clanId;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
