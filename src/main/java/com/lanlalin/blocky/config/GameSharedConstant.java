/*
 * Defines string constants whose values are mostly dotted lowercase names, with four that use
 * underscores instead. Fields declared in an interface are implicitly public, static and final, so
 * code reads them as GameSharedConstant.NAME or by implementing the interface. Each value is a
 * fixed literal, so renaming a constant is harmless but editing a value changes the exact string
 * that code comparing or looking up by it will see.
 */
package com.lanlalin.blocky.config;

public interface GameSharedConstant {
    String SAVE_ACCOUNT_NUM = "save.account.num";
    String SAVE_PASSWORD = "save.password";

    String GAME_PING_REGION = "game.ping.region";

    String GAME_DETAIL_IS_TODAY_CLICK_NO_LOGIN = "game.detail.is.today.click.no.login";

    String CHECKED_APP_VERSION = "checked.app.version";

    String FIRST_ENTER_APP = "first.enter.app";
    String WEEK_FIVE_STARS = "week.five.stars";
    String MONTH_FIVE_STARS = "month.five.stars";
    String FIRST_DAY_FIVE_STARS = "first.day.five.stars";
    String SECOND_DAY_FIVE_STARS = "second.day.five.stars";

    String VISITOR_INFO = "visitor.info";
    String ACCOUNT_INFO = "account.info";
    String ACCOUNT = "account";
    String BACKUP_PRODUCT_INFO = "backup.product.info";
    String TEAM_INVITE_TIME_CONTROL = "team.invite.time.control";

    String APP_CONFIG_SHOW_SHARE = "app.config.show.share";
    String APP_CONFIG_SHOW_THIRD_PART_LOGIN = "app.config.show.third.part.login";
    String APP_CONFIG_SHOW_MORE_PAY = "app.config.show.more.pay";
    String IS_SHOW_THIRD_PART_PAY = "is.show.third.part.pay";
    String APP_CONFIG_SHOW_CAMPAIGN = "app.config.show.campaign";
    String DECORATION_INFO = "decoration.info";
    String IS_FIRST_DAY_USER = "is.first.day.user";

    String SHARE_SUCCESS_EMAIL = "share.success.email";

    String FIRST_TOP_UP_INFO = "first.top.up.info";
    /**
     * Unlike FIRST_TOP_UP_INFO, this value keeps a trailing dot, and that dot is part of the exact
     * string.
     */
    String IS_FIRST_TOP_UP = "is.first.top.up.";

    String IS_DAILY = "is.daily";

    String TRIBE_NOTICE_CONTENT = "tribe.notice.content";

    //活动红点
    String CAMPAIGN_RED_POINT_BET_UPDATE_RESULT = "campaign.red.point.bet.update.result";
    /**
     * These three values share the prefix campaign.red.point, which groups them apart from every
     * other value here.
     */
    String CAMPAIGN_RED_POINT_TASK_FINISHED = "campaign.red.point.task.finished";
    String CAMPAIGN_RED_POINT_INTEGRAL_REWARD = "campaign.red.point.integral.reward";

    /**
     * The constant name and its value differ: the value adds an extra "is." at the front, so
     * rebuilding the string from the name would not match it.
     */
    String HAS_MARKET_RATE = "is.has.market.rate";

    String LAST_TIME_WATCH_ADS = "last.time.watch.ads";

    String FIRST_UPLOAD_HAS_BLOCKY_MODS = "first.upload.has.blocky.mods";


    /**
     * These four values use underscores and each ends in one, unlike the dotted values above; what
     * counts is the value's spelling as written, not the constant's name.
     */
    String EVENT_ONE_MONTH = "event_one_monty_";
    String EVENT_SEVEN_DAY = "event_seven_day_";
    String EVENT_FIRST_DAY = "event_first_day_";
    String EVENT_SECOND_DAY = "event_second_day_";


    String FIRST_SEND_MESSAGE = "first.send.message";
    String FIRST_SEND_MESSAGE_AND_RECEIVER = "first.send.message.and.receiver";

    String APP_CONFIG_SHOW_UPDATE_SO = "app.config.show.update.so";
}
