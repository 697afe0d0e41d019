/*
 * Holds the data of one team-game chat message as a data-binding observable that can also be
 * serialized. Fields are set one at a time through setters or copied in bulk from another instance
 * with notifyData, and isCaptain compares the two ids. The setters only assign fields; none of
 * them calls a BaseObservable notify method.
 */
package com.lanlalin.team.entity;

import android.databinding.BaseObservable;

import java.io.Serializable;

public class GameMassage extends BaseObservable implements Serializable{

    /**
     * Compared with userId in isCaptain.
     */
    private long captainId;
    private long userId;
    private String messageId;
    private String chatRoomId;
    private String teamId;
    private String gamePic;
    private String gameName;
    private String captainName;
    private String nickName;
    private String gameType;
    private String organizeTeamUrl;
    private String picUrl;
    private String token;
    private int regionId;
    private String dispUrl;

    public long getCaptainId() {
        return captainId;
    }

    public String getCaptainName() {
        return captainName;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getDispUrl() {
        return dispUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePic() {
        return gamePic;
    }

    public String getGameType() {
        return gameType;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrganizeTeamUrl() {
        return organizeTeamUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isCaptain() {
        // For example, userId 42 and captainId 42 give true. A fresh instance also gives true,
        // since both longs start at 0.
        return userId == captainId;
    }

    /**
     * Copies all fifteen fields from the given instance through the setters, so this object then
     * matches it field by field. Strings are shared by reference, not copied, and a null argument
     * throws NullPointerException at the first getter.
     */
    public void notifyData(GameMassage gameMassage){
        // The order of the copies doesn't matter, because each setter only assigns its own field
        // and isCaptain reads both ids only when it is called.
        setCaptainId(gameMassage.getCaptainId());
        setTeamId(gameMassage.getTeamId());
        setChatRoomId(gameMassage.getChatRoomId());
        setMessageId(gameMassage.getMessageId());
        setGamePic(gameMassage.getGamePic());
        setGameName(gameMassage.getGameName());
        setCaptainName(gameMassage.getCaptainName());
        setNickName(gameMassage.getNickName());
        setGameType(gameMassage.getGameType());
        setOrganizeTeamUrl(gameMassage.getOrganizeTeamUrl());
        setPicUrl(gameMassage.getPicUrl());
        setToken(gameMassage.getToken());
        setUserId(gameMassage.getUserId());
        setRegionId(gameMassage.getRegionId());
        setDispUrl(gameMassage.getDispUrl());
    }

    public void setCaptainId(long captainId) {
        this.captainId = captainId;
    }

    public void setCaptainName(String captainName) {
        this.captainName = captainName;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setDispUrl(String dispUrl) {
        this.dispUrl = dispUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGamePic(String gamePic) {
        this.gamePic = gamePic;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrganizeTeamUrl(String organizeTeamUrl) {
        this.organizeTeamUrl = organizeTeamUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
