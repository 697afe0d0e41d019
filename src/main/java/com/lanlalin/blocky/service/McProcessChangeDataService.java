/*
 * Exposes a binder through onBind so another process can call into this service. Each reported
 * event is re-published on the default Messenger under the token "token.event.main.event", while
 * heartbeats are only logged. The same binder instance, created once per service object, is
 * returned to every bind request.
 */
package com.lanlalin.blocky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.game.ProcessChangeDataInterface;

public class McProcessChangeDataService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private final ProcessChangeDataInterface.Stub mBinder = new ProcessChangeDataInterface.Stub() {
        @Override
        public void doHeartBeat() {
            Log.e("ProcessChange", "doHeartBeat");
        }

        @Override
        public void onDataReport(String mainEvent, String childEvent) {
            // TextUtils.isEmpty treats both a null and an empty childEvent as absent. For example,
            // mainEvent "a" alone sends "a", while childEvent "b" sends the joined string "a,b".
            if (TextUtils.isEmpty(childEvent)) {
                Messenger.getDefault().send(mainEvent, "token.event.main.event");
                Log.e("jni_onDataReport", String.format("mainEvent %s", mainEvent));
            } else {
                Messenger.getDefault().send(mainEvent + "," + childEvent, "token.event.main.event");
                Log.e("jni_onDataReport", String.format("mainEvent %s childEvent %s", mainEvent, childEvent));
            }

        }
    };
}
