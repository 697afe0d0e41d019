package com.lanlalin.indiegame.entity;

/**
 * Request body of a first password: the password, its confirmation and the account's user id.
 */
public class SetPasswordForm {

    private String password;
    private String confirmPassword;
    /**
     * A primitive long, so an id that was never set reads as 0.
     */
    private long userId;

    public String getPassword() {
        return password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public long getUserId() {
        return userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
