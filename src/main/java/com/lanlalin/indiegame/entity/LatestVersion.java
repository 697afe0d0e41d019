/*
 * Plain holder for the version check answer: the new version code, plus limits and a list that
 * mark installed versions for a forced update. It only stores them; the rules are applied wherever
 * it is read.
 */
package com.lanlalin.indiegame.entity;

import java.util.List;

/**
 * The latest published app version, and which installed versions must update.
 */
public class LatestVersion {

    /**
     * Fields that are never set stay 0, and the list stays null, so readers must handle a null
     * list.
     */
    private int newVersionCode;
    private int smallerThanVersion;
    private int forceUpdateMinVersionCode;
    private int forceUpdateMaxVersionCode;
    /**
     * These versions are strings, unlike the int codes above, so comparing one with an installed
     * int code needs a conversion.
     */
    private List<String> needTobeForceUpdateVersions;

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public int getSmallerThanVersion() {
        return smallerThanVersion;
    }

    public int getForceUpdateMinVersionCode() {
        return forceUpdateMinVersionCode;
    }

    public int getForceUpdateMaxVersionCode() {
        return forceUpdateMaxVersionCode;
    }

    public List<String> getNeedTobeForceUpdateVersions() {
        return needTobeForceUpdateVersions;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setSmallerThanVersion(int smallerThanVersion) {
        this.smallerThanVersion = smallerThanVersion;
    }

    public void setForceUpdateMinVersionCode(int forceUpdateMinVersionCode) {
        this.forceUpdateMinVersionCode = forceUpdateMinVersionCode;
    }

    public void setForceUpdateMaxVersionCode(int forceUpdateMaxVersionCode) {
        this.forceUpdateMaxVersionCode = forceUpdateMaxVersionCode;
    }

    public void setNeedTobeForceUpdateVersions(List<String> needTobeForceUpdateVersions) {
        this.needTobeForceUpdateVersions = needTobeForceUpdateVersions;
    }
}
