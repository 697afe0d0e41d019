package com.lanlalin.gameblocky.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResCopierTest {

    /** Counts the copier's callbacks and lets the test wait for a number of them. */
    static class Recorder implements ResCopier.Callback {
        final CountDownLatch done;
        volatile int completes;
        volatile int failures;
        volatile int retries;

        Recorder(int events) {
            done = new CountDownLatch(events);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int copied, int total) {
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

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Recorder copy(Context context, int events) throws InterruptedException {
        Recorder recorder = new Recorder(events);
        new ResCopier(context, "", recorder);
        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        return recorder;
    }

    @Test
    public void copiesOnlyWhenTheBundledVersionIsNewer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File resources = context.getDir("resources", Context.MODE_PRIVATE);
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
    public void libraryThatDoesNotCopyIsRetriedThreeTimesThenFails() throws Exception {
        final File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blocker");
        write(blocker, "a file where the resources folder's parent should be");
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getDir(String name, int mode) {
                return "resources".equals(name) ? new File(blocker, "resources") : super.getDir(name, mode);
            }
        };

        Recorder recorder = copy(context, 4);

        assertEquals(1, recorder.failures);
        assertEquals(3, recorder.retries);
        assertEquals(0, recorder.completes);
    }
}
