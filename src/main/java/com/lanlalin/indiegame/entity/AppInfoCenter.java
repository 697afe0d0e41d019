/*
 * Keeps one shared AppInfoCenter holding the latest-version, resource-check and configuration
 * objects, so any caller that reaches it through getInstance sees whatever an earlier caller
 * stored with the setters.
 */
package com.lanlalin.indiegame.entity;

/**
 * 应用信息中心
 */
public class AppInfoCenter {
    private LatestVersion latestVersion;
    private ResCheckEntity resCheckEntity;
    private AppConfig appConfig;
    private static AppInfoCenter appInfoCenter;

    /**
     * Private so the only way to get an instance is getInstance.
     */
    private AppInfoCenter() {

    }

    /**
     * Creates the instance on the first call and returns that same object on each later call; its
     * three fields stay null until set.
     */
    public static AppInfoCenter getInstance() {
        if (appInfoCenter == null) {
            appInfoCenter = new AppInfoCenter();
        }
        return appInfoCenter;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public LatestVersion getLatestVersion() {
        return latestVersion;
    }

    public ResCheckEntity getResCheckEntity() {
        return resCheckEntity;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setLatestVersion(LatestVersion latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setResCheckEntity(ResCheckEntity resCheckEntity) {
        this.resCheckEntity = resCheckEntity;
    }
}
