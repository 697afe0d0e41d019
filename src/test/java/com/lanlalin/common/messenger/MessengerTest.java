/*
 * Plain JUnit tests of the process-wide Messenger, where actions are registered per receiver
 * object and token. A send with a payload runs only the actions registered for that token with the
 * payload's class. sendNoMsg runs only the actions registered without a payload, in registration
 * order, and unregister removes every action of a receiver. The three receivers are unregistered
 * after each test because the default instance is shared.
 */
package com.lanlalin.common.messenger;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class MessengerTest {

    private final Messenger messenger = Messenger.getDefault();
    private final List<String> received = new ArrayList<>();
    private final Object first = new Object();
    private final Object second = new Object();
    private final Object third = new Object();

    @After
    public void tearDown() {
        messenger.unregister(first);
        messenger.unregister(second);
        messenger.unregister(third);
    }

    @Test
    public void payloadGoesToItsTokenAndClassOnly() {
        messenger.register(first, "token.change.main.page", Integer.class, page -> received.add("page " + page));
        messenger.register(second, "token.change.main.page", String.class, text -> received.add("text " + text));
        messenger.register(third, "token.other", Integer.class, page -> received.add("other " + page));
        messenger.register(third, "token.change.main.page", () -> received.add("no payload"));

        messenger.send(3, "token.change.main.page");

        // Only one entry: the String action, the other token's action and the no-payload action
        // all skip an Integer sent on this token.
        assertEquals(1, received.size());
        assertEquals("page 3", received.get(0));
    }

    @Test
    public void sendNoMsgRunsTheActionsWithoutPayload() {
        messenger.register(first, "token.login.success", () -> received.add("first"));
        messenger.register(second, "token.login.success", Boolean.class, b -> received.add("payload"));
        messenger.register(third, "token.login.success", () -> received.add("third"));

        messenger.sendNoMsg("token.login.success");
        messenger.unregister(third);
        messenger.sendNoMsg("token.login.success");

        // The Boolean action skips sendNoMsg, and after third is unregistered only first runs.
        assertEquals("[first, third, first]", received.toString());
    }

    @Test
    public void receiversMayRegisterAndUnregisterDuringDelivery() {
        // the first receiver drops the second and adds a third while the message is delivered
        messenger.register(first, "token.refresh.inbox", () -> {
            received.add("first");
            messenger.unregister(second);
            messenger.register(third, "token.refresh.inbox", () -> received.add("third"));
        });
        messenger.register(second, "token.refresh.inbox", () -> received.add("second"));

        messenger.sendNoMsg("token.refresh.inbox");
        // second, removed before its turn, does not run; third, added during delivery, does not
        // run in that same send.
        assertEquals("[first]", received.toString());

        received.clear();
        messenger.unregister(first);
        messenger.sendNoMsg("token.refresh.inbox");
        // third stayed registered and hears the next send.
        assertEquals("[third]", received.toString());
    }
}
