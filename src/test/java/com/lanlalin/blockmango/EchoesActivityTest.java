/*
 * Robolectric tests of the game activity as launched through StartMc from a plain host activity.
 * The host's for-result intent, with request code 10001, is used to build the activity under test.
 * The tests then drive the engine callbacks directly: DoMainInit starts the resource copy, and the
 * copy has ended once the plvLoading view leaves the screen. showDialog and showEditTextDialog
 * post dialogs to the main looper, while onNextGame and a thirty-second stay in the background
 * finish the activity with result code 10001. RealmsController keeps its current user in static
 * state, so it is reset around every test.
 */
package com.lanlalin.blockmango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalin.blocky.entity.EnterRealmsResult;
import com.lanlalin.blocky.entity.Game;
import com.lanlalin.blocky.router.ControllerType;
import com.lanlalin.blocky.router.RealmsController;
import com.lanlalin.blocky.router.StartMc;
import com.lanlalin.game.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class EchoesActivityTest {

    /**
     * Clearing first keeps a user set by an earlier test from passing the null check in the
     * launch-without-start-info test; clearing afterwards keeps this class's user out of other
     * test classes.
     */
    @Before
    public void setUp() {
        RealmsController.setMe(null);
    }

    @After
    public void tearDown() {
        RealmsController.setMe(null);
    }

    /** Starts a game from a host screen the way the main page does, and builds the game activity from that start. */
    private ActivityController<EchoesActivity> startGame() {
        // StartMc needs an activity to start the game from; under Robolectric the started intent
        // is only recorded by the host's shadow, so it can be read back and launched by hand.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Game game = new Game();
        game.setGameId("g1002");
        EnterRealmsResult result = new EnterRealmsResult();
        // User id 7 is what the first test reads back through RealmsController once the activity
        // is created.
        result.setUserId(7);
        result.setUserName("neo");
        result.setUserToken("sig");
        result.setGameAddr("game.test:19130");
        result.setGame(game);
        StartMc.newInstance().startGame(host, result, "google");

        // Reading the recorded intent also checks its request code, the same 10001 the activity
        // later sets as its result code.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10001, started.requestCode);
        assertEquals(EchoesActivity.class.getName(), started.intent.getComponent().getClassName());
        // setup runs create, start and resume, so each test begins with a resumed activity built
        // from exactly the intent StartMc produced.
        return Robolectric.buildActivity(EchoesActivity.class, started.intent).setup();
    }

    /**
     * Polls in real time, every 20 ms, draining the main looper each pass so that work posted from
     * background threads runs. It stops once the condition holds or the deadline passes; a 10000
     * ms timeout allows about 500 passes, and the final assertion fails the test if the condition
     * never became true.
     */
    private static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void gameStartsAfterTheResourceCopyAndReportsItsPing() throws Exception {
        EchoesActivity activity = startGame().get();
        assertEquals(7, RealmsController.getMe().getMeUserId());
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The third child of the activity's root view is taken as the progress text; the cast
        // relies on the child order the activity builds.
        TextView progress = (TextView) screen.getChildAt(2);
        assertEquals("Preparing:0%", progress.getText().toString());
        assertNotNull(activity.findViewById(R.id.plvLoading));

        // the engine starts the host's resource check once its surface is up
        activity.DoMainInit();
        // The copy runs off the main thread, so its end is awaited by polling rather than by a
        // single idle.
        idleUntil(() -> activity.findViewById(R.id.plvLoading) == null, 10000);

        assertEquals("Preparing:100%", progress.getText().toString());
        // After the copy the root keeps a single child.
        assertEquals(1, screen.getChildCount());
        assertTrue(new File(activity.getResPath(), "libs/armeabi-v7a/libBlockMan.so").isFile());
        assertTrue(new File(activity.getResPath(), "res.version").isFile());

        // Advancing the main looper's clock ten seconds lets delayed work run, so the ping
        // broadcast can be sent.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        Intent ping = null;
        // If several ping broadcasts were sent, the loop keeps the last one.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.lanlalin.game.game.ping".equals(intent.getAction())) {
                ping = intent;
            }
        }
        assertNotNull(ping);
        // The default of -1 makes a missing extra fail the check, just as a negative ping would.
        assertTrue(ping.getIntExtra("game.ping", -1) >= 0);
    }

    @Test
    public void resourceCopyThatFailsIsDoneAgainOnTheNextStart() throws Exception {
        EchoesActivity activity = startGame().get();
        File resources = new File(activity.getResPath());
        // nothing can be written under a link to a folder that is not there
        Files.createSymbolicLink(new File(resources, "Media").toPath(), new File(resources, "gone").toPath());

        activity.DoMainInit();
        idleUntil(() -> activity.findViewById(R.id.plvLoading) == null, 10000);

        // The library is still copied, so one failing folder does not stop the rest of the copy.
        assertTrue(new File(resources, "libs/armeabi-v7a/libBlockMan.so").isFile());
        // checkNeedCopy still answering true means the failed copy is not recorded as complete, so
        // the next start copies again.
        assertTrue(activity.checkNeedCopy());
    }

    @Test
    public void engineCallbacksShowDialogsAndEndTheGame() throws Exception {
        ActivityController<EchoesActivity> controller = startGame();
        EchoesActivity activity = controller.get();

        activity.showDialog("Room", "The room is full");
        // The dialog is posted to the main looper, so it exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The room is full", shadowOf(dialog).getMessage().toString());

        activity.onNextGame();
        assertTrue(activity.isFinishing());
        assertEquals(10001, shadowOf(activity).getResultCode());
        // The isNextGame extra set to true goes back to the host along with the result.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isNextGame", false));
        controller.pause().stop().destroy();
        // The process is reported killed once the activity is destroyed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void textTypedInTheEngineInputBoxReachesTheRenderer() throws Exception {
        EchoesActivity activity = startGame().get();

        // The box starts with "ne"; appending "o" and pressing the positive button should hand
        // "neo" to the renderer.
        activity.showEditTextDialog("Name", "ne", 0, 0, 0, 16);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText box = (EditText) shadowOf(dialog).getView();
        box.append("o");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The renderer receives the text off the main thread, hence the polling.
        idleUntil(() -> "neo".equals(activity.mRenderer.getEditText()), 5000);
    }

    @Test
    public void launchWithoutStartInfoEndsTheGameProcess() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EchoesActivity.class);
        // Only the controller type is set; no login or game result reaches the activity.
        intent.putExtra("controllerType", ControllerType.BLOCK_MAN);

        // create alone is enough: the activity finishes and the process is killed without start or
        // resume.
        EchoesActivity activity = Robolectric.buildActivity(EchoesActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(RealmsController.getMe());
    }

    @Test
    public void gameLeftInTheBackgroundEndsAfterThirtySeconds() throws Exception {
        ActivityController<EchoesActivity> controller = startGame();
        EchoesActivity activity = controller.get();

        controller.pause();
        // Real time passes here: after 25 seconds in the background the activity is still running.
        Thread.sleep(25000);
        assertFalse(activity.isFinishing());
        // Up to ten more seconds bracket the thirty-second limit.
        idleUntil(activity::isFinishing, 10000);
        assertEquals(10001, shadowOf(activity).getResultCode());
        // With a default of true, the check passes only if the extra is present and false, which
        // tells a timeout apart from onNextGame.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isNextGame", true));
    }
}
