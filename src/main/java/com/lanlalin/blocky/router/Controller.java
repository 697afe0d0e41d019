package com.lanlalin.blocky.router;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanlalin.blocky.entity.EnterRealmsResult;

/**
 * Base of the game controllers: a handler on the main thread that holds the start info of the
 * running game and starts the client once that info is set.
 */
public abstract class Controller extends Handler {

    protected Context mContext;
    protected boolean isInit = false;
    private EnterRealmsResult mEnterRealmsResult;

    public Controller(Context context) {
        // Bound to the main looper, so messages to a controller run on the UI thread.
        super(Looper.getMainLooper());
        this.mContext = context;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Keeps the start info and starts the client; initClient itself ignores a second start.
     */
    public void setEnterRealmsResult(ControllerType controllerType, EnterRealmsResult enterRealmsResult) {
        // The start info is stored before initClient runs, so initClient can read it.
        this.mEnterRealmsResult = enterRealmsResult;
        initClient();
    }

    public EnterRealmsResult getEnterRealmsResult() {
        return mEnterRealmsResult;
    }

    /**
     * Both getters throw a NullPointerException if called before setEnterRealmsResult.
     */
    public String getMeNickName() {
        return mEnterRealmsResult.getUserName();
    }

    public long getMeUserId() {
        return mEnterRealmsResult.getUserId();
    }

    public abstract int getPing();

    protected abstract void initClient();

    protected abstract void stopClient();
}
