package com.lanlalin.common.entity;

/**
 * Payload of the auth-token and renew replies: {"userId": .., "accessToken": .., "hasBinding": ..}.
 */
public class AuthTokenResponse {

    /**
     * Fields missing from the reply stay 0, null and false.
     */
    private long userId;
    private String accessToken;
    private boolean hasBinding;

    public long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isHasBinding() {
        return hasBinding;
    }
}
