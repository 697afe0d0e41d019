package com.lanlalin.indiegame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlalin.common.base.web.OnResponseListener;
import com.lanlalin.common.entity.AuthTokenResponse;
import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.indiegame.model.AccountViewModel;
import com.lanlalin.indiegame.web.UserWebApi;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

/**
 * What the screen tests share: one game-server stand-in for the whole run (the web classes keep the
 * address they were loaded with), a fresh account on it, waiting on the main looper, and the text
 * of the last toast.
 */
public final class ScreenTests {

    private static GameServer server;

    private ScreenTests() {
    }

    public static synchronized void startServer() throws IOException {
        // Started only once per run, because the web classes keep the address they were loaded
        // with.
        if (server == null) {
            server = new GameServer();
            server.start(0);
        }
        // Must be set before the web classes first load; they read the address only then.
        System.setProperty(RetrofitFactory.SERVER_URL_PROPERTY, server.getBaseUrl());
    }

    /** The server started by startServer, for what it "mailed". */
    public static GameServer server() {
        return server;
    }

    /** Runs the steps while the server is stopped (its port refuses connections), then starts it again. */
    public static void whileServerDown(Runnable steps) throws IOException {
        // Restarted on the same port, so the address the web classes hold still reaches it.
        int port = server.getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** A new account on the server, held in the account model as the start-up request stores it. */
    public static void newAccount() {
        RxAppCompatActivity activity = Robolectric.buildActivity(RxAppCompatActivity.class).setup().get();
        // A fresh model, so no account state from an earlier test carries over.
        AccountViewModel.setInstance(new AccountViewModel());
        final AuthTokenResponse[] token = new AuthTokenResponse[1];
        UserWebApi.renewToken(activity, new OnResponseListener<AuthTokenResponse>() {
            @Override
            public void onSuccess(AuthTokenResponse data) {
                token[0] = data;
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onServerError(int code) {
            }
        });
        // The reply comes back through the main looper. An error is ignored and ends in await's
        // timeout.
        await(() -> token[0] != null);
        AccountViewModel.getInstance().userId.set(token[0].getUserId());
        AccountViewModel.getInstance().account.set(token[0].getAccessToken());
        AccountViewModel.getInstance().loggedIn.set(true);
    }

    /** Runs the main looper (the requests answer on their own threads) until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // 20 s limit. Each round runs 10 ms of looper time, then sleeps 10 ms of real time for the
        // request threads.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast shown, "" when none. */
    public static String toastText() {
        // Null until any toast has been shown.
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        View view = ShadowToast.getLatestToast().getView();
        // Expects the toast's view to be the app's layout containing tv_tip_content.
        return ((TextView) view.findViewById(R.id.tv_tip_content)).getText().toString();
    }

    /** The rows of the list in the container's visible child (the fragment shown there). */
    public static ViewGroup visibleRows(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
                return rows(container.getChildAt(i));
            }
        }
        // Null when no child is visible.
        return null;
    }

    /** The child views of a list (its RecyclerView's rows). */
    public static ViewGroup rows(View list) {
        // Depth-first; the first RecyclerView found wins.
        if (list instanceof android.support.v7.widget.RecyclerView) {
            return (ViewGroup) list;
        }
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                ViewGroup found = rows(((ViewGroup) list).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
