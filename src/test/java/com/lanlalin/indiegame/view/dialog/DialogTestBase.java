/*
 * Base class for the dialog tests. Before each test it builds a bare RxAppCompatActivity to host
 * dialogs and installs a new AccountViewModel, so account state set by one test is gone in the
 * next, while one game server serves the whole class. The helpers find views by their text or
 * hint, act on them, and run the main looper after each action so bindings and toasts are in
 * place. call turns a callback web request into a blocking result and fails the test on any error
 * answer.
 */
package com.lanlalin.indiegame.view.dialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.indiegame.ScreenTests;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.UserWebApi;
import com.lanlalin.common.base.web.OnResponseListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Runs the dialogs on an activity against the game-server stand-in (one for the whole run, see
 * ScreenTests); finds views the way a user does, by their text or hint.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DialogTestBase {

    /**
     * Static and set in startServer, so every test in a subclass reads the same server, including
     * its record of mailed codes.
     */
    static GameServer server;

    protected Activity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        ScreenTests.startServer();
        server = ScreenTests.server();
    }

    @Before
    public void setUpActivity() {
        // setup runs the activity through create, start and resume so dialogs can attach to its
        // window.
        activity = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        // A new model per test: getInstance then returns only what the current test has set.
        AccountViewModel.setInstance(new AccountViewModel());
    }

    protected static void await(BooleanSupplier condition) {
        ScreenTests.await(condition);
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper, such as posted binding and UI updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, with its bindings run. */
    protected static Dialog shown() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When nothing was shown, the test fails here rather than with a null pointer later.
        assertNotNull(dialog);
        return dialog;
    }

    protected static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The view showing this text. */
    protected static <T extends View> T find(View root, String text) {
        // contentEquals compares characters, so any CharSequence the view shows matches an equal
        // String.
        TextView found = first(root, TextView.class, view -> text.contentEquals(view.getText()));
        assertNotNull("no view shows " + text, found);
        return (T) found;
    }

    /** The first shown view of this class that passes the test. */
    protected static <T extends View> T first(View view, Class<T> type, Predicate<T> test) {
        // isShown also checks the ancestors, so a hidden view and its whole subtree are skipped;
        // views on an inactive tab never match.
        if (!view.isShown()) {
            return null;
        }
        // Search is depth-first, the parent before its children and children in index order; the
        // first match wins.
        if (type.isInstance(view) && test.test((T) view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View root, String text) {
        find(root, text).performClick();
        // Idles so the click's effects, such as a new dialog or a toast, are in place before the
        // next step.
        idle();
    }

    /** Types into the edit text with this hint. */
    static void type(View root, String hint, String text) {
        // String.valueOf turns a missing hint into "null", so a field without a hint matches no
        // real hint.
        EditText edit = first(root, EditText.class, view -> hint.equals(String.valueOf(view.getHint())));
        assertNotNull("no field " + hint, edit);
        // setText replaces the whole content, so retyping a field overwrites the earlier value.
        edit.setText(text);
        idle();
    }

    protected String string(int resId, Object... args) {
        return activity.getString(resId, args);
    }

    static String toast() {
        // Idles first so a toast posted by the last action has been shown.
        idle();
        return ScreenTests.toastText();
    }

    /** Runs a web call and waits for its answer, which must be a success. */
    static <T> T call(Consumer<OnResponseListener<T>> request) {
        // Holds the answers in arrival order; await polls it until the first one arrives.
        List<Object> answer = new ArrayList<>();
        request.accept(new OnResponseListener<T>() {
            @Override
            public void onSuccess(T data) {
                // A null result is stored as a marker string so the list becomes non-empty; it is
                // turned back into null on return.
                answer.add(data == null ? "success" : data);
            }

            @Override
            public void onError(int code, String message) {
                // Error answers are stored as AssertionErrors and thrown only after the wait, from
                // the test's own method.
                answer.add(new AssertionError("error " + code));
            }

            @Override
            public void onServerError(int code) {
                answer.add(new AssertionError("server " + code));
            }
        });
        await(() -> !answer.isEmpty());
        // Only the first answer counts; any later answer is ignored.
        if (answer.get(0) instanceof AssertionError) {
            throw (AssertionError) answer.get(0);
        }
        return answer.get(0) instanceof String ? null : (T) answer.get(0);
    }

    /** A new account on the stand-in, held in the account model as the start-up request stores it. */
    AuthTokenResponse newAccount() {
        // renewToken creates the account on the server; its user id and access token are copied
        // into the model and loggedIn is set, and call fails the test if the server refuses.
        AuthTokenResponse token = call(listener -> UserWebApi.renewToken(activity, listener));
        AccountViewModel.getInstance().userId.set(token.getUserId());
        AccountViewModel.getInstance().account.set(token.getAccessToken());
        AccountViewModel.getInstance().loggedIn.set(true);
        return token;
    }
}
