package com.lanlalin.indiegame.utils;

/**
 * Resource ids of the dress parts. An id is "<part>.<number>"; number 0 is the part's bare default.
 */
public class DressResourceUtils {

    /**
     * The part's default resource for resourceId: its last number set to 0 ("1.105" gives "1.0",
     * "3.2.7" gives "3.2.0"); null when the id has no number.
     */
    public static String getDefaultResource(String resourceId) {
        // A dot at the start also gives null, e.g. ".5"; only the last dot counts.
        if (resourceId == null || resourceId.lastIndexOf('.') <= 0) {
            return null;
        }
        return resourceId.substring(0, resourceId.lastIndexOf('.')) + ".0";
    }

    /**
     * A user name without surrounding blanks.
     */
    public static String formatUserName(String userName) {
        // Null stays null; an all-blank name becomes "".
        return userName == null ? null : userName.trim();
    }
}
