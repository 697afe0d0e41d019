/*
 * Keeps the guest identity (user id, token and nickname) in one shared observable instance, which
 * MiniGameDispatcher reads when no account is logged in.
 */
package com.lanlalin.gameblocky.entity;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.lanlalin.blocky.utils.GameSharedUtils;
import com.lanlalin.greendao.entity.Visitor;

public class GameVisitorCenter extends BaseObservable {

    public ObservableField<Long> userId = new ObservableField<>(0L);
    public ObservableField<String> token = new ObservableField<>("");
    public ObservableField<String> nickName = new ObservableField<>("");

    private static GameVisitorCenter instance = null;

    public static GameVisitorCenter newInstance() {
        if (instance == null) {
            instance = new GameVisitorCenter();
        }
        return instance;
    }

    public static void setInstance(GameVisitorCenter gameVisitorCenter) {
        instance = gameVisitorCenter;
    }

    public void setUserId(long userId) {
        this.userId.set(userId);
    }

    public void setToken(String token) {
        this.token.set(token);
    }

    public void setNickName(String nickName) {
        this.nickName.set(nickName);
    }

    /**
     * Delegates to GameSharedUtils; nothing is returned here.
     */
    public static void getVisitorInfo() {
        GameSharedUtils.newInstance().getVisitorInfo();
    }

    /**
     * Writes into the shared static instance rather than this object, so newInstance() or
     * setInstance() must have set it first. visitor must be non-null.
     */
    public void updateVisitorInfo(Visitor visitor) {
        instance.setUserId(visitor.getId());
        instance.setToken(visitor.getAccessToken());
        instance.setNickName(visitor.getNickName());
    }
}
