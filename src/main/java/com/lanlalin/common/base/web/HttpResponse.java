package com.lanlalin.common.base.web;

/**
 * The envelope of every server reply: {"code": .., "message": .., "data": ..}. Code 1 is success.
 */
public class HttpResponse<T> {

    public static final int CODE_SUCCESS = 1;

    /**
     * A reply without code keeps 0, which is not CODE_SUCCESS and so counts as a failure.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * This is true for every code but 1, 0 included.
     */
    public boolean isFailed() {
        return !isSuccess();
    }
}
