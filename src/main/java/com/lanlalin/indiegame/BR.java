/*
 * Fixed int ids for binding variables and bindable properties. Each is a static final int with a
 * constant value, so Java copies the number into every class that uses it. A renumbered id
 * therefore takes effect only in classes that are compiled again, and no two names may share a
 * number.
 */
package com.lanlalin.indiegame;

/**
 * What the data binding compiler generates: one id per layout variable and bindable property.
 * The binding classes and list models refer to these ids by name.
 */
public class BR {
    /**
     * _all is 0, the id data binding uses to mean every property at once, as when a whole
     * observable object reports a change.
     */
    public static final int _all = 0;
    /**
     * Ids 1 to 35 run without gaps, one number per name, in the order listed.
     */
    public static final int aboutDialog = 1;
    public static final int accountSafeViewModel = 2;
    public static final int bindEmailViewModel = 3;
    public static final int bindThirdPartViewModel = 4;
    public static final int checkUpdateViewModel = 5;
    public static final int dressItemViewModel = 6;
    public static final int dressViewModel = 7;
    public static final int dressActivityViewModel = 8;
    public static final int forgetPasswordDialog = 9;
    public static final int attachmentItemViewModel = 10;
    public static final int mailItemViewModel = 11;
    public static final int inboxViewModel = 12;
    public static final int loginDialog = 13;
    public static final int mainActivityViewModel = 14;
    public static final int mainPresenter = 15;
    public static final int bannerDialog = 16;
    public static final int noticeDialog = 17;
    public static final int ratingDialog = 18;
    public static final int propagandaPresenter = 19;
    public static final int registerDetailDialog = 20;
    public static final int setPasswordDialog = 21;
    public static final int setPasswordViewModel = 22;
    public static final int settingDialog = 23;
    public static final int shopCartDialog = 24;
    public static final int shopCartItemViewModel = 25;
    public static final int shopItemViewModel = 26;
    public static final int shopViewModel = 27;
    public static final int shopActivityViewModel = 28;
    public static final int startViewModel = 29;
    public static final int switchAccountDialog = 30;
    public static final int handler = 31;
    public static final int itemViewModel = 32;
    public static final int topUpViewModel = 33;
    public static final int confirmDialog = 34;
    public static final int dataListViewModel = 35;
    /**
     * After 35 the numbers jump to 40, 43, 53 and onward, so a new id must be checked against the
     * whole list rather than taken as the next number.
     */
    public static final int currency = 40;
    public static final int emptyText = 43;
    public static final int hasPurchase = 53;
    public static final int iconUrl = 54;
    public static final int name = 63;
    public static final int price = 70;
    public static final int refreshing = 72;
    public static final int url = 82;
}
