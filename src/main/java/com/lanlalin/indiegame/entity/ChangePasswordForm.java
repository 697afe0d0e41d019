package com.lanlalin.indiegame.entity;

/**
 * Request body of a password change: the old password, the new one and its confirmation.
 */
public class ChangePasswordForm {

    /**
     * Nothing here compares newPassword with confirmPassword; all three are kept exactly as set.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
