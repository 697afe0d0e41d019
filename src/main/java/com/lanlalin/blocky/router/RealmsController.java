/*
 * Keeps one process-wide controller that broadcasts the game's ping. newInstance creates it or
 * rebinds the existing one to a new context, and getMe returns it or null. initClient, guarded by
 * isInit, queues message 10088 at once and 10089 after 10 seconds. handleMessage answers each
 * 10089 by reporting the ping and queuing the next one, forming a repeating loop. stopClient drops
 * the static reference.
 */
package com.lanlalin.blocky.router;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.lanlalin.blockmango.EchoesActivity;
import com.lanlalin.blockmango.EchoesRenderer;

public class RealmsController extends Controller {
    private static RealmsController mMe = null;

    private RealmsController(Context context) {
        super(context);
    }

    public static RealmsController getMe() {
        return mMe;
    }

    /**
     * Repeated calls return the same object, with only its context swapped.
     */
    public static RealmsController newInstance(Context context) {
        if (mMe == null) {
            mMe = new RealmsController(context);
        } else {
            mMe.setContext(context);
        }

        return mMe;
    }

    private void reportPing() {
        try {
            if (mContext != null) {
                int ping = getPing();
                // getPing gives -1 when the context is not an EchoesActivity, so no broadcast goes
                // out then, yet the value is still logged.
                if (ping > -1) {
                    Intent intent = new Intent("com.lanlalin.game.game.ping");
                    intent.putExtra("game.ping", ping);
                    mContext.sendBroadcast(intent);
                }
                Log.d("reportPing", "game ping = " + ping);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMe(RealmsController mMe) {
        RealmsController.mMe = mMe;
    }

    @Override
    public int getPing() {
        if (mContext instanceof EchoesActivity) {
            return EchoesRenderer.getPing();
        }

        return -1;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base class sees every message first, including 10088, which this switch leaves to
        // the default branch.
        super.handleMessage(msg);
        switch (msg.what) {
            case 10089: {
                // report the ping, then again every 30 seconds
                reportPing();
                sendEmptyMessageDelayed(10089, 30 * 1000);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initClient() {
        if (!isInit) {
            isInit = true;

            sendEmptyMessageDelayed(10088, 0);
            sendEmptyMessageDelayed(10089, 10000);
        }
    }

    @Override
    protected void stopClient() {
        // After this, getMe returns null until newInstance builds a new controller.
        mMe = null;
    }
}
