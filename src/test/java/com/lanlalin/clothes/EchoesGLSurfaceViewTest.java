/*
 * Tests the clothes preview view's link to the app's Messenger. A subclass records the arguments
 * and thread of handleChangeParts and releases a latch once the real handling has run. A
 * "token.change.clothes" message must reach it on a thread other than the main one, and initGame
 * must lead to a "token.decoration.init.finish" message delivered on the main looper. Each test
 * ends by calling onDestroy on the view it built.
 */
package com.lanlalin.clothes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlalin.common.messenger.Messenger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EchoesGLSurfaceViewTest {

    private final Object receiver = new Object();

    @After
    public void tearDown() {
        Messenger.getDefault().unregister(receiver);
    }

    /** The preview view as built, noting the calls its runnables make on the GL thread. */
    static class PreviewView extends EchoesGLSurfaceView {
        /**
         * Counted down only after the real handling returns, so the await ends once the change has
         * been applied.
         */
        final CountDownLatch dressed = new CountDownLatch(1);
        String partType;
        String partName;
        Thread glThread;

        PreviewView() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        void handleChangeParts(String partType, String partName) {
            this.partType = partType;
            this.partName = partName;
            // Kept so the test can compare it against the main looper's thread.
            this.glThread = Thread.currentThread();
            super.handleChangeParts(partType, partName);
            dressed.countDown();
        }
    }

    @Test
    public void dressChangeReachesThePreviewOnItsGlThread() throws Exception {
        PreviewView view = new PreviewView();

        // what DressActions sends after the server confirms an equipped item
        Messenger.getDefault().send("1.100", "token.change.clothes");

        // await returns false on timeout, which fails the test instead of hanging it.
        assertTrue(view.dressed.await(5, TimeUnit.SECONDS));
        // For the name "1.100", the part type handed on is "1".
        assertEquals("1", view.partType);
        assertEquals("1.100", view.partName);
        assertTrue(view.glThread != Looper.getMainLooper().getThread());
        view.onDestroy();
    }

    @Test
    public void initialisedPreviewAnnouncesItselfOnTheMainThread() throws Exception {
        PreviewView view = new PreviewView();
        // A one-element array lets the lambda set the flag.
        final boolean[] ready = new boolean[1];
        // This form registers an action that takes no payload.
        Messenger.getDefault().register(receiver, "token.decoration.init.finish", () -> ready[0] = true);

        view.initGame("res/", "config/", 300, 400, 320);

        // The message is posted to the main looper, so the looper is drained every 20 ms until the
        // flag is set or five seconds pass.
        long end = System.currentTimeMillis() + 5000;
        while (!ready[0] && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ready[0]);
        view.onDestroy();
    }
}
