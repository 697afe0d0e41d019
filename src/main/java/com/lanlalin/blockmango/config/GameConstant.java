/*
 * Holds the keys for extras carried in Intents and Bundles during a game, plus the result code
 * tied to the game activity.
 */
package com.lanlalin.blockmango.config;

/**
 * 游戏内使用到的Intent， Bundle的key值
 */
public class GameConstant {
    public static final String GAME_PING = "game.ping";
    public static final String AGREE_ADD_FRIEND_ID = "agree.add.friend.id";
    public static final String REQUEST_ADD_FRIEND_ID = "request.add.friend.id";
    /**
     * Unlike the dotted keys around them, these three keys use camelCase names.
     */
    public static final String IS_GO_PREPAID = "isGoPrepaid";
    public static final String IS_NEXT_GAME = "isNextGame";
    public static final String BLOCK_MAN_ENGINE_VERSION = "blockManEngineVersion";
    public static final String GAME_FRIEND_ID = "game.friend.id";
    /**
     * Keys for replies to a GAME_FRIEND_ID query.
     */
    public static final String GAME_FRIEND_ID_BACK = "game.friend.id.back";
    public static final String GAME_IS_FRIEND_BACK = "game.is.friend.back";

    /**
     * Result code for results from the game activity.
     */
    public static final int GAME_ACTIVITY_RESULT_CODE = 10001;

}
