package com.lanlalin.indiegame.config;

/**
 * Base URLs of the servers the app talks to.
 */
public final class APIUrl {

    /**
     * The public host: app config, more-games banners and the latest version, with no user headers.
     */
    public static final String PUBLIC_BASE_URL = "https://public.game.example";

    /**
     * No instances; the class only holds constants.
     */
    private APIUrl() {
    }
}
