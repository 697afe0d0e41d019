package com.lanlalin.indiegame.entity;

/**
 * Request body of an e-mail binding: the address and the code mailed to it.
 */
public class EmailBindForm {

    /**
     * Plain holder; the address and code are neither checked nor trimmed here.
     */
    private String email;
    private String verifyCode;

    public String getEmail() {
        return email;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
