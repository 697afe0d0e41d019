/*
 * Holds a resource-check result: an md5 string, a url and an update flag, each read back unchanged
 * from its setter.
 */
package com.lanlalin.indiegame.entity;

/**
 * 检查资源返回结果
 */
public class ResCheckEntity {
    private String md5;
    private String url;
    private boolean update;

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
