package com.lanlalin.greendao.entity;

/**
 * A guest account as the visitor call answers it; not a table.
 */
public class Visitor {
    /**
     * No setters; the fields are only read from outside.
     */
    private long id;
    private String accessToken;
    private String nickName;

    public long getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNickName() {
        return nickName;
    }
}
