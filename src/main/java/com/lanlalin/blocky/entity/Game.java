package com.lanlalin.blocky.entity;

/**
 * Details of one game, as the game-detail request returns them.
 */
public class Game {

    /**
     * Gson fills these by name inside EnterRealmsResult's JSON; a missing gameMode stays 0.
     */
    private String gameId;
    private int gameMode;

    public String getGameId() {
        return gameId;
    }

    public int getGameMode() {
        return gameMode;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameMode(int gameMode) {
        this.gameMode = gameMode;
    }
}
