/*
 * Tests the service's binder as the game process sees it. The binder from onBind is wrapped in a
 * plain Binder that forwards each transaction, so Stub.asInterface finds no local interface and
 * returns a proxy that parcels every call. Each data report reaches the app's Messenger as a
 * String under "token.event.main.event", with type and value joined by a comma:
 * "game_start","g1002" gives "game_start,g1002", while an empty value leaves just "game_end". The
 * heartbeat adds no event.
 */
package com.lanlalin.blocky.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.lanlalin.common.messenger.Messenger;
import com.lanlalin.game.ProcessChangeDataInterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class McProcessChangeDataServiceTest {

    private final Object receiver = new Object();

    @After
    public void tearDown() {
        // The default Messenger outlives the test, so the listener is removed to keep it from
        // collecting events in other tests.
        Messenger.getDefault().unregister(receiver);
    }

    @Test
    public void reportsFromTheGameReachTheAppAsMainEvents() throws Exception {
        List<String> events = new ArrayList<>();
        Messenger.getDefault().register(receiver, "token.event.main.event", String.class, events::add);
        final IBinder binder = Robolectric.buildService(McProcessChangeDataService.class).create().get().onBind(new Intent());

        // the game runs in another process, where the binder is only a handle to transact through
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return binder.transact(code, data, reply, flags);
            }
        };
        ProcessChangeDataInterface service = ProcessChangeDataInterface.Stub.asInterface(remote);
        service.doHeartBeat();
        service.onDataReport("game_start", "g1002");
        service.onDataReport("game_end", "");

        assertEquals("[game_start,g1002, game_end]", events.toString());
    }
}
