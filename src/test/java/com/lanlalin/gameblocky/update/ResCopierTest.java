/*
 * Runs ResCopier under Robolectric against the app's private "resources" folder and checks both
 * what it leaves there and which callbacks it makes. Each test first sets up files on disk or
 * wraps the context, then calls copy. That helper starts a copier and pumps the main looper until
 * the Recorder has seen the expected number of start, complete, failure and retry callbacks. The
 * cases are a copy over an older version, a skipped copy at the same version, progress delivered
 * on the main thread for an Activity, a report when free space is zero, and three retries ending
 * in failure when files cannot be written.
 */
package com.lanlalin.gameblocky.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.lanlalin.common.base.app.BaseApplication;
import com.lanlalin.common.utils.SharedUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ResCopierTest {

    /** Counts the copier's callbacks and lets the test wait for a number of them. */
    static class Recorder implements ResCopier.Callback {
        /**
         * Counted down once by each of onStart, onComplete, onFailure and onRetry. onProgress does
         * not count, so the number given to the constructor is how many of those four events must
         * arrive.
         */
        final CountDownLatch done;
        volatile int starts;
        volatile int completes;
        volatile int failures;
        volatile int retries;
        volatile boolean progressOffMainThread;

        Recorder(int events) {
            done = new CountDownLatch(events);
        }

        @Override
        public void onStart() {
            starts++;
            done.countDown();
        }

        @Override
        public void onProgress(int copied, int total) {
            // Only records a miss; the test asserts later that no progress call came from a thread
            // other than the main looper's.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                progressOffMainThread = true;
            }
        }

        @Override
        public void onComplete() {
            completes++;
            done.countDown();
        }

        @Override
        public void onFailure() {
            failures++;
            done.countDown();
        }

        @Override
        public void onRetry() {
            retries++;
            done.countDown();
        }
    }

    /**
     * Creates any missing parent folders first, so a path nested under Media works in an empty
     * folder. The text is written as UTF-8 and replaces any earlier content.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The empty second argument and the recorder go straight to the constructor, and nothing else
     * is called on the copier, so construction alone starts the copy.
     */
    private static Recorder copy(Context context, int events) throws InterruptedException {
        Recorder recorder = new Recorder(events);
        new ResCopier(context, "", recorder);
        // an Activity gets its callbacks on the main thread, which this test thread runs
        for (int i = 0; i < 500 && !recorder.done.await(20, TimeUnit.MILLISECONDS); i++) {
            // At most 500 waits of 20 ms, about 10 seconds, with the main looper drained between
            // them so that callbacks posted there can run and count the latch down.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the loop ran out before all the expected events arrived, rather than
        // returning a recorder with partial counts.
        assertEquals(0, recorder.done.getCount());
        return recorder;
    }

    @Test
    public void copiesOnlyWhenTheBundledVersionIsNewer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File resources = context.getDir("resources", Context.MODE_PRIVATE);
        // A version older than the bundled one, 0.9 against the 1.0 checked below, makes the
        // copier replace the folder's contents. The stale file shows that old files are removed,
        // not just overwritten.
        write(new File(resources, "res.version"), "{\"version\":\"0.9\"}");
        File stale = new File(resources, "Media/old.json");
        write(stale, "{}");

        Recorder recorder = copy(context, 1);

        assertEquals(1, recorder.completes);
        assertFalse(stale.exists());
        assertTrue(new File(resources, "libs/armeabi-v7a/libClothesPreview.so").isFile());
        assertEquals("{\"version\":\"1.0\"}", new String(Files.readAllBytes(new File(resources, "res.version").toPath()), StandardCharsets.UTF_8).trim());
        assertEquals(1L, SharedUtils.getLong(context, "blockManEngineVersion"));

        // same version as the bundle: the copy made before stays as it is
        File kept = new File(resources, "Media/kept.json");
        write(kept, "{}");
        assertEquals(1, copy(context, 1).completes);
        assertTrue(kept.exists());
    }

    @Test
    public void anActivityGetsItsProgressOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Recorder recorder = copy(activity, 1);

        assertEquals(1, recorder.completes);
        assertFalse(recorder.progressOffMainThread);
    }

    @Test
    public void tooLittleFreeSpaceIsReportedWithoutAnActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Context full = new ContextWrapper(app) {
            @Override
            public File getFilesDir() {
                return new File(super.getFilesDir().getPath()) {
                    @Override
                    public long getUsableSpace() {
                        return 0;
                    }
                };
            }
        };
        Context before = BaseApplication.getContext();
        // The wrapper that reports zero usable space is set as BaseApplication's static context,
        // while the copier itself gets the plain application. The finally block restores the
        // earlier value so that other tests see the real one.
        ReflectionHelpers.setStaticField(BaseApplication.class, "context", full);
        try {
            // A single onStart is the only event waited for here; no complete or failure is needed
            // before the check.
            assertEquals(1, copy(app, 1).starts);
        } finally {
            ReflectionHelpers.setStaticField(BaseApplication.class, "context", before);
        }
    }

    @Test
    public void fileThatDoesNotCopyIsRetriedThreeTimesThenFails() throws Exception {
        final File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blocker");
        // A regular file in the cache folder. The overridden getDir puts the resources folder
        // beneath it, where no folder can be created.
        write(blocker, "a file where the resources folder's parent should be");
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getDir(String name, int mode) {
                return "resources".equals(name) ? new File(blocker, "resources") : super.getDir(name, mode);
            }
        };

        // Four events: three retries, then one failure.
        Recorder recorder = copy(context, 4);

        assertEquals(1, recorder.failures);
        assertEquals(3, recorder.retries);
        assertEquals(0, recorder.completes);

        // the libraries copy, but nothing can be written under a link to a folder that is not there
        Context app = RuntimeEnvironment.getApplication();
        File resources = app.getDir("resources", Context.MODE_PRIVATE);
        Files.createSymbolicLink(new File(resources, "Media").toPath(), new File(resources, "gone").toPath());
        // The same four events are expected as for the blocked folder.
        recorder = copy(app, 4);
        assertEquals(1, recorder.failures);
        assertEquals(3, recorder.retries);
        assertEquals(0, recorder.completes);
    }
}
