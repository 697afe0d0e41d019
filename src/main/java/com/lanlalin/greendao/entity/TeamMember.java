/*
 * Mutable holder for one member of a team. Each member also keeps the team's captain id, so the
 * object can tell whether that member is the captain.
 */
package com.lanlalin.greendao.entity;

public class TeamMember {

    private long captainId;
    private String teamId;
    private long userId;
    private String nickName;
    private String picUrl;
    private boolean isLast;
    private int lv;
    private int cur;
    private int max;
    private int clazz;

    public long getCaptainId() {
        return captainId;
    }

    public int getClazz() {
        return clazz;
    }

    public int getCur() {
        return cur;
    }

    public int getLv() {
        return lv;
    }

    public int getMax() {
        return max;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTeamId() {
        return teamId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * A member counts as captain exactly when the two ids match; for example, captainId 7 and
     * userId 7 give true. Since both ids default to 0, a member with neither set also reports
     * true.
     */
    public boolean isCaptain() {
        return captainId == userId;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setCaptainId(long captainId) {
        this.captainId = captainId;
    }

    public void setClazz(int clazz) {
        this.clazz = clazz;
    }

    public void setCur(int cur) {
        this.cur = cur;
    }

    /**
     * Writes the isLast field; the parameter is named last, not isLast.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
