/*
 * Read-only holder of a region, token, timestamp, dispUrl and signature; with no setters or
 * assigning constructor, each getter returns null on a default-constructed instance.
 */
package com.lanlalin.greendao.entity;

public class MiniGameToken {
    private Integer region;
    private String token;
    private Long timestamp;
    private String dispUrl;
    private String signature;

    public String getDispUrl() {
        return dispUrl;
    }

    public Integer getRegion() {
        return region;
    }

    public String getSignature() {
        return signature;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }
}
