/*
 * Holds the action strings for broadcasts sent during a game: checking entry, requesting and
 * accepting friends, closing the top loading dialog and sending a ping. The entry check and both
 * friend actions have a matching name ending in .back for the normal reply, and the friend actions
 * also have an .error.back name for failed replies.
 */
package com.lanlalin.blockmango.config;

/**
 * Interface fields are implicitly public static final, so these strings are compile-time constants
 * that any class can use without implementing the interface.
 */
public interface GameBroadcastType {
    /**
     * 检查玩家是否可以进入游戏
     */
    String BROADCAST_ENTER_GAME_CHECK = "com.lanlalin.game.enter.game.check";

    /**
     * 检查玩家是否可以进入游戏反馈
     */
    String BROADCAST_ENTER_GAME_CHECK_BACK = "com.lanlalin.game.enter.game.check.back";

    /**
     * 游戏内请求加好友
     */
    String BROADCAST_REQUEST_ADD_FRIEND = "com.lanlalin.game.request.add.friend";

    /**
     * 游戏内请求加好友后的正常反馈
     */
    String BROADCAST_REQUEST_ADD_FRIEND_BACK = "com.lanlalin.game.request.add.friend.back";

    /**
     * 游戏内请求加好友后的异常反馈
     */
    String BROADCAST_REQUEST_ADD_FRIEND_ERROR_BACK = "com.lanlalin.game.request.add.friend.error.back";

    /**
     * 游戏内同意加好友
     */
    String BROADCAST_AGREE_ADD_FRIEND = "com.lanlalin.game.agree.add.friend";

    /**
     * 游戏内同意加好友后的正常反馈
     */
    String BROADCAST_AGREE_ADD_FRIEND_BACK = "com.lanlalin.game.agree.add.friend.back";

    /**
     * 游戏内同意加好友后的异常反馈
     */
    String BROADCAST_AGREE_ADD_FRIEND_ERROR_BACK = "com.lanlalin.game.agree.add.friend.error.back";

    /**
     * 游戏内关闭顶层的loading
     */
    String BROADCAST_CLOSE_TOP_LOADING_DIALOG = "com.lanlalin.game.close.top.loading.dialog";

    /**
     * 游戏内发送ping
     */
    String BROADCAST_GAME_PING = "com.lanlalin.game.game.ping";
}
