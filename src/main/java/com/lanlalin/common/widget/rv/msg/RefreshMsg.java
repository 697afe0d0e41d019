package com.lanlalin.common.widget.rv.msg;

/**
 * Sent on a list model's refresh token: the list loads again.
 */
public class RefreshMsg {

    /**
     * Holds no fields; receiving a message of this type is the whole signal.
     */
    public static RefreshMsg create() {
        return new RefreshMsg();
    }
}
