/*
 * Holds the logged-in account's profile as one shared set of observable fields, so bound views
 * update whenever a setter writes a value. Callers reach it through newInstance(), which creates
 * the single instance on first use, or replace it with setInstance(). Every static helper acts on
 * whichever instance is current. updateAccount() copies a User into the fields and marks login
 * true, while logout() writes defaults back and marks login false. MiniGameDispatcher reads login
 * to choose between these account credentials and the visitor ones.
 */
package com.lanlalin.gameblocky.entity;

import android.databinding.ObservableField;

import com.lanlalin.blocky.utils.GameSharedUtils;
import com.lanlalin.greendao.entity.User;

/**
 * 游戏账户管理中心
 */
public class GameAccountCenter{

    /**
     * Each field is an observable so bound views refresh when a setter runs; the defaults (0, "",
     * false) are the same values logout() writes back, except expireDate, which starts null and is
     * written back as "".
     */
    public ObservableField<Long> userId = new ObservableField<>(0L);
    public ObservableField<String> token = new ObservableField<>("");
    public ObservableField<String> nickName = new ObservableField<>();
    public ObservableField<String> picUrl = new ObservableField<>("");
    public ObservableField<Integer> sex = new ObservableField<>(0);
    public ObservableField<String> birthday = new ObservableField<>("");
    public ObservableField<Boolean> login = new ObservableField<>(false);
    public ObservableField<String> telephone = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<Long> diamonds = new ObservableField<>(0L);
    public ObservableField<Long> golds = new ObservableField<>(0L);
    public ObservableField<String> expireDate = new ObservableField<>();
    public ObservableField<Integer> vip = new ObservableField<>(0);

    private static GameAccountCenter instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, until
     * setInstance() swaps it out.
     */
    public static GameAccountCenter newInstance() {
        if (instance == null) {
            instance = new GameAccountCenter();
        }
        return instance;
    }

    /**
     * Replaces the shared instance; passing null makes the next newInstance() call build a fresh
     * one with default values.
     */
    public static void setInstance(GameAccountCenter gameAccountCenter) {
        instance = gameAccountCenter;
    }

    /**
     * Delegates to GameSharedUtils; this method returns nothing, so any effect comes from that
     * call.
     */
    public static void getAccountInfo() {
        GameSharedUtils.newInstance().getAccountInfo();
    }

    /**
     * nickName is the only field left untouched, so it keeps the last account's name after logout.
     * userId and token are cleared before login turns false, so an observer of login already sees
     * empty credentials.
     */
    public static void logout() {
        GameAccountCenter.newInstance().setUserId(0L);
        GameAccountCenter.newInstance().setToken("");
        GameAccountCenter.newInstance().setSex(0);
        GameAccountCenter.newInstance().setPicUrl("");
        GameAccountCenter.newInstance().setBirthday("");
        GameAccountCenter.newInstance().setLogin(false);
        GameAccountCenter.newInstance().setTelephone("");
        GameAccountCenter.newInstance().setEmail("");
        GameAccountCenter.newInstance().setDiamonds(0L);
        GameAccountCenter.newInstance().setGolds(0L);
        GameAccountCenter.newInstance().setExpireDate("");
        GameAccountCenter.newInstance().setVip(0);
    }

    /**
     * user must be non-null. login becomes true after the name, id, token, sex, picture and
     * birthday are set but before telephone, email, diamonds, golds, expiry date and vip, so an
     * observer reacting to login sees only the first group updated.
     */
    public static void updateAccount(User user) {
        GameAccountCenter.newInstance().setNickName(user.getNickName());
        GameAccountCenter.newInstance().setUserId(user.getUserId());
        GameAccountCenter.newInstance().setToken(user.getAccessToken());
        GameAccountCenter.newInstance().setSex(user.getSex());
        GameAccountCenter.newInstance().setPicUrl(user.getPicUrl());
        GameAccountCenter.newInstance().setBirthday(user.getBirthday());
        GameAccountCenter.newInstance().setLogin(true);
        GameAccountCenter.newInstance().setTelephone(user.getTelephone());
        GameAccountCenter.newInstance().setEmail(user.getEmail());
        GameAccountCenter.newInstance().setDiamonds(user.getDiamonds());
        GameAccountCenter.newInstance().setGolds(user.getGolds());
        GameAccountCenter.newInstance().setExpireDate(user.getExpireDate());
        GameAccountCenter.newInstance().setVip(user.getVip());
    }

    /**
     * The setters take primitives and box them into the observable, and each set notifies bound
     * observers.
     */
    public void setUserId(long userId) {
        this.userId.set(userId);
    }

    public void setToken(String token) {
        this.token.set(token);
    }

    public void setNickName(String nickName) {
        this.nickName.set(nickName);
    }

    public void setPicUrl(String picUrl) {
        this.picUrl.set(picUrl);
    }

    public void setSex(int sex) {
        this.sex.set(sex);
    }

    public void setBirthday(String birthday) {
        this.birthday.set(birthday);
    }

    public void setLogin(boolean login) {
        this.login.set(login);
    }

    public void setTelephone(String telephone) {
        this.telephone.set(telephone);
    }

    public void setEmail(String email) {
        this.email.set(email);
    }

    public void setDiamonds(long diamonds) {
        this.diamonds.set(diamonds);
    }

    public void setGolds(long golds) {
        this.golds.set(golds);
    }

    public void setExpireDate(String date) {
        this.expireDate.set(date);
    }

    public void setVip(int vip) {
        this.vip.set(vip);
    }
}
