/*
 * Keeps two JSON blobs through SharedUtils: the serialized AccountViewModel and a list of
 * BannerInfo. Loading the account replaces the AccountViewModel singleton when the stored text
 * parses, and otherwise only makes sure a default one exists. Loading banners falls back to an
 * empty list when nothing is stored or the text cannot be parsed.
 */
package com.lanlalin.indiegame.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalin.common.utils.SharedUtils;
import com.lanlalin.indiegame.App;
import com.lanlalin.indiegame.entity.BannerInfo;
import com.lanlalin.indiegame.model.AccountViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>本地存储工具类</p>
 * <p>用于账号信息及更多游戏信息的读写。
 */

public class AccountStorage {
    /**
     * Created lazily with App.getContext(), so it holds the application context, not an activity.
     */
    private static AccountStorage instance = null;
    private Context context;

    private AccountStorage(Context context) {
        this.context = context;
    }

    public static AccountStorage getInstance() {
        if (instance == null) {
            instance = new AccountStorage(App.getContext());
        }
        return instance;
    }

    /**
     * 保存账号信息
     *
     * @param accountInfo 账号信息
     */
    public void saveAccountInfo(String accountInfo) {
        // Same "account" group and "account.info" key that loadAccountInfo reads back.
        SharedUtils.putString(context, "account", "account.info", accountInfo);
    }

    public void loadAccountInfo() {
        String fileContent = SharedUtils.getString(context, "account", "account.info", null);
        if (fileContent != null) {
            try {
                // The anonymous TypeToken subclass hands Gson the target type.
                AccountViewModel acc = new Gson().fromJson(fileContent, new TypeToken<AccountViewModel>() {
                }.getType());
                AccountViewModel.setInstance(acc);
            } catch (Exception e) {
                e.printStackTrace();
                // On a parse failure the existing singleton stays, or a default one is created if
                // there was none.
                AccountViewModel.getInstance();
            }
        } else {
            AccountViewModel.getInstance();
        }
    }

    /**
     * 保存更多游戏信息
     *
     * @param moreGameInfo 更多游戏信息
     */
    public void saveMoreGameInfo(String moreGameInfo) {
        SharedUtils.putString(context, "more.game.info", moreGameInfo);
    }

    /**
     * 加载更多游戏信息
     *
     * @return 广告信息
     */
    public List<BannerInfo> loadMoreGameInfo() {
        // Uses the two-argument form, unlike the account entry, which also names the "account"
        // group.
        String fileContent = SharedUtils.getString(context, "more.game.info");
        List<BannerInfo> banners = null;
        if (fileContent != null) {
            try {
                banners = new Gson().fromJson(fileContent, new TypeToken<List<BannerInfo>>() {
                }.getType());
            } catch (Exception e) {
                // Any parse exception yields an empty list.
                banners = new ArrayList<>();
            }
        } else {
            banners = new ArrayList<>();
        }
        return banners;
    }

}
