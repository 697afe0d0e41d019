/*
 * Holds seven strings for one language entry: lang, name, groupName, desc, normal, forcible and
 * notice; each is null until its setter runs and the getters return them unchanged.
 */
package com.lanlalin.indiegame.entity;

/**
 * 国际化语言
 */

public class Lang {
    /**
     * No field is checked or trimmed here; a null or empty string passed to a setter comes back as
     * is from its getter.
     */
    private String desc;
    private String forcible;
    private String groupName;
    private String lang;
    private String name;
    private String normal;
    private String notice;

    public String getDesc() {
        return desc;
    }

    public String getForcible() {
        return forcible;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getNormal() {
        return normal;
    }

    public String getNotice() {
        return notice;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForcible(String forcible) {
        this.forcible = forcible;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
