/*
 * Tests HttpSubscriber against a real HTTP server on an ephemeral local port. RetrofitFactory's
 * server URL property points at that server, so calls made with any base URL land there. The
 * handler records each request's path and userId header and answers with whatever status and body
 * the test set beforehand. Results reach the listener before subscribe returns, so each test
 * checks the recorded strings right after its calls: envelope code 1 leads to onSuccess, other
 * envelope codes to onError, and HTTP or transport failures to onServerError with the codes shown
 * in the assertions.
 */
package com.lanlalin.common.base.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lanlalin.common.retrofit.RetrofitFactory;
import com.lanlalin.indiegame.entity.RechargeEntity;
import com.lanlalin.indiegame.web.IPayApi;
import com.lanlalin.indiegame.web.subscriber.SimpleSubscriber;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/**
 * Web calls built by RetrofitFactory, pointed by its setting at a server on this machine, and their
 * results handed to the listener by the subscriber.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<String> results = new ArrayList<>();
    /**
     * The handler reads these when a request arrives, so changing them between calls changes only
     * the replies that follow.
     */
    private int status;
    private String body;

    private final OnResponseListener<RechargeEntity> listener = new OnResponseListener<RechargeEntity>() {
        @Override
        public void onSuccess(RechargeEntity data) {
            results.add("success " + data.getDiamonds() + "/" + data.getGolds());
        }

        @Override
        public void onError(int code, String message) {
            results.add("error " + code + " " + message);
        }

        @Override
        public void onServerError(int code) {
            results.add("server " + code);
        }
    };

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " userId=" + exchange.getRequestHeaders().getFirst("userId"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start, so the chosen port is known.
        System.setProperty(RetrofitFactory.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Cleared so later tests use the base URL they pass.
        System.clearProperty(RetrofitFactory.SERVER_URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void envelopeCodeDecidesSuccessOrError() {
        IPayApi api = RetrofitFactory.create("https://mods.game.example", IPayApi.class);
        status = 200;
        body = "{\"code\":1,\"message\":\"ok\",\"data\":{\"diamonds\":5,\"golds\":7,\"userId\":42}}";
        // Envelope code 1 gives onSuccess with the data object, here 5 diamonds and 7 golds.
        api.updateMoney(42, "token").subscribe(new HttpSubscriber<>(listener));
        // A 200 reply with envelope code 7 goes to onError with the envelope's code and message.
        body = "{\"code\":7,\"message\":\"not logged in\",\"data\":null}";
        api.updateMoney(42, "token").subscribe(new HttpSubscriber<>(listener));

        // a server-given base URL with a path and no trailing slash is usable too
        RetrofitFactory.create("https://dispatch.example/game", IPayApi.class)
                .updateMoney(43, "token").subscribe(new HttpSubscriber<>(listener));

        // The third call got the same code-7 body, since body was not changed. Its request path
        // has no /game prefix because the property replaces the whole base URL.
        assertEquals("[success 5/7, error 7 not logged in, error 7 not logged in]", results.toString());
        assertEquals("[/pay/api/v1/wealth/user userId=42, /pay/api/v1/wealth/user userId=42, "
                + "/pay/api/v1/wealth/user userId=43]", requests.toString());
    }

    @Test
    public void transportFailuresReachOnServerError() throws IOException {
        // A non-2xx status reaches onServerError as the status itself, here 404.
        status = 404;
        body = "{}";
        RetrofitFactory.create("https://mods.game.example", IPayApi.class)
                .updateMoney(42, "token").subscribe(new HttpSubscriber<>(listener));
        // a 401 with no command to re-run the call
        status = 401;
        RetrofitFactory.create("https://mods.game.example", IPayApi.class)
                .updateMoney(42, "token").subscribe(new SimpleSubscriber<>(listener));

        int closedPort;
        // The socket is closed on leaving the block, so nothing listens on that port and the next
        // call fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitFactory.SERVER_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        RetrofitFactory.create("https://mods.game.example", IPayApi.class)
                .updateMoney(42, "token").subscribe(new HttpSubscriber<>(listener));

        // error() feeds the exception straight to the subscriber without any request. A timeout
        // gives 10001 and another IOException gives 10002, while the refused connection above gave
        // 10000.
        Observable.<HttpResponse<RechargeEntity>>error(new SocketTimeoutException()).subscribe(new HttpSubscriber<>(listener));
        Observable.<HttpResponse<RechargeEntity>>error(new IOException("reset")).subscribe(new HttpSubscriber<>(listener));

        assertEquals("[server 404, server 401, server 10000, server 10001, server 10002]", results.toString());
    }

    @Test
    public void networkCheckDropsTheRequestWhenOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        status = 200;
        body = "{\"code\":1,\"message\":\"ok\",\"data\":{\"diamonds\":5,\"golds\":7,\"userId\":42}}";

        RetrofitFactory.create("https://mods.game.example", IPayApi.class).updateMoney(42, "token")
                .subscribe(new HttpSubscriber<RechargeEntity, HttpResponse<RechargeEntity>>(listener) {
                    @Override
                    public boolean isCheckNetwork() {
                        return true;
                    }
                });

        // When offline it reports 10000, the same code as a refused connection, and sends no
        // request.
        assertEquals("[server 10000]", results.toString());
        assertEquals(0, requests.size());
    }
}
