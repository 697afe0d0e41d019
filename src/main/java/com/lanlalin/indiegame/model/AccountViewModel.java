/*
 * Holds the process-wide account state as observable fields that layouts can bind to, reached
 * through a lazily created singleton. updateFromUser copies a User's profile into it, marks it
 * logged in, saves it as JSON through AccountStorage and notifies GameAccountCenter. logout resets
 * the fields to visitor values, overwrites storage and notifies GameAccountCenter. loadAccount
 * lets AccountStorage swap in a deserialized instance through setInstance, so code must call
 * getInstance() again afterwards instead of keeping fields from the earlier object.
 */
package com.lanlalin.indiegame.model;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.google.gson.Gson;
import com.lanlalin.gameblocky.entity.GameAccountCenter;
import com.lanlalin.greendao.entity.User;
import com.lanlalin.indiegame.App;
import com.lanlalin.indiegame.R;
import com.lanlalin.indiegame.utils.AccountStorage;

public class AccountViewModel extends BaseObservable {
    /**
     * Replaced wholesale by setInstance; neither it nor getInstance is synchronized.
     */
    private static AccountViewModel instance = null;
    public ObservableField<Long> userId;
    public ObservableField<String> account;
    public ObservableField<String> nickName;
    public ObservableField<String> picUrl;
    public ObservableField<Integer> sex;
    public ObservableField<String> details;
    public ObservableField<String> birthday;
    public ObservableField<Boolean> loggedIn;
    public ObservableField<String> telephone;
    public ObservableField<String> email;
    public ObservableField<Long> diamonds;
    public ObservableField<Long> golds;
    public ObservableField<String> expireDate;
    public ObservableField<Integer> vip;
    public ObservableField<Boolean> hasPassword;
    public ObservableField<Boolean> rememberPassword;

    /**
     * The constructor reads string resources through App.getContext(), so the application context
     * must be available before the first call.
     */
    public static AccountViewModel getInstance() {
        if (instance == null) {
            instance = new AccountViewModel();
        }
        return instance;
    }

    public static void updateFromUser(User user) {
        AccountViewModel model = getInstance();
        // userId, account and rememberPassword are not taken from User; these three lines write
        // the current instance's values back onto itself.
        model.setUserId(getInstance().userId.get());
        model.setAccount(getInstance().account.get());
        model.setRememberPassword(getInstance().rememberPassword.get());
        model.setNickName(user.getNickName());
        model.setDetails(user.getDetails());
        model.setSex(user.getSex());
        model.setPicUrl(user.getPicUrl());
        model.setBirthday(user.getBirthday());
        // loggedIn must be true before saveAccount runs, because saveAccount writes JSON only for
        // a logged-in model and stores null otherwise.
        model.setLoggedIn(true);
        model.setTelephone(user.getTelephone());
        model.setEmail(user.getEmail());
        model.setDiamonds(user.getDiamonds());
        model.setGolds(user.getGolds());
        model.setExpireDate(user.getExpireDate());
        model.setVip(user.getVip());
        model.setHasPassword(user.getHasPassword());
        // The model is persisted first; GameAccountCenter is then given the same User.
        saveAccount();
        GameAccountCenter.updateAccount(user);
    }

    /**
     * 设置单例变量，用于加载已存储的账号信息时刷新数据
     *
     * @param acc 存储的模型变量
     */
    public static void setInstance(AccountViewModel acc) {
        // No null check: passing null makes the next getInstance() build a fresh default instance.
        AccountViewModel.instance = acc;
    }

    /**
     * 保存账号信息
     */
    public static synchronized void saveAccount() {
        // Gson serializes the whole singleton, every ObservableField included; loadAccountInfo
        // parses this same text back into an AccountViewModel.
        if (getInstance().loggedIn.get()) {
            Gson gson = new Gson();
            AccountStorage.getInstance().saveAccountInfo(gson.toJson(instance));
        } else {
            AccountStorage.getInstance().saveAccountInfo(null);
        }
    }

    public static void loadAccount() {
        // Order matters: loadAccountInfo may replace the singleton, and GameAccountCenter is
        // queried only afterwards.
        AccountStorage.getInstance().loadAccountInfo();
        GameAccountCenter.getAccountInfo();
    }

    public static void logout() {
        AccountViewModel vm = getInstance();
        vm.setNickName(App.getContext().getResources().getString(R.string.more_fragment_visitor));
        vm.setUserId(0);
        vm.setAccount("");
        vm.setDetails("");
        // Resets sex to 0, while a new instance starts at 1; details below becomes "" instead of
        // the constructor's formatted text, so a logged-out model differs from a fresh one.
        vm.setSex(0);
        vm.setPicUrl("");
        vm.setBirthday("");
        vm.setLoggedIn(false);
        vm.setTelephone("");
        vm.setEmail("");
        vm.setDiamonds(0);
        vm.setGolds(0);
        vm.setExpireDate("");
        vm.setVip(0);
        vm.setHasPassword(false);
        vm.setRememberPassword(false);
        // Unlike saveAccount's logged-out branch, this stores an empty string rather than null.
        AccountStorage.getInstance().saveAccountInfo("");
        GameAccountCenter.logout();
    }

    public AccountViewModel() {
        userId = new ObservableField<>(0L);
        account = new ObservableField<>("");
        nickName = new ObservableField<>(App.getContext().getResources().getString(R.string.more_fragment_visitor));
        picUrl = new ObservableField<>("");
        sex = new ObservableField<>(1);
        // The default is the more_fragment_details format string filled in with the
        // more_fragment_no_details text.
        details = new ObservableField<>(App.getContext().getResources().getString(R.string.more_fragment_details, App.getContext().getResources().getString(R.string.more_fragment_no_details)));
        birthday = new ObservableField<>("");
        loggedIn = new ObservableField<>(false);
        telephone = new ObservableField<>("");
        email = new ObservableField<>("");
        diamonds = new ObservableField<>(0L);
        golds = new ObservableField<>(0L);
        // The only field that starts out holding null.
        expireDate = new ObservableField<>();
        vip = new ObservableField<>(0);
        hasPassword = new ObservableField<>(false);
        rememberPassword = new ObservableField<>(false);
    }


    public void setSex(int sex) {
        this.sex.set(sex);
    }

    public void setUserId(long userId) {
        this.userId.set(userId);
    }

    public void setAccount(String account) {
        this.account.set(account);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        this.loggedIn.set(isLoggedIn);
    }

    public void setVip(int vip) {
        this.vip.set(vip);
    }

    public void setDiamonds(long diamonds) {
        this.diamonds.set(diamonds);
    }

    public void setNickName(String nickName) {
        this.nickName.set(nickName);
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword.set(hasPassword);
    }

    public void setGolds(long golds) {
        this.golds.set(golds);
    }

    public void setPicUrl(String picUrl) {
        this.picUrl.set(picUrl);
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword.set(rememberPassword);
    }

    public void setDetails(String details) {
        this.details.set(details);
    }

    public void setBirthday(String birthday) {
        this.birthday.set(birthday);
    }

    public void setTelephone(String telephone) {
        this.telephone.set(telephone);
    }

    public void setEmail(String email) {
        this.email.set(email);
    }

    public void setExpireDate(String expireDate) {
        this.expireDate.set(expireDate);
    }
}
