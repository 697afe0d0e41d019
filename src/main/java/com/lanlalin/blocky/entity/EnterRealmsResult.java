/*
 * A plain holder with a private field plus a getter and setter for each value, and no logic. Gson
 * writes it by field name when a game starts, so renaming a field changes its JSON key. A value
 * stored under the old key would then not be read back.
 */
package com.lanlalin.blocky.entity;

/**
 * What the engine needs to enter a game: the game server from the dispatch, the user, the game
 * and its map. It is stored as JSON when a game starts and read back by the game's activity.
 */
public class EnterRealmsResult {

    private String gameAddr;
    private String userName;
    /**
     * If the key is missing from the stored JSON, this reads back as 0; timestamp and gameMode
     * behave the same way.
     */
    private long userId;
    private String userToken;
    /**
     * Written as a nested JSON object; it stays null when the stored JSON has no game entry.
     */
    private Game game;
    private long timestamp;
    /**
     * Kept separately from Game's own gameMode, and nothing in this class keeps the two equal.
     */
    private int gameMode;
    private String chatRoomId;
    private String mapName;
    private String mapUrl;
    private String mapId;

    public String getGameAddr() {
        return gameAddr;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public Game getGame() {
        return game;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getGameMode() {
        return gameMode;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public String getMapId() {
        return mapId;
    }

    public void setGameAddr(String gameAddr) {
        this.gameAddr = gameAddr;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }
}
