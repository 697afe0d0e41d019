package com.lanlalin.blocky.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.ObservableField;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanlalin.blocky.config.GameSharedConstant;
import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.gameblocky.entity.GameAccountCenter;
import com.lanlalin.gameblocky.entity.GameVisitorCenter;
import com.lanlalin.greendao.entity.Visitor;

/**
 * Stored data shared by the app and the game process: the start info of the next game, and the
 * account and visitor identity the game side works with. Writes are committed at once, because the
 * game process reads them as soon as it starts.
 */
public class GameSharedUtils {

    private static final String GAME_FILE = "game";
    private static final String START_GAME_INFO = "start.game.info";

    private static GameSharedUtils instance = null;

    public static GameSharedUtils newInstance() {
        if (instance == null) {
            instance = new GameSharedUtils();
        }
        return instance;
    }

    private SharedPreferences preferences(String file) {
        return BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The JSON of the EnterRealmsResult for the game about to start, or null if none was stored.
     */
    public String getStartGameInfo() {
        return preferences(GAME_FILE).getString(START_GAME_INFO, null);
    }

    public void setStartGameInfo(String startGameInfo) {
        // commit writes synchronously before returning, which the game start relies on. apply
        // would return before the write reaches disk.
        preferences(GAME_FILE).edit().putString(START_GAME_INFO, startGameInfo).commit();
    }

    /**
     * Fills GameAccountCenter from the account the app saved (the JSON of its account model). With
     * nothing saved, or a value that does not parse, the account center is left as it is.
     */
    public void getAccountInfo() {
        String json = preferences(GameSharedConstant.ACCOUNT).getString(GameSharedConstant.ACCOUNT_INFO, null);
        SavedAccount saved;
        try {
            // Gson gives null for a null or empty string, and that case is handled below.
            // Malformed JSON throws JsonParseException.
            saved = new Gson().fromJson(json, SavedAccount.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return;
        }
        if (saved == null) {
            return;
        }
        GameAccountCenter center = GameAccountCenter.newInstance();
        // Each missing field overwrites the center with its default instead of keeping the old
        // value. For example, saved JSON without golds sets golds to 0.
        center.setUserId(value(saved.userId, 0L));
        // The token is taken from the saved account field.
        center.setToken(value(saved.account, ""));
        // Unlike the other strings, nickName and expireDate fall back to null rather than "".
        center.setNickName(value(saved.nickName, null));
        center.setPicUrl(value(saved.picUrl, ""));
        center.setSex(value(saved.sex, 0));
        center.setBirthday(value(saved.birthday, ""));
        center.setLogin(value(saved.loggedIn, false));
        center.setTelephone(value(saved.telephone, ""));
        center.setEmail(value(saved.email, ""));
        center.setDiamonds(value(saved.diamonds, 0L));
        center.setGolds(value(saved.golds, 0L));
        center.setExpireDate(value(saved.expireDate, null));
        center.setVip(value(saved.vip, 0));
    }

    /**
     * Fills GameVisitorCenter from the saved visitor, if there is one.
     */
    public void getVisitorInfo() {
        String json = preferences(GameSharedConstant.ACCOUNT).getString(GameSharedConstant.VISITOR_INFO, null);
        try {
            // A missing visitor leaves GameVisitorCenter untouched, and so does malformed JSON.
            Visitor visitor = new Gson().fromJson(json, Visitor.class);
            if (visitor != null) {
                GameVisitorCenter.newInstance().updateVisitorInfo(visitor);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    private static <T> T value(ObservableField<T> field, T defValue) {
        // Both a missing field and a field holding null give the default.
        return field == null || field.get() == null ? defValue : field.get();
    }

    /**
     * The fields of the app's saved account model that the game side uses; the JSON holds each one
     * as an observable field.
     */
    private static class SavedAccount {
        ObservableField<Long> userId;
        ObservableField<String> account;
        ObservableField<String> nickName;
        ObservableField<String> picUrl;
        ObservableField<Integer> sex;
        ObservableField<String> birthday;
        ObservableField<Boolean> loggedIn;
        ObservableField<String> telephone;
        ObservableField<String> email;
        ObservableField<Long> diamonds;
        ObservableField<Long> golds;
        ObservableField<String> expireDate;
        ObservableField<Integer> vip;
    }
}
