/*
 * Drives the launcher activity by hand: it pumps the main looper in steps with short real sleeps
 * and checks which of the three known start fragments is visible. Each time the visible page
 * changes, it prints the visible view tree with ids and texts and draws the decor view into a
 * bitmap saved as a PNG. The run ends once the last page in the list is shown, or fails after
 * sixty seconds naming the last page seen.
 */
package com.lanlalin.indiegame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalin.indiegame.view.activity.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): Robolectric does the host's part. It
 * starts the game-server stand-in, launches the app's launcher activity as Android would, lets the
 * start flow run on the main looper, and for each page it reaches prints the visible views (class,
 * id, text) and saves a PNG of the screen under target/start/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Tags in the order the start flow reaches them. visiblePage returns the first visible one in
     * this order, and reaching the last one ends the run.
     */
    private static final String[] PAGES = {"PropagandaFragment", "CheckUpdateFragment", "StartGameFragment"};

    @Test
    public void start() throws Exception {
        ScreenTests.startServer();
        System.out.println("game-server stand-in at " + ScreenTests.server().getBaseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        String shown = null;
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // Advancing the looper clock by 100 ms lets delayed posts, such as timed page changes,
            // run; the real sleep gives request threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            String page = visiblePage(activity);
            // A page is reported each time it becomes the visible one, so coming back to a page
            // reports it again.
            if (page != null && !page.equals(shown)) {
                shown = page;
                // let the page's own start-up (bindings, animations, first requests) settle
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                report(activity, page);
            }
            if (PAGES[PAGES.length - 1].equals(shown)) {
                return;
            }
        }
        throw new AssertionError("the start page was not reached; last page: " + shown);
    }

    private static String visiblePage(MainActivity activity) {
        for (String tag : PAGES) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                return tag;
            }
        }
        return null;
    }

    private static void report(Activity activity, String page) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + page);
        print(screen, "");
        File png = new File("target/start/" + page + ".png");
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size and is drawn at full quality; PNG
        // ignores the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen saved to " + png.getPath());
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up. An id that is not a resource makes the lookup throw,
        // and the line is then printed without it.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // an id that is not a resource
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
